/*
 * Runs a screen for composing a question from a title, a body of mixed text and image blocks,
 * category tags and an official-solution toggle. On creation it rebuilds the title and body from
 * DraftManager, splitting the stored body on img tags into image and text blocks in
 * etQuestionMask, then saves title and body edits back to DraftManager as they happen. Categories
 * come from QAApi and fill tagAdapter, whose selection is restored from the draft. Images chosen
 * through PictureSelector return through onActivityResult and are tracked in images alongside the
 * editor. Publishing checks the title and category, passes everything to PublishContentHelper and
 * closes the screen.
 */
package com.lordefen.pinlequ.view.qa

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mimevex.xiangkucun.utils.extension.toPx
import com.jakewharton.rxbinding4.widget.textChanges
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ns.yc.yccustomtextlib.edit.inter.OnHyperChangeListener
import com.ns.yc.yccustomtextlib.edit.inter.OnHyperEditListener
import com.ns.yc.yccustomtextlib.utils.HyperLibUtils
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.extension.usePath
import com.lordefen.pinlequ.layout.FlowLayoutManager
import com.lordefen.pinlequ.listener.SoftKeyBoardListener
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.GlideEngine
import com.lordefen.pinlequ.utils.PublishContentHelper
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.main.qa.adapter.WriteQuestionTagsAdapter
import kotlinx.android.synthetic.main.activity_write_question.*
import pub.devrel.easypermissions.EasyPermissions

class WriteQuestionActivity: BaseActivity() {
    /**
     * Flipped by layoutOfficialSolution and passed to publishQuestion; it is not restored from the
     * draft, so it starts false each time the screen opens.
     */
    private var isSelectedOfficialSolution = false
    private val tagAdapter = WriteQuestionTagsAdapter()
    /**
     * Paths of images currently in the body, used only for the picker's count limit; filled on
     * restore and on pick, and emptied by the delete callbacks.
     */
    private var images = arrayListOf<String>()

    companion object {
        // Request code for the picker, matched again in onActivityResult.
        const val IMAGE_PICKER = 101
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_question)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        etQuestionTitle.setText(DraftManager.textQuestionTitle)
        // Editor and image list are emptied before the draft is rebuilt so that restored blocks
        // and paths are not doubled.
        etQuestionMask.clearAllLayout()
        images.clear()
        val editData = DraftManager.textQuestion
        // Line-break tags become newlines before the split so they stay inside text blocks;
        // "a<br>b<img src=x>" gives a text block "a\nb" and then an image block.
        val blogStr = editData.replace("<br>", "\n").replace("<br/>", "\n")
        val editList = HyperLibUtils.cutStringByImgTag(blogStr)
        for (text in editList){
            // Lone newlines and empty pieces from the split are skipped so they do not become
            // blank text blocks.
            if(text == "\n" || text.isEmpty()){
                continue
            }
            if(text.contains("<img") && text.contains("src=")){
                val imageUrl: String = HyperLibUtils.getImgSrc(text)
                etQuestionMask.addImageViewAtIndex(etQuestionMask.lastIndex, imageUrl)
                images.add(imageUrl)
            }else{
                etQuestionMask.addEditTextAtIndex(etQuestionMask.lastIndex, text)
            }
        }
        // An empty draft still gets one empty text block to type into; otherwise the tips
        // placeholder is hidden because content was restored.
        if(DraftManager.textQuestion.isEmpty()){
            etQuestionMask.addEditTextAtIndex(0, "")
        }else{
            layoutQuestionTips.visibility = View.GONE
        }

        // RxBinding emits the current text on subscribe, so the counter is set for the restored
        // title and every later keystroke also saves the title draft.
        etQuestionTitle.textChanges().subscribe {

            // Shows the length against 50, for example "12/50"; nothing here stops longer input.
            tvQuestionTitleSize.text = "${it.length}/50"
            DraftManager.saveQuestionTitle(this, it.toString())
        }

        // If loading fails the screen closes, because a category is required to publish.
        QAApi.categoryList(this){
            if(it.isFailure) {
                finish()
            }
            if(it.isSuccess){
                val result = it.getOrThrow()
                recyclerViewTags.apply {
                    // Saved positions are copied into a new list before the tags are set; they
                    // index the filtered list of available categories, not the full result.
                    tagAdapter.selectedPositions = ArrayList(DraftManager.questionCategoryPositions)
                    tagAdapter.tags = result.filter { it.available == 1 }.map { it.name }
                    adapter = tagAdapter
                }
            }
        }
        layoutOfficialSolution.setOnClickListener {
            // Each tap flips the flag and swaps the icon glyph and colour to match.
            isSelectedOfficialSolution = !isSelectedOfficialSolution
            if(isSelectedOfficialSolution) {
                iconSelect.text = resources.getString(R.string.ic_select)
                iconSelect.setTextColor(resources.getColor(R.color.red6))
            }else {
                iconSelect.text = resources.getString(R.string.ic_unselect)
                iconSelect.setTextColor(resources.getColor(R.color.text4))
            }
        }

