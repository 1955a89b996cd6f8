/*
 * Home screen that loads the home page and the health lecture list into a HomeAdapter, and listens
 * on EventBus for MsgMainActivity messages. A message reading 权限 opens the detection home; if any
 * detection permission is missing, it asks for them first. Any other message text goes to
 * Reader.connect as a scanned reader code. Both network subscriptions are collected in one
 * CompositeSubscription, which onDestroy releases together with the EventBus registration. The
 * IHomeCallBack methods answer clicks coming from the adapter's rows.
 */
package com.peldenia.pt.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldenia.pt.R;
import com.peldenia.pt.api.HealthyDao;
import com.peldenia.pt.api.HomeDao;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.home.HomeEntity;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.new_virus.eventbus.MsgMainActivity;
import com.peldenia.pt.ui.home.adapter.HomeAdapter;
import com.peldenia.pt.ui.home.adapter.IHomeCallBack;
import com.peldenia.pt.utils.LogUtil;

import dt.peldenia.com.basemodule.base.web.ShareWebViewActivity;
import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import stubdevice.Reader;

/**
 * 首页
 */
public class MainActivity extends AppCompatActivity implements IHomeCallBack {

    /**
     * Application context kept in a static field so other code can reach it without an activity;
     * it is reassigned on every onCreate.
     */
    public static Context context;

    /** 首页健康讲堂的条数 */
    private static final int HEALTHY_PAGE_SIZE = 10;

    /** 检测界面用到的权限 */
    private static final String[] NEW_VIRUS_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_NEW_VIRUS = 1;

    private HomeAdapter homeAdapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView homeList = (RecyclerView) findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter = new HomeAdapter(this);
        homeList.setAdapter(homeAdapter);
        // Turns the detection entry on before any data arrives. The adapter shows no rows until
        // setHome runs, so the flag takes effect once the home page loads.
        homeAdapter.showNewVirus();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // EventBus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        loadHome();
    }

    private void loadHome() {
        subscriptions.add(HomeDao.homepage().subscribe(new Action1<HomeEntity>() {
            @Override
            public void call(HomeEntity home) {
                homeAdapter.setHome(home);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure home stays null in the adapter, so the list shows no rows at all.
                ToastUtils.makeText(MainActivity.this, "首页加载失败，请检查网络");
            }
        }));
        // 健康讲堂：不分组，首页显示的条目
        subscriptions.add(HealthyDao.healthList(0, HEALTHY_PAGE_SIZE, "").subscribe(new Action1<List<HealthyEntity>>() {
            @Override
            public void call(List<HealthyEntity> healthyList) {
                homeAdapter.setHealthyList(healthyList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The call above passes 0, HEALTHY_PAGE_SIZE (10) and an empty string. A failure
                // only logs, so healthyList stays null and the area row binds without lecture
                // data.
                LogUtil.d("MainActivity", "健康讲堂加载失败: " + throwable);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops late results from reaching the adapter after the activity is
        // torn down.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * "权限"：首页的检测图标，问过检测用到的权限后进入检测首页；其他为设备绑定扫到的检测仪二维码：连接该检测仪
     */
    @Subscribe
    public void onEventMainThread(MsgMainActivity msg) {
        if ("权限".equals(msg.getMsg())) {
            if (EasyPermissions.hasPermissions(this, NEW_VIRUS_PERMISSIONS)) {
                startActivity(new Intent(this, InternetOfThingsActivity.class));
            } else {
                ActivityCompat.requestPermissions(this, NEW_VIRUS_PERMISSIONS, REQUEST_NEW_VIRUS);
            }
        } else {
            // Any other text is taken as a reader code as is, with no format check.
            Reader.connect(msg.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the detection home whatever the grant results are, so a denied permission still
        // leads to that screen.
        if (requestCode == REQUEST_NEW_VIRUS) {
            startActivity(new Intent(this, InternetOfThingsActivity.class));
        }
    }

    @Override
    public void setVIPPageInfo(String page) {
        // 首页没有会员分页，"1"（免费咨询）给出提示
        if ("1".equals(page)) {
            ToastUtils.makeText(this, getString(R.string.home_free_consult));
        }
    }

    @Override
    public void setToLive(String url) {
        ShareWebViewActivity.startWeb(this, url);
    }

    @Override
    public void setOnNetHospitalClickCountListener() {
        LogUtil.d("MainActivity", "网络医院被点击");
    }

    @Override
    public void showguideView(View view) {
        // 首页没有引导层
    }
}
