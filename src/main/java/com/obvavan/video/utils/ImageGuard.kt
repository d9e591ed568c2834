/*
 * Prechecks a local image file. check runs the cheap tests first (existence, byte size), then
 * sniffs the header bytes, then reads only the pixel bounds. It returns Result.Failed with the
 * first failure message, or Result.Ok. isOk reduces that to a boolean.
 */
package com.obvavan.video.utils

import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import kotlin.text.Charsets

/**
 * 本地图片格式 / 尺寸预检工具。
 *
 * - 格式只允许 jpeg / png / webp，通过文件头（magic number）判断，不依赖扩展名；
 * - 单边必须落在 [MIN_DIMENSION, MAX_DIMENSION] 区间；
 * - 单文件大小不超过 [MAX_SIZE_BYTES]。
 */
object ImageGuard {

    const val MAX_SIZE_BYTES = 5 * 1024 * 1024L // 5 MB
    const val MIN_DIMENSION = 200
    const val MAX_DIMENSION = 8000

    const val CODE_INVALID_IMAGE = -100

    sealed class Result {
        object Ok : Result()
        data class Failed(val message: String) : Result()
    }

    fun check(file: File?): Result {
        if (file == null || !file.exists()) return Result.Failed("图片文件不存在，请重新选择")
        if (file.length() <= 0) return Result.Failed("图片内容为空，请重新选择")
        if (file.length() > MAX_SIZE_BYTES) return Result.Failed("图片不能超过 5MB，请更换图片")
        // The detected format name serves only as a pass/fail signal here. The file extension is
        // never consulted.
        detectFormat(file) ?: return Result.Failed("仅支持 JPG、PNG、WebP 格式的图片")
        val (width, height) = readSize(file)
        // readSize yields non-positive sizes when the bounds can't be decoded, so such files land
        // here as corrupt.
        if (width <= 0 || height <= 0) return Result.Failed("图片已损坏，请重新选择")
        if (width < MIN_DIMENSION || height < MIN_DIMENSION) {
            return Result.Failed("图片尺寸不能小于 ${MIN_DIMENSION}×${MIN_DIMENSION}")
        }
        if (width > MAX_DIMENSION || height > MAX_DIMENSION) {
            return Result.Failed("图片尺寸不能超过 ${MAX_DIMENSION}px")
        }
        return Result.Ok
    }

    fun isOk(file: File?): Boolean = check(file) is Result.Ok

    private fun detectFormat(file: File): String? {
        val header = ByteArray(12)
        val read = try {
            FileInputStream(file).use { it.read(header) }
        } catch (e: Exception) {
            return null
        }
        // If one read returns fewer than 12 bytes, the file is rejected before any signature is
        // compared, and any file under 12 bytes always is.
        if (read < 12) return null
        return when {
            header[0] == 0xFF.toByte() && header[1] == 0xD8.toByte() && header[2] == 0xFF.toByte() -> "jpeg"
            header[0] == 0x89.toByte() && header[1] == 0x50.toByte() && header[2] == 0x4E.toByte() &&
                header[3] == 0x47.toByte() && header[4] == 0x0D.toByte() && header[5] == 0x0A.toByte() &&
                header[6] == 0x1A.toByte() && header[7] == 0x0A.toByte() -> "png"
            // The WebP test needs both ASCII tags, at offsets 0 and 8. The four bytes between them
            // are not checked.
            String(header, 0, 4, Charsets.US_ASCII) == "RIFF" &&
                String(header, 8, 4, Charsets.US_ASCII) == "WEBP" -> "webp"
            else -> null
        }
    }

    private fun readSize(file: File): IntArray {
        // inJustDecodeBounds fills outWidth/outHeight without allocating pixels, so even a large
        // image is cheap to measure.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        return try {
            BitmapFactory.decodeFile(file.absolutePath, opts)
            intArrayOf(opts.outWidth, opts.outHeight)
        } catch (e: Exception) {
            intArrayOf(0, 0)
        }
    }
}
