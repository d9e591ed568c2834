/*
 * Checks ImageGuard.check on real temp files. JPEG, PNG and WebP within limits pass. Each other
 * case returns a Failed message: missing, empty, oversized, unsupported, damaged, too small or too
 * large. Robolectric decodes bitmaps through ImageIO, so the WebpSize provider registered in init
 * reads width and height from a lossless WebP header and returns a blank image of that size. webp
 * writes such headers byte by byte.
 */
package com.obvavan.video.utils

import com.obvavan.video.AppTest
import java.awt.image.BufferedImage
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import javax.imageio.ImageIO
import javax.imageio.ImageReadParam
import javax.imageio.ImageReader
import javax.imageio.ImageTypeSpecifier
import javax.imageio.metadata.IIOMetadata
import javax.imageio.spi.IIORegistry
import javax.imageio.spi.ImageReaderSpi
import javax.imageio.stream.ImageInputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageGuardTest : AppTest() {
    /** Tells Robolectric's bitmap decoder (ImageIO based) the size in a lossless WebP header, as a device's decoder would. */
    private class WebpSize : ImageReaderSpi("test", "1", arrayOf("webp"), arrayOf("webp"), arrayOf("image/webp"), "",
        arrayOf(ImageInputStream::class.java), null, false, null, null, null, null, false, null, null, null, null) {
        override fun getDescription(locale: Locale?) = "WebP size"
        override fun canDecodeInput(source: Any) = size(source as ImageInputStream) != null
        override fun createReaderInstance(extension: Any?): ImageReader = object : ImageReader(this) {
            override fun getNumImages(allowSearch: Boolean) = 1
            // Every call reparses the header; size resets the stream afterwards, so repeated calls
            // see the same bytes.
            override fun getWidth(i: Int) = size(input as ImageInputStream)!!.first
            override fun getHeight(i: Int) = size(input as ImageInputStream)!!.second
            override fun getImageTypes(i: Int): Iterator<ImageTypeSpecifier>? = null
            override fun getStreamMetadata(): IIOMetadata? = null
            override fun getImageMetadata(i: Int): IIOMetadata? = null
            // Returns a blank RGB image of the header's size; no pixels are decoded.
            override fun read(i: Int, param: ImageReadParam?) = BufferedImage(getWidth(i), getHeight(i), BufferedImage.TYPE_INT_RGB)
        }

        fun size(s: ImageInputStream): Pair<Int, Int>? {
            // Reads 25 bytes in this layout: RIFF tag and size at 0 to 7, WEBP at 8, VP8L at 12,
            // chunk size at 16, signature byte at 20, size bits at 21 to 24.
            val b = ByteArray(25)
            s.mark()
            val n = s.read(b)
            // The reset returns the stream to the mark, so a reader that follows starts at the
            // header again.
            s.reset()
            if (n < 25 || String(b, 8, 8, Charsets.US_ASCII) != "WEBPVP8L") return null
            val bits = ByteBuffer.wrap(b, 21, 4).order(ByteOrder.LITTLE_ENDIAN).int
            // The low 14 bits hold width minus 1 and the next 14 hold height minus 1; for 400×300
            // the bits decode back to 399+1 and 299+1.
            return (bits and 0x3fff) + 1 to (bits shr 14 and 0x3fff) + 1
        }
    }

    init {
        // Registered in the default registry that ImageIO consults, before any test decodes.
        IIORegistry.getDefaultInstance().registerServiceProvider(WebpSize(), ImageReaderSpi::class.java)
    }

    /**
     * The name becomes the temp file's suffix, and the file is deleted when the JVM exits.
     */
    private fun file(name: String) = File.createTempFile("guard", name).apply { deleteOnExit() }

    private fun image(format: String, w: Int, h: Int) =
        file(".$format").also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, it) }

    /** A lossless WebP header of w×h (enough for a bounds decode). */
    private fun webp(w: Int, h: Int): File {
        // Each side minus 1 must fit in 14 bits, up to 16383, so 8001 (stored as 8000) still
        // encodes.
        val bits = (w - 1) or ((h - 1) shl 14)
        // A 0x2f byte, the four size bytes, then 20 zero bytes make a 25-byte payload.
        val vp8l = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(0x2f).putInt(bits).array() + ByteArray(20)
        // The chunk size field holds the payload length, 25.
        val chunk = "VP8L".toByteArray() + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(vp8l.size).array() + vp8l
        val riff = "WEBP".toByteArray() + chunk
        return file(".webp").apply {
            // The RIFF size counts everything after its own field: 4 + 8 + 25 = 37 bytes, for a
            // 45-byte file.
            writeBytes("RIFF".toByteArray() + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(riff.size).array() + riff)
        }
    }

    /**
     * Returns the message only for a Failed result; any other result gives null.
     */
    private fun reason(f: File?) = (ImageGuard.check(f) as? ImageGuard.Result.Failed)?.message

    @Test
    fun acceptsJpegPngAndWebpWithinLimitsAndRefusesOthersWithTheReason() {
        assertEquals(null, reason(image("jpg", 300, 300)))
        // 8000 wide and 200 high sit exactly at the limits and pass.
        assertEquals(null, reason(image("png", 8000, 200)))
        assertEquals(null, reason(webp(400, 300)))

        assertEquals("图片文件不存在，请重新选择", reason(File("/nonexistent/a.jpg")))
        assertEquals("图片内容为空，请重新选择", reason(file(".jpg")))
        assertEquals("图片不能超过 5MB，请更换图片",
            reason(image("jpg", 300, 300).also { RandomAccessFile(it, "rw").use { r -> r.setLength(ImageGuard.MAX_SIZE_BYTES + 1) } }))
        assertEquals("仅支持 JPG、PNG、WebP 格式的图片", reason(image("gif", 300, 300)))
        // Three bytes alone are refused as an unknown format, while the same bytes followed by 20
        // zeros count as damaged.
        assertEquals("仅支持 JPG、PNG、WebP 格式的图片", reason(file(".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1)) }))
        assertEquals("图片已损坏，请重新选择", reason(file(".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1) + ByteArray(20)) }))
        // A height of 199 is one pixel under the 200 minimum.
        assertEquals("图片尺寸不能小于 200×200", reason(image("png", 300, 199)))
        assertEquals("图片尺寸不能超过 8000px", reason(webp(8001, 300)))
    }
}
