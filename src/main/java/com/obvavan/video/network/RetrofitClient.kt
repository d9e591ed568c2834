/*
 * Holds one lazily built Retrofit instance and creates service interfaces from it. Each request
 * passes through the auth interceptor, then the logging interceptor, then the network, and Gson
 * converts the bodies. The logger therefore sees the request with any Authorization header already
 * added.
 */
package com.obvavan.video.network

import com.obvavan.video.network.interceptor.LoggingInterceptor
import com.obvavan.video.utils.AppConst
import com.obvavan.video.utils.AppUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 客户端
 *
 * 登录 token 以 `Authorization: Bearer <token>` 随每个请求发送。
 * JVM 系统属性 `api.base.url` 设置时取代 [AppConst.BASE_URL]（例如指向本机的后端替身）。
 */
object RetrofitClient {

    /**
     * Built on the first create call. Kotlin's default lazy is synchronized, so concurrent first
     * calls share one instance. The base URL and timeouts are fixed at that moment.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = AppUtils.getToken()
                val request = chain.request().newBuilder()
                // The token is read per request, so a new or cleared token applies from the next
                // call. A null or empty token sends no header, and header() replaces any
                // Authorization value already set.
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .addInterceptor(LoggingInterceptor())
            .build()
        // Retrofit throws IllegalArgumentException at build time if the base URL's path does not
        // end in '/'.
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: AppConst.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
