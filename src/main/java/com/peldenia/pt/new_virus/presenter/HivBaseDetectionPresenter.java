/*
 * Drives the detection form's server calls. Each public method builds one request through
 * apiServerNew, registers it with addDisposable, and relays the success payload to a matching
 * HivBaseDetectionView callback. The methods share no state beyond the view reference, and none
 * requires another to run first. Every onError override here only logs the message, so any other
 * failure handling the view gets must come from BaseObserver itself.
 */
package com.peldenia.pt.new_virus.presenter;

import android.util.Log;

import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseObserver;
import com.peldenia.pt.base.BasePresenter;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.PushQuestionResultModel;
import com.peldenia.pt.new_virus.model.SetSerialReq;
import com.peldenia.pt.new_virus.model.UserGroupAndSerialBody;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.new_virus.view.HivBaseDetectionView;

import java.util.List;

public class HivBaseDetectionPresenter extends BasePresenter<HivBaseDetectionView> {

    public HivBaseDetectionPresenter(HivBaseDetectionView baseView) {
        super(baseView);
    }

    /**
     * req is captured by the observer so its patient number can be returned with the result,
     * letting the view tie the duplicate-check answer to the patient it asked about.
     */
    public void checkRepeat(CheckRepeatReq req) {
        addDisposable(apiServerNew.checkRepeat(req), new BaseObserver<BaseModel<CheckRepeatBody>>(baseView) {

            @Override
            public void onSuccess(BaseModel<CheckRepeatBody> result) {
                CheckRepeatBody checkRepeatBody = result.getData();
                HivBaseDetectionPresenter.this.baseView.onCheckRepeat(checkRepeatBody, req.getPatientNo());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * result is not sent to the server; it is only carried through to onPushQuestion together with
     * the detectionId the server assigns.
     */
    public void pushQuestion(HivInfoRequest hivInfoBody, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivInfoBody +"-- result = "+result);
        addDisposable(apiServerNew.pushQuestion(hivInfoBody), new BaseObserver<BaseModel<PushQuestionResultModel>>(baseView) {

            @Override
            public void onSuccess(BaseModel<PushQuestionResultModel> o) {
                // Reads getData() without a null check, so this path expects every successful
                // response to carry a PushQuestionResultModel.
                String detectionId = o.getData().getDetectionId();
                Log.d("======>PT>pushQuestion", "success detectionId ："+detectionId);
                HivBaseDetectionPresenter.this.baseView.onPushQuestion(result, detectionId);
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>pushQuestion", "error"+msg);
            }
        });
    }

    /**
     * Same flow as pushQuestion, but against the public-question endpoint; both report through
     * onPushQuestion, so the view cannot tell which one succeeded.
     */
    public void pushPublicQuestion(HivInfoRequest hivInfoBody, final String result){
        Log.d("======>PT>pushQuestion", "pushQuestion request params hivInfoBody = "+hivInfoBody +"-- result = "+result);
        addDisposable(apiServerNew.pushPublicQuestion(hivInfoBody), new BaseObserver<BaseModel<PushQuestionResultModel>>(baseView) {

            @Override
            public void onSuccess(BaseModel<PushQuestionResultModel> o) {
                String detectionId = o.getData().getDetectionId();
                Log.d("======>PT>pushQuestion", "success detectionId ："+detectionId);
                HivBaseDetectionPresenter.this.baseView.onPushQuestion(result, detectionId);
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
                // Splits the response into its next number and group name for onSerialInfo;
                // getData() is dereferenced twice without a null check.
                HivBaseDetectionPresenter.this.baseView.onSerialInfo(result.getData().getNextNumber(), result.getData().getGroupName());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>getUserGroup", "error"+msg);
            }
        });
    }

    /**
     * Sends the chosen group and serial; neither override here forwards anything to the view.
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
                // Passes the common-type data to onGetCommonData as received, null included.
                HivBaseDetectionPresenter.this.baseView.onGetCommonData(result.getData());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>setGroup", "error"+msg);
            }
        });
    }

    public void getHivUserInfo(UserInfoReq request){
        Log.d("xxxxxx", "xxxxxx HivInfoPresenter getHivUserInfo");
        // The server answers with a list of UserInfoModel, which is handed to onHivUserInfo
        // unchanged.
        addDisposable(apiServerNew.getUserInfoEx(request), new BaseObserver<BaseModel<List<UserInfoModel>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<UserInfoModel>> result) {
                HivBaseDetectionPresenter.this.baseView.onHivUserInfo(result.getData());
            }

            @Override
            public void onError(String msg) {
                Log.e("======>PT>setGroup", "error"+msg);
            }
        });
    }
}
