/*
 * Collects a person's details for an HIV test record, then scans a QR code and submits the record
 * with the scanned content as the patient number. A valid ID number, typed or read from an ID card
 * photo by Baidu OCR, starts a chain through mHandler: message 2 asks the presenter whether the
 * number is a repeat, the repeat dialog or a clean answer sends message 1 to look up a stored
 * record, and onHivUserInfo fills the form and sends message 3 to apply pending OCR values. The
 * selector dictionaries are requested from the presenter until they arrive, and they must be
 * loaded before a selector opens or a stored or OCR value can be matched. The device location
 * fills the detection address and serves as a fallback for household and current address.
 * Presenter results come back through the HivBaseDetectionView callbacks, and a successful
 * submission closes the screen.
 */
package com.peldenia.pt.new_virus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.facePrint.utils.FileUtil;
import com.peldenia.pt.new_virus.adapter.DialogListAdapter;
import com.peldenia.pt.new_virus.bean.MyAddress;
import com.peldenia.pt.new_virus.location2.LocationUtils;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.CollectSourceInfo;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.new_virus.parameters.Address;
import com.peldenia.pt.new_virus.presenter.HivBaseDetectionPresenter;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.new_virus.view.HivBaseDetectionView;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.StringUtil;
import com.peldenia.pt.utils.StringUtils;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view: requests go out through hivBaseDetectionPresenter, and the
 * overridden callbacks below receive the answers and update the shared selection fields and form
 * views.
 */
public class HivBaseDetectionActivity extends BaseActionBarActivity implements HivBaseDetectionView {
    /**
     * Built with this activity as its view when the activity object is created, before onCreate;
     * no request is sent until onCreate has bound the views, so callbacks always find them set.
     */
    private HivBaseDetectionPresenter hivBaseDetectionPresenter = new HivBaseDetectionPresenter(this);
    /**
     * Kept so onDestroy can remove the location listener, and set to null there.
     */
    private LocationUtils locationUtil;

    @BindView(R.id.hiv_base_detection_back)
    ImageView hivBaseDetectionBack;
    @BindView(R.id.hiv_base_detection_title)
    RelativeLayout hivBaseDetectionTitle;

    @BindView(R.id.hiv_base_detection_scan)
    TextView hivBaseDetectionScan;

    @BindView(R.id.hiv_base_detection_scan_qr)
    TextView hivBaseDetectionScanQr;
    @BindView(R.id.hiv_base_detection_name)
    EditText hivBaseDetectionName;
    @BindView(R.id.hiv_base_detection_id)
    EditText hivBaseDetectionId;
    @BindView(R.id.hiv_base_detection_sex_title)
    TextView hivBaseDetectionSexTitle;
    @BindView(R.id.hiv_base_detection_sex_layout)
    RelativeLayout hivBaseDetectionSexLayout;
    @BindView(R.id.hiv_base_detection_nation_title)
    TextView hivBaseDetectionNationTitle;
    @BindView(R.id.hiv_base_detection_nation_layout)
    RelativeLayout hivBaseDetectionNationLayout;
    @BindView(R.id.hiv_base_detection_marry_title)
    TextView hivBaseDetectionMarryTitle;
    @BindView(R.id.hiv_base_detection_marry_layout)
    RelativeLayout hivBaseDetectionMarryLayout;
    @BindView(R.id.hiv_base_detection_profession_title)
    TextView hivBaseDetectionProfessionTitle;
    @BindView(R.id.hiv_base_detection_profession_layout)
    RelativeLayout hivBaseDetectionProfessionLayout;
    @BindView(R.id.hiv_base_detection_educational_title)
    TextView hivBaseDetectionEducationalTitle;
    @BindView(R.id.hiv_base_detection_educational_layout)
    RelativeLayout hivBaseDetectionEducationalLayout;
    @BindView(R.id.hiv_base_detection_sample_title)
    TextView hivBaseDetectionSampleTitle;
    @BindView(R.id.hiv_base_detection_sample_layout)
    RelativeLayout hivBaseDetectionSampleLayout;
    @BindView(R.id.hiv_base_detection_seri_title)
    TextView hivBaseDetectionSeriTitle;
    @BindView(R.id.hiv_base_detection_seri_layout)
    RelativeLayout hivBaseDetectionSeriLayout;
    @BindView(R.id.hiv_base_detection_seri_status)
    TextView hivBaseDetectionSeriStatus;
    @BindView(R.id.hiv_base_detection_seri_img)
    ImageView hivBaseDetectionSeriImg;


