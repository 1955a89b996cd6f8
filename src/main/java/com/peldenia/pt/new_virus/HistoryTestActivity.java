/*
 * Lists past test records for one reagent type picked from three tabs. A tab click highlights that
 * tab, asks HistoryTestPresenter for that type's history and records a status code that is passed
 * to the adapter. The presenter answers through the HistoryTestView callbacks: onHistory rebuilds
 * the list, while onErrorCode stores a code that showError adds to its toast. The first load, in
 * onCreate, is HIV.
 */
package com.peldenia.pt.new_virus;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.new_virus.adapter.HistoryAdapter;
import com.peldenia.pt.new_virus.model.HistoryListModel;
import com.peldenia.pt.new_virus.presenter.HistoryTestPresenter;
import com.peldenia.pt.new_virus.view.HistoryTestView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史检测
 */

public class HistoryTestActivity extends BaseTextActionBarActivity implements HistoryTestView {

    @BindView(R.id.history_virus_text)
    TextView historyVirusText;

    public static final String HIV = "0";
    public static final String NCP = "1";
    /**
     * Stays 0 until the first onErrorCode and keeps the last code after that; showError adds it to
     * every error toast.
     */
    private int errorCode;

    /**
     * The layout is set in onCreate with setContentView instead.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_test);
        ButterKnife.bind(this);
        initBar();
        // dataStatus starts as "2", which is the value the HIV tab uses, so this first response is
        // shown the same way as a later HIV tab click.
        postData(HIV);
    }

    private void initBar() {
        // The title is fixed, and the navigation button acts like the back key.
        Bar bar = new Bar(this);
        bar.setTitle("历史检测");
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @BindView(R.id.history_virus_view)
    View historyVirusView;
    @BindView(R.id.history_virus)
    LinearLayout historyVirus;
    @BindView(R.id.history_hiv_text)
    TextView historyHivText;
    @BindView(R.id.history_hiv_view)
    View historyHivView;
    @BindView(R.id.history_hiv)
    LinearLayout historyHiv;
    @BindView(R.id.history_tuberculosis_text)
    TextView historyTuberculosisText;
    @BindView(R.id.history_tuberculosis_view)
    View historyTuberculosisView;
    @BindView(R.id.history_tuberculosis)
    LinearLayout historyTuberculosis;
    /**
     * Created when the field is initialised, so it already exists when onCreate makes the first
     * request.
     */
    protected HistoryTestPresenter historyTestPresenter = new HistoryTestPresenter(this);
    HistoryAdapter historyAdapter;


    @BindView(R.id.listview)
    ListView listview;

    public void postData(String reagentType) {
        historyTestPresenter.getHistory(reagentType);
    }

    /**
     * onHistory reads this when the response arrives, not when the request was made, and hands it
     * to the adapter.
     */
    private String dataStatus = "2";

    /**
     * Each tab sends its own type to the presenter and stores a separate status: HIV sends "0" and
     * stores "2", the new coronavirus tab sends "1" and stores "1", and tuberculosis sends "3" and
     * stores "3".
     */
    @OnClick({R.id.history_virus, R.id.history_hiv, R.id.history_tuberculosis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_hiv:
                historyVirusText.setTextColor(getResources().getColor(R.color.gray_9));
                historyVirusView.setVisibility(View.INVISIBLE);
                historyHivText.setTextColor(getResources().getColor(R.color.theme_color));
                historyHivView.setVisibility(View.VISIBLE);
                historyTuberculosisText.setTextColor(getResources().getColor(R.color.gray_9));
                historyTuberculosisView.setVisibility(View.INVISIBLE);
                postData(HIV);
                dataStatus = "2";
                break;
            case R.id.history_virus://新型冠状病毒
                historyVirusText.setTextColor(getResources().getColor(R.color.theme_color));
                historyVirusView.setVisibility(View.VISIBLE);
                historyHivText.setTextColor(getResources().getColor(R.color.gray_9));
                historyHivView.setVisibility(View.INVISIBLE);
                historyTuberculosisText.setTextColor(getResources().getColor(R.color.gray_9));
                historyTuberculosisView.setVisibility(View.INVISIBLE);
                postData(NCP);
                dataStatus = "1";
                break;
            case R.id.history_tuberculosis:
                historyVirusText.setTextColor(getResources().getColor(R.color.gray_9));
                historyVirusView.setVisibility(View.INVISIBLE);
                historyHivText.setTextColor(getResources().getColor(R.color.gray_9));
                historyHivView.setVisibility(View.INVISIBLE);
                historyTuberculosisText.setTextColor(getResources().getColor(R.color.theme_color));
                historyTuberculosisView.setVisibility(View.VISIBLE);
                postData("3");
                dataStatus = "3";
                break;
        }
    }

    @Override
    public void showError(String error) {
        // Shows the message together with the last code that onErrorCode stored.
        Toast.makeText(HistoryTestActivity.this, error + " errorCode:" + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        errorCode = baseModel.getCode();
    }

    @Override
    public void onHistory(HistoryListModel historyListModel) {
        // Each response builds a new list and adapter rather than changing the old ones.
        List<HistoryListModel.Record> historyList = new ArrayList<>();
        // A null model, null records or an empty list still installs an empty adapter, so the
        // previous tab's rows are cleared before the no-data toast.
        if (historyListModel == null ||
                historyListModel.getRecords() == null ||
                historyListModel.getRecords().size() <= 0) {
            historyAdapter = new HistoryAdapter(HistoryTestActivity.this, historyList, dataStatus);
            listview.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            Toast.makeText(HistoryTestActivity.this, "服务器暂无数据", Toast.LENGTH_LONG).show();
            return;
        } else {
            Log.d("======>>history", "success " + historyListModel.toString());
        }
        // Copies the records one by one into the fresh list.
        for (int i = 0; i < historyListModel.getRecords().size(); i++) {
            historyList.add(historyListModel.getRecords().get(i));
        }
        historyAdapter = new HistoryAdapter(HistoryTestActivity.this, historyList, dataStatus);
        listview.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
    }


}
