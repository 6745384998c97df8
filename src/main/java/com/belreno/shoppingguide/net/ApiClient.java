package com.belreno.shoppingguide.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the ShopApi, one per base URL. The JVM system property `shop.api.url`, when set, replaces
 * the base URL the caller names; that is how runs and tests reach the shop API stand-in.
 */
public class ApiClient {
    /**
     * The shop API's base URL, as the app names it.
     */
    public static final String BASE_URL = "http://api.shop.example/";

    private static final Map<String, ShopApi> APIS = new HashMap<>();

    public static synchronized ShopApi getApi(String baseUrl) {
        String url = System.getProperty("shop.api.url", baseUrl);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        ShopApi api = APIS.get(url);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ShopApi.class);
            APIS.put(url, api);
        }
        return api;
    }
}
