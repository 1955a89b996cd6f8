/*
 * Shows a list of careers fetched from the server and returns the one the user taps to the calling
 * screen. initView looks up the ListView and then calls initData. initData wraps the shared
 * careerDataEntityList in an adapter and starts the request. onNext replaces the list's contents
 * and posts message 111, which makes mHandler refresh the adapter. A tap puts the entry's data
 * name and conditional value into the result Intent under CAREER_DATA and CAREER_CONDITIONAL, with
 * result code CAREER_SUCCESS, and closes the screen. onDestroy disposes the subscription that was
 * saved in onSubscribe.
 */
package com.peldenia.pt.new_virus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.peldenia.pt.R;
import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.ApiServerNew;
import com.peldenia.pt.base.AdapterBase;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.new_virus.model.CareerDataEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择职业
 */
public class CareerDataActivity extends BaseActionBarActivity {
    /**
     * These two keys name the extras the caller reads from the result Intent. CAREER_SUCCESS is
     * the code passed to setResult, so the caller must compare against it rather than RESULT_OK.
     */
    public static final String CAREER_DATA = "career_data";
    public static final String CAREER_CONDITIONAL = "career_conditional";
    public static final int CAREER_SUCCESS = 118;

    /**
     * Static, so every instance of this screen shares one service object, which is obtained when
     * the class first loads.
     */
    protected static ApiServerNew apiServerNew = ApiRetrofit.getInstance().getApiServiceNew();
    private CareerDataAdapter careerDataAdapter;
    private ListView lvCareerData;
    /**
     * The field is final, and the same object is handed to the adapter, so the rows change only
     * through onNext clearing and refilling its contents in place.
     */
    final List<CareerDataEntity> careerDataEntityList = new ArrayList<>();
    private Disposable disposable;

    @Override
    protected View setMyContentView() {
        return  getLayoutInflater().inflate(R.layout.activity_career_data,null);
    }

    @Override
    protected void initView() {
        super.initView();
        showTitle(true);
        lvCareerData = findViewById(R.id.lv_career_data);
        // initData uses lvCareerData, so the findViewById call above must come first.
        initData();
    }

    private void initData() {
        // The list is still empty at this point, so the ListView shows no rows until a response
        // arrives.
        careerDataAdapter = new CareerDataAdapter(careerDataEntityList, CareerDataActivity.this);
        lvCareerData.setAdapter(careerDataAdapter);
        lvCareerData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent in = new Intent();
                // The adapter is built on this same list, so the tapped position indexes it
                // directly.
                in.putExtra(CAREER_DATA,careerDataEntityList.get(position).getDataName());
                in.putExtra(CAREER_CONDITIONAL,careerDataEntityList.get(position).getConditional());
                setResult(CAREER_SUCCESS,in);
                finish();
            }
        });
        // The request runs on an IO thread and its callbacks on the main thread, where the list is
        // filled; the adapter is then told through mHandler, which runs on the main looper.
        apiServerNew.getCareerDataEx().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<List<CareerDataEntity>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<List<CareerDataEntity>> listBaseModel) {
                        // Clearing before addAll makes a repeated emission replace the entries
                        // instead of appending them.
                        careerDataEntityList.clear();
                        careerDataEntityList.addAll(listBaseModel.getData());
                        // The callback already runs on the main thread, so this post only defers
                        // notifyDataSetChanged to a later pass of the main looper.
                        mHandler.sendEmptyMessage(111);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the list is left as it was, which is empty if no earlier
                        // response arrived.
                        Log.d("======>PT>getCareerData","getCareerData request params throwable = " + e.getMessage());
                        Toast.makeText(CareerDataActivity.this, "职业列表获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Field initialisers run when the activity is constructed, before initView, so mHandler exists
     * before any response can arrive.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 111:
                    careerDataAdapter.notifyDataSetChanged();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too; for a plain Handler
            // that method does nothing.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running no longer reaches the closed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
    private void showTitle(boolean isDoing) {
       setMyActionBarTitle("选择职业");
    }
    /**
     * Keeps its own reference to the list that the base class also receives, and getView reads its
     * entries from that reference.
     */
    class CareerDataAdapter extends AdapterBase<CareerDataEntity> {
        private List<CareerDataEntity> careerDataEntityList;

        protected CareerDataAdapter(Context context) {
            super(null, context);
        }

        protected CareerDataAdapter(List<CareerDataEntity> list, Context context) {
            super(list, context);
            careerDataEntityList = list;
        }

        public void setDatas(List<CareerDataEntity> careerDataList) {
            this.careerDataEntityList = careerDataList;
        }

        public List<CareerDataEntity> getCareerDataList() {
            return careerDataEntityList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is passed in. Otherwise career_data_item is
            // inflated against parent for its layout params but is not attached to it.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.career_data_item, parent, false);
            }
            // obtainViewFromViewHolder comes from AdapterBase and returns this row's career_name
            // view.
            TextView career_name = (TextView) obtainViewFromViewHolder(convertView, R.id.career_name);
            CareerDataEntity careerData = careerDataEntityList.get(position);
            career_name.setText(careerData.getDataName());
            return convertView;
        }
    }
}
