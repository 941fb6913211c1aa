/*
 * Runs the screen for composing a travel photo post from a text body, a three-column photo grid
 * and a city name, then hands them to PublishContentHelper. Drafts flow through DraftManager in
 * both directions. Saved text, city and photos are loaded in onCreate, and every text edit, city
 * pick, publish and kept exit writes them back. Dragging a grid item starts an ItemTouchHelper
 * drag and slides a trash bar in by animating its bottom margin; the adapter's move-done callback
 * slides it out. A full-screen viewer can open any photo, and its overlay removes the photo at the
 * 1-based currentPage.
 */
package com.lordefen.pinlequ.view.travel

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.mimevex.xiangkucun.utils.extension.toPx
import com.jakewharton.rxbinding4.widget.textChanges
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.getUsePath
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.layout.GridSpacingItemDecoration
import com.lordefen.pinlequ.utils.DraftManager
import com.lordefen.pinlequ.utils.GlideEngine
import com.lordefen.pinlequ.utils.PublishContentHelper
import com.lordefen.pinlequ.view.base.BaseToolbarActivity
import com.lordefen.pinlequ.view.base.ShowImagesInterface
import com.lordefen.pinlequ.view.city.CitySelectActivity
import com.lordefen.pinlequ.view.travel.adapter.TravelPhotoAdapter
import com.lordefen.pinlequ.view.travel.helper.OnStartDragListener
import com.lordefen.pinlequ.view.travel.helper.SimpleItemTouchHelperCallback
import com.lordefen.pinlequ.view.weight.IconFontView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener

import pub.devrel.easypermissions.EasyPermissions

