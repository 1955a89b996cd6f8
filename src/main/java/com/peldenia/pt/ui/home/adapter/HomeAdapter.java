/*
 * RecyclerView adapter with exactly three fixed rows (banner, entry grid and area), where each
 * row's view type is its position. Each setter stores its data and calls notifyDataSetChanged, and
 * the rows bind from the latest home, healthyList and newVirus values.
 */
package com.peldenia.pt.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.peldenia.pt.R;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.home.HomeEntity;

import java.util.List;

/**
 * 首页列表：广告、入口、咨询专区三行，首页数据到了才显示
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CLASSIFICATION = 1;
    private static final int TYPE_AREA = 2;

    private final IHomeCallBack homeCallBack;
    private HomeEntity home;
    private List<HealthyEntity> healthyList;
    private boolean newVirus;

    public HomeAdapter(IHomeCallBack homeCallBack) {
        this.homeCallBack = homeCallBack;
    }

    public void setHome(HomeEntity home) {
        this.home = home;
        notifyDataSetChanged();
    }

    /**
     * 显示检测入口
     */
    public void showNewVirus() {
        newVirus = true;
        notifyDataSetChanged();
    }

    public void setHealthyList(List<HealthyEntity> healthyList) {
        this.healthyList = healthyList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No rows exist until setHome stores a non-null home, so onBindViewHolder can read home
        // without a null check. healthyList may still be null when the area row binds.
        return home == null ? 0 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type: position 0 is TYPE_BANNER, 1 is TYPE_CLASSIFICATION and 2
        // is TYPE_AREA.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(inflater.inflate(R.layout.item_home_banner, parent, false));
            case TYPE_CLASSIFICATION:
                return new ClassificationHolder(inflater.inflate(R.layout.item_home_classification, parent, false));
            // The default branch covers TYPE_AREA, the only other type getItemCount allows.
            default:
                return new AreaHolder(inflater.inflate(R.layout.item_home_area, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                ((BannerHolder) holder).bindData(home.getAdvertisements(), homeCallBack);
                break;
            case TYPE_CLASSIFICATION:
                ((ClassificationHolder) holder).bindData(home.getHtmlimage(), homeCallBack);
                // newVirus never goes back to false in this class, so once shown, the detection
                // entry has no path to be hidden.
                if (newVirus) {
                    ((ClassificationHolder) holder).showNewVirus();
                }
                break;
            // The area row gets home's area, consult display and special areas, plus the
            // separately loaded healthyList, which stays null until setHealthyList runs.
            case TYPE_AREA:
                ((AreaHolder) holder).bindData(home.getArea(), home.getConsultdisplay(), healthyList,
                        home.getSpecialareas(), homeCallBack);
                break;
            default:
                break;
        }
    }
}
