/*
 * Central network helper. create returns a cached Retrofit ApiService per base URL, params builds
 * the query map every request needs, and request runs an Observable off the main thread and
 * delivers its results on it. Presenters combine all three and keep the returned Disposable so
 * they can cancel.
 */
package com.quabelor.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_net.params.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端
 */
public class ApiClient {
    public static final String BASE_URL = "http://mapi.shopguide.example/";
    /*每个地址一个客户端，请求共用其连接*/
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    /**
     * The cache is keyed by the exact URL string. The first call builds a service with Gson
     * parsing and RxJava2 call adapters, and later calls reuse it.
     */
    public static ApiService create(String baseUrl) {
        if (!SERVICES.containsKey(baseUrl)) {
            SERVICES.put(baseUrl, new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class));
        }
        return SERVICES.get(baseUrl);
    }

    public static ApiService create() {
        return create(BASE_URL);
    }

    /**
     * @return 路由 r 加上页面参数(键值成对)与公共参数
     */
    public static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // Pairs are read two at a time, so an odd trailing key is dropped. A key named r replaces
        // the route, and app_id or platform are overwritten by the common parameters. For example,
        // route "goods/list" with "round", "10:00" yields r, round, app_id and platform.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return ParamsUtil.buildParams(params, context);
    }

    /**
     * 在 io 线程请求，在主线程回调；页面销毁时取消返回的请求
     */
    public static <T> Disposable request(Observable<T> call, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // Nothing runs until subscribe. The returned Disposable must be disposed to stop callbacks
        // once the page is gone.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
