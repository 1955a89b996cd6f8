/*
 * Android screen that starts IoT detection. It lets the user pick one of two test types, saved in
 * ACache under "test_status" as "hiv" or "xg", and shows or hides the HIV entry points from the
 * logged-in user's flags. Taps go to other screens after Bluetooth, network and login checks.
 * MsgOPenBluetooth events from EventBus drive a popup; when the popup closes, the session status
 * is queried with the sessionId stored in a private file. That reply either offers to continue the
 * test (showPop) or wipes all stored test state (deleteData), which empties the same files
 * onWindowFocusChanged reads.
 */
package com.peldenia.pt.new_virus;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.constant.InterfaceUrl;
import com.peldenia.pt.new_virus.bean.BluetoothBean;
import com.peldenia.pt.new_virus.bean.DataOverBean;
import com.peldenia.pt.new_virus.eventbus.MsgOPenBluetooth;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.new_virus.utils.view.PopWindowUtils;
import com.peldenia.pt.ui.login2.LoginActivity;
import com.peldenia.pt.ui.visit.OfflineDectectionModeActivity;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.utils.NetworkUtil;

import dt.peldenia.com.basemodule.manager.TokenMannger;
import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;
import dt.peldenia.com.basemodule.util.ToastUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 物联网界面
 */
public class InternetOfThingsActivity extends BaseTextActionBarActivity implements EasyPermissions.PermissionCallbacks {


    private static final int RC_SET_PERM = 0x25;

    @BindView(R.id.tv_look)
    TextView tvLook;//查看
    @BindView(R.id.test_hiv)
    LinearLayout testHiv;//hiv2.0
    @BindView(R.id.test_hiv_text)
    TextView testHivText;//text
    @BindView(R.id.test_hiv_view)
    View testHivView;//下横线
    @BindView(R.id.test_virus)
    LinearLayout testVirus;//掌上平检测
    @BindView(R.id.test_virus_text)
    TextView testVirusText;//text

    @BindView(R.id.test_virus_view)
    View testVirusView;//下横线
    @BindView(R.id.tv_my_test)
    TextView tvMyTest;//开始检测
    @BindView(R.id.tv_hiv_test)
    TextView tvHivTest;//开始检测
    @BindView(R.id.tv_hiv_base_detection)
    TextView tvHivBaseDetection;//hiv检测 现场检测点
    @BindView(R.id.tv_hiv_test_ex)
    TextView testExHivTestText;//hiv检测实验室检测（用户不显示）
    @BindView(R.id.test_img)
    GifImageView testImg;// 切换图片


    /**
     * Reloaded from the "sessionId" private file on every window focus change; the status queries
     * take their session id as a parameter instead of reading this field.
     */
    private String sessionId;

    /**
     * Assigned at the end of onCreate from BluetoothAdapter.getDefaultAdapter(), which the
     * platform returns as null when the device has no Bluetooth; the click handlers read it.
     */
    BluetoothAdapter bluetoothAdapter;

    /**
     * Only ever set to true, by onWindowFocusChanged or onStop, so the stored-phone check there
     * runs at most once per activity instance.
     */
    private boolean open = false;
    TextView tv_test;