    @BindView(R.id.hiv_base_detection_phone)
    EditText hivBaseDetectionPhone;
    @BindView(R.id.hiv_base_detection_sex_status)
    TextView hivBaseDetectionSexStatus;
    @BindView(R.id.hiv_base_detection_nation_status)
    TextView hivBaseDetectionNationStatus;
    @BindView(R.id.hiv_base_detection_marry_status)
    TextView hivBaseDetectionMarryStatus;
    @BindView(R.id.hiv_base_detection_profession_status)
    TextView hivBaseDetectionProfessionStatus;
    @BindView(R.id.hiv_base_detection_educational_status)
    TextView hivBaseDetectionEducationalStatus;
    @BindView(R.id.hiv_base_detection_sample_status)
    TextView hivBaseDetectionSampleStatus;
    @BindView(R.id.hiv_base_detection_address)
    EditText hivBaseDetectionAddress;
    @BindView(R.id.hiv_base_detection_house_location)
    TextView hivBaseDetectionHouseLocation;
    @BindView(R.id.hiv_base_detection_house_address)
    EditText hivBaseDetectionHouseAddress;
    @BindView(R.id.hiv_base_detection_curr_add)
    TextView hivBaseDetectionCurrAdd;
    @BindView(R.id.hiv_base_detection_house_add)
    TextView hivBaseDetectionHouseAdd;
    @BindView(R.id.hiv_base_detection_curr_address)
    EditText hivBaseDetectionCurrAddress;
    @BindView(R.id.hiv_base_detection_educational_location)
    TextView hivBaseDetectionEducationalLocation;
    @BindView(R.id.hiv_base_detection_profession_location3)
    TextView hivBaseDetectionProfessionLocation3;

    @BindView(R.id.hiv_base_detection_house_layout)
    RelativeLayout hivBaseDetectionHouseLayout;
    @BindView(R.id.hiv_base_detection_lin_btn2)
    LinearLayout hivBaseDetectionLinBtn2;

    /**
     * Request code for the OCR camera; onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Adapter of the selector dialog opened last. Its click callback reads the chosen item from
     * this field, so opening another selector replaces it.
     */
    private DialogListAdapter listAdapter;
    /**
     * Stored record from the last lookup, or null when none was found. It is sent as the user's
     * basic info and decides which branch message 3 takes.
     */
    private UserInfoModel userInfoModel;
    /**
     * Last location read from UseData after a refresh. pushQuestion builds the request Address
     * from it; while no fix has completed (or the location failed) no Address is sent.
     */
    private MyAddress myAddress;
    /**
     * Location parts after the first, joined with '-'. Message 3 copies it into household and
     * current address only when no OCR address is pending and the household field is empty.
     */
    private String locationAddress;
    /**
     * Every location part plus the street address, with no separator. Shown in the detection
     * address field, whose text (this or what the user typed) is sent as the detection address.
     */
    private String detectAddress;
    /**
     * Last code stored by onErrorCode. showError appends it to its message, so an error shown
     * before any code arrives reads 0.
     */
    private int errorCode;

    /**
     * OCR results waiting for message 3. Sex, nation and address are reset once applied; the name
     * is kept until another ID number is entered.
     */
    private DictionaryDataEntity ocrSexString = null;
    private DictionaryDataEntity ocrNationString = null;
    /**
     * Name read from the card. While set, a new ID number clears the name field; message 3 without
     * a stored record writes it back.
     */
    private String ocrName = null;
    private String ocrAddress = null;

