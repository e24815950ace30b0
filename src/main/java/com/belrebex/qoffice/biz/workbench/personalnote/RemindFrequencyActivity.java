/*
 * Lets the user pick how often a memo reminder repeats and returns the choice to the calling
 * activity. The choice is held as two ints, frequencyType and dayInterval. They are read from the
 * starting intent, shown as a check icon on the matching row, and written back as result extras.
 * Tapping a fixed row sets the type, resets the interval and finishes, while the custom row first
 * opens a picker of 1 to 365 days. Back, the back icon and each selection all go through
 * onBackPressed, which sets RESULT_OK with the current values.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class RemindFrequencyActivity extends SwipeBackActivity {
  @BindView(R.id.back)
  FontIcon back;
  @BindView(R.id.never_fi)
  FontIcon neverFi;
  @BindView(R.id.never_layout)
  RelativeLayout neverLayout;
  @BindView(R.id.everyday_fi)
  FontIcon everydayFi;
  @BindView(R.id.everyday_layout)
  RelativeLayout everydayLayout;
  @BindView(R.id.weekday_fi)
  FontIcon weekdayFi;
  @BindView(R.id.weekday_layout)
  RelativeLayout weekdayLayout;
  @BindView(R.id.every_week_fi)
  FontIcon everyWeekFi;
  @BindView(R.id.every_week_layout)
  RelativeLayout everyWeekLayout;
  @BindView(R.id.every_month_fi)
  FontIcon everyMonthFi;
  @BindView(R.id.every_month_layout)
  RelativeLayout everyMonthLayout;
  @BindView(R.id.every_year_fi)
  FontIcon everyYearFi;
  @BindView(R.id.every_year_layout)
  RelativeLayout everyYearLayout;
  @BindView(R.id.custom_fi)
  FontIcon customFi;
  @BindView(R.id.custom_tv)
  TextView customTv;
  @BindView(R.id.custom_right_fi)
  FontIcon customRightFi;
  @BindView(R.id.custom_layout)
  RelativeLayout customLayout;

  /**
   * Type codes: 0 never, 1 every day, 2 every week, 3 every month, 4 weekdays, 5 every year, 6
   * custom; dayInterval is used for 6 and reset to 0 by each fixed choice.
   */
  private int frequencyType, dayInterval;

  /**
   * The result comes back for the given requestCode under the same two extra keys used here.
   */
  public static void start(Activity context, int frequencyType, int dayInterval, int requestCode) {
    Intent intent = new Intent(context, RemindFrequencyActivity.class);
    intent.putExtra("frequencyType", frequencyType);
    intent.putExtra("dayInterval", dayInterval);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frequency_type);
    ButterKnife.bind(this);

    // Missing extras default to 0, which selects the never option.
    frequencyType = getIntent().getIntExtra("frequencyType", 0);
    dayInterval = getIntent().getIntExtra("dayInterval", 0);

    refreshSelection();
  }

  /**
   * Example: type 6 with interval 3 shows the custom row's three views and memo_day_interval
   * formatted with 3; with interval 0 the text stays as the layout set it. A code outside 0 to 6
   * leaves every fixed icon hidden.
   */
  private void refreshSelection() {
    hideAllOptions();
    switch (frequencyType) {
      case 0:
        neverFi.setVisibility(View.VISIBLE);
        break;
      case 1:
        everydayFi.setVisibility(View.VISIBLE);
        break;
      case 2:
        everyWeekFi.setVisibility(View.VISIBLE);
        break;
      case 3:
        everyMonthFi.setVisibility(View.VISIBLE);
        break;
      case 4:
        weekdayFi.setVisibility(View.VISIBLE);
        break;
      case 5:
        everyYearFi.setVisibility(View.VISIBLE);
        break;
      case 6:
        customFi.setVisibility(View.VISIBLE);
        customRightFi.setVisibility(View.VISIBLE);
        customTv.setVisibility(View.VISIBLE);
        if (dayInterval > 0) {
          customTv.setText(getString(R.string.memo_day_interval, dayInterval));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Touches only the six fixed check icons; customFi, customRightFi and customTv keep their
   * current visibility.
   */
  private void hideAllOptions() {
    neverFi.setVisibility(View.GONE);
    everydayFi.setVisibility(View.GONE);
    weekdayFi.setVisibility(View.GONE);
    everyWeekFi.setVisibility(View.GONE);
    everyMonthFi.setVisibility(View.GONE);
    everyYearFi.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("frequencyType", frequencyType);
    intent.putExtra("dayInterval", dayInterval);
    // Set before finish so the result is delivered; it is RESULT_OK even when the user changed
    // nothing.
    setResult(RESULT_OK, intent);
    hideKeyBoard();
    finish();
  }

  @Override
  @OnClick({R.id.back, R.id.never_layout, R.id.everyday_layout, R.id.weekday_layout,
          R.id.every_week_layout, R.id.every_month_layout, R.id.every_year_layout, R.id.custom_layout})
  public void onClick(View view) {
    // Codes do not follow row order, e.g. the weekday row maps to 4 and every week to 2; each
    // fixed row updates the icons and then finishes at once.
    switch (view.getId()) {
      case R.id.back:
        onBackPressed();
        return;
      case R.id.never_layout:
        frequencyType = 0;
        dayInterval = 0;
        hideAllOptions();
        neverFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.everyday_layout:
        frequencyType = 1;
        dayInterval = 0;
        hideAllOptions();
        everydayFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.weekday_layout:
        frequencyType = 4;
        dayInterval = 0;
        hideAllOptions();
        weekdayFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.every_week_layout:
        frequencyType = 2;
        dayInterval = 0;
        hideAllOptions();
        everyWeekFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.every_month_layout:
        frequencyType = 3;
        dayInterval = 0;
        hideAllOptions();
        everyMonthFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.every_year_layout:
        frequencyType = 5;
        dayInterval = 0;
        hideAllOptions();
        everyYearFi.setVisibility(View.VISIBLE);
        onBackPressed();
        return;
      case R.id.custom_layout:
        List<String> days = new ArrayList<>();
        // Entries run from 1天 to 365天, the same format the picker callback parses back.
        for (int i = 1; i <= 365; i++) {
          days.add(i + "天");
        }
        // The type, interval and icons change and the screen finishes only from this callback,
        // once a value is picked.
        StringPickerDialog stringPickerDialog = new StringPickerDialog(this, days, value -> {
          frequencyType = 6;
          // Example: 12天 loses its last character, leaving 12. If parsing throws, the exception is
          // swallowed and dayInterval keeps its previous value, while the type is already 6.
          try {
            // strip the trailing day unit before parsing
            dayInterval = Integer.valueOf(value.substring(0, value.length() - 1));
          } catch (Exception e) {
          }
          hideAllOptions();
          customFi.setVisibility(View.VISIBLE);
          customRightFi.setVisibility(View.VISIBLE);
          customTv.setVisibility(View.VISIBLE);
          customTv.setText(getString(R.string.memo_day_interval, dayInterval));
          onBackPressed();
        });
        stringPickerDialog.show();
        stringPickerDialog.setTitle(getString(R.string.memo_repeat_custom_dialog_title));
        // Preselects the current interval, or 1天 when none is set, in the same string form as the
        // list entries.
        stringPickerDialog.setSelectedValue(dayInterval > 0 ? dayInterval + "天" : "1天");
        return;
      default:
        break;
    }
  }
}
