/*
 * Builds Retrofit service proxies for the market REST API. Each buildService call runs
 * initRetrofit, which sets 30-second timeouts and a header interceptor on the shared OkHttp
 * builder. It then builds a new Retrofit instance against apiUrl that converts bodies with Gson.
 * The interceptor marks every request as JSON and, when an application context exists and child
 * mode is on, adds the stored parental token.
 */
package app.ralretia.market.data.provider

import app.ralretia.market.ApplicationClass
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiProvider {
    /**
     * The base URL can be set with the market.baseUrl system property; without it, the built-in
     * default host is used.
     */
    val baseUrl: String = System.getProperty("market.baseUrl", "https://market.example")
    /**
     * Retrofit requires a base URL that ends in a slash, so relative endpoint paths resolve under
     * /api/v1/.
     */
    val apiUrl = "$baseUrl/api/v1/"

    private var retrofit: Retrofit? = null
    private val httpClient = OkHttpClient.Builder()


    private fun initRetrofit() {
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.connectTimeout(30, TimeUnit.SECONDS)

        // header
        httpClient.addInterceptor {
            val original = it.request()
            val builder = original.newBuilder()

            builder.header("Content-Type", "application/json")
            builder.header("Accept","application/json")

            // add parental header
            if (ApplicationClass.applicationInstance?.applicationContext != null){
                // child mode
                if (SharedPrefProvider.isChildMode(ApplicationClass.applicationInstance?.applicationContext!!)){
                    // The header is only added while child mode is on, so requests in normal mode
                    // carry no parental-token header.
                    builder.header("parental-token", SharedPrefProvider.getChildModeToken(ApplicationClass.applicationInstance?.applicationContext!!,""))
                }
            }

            it.proceed(builder.build())
        }


        retrofit = Retrofit.Builder()
            .baseUrl(apiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }

    fun <T> buildService(service: Class<T>): T {
        // The Retrofit instance is rebuilt before every service is created, and the new proxy uses
        // the client built in that call.
        initRetrofit()
        return retrofit!!.create(service)
    }

}
