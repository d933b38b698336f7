/*
 * Builds Retrofit instances for the v1 and v2 core APIs from shared settings. The host comes from
 * stored preferences or a build-time default, and every request is tagged with the stored locale
 * through an OkHttp interceptor.
 */
package io.fenlenix.neeowallet.api

import io.fenlenix.neeowallet.BuildConfig
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import okhttp3.OkHttpClient
import org.koin.core.KoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitCreator(
    private val preferencesDao: PreferencesDao
) : KoinComponent {

    companion object {
        private const val POSTFIX_V_1 = "/api/v1/core/"
        private const val POSTFIX_V_2 = "/api/v2/core/"
        private const val PREFIX = "http://"
        private const val LOCALE_HEADER = "Accept-Language"
    }

    fun provideRetrofit() = createProvider(POSTFIX_V_1)

    fun provideRetrofitV2() = createProvider(POSTFIX_V_2)

    private fun createProvider(postfixV: String): Retrofit {
        val client = createOkHttpClient()
        val url = if (preferencesDao.isCustomUrl) preferencesDao.customUrl else BuildConfig.URL_BASE
        return Retrofit.Builder()
                .baseUrl(PREFIX + url + postfixV)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient()
                .newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(
                            chain.request().newBuilder()
                                    .addHeader(
                                            LOCALE_HEADER, preferencesDao.locale
                                    ).build()
                    )
                }
                .build()
    }
}
