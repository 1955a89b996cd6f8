/*
 * Wraps the health-content calls of the API from ApiProvides in RxJava 1 Observables that emit
 * parsed entities. Each method builds a Gson Type for its result and packs its arguments into a
 * string map. Request.getParams pairs that map with a method name, and the result is sent through
 * health or healthyList. MapParseResult then converts the reply to the given type. Every chain
 * subscribes on the io scheduler and delivers on the Android main thread, so subscribers may touch
 * views directly.
 */
package com.peldenia.pt.api;

import com.google.gson.reflect.TypeToken;
import com.leley.app.entity.EmptyEntity;
import com.leley.http.MapParseResult;
import com.leley.http.Request;
import com.peldenia.pt.entities.healthy.HealthyCategoryEntity;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.healthy.HealthyGroupEntity;
import com.peldenia.pt.entities.healthy.HealthyHomeEntity;
import com.peldenia.pt.entities.healthy.HealthyNewsEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthyDao {
	/**
	 * 获取科普知识子分类
	 */
	public static Observable<List<HealthyCategoryEntity>> getcategories() {
		// An anonymous TypeToken subclass keeps the generic argument List<HealthyCategoryEntity>
		// at runtime, which a plain class literal cannot.
		Type listType = new TypeToken<List<HealthyCategoryEntity>>() {
		}.getType();
		return ApiProvides.getLeleyApi().health(Request.getParams("getcategories")).map(new MapParseResult<List<HealthyCategoryEntity>>(listType)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 科普知识首页 categories(科普分类)
	 */
	public static Observable<HealthyHomeEntity> homepage() {
		Type listType = new TypeToken<HealthyHomeEntity>() {
		}.getType();
		return ApiProvides.getLeleyApi().health(Request.getParams("homepage")).map(new MapParseResult<HealthyHomeEntity>(listType)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 子分类下的科普文章通过categoryid查询
	 */
	public static Observable<HealthyHomeEntity> listbycategoryid(int categoryid, int type, int pageno, int pageSize) {
		Type listType = new TypeToken<HealthyHomeEntity>() {
		}.getType();
		// All values go over as strings, so ints are turned into their decimal text. Here pageno
		// is sent unchanged, unlike queryHealthInfoByHomePage.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("categoryid", categoryid + "");
		maps.put("type", type + "");
		maps.put("pageno", pageno + "");
		maps.put("pagesize", pageSize + "");
		return ApiProvides.getLeleyApi().health(Request.getParams("listbycategoryid", maps)).map(new MapParseResult<HealthyHomeEntity>(listType)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 新鲜事
	 */
	public static Observable<HealthyNewsEntity> getnewlives() {
		Type listType = new TypeToken<HealthyNewsEntity>() {
		}.getType();
		return ApiProvides.getLeleyApi().health(Request.getParams("getnewlives")).map(new MapParseResult<HealthyNewsEntity>(listType)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 点击数添加1,rid 科普分类的id
	 */
	public static Observable<EmptyEntity> addclicknum(String rid) {
		Type listType = new TypeToken<EmptyEntity>() {
		}.getType();
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("rid", rid);
		return ApiProvides.getLeleyApi().health(Request.getParams("addclicknum", maps)).map(new MapParseResult<EmptyEntity>(listType)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}


    /**
     * 获取食养类型接口
     */
    public static Observable<List<HealthyGroupEntity>> getGroup(){
        // Unlike the methods above, these food-type and list queries go through healthyList rather
        // than health.
        Type group = new TypeToken<List<HealthyGroupEntity>>() {}.getType();
        return ApiProvides.getLeleyApi().healthyList(Request.getParams("queryHealthInfoTypeByApp")).map(new MapParseResult<List<HealthyGroupEntity>>(group)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询健康管理列表
     * @param id  组id
     */
    public static Observable<List<HealthyEntity>> healthList(int pageNo, int pageSize,String id){
        // Fixes showType to "1"; use queryHealthInfoByHomePage directly for other show types.
        return queryHealthInfoByHomePage(pageNo,pageSize,id,"1");
    }

    /**
     * 查询健康管理列表
     * @param id  组id
     */
    public static Observable<List<HealthyEntity>> queryHealthInfoByHomePage(int pageNo, int pageSize, String id,String showType){
        Type listType = new TypeToken<List<HealthyEntity>>() {
        }.getType();
        Map<String, String> maps = new HashMap<String, String>();
        // Callers count pages from zero but the server gets them from one, e.g. pageNo 0 is sent
        // as "1".
        maps.put("pageNo", (pageNo + 1) + "");
        maps.put("pageSize", pageSize + "");
        maps.put("showType", showType);
        maps.put("infoId",id);
        return ApiProvides.getLeleyApi().healthyList(Request.getParams("queryHealthInfoHomeById", maps)).map(new MapParseResult<List<HealthyEntity>>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