    /**
     * Selector dictionaries; null until onGetCommonData. While null, selectors only request them
     * again and neither record nor OCR values can be matched.
     */
    private HivCommonDataEntity hivCommonDataEntity = null;
    /**
     * Current selections. All six must be set before the QR scan opens or a submission is built.
     * Selector picks are copies of dictionary entries; record and OCR matches are the entries
     * themselves.
     */
    private DictionaryDataEntity sexString = null;
    private DictionaryDataEntity nationString = null;
    private DictionaryDataEntity marryString = null;
    private DictionaryDataEntity educationString = null;
    private DictionaryDataEntity professionString = null;
    private DictionaryDataEntity sampleString = null;
    /**
     * ID number used by message 2, the submission and sex derivation. The watcher, scanQrCode and
     * message 1 each overwrite it, the last two from the ID field.
     */
    private String id;
    /**
     * Name field text captured by scanQrCode and message 1; message 1 sends it with the lookup.
     */
    private String idName;
    /**
     * Last valid ID number the watcher acted on. Re-entering the same number, ignoring case,
     * starts no new lookup, e.g. a final x typed again as X.
     */
    private String editIdNumber;
    /**
     * Phone from the stored record, shown only as a hint. While it is set, validation passes with
     * the phone field empty. Each lookup clears it, so it is always the current person's.
     */
    private String baseUserPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before locationView and the watcher are set up, since their callbacks
        // write to bound views; initData then asks for serial info and dictionaries.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_base_detection);
        ButterKnife.bind(this);
        locationView();
        initIdCardWatcher();
        initData();
    }

    /**
     * 基类initview
     */
    @Override
    protected void initView() {
        super.initView();
    }

    private void initData() {
        // Both requests are asynchronous; the answers arrive in onSerialInfo and onGetCommonData.
        hivBaseDetectionPresenter.getUserGroupAndSerial();
        getCommonData();
    }

    private void getCommonData() {
        // Requests the dictionaries only while none are stored, so repeated calls from
        // selectorDeal do not fetch loaded data again.
        if (hivCommonDataEntity == null) {
            hivBaseDetectionPresenter.getCommonData();
        }
    }

    /**
     * Starts the lookup chain whenever the ID field holds a new valid number, whether typed by the
     * user or written by recIDCard.
     */
    private void initIdCardWatcher() {
        hivBaseDetectionId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("xxxxxx", "xxxxxx beforeTextChanged s  = " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("xxxxxx", "xxxxxx onTextChanged s  = " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that fails both ID checks, such as a number still being typed, does
                // nothing.
                if (!TextUtils.isEmpty(s) && (StringUtil.isIDCard(s.toString()) || StringUtil.isTestIDCard(s.toString()))) {
                    Log.d("xxxxxx", "xxxxxx afterTextChanged sendEmptyMessage");
                    if (editIdNumber == null || !editIdNumber.equalsIgnoreCase(s.toString())) {
                        // A card's name belongs to its own number: another number drops it.
                        if (ocrName != null) {
                            hivBaseDetectionName.setText(null);
                            ocrName = null;
                        }
                        editIdNumber = s.toString();
                        id = editIdNumber;
                        // Each new number queues its own message 2 after 500 ms. Earlier queued
                        // messages are not removed, and each sends whatever id holds when it runs.
                        mHandler.sendEmptyMessageDelayed(2, 500);
                    }
                }
            }
        });
    }

    /**
     * Asks LocationUtils for a location once; the callback may run later, after the user has
     * already started filling the form.
     */
    private void locationView() {
        locationUtil = LocationUtils.getInstance(this);
        locationUtil.refreshLocation(new LocationUtils.findLocationListen() {
            @Override
            public void onCompletion() {
                // Reads the location LocationUtils stored under this key; an empty result leaves
                // myAddress unusable and the address fields unchanged.
                myAddress = UseData.getData("MyAddress", MyAddress.class);
                if (!EmptyUtils.isEmpty(myAddress)) {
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
                    // Starts at index 1, so the first collected part is left out. With country X,
                    // province P, city C and locality L the list is [X, P, C, L] and this gives
                    // P-C-L; with no country, the province is the one dropped.
                    for (int i = 1; i < list.size(); i++) {
                        locationAddress = String.format("%s%s", locationAddress, list.get(i));
                        if (i < list.size() - 1) { //最后一项之后不加“-”
                            locationAddress = locationAddress + "-";
                        }
                    }
                    // The street address is added only after the hyphenated text is built, so it
                    // appears in detectAddress but not in locationAddress.
                    if (!EmptyUtils.isEmpty(myAddress.getAddress())) {
                        list.add(myAddress.getAddress());
                    }

                    detectAddress = "";
                    // Continuing the example with street address S, the parts are joined with no
                    // separator and detectAddress becomes XPCLS.
                    for (int i = 0; i < list.size(); i++) {
                        detectAddress = String.format("%s%s", detectAddress, list.get(i));
                    }
                    // Overwrites anything typed in the detection address field each time a
                    // location result completes.
                    hivBaseDetectionAddress.setText(detectAddress);
                }
            }

            @Override
            public void onError() {
                // Failure only shows a toast. myAddress and detectAddress keep their previous values.
                ToastUtils.makeText(HivBaseDetectionActivity.this, "定位获取失败，请重新打开应用");
            }
        });
    }

    @OnClick({R.id.hiv_base_detection_back, R.id.hiv_base_detection_scan, R.id.hiv_base_detection_seri_img, R.id.hiv_base_detection_marry_layout, R.id.hiv_base_detection_sex_layout,
            R.id.hiv_base_detection_nation_layout, R.id.hiv_base_detection_profession_layout, R.id.hiv_base_detection_educational_layout, R.id.hiv_base_detection_sample_layout, R.id.hiv_base_detection_scan_qr})
    public void onViewClicked(View view) {
        // Selector rows all go through selectorDeal with their own layout id, which picks the
        // dictionary and the field that receives the choice.
        switch (view.getId()) {
            case R.id.hiv_base_detection_back:
                finish();
                break;

            case R.id.hiv_base_detection_scan_qr:
                // scanQrCode validates the whole form first; the scanner opens only if every check
                // passes.
                scanQrCode();
                break;

            case R.id.hiv_base_detection_scan:
                scanIdCard();
                break;
            case R.id.hiv_base_detection_seri_img:
                // Asks the presenter again; the serial number is shown when onSerialInfo answers.
                hivBaseDetectionPresenter.getUserGroupAndSerial();
                ToastUtils.makeText(this, "正在获取");
                break;

            case R.id.hiv_base_detection_marry_layout:
                selectorDeal(R.id.hiv_base_detection_marry_layout);
                break;

            case R.id.hiv_base_detection_sex_layout:
                selectorDeal(R.id.hiv_base_detection_sex_layout);
                break;

            case R.id.hiv_base_detection_nation_layout:
                selectorDeal(R.id.hiv_base_detection_nation_layout);
                break;

            case R.id.hiv_base_detection_profession_layout:
                selectorDeal(R.id.hiv_base_detection_profession_layout);
                break;

            case R.id.hiv_base_detection_educational_layout:
                selectorDeal(R.id.hiv_base_detection_educational_layout);
                break;

            case R.id.hiv_base_detection_sample_layout:
                selectorDeal(R.id.hiv_base_detection_sample_layout);
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with its own toast: name,
     * phone, ID number, detection address, the six selections, then household and current address.
     * The QR scanner opens only when all of them pass.
     */
    private void scanQrCode() {
        //身份证号码
        id = hivBaseDetectionId.getText().toString();
        //名字
        idName = hivBaseDetectionName.getText().toString();
        boolean isAllCorrect = false;
        if (hivBaseDetectionName.getText().toString().equals("")) {
            Toast toast = Toast.makeText(HivBaseDetectionActivity.this, "请输入姓名", Toast.LENGTH_SHORT);
            // The instanceof test holds for any toast makeText returns, so the toast is shown
            // through VdsAgent.showToast; the same pattern is used for the other Toast and
            // AlertDialog.Builder displays below.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            //手机号码
            if ((StringUtil.isNumeric(hivBaseDetectionPhone.getText().toString()) && StringUtil.isPhone(hivBaseDetectionPhone.getText().toString())) || !StringUtils.isEmpty(baseUserPhone)) {

                if (!(StringUtil.isIDCard(hivBaseDetectionId.getText().toString())) && !(StringUtil.isTestIDCard(hivBaseDetectionId.getText().toString()))) {
                    Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_idCard), Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else if (EmptyUtils.isEmpty(hivBaseDetectionAddress.getText().toString())) {
                    Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else if (sexString == null) {
                    ToastUtils.makeText(this, "请选择性别");
                } else if (educationString == null) {
                    ToastUtils.makeText(this, "请选择文化程度");
                } else if (marryString == null) {
                    ToastUtils.makeText(this, "请选择婚姻状况");
                } else if (professionString == null) {
                    ToastUtils.makeText(this, "请选择职业");
                } else if (nationString == null) {
                    ToastUtils.makeText(this, "请选择民族");
                } else if (sampleString == null) {
                    ToastUtils.makeText(this, "请选择样本来源");
                } else if (EmptyUtils.isEmpty(hivBaseDetectionHouseAddress.getText().toString())) {
                    Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else if (EmptyUtils.isEmpty(hivBaseDetectionCurrAddress.getText().toString())) {
                    Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    isAllCorrect = true;
                }
            } else {
                // A phone that fails the checks while no stored phone exists is wiped before the
                // toast, so the user retypes it.
                hivBaseDetectionPhone.setText("");
                Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_error_phone), Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }

        if (isAllCorrect) {
            // When the field holds no valid phone but a stored one exists, the stored phone is
            // copied in so the submission carries it. Example: field empty, stored phone set, and
            // the field takes the stored phone.
            if (!StringUtil.isPhone(hivBaseDetectionPhone.getText().toString()) && !StringUtils.isEmpty(baseUserPhone)) {
                hivBaseDetectionPhone.setText(baseUserPhone);
            }
            initScanQr();
        }
    }

    /**
     * 打开二维码扫描（这里将识别工作全程交给第三方）
     */
    private void initScanQr() {

        // Only a successful scan calls back here; the decoded content is passed straight to
        // pushQuestion as the patient number.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))
                .setShowDes(false)
                .setShowLight(true)
                .setShowTitle(true)
                .setShowAlbum(true)
                .setCornerColor(getResources().getColor(R.color.theme_color))
                .setLineColor(Color.WHITE)
                .setLineSpeed(2000)
                .setScanType(QrConfig.TYPE_QRCODE)
                .setScanViewType(1)
                .setCustombarcodeformat(25)
                .setPlaySound(true)
                .setNeedCrop(true)
                .setIsOnlyCenter(true)
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))
                .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setScreenOrientation(1)
                .setDoubleEngine(false)
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))
                .setLooperScan(false)
                .setLooperWaitTime(5 * 1000)
                .setScanLineStyle(1)
                .setAutoLight(false)
                .setShowVibrator(false)
                .create();

        //订阅监听函数
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                //设置接收解析到的二维码
                Log.e("----------------", "onScanSuccess: " + result.content);
                pushQuestion(result.content);
            }
        });

    }

    private void selectorDeal(int layoutId) {
        // Without dictionaries the tap only shows a loading toast and requests them again; the
        // user has to tap once more after onGetCommonData.
        if (hivCommonDataEntity == null) {
            ToastUtils.makeText(this, "正在加载数据");
            getCommonData();
        } else {
            if (R.id.hiv_base_detection_sex_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getSexSelected());
            }
            if (R.id.hiv_base_detection_nation_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getNationSelected());
            }
            if (R.id.hiv_base_detection_marry_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getMarriageSelected());
            }
            if (R.id.hiv_base_detection_educational_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getEduSelected());
            }
            if (R.id.hiv_base_detection_profession_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getProfessionSelected());
            }
            if (R.id.hiv_base_detection_sample_layout == layoutId) {
                showDialogAdapter(layoutId, hivCommonDataEntity.getSampleSelected());
            }
        }
    }

    /**
     * With no token, only token initialisation runs and the camera does not open, so the user must
     * tap again after it succeeds. With a token, the camera opens for the card front and saves the
     * photo to FileUtil's save file.
     */
    private void scanIdCard() {
        // 拍照识别身份证需要有效的token
        AccessToken accessToken = OCR.getInstance().getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
            // 没有可用的token时先初始化OCR
            OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken result) {
                    String token = result.getAccessToken();
                    displayToastTip("accesstoken->" + token);
                }

                @Override
                public void onError(OCRError error) {
                    displayToastTip(error.getMessage());
                }
            }, getApplicationContext());

        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance().getLicense());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
            // The result comes back to onActivityResult under REQUEST_CODE_CAMERA.
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    private void displayToastTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the photo from the same save-file path the camera was given, and picks the card
        // side from the content type the camera returns.
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (null != data) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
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

    }

    /**
     * Runs OCR on the photo. ID number and name go straight into the form; sex, nation and address
     * are only stored and wait for message 3, which comes after the lookup the new ID number
     * triggers.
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
                    if (null != idnumberWord) {
                        final String idnumber = idnumberWord.getWords();
                        // Setting the ID text fires the watcher at once, which may clear the name
                        // field and ocrName of an earlier card; the new name is therefore written
                        // after this line.
                        hivBaseDetectionId.setText(idnumber);
                    }
                    if (null != nameWord) {
                        ocrName = nameWord.getWords();
                        hivBaseDetectionName.setText(ocrName);
                    }

                    Word gengderWord = result.getGender();
                    // Matched only when dictionaries are loaded; the OCR sex must equal an entry
                    // name ignoring case, and with no match ocrSexString keeps its earlier value.
                    if (null != gengderWord && (hivCommonDataEntity != null)) {
                        String sexValue = gengderWord.getWords();
                        for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                            if (entity.getName().equalsIgnoreCase(sexValue)) {
                                ocrSexString = entity;
                                break;
                            }
                        }


                    }

                    Word ethnicWord = result.getEthnic();
                    if (null != ethnicWord && (hivCommonDataEntity != null)) {
                        String ethnicValue = ethnicWord.getWords();
                        for (DictionaryDataEntity entity : hivCommonDataEntity.getNationSelected()) {
                            // Nation uses a substring test instead: OCR value A matches an entry
                            // named AB, and the first such entry in list order wins.
                            if (entity.getName().contains(ethnicValue)) {
                                ocrNationString = entity;
                                break;
                            }
                        }

                    }
                    Word addressWord = result.getAddress();
                    if (null != addressWord) {
                        // Stored even without dictionaries; message 3 writes it to both household
                        // and current address.
                        ocrAddress = addressWord.getWords();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.makeText(HivBaseDetectionActivity.this, "身份证识别失败，请重新拍摄");
            }

        });
    }

    /**
     * Rechecks the six selections and the two address fields, since they can change while the
     * scanner is open; name, phone and ID are not checked again here. Then builds the request with
     * the scanned content as patient number.
     */
    private void pushQuestion(String result) {
        boolean isAllCorrect = false;
        if (sexString == null) {
            ToastUtils.makeText(this, "请选择性别");
        } else if (educationString == null) {
            ToastUtils.makeText(this, "请选择文化程度");
        } else if (marryString == null) {
            ToastUtils.makeText(this, "请选择婚姻状况");
        } else if (professionString == null) {
            ToastUtils.makeText(this, "请选择职业");
        } else if (nationString == null) {
            ToastUtils.makeText(this, "请选择民族");
        } else if (sampleString == null) {
            ToastUtils.makeText(this, "请选择样本来源");
        } else if (EmptyUtils.isEmpty(hivBaseDetectionHouseAddress.getText().toString())) {
            Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else if (EmptyUtils.isEmpty(hivBaseDetectionCurrAddress.getText().toString())) {
            Toast toast = Toast.makeText(HivBaseDetectionActivity.this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            isAllCorrect = true;
        }

        if (isAllCorrect) {
            // Sent as an empty questionnaire.
            HashMap<String, Object> questMap = new HashMap<>();
            HivInfoRequest hivInfoRequest = new HivInfoRequest();
            hivInfoRequest.setName(hivBaseDetectionName.getText().toString());
            // Uses the id field rather than the ID text box; scanQrCode copied the box into it
            // just before the scan.
            hivInfoRequest.setIdCardNo(id);
            hivInfoRequest.setPhone(hivBaseDetectionPhone.getText().toString());
            hivInfoRequest.setSex(sexString.getCode());
            hivInfoRequest.setBirth("");
            hivInfoRequest.setReagentType("hiv");
            hivInfoRequest.setHospitalId("");
            hivInfoRequest.setPatientNo(result);
            hivInfoRequest.setQuestionnaire(questMap);
            hivInfoRequest.setDetectionUserEducation(educationString.getCode());
            hivInfoRequest.setDetectionUserMarital(marryString.getCode());
            hivInfoRequest.setDetectionUserProfession(professionString.getCode());
            hivInfoRequest.setDetectionUserNation(nationString.getCode());

            hivInfoRequest.setHouseholdAddr(hivBaseDetectionHouseAddress.getText().toString());
            hivInfoRequest.setCurrentAddr(hivBaseDetectionCurrAddress.getText().toString());
            // The sample source carries both code and name; for a free-text sample the name is
            // what the user typed.
            hivInfoRequest.setCollectSourceInfo(new CollectSourceInfo(sampleString.getCode(), sampleString.getName()));
            hivInfoRequest.setUserBasicInfo(userInfoModel);
            hivInfoRequest.setDetectionAddr(hivBaseDetectionAddress.getText().toString());
            // Place names and coordinates come from myAddress as it stands at submission time.
            hivInfoRequest.setAddr(myAddress == null ? null : new Address(myAddress.getCountry(), myAddress.getCountryCode(), myAddress.getProvince(), myAddress.getCity(), myAddress.getLocality(), "000000", myAddress.getLo(), myAddress.getLa()));
            // On success the presenter answers through onPushQuestion.
            hivBaseDetectionPresenter.pushQuestion(hivInfoRequest, result);
        }
    }

    /**
     * Created on the main thread with its looper, so the messages run on the UI thread in the
     * order sent. 1 looks up the stored record, 2 checks for a repeat, 3 applies pending OCR
     * values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Takes ID and name from the form when the message runs, so edits made while
                    // the repeat dialog was open are included.
                    UserInfoReq userInfoReq = new UserInfoReq();
                    id = hivBaseDetectionId.getText().toString();
                    idName = hivBaseDetectionName.getText().toString();
                    userInfoReq.setIdCard(id);
                    userInfoReq.setName(idName);
                    hivBaseDetectionPresenter.getHivUserInfo(userInfoReq);
                    break;


                case 2:
                    CheckRepeatReq checkRepeatReq = new CheckRepeatReq();
                    checkRepeatReq.setIdCard(id);
                    hivBaseDetectionPresenter.checkRepeat(checkRepeatReq);
                    break;
/*用身份证识别结果更新性别、民族、详细地址*/
                case 3:
                    // With a stored record, OCR values apply only if the record's ID number equals
                    // the last number the watcher accepted, ignoring case; otherwise they are
                    // discarded below.
                    boolean isOcr = false;
                    if (userInfoModel != null) {
                        if (editIdNumber.equalsIgnoreCase(userInfoModel.getIdCardNo())) {
                            isOcr = true;
                        }
                        if (isOcr) {
                            if (ocrSexString != null) {
                                sexString = ocrSexString;
                                hivBaseDetectionSexStatus.setText(sexString == null ? null : sexString.getName());
                            }
                            if (ocrNationString != null) {
                                nationString = ocrNationString;
                                hivBaseDetectionNationStatus.setText(nationString.getName());
                            }

                            // An OCR address replaces the record's addresses; the location
                            // fallback is used only when the household field is still empty.
                            if (ocrAddress != null) {
                                hivBaseDetectionHouseAddress.setText(ocrAddress);
                                hivBaseDetectionCurrAddress.setText(ocrAddress);
                            } else if (EmptyUtils.isEmpty(hivBaseDetectionHouseAddress.getText().toString()) && !TextUtils.isEmpty(locationAddress)) {
                                hivBaseDetectionHouseAddress.setText(locationAddress);
                                hivBaseDetectionCurrAddress.setText(locationAddress);
                            }
                        }
                    } else {
                        // Without a record, OCR values apply as long as an ID number was entered.
                        // The OCR name is restored too, since a failed lookup may have cleared the
                        // name field.
                        if (!TextUtils.isEmpty(id)) {
                            if (ocrName != null) {
                                hivBaseDetectionName.setText(ocrName);
                            }
                            if (ocrSexString != null) {
                                sexString = ocrSexString;
                                hivBaseDetectionSexStatus.setText(sexString == null ? null : sexString.getName());
                            }
                            if (ocrNationString != null) {
                                nationString = ocrNationString;
                                hivBaseDetectionNationStatus.setText(nationString.getName());
                            }

                            if (ocrAddress != null) {
                                hivBaseDetectionHouseAddress.setText(ocrAddress);
                                hivBaseDetectionCurrAddress.setText(ocrAddress);
                            } else if (EmptyUtils.isEmpty(hivBaseDetectionHouseAddress.getText().toString()) && !TextUtils.isEmpty(locationAddress)) {
                                hivBaseDetectionHouseAddress.setText(locationAddress);
                                hivBaseDetectionCurrAddress.setText(locationAddress);
                            }
                        }
                    }
                    // Cleared so a later message 3 does not apply them again. ocrName is kept until
                    // another ID number is entered.
                    ocrSexString = null;
                    ocrNationString = null;
                    ocrAddress = null;
                    break;
            }
        }
    };

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks on touch down only, before normal dispatch, so the touch still reaches its target
        // after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Edges count as outside: with left 100 and width 200, x must be strictly between
     * 100 and 300.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void showError(String msg) {
        // The code shown is whatever onErrorCode stored last, which may belong to an earlier
        // error.
        String errorMsg = " errorCode:" + errorCode;
        Toast toast = Toast.makeText(this, msg + errorMsg, Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // Only stores the code; the message appears when the presenter calls showError.
        errorCode = model.getCode();
        Log.e(TAG, "errorCode: " + model.getCode());
    }

    /**
     * 基类mycontentview
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so a late location callback no longer writes to this activity's
        // views.
        if (!EmptyUtils.isEmpty(locationUtil)) {
            locationUtil.removeLocationUpdatesListener();
        }

        locationUtil = null;
    }

    @Override
    public void onCheckRepeat(CheckRepeatBody result, String patientNo) {
        // A repeat asks the user: continue runs the lookup (message 1), give up skips it and only
        // applies pending OCR values (message 3). No repeat goes straight to the lookup.
        if (result.isRepeat()) {
            String repeatMsg = result.getRepeatMsg() == null ? "" : result.getRepeatMsg();
            String previousMsg = result.getPreviousMsg() == null ? "" : result.getPreviousMsg();
            String otherTip = result.getOtherTips() == null ? "" : result.getOtherTips();
            // Lengths of missing parts count as 0, matching the empty strings they become in the
            // message.
            int previousLen = result.getPreviousMsg() == null ? 0 : result.getPreviousMsg().length();
            int otherLen = result.getOtherTips() == null ? 0 : result.getOtherTips().length();

            // Example: repeat text AB, previous text CDE and tips FG give ABCDEFG followed by the
            // question; CDE spans 2 to 5 in red and FG spans 5 to 7 in blue.
            SpannableString spannableString = new SpannableString(repeatMsg + previousMsg + otherTip + "是否继续检测？");
            if (previousMsg != null && previousMsg.length() > 0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                        repeatMsg.length(), (repeatMsg.length() + previousLen), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (otherTip != null && otherTip.length() > 0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                        (repeatMsg.length() + previousLen), (repeatMsg.length() + previousLen + otherLen), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(spannableString)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            mHandler.sendEmptyMessage(1);
                        }
                    }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            mHandler.sendEmptyMessage(3);
                        }
                    });
            if(!(builder instanceof AlertDialog.Builder)){
                builder.show();
            }else{
                VdsAgent.showAlertDialogBuilder(builder);
            }
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSerialInfo(String serialno, String serialname) {
        // Answers getUserGroupAndSerial from initData or the refresh icon; only the serial number
        // is shown.
        ToastUtils.makeText(HivBaseDetectionActivity.this, "刷新成功");
        hivBaseDetectionSeriStatus.setText(serialno);
    }

    @Override
    public void onPushQuestion(String result, String detectionId) {
        // Called only after a successful submission; the screen closes and the form is discarded.
        ToastUtils.makeText(HivBaseDetectionActivity.this, "提交成功");
        finish();
    }

    @Override
    public void onGetCommonData(HivCommonDataEntity result) {
        // Later selectors, OCR matches and record matches read this.
        hivCommonDataEntity = result;
    }


    @Override
    public void onHivUserInfo(List<UserInfoModel> result) {
        baseUserPhone = null;
        hivBaseDetectionPhone.setHint(null);
        if (!(result == null || result.size() == 0 || result.get(0) == null)) {
            userInfoModel = result.get(0);
            // The stored phone becomes a hint only when nothing is typed; a typed phone takes
            // precedence and no hint is set.
            if (userInfoModel.getPhone() != null && StringUtils.isEmpty(hivBaseDetectionPhone.getText().toString())) {
                baseUserPhone = userInfoModel.getPhone();
                hivBaseDetectionPhone.setHint(baseUserPhone);
            }
            if (userInfoModel.getName() != null) {
                hivBaseDetectionName.setText(userInfoModel.getName());
            }
            // Entries are matched by name ignoring case. A field with no match keeps its earlier
            // selection; without the dictionaries (not loaded yet, or failed) none is matched.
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
            // The sample source has no record field, so it keeps whatever the user picked before.
            hivBaseDetectionSexStatus.setText(sexString == null ? null : sexString.getName());
            hivBaseDetectionNationStatus.setText(nationString == null ? null : nationString.getName());
            hivBaseDetectionMarryStatus.setText(marryString == null ? null : marryString.getName());
            hivBaseDetectionProfessionStatus.setText(professionString == null ? null : professionString.getName());
            hivBaseDetectionEducationalStatus.setText(educationString == null ? null : educationString.getName());
            hivBaseDetectionSampleStatus.setText(sampleString == null ? null : sampleString.getName());

            // Record addresses overwrite both fields, possibly with null; message 3 may then
            // replace them with OCR or location text.
            hivBaseDetectionHouseAddress.setText(userInfoModel.getHouseholdAddr());
            hivBaseDetectionCurrAddress.setText(userInfoModel.getCurrentAddr());

            mHandler.sendEmptyMessage(3);
        } else {
            if (!TextUtils.isEmpty(id) && hivCommonDataEntity != null) {
                // With no record, sex is derived from the ID number and matched against the sex
                // dictionary. Every other field is cleared, name and phone only when they came
                // from the earlier record.
                String sexValue = StringUtil.checkSex(id);
                for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                    if (entity.getName().equalsIgnoreCase(sexValue)) {
                        sexString = entity;
                        break;
                    }
                }
                hivBaseDetectionSexStatus.setText(sexString == null ? null : sexString.getName());
            } else {
                sexString = null;
                hivBaseDetectionSexStatus.setText(null);
            }
            if (userInfoModel != null) {
                hivBaseDetectionName.setText(null);
                hivBaseDetectionPhone.setText(null);
            }

            nationString = null;
            hivBaseDetectionNationStatus.setText(null);

            marryString = null;
            hivBaseDetectionMarryStatus.setText(null);

            professionString = null;
            hivBaseDetectionProfessionStatus.setText(null);

            sampleString = null;
            hivBaseDetectionSampleStatus.setText(null);

            educationString = null;
            hivBaseDetectionEducationalStatus.setText(null);

            hivBaseDetectionHouseAddress.setText(null);
            hivBaseDetectionCurrAddress.setText(null);
            // Cleared last, so message 3 takes its no-record branch.
            userInfoModel = null;

            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Lists one dictionary. A pick is stored as a new entity with the same name and code and shown
     * in the matching status text.
     */
    public void showDialogAdapter(int layoutid, List<DictionaryDataEntity> datas) {
        listAdapter = new DialogListAdapter(this, datas);
        listAdapter.notifyDataSetChanged();
        AlertDialog.Builder adapterBuilder = new AlertDialog.Builder(this);
        adapterBuilder.setTitle("请选择");

        //设置参数
        adapterBuilder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                DictionaryDataEntity selectedEntity = (DictionaryDataEntity) listAdapter.getItem(which);
                if (layoutid == R.id.hiv_base_detection_sex_layout) {
                    sexString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivBaseDetectionSexStatus.setText(sexString.getName());
                } else if (layoutid == R.id.hiv_base_detection_nation_layout) {
                    nationString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivBaseDetectionNationStatus.setText(nationString.getName());
                } else if (layoutid == R.id.hiv_base_detection_marry_layout) {
                    marryString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivBaseDetectionMarryStatus.setText(marryString.getName());
                } else if (layoutid == R.id.hiv_base_detection_educational_layout) {
                    educationString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivBaseDetectionEducationalStatus.setText(educationString.getName());
                } else if (layoutid == R.id.hiv_base_detection_profession_layout) {
                    professionString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivBaseDetectionProfessionStatus.setText(professionString.getName());
                } else if (layoutid == R.id.hiv_base_detection_sample_layout) {
                    // Options whose name contains 请注明 ask for free text; the selection is stored
                    // only when that dialog accepts the text.
                    if (selectedEntity.getName().contains("请注明")) {
                        showSampleEditDialog(selectedEntity.getCode());
                    } else {
                        sampleString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                        hivBaseDetectionSampleStatus.setText(sampleString.getName());
                    }
                }
            }
        });
        // Cancel leaves the current selection unchanged.
        adapterBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
            }
        });
        if(!(adapterBuilder instanceof AlertDialog.Builder)){
            adapterBuilder.show();
        }else{
            VdsAgent.showAlertDialogBuilder(adapterBuilder);
        }
    }

    /**
     * The typed text becomes the sample name under the chosen option's code. Text that is empty or
     * starts with a space is rejected and clears any earlier sample choice: " abc" fails, "abc "
     * passes.
     */
    public void showSampleEditDialog(String entityCode) {
        View layout = LayoutInflater.from(this).inflate(R.layout.hiv_dialog_edit_view, null);
        final EditText dialogEditText = layout.findViewById(R.id.name_edit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入样本来源")
                .setView(layout).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        String text = dialogEditText.getText().toString();
                        if (text.length() > 0 && !text.substring(0, 1).equals(" ")) {
                            sampleString = new DictionaryDataEntity(text, entityCode);
                            hivBaseDetectionSampleStatus.setText(sampleString.getName());
                        } else {
                            showToast("填写信息不能为空哦！", Toast.LENGTH_SHORT);
                            sampleString = null;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                });

        if(!(builder instanceof AlertDialog.Builder)){
            builder.show();
        }else{
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }

}
