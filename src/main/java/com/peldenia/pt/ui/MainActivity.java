package com.peldenia.pt.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldenia.pt.R;
import com.peldenia.pt.api.HealthyDao;
import com.peldenia.pt.api.HomeDao;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.home.HomeEntity;
import com.peldenia.pt.ui.home.adapter.HomeAdapter;
import com.peldenia.pt.ui.home.adapter.IHomeCallBack;
import com.peldenia.pt.utils.LogUtil;

import dt.peldenia.com.basemodule.base.web.ShareWebViewActivity;
import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页
 */
public class MainActivity extends AppCompatActivity implements IHomeCallBack {

    public static Context context;

    /** 首页健康讲堂的条数 */
    private static final int HEALTHY_PAGE_SIZE = 10;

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
                LogUtil.d("MainActivity", "健康讲堂加载失败: " + throwable);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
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
