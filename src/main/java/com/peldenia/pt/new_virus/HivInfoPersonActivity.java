/*
 * Collects a person's ID number, name, phone and detection address before a test. Fields can be
 * filled from an ID card photo read by the Baidu OCR SDK, from a QR scan and from the device
 * location. For serial-number users, a valid ID number, typed or recognized, starts a chain on
 * mHandler: message 2 checks for a repeat test, onCheckRepeat asks whether to go on, message 1
 * looks up the stored person, onHivUserInfo fills fields and dictionary selections, and message 3
 * merges what the last card scan recognized. For other users, onCheckRepeat leads straight to
 * pushQuestion. The ocr holders, the selection fields and userInfoModel are shared across these
 * callbacks, so the order in which they run decides what ends up on screen.
 */
package com.peldenia.pt.new_virus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.kongzue.dialog.v2.SelectDialog;
import com.peldenia.pt.R;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.facePrint.utils.FileUtil;
import com.peldenia.pt.new_virus.bean.MyAddress;
import com.peldenia.pt.new_virus.location2.LocationUtils;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.new_virus.parameters.Address;
import com.peldenia.pt.new_virus.presenter.HivInfoPresenter;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.new_virus.view.HivInfoView;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.StringUtil;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements HivInfoView; the presenter is built with this activity, and the view methods below
 * handle the results of its requests.
 */
