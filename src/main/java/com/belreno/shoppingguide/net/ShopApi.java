package com.belreno.shoppingguide.net;

import com.belreno.shoppingguide.model.response.ResponseClassify;
import com.belreno.shoppingguide.model.response.ResponseEveryRush;
import com.belreno.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belreno.shoppingguide.model.response.ResponseGoodsList;
import com.belreno.shoppingguide.model.response.ResponseIndexContent;
import com.belreno.shoppingguide.model.response.ResponseRushRounds;
import com.belreno.shoppingguide.model.response.ResponseSearchWords;
import com.belreno.shoppingguide.model.response.ResponseVersion;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API. Every call is a GET on "/" whose `r` param names the route; the caller puts `r`
 * and the route's params in the map (see ParamUtil). The route each method expects is noted.
 */
public interface ShopApi {

    /** r=ddq/every; rob 1 ongoing, 2 upcoming; type. */
    @GET("/")
    Observable<ResponseEveryRush> requestEveryRush(@QueryMap Map<String, String> params);

    /** r=ddq/miu; id of the goods. data.url is the goods' page. */
    @GET("/")
    Observable<ResponseEveryRushIntentData> requestEveryRushIntent(
            @QueryMap Map<String, String> params);

    /**
     * r=goods/list; any of tag, cid, round, kw; order 0 default, 1 sales desc, 2 price asc,
     * 3 newest; page from 1, 20 goods a page.
     */
    @GET("/")
    Observable<ResponseGoodsList> requestGoodsList(@QueryMap Map<String, String> params);

    /** r=index/content. */
    @GET("/")
    Observable<ResponseIndexContent> requestIndexContent(@QueryMap Map<String, String> params);

    /** r=index/classify. */
    @GET("/")
    Observable<ResponseClassify> requestClassifyList(@QueryMap Map<String, String> params);

    /** r=ddq/rounds. */
    @GET("/")
    Observable<ResponseRushRounds> requestRushRounds(@QueryMap Map<String, String> params);

    /** r=search/hot. */
    @GET("/")
    Observable<ResponseSearchWords> requestSearchHotWords(@QueryMap Map<String, String> params);

    /** r=search/category. */
    @GET("/")
    Observable<ResponseSearchWords> requestSearchCategories(@QueryMap Map<String, String> params);

    /** r=search/suggest; kw. */
    @GET("/")
    Observable<ResponseSearchWords> requestSearchSuggest(@QueryMap Map<String, String> params);

    /** r=app/version. */
    @GET("/")
    Observable<ResponseVersion> requestLatestVersion(@QueryMap Map<String, String> params);
}