        buttonPublishQuestion.setOnSingleClickListener {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Keyboard is hidden before reading the fields so the result does not depend on the
            // focused field.
            im.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val editData = etQuestionMask.buildEditData()
            val title = etQuestionTitle.text.toString().trim()
            // Title is checked first, then category; an empty body is allowed.
            if(title.isEmpty()){
                showToast("请填写标题")
                return@setOnSingleClickListener
            }
            if(tagAdapter.selectedPositions.size == 0){
                showToast("请选择分类")
                return@setOnSingleClickListener
            }
            val category = tagAdapter.getCategory()
            PublishContentHelper.publishQuestion(this, category, title, editData, isSelectedOfficialSolution)
            // Screen closes right after publishQuestion is called, without waiting for any outcome
            // here.
            finish()
        }

        recyclerViewTags.layoutManager = FlowLayoutManager(this, false)
        etQuestionMask.setOnHyperChangeListener(object: OnHyperChangeListener{
            // Reports text length and image count after body changes; the whole body is saved to
            // the draft each time, and the tips appear only when both are zero (0 characters with
            // 1 image keeps them hidden).
            override fun onImageClick(contentLength: Int, imageCount: Int) {
                tvQuestionMaskSize.text = "$contentLength/1000"
                val editContent = etQuestionMask.buildEditData()
                DraftManager.saveQuestionMark(this@WriteQuestionActivity, editContent)

                if(contentLength > 0 || imageCount > 0){
                    layoutQuestionTips.visibility = View.GONE
                }else{
                    layoutQuestionTips.visibility = View.VISIBLE
                }
            }
        })
        etQuestionMask.setOnHyperListener(object: OnHyperEditListener{
            override fun onImageClick(view: View?, imagePath: String?) {
            }

            override fun onRtImageDelete(imagePath: String) {
                // Every entry equal to the path is removed, so duplicate picks of one image all
                // leave the list together.
                images.removeAll { it == imagePath }
            }

            override fun onImageCloseClick(closeView: View?) {
                try {
                    (closeView?.tag as? String)?.let {
                        onRtImageDelete(it)
                    }
                    etQuestionMask.onImageCloseClick(closeView)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
        iconPicSelect.setOnSingleClickListener {
            // With 10 images already present the check fails, so at most ten can be added this
            // way.
            if (images.size > 9) {
                showToast("最多十张图片")
                return@setOnSingleClickListener
            }
            // If any of the three permissions is missing, they are requested with code 100 and the
            // tap ends, so the user must tap again after granting.
            if(!EasyPermissions.hasPermissions(this,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                //没有权限，需要申请
                EasyPermissions.requestPermissions(this,"我们需要获取权限，以上传图片",
                    100, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return@setOnSingleClickListener
            }
            // Opens a single-image picker with camera, a 1:1 crop and compression; GIFs and
            // preview are off and the result comes back under IMAGE_PICKER.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine())
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(true)
                .isCompress(true)
                .isGif(false)
                .circleDimmedLayer(false)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)
                .isPreviewImage(false)
                .rotateEnabled(false)
                .forResult(IMAGE_PICKER)
        }

        // The image toolbar is hidden while the title has focus, so it appears only while the body
        // is being edited.
        etQuestionTitle.setOnFocusChangeListener { v, hasFocus ->
            layoutToolbar.visibility = if(hasFocus){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // While the keyboard is open, the toolbar's bottom margin equals the keyboard
                // height, lifting it above the keyboard.
                layoutToolbar.layoutParams.let {
                    (it as? ViewGroup.MarginLayoutParams)?.apply {
                        bottomMargin = height
                        layoutToolbar.layoutParams = this
                    }
                }
            }

            override fun keyBoardHide(height: Int) {
                layoutToolbar.layoutParams.let {
                    (it as? ViewGroup.MarginLayoutParams)?.apply {
                        // When the keyboard closes, a negative margin of 46 converted by toPx
                        // pushes the toolbar down past the bottom edge.
                        bottomMargin = (-46).toPx()
                        layoutToolbar.layoutParams = this
                    }
                }
            }
        })
        // Focusing the title at start also hides the toolbar through the focus listener.
        etQuestionTitle.requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The dialog is shown only when a title or a category exists, so a body without
                // either leaves with no prompt; discarding clears the draft, while keeping leaves
                // it as saved.
                if(etQuestionTitle.text.toString().isEmpty() && tagAdapter.selectedPositions.size == 0){
                    backAction()
                }else{
                    MaterialDialog(this).apply {
                        title(text= "将此次编辑保留？")
                        negativeButton(text = "不保留"){
                            DraftManager.clearQuestion(this@WriteQuestionActivity)
                            dismiss()
                            backAction()
                        }
                        positiveButton(text = "保留"){
                            dismiss()
                            backAction()
                        }
                    }.show()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            IMAGE_PICKER -> {
                // Only the first picked item is used; its path is recorded for the count limit and
                // also inserted into the body.
                PictureSelector.obtainMultipleResult(data).firstOrNull()?.let {
                    images.add(it.usePath)
                    etQuestionMask.insertImage(it.usePath)
                }
            }
        }
    }
}
