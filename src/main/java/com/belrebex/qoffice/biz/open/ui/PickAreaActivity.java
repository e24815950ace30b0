/*
 * Lets the user drill through a nested area list read from the area.json asset and returns the
 * chosen leaf to the caller. The file is read on an IO thread and parsed on the main thread. The
 * districts of its first top-level entry become the first list shown. Each drill-down pushes the
 * list being left onto history, and the back button pops it, finishing once only the root remains.
 * The chosen leaf comes back in two forms: the raw "name,code" string and a text/value map.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.open.adapter.AreaAdapter;
import com.belrebex.qoffice.biz.open.model.AreaModel;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 选择区域界面
 */
public class PickAreaActivity extends SwipeBackActivity implements AreaAdapter.AreaSelectionListener {

    @BindView(R.id.rv_area)
    RecyclerView mRecyclerView;

    private AreaAdapter adapter;
    private List<AreaModel> areas;
    private String currentAreaName;

    /**
     * The bottom entry is the whole parsed file and is never shown; each entry above it is a list
     * the user drilled out of.
     */
    private Stack<List<AreaModel>> history = new Stack<>();

    /**
     * Started for a result, so the caller receives areaInfo in onActivityResult under its own
     * request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickAreaActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_area);
        ButterKnife.bind(this);
        loadAreas();
    }

    private void loadAreas() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            StringBuilder stringBuilder = new StringBuilder();
            // Lines are joined without separators, which JSON parsing tolerates; the reader is
            // closed in finally even when reading fails.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("area.json")));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                reader.close();
            }

            emitter.onNext(stringBuilder.toString());
            emitter.onComplete();
        }).compose(RxTransformers.<String>ioToMainTransformer()).subscribe((io.reactivex.functions.Consumer<String>) s -> {
            List<AreaModel> areaModels = (List<AreaModel>) JsonUtils.fromJson(s, new TypeToken<List<AreaModel>>() {
            }.getType());
            // The parsed root is pushed first so back() can tell when it is at the top level.
            history.push(areaModels);
            if (areaModels != null) {
                // Only the first top-level entry's districts are offered, so the list starts one
                // level below the file's root.
                areas = areaModels.get(0).getDistricts();
            }
            showAreas();
        }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {

        });
    }

    private void showAreas() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built once here; later levels reuse it through setAreaModels.
        adapter = new AreaAdapter(areas, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @OnClick(R.id.imgleft)
    public void back() {
        // Example: after loading, history holds [root]; one drill-down makes it [root, first
        // list]; back pops to the first list, leaving [root]; the next back finishes without a
        // result.
        if (history.size() <= 1) {
            this.finish();
        } else {
            areas = history.pop();
            adapter.setAreaModels(areas);
        }
    }

    @Override
    public void onAreaPicked(String areaInfo) {
        Intent intent = new Intent();
        intent.putExtra("areaInfo", areaInfo);
        String[] info = areaInfo.split(",");

        // The display text joins a fixed leading label, the name of the entry last drilled into
        // and the leaf name with dashes, and value is the leaf code; e.g. "East,12" under North
        // gives text ending "-North-East" and value "12".
        String text = "浙江省" + "-" + currentAreaName;
        String value = "";
        if (info.length > 1) {
            text += "-" + info[0];
            value = info[1];
        }
        // The map is sent as a Serializable extra under h5AreaInfo, alongside the raw string under
        // areaInfo.
        HashMap<String, String> h5AreaInfo = new HashMap<>();
        h5AreaInfo.put("text", text);
        h5AreaInfo.put("value", value);
        intent.putExtra("h5AreaInfo", h5AreaInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDistrictPicked(List<AreaModel> provinces, List<AreaModel> cities, String areaName) {
        // The list being left is saved for back(), and only the name of the last entry drilled
        // into is kept for onAreaPicked.
        history.push(provinces);
        this.areas = cities;
        adapter.setAreaModels(areas);
        this.currentAreaName = areaName;
    }
}
