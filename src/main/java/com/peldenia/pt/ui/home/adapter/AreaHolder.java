/*
 * Binds the home page's area section: a horizontal row of phone consultation items, a vertical
 * consultation list, a healthy-lecture title, a special-area entry and a free-service entry. The
 * constructor looks up the views, gives both lists layout managers that do not scroll vertically,
 * and attaches one adapter to each list. Those adapters last for the holder's life. bindData feeds
 * the entity's lists into those adapters and sets each block's visibility from the sizes of the
 * lists passed in. The callback given to bindData is kept in a field so the free-service click
 * handled in onClick can reach it.
 */
package com.peldenia.pt.ui.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.leley.android.consultation.pt.ui.main.service.ConsultationServiceActivity;
import com.peldenia.pt.R;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.home.AreaAndConsEntity;
import com.peldenia.pt.entities.home.NewSpecialAreaEntity;
import com.peldenia.pt.entity.user.ConsultDisplay;
import com.peldenia.pt.utils.CountUtil;
import com.peldenia.view.DividerItemDecoration;

import java.util.List;

public class AreaHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private RelativeLayout homeVip,homeFree;
    /**
     * Written on every bindData call; it stays null until the first bind, which is why onClick
     * checks it before use.
     */
    private IHomeCallBack IHomeCallBack;

    public AreaHolder(final View itemView){
        super(itemView);
        mLayoutTitle = itemView.findViewById(R.id.layout_title);
        mLlAreaLayout = (LinearLayout) itemView.findViewById(R.id.ll_area_layout);
        mLlRlphoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_rlphone_layout);
        mAreaRlphoneHorList = (RecyclerView) itemView.findViewById(R.id.area_rlphone_hor_list);
        mLlConsultationLayout = (LinearLayout) itemView.findViewById(R.id.ll_consultation_layout);
        mConsultationList = (RecyclerView) itemView.findViewById(R.id.consultation_list);
        homeFree = (RelativeLayout) itemView.findViewById(R.id.home_free_ry);
        // The holder itself is the listener, so this tap is routed through onClick by view id.
        homeFree.setOnClickListener(this);

        //area_rlphone_hor_list
        Drawable divider = ContextCompat.getDrawable(itemView.getContext(), R.drawable.horizontal_divider);
        mAreaRlphoneHorList.addItemDecoration(new DividerItemDecoration(divider));
        // Vertical scrolling is turned off so vertical drags pass through to the outer home list,
        // and this row only moves sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Auto-measure lets this RecyclerView take the height of its content while nested inside
        // the parent list.
        layoutManager.setAutoMeasureEnabled(true);
        mAreaRlphoneHorList.setLayoutManager(layoutManager);
        // With nested scrolling off, this inner list does not take over flings that belong to the
        // outer page.
        mAreaRlphoneHorList.setNestedScrollingEnabled(false);
        mAreaAdapter = new HorizontalAdapter();
        mAreaRlphoneHorList.setAdapter(mAreaAdapter);

        Drawable consultationdivider = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_div_course_list);
        mConsultationList.addItemDecoration(new DividerItemDecoration(consultationdivider));
        // Both directions are disabled, so every row is laid out at full height and the enclosing
        // page does all the scrolling.
        mConsultationList.setLayoutManager(new LinearLayoutManager(itemView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mConsultationAdapter = new VerticalAdapter();
        mConsultationList.setAdapter(mConsultationAdapter);

        mLlSpecialAreaTitle = (TextView) itemView.findViewById(R.id.ll_special_area_title);
        consultSpecial = (RelativeLayout) itemView.findViewById(R.id.consult_special);
    }

    /** 最新会诊 */
    private LinearLayout mLlAreaLayout, mLlConsultationLayout,mLlRlphoneLayout;
    private RecyclerView mAreaRlphoneHorList,mConsultationList;
    private TextView mLlSpecialAreaTitle;
    private RelativeLayout consultSpecial;
    private View mLayoutTitle;

    /**
     * Created once in the constructor; bindData only replaces their data, so a recycled holder
     * keeps reusing the same two adapters.
     */
    private final HorizontalAdapter mAreaAdapter;
    private final VerticalAdapter mConsultationAdapter;

    /**
     * 绑定数据
     * @param areaEntities 电话咨询，图语咨询数据
     * @param healthyEntityList 健康讲堂数据
     * @param newSpecialAreaEntities 各地有好医数据
     */
    public void bindData(AreaAndConsEntity areaEntities, ConsultDisplay consultDisplay, List<HealthyEntity> healthyEntityList,
                         final List<NewSpecialAreaEntity> newSpecialAreaEntities, final IHomeCallBack iHomeCallBack) {
        IHomeCallBack = iHomeCallBack;
        // areaEntities must not be null, and the sizes of both lists are read below.
        List<AreaAndConsEntity.RlphoneBean> rlphones = areaEntities.getRlphone();
        List<AreaAndConsEntity.ConsultationBean> consultation = areaEntities.getConsultation();

        // The title shows only for a non-null list with at least one item; a null or empty list
        // hides it.
        boolean isShowHealthyTitle = healthyEntityList != null && healthyEntityList.size() > 0;
        mLayoutTitle.setVisibility(isShowHealthyTitle ? View.VISIBLE : View.GONE);
        //是否显示电话以及图文咨询的布局
        mLlAreaLayout.setVisibility(rlphones.size() == 0 && consultation.size() == 0 ? View.GONE : View.VISIBLE);
        // 是否显示电话咨询以及图文咨询选项
        mLlRlphoneLayout.setVisibility(rlphones.size() > 0 ? View.VISIBLE : View.GONE);
        // A null consultDisplay, or one that reports no display, counts as hidden even when
        // consultation items exist.
        boolean isShowConsultation = consultDisplay != null && consultDisplay.isDisplay()
                && consultation.size() > 0;
        mLlConsultationLayout.setVisibility(isShowConsultation ? View.VISIBLE : View.GONE);

        // The adapters are updated only with non-empty lists. Binding an empty list therefore
        // leaves the previous data inside the adapter while the surrounding layout is hidden.
        if(rlphones.size() > 0){
            mAreaAdapter.setData(rlphones);
        }

        if(consultation.size() > 0){
            mConsultationAdapter.setData(consultation);
        }


        // 优质会诊下面的图文会诊
        mLlConsultationLayout.setVisibility(View.GONE);
        // newSpecialAreaEntities must not be null because its size is read. The title shows when
        // the consultation block qualifies or when there is at least one special-area entry.
        mLlSpecialAreaTitle.setVisibility(isShowConsultation || newSpecialAreaEntities.size() > 0 ? View.VISIBLE : View.GONE);
        consultSpecial.setVisibility(isShowConsultation ? View.VISIBLE : View.GONE);

        // A fresh listener is set on each bind and replaces the previous one.
        consultSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event name joins the counthead string, "consultation" and an empty string
                // with underscores, so it ends with a trailing underscore.
                CountUtil.getInstance().OnEventCount(v.getContext(),String.format("%s_%s_%s",
                         v.getResources().getString(R.string.counthead),"consultation",""));
                ConsultationServiceActivity.startActivityByParams(v.getContext());

            }
        });

        // 各地有好医
        if(newSpecialAreaEntities.size() > 0){
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only home_free_ry registers this holder as its listener, so any other id falls through
        // to default.
        switch (v.getId()){
            case R.id.home_free_ry:
                if (IHomeCallBack != null){
                    IHomeCallBack.setVIPPageInfo("1");
                }
                break;
            default:
                break;
        }
    }
}
