/*
 * Lists registration records stored locally through LitePal and uploads them in one batch.
 * initView builds the list adapter over the shared cacheList and calls reloadData, which refills
 * that list from the database and toggles the empty hint. The upload button copies every record's
 * fields into one OfflineCacheEntity and hands it to the presenter, which is built with this
 * fragment as its view. The presenter's replies arrive in onOfflineUpload, showError and
 * onErrorCode.
 */
package com.peldenia.pt.ui.visit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldenia.pt.R;
import com.peldenia.pt.base.AdapterBase;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BasePtFragment;
import com.peldenia.pt.db.OfflineUserDao;
import com.peldenia.pt.entities.userspace.OfflineCacheEntity;
import com.peldenia.pt.new_virus.presenter.OfflineUploadPresenter;
import com.peldenia.pt.new_virus.view.OfflineUploadView;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 离线缓存页：列出离线检测页存在手机上的登记记录，上传按钮把它们一起上传
 */
public class OfflineCacheFragment extends BasePtFragment implements OfflineUploadView {

    /**
     * CacheAdapter holds this same list by reference. reloadData must change it in place rather
     * than replace it, or the adapter will not see the change.
     */
    private final List<OfflineUserDao> cacheList = new ArrayList<>();
    private CacheAdapter cacheAdapter;
    private TextView tvEmpty;
    /**
     * Created together with the fragment object, before any view exists. The callbacks below check
     * getActivity, so a reply that arrives after the fragment is detached shows nothing.
     */
    private OfflineUploadPresenter offlineUploadPresenter = new OfflineUploadPresenter(this);

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    protected View setMyContentView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_offline_cache, null);
    }

    @Override
    protected void initView() {
        super.initView();
        ListView listView = (ListView) findViewById(R.id.lv_offline_cache);
        tvEmpty = (TextView) findViewById(R.id.tv_offline_empty);
        cacheAdapter = new CacheAdapter(cacheList);
        listView.setAdapter(cacheAdapter);
        findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        reloadData();
    }

    /**
     * 重新读出手机上保存的记录
     */
    public void reloadData() {
        // Guards against calls that arrive before initView has created the adapter; the method is
        // public. Such calls load nothing, and initView does the first load later.
        if (cacheAdapter == null) {
            return;
        }
        cacheList.clear();
        // findAll returns every saved row. The null check leaves the list empty instead of failing
        // when no list comes back.
        List<OfflineUserDao> saved = LitePal.findAll(OfflineUserDao.class);
        if (saved != null) {
            cacheList.addAll(saved);
        }
        cacheAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(cacheList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void upload() {
        // An empty list stops here with a toast, so the presenter never receives an entity with no
        // users.
        if (cacheList.isEmpty()) {
            ToastUtils.makeText(getActivity(), getString(R.string.offline_cache_msg_upload_empty));
            return;
        }
        OfflineCacheEntity entity = new OfflineCacheEntity();
        // Calls addUser once per record, in list order, passing name, phone, ID card, address and
        // code.
        for (OfflineUserDao user : cacheList) {
            entity.addUser(user.getName(), user.getPhone(), user.getIdCard(), user.getAddress(), user.getCode());
        }
        offlineUploadPresenter.uploadOfflineData(entity);
    }

    @Override
    public void onOfflineUpload() {
        if (getActivity() != null) {
            ToastUtils.makeText(getActivity(), getString(R.string.offline_cache_msg_upload_success));
        }
    }

    @Override
    public void showError(String errMsg) {
        if (getActivity() != null) {
            ToastUtils.makeText(getActivity(), errMsg);
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    class CacheAdapter extends AdapterBase<OfflineUserDao> {

        CacheAdapter(List<OfflineUserDao> list) {
            super(list, getActivity());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled: a view is inflated only when none is handed in. The three
                // TextViews are then fetched through obtainViewFromViewHolder on whichever view is
                // used.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_offline_cache, parent, false);
            }
            OfflineUserDao user = getItem(position);
            ((TextView) obtainViewFromViewHolder(convertView, R.id.tv_cache_name)).setText(user.getName());
            ((TextView) obtainViewFromViewHolder(convertView, R.id.tv_cache_info)).setText(user.getPhone() + "  " + user.getIdCard());
            ((TextView) obtainViewFromViewHolder(convertView, R.id.tv_cache_code)).setText(user.getCode() + "  " + user.getAddress());
            return convertView;
        }
    }
}
