/*
 * Adds avatar replacement to the image viewer: its footer overlay offers a change button that,
 * once camera and storage permissions are held, opens a single-image picker with a square crop and
 * closes the viewer. The host must forward onActivityResult to onActivityResultHandle, which
 * uploads the cropped file and then saves the returned URL as the user's avatar. Only after both
 * requests succeed are the cached profile and avatarView updated. The loading dialog opened for
 * the upload stays up until either step fails or the edit succeeds.
 */
package com.lordefen.pinlequ.view.base

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.loadAvatar
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.network.service.UserApi
import com.lordefen.pinlequ.user.UserHelper
import com.lordefen.pinlequ.utils.AWSHelper
import com.lordefen.pinlequ.utils.GlideEngine
import com.lordefen.pinlequ.utils.LoadingDialogHelper
import com.lordefen.pinlequ.view.main.me.MeFragment

import pub.devrel.easypermissions.EasyPermissions

interface AvatarChangeInterface : ShowImagesInterface {

    /**
     * Nullable; when it is null the new avatar is still saved, but nothing is redrawn.
     */
    val avatarView: ImageView?

    override val overlayView: View
        get() {

            // The getter inflates a fresh footer with new listeners on every access.
            val overlayView = LayoutInflater.from(showActivity).inflate(R.layout.layout_my_avatar_footer, null)

            val tvChangeAvatar: TextView = overlayView.findViewById(R.id.tvChangeAvatar)
            tvChangeAvatar.setOnSingleClickListener {
                // When any of the three permissions is missing, they are requested with code 100
                // and the picker is not opened; the user has to tap again after granting.
                if (!EasyPermissions.hasPermissions(showActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(showActivity, "我们需要获取权限，以上传图片", 100, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    return@setOnSingleClickListener
                }

                // Result is delivered to onActivityResultHandle with request code AVATAR_IMAGE_PICKER
                PictureSelector.create(showActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine())
                        .isWeChatStyle(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .isGif(false)
                        .circleDimmedLayer(true)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(100)
                        .isPreviewImage(false)
                        .rotateEnabled(false)
                        .forResult(MeFragment.AVATAR_IMAGE_PICKER)

                // Closes the viewer right after launching the picker.
                viewer?.close()

            }

            // Tapping anywhere else on the footer closes the viewer.
            overlayView.setOnSingleClickListener {
                viewer?.close()
            }

            return overlayView
        }

    /**
     * Strings go through the avatar loader and drawables are set directly; any other type leaves
     * the view unchanged.
     */
    override fun loadImage(view: ImageView, img: Any, placeholder: Drawable) {
        if (img is String){
            view.loadAvatar(img)
        }else if (img is Drawable) {
            view.setImageDrawable(img)
        }
    }


    fun onActivityResultHandle(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            MeFragment.AVATAR_IMAGE_PICKER -> {
                // Only the first selected item is used; an empty list does nothing, and no loading
                // dialog is shown.
                val selectList = PictureSelector.obtainMultipleResult(data)
                selectList.firstOrNull()?.run {
                    LoadingDialogHelper.showLoading(showActivity)
                    // Uploads cutPath, the cropped image's path; without cached user info the id
                    // passed is -1.
                    AWSHelper(showActivity).upload(UserHelper.myInfo?.id ?: -1, arrayListOf(cutPath), object : AWSHelper.UploadCallback {

                        override fun fail(msg: String) {
                            LoadingDialogHelper.hideLoading()
                            super.fail(msg)
                            showActivity.showToast(msg)
                        }

                        override fun success(url: String) {
                            super.success(url)
                            // The uploaded URL is then saved as the profile avatar with a second
                            // request.
                            UserApi.myInfoEdit(UserApi.InfoType.Avatar, url) {

                                if (it.isSuccess) {
                                    // Updates the cached profile so later screens show the new
                                    // icon without reloading.
                                    UserHelper.myInfo?.wx_icon = url
                                    LoadingDialogHelper.hideLoading()
                                    avatarView?.loadAvatar(url)
                                }

                                it.exceptionOrNull()?.run {
                                    LoadingDialogHelper.hideLoading()
                                    showActivity.showToast(message)
                                }
                            }
                        }
                    })
                }
            }
            else -> {
            }
        }
    }


}
