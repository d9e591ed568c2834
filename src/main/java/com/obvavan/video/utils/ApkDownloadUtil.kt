/*
 * Downloads an update package on a new thread and streams it into one fixed file under the cache
 * directory, so each download overwrites the previous file. Progress, success and failure all
 * reach the listener on that worker thread, so callers must switch threads before touching views.
 * Any exception, whether from the network or from writing the file, ends in onDownloadFailed.
 */
package com.obvavan.video.utils

import com.obvavan.video.App
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * 下载更新安装包到缓存目录 apk/，回调在子线程
 */
object ApkDownloadUtil {

    interface OnDownloadListener {
        fun onDownloading(progress: Int)
        fun onDownloadSuccess(file: File)
        fun onDownloadFailed(e: Exception?)
    }

    fun download(url: String, listener: OnDownloadListener) {
        thread {
            try {
                val connection = URL(url).openConnection()
                // This is -1 when the server sends no content length.
                val total = connection.contentLengthLong
                val file = File(App.context.cacheDir, "apk/update.apk").apply { parentFile?.mkdirs() }
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var lastProgress = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // Without a content length no progress is reported, only the result.
                            val progress = if (total > 0) (done * 100 / total).toInt() else -1
                            // A report is sent only when the whole percent rises, so each value
                            // from 0 to 100 is sent at most once. When the length is unknown, -1
                            // never exceeds the initial -1, so nothing is sent.
                            if (progress > lastProgress) {
                                lastProgress = progress
                                listener.onDownloading(progress)
                            }
                        }
                    }
                }
                // Reached only after both streams are closed, so the file is complete.
                listener.onDownloadSuccess(file)
            } catch (e: Exception) {
                listener.onDownloadFailed(e)
            }
        }
    }
}
