/*
 * Handles the server calls of the HIV information screen. Every public method sends one request
 * through apiServerNew, tracks it with addDisposable, and relays the success data to a HivInfoView
 * callback. Most methods match HivBaseDetectionPresenter's methods of the same name. This class
 * adds a lookup of existing user info by HivRequest and a hospital-question submit with its own
 * callback. The methods keep no shared state besides the view, and every onError override only
 * logs.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.HivRequest;
import com.peldenia.pt.new_virus.model.PushQuestionResultModel;
import com.peldenia.pt.new_virus.model.SetSerialReq;
import com.peldenia.pt.new_virus.model.UserGroupAndSerialBody;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.new_virus.view.HivInfoView;

import java.util.List;

public class HivInfoPresenter extends BasePresenter<HivInfoView> {

    public HivInfoPresenter(HivInfoView baseView) {
        super(baseView);
    }

    /**
     * result is only written to the log here; it is not sent to the server and not passed to the
     * view.
     */
    public void getHisUserInfo(HivRequest hivRequest, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivRequest +"-- result = "+result);
        addDisposable(apiServerNew.getHisUserInfo(hivRequest), new BaseObserver<BaseModel<HivInfoBody>>(baseView) {

            @Override
            public void onSuccess(BaseModel<HivInfoBody> o) {
                // Unlike the other handlers, this one tolerates a null response object and turns
                // it into a null argument, so onHisUserInfo must accept null both when o is null
                // and when it has no data.
                HivInfoBody data = null;
                if (o == null) {
                    data = null;
                } else {
                    data = o.getData();
                }
                HivInfoPresenter.this.baseView.onHisUserInfo(data);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * The captured req supplies the patient number passed back with the duplicate-check result, so
     * the view can match the answer to its query.
     */
    public void checkRepeat(CheckRepeatReq req) {
        addDisposable(apiServerNew.checkRepeat(req), new BaseObserver<BaseModel<CheckRepeatBody>>(baseView) {

            @Override
            public void onSuccess(BaseModel<CheckRepeatBody> result) {
                CheckRepeatBody checkRepeatBody = result.getData();
                // req can be used inside the anonymous observer because it is a parameter that is
                // never reassigned, which makes it effectively final.
                HivInfoPresenter.this.baseView.onCheckRepeat(checkRepeatBody, req.getPatientNo());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * result is never sent; it travels with the server-assigned detectionId into onPushQuestion.
     */
    public void pushQuestion(HivInfoRequest hivInfoBody, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivInfoBody +"-- result = "+result);
        addDisposable(apiServerNew.pushQuestion(hivInfoBody), new BaseObserver<BaseModel<PushQuestionResultModel>>(baseView) {

            @Override
            public void onSuccess(BaseModel<PushQuestionResultModel> o) {
                // Assumes the response carries data; a missing PushQuestionResultModel would fail
                // here before the view is called.
                String detectionId = o.getData().getDetectionId();
                Log.d("======>PT>pushQuestion", "success detectionId ："+detectionId);
                HivInfoPresenter.this.baseView.onPushQuestion(result, detectionId);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * Same shape as pushQuestion, but posts to the hospital endpoint and reports through
     * onPushHospitaQuestion, which lets the view handle hospital submissions separately.
     */
    public void pushHospitalQuestion(HivInfoRequest hivInfoBody, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivInfoBody +"-- result = "+result);
        addDisposable(apiServerNew.pushHospitalQuestion(hivInfoBody), new BaseObserver<BaseModel<PushQuestionResultModel>>(baseView) {

            @Override
            public void onSuccess(BaseModel<PushQuestionResultModel> o) {
                String detectionId = o.getData().getDetectionId();
                Log.d("======>PT>pushQuestion", "success detectionId ："+detectionId);
                HivInfoPresenter.this.baseView.onPushHospitaQuestion(result, detectionId);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * Posts to the public endpoint yet reports through onPushQuestion, so the view sees the same
     * callback as for pushQuestion.
     */
    public void pushPublicQuestion(HivInfoRequest hivInfoBody, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivInfoBody +"-- result = "+result);
        addDisposable(apiServerNew.pushPublicQuestion(hivInfoBody), new BaseObserver<BaseModel<PushQuestionResultModel>>(baseView) {

            @Override
            public void onSuccess(BaseModel<PushQuestionResultModel> o) {
                String detectionId = o.getData().getDetectionId();
                Log.d("======>PT>pushQuestion", "success detectionId ："+detectionId);
                HivInfoPresenter.this.baseView.onPushQuestion(result, detectionId);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    public void getUserGroupAndSerial(){
        addDisposable(apiServerNew.getUserGroupAndSerial(), new BaseObserver<BaseModel<UserGroupAndSerialBody>>(baseView) {

            @Override
            public void onSuccess(BaseModel<UserGroupAndSerialBody> result) {
                // Both values come from the same getData() result, which is used without a null
                // check.
                HivInfoPresenter.this.baseView.onSerialInfo(result.getData().getNextNumber(), result.getData().getGroupName());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>getUserGroup", "error"+msg);
            }
        });
    }

    /**
     * The view receives no callback from this method, on success or on failure.
     */
    public void setGroupAndSerial(SetSerialReq req){
        addDisposable(apiServerNew.setGroupAndSerial(req), new BaseObserver<BaseModel<Boolean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Boolean> result) {
                Boolean data = result.getData();
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>setGroup", "error"+msg);
            }
        });
    }

    public void getCommonData(){
        addDisposable(apiServerNew.getCommonType(), new BaseObserver<BaseModel<HivCommonDataEntity>>(baseView) {
            @Override
            public void onSuccess(BaseModel<HivCommonDataEntity> result) {
                // Common-type data goes to onGetCommonData unchanged, null included.
                HivInfoPresenter.this.baseView.onGetCommonData(result.getData());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>setGroup", "error"+msg);
            }
        });
    }

    public void getHivUserInfo(UserInfoReq request){
        Log.d("xxxxxx", "xxxxxx HivInfoPresenter getHivUserInfo");
        // The reply is a list of UserInfoModel, handed to onHivUserInfo as is.
        addDisposable(apiServerNew.getUserInfoEx(request), new BaseObserver<BaseModel<List<UserInfoModel>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<UserInfoModel>> result) {
                HivInfoPresenter.this.baseView.onHivUserInfo(result.getData());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>setGroup", "error"+msg);
            }
        });
    }
}
