/*
 * Loads the industries once in onCreate, then draws a single ListView for one of two levels chosen
 * by current: null means the top level, otherwise current's sub industries. onPicked and
 * onBackPressed change current and redraw. finishWith ends the activity with RESULT_OK and the
 * choice in two forms. A load error goes to showError and leaves the list empty.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.teamsrv.Industry;
import com.belrebex.protocol.teamsrv.PIndustry;
import com.belrebex.qoffice.biz.open.team.TeamOrgRemote;
import com.belrebex.qoffice.biz.open.team.TeamOrgService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择行业界面: lists the industries from TeamOrgSrvClient.getIndustry, then the sub industries of
 * the one tapped. A sub industry, or an industry without any, is the result, sent back under
 * "selectIndustry" as "name,id" like the area picker's result. Back on the second level returns to
 * the first.
 */
public class PickIndustryActivity extends SwipeBackActivity {

    private ListView mListView;
    /**
     * Empty until the service answers; replaced whole on success.
     */
    private List<PIndustry> industries = new ArrayList<>();
    /**
     * The industry whose sub industries are on screen; null on the top level.
     */
    private PIndustry current;

    /**
     * The caller receives the result in onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickIndustryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before the window content
        // is created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_industry);
        findViewById(R.id.imgleft).setOnClickListener(v -> onBackPressed());
        mListView = (ListView) findViewById(R.id.listview);
        // The clicked position indexes whichever level showIndustries drew last.
        mListView.setOnItemClickListener((parent, view, position, id) -> onPicked(position));
        // The subscription is kept in the base activity's mCompositeSubscription.
        mCompositeSubscription.add(new TeamOrgService(new TeamOrgRemote()).getIndustries()
                .compose(RxTransformers.<List<PIndustry>>ioToMainTransformer())
                .subscribe(list -> {
                    industries = list;
                    showIndustries();
                }, throwable -> showError(throwable.getMessage())));
    }

    private void showIndustries() {
        List<String> names = new ArrayList<>();
        if (current == null) {
            for (PIndustry industry : industries) {
                names.add(industry.getName());
            }
        } else {
            // current is set only by onPicked, after checking that its sub list is not empty.
            for (Industry industry : current.getSubIndustry()) {
                names.add(industry.getName());
            }
        }
        // A new adapter on every redraw also scrolls the list back to the top.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void onPicked(int position) {
        if (current == null) {
            PIndustry industry = industries.get(position);
            // An industry with a null or empty sub list is returned at once instead of opening a
            // second level.
            if (CollectionUtils.isEmpty(industry.getSubIndustry())) {
                finishWith(industry.getName(), industry.getId());
            } else {
                current = industry;
                showIndustries();
            }
        } else {
            Industry industry = current.getSubIndustry().get(position);
            finishWith(industry.getName(), industry.getId());
        }
    }

    private void finishWith(String name, int id) {
        Intent intent = new Intent();
        // For example, name Retail and id 12 give "Retail,12".
        intent.putExtra("selectIndustry", name + "," + id);
        // h5Industry carries the same choice as text and value entries, e.g. text Retail and value
        // 12, under "h5selectIndustry".
        HashMap<String, String> h5Industry = new HashMap<>();
        h5Industry.put("text", name);
        h5Industry.put("value", String.valueOf(id));
        intent.putExtra("h5selectIndustry", h5Industry);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the second level, back returns to the top list instead of closing the screen.
        if (current != null) {
            current = null;
            showIndustries();
        } else {
            super.onBackPressed();
        }
    }
}
