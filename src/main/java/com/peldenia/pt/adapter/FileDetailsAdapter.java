/*
 * Binds PatientHistory rows for BaseQuickAdapter: date, description, a picture-count label and a
 * button whose clicks go to the adapter's item-child click listener.
 */
package com.peldenia.pt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leley.consulation.entities.PatientHistory;
import com.peldenia.pt.R;

import java.util.List;

/**
 * 健康档案的病历列表：日期、病情描述、图片数和“问诊”按钮
 */
public class FileDetailsAdapter extends BaseQuickAdapter<PatientHistory, BaseViewHolder> {

    public FileDetailsAdapter(int layoutResId, List<PatientHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientHistory item) {
        // The label is empty when there are no pictures and reads 图片 3 张 for three; getPictures
        // must not return null.
        helper.setText(R.id.item_fd_time, item.getCreatetime())
                .setText(R.id.item_fd_content, item.getContent())
                .setText(R.id.item_fd_pictures, item.getPictures().isEmpty() ? "" : "图片 " + item.getPictures().size() + " 张")
                .addOnClickListener(R.id.item_fd_btn);
    }
}
