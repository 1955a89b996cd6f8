/*
 * Declares the endpoints served from the new base URL, which ApiRetrofit turns into a live
 * implementation. Each method returns an RxJava 2 Observable of BaseModel, typed with the payload
 * when one is parsed. POST bodies are objects serialized to JSON by the Gson converter, and the
 * GET methods send no parameters. With the synchronous RxJava2CallAdapterFactory, a call is only
 * made when the Observable is subscribed, and it runs on the subscribing thread unless a scheduler
 * is added.
 */
package com.peldenia.pt.api;

import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.entities.userspace.OfflineCacheEntity;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;
import com.peldenia.pt.new_virus.model.CareerDataEntity;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.DetailBody;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;
import com.peldenia.pt.new_virus.model.HistoryListModel;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.HivRequest;
import com.peldenia.pt.new_virus.model.HivSuccessBody;
import com.peldenia.pt.new_virus.model.PageModel;
import com.peldenia.pt.new_virus.model.PushQuestionResultModel;
import com.peldenia.pt.new_virus.model.ResultDetailModel;
import com.peldenia.pt.new_virus.model.SetSerialReq;
import com.peldenia.pt.new_virus.model.UserGroupAndSerialBody;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.ui.LeXinBody;
import com.peldenia.pt.ui.StartDetectionBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The four dictionary lookups differ only by the numeric type segment in their path, each
 * returning a list of DictionaryDataEntity. Paths starting with a slash are resolved by Retrofit
 * from the host root, dropping any path in the base URL, while the others are appended to it.
 * startDetection returns a CityBluetoothBean payload, and the question-push variants share one
 * request and result type but target hospital, public-place or default paths.
 */
public interface ApiServerNew {

    /**
     * 绑定检测与视频
     */
    @POST("app/v1.1/yst/video/bindDetectionWithVideo")
    Observable<BaseModel> bindVideo(@Body HivSuccessBody body);

    /**
     * 设置用户分组和序列
     */
    @POST("app/v1.1/yst/loginUser/setGroupAndSerial")
    Observable<BaseModel> setGroupAndSerial(@Body SetSerialReq req);

    /**
     * 获取用户分组和序列
     */
    @GET("app/v1.1/yst/loginUser/getUserGroupAndSerial")
    Observable<BaseModel<UserGroupAndSerialBody>> getUserGroupAndSerial();

    /**
     * 获取登录用户信息
     */
    @GET("/app/v1.1/yst/loginUser/getUserInfo")
    Observable<BaseModel<GetLoginUserInfo.UserInfo>> getUserInfo();

    /**
     * 获取用户基本信息
     */
    @POST("/app/v1.1/yst/userBasic/getUserInfo")
    Observable<BaseModel<List<UserInfoModel>>> getUserInfoEx(@Body UserInfoReq req);

    /**
     * 获取公共数据类型
     */
    @GET("/app/v1.1/yst/metadata/getCommonType")
    Observable<BaseModel<HivCommonDataEntity>> getCommonType();

    /**
     * 文化程度数据列表接口
     */
    @GET("app/v1.1/yst/metadata/type/7")
    Observable<BaseModel<List<DictionaryDataEntity>>> getEduData();

    /**
     * 婚姻状况字典
     */
    @GET("app/v1.1/yst/metadata/type/8")
    Observable<BaseModel<List<DictionaryDataEntity>>> getMarryData();

    /**
     * 职业数据列表接口
     */
    @GET("app/v1.1/yst/metadata/type/9")
    Observable<BaseModel<List<DictionaryDataEntity>>> getCareerData();

    /**
     * 职业数据列表接口
     */
    @GET("app/v1.1/yst/metadata/getByDataType/4")
    Observable<BaseModel<List<CareerDataEntity>>> getCareerDataEx();

    /**
     * 性别字典
     */
    @GET("app/v1.1/yst/metadata/type/10")
    Observable<BaseModel<List<DictionaryDataEntity>>> getSexData();


    /**
     * 请求从HIS系统取用户信息
     */
    @POST("app/v1.1/yst/his/interface/getHisUserInfo")
    Observable<BaseModel<HivInfoBody>> getHisUserInfo(@Body HivRequest req);

    /**
     * 上传检测标签图片
     */
    @POST("app/v1.1/yst/attachment/detection/pushDetectionTagPic")
    Observable<BaseModel> toLeXin(@Body LeXinBody body);

    /**
     * 问卷推送
     */
    @POST("app/v1.1/yst/detection/pushQuestionnaire")
    Observable<BaseModel<PushQuestionResultModel>> pushQuestion(@Body HivInfoRequest req);

    /**
     * 开始测试
     */
    @POST("app/v1.1/yst/detection/startDetection")
    Observable<BaseModel<CityBluetoothBean>> startDetection(@Body StartDetectionBody body);


    /**
     * 医院问卷推送
     */
    @POST("app/v1.1/yst/detection/hospital/pushQuestionnaire")
    Observable<BaseModel<PushQuestionResultModel>> pushHospitalQuestion(@Body HivInfoRequest req);


    /**
     * 公共问卷推送
     */
    @POST("app/v1.1/yst/detection/publicPlace/pushQuestionnaire")
    Observable<BaseModel<PushQuestionResultModel>> pushPublicQuestion(@Body HivInfoRequest req);


    /**
     * 测试记录
     */
    @POST("app/v1.1/yst/user/userGetDetectionList")
    Observable<BaseModel<HistoryListModel>> testHistory(@Body PageModel page);


    /**
     * 检测详情
     */
    @POST("app/v1.1/yst/user/getDetectionDetailPic")
    Observable<BaseModel<ResultDetailModel>> detailHistory(@Body DetailBody body);

    /**
     * 批量数据上传
     */
    @POST("app/v1.1/yst/offline/batch/data/importData")
    Observable<BaseModel> uplaodOfflineData(@Body OfflineCacheEntity req);

    /**
     * 数据对比
     */
    @POST("app/v1.1/yst/detection/checkRepeat")
    Observable<BaseModel<CheckRepeatBody>> checkRepeat(@Body CheckRepeatReq req);


}
