/*
 * Fetches the logged-in user's profile from the API service and caches it in a static field that
 * getUserInfo reads. The first request variant both subscribes and delivers on the io scheduler,
 * only stores the data, and ignores failures. The second delivers on the Android main thread,
 * stores the data, then calls the listener's onComplete, or calls onErr on failure. getUserInfo
 * returns null until a response has arrived, and each later response overwrites the cached value.
 */
package com.peldenia.pt.api.base;

import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.ApiServerNew;
import com.peldenia.pt.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class GetLoginUserInfo {
    /**
     * Volatile so that a value written from an io thread by either request is visible to readers
     * on other threads; it holds whatever getData returned.
     */
    private static volatile UserInfo userInfo;
    /**
     * Taken once, when the class is initialized, from the ApiRetrofit singleton and shared by both
     * request methods.
     */
    protected static ApiServerNew apiServerNew = ApiRetrofit.getInstance().getApiServiceNew();

    public static void requestLoginUserInfo(){
        Observable<BaseModel<UserInfo>> observable = apiServerNew.getUserInfo();
        // The subscription and the callbacks both stay on io threads, so the caller is not blocked
        // and gets nothing back; the result can only be read later through getUserInfo.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<UserInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserInfo> userInfoBaseModel) {
                        // Replaces any previously cached user with this response's data.
                        userInfo = userInfoBaseModel.getData();
                    }

                    // Failures are swallowed, so the cache keeps its previous value, which is null
                    // if no request has succeeded yet.
                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void requestLoginUserInfo(final getUserInfolisten getUserInfolisten){
        Observable<BaseModel<UserInfo>> observable = apiServerNew.getUserInfo();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserInfo> userInfoBaseModel) {
                        userInfo = userInfoBaseModel.getData();
                        // The listener receives the same object that was just cached, after the
                        // cache is updated.
                        getUserInfolisten.onComplete(userInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // The cache is left unchanged and the listener gets no details of the
                        // throwable.
                        getUserInfolisten.onErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does not start a request; callers must have run a requestLoginUserInfo variant first or
     * handle null.
     */
    public static UserInfo getUserInfo(){
        return userInfo;
    }

    /**
     * Response payload; Serializable so an instance can be written with Java serialization, and
     * the flag fields are kept as strings exactly as received.
     */
    public static class UserInfo implements Serializable{
        private String hisSystemCode;
        private String isCDCUser;
        private String isLaboratoryUser;
        private int userId;
        private String isSerialNumberUser;

        public String getHisSystemCode() {
            return hisSystemCode;
        }

        public void setHisSystemCode(String hisSystemCode) {
            this.hisSystemCode = hisSystemCode;
        }

        public String getIsCDCUser() {
            return isCDCUser;
        }

        public void setIsCDCUser(String isCDCUser) {
            this.isCDCUser = isCDCUser;
        }

        public String getIsLaboratoryUser() {
            return isLaboratoryUser;
        }

        public void setIsLaboratoryUser(String isLaboratoryUser) {
            this.isLaboratoryUser = isLaboratoryUser;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getIsSerialNumberUser() {
            return isSerialNumberUser;
        }

        public void setIsSerialNumberUser(String isSerialNumberUser) {
            this.isSerialNumberUser = isSerialNumberUser;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "hisSystemCode='" + hisSystemCode + '\'' +
                    ", isCDCUser='" + isCDCUser + '\'' +
                    ", isLaboratoryUser='" + isLaboratoryUser + '\'' +
                    ", userId=" + userId +
                    ", isSerialNumberUser=" + isSerialNumberUser+
                    '}';
        }
    }

    /**
     * Callback for the listener variant; both methods run on the main thread.
     */
    public interface getUserInfolisten{
        void onComplete(UserInfo userInfo);
        void onErr();
    }
}
