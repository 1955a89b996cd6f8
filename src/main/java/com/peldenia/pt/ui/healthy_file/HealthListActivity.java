/*
 * Lists patients fetched once with HealthFileDao.getpatients and builds a BaseQuickAdapter from
 * the result. Tapping a row opens FileDetailsActivity with that Patient under the fileDetail
 * extra. The subscription is kept so onDestroy can cancel the request.
 */
package com.peldenia.pt.ui.healthy_file;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leley.consulation.entities.Patient;
import com.peldenia.pt.R;
import com.peldenia.pt.api.HealthFileDao;
import com.peldenia.pt.base.BaseActionBarActivity;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 健康档案列表：登录用户的就诊人，点击打开该档案
 */
public class HealthListActivity extends BaseActionBarActivity {

    private RecyclerView healthList;
    private Subscription subscription;

    @Override
    protected View setMyContentView() {
        // healthList is found and given its layout manager here, so showPatients only has to set
        // the adapter.
        View content = getLayoutInflater().inflate(R.layout.activity_health_list, null);
        healthList = (RecyclerView) content.findViewById(R.id.health_list);
        healthList.setLayoutManager(new LinearLayoutManager(this));
        return content;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("健康档案");
        subscription = HealthFileDao.getpatients().subscribe(new Action1<List<Patient>>() {
            @Override
            public void call(List<Patient> patients) {
                showPatients(patients);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only a toast shows, and the list stays without an adapter.
                ToastUtils.makeText(HealthListActivity.this, "健康档案加载失败");
            }
        });
    }

    private void showPatients(List<Patient> patients) {
        // A new adapter is made for each result. Each row shows the name, then sex and age, for
        // example 男  35岁.
        final BaseQuickAdapter<Patient, BaseViewHolder> adapter = new BaseQuickAdapter<Patient, BaseViewHolder>(R.layout.item_health_list, patients) {
            @Override
            protected void convert(BaseViewHolder helper, Patient item) {
                helper.setText(R.id.health_list_name, item.getName())
                        .setText(R.id.health_list_info, item.getSex() + "  " + item.getAge() + "岁");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Reads the item at the clicked position from adapter.getData() and passes it as
                // the fileDetail extra.
                startActivity(new Intent(HealthListActivity.this, FileDetailsActivity.class)
                        .putExtra("fileDetail", adapter.getData().get(position)));
            }
        });
        healthList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request so that a late reply does not touch the list after the screen
        // closes.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
