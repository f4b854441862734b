/*
 * Declares the Retrofit endpoints. Every method is a GET on the root path, and the server picks
 * the action from the r value in the query map. The methods therefore differ only in how the JSON
 * reply is parsed.
 */
package com.quabelor.shoppingguide.network;

import com.quabelor.shoppingguide.model.EntryBean;
import com.quabelor.shoppingguide.model.Goods;
import com.quabelor.shoppingguide.model.RushBuyRoundBean;
import com.quabelor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabelor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口：参数 r 为路由
 */
public interface ApiService {

    @GET("/")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<BaseResponse<List<EntryBean>>> getEntryList(@QueryMap Map<String, String> params);

    /**
     * Also used for the collect/delete route, whose reply is parsed the same way but not read.
     */
    @GET("/")
    Observable<BaseResponse<List<Goods>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRoundList(@QueryMap Map<String, String> params);
}
