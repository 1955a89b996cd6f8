/*
 * Loads the home page data the same way HealthFileDao does: method homepage on LeleyApi.home,
 * MapParseResult into HomeEntity, work on the io thread and results on the main thread.
 */
package com.peldenia.pt.api;

import com.google.gson.reflect.TypeToken;
import com.leley.http.MapParseResult;
import com.leley.http.Request;
import com.peldenia.pt.entities.home.HomeEntity;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDao {

    /**
     * 首页数据
     */
    public static Observable<HomeEntity> homepage() {
        Type type = new TypeToken<HomeEntity>() {
        }.getType();
        // No params are passed, so the body carries an empty params object.
        return ApiProvides.getLeleyApi().home(Request.getParams("homepage")).map(new MapParseResult<HomeEntity>(type)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
