/*
 * Shows a titled grid of app entries and hides itself entirely when there is nothing to show. The
 * constructor inflates the layout into this view, binds titleTv and appList through ButterKnife,
 * picks the grid's column count from the stored font-size preference, sets the title text and
 * starts hidden. setApps then either keeps the view hidden or shows it with a fresh
 * AppLayoutAdapter.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.AppLayoutAdapter;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.main.adapter.NoScrollGridLayoutManager;
import com.belrebex.uban.R;

import java.util.List;

public class AppLayoutView extends LinearLayout {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.app_list)
    RecyclerView appList;
    /**
     * Kept for building the adapter in setApps.
     */
    private Context context;

    public AppLayoutView(Context context) {
        this(context, null);
    }

    public AppLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLayoutView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c_white));
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_service_app_layout,this);
        ButterKnife.bind(view);
        // custom_font_size defaults to 1 when unset. Values of 3 or more give a 3-column grid and
        // anything lower gives 4 columns, e.g. 1 gives 4 and 3 gives 3.
        int fontSize = PrefsManager.getInstance().getIntWithDefault("custom_font_size",1);
        appList.setLayoutManager(new NoScrollGridLayoutManager(this.context,fontSize >= 3 ? 3 : 4));
        titleTv.setText(com.belrebex.base.R.string.open_app);
        // Stays hidden until setApps receives a non-empty list.
        this.setVisibility(GONE);
    }


    /**
     * A null or empty list hides the view. Otherwise a new adapter replaces any previous one, so
     * each call rebinds the whole grid with the given click listener.
     */
    public void setApps(List<AppInfoVo> appInfoVoList, AppLayoutAdapter.ItemClickListener listener) {
        if (CollectionUtils.isEmpty(appInfoVoList)){
            this.setVisibility(GONE);
        }else {
            this.setVisibility(VISIBLE);
            AppLayoutAdapter adapter = new AppLayoutAdapter(context,R.layout.fragment_service_appinfo_item,appInfoVoList,listener);
            appList.setAdapter(adapter);
        }
    }
}
