/*
 * Lazily creates the single Retrofit ApiService that every caller shares. It uses Gson with a
 * custom String adapter for bodies and RxJava2 for call results.
 */
package com.almefen.example.http;

import com.almefen.example.AppConfig;
import com.almefen.example.http.gson.StringTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService once, on first use, against AppConfig.BASE_URL.
 */
public class ApiClient {

    private static ApiService sApiService;

    /**
     * Synchronized, so two threads making the first call at once still build only one instance;
     * later calls return the cached one.
     */
    public static synchronized ApiService getApiInterface() {
        if (sApiService == null) {
            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new NoNetworkInterceptor())
                    .build();
            // AppConfig.BASE_URL is read only here, so changing it after the first call has no
            // effect. Retrofit requires it to end with a slash.
            sApiService = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }
}
