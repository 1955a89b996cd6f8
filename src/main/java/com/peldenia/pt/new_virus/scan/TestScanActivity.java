/*
 * Scanner screen that starts a camera scan through QrManager as soon as it is created, and again
 * each time the rescan text is tapped. On a successful read it hands the decoded text back through
 * setResult and closes. Callers must therefore start it for a result and test for RESULT_CODE_QR.
 */
package com.peldenia.pt.new_virus.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;

/**
 * 扫码界面：打开即扫码，扫到后以结果码 112 返回，内容放在 qr_data 里
 */
public class TestScanActivity extends BaseTextActionBarActivity {

    /**
     * App-defined result code set on a successful scan. It is not RESULT_OK, so callers must
     * compare against this constant.
     */
    public static final int RESULT_CODE_QR = 112;
    public static final String EXTRA_QR_DATA = "qr_data";

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TestScanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_scan_title));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_rescan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        startScan();
    }

    /**
     * Returns null because onCreate sets the layout itself with setContentView.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    /**
     * Builds a fresh config on every call. It reads both QR codes and bar codes in single-shot
     * mode, limited to the centre of the frame, so each rescan tap opens one new scan.
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(getResources().getColor(R.color.theme_color))//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(QrConfig.TYPE_ALL)//二维码和条形码都识别
                .setScanViewType(1)//设置扫描框类型
                .setPlaySound(true)//扫描成功后bi~的一声
                .setIsOnlyCenter(true)//只识别框中内容
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))//设置Tilte文字
                .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setScreenOrientation(1)//竖屏
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))//打开相册的文字
                .setLooperScan(false)//单次识别
                .create();
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                // The result carries the raw decoded text under EXTRA_QR_DATA, and finish()
                // returns to the caller right away.
                setResult(RESULT_CODE_QR, new Intent().putExtra(EXTRA_QR_DATA, result.getContent()));
                finish();
            }
        });
    }
}