    /**
     * True between onResume and onPause; postgetDataOverBlueTooth starts the next screen only
     * while this is true, so a late reply does not open screens behind another app.
     */
    private boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_of_things);
        ButterKnife.bind(this);
        initBar();
        // Registration lets onEventMainThread receive MsgOPenBluetooth posts; onDestroy
        // unregisters, so events stop once the activity is gone.
        EventBus.getDefault().register(this);
        tv_test = (TextView) findViewById(R.id.tv_test);
        // The listener runs only on a click, after onCreate has assigned bluetoothAdapter. With
        // Bluetooth off it shows the turn-on dialog; otherwise it opens ConnectBluetoothActivity.
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!bluetoothAdapter.isEnabled()) {
                    showOpenBlueTooth();
                } else {

                    startActivity(new Intent(InternetOfThingsActivity.this, ConnectBluetoothActivity.class));
                }
            }
        });
        // Request code 1; the system result comes back through onRequestPermissionsResult, which
        // hands it to EasyPermissions so that onPermissionsGranted or onPermissionsDenied is
        // called.
        EasyPermissions.requestPermissions(this, "接下来需要获取定位权限", R.string.yes, R.string.no, 1,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE});


        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Matches the HIV tab, which the layout is assumed to show as selected; the tab clicks in
        // onClick overwrite this key with "hiv" or "xg".
        ACache.get(this).put("test_status", "hiv");
    }

    @Override
    protected View setMyContentView() {
        // The layout is set directly with setContentView in onCreate, so the base class gets no
        // view from here.
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding EasyPermissions never calls the granted or denied callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 0:
                Log.e("已经获取权限11", "仅仅");
                break;
            case 1:
                Log.e("已经获取权限22", "仅仅");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        StringBuffer sb = new StringBuffer();
        for (String perm : perms) {
            sb.append(perm);
            sb.append("\n");
        }
        sb.replace(sb.length() - 2, sb.length(), "");
        switch (requestCode) {

            default:
                break;
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Cached user info is used at once. Otherwise it is fetched asynchronously: an error only
        // shows a "not logged in" toast and leaves the entries as the layout has them, and success
        // runs refreshData.
        GetLoginUserInfo.UserInfo userInfo = GetLoginUserInfo.getUserInfo();
        if (userInfo == null) {
            GetLoginUserInfo.requestLoginUserInfo(new GetLoginUserInfo.getUserInfolisten() {
                @Override
                public void onErr() {
                    //未登录
                    ToastUtils.makeTextOnceShow(InternetOfThingsActivity.this, "用户未登录");
                }

                @Override
                public void onComplete(GetLoginUserInfo.UserInfo userInfo) {
                    refreshData(userInfo);
                }
            });
        } else {
            refreshData(userInfo);
        }
    }

    /**
     * @param userInfo
     * @return boolean 是否为CDC用户
     */
    private boolean refreshData(GetLoginUserInfo.UserInfo userInfo) {
        // The CDC flag is checked before the laboratory flag. With isCDCUser "1", both tvHivTest
        // and the lab entry become visible and true is returned. With CDC "0" and laboratory "1",
        // only tvHivTest shows. With both "0", both are hidden. A null laboratory flag skips all
        // of this.
        boolean isCdcUser = false;
        // The on-site detection entry stays only when getIsSerialNumberUser is "1", compared
        // case-insensitively, whether the user info was cached or has just arrived.
        if (!"1".equalsIgnoreCase(userInfo.getIsSerialNumberUser())) {
            tvHivBaseDetection.setVisibility(View.GONE);
        }
        //登录后显示的界面显示
        if (userInfo.getIsLaboratoryUser() != null) {
            if (userInfo.getIsCDCUser().equalsIgnoreCase("1")) {
                tvHivTest.setVisibility(View.VISIBLE);//开始检测 hiv检测
                testExHivTestText.setVisibility(View.VISIBLE);
                isCdcUser = true;
            } else if (userInfo.getIsLaboratoryUser().equalsIgnoreCase("1")) {
                tvHivTest.setVisibility(View.VISIBLE);
                testExHivTestText.setVisibility(View.GONE);
            } else {
                tvHivTest.setVisibility(View.GONE);
                testExHivTestText.setVisibility(View.GONE);
            }
        }
        return isCdcUser;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so that a status reply arriving while the screen is paused does not launch
        // a test screen.
        isForeground = false;
    }

    private void initBar() {
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_detection_home_title));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The offline menu opens its screen with no Bluetooth, network or login check.
        bar.setMenu("离线检测", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InternetOfThingsActivity.this, OfflineDectectionModeActivity.class));
            }
        });
    }

    @OnClick({R.id.tv_look, R.id.test_hiv, R.id.tv_my_test, R.id.tv_hiv_test, R.id.test_virus, R.id.tv_hiv_test_ex, R.id.tv_hiv_base_detection})
    public void onClick(View view) {
        // The ACache key "test_status" records the selected test type.
        final ACache mCache = ACache.get(this);
        switch (view.getId()) {

            case R.id.tv_look://查看
                startActivity(new Intent(InternetOfThingsActivity.this, HistoryTestActivity.class));
                break;


            // The selected tab gets the theme color and a visible underline. The other tab turns
            // gray and its underline goes INVISIBLE, which keeps its space, so the tabs do not
            // shift.
            case R.id.test_hiv://hiv2.0
                testVirusText.setTextColor(getResources().getColor(R.color.gray_9));
                testVirusView.setVisibility(View.INVISIBLE);
                testHivText.setTextColor(getResources().getColor(R.color.theme_color));
                testHivView.setVisibility(View.VISIBLE);
                testImg.setImageResource(R.mipmap.new_virus_test);
                mCache.put("test_status", "hiv");
                break;
            case R.id.test_virus://掌上平检测
                testVirusText.setTextColor(getResources().getColor(R.color.theme_color));
                testVirusView.setVisibility(View.VISIBLE);
                testHivText.setTextColor(getResources().getColor(R.color.gray_9));
                testHivView.setVisibility(View.INVISIBLE);
                testImg.setImageResource(R.mipmap.virus_test_img);
                mCache.put("test_status", "xg");
                break;

            case R.id.tv_my_test://开始检测（用户）

                Log.e("蓝牙状态", bluetoothAdapter.isEnabled() + "");
                // With Bluetooth off, this tap only asks the adapter to enable, which happens
                // asynchronously. The user has to tap again once Bluetooth is on to reach the
                // network and login checks.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();

                } else {

                    if (!NetworkUtil.isNetWorkAvailable(this)) {
                        showToast(getString(R.string.network_not_available_msg), Toast.LENGTH_SHORT);
                        return;
                    }
                    //检查登录状态：手机号不是11位时重新登录
                    if (!EmptyUtils.isEmpty(TokenMannger.getInstance(getApplicationContext()).getPhone()) &&
                            TokenMannger.getInstance(getApplicationContext()).getPhone().length() != 11) {
                        startActivity(new Intent(InternetOfThingsActivity.this, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(InternetOfThingsActivity.this, HivInfoActivity.class);
                        // Only this user path sets isVideo to true; the platform-user entry below
                        // starts the same activity without the extra.
                        intent.putExtra("isVideo", true);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.tv_hiv_test://开始检测（平台用户）
                // Each platform entry checks the network first; when it is down, the entry shows a
                // toast and returns before any screen starts.
                if (!NetworkUtil.isNetWorkAvailable(this)) {
                    showToast(getString(R.string.network_not_available_msg), Toast.LENGTH_SHORT);
                    return;
                }
                startActivity(new Intent(InternetOfThingsActivity.this, HivInfoActivity.class));
                break;

            case R.id.tv_hiv_base_detection://hiv 现场检测点（平台用户）
                if (!NetworkUtil.isNetWorkAvailable(this)) {
                    showToast(getString(R.string.network_not_available_msg), Toast.LENGTH_SHORT);
                    return;
                }
                startActivity(new Intent(InternetOfThingsActivity.this, HivBaseDetectionActivity.class));
                break;
            case R.id.tv_hiv_test_ex://hiv 实验室检测点（CDC用户）
                if (!NetworkUtil.isNetWorkAvailable(this)) {
                    showToast(getString(R.string.network_not_available_msg), Toast.LENGTH_SHORT);
                    return;
                }
                startActivity(new Intent(InternetOfThingsActivity.this, HivInfoPlaceActivity.class));
                break;
            default:

                break;

        }

    }

    /**
     * 跳转页面的dialog
     */

    public void showPop() {
        // The dialog is reached from postgetDataOver when the session status is 0. "Continue"
        // resumes the test and "abandon" runs deleteData to clear the stored session; either
        // button closes the popup afterwards.
        final PopupWindow popupWindow = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_ok_cancel);

        TextView cancel = (TextView) popupWindow.getContentView().findViewById(R.id.cancel);
        TextView ok = (TextView) popupWindow.getContentView().findViewById(R.id.ok);

        TextView tv_name = (TextView) popupWindow.getContentView().findViewById(R.id.tv_name);
        ok.setText("继续");
        cancel.setText("放弃");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A non-empty "按按钮" file sends the user to DoTestActivity, otherwise to
                // BloodTestActivity. deleteData empties this file through the same FileUtils
                // helper, so after a cleanup this branch chooses BloodTestActivity.
                if (!EmptyUtils.isEmpty(FileUtils.readFileData(InternetOfThingsActivity.this, "按按钮"))) {

                    Intent intent = new Intent(InternetOfThingsActivity.this, DoTestActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(InternetOfThingsActivity.this, BloodTestActivity.class);
                    startActivity(intent);

                }
                popupWindow.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
                popupWindow.dismiss();
            }
        });


    }

    /**
     * "OK" only asks the adapter to enable and closes the dialog; nothing navigates from here, so
     * the user taps tv_test again once Bluetooth is on.
     */
    public void showOpenBlueTooth() {
        final PopupWindow popupWindow = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_ok_cancel);

        TextView cancel = (TextView) popupWindow.getContentView().findViewById(R.id.cancel);
        TextView ok = (TextView) popupWindow.getContentView().findViewById(R.id.ok);

        TextView tv_name = (TextView) popupWindow.getContentView().findViewById(R.id.tv_name);
        TextView tv_txt = (TextView) popupWindow.getContentView().findViewById(R.id.tv_txt);
        tv_name.setText(getString(R.string.iot_detection_home_msg_blu_open));
        tv_txt.setText(getString(R.string.iot_detection_home_msg_connect_blu_open));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bluetoothAdapter.enable();
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    public String readFileData(String fileName) {
        String res = "";
        // The buffer size comes from available() and is filled by one read, then decoded as UTF-8.
        // Any exception, including a missing file, is caught and leaves res as "", so callers
        // treat an absent file the same as an empty one.
        try (FileInputStream fin = openFileInput(fileName)) {
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public void writeFileData(String filename, String message) {
        try {
            FileOutputStream fou = null;
            fou = openFileOutput(filename, MODE_PRIVATE);
            // A null message becomes an empty byte array. MODE_PRIVATE replaces any existing
            // content, so deleteData's null and "" calls both leave an empty file.
            byte[] buffer = (message == null ? "" : message).getBytes();
            fou.write(buffer);
            fou.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PopupWindow popupWindowOpen;

    @Subscribe
    public void onEventMainThread(MsgOPenBluetooth msg) {
        // A "正在打开" event shows the waiting popup and keeps it in popupWindowOpen. Any other type
        // dismisses that popup and then queries the session. The dismiss relies on an earlier
        // "正在打开" event having set the field. With no threadMode given, EventBus delivers on the
        // posting thread.
        if (msg.getType().equals("正在打开")) {

            popupWindowOpen = PopWindowUtils.showCENTERNotDismiss(this, R.layout.pop_open);

        } else {
            popupWindowOpen.dismiss();
            String id = readFileData("sessionId");
            postgetDataOver(id);//在线检测接口

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        try {
            // Blocks the UI thread for 200 ms on every focus change, gained or lost, before the
            // files are read.
            Thread.sleep(200);
        } catch (Exception e) {

        }
        sessionId = readFileData("sessionId");
        String BluetoothName = readFileData("BluetoothName");
        // Runs only while a Bluetooth name is stored and open is still false. It then compares the
        // phone saved with the session to the logged-in phone, and only when both are non-empty
        // and equal reads the sessionId file again.
        if (!EmptyUtils.isEmpty(BluetoothName) && open == false) {
            open = true;
            String storedPhone = readFileData("phone");
            String loginPhone = TokenMannger.getInstance(getApplicationContext()).getPhone();
            if (!EmptyUtils.isEmpty(storedPhone) && !EmptyUtils.isEmpty(loginPhone)) {
                if (storedPhone.equals(loginPhone)) {
                    readFileData("sessionId");
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // After the screen has been stopped once, open stays true, so later focus changes skip the
        // stored-name check.
        open = true;
    }

    /**
     * Posts the session id to getSessionStatus. A reply with code "000" and status 0 opens
     * showPop, and status 1 clears everything through deleteData. Other statuses, other codes,
     * 4-character codes and network failures change nothing beyond a log line.
     */
    public void postgetDataOver(final String sessionId) {
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("sessionId", sessionId);
        httpPost(InterfaceUrl.CITYBLUETOOTH, "getSessionStatus", loginMap, new TypeToken<DataOverBean>() {
                }.getType(),
                new HttpResponseHandler<ResponseParams<DataOverBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog(getString(R.string.is_login));
                    }

                    @Override
                    public void onSuccess(ResponseParams<DataOverBean> response) {

                        super.onSuccess(response);
                        if (response != null) {
                            Log.e("数据上传结果", new Gson().toJson(response.getObj()) + "看看");

                            if ("000".equals(response.getCode())) {

                                DataOverBean dataOverBean = response.getObj();


                                if (dataOverBean != null && dataOverBean.getStatus() == 0) {
                                    showPop();
                                } else if (dataOverBean != null && dataOverBean.getStatus() == 1) {
                                    deleteData();
                                }
                            } else if (!TextUtils.isEmpty(response.getCode()) && 4 == response.getCode().length()) {


                            }

                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        Log.e("中国连接失败", "" + error.getMessage());
                    }
                });

    }

    /**
     * The same query as postgetDataOver, but status 0 skips the dialog: while the screen is in the
     * foreground it opens DoTestActivity if "按按钮" is non-empty, otherwise
     * IDCardRecognitionActivity. Status 1 does nothing here.
     */
    public void postgetDataOverBlueTooth(final String sessionId) {
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("sessionId", sessionId);
        httpPost(InterfaceUrl.CITYBLUETOOTH, "getSessionStatus", loginMap, new TypeToken<DataOverBean>() {
                }.getType(),
                new HttpResponseHandler<ResponseParams<DataOverBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog(getString(R.string.is_login));
                    }

                    @Override
                    public void onSuccess(ResponseParams<DataOverBean> response) {

                        super.onSuccess(response);
                        if (response != null) {
                            Log.e("数据上传结果", new Gson().toJson(response.getObj()) + "看看");

                            if ("000".equals(response.getCode())) {

                                DataOverBean dataOverBean = response.getObj();


                                if (dataOverBean != null && dataOverBean.getStatus() == 0) {
                                    if (isForeground) {
                                        if (!EmptyUtils.isEmpty(FileUtils.readFileData(InternetOfThingsActivity.this, "按按钮"))) {
                                            Intent intent = new Intent(InternetOfThingsActivity.this, DoTestActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(InternetOfThingsActivity.this, IDCardRecognitionActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                } else if (dataOverBean != null && dataOverBean.getStatus() == 1) {
                                }
                            } else if (!TextUtils.isEmpty(response.getCode()) && 4 == response.getCode().length()) {


                            }

                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        Log.e("中国连接失败", "" + error.getMessage());
                    }
                });

    }


    public void deleteData() {

        // The stored Bluetooth list is emptied and saved back only when both the bean and its list
        // are non-empty; otherwise "bluetoothData" is left untouched.
        BluetoothBean bluetoothBean = UseData.getData("bluetoothData", BluetoothBean.class);
        if (!EmptyUtils.isEmpty(bluetoothBean)) {
            if (!EmptyUtils.isEmpty(bluetoothBean.getList())) {
                bluetoothBean.getList().clear();
                Log.e("尺寸", bluetoothBean.getList().size() + "");
                UseData.setData(this, bluetoothBean, "bluetoothData");
            }
        }

        UseData.setData(this, null, "MyData");
        // Emptying "sessionId" and "BluetoothName" means the next onWindowFocusChanged finds no
        // name and skips its check. A later status query would send an empty session id.
        writeFileData("sessionId", "");//填写完以后 sessionId 置空
        writeFileData("img1.txt", null);//图1.txt 置空
        writeFileData("img2.txt", null);//图2.txt 置空
        writeFileData("BluetoothName", "");//占用蓝牙 名称置空
        writeFileData("img1Path", "");
        writeFileData("img2Path", "");
        // The image files are cleared through both this class's writeFileData and
        // FileUtils.writeFileData, and the "按按钮" flag is reset, so showPop and
        // postgetDataOverBlueTooth no longer pick DoTestActivity.
        FileUtils.writeFileData(this, "按按钮", "");
        FileUtils.writeFileData(this, "img1.txt", "");
        FileUtils.writeFileData(this, "img2.txt", "");
        FileUtils.writeFileData(this, "DoTestActivity_Time", null);
        FileUtils.writeFileData(this, "openBlueTooth", null);

    }
}
