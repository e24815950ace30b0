/*
 * An activity that lets the user pick a gender, height or weight on a wheel, prefilled from the
 * StepManager profile. The type code passed to start() serves as both the "type" extra and the
 * request code: 1 for gender, 2 for height, 3 for weight. Confirming returns the selected string
 * as the "data" result extra and also through the static listener, then finishes with a fade. The
 * static starts counter and each instance's startNumber decide whether a destroyed picker may
 * clear the shared listener.
 */
package com.belrebex.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.model.PedometerProfile;

import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity implements PickerView.OnSelectListener {

    public interface OnPickedListener {

        void onPicked(String result, int type);
    }

    /**
     * Filled in the static block with "60" to "230", 171 entries.
     */
    private static List<String> heights = new ArrayList<>();

    /**
     * Filled with "25" to "205", 181 entries.
     */
    private static List<String> weights = new ArrayList<>();

    /**
     * Two entries, in the order offered on the wheel.
     */
    private static List<String> genders = new ArrayList<String>() {
        {
            add("男");
            add("女");
        }
    };

    static {
        for (int i = 60; i <= 230; i++) {
            heights.add(Integer.toString(i));
        }

        for (int i = 25; i <= 205; i++) {
            weights.add(Integer.toString(i));
        }
    }

    /**
     * Static because it is handed over from start() to the new instance. It is cleared when a
     * finishing picker is destroyed and no later start() has set it again, so no finished caller
     * is kept alive and a picker recreated on rotation keeps it.
     */
    private static OnPickedListener listener;
    /**
     * Counts every start() call, so an instance can tell whether a newer picker has replaced the
     * listener since it was created.
     */
    private static int starts;

    public static void start(Activity activity, int type, OnPickedListener listener) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);

        // Set within the same start() call, before the new activity's onCreate runs on the main
        // thread.
        PickerActivity.listener = listener;
        starts++;
    }

    @BindView(R.id.picker_view)
    PickerView pickerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PedometerProfile profile;
    private String selectedValue;
    private int type;
    private int startNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picker);
        ButterKnife.bind(this);

        profile = StepManager.getInstance().getProfile();
        type = getIntent().getIntExtra("type", -1);
        // Example: start() runs twice, so starts is 2. The first picker recorded 1, so when it
        // finishes afterwards it leaves the second picker's listener in place.
        startNumber = starts;
        initPicker(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() is false when the activity is destroyed for a configuration change, so a
        // rotated picker keeps the listener.
        if (isFinishing() && startNumber == starts) {
            listener = null;
        }
    }

    private void initPicker(int type) {
        pickerView.setOnSelectListener(this);
        switch (type) {
            case 1:
                tvTitle.setText(getString(R.string.gender));
                pickerView.setDataAndSelect(genders);
                String sexDes = profile.getSexDes();
                // If the profile holds the unset marker, nothing is preselected. selectedValue
                // then stays null until the wheel reports a selection, so confirming right away
                // delivers null.
                if (!sexDes.equals("未设置")) {
                    pickerView.setSelected(sexDes);
                    selectedValue = sexDes;
                }
                break;
            case 2:
                tvTitle.setText(getString(R.string.height));
                pickerView.setDataAndSelect(heights);
                pickerView.setSelected(String.valueOf(profile.getHeight()));
                selectedValue = String.valueOf(profile.getHeight());
                break;
            case 3:
                tvTitle.setText(getString(R.string.weight));
                pickerView.setDataAndSelect(weights);
                pickerView.setSelected(String.valueOf(profile.getWeight()));
                selectedValue = String.valueOf(profile.getWeight());
                break;
            default:
                // Any other code, including the -1 used when the extra is missing, closes the
                // picker immediately.
                exit();
                break;
        }
    }

    @OnClick(R.id.btnCancel)
    void cancel() {
        exit();
    }

    @OnClick(R.id.btnConfirm)
    void confirm() {
        Intent intent = new Intent();
        intent.putExtra("data", selectedValue);
        setResult(RESULT_OK, intent);

        // The listener may be null if start() was given null or a finished picker has already
        // cleared it.
        if (listener != null) {
            listener.onPicked(selectedValue, type);
        }

        exit();
    }

    private void exit() {
        finish();
        // Called after finish() so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onSelect(PickerView view, int index, String value) {
        // Keeps the latest wheel value, which confirm() delivers.
        selectedValue = value;
    }
}
