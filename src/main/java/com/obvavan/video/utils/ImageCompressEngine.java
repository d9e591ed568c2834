/*
 * Compresses the image URIs handed over through the picture library's compress hook using Luban.
 * Each source is reported back to the caller's key-value callback with its compressed path, or
 * with null if compression failed. One shared instance is created lazily and returned by
 * createCompressEngine.
 */
package com.obvavan.video.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImageCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        // Luban skips compression for any file smaller than the ignoreBy threshold of 100 KB.
        Luban.with(context).load(source).ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // A null callback does not stop compression; the results are simply
                        // dropped.
                        if (callback != null) {
                            // The key is the original source string and the value is the absolute
                            // path of the compressed file.
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (callback != null) {
                            // A null value marks a failed source, so the callback still gets one
                            // answer for each input.
                            callback.onCallback(source, null);
                        }
                    }
                }).launch();
    }

    /**
     * The holder class is only initialised on its first use, which the JVM makes thread-safe, so
     * INSTANCE is built once without locking.
     */
    private static final class InstanceHolder {
        private static final ImageCompressEngine INSTANCE = new ImageCompressEngine();
    }

    private ImageCompressEngine () {
    }

    public static ImageCompressEngine createCompressEngine() {
        return InstanceHolder.INSTANCE;
    }

}