class PublishTravelPhotoActivity : BaseToolbarActivity(), ShowImagesInterface,
    OnStartDragListener {
    companion object {
        /**
         * Intent extra key that onActivityResult reads the chosen city name from.
         */
        const val CITY_NAME_PRAM = "CITY_NAME_PRAM"
        const val PUBLISH_TRAVEL_SUCCESS = 1025
        const val IMAGE_PICKER = 1026
        const val CITY_PICKER = 1027
    }

    /**
     * Empty until a draft or the city picker supplies a value; backAction counts an empty value as
     * nothing to keep.
     */
    private var cityName = ""

    /**
     * The two animators run opposite ranges over the trash bar's bottom margin: this one from
     * -72.toPx() to 0 slides the bar in, the next one from 0 back to -72.toPx() slides it out.
     * Their listeners are attached in setupTrashAnimate.
     */
    private val valueAnimator = ValueAnimator.ofInt((-72).toPx(), 0)
    private val endValueAnimator = ValueAnimator.ofInt(0, (-72).toPx())

    /**
     * Assigned in onCreate; onStartDrag relies on it being set before any drag begins.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * The adapter is built in a field initializer, but its listener only looks up views when a
     * callback fires, which happens after setContentView. The trailing `this` makes the activity
     * the drag starter.
     */
    private val adapter = TravelPhotoAdapter(object : TravelPhotoAdapter.Listener {
        override fun onClickSelectPhoto(limit: Int) {
            // limit is passed straight to maxSelectNum, so the adapter decides how many more
            // photos the picker may return. The result comes back in onActivityResult under
            // IMAGE_PICKER.
            PictureSelector.create(showActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine())
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(limit)
                .minSelectNum(1)
                .isCamera(true)
                .isEnableCrop(false)
                .isCompress(true)
                .isAndroidQTransform(true)
                .isGif(false)
                .compressQuality(50)
                .minimumCompressSize(400)
                .isPreviewImage(true)
                .rotateEnabled(false)
                .forResult(IMAGE_PICKER)
        }

        override fun onClickShowPhoto(
            index: Int,
            iv: ImageView,
            list: List<LocalMedia>
        ) {
            // Converts the adapter's 0-based index to the 1-based page that overlayView uses. For
            // example, tapping the first photo stores 1.
            currentPage = index + 1
            showImages(iv, list.map { it.getUsePath() }.toTypedArray(), index)
        }

        override fun onMoveItemDone() {
            // Jumps the slide-in animation to its end before sliding the bar back out, so the two
            // animators never write the margin at once.
            valueAnimator.end()
            endValueAnimator.start()
        }

        // canTrash switches the bar between the darker red9 "release to delete" look and the red6
        // "drag here to delete" look.
        override fun canTrashChange(canTrash: Boolean) {
            if (canTrash) {
                findViewById<LinearLayout>(R.id.layoutTrash).setBackgroundResource(R.color.red9)
                findViewById<IconFontView>(R.id.iconTrash).text =
                    resources.getString(R.string.ic_open_trash)
                findViewById<TextView>(R.id.tvTrash).text = "松手即可删除"
            } else {
                findViewById<LinearLayout>(R.id.layoutTrash).setBackgroundResource(R.color.red6)
                findViewById<IconFontView>(R.id.iconTrash).text =
                    resources.getString(R.string.ic_trash)
                findViewById<TextView>(R.id.tvTrash).text = "拖动到此处删除"
            }
        }

    }, this)

    override var viewer: StfalconImageViewer<Any>? = null
    /**
     * 1-based position of the photo shown in the viewer.
     */
    private var currentPage = 1

    /**
     * Both this override and showImages only delegate to the ShowImagesInterface implementations.
     */
    override fun loadImage(view: ImageView, img: Any, placeholder: Drawable) {
        super.loadImage(view, img, placeholder)
    }

    override fun showImages(
        view: ImageView?,
        images: Array<out Any>,
        startPosition: Int,
        onDismissListener: OnDismissListener?,
        placeholder: Drawable,
        onPageChangeListener: OnImageChangeListener?
    ) {
        super.showImages(
            view,
            images,
            startPosition,
            onDismissListener,
            placeholder,
            onPageChangeListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_travel_photo)
        title = "发布图片"


        findViewById<IconFontView>(R.id.buttonMore).visibility = View.VISIBLE
        findViewById<IconFontView>(R.id.buttonMore).text = "发布"
        findViewById<IconFontView>(R.id.buttonMore).textSize = 14f
        (findViewById<IconFontView>(R.id.buttonMore).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(0, 0, 16.toPx(), 0)
            findViewById<IconFontView>(R.id.buttonMore).layoutParams = this
        }
        findViewById<IconFontView>(R.id.buttonMore).setTextColor(resources.getColor(R.color.red6))
        findViewById<IconFontView>(R.id.buttonMore).setOnSingleClickListener {
            // Publishing is refused without at least one photo; text and city may be empty.
            if (adapter.photos.size == 0) {
                showToast("请选择图片")
                return@setOnSingleClickListener
            }

            // The draft is saved with the untrimmed text, while the publish call gets the trimmed
            // text. The activity then closes whatever publish does.
            DraftManager.saveTravel(
                this,
                findViewById<EditText>(R.id.etContent).text.toString(),
                adapter.photos, cityName
            )
            PublishContentHelper.publish(
                this,
                findViewById<EditText>(R.id.etContent).text.trim().toString(),
                adapter.photos,
                cityName
            )

            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@PublishTravelPhotoActivity, 3)
        }
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(3, 16, false)
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Tapping the address row first checks the camera and storage permissions. Only when they
        // are already granted does it open CitySelectActivity with request code 100.
        findViewById<LinearLayout>(R.id.layoutAddAddress).setOnSingleClickListener {
            if (!EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                EasyPermissions.requestPermissions(
                    this,
                    "我们需要获取权限，以上传图片",
                    100,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                startActivityForResult(
                    Intent(
                        this@PublishTravelPhotoActivity,
                        CitySelectActivity::class.java
                    ), 100
                )
            }
        }


        // The same permission request runs once on creation, so the picker and camera can be used
        // later.
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "我们需要获取权限，以上传图片",
                100,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // The callback wraps the adapter so that drag and move events reach it; attaching the
        // helper enables dragging on the grid.
        val callback = SimpleItemTouchHelperCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))


        // RxBinding's textChanges emits the current text on subscribe and then on each edit. The
        // counter therefore shows "0/500" at first and updates when the draft text is set below;
        // 12 characters show "12/500".
        findViewById<EditText>(R.id.etContent).textChanges().subscribe {
            findViewById<TextView>(R.id.tvContentLimit).text =
                it.length.toString() + "/500"
        }


        setupTrashAnimate()

        // Runs after the counter subscription so that restoring the draft also refreshes the
        // counter.
        findViewById<EditText>(R.id.etContent).setText(DraftManager.getTravelContents())
        findViewById<TextView>(R.id.tvCityName).text = DraftManager.getTravelLocation()
        // Keeps the field in line with the displayed city, so the city is not lost when the draft
        // is saved later.
        this.cityName = DraftManager.getTravelLocation()
        this.adapter.addPhotos(DraftManager.getTravelPhotos())

        // Subscribed after the draft is loaded, so its first emission writes the restored text
        // back. Each later edit saves text and city through the overload that takes no photos.
        findViewById<EditText>(R.id.etContent).textChanges().subscribe {
            DraftManager.saveTravel(this, it.toString(), this.cityName)
        }
    }

    override fun backAction() {
        val content = findViewById<EditText>(R.id.etContent).text.toString()
        // Leaves without a prompt only when text, photos and city are all empty.
        if (content.isEmpty() && adapter.photos.isEmpty() && cityName.isEmpty()) {
            super.backAction()
            return
        }
        MaterialDialog(this).show {
            title(text = "将此次编辑保留？")
            negativeButton(text = "不保留") {
                // "Don't keep" overwrites the draft with empty values. Together with
                // noAutoDismiss, each button must dismiss the dialog and finish the activity
                // itself.
                DraftManager.saveTravel(this@PublishTravelPhotoActivity, "", listOf(), "")
                dismiss()
                finish()
            }
            positiveButton(text = "保留") {
                DraftManager.saveTravel(
                    this@PublishTravelPhotoActivity,
                    this@PublishTravelPhotoActivity.findViewById<EditText>(R.id.etContent).text.toString(),
                    adapter.photos, cityName
                )
                dismiss()
                finish()
            }
            noAutoDismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked media is added whenever the request code matches; resultCode is not checked on
        // this path.
        if (requestCode == IMAGE_PICKER) {
            val list = PictureSelector.obtainMultipleResult(data)
            adapter.addPhotos(list)
        } else {
            // The city picker reports its result through the result code
            if (resultCode == CITY_PICKER && data != null) {
                val cityName = data.getStringExtra(CITY_NAME_PRAM)
                if (cityName != null) {
                    this.cityName = cityName
                    findViewById<TextView>(R.id.tvCityName).text = this.cityName
                    // Saves text and city only, through the same overload as the text watcher.
                    DraftManager.saveTravel(
                        this,
                        findViewById<EditText>(R.id.etContent).text.toString(), cityName
                    )
                }
            }
        }
    }

    /**
     * Both animators write the trash bar's bottomMargin. Reassigning layoutParams each frame makes
     * the view lay out again at the new margin.
     */
    private fun setupTrashAnimate() {
        valueAnimator.addUpdateListener {
            val currentValue = it.animatedValue as Int
            (findViewById<LinearLayout>(R.id.layoutTrash)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = currentValue
                findViewById<LinearLayout>(R.id.layoutTrash).layoutParams = this
            }
        }
        valueAnimator.duration = 300
        valueAnimator.setTarget(findViewById<LinearLayout>(R.id.layoutTrash))

        endValueAnimator.addUpdateListener {
            val currentValue = it.animatedValue as Int
            (findViewById<LinearLayout>(R.id.layoutTrash)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = currentValue
                findViewById<LinearLayout>(R.id.layoutTrash).layoutParams = this
            }
        }
        // Copying the duration keeps both directions equally long, 300 ms.
        endValueAnimator.duration = valueAnimator.duration
        endValueAnimator.setTarget(findViewById<LinearLayout>(R.id.layoutTrash))
    }

    override val showActivity: Activity
        get() = this

    /**
     * Hands the holder to ItemTouchHelper, ends any slide-out, then slides the bar in. It also
     * resets the bar to its not-yet-over-trash look, since the previous drag may have left it in
     * the release state.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
        endValueAnimator.end()
        valueAnimator.start()
        findViewById<LinearLayout>(R.id.layoutTrash).setBackgroundResource(R.color.red6)
        findViewById<IconFontView>(R.id.iconTrash).text =
            resources.getString(R.string.ic_trash)
        findViewById<TextView>(R.id.tvTrash).text = "拖动到此处删除"
    }

    /**
     * Inflates a new footer view on each access and labels its button "移除". Tapping it closes the
     * viewer and removes the photo at currentPage - 1; with the third photo shown, currentPage 3
     * removes index 2. The grid then redraws fully.
     */
    override val overlayView: View get() {
        val v = LayoutInflater.from(showActivity)
            .inflate(R.layout.layout_my_avatar_footer, null)
        v.findViewById<TextView>(R.id.tvChangeAvatar).text = "移除"
        v.findViewById<TextView>(R.id.tvChangeAvatar).setOnSingleClickListener {
            viewer?.dismiss()
            adapter.photos.removeAt(currentPage - 1)
            adapter.notifyDataSetChanged()
        }
        return v
    }

    /**
     * The viewer's page callback replaces the value that onClickShowPhoto set, and overlayView
     * reads it.
     */
    override fun onPageChange(current: Int) {
        currentPage = current
    }
}
