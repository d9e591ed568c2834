/*
 * Opens PictureSelector for picking images from the gallery or taking a photo with the camera, and
 * hands the results to the caller's OnResultCallbackListener. Both flows set a compress engine
 * from ImageCompressEngine. Only the gallery flow also sets the Coil-backed image engine, which
 * loads its thumbnails and album covers.
 */
package com.obvavan.video.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 图片选择 / 拍照（PictureSelector），结果经 [ImageCompressEngine] 压缩
 */
object PictureSelectorUtil {

    /** 相册缩略图用 coil 加载 */
    private val imageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) { imageView.load(url) }
        // The sized overload passes the selector's maximum width and height to Coil as the request
        // size, so large images are decoded smaller.
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            imageView.load(url) { size(maxWidth, maxHeight) }
        }
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) { imageView.load(url) }
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) { imageView.load(url) }
        // Pause and resume do nothing, so Coil requests keep running while the grid scrolls.
        override fun pauseRequests(context: Context) {}
        override fun resumeRequests(context: Context) {}
    }

    /** 从相册选择最多 [maxCount] 张图片 */
    fun pickerImage(activity: Activity, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(imageEngine)
            .setCompressEngine(ImageCompressEngine.createCompressEngine())
            .setMaxSelectNum(maxCount)
            .forResult(listener)
    }

    /** 拍照 */
    fun takePhoto(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageCompressEngine.createCompressEngine())
            .forResult(listener)
    }
}
