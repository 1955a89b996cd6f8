/*
 * Binds history records to list rows and opens a result page when a row is tapped. The adapter's
 * dataStatus picks one result page for every row, and each row passes its record's sessionId to
 * that page.
 */
package com.peldenia.pt.new_virus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.base.AdapterBase;
import com.peldenia.pt.new_virus.HivResultActivity;
import com.peldenia.pt.new_virus.ResultDetailsActivity;
import com.peldenia.pt.new_virus.model.HistoryListModel;

import java.util.List;

/**
 * 历史检测列表：每行姓名、检测时间和结果状态；点一行打开该次检测的结果页
 * （HIV 页签打开 HIV 结果页，其他页签打开抗原结果页）
 */
public class HistoryAdapter extends AdapterBase<HistoryListModel.Record> {

    /**
     * HistoryTestActivity 的 dataStatus："2" 为 HIV，"1" 为新冠，"3" 为结核
     */
    private static final String STATUS_HIV = "2";

    /**
     * Fixed at construction. Only "2" leads to HivResultActivity; any other value, null included,
     * leads to ResultDetailsActivity.
     */
    private String dataStatus;

    public HistoryAdapter(Context context, List<HistoryListModel.Record> list, String dataStatus) {
        super(list, context);
        this.dataStatus = dataStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every text and the click listener below are set again for
        // the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false);
        }
        final HistoryListModel.Record record = getItem(position);
        TextView tvName = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_history_name);
        TextView tvTime = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_history_time);
        TextView tvStatus = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_history_status);
        tvName.setText(record.getName() == null ? "" : record.getName());
        // Replaces every "T", so a time written with a T between the date and the time shows a
        // space there instead.
        tvTime.setText(record.getDetectionTime() == null ? "" : record.getDetectionTime().replace("T", " "));
        tvStatus.setText(getStatusText(record.getResultStatus()));
        // record is final and captured, so a recycled row opens the record it currently shows, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, dataStatus "1" opens ResultDetailsActivity for every row.
                Class<?> resultPage = STATUS_HIV.equals(dataStatus) ? HivResultActivity.class : ResultDetailsActivity.class;
                mContext.startActivity(new Intent(mContext, resultPage).putExtra("sessionId", record.getSessionId()));
            }
        });
        return convertView;
    }

    /**
     * resultStatus：-1 待审核，0 无效，1 阴性，4 阳性；其他（含空）按待审核显示
     */
    private String getStatusText(String resultStatus) {
        // Values are compared as strings, so "2" or null reach the auditing text at the end.
        if ("0".equals(resultStatus)) {
            return mContext.getString(R.string.iot_history_status_invalid);
        } else if ("1".equals(resultStatus)) {
            return mContext.getString(R.string.iot_history_status_negative);
        } else if ("4".equals(resultStatus)) {
            return mContext.getString(R.string.iot_history_status_positive);
        }
        return mContext.getString(R.string.iot_history_status_auditing);
    }
}
