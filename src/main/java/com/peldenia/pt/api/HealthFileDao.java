/*
 * Queries on patient archives. Each method posts a method name, plus rid where needed, to
 * LeleyApi.patient and maps the reply through MapParseResult. Requests run on the io scheduler and
 * results arrive on the main thread; a non-200 reply reaches onError with its msg.
 */
package com.peldenia.pt.api;

import com.google.gson.reflect.TypeToken;
import com.leley.consulation.entities.Patient;
import com.leley.consulation.entities.PatientHistory;
import com.leley.consulation.entities.patient.PatientHealthInfo;
import com.leley.http.MapParseResult;
import com.leley.http.Request;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录用户的健康档案
 */
public class HealthFileDao {

    /**
     * 健康档案列表
     */
    public static Observable<List<Patient>> getpatients() {
        // The anonymous TypeToken keeps List<Patient> as a full generic type for Gson; List.class
        // alone would lose the element type.
        Type listType = new TypeToken<List<Patient>>() {
        }.getType();
        // The service is fetched when this method runs, not at subscribe time, so it uses the base
        // URL current at that moment. Nothing is sent until someone subscribes.
        return ApiProvides.getLeleyApi().patient(Request.getParams("getpatients")).map(new MapParseResult<List<Patient>>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 就诊人
     */
    public static Observable<Patient> getpatientbyid(String rid) {
        Type type = new TypeToken<Patient>() {
        }.getType();
        return ApiProvides.getLeleyApi().patient(Request.getParams("getpatientbyid", rid(rid))).map(new MapParseResult<Patient>(type)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 病历
     */
    public static Observable<List<PatientHistory>> medicalrecords(String rid) {
        Type listType = new TypeToken<List<PatientHistory>>() {
        }.getType();
        return ApiProvides.getLeleyApi().patient(Request.getParams("medicalrecords", rid(rid))).map(new MapParseResult<List<PatientHistory>>(listType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 基本健康信息（病史），没有填写时为 null
     */
    public static Observable<PatientHealthInfo> getmedicalhistory(String rid) {
        Type type = new TypeToken<PatientHealthInfo>() {
        }.getType();
        // A null data reaches onNext as null rather than as an error.
        return ApiProvides.getLeleyApi().patient(Request.getParams("getmedicalhistory", rid(rid))).map(new MapParseResult<PatientHealthInfo>(type)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps rid as the params object, e.g. rid("12") is sent as {"rid":"12"}.
     */
    private static Map<String, String> rid(String rid) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("rid", rid);
        return maps;
    }
}
