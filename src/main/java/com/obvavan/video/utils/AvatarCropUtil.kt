/*
 * Copies a picked image into an app cache folder, builds a uCrop intent for a square crop with a
 * circular overlay, and checks the crop output afterwards. Callers run prepareSource and
 * createOutputFile, launch the intent from buildCropIntent, then pass the returned intent and the
 * same output file to isCropSuccess. Both files live in one cache subfolder and are exposed
 * through a FileProvider.
 */
package com.obvavan.video.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale

/**
 * 头像圆形裁剪 — uCrop 包装工具。
 *
 * 流程：
 * 1. [prepareSource] 把图片内容 copy 到 App 私有缓存
 * 2. [buildCropIntent] 拼出 uCrop Intent
 * 3. [isCropSuccess] 校验裁剪结果
 */
object AvatarCropUtil {

    /** 裁剪后统一输出 720×720 JPG。*/
    const val OUTPUT_SIZE = 720

    /** 裁剪源文件缓存目录。*/
    private const val CACHE_DIR = "avatar"

    private fun cacheDir(context: Context): File {
        val dir = File(context.cacheDir, CACHE_DIR)
        // The folder is created on first use, so every caller can write into it without a separate
        // setup call.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun authority(context: Context): String =
        "${context.packageName}.fileprovider"

    /**
     * 把路径或 Uri 指向的内容拷到缓存并返回 File；失败或内容为空时返回 null。
     */
    fun prepareSource(context: Context, rawPath: String?): File? {
        if (rawPath.isNullOrBlank()) return null

        val uri = if (rawPath.contains("://")) Uri.parse(rawPath) else Uri.fromFile(File(rawPath))
        // Only known image extensions are kept, e.g. photo.PNG becomes .png while photo.heic or a
        // path with no dot becomes .jpg.
        val extension = rawPath.substringAfterLast('.', "").lowercase(Locale.ROOT).let { ext ->
            when (ext) {
                "png", "jpg", "jpeg", "webp" -> ".$ext"
                else -> ".jpg"
            }
        }
        val target = File(cacheDir(context), "avatar_source_" + System.currentTimeMillis() + extension)
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { out -> input.copyTo(out) }
            }
            target.takeIf { it.exists() && it.length() > 0 }
        } catch (e: Exception) {
            // Removes a partly written file so a failed copy does not linger in the cache.
            target.delete()
            null
        }
    }

    /** 生成一个临时输出文件路径。*/
    fun createOutputFile(context: Context): File {
        return File(cacheDir(context), "avatar_crop_" + System.currentTimeMillis() + ".jpg")
    }

    /**
     * 构建 uCrop Intent，裁剪结果用 [isCropSuccess] 校验。
     */
    fun buildCropIntent(context: Context, source: File, output: File): Intent {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setShowCropGrid(false)
            setHideBottomControls(false)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setToolbarTitle("裁剪头像")
        }

        val sourceUri = FileProvider.getUriForFile(context, authority(context), source)
        val destinationUri = FileProvider.getUriForFile(context, authority(context), output)
        return UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(OUTPUT_SIZE, OUTPUT_SIZE)
            .withOptions(options)
            .getIntent(context)
    }

    /**
     * 校验 uCrop 返回结果。
     * @return 裁剪后 Uri 是否有效（= 输出文件存在且有内容）
     */
    fun isCropSuccess(data: Intent?, output: File?): Boolean {
        if (data == null || output == null) return false
        val uri = try {
            UCrop.getOutput(data)
        } catch (e: Exception) {
            null
        }
        // The output file itself is checked, so a result Uri alone is not enough to count as
        // success.
        return uri != null && output.exists() && output.length() > 0
    }
}
