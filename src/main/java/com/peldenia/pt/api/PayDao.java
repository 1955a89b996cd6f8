/*
 * Wraps payment, balance, order, coupon and recharge calls of the API from ApiProvides in RxJava 1
 * Observables. Each method builds a Gson Type for its result and either a request entity or a
 * string map. Request.getParams pairs that with a method name, which is sent through one of the
 * pay, paccount, order, activities, html or payurl endpoints. Seven methods parse with
 * MapResponseParseResult and emit a ResultResponse around the entity. superpaynotify and pay use
 * MapParseResult and emit the bare entity. Every chain works on the io scheduler and delivers on
 * the Android main thread.
 */
package com.peldenia.pt.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.leley.http.MapParseResult;
import com.leley.http.MapResponseParseResult;
import com.leley.http.Request;
import com.leley.http.ResultResponse;
import com.peldenia.pt.entities.base.EmptyEntity;
import com.peldenia.pt.entities.doctor.DoctorServiceDescriptionReqEntity;
import com.peldenia.pt.entities.doctor.OrderInfoEntity;
import com.peldenia.pt.entities.userspace.PayCallBackReqEntity;
import com.peldenia.pt.entities.userspace.PaymentEntity;
import com.peldenia.pt.entity.order.Balance;
import com.peldenia.pt.entity.order.CodeUrl;
import com.peldenia.pt.entity.order.CouponEntity;
import com.peldenia.pt.entity.order.ExchargeUrlEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayDao {

    /**
     * 获取支付链接
     */
    public static Observable<ResultResponse<PaymentEntity.PayReturnEntity>> getpayurl(String rid, String paytype, String
                                                                                                             coupon) {
        Type listType = new TypeToken<PaymentEntity.PayReturnEntity>() {
        }.getType();
        PaymentEntity paymentEntity = new PaymentEntity(rid, paytype, coupon);
        // Every pay-link request is sent with version "2.0" set on the entity.
        paymentEntity.setVersion("2.0");
        return ApiProvides.getLeleyApi().pay(Request.getParams("getpayurl", paymentEntity)).map(new MapResponseParseResult<PaymentEntity.PayReturnEntity>(listType)).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Balance takes no parameters, so only the method name is sent.
     */
    public static Observable<ResultResponse<Balance>> balance() {//余额
        Type listType = new TypeToken<Balance>() {
        }.getType();
        return ApiProvides.getLeleyApi().paccount(Request.getParams("balance")).map(new MapResponseParseResult<Balance>(listType)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread());
    }


    /**
     * 支付回调接口
     */
    public static Observable<ResultResponse<EmptyEntity>> paycallback(String orderno) {
        Type listType = new TypeToken<EmptyEntity>() {
        }.getType();
        // The order number travels inside a PayCallBackReqEntity rather than a map.
        PayCallBackReqEntity payCallBackReqEntity = new PayCallBackReqEntity(orderno);
        return ApiProvides.getLeleyApi().pay(Request.getParams("paycallback", payCallBackReqEntity)).map(new MapResponseParseResult<EmptyEntity>(listType)).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取订单信息
     */
    public static Observable<ResultResponse<OrderInfoEntity>> getorderinfo(String rid) {
        Type listType = new TypeToken<OrderInfoEntity>() {
        }.getType();
        // The order rid is carried by a DoctorServiceDescriptionReqEntity, reused here as the
        // parameter object.
        DoctorServiceDescriptionReqEntity doctorServiceDescriptionReqEntity = new DoctorServiceDescriptionReqEntity(rid);
        return ApiProvides.getLeleyApi().order(Request.getParams("getorderinfo", doctorServiceDescriptionReqEntity)).map(new MapResponseParseResult<OrderInfoEntity>(listType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResultResponse<EmptyEntity>> paywithbanance(String rid, String
            activitiesid) {                                              Type listType = new TypeToken<EmptyEntity>() {
    }.getType();
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("rid", rid);
        p.put("activitiesid", activitiesid);
        return ApiProvides.getLeleyApi().pay(Request.getParams("paywithbanance", p)).map(new MapResponseParseResult<EmptyEntity>(listType)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread());
    }


    /**
     * 获取活动卷列表
     */
    public static Observable<ResultResponse<List<CouponEntity>>> activitieslist(String serviceCatalogCode) {
        Type listType = new TypeToken<List<CouponEntity>>() {
        }.getType();
        HashMap<String, String> map = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "". In that case the key is left out and the
        // map is sent empty.
        if (!TextUtils.isEmpty(serviceCatalogCode)) {
            map.put("serviceCatalogCode", serviceCatalogCode);
        }
        return ApiProvides.getLeleyApi().activities(Request.getParams("activitieslist", map)).map(new MapResponseParseResult<List<CouponEntity>>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //移动设备获取充值兑换页面URL
    public static Observable<ResultResponse<ExchargeUrlEntity>> mobileexchangeurl() {
        Type listType = new TypeToken<ExchargeUrlEntity>() {
        }.getType();
        return ApiProvides.getLeleyApi().html(Request.getParams("mobileexchangeurl")).map(new MapResponseParseResult<ExchargeUrlEntity>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付结果通知
     */
    public static Observable<EmptyEntity> superpaynotify(String payType, String transactionNo) {
        Type listType = new TypeToken<EmptyEntity>() {
        }.getType();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("payType", payType);
        maps.put("transactionNo", transactionNo);
        // Same pay endpoint as getpayurl, but the result is parsed straight into EmptyEntity with
        // no ResultResponse wrapper.
        return ApiProvides.getLeleyApi().pay(Request.getParams("superpaynotify", maps)).map(new MapParseResult<EmptyEntity>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付接口
     */
    public static Observable<CodeUrl> pay(String orderId, String orderNo, String payType) {
        Type listType = new TypeToken<CodeUrl>() {
        }.getType();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNo", orderNo);
        maps.put("payType", payType);
        // ctype is always "mapp" for this request.
        maps.put("ctype", "mapp");
        // The callback address carries orderNo and orderId as query parameters appended as-is,
        // e.g. orderNo A1 and orderId 9 give ?orderNo=A1&orderId=9.
        String returnUrl = "http://api.payment.example/v1/hospital/paycallback?orderNo=" + orderNo + "&orderId=" + orderId;
        maps.put("returnUrl", returnUrl);
        // subscribeOn applies wherever it sits in an RxJava 1 chain, so putting it after observeOn
        // gives the same threading as the other methods.
        Observable<CodeUrl> observable = ApiProvides.getLeleyApi().payurl(Request.getParams("pay", maps)).map(new MapParseResult<CodeUrl>(listType)).observeOn(AndroidSchedulers
                .mainThread()).subscribeOn(Schedulers.io());
        return observable;
    }


}
