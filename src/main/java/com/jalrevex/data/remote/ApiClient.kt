package com.jalrevex.data.remote

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jalrevex.image.AppUtils
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Built once and reused; the first caller's context supplies the cache directory.
     */
    private var retrofit: Retrofit? = null

    // Built once on first use, with a 10 MB HTTP cache
    fun getRetrofit(context: Context): Retrofit {
        if (retrofit == null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes.
            val cache = Cache(context.cacheDir, 10 * 1024 * 1024)
            // The network interceptor runs only for requests that reach the server, not for cache
            // hits.
            val client = OkHttpClient.Builder()
                .addInterceptor(AppUtils.getOfflineCacheInterceptor())
                .addNetworkInterceptor(AppUtils.getOnlineCacheInterceptor())
                .cache(cache)
                .build()

            // The trailing "/" is required so Retrofit resolves relative paths like
            // "page/{pageId}". The system property api.base.url points a run at another server.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.videoservice.example/app/"))
                // Callbacks run on the main thread, as Retrofit does by itself only where the VM
                // reports itself as Dalvik.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }

}
