/*
 * Fetches an image URL on a new thread, decodes it to a Bitmap and inserts it into the shared
 * images collection with a timestamped title. A null decode result or a null insert result is
 * turned into an IOException, so every failure reaches onFailed. Both callbacks run on that worker
 * thread.
 */
package com.obvavan.video.utils

import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.obvavan.video.App
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/**
 * 下载网络图片并保存到系统相册，回调在子线程
 */
object ImageSaveUtil {

    interface OnSaveListener {
        fun onSuccess()
        fun onFailed(e: Exception?)
    }

    fun saveToAlbum(imageUrl: String, listener: OnSaveListener) {
        thread {
            try {
                val bitmap = URL(imageUrl).openStream().use(BitmapFactory::decodeStream)
                    ?: throw IOException("图片解析失败")
                MediaStore.Images.Media.insertImage(
                    App.context.contentResolver, bitmap, "img_${System.currentTimeMillis()}", null
                ) ?: throw IOException("写入相册失败")
                listener.onSuccess()
            } catch (e: Exception) {
                listener.onFailed(e)
            }
        }
    }
}