public class HivInfoPersonActivity extends BaseActionBarActivity implements HivInfoView {
    @BindView(R.id.hiv_info_back)
    ImageView hivInfoBack;
    @BindView(R.id.hiv_info_id)
    EditText hivInfoId;
    @BindView(R.id.hiv_info_name)
    EditText hivInfoName;
    @BindView(R.id.hiv_info_scan)
    TextView hivInfoScan;
    @BindView(R.id.hivInfoPhone)
    EditText hivInfoPhone;
    @BindView(R.id.hiv_info_address)
    EditText hivInfoAddress;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.scanEdit)
    EditText scanEdit;
    @BindView(R.id.scanText)
    TextView scanText;
    /**
     * Read from the "isVideo" intent extra in onCreate; together with isSerialNumberUser it
     * chooses pushQuestion over pushHospitalQuestion.
     */
    private boolean isVideo = false;
    /**
     * Created during field initialization with this activity as its view, so it exists before
     * onCreate issues any request.
     */
    private HivInfoPresenter hivInfoPresenter = new HivInfoPresenter(this);
    /**
     * Province to locality joined with dashes, built by the location callback.
     */
    private String locationAddress;
    /**
     * All address parts joined with no separator; it is shown in the address field and sent as the
     * detection address.
     */
    private String detectAddress;
    private LocationUtils locationUtil;
    /**
     * Null until the location callback reads it; pushQuestion reads its parts.
     */
    private MyAddress myAddress;
    /**
     * Dictionaries from the presenter. They stay null until onGetCommonData, and while null no OCR
     * or record value is matched to a selection.
     */
    private HivCommonDataEntity hivCommonDataEntity = null;
    private String age;
    private String birth;
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Values recognized by the last ID card scan. Message 3 merges and clears the sex, nation and
     * address; ocrName is kept until another ID number is entered.
     */
    private DictionaryDataEntity ocrSexString = null;
    private DictionaryDataEntity ocrNationString = null;
    private String ocrName = null;
    private String ocrAddress = null;

    /**
     * Current dictionary selections, filled from the server record, the ID number or the card
     * scan, and reset when a lookup finds no record.
     */
    private DictionaryDataEntity sexString = null;
    private DictionaryDataEntity nationString = null;
    private DictionaryDataEntity marryString = null;
    private DictionaryDataEntity educationString = null;
    private DictionaryDataEntity professionString = null;
    private DictionaryDataEntity sampleString = null;
    /**
     * First record of the last lookup, or null when it found none; message 3 branches on it.
     */
    private UserInfoModel userInfoModel;

    /**
     * True only when the logged-in user's flag is "1"; it turns on the ID watcher, the dictionary
     * loading and the lookup chain.
     */
    private boolean isSerialNumberUser;

    /**
     * Last QR scan result; its content is also copied into scanEdit.
     */
    ScanResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_info_person);
        // Views must be bound before the watcher is attached and before location or OCR callbacks
        // write to them.
        ButterKnife.bind(this);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        locationView();
        // Only the value "1", ignoring case, marks a serial-number user; any other value leaves
        // the flag false.
        if ("1".equalsIgnoreCase(GetLoginUserInfo.getUserInfo().getIsSerialNumberUser())) {
            isSerialNumberUser = true;
        }
        if (isSerialNumberUser) {
            // The watcher is attached only for serial-number users, so typing by other users
            // starts no lookup.
            hivInfoId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    Log.d("xxxxxx", "xxxxxx beforeTextChanged s  = " + s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.d("xxxxxx", "xxxxxx onTextChanged s  = " + s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reacts only to text that passes StringUtil.isIDCard or isTestIDCard, so
                    // partial input while typing is ignored.
                    if (isSerialNumberUser && !TextUtils.isEmpty(s) && (StringUtil.isIDCard(s.toString()) || StringUtil.isTestIDCard(s.toString()))) {
                        Log.d("xxxxxx", "xxxxxx afterTextChanged sendEmptyMessage");
                        // Compared with the last accepted number. Setting the same number again,
                        // such as a second scan of the same card, starts no second check.
                        if (editIdNumber == null || !editIdNumber.equalsIgnoreCase(s.toString())) {
                            // A card's name belongs to its own number: another number drops it.
                            if (ocrName != null) {
                                hivInfoName.setText(null);
                                ocrName = null;
                            }
                            // Both editIdNumber and id take the new number; message 2 sends id,
                            // and message 3 compares editIdNumber with the record.
                            editIdNumber = s.toString();
                            id =editIdNumber;
                            // Message 2 runs the repeat check half a second later on the main
                            // thread.
                            mHandler.sendEmptyMessageDelayed(2,500);
                        }
                    }
                }
            });
        }
        initData();
    }

    /**
     * Runs the lookup steps on the main thread by message code: 1 looks up the person, 2 checks
     * for a repeat test, 3 merges card scan values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    UserInfoReq userInfoReq = new UserInfoReq();
                    // Reads the fields when the message is handled, so edits made while the repeat
                    // dialog was open are what gets looked up.
                    id = hivInfoId.getText().toString();
                    idName = hivInfoName.getText().toString();
                    userInfoReq.setIdCard(id);
                    userInfoReq.setName(idName);
                    hivInfoPresenter.getHivUserInfo(userInfoReq);
                }
                break;
                case 2: {
                    CheckRepeatReq checkRepeatReq = new CheckRepeatReq();
                    // Uses id as set by the watcher, not the field's current text.
                    checkRepeatReq.setIdCard(id);
                    hivInfoPresenter.checkRepeat(checkRepeatReq);
                }
                break;
                case 3: {

                    // Message 3 merges the values held from the last ID card scan. With no server
                    // record, the scanned name is put back, because the empty-record branch of
                    // onHivUserInfo may have just cleared the name field (it is held until another
                    // ID number is entered). Sex and nation are taken from the scan only when an
                    // ID number is present.
                    if (userInfoModel == null) {
                        if (!TextUtils.isEmpty(id)) {
                            if (ocrName != null) {
                                hivInfoName.setText(ocrName);
                            }
                            if (ocrSexString != null) {
                                sexString = ocrSexString;
                            }
                            if (ocrNationString != null) {
                                nationString = ocrNationString;
                            }
                        }
                        ocrSexString = null;
                        ocrNationString = null;
                        ocrAddress = null;
                        return;
                    }

                    // Card values win over the record only when the record's ID number equals the
                    // last entered number, ignoring case; otherwise the record's sex and nation
                    // stay.
                    boolean isOcr = false;
                    if (editIdNumber.equalsIgnoreCase(userInfoModel.getIdCardNo())) {
                        isOcr = true;
                    }
                    if (isOcr) {
                        if (ocrSexString != null) {
                            sexString = ocrSexString;
                        }
                        if (ocrNationString != null) {
                            nationString = ocrNationString;
                        }
                    }
                    // Cleared in both branches, so one scan's values are merged at most once.
                    ocrSexString = null;
                    ocrNationString = null;
                    ocrAddress = null;
                }
                break;
            }
        }
    };

    /**
     * Asks LocationUtils for a fresh location. On completion it builds the two address strings
     * from the MyAddress entry read through UseData.
     */
    private void locationView() {
        locationUtil = LocationUtils.getInstance(this);
        locationUtil.refreshLocation(new LocationUtils.findLocationListen() {
            @Override
            public void onCompletion() {
                myAddress = UseData.getData("MyAddress", MyAddress.class);
                if (!EmptyUtils.isEmpty(myAddress)) {
                    //设置地址
                    List<String> list = new ArrayList<>();
                    if (!EmptyUtils.isEmpty(myAddress.getCountry())) {
                        list.add(myAddress.getCountry());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getProvince())) {
                        list.add(myAddress.getProvince());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getCity())) {
                        list.add(myAddress.getCity());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getLocality())) {
                        list.add(myAddress.getLocality());
                    }
                    locationAddress = "";
                    // Starts at index 1, skipping the first part present, which is the country
                    // when one is set. Example: country A, province P, city C and locality L give
                    // "P-C-L".
                    for (int i = 1; i < list.size(); i++) {
                        locationAddress += list.get(i);
                        if (i < list.size() - 1) {
                            locationAddress += "-";
                        }
                    }

                    // The street address is added only after locationAddress is built, so it
                    // appears in detectAddress alone.
                    if (!EmptyUtils.isEmpty(myAddress.getAddress())) {
                        list.add(myAddress.getAddress());
                    }

                    detectAddress = "";
                    // Example: parts A, P, C and L with street S give "APCLS".
                    for (int i = 0; i < list.size(); i++) {
                        detectAddress += list.get(i);
                    }
                    hivInfoAddress.setText(detectAddress);
                }
            }

            @Override
            public void onError() {
                // Only a toast is shown; the address fields keep their previous text.
                ToastUtils.makeText(HivInfoPersonActivity.this, "定位获取失败，请重新打开应用");
            }
        });

    }


    /**
     * Only serial-number users fetch the group and serial data and the dictionaries.
     */
    private void initData() {
        if (isSerialNumberUser) {
            hivInfoPresenter.getUserGroupAndSerial();
            getCommonData();
        }
    }

    private void getCommonData() {
        // Fetches the dictionaries only while none are held; once onGetCommonData stores them,
        // later calls send nothing.
        if (hivCommonDataEntity == null) {
            hivInfoPresenter.getCommonData();
        }
    }


    /**
     * Returns no view; onCreate sets the layout with setContentView itself.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    @OnClick({R.id.hiv_info_back, R.id.hiv_info_scan, R.id.btn_next, R.id.scanText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hiv_info_back:
                finish();
                break;
            case R.id.hiv_info_scan:

                // Without a token, the tap only requests one through initOCRSDK; the camera opens
                // on a later tap, once OCR.getInstance() holds a token.
                AccessToken accessToken = OCR.getInstance().getAccessToken();
                if (null == accessToken || TextUtils.isEmpty(accessToken.getAccessToken())) {
                    initOCRSDK();
                } else {
                    Intent intent = new Intent(this, CameraActivity.class);
                    // The camera writes its photo to the FileUtil save file, and onActivityResult
                    // reads the same path.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance().getLicense());
                    intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
                break;
            case R.id.scanText:
                initScan2();
                break;
            case R.id.btn_next:
                // Opens HivAgreeActivity with request code 1; onActivityResult acts only on the
                // camera code, so that result is not handled here.
                Intent intent = new Intent(this, HivAgreeActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * id is the number sent to the repeat check and the lookup, editIdNumber is the last number
     * accepted by the watcher, and idName is the name sent with the lookup.
     */
    private String id;
    private String idName;
    private String sex;
    private String editIdNumber;

    /**
     * Builds the test registration from the form and sends it; result is the patient number passed
     * on from the repeat check.
     */
    private void pushQuestion(String result) {
        // The cached test_status value picks the reagent type: "hiv" gives hiv, and any other
        // value gives ncp.
        String testType = ACache.get(this).getAsString("test_status");
        HashMap<String, Object> questMap = new HashMap<>();
        HivInfoRequest hivInfoRequest = new HivInfoRequest();
        hivInfoRequest.setPhone(hivInfoPhone.getText().toString());
        hivInfoRequest.setName(hivInfoName.getText().toString());
        // Sex, birth and hospital are sent as fixed values, along with an empty questionnaire map.
        hivInfoRequest.setSex("0");
        hivInfoRequest.setBirth("");
        if (testType.equals("hiv")) {
            hivInfoRequest.setReagentType("hiv");
        } else {
            hivInfoRequest.setReagentType("ncp");
        }
        hivInfoRequest.setHospitalId("");
        hivInfoRequest.setPatientNo(result);
        hivInfoRequest.setIdCardNo(id);
        hivInfoRequest.setQuestionnaire(questMap);
        hivInfoRequest.setDetectionAddr(detectAddress);
        // This needs the location callback to have filled myAddress first.
        hivInfoRequest.setAddr(new Address(myAddress.getCountry(), myAddress.getCountryCode(), myAddress.getProvince(), myAddress.getCity(), myAddress.getLocality(), "000000", myAddress.getLo(), myAddress.getLa()));

        // Video and serial-number users go through pushQuestion, all others through
        // pushHospitalQuestion.
        if (isVideo || isSerialNumberUser) {
            hivInfoPresenter.pushQuestion(hivInfoRequest, result);
        } else {
            hivInfoPresenter.pushHospitalQuestion(hivInfoRequest, result);
        }
    }

    /**
     * 扫码
     */
    private void initScan2() {
        // Builds a QR-only scanner configuration with cropping and center-only recognition,
        // scanning once per session rather than in a loop.
        QrConfig options = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))//扫码框下的文字
                .setShowDes(false)//是否显示扫码框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示相册按钮
                .setCornerColor(getResources().getColor(R.color.theme_color))//设置扫码框颜色
                .setLineColor(Color.WHITE)//设置扫码线颜色
                .setLineSpeed(2000)//设置扫码线速度
                .setScanType(QrConfig.TYPE_QRCODE)//设置扫码类型
                .setScanViewType(1)//设置扫码框的形状
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(true) //是否需要识别后裁剪图
                .setIsOnlyCenter(true)
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))//设置Tilte文字
                .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//不显示缩放
                .setAutoZoom(false)//自动缩放和定焦
                .setFingerZoom(false)//手动缩放和定焦
                .setScreenOrientation(1)//设置屏幕方向
                .setDoubleEngine(false)//双引擎识别
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))//设置扫相册时的子标题
                .setLooperScan(false)//设置循环扫码
                .setLooperWaitTime(5 * 1000)//循环扫码时间
                .setScanLineStyle(1)//扫码边框样式
                .setAutoLight(false)//自动开启闪光灯
                .setShowVibrator(false)//扫码成功震动功能
                .create();
        // The result arrives in the callback, which stores it and puts its text in scanEdit.
        QrManager.getInstance()
                .init(options)
                .startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(ScanResult scanResult) {
                        Log.e("----------------", "onScanSuccess: " + scanResult.content);
                        result = scanResult;
                        scanEdit.setText(result.content);
                    }
                });
    }

    /**
     * 初始化OCR SDK
     */
    private void initOCRSDK() {
        // Requests an OCR access token. The returned token is not kept here; the next scan tap
        // checks OCR.getInstance() for it.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
                Log.e("OCRError", error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful camera result that carries data; any other request code, such
        // as 1, is ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The photo path is rebuilt from FileUtil and matches the output path given to the
            // camera.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                }
            }
        }
    }

    /**
     * Sends the photo to OCR with direction detection, then writes the recognized fields into the
     * form and the ocr holders.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);


        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Word idnumberWord = result.getIdNumber();
                    Word nameWord = result.getName();
                    if (idnumberWord != null) {
                        String idnumber = idnumberWord.getWords();
                        // For serial-number users, setting the ID field runs the watcher at once.
                        // A new number clears the previous scan's name before the new name is
                        // stored below, so this order keeps the fresh name.
                        hivInfoId.setText(idnumber);
                    }
                    if (nameWord != null) {
                        ocrName = nameWord.getWords();
                        hivInfoName.setText(ocrName);
                    }

                    // Sex, nation and address are only held, not shown; message 3 applies sex and
                    // nation after the lookup.
                    if (isSerialNumberUser) {
                        Word gengderWord = result.getGender();
                        if (gengderWord != null && hivCommonDataEntity != null) {
                            String sexValue = gengderWord.getWords();
                            for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                                // Sex must equal a dictionary name, ignoring case.
                                if (entity.getName().equalsIgnoreCase(sexValue)) {
                                    ocrSexString = entity;
                                    break;
                                }
                            }
                        }
                        Word ethnicWord = result.getEthnic();
                        if (ethnicWord != null && hivCommonDataEntity != null) {
                            String ethnicValue = ethnicWord.getWords();
                            for (DictionaryDataEntity entity : hivCommonDataEntity.getNationSelected()) {
                                // Nation takes the first dictionary name that contains the
                                // recognized text, so a shorter recognized value still finds a
                                // longer entry name.
                                if (entity.getName().contains(ethnicValue)) {
                                    ocrNationString = entity;
                                    break;
                                }
                            }
                        }
                        Word addressWord = result.getAddress();
                        if (addressWord != null) {
                            ocrAddress = addressWord.getWords();
                        }
                    }
                }
            }

            // Recognition errors leave the form and the ocr holders unchanged.
            @Override
            public void onError(OCRError error) {
            }
        });
    }

    @Override
    public void onHisUserInfo(HivInfoBody result) {

    }

    @Override
    public void onCheckRepeat(CheckRepeatBody result, final String patientNo) {
        // A repeat first shows a confirm dialog; with no repeat, the flow goes on at once as if
        // the user had continued.
        if (result.isRepeat()) {
            String repeatMsg = result.getRepeatMsg();
            // The message is repeatMsg, then previousMsg and otherTips when isPrevious is set,
            // then a fixed closing question.
            String tips = repeatMsg;
            int repeatLen = repeatMsg.length();
            int previousLen = 0;
            int otherLen = 0;

            if (result.isPrevious()) {
                String previousMsg = result.getPreviousMsg();
                previousLen = previousMsg.length();
                tips += previousMsg;
                String otherTip = result.getOtherTips();
                otherLen = otherTip.length();
                tips += otherTip;
            }

            tips += "是否继续检测?";

            SpannableString spannableString = new SpannableString(tips);

            // Span ranges come from lengths measured before concatenation. Example: 10, 6 and 4
            // characters color 10 to 16 red and 16 to 20 blue, leaving the repeat text and the
            // question uncolored.
            if (previousLen > 0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), repeatLen, repeatLen + previousLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (otherLen > 0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), repeatLen + previousLen, repeatLen + previousLen + otherLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(spannableString)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continuing runs the lookup for serial-number users, or registers
                            // with the patient number for others.
                            if (isSerialNumberUser) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                pushQuestion(patientNo);
                            }
                        }
                    }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Giving up skips the lookup but still merges the held scan values
                            // through message 3, against whatever userInfoModel holds from an
                            // earlier lookup.
                            if (isSerialNumberUser) {
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    });
            if (builder instanceof AlertDialog.Builder) {
                // The dialog is shown through VdsAgent with the builder.
                VdsAgent.showAlertDialogBuilder(builder);
            } else {
                builder.show();
            }
        } else {
            if (isSerialNumberUser) {
                mHandler.sendEmptyMessage(1);
            } else {
                pushQuestion(patientNo);
            }
        }
    }

    @Override
    public void onSerialInfo(String serialno, String serialname) {

    }

    @Override
    public void onPushQuestion(final String result, final String detectionId) {
        // Asks for consent. Agreeing opens DemonstrationActivity with the patient number and
        // detection id; refusing only closes the dialog.
        SelectDialog.show(this, getString(R.string.iot_start_sampling_msg_title_prompt2), getString(R.string.iot_start_sampling_msg_title_prompt_info2), getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(HivInfoPersonActivity.this, DemonstrationActivity.class);
                intent.putExtra("patientNo", result);
                intent.putExtra("detectionId", detectionId);
                startActivityForResult(intent, 1);
            }
        }, getString(R.string.refuse), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onPushHospitaQuestion(String result, String detectionId) {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onGetCommonData(HivCommonDataEntity result) {
        // Later OCR results and lookups match against these dictionaries; values that arrived
        // before them are not matched again.
        hivCommonDataEntity = result;
    }

    @Override
    public void onHivUserInfo(List<UserInfoModel> result) {
        // Only the first record is used; a list whose first entry is null counts as no record.
        if (result != null && result.size() != 0 && result.get(0) != null) {
            userInfoModel = result.get(0);
            if (userInfoModel.getName() != null) {
                // Name and phone from the record overwrite what is on screen, including a scanned
                // name.
                hivInfoName.setText(userInfoModel.getName());
            }
            if (userInfoModel.getPhone() != null) {
                hivInfoPhone.setText(userInfoModel.getPhone());
            }
            // Each dictionary is matched by name, ignoring case, and the first match wins. A field
            // with no match keeps its previous selection; without the dictionaries none is matched.
            if (hivCommonDataEntity != null) {
                for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                    if (entity.getName().equalsIgnoreCase(userInfoModel.getSex())) {
                        sexString = entity;
                        break;
                    }
                }

                for (DictionaryDataEntity entity : hivCommonDataEntity.getNationSelected()) {
                    if (entity.getName().equalsIgnoreCase(userInfoModel.getNation())) {
                        nationString = entity;
                        break;
                    }
                }
                for (DictionaryDataEntity entity : hivCommonDataEntity.getEduSelected()) {
                    if (entity.getName().equalsIgnoreCase(userInfoModel.getEducation())) {
                        educationString = entity;
                        break;
                    }
                }
                for (DictionaryDataEntity entity : hivCommonDataEntity.getMarriageSelected()) {
                    if (entity.getName().equalsIgnoreCase(userInfoModel.getMaritalStatus())) {
                        marryString = entity;
                        break;
                    }
                }
                for (DictionaryDataEntity entity : hivCommonDataEntity.getProfessionSelected()) {
                    if (entity.getName().equalsIgnoreCase(userInfoModel.getProfession())) {
                        professionString = entity;
                        break;
                    }
                }
            }
            // Message 3 then lets card sex and nation replace the record's when the ID numbers
            // match.
            mHandler.sendEmptyMessage(3);
        } else {
            // With no record and no ID (or no dictionaries), the sex selection is cleared as well.
            // Name and phone are cleared only when the earlier record filled them.
            if (!TextUtils.isEmpty(id) && hivCommonDataEntity != null) {
                // the sex is derived from the ID number; unmatched values keep the previous selection
                String sexValue = StringUtil.checkSex(id);
                for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                    if (entity.getName().equalsIgnoreCase(sexValue)) {
                        sexString = entity;
                        break;
                    }
                }
            } else {
                sexString = null;
            }
            if (userInfoModel != null) {
                hivInfoName.setText(null);
                hivInfoPhone.setText(null);
            }

            // Nation, marriage, profession, sample and education selections are reset whenever no
            // record is found.
            nationString = null;
            marryString = null;
            professionString = null;
            sampleString = null;
            educationString = null;
            // Set to null before message 3, so it takes the no-record branch and restores the
            // scanned name.
            userInfoModel = null;
            mHandler.sendEmptyMessage(3);
        }
    }
}
