/*
 * Drives a Bluetooth beacon scan screen. It first checks that Bluetooth exists and is on, then
 * switches the layout to a scanning state with a spinning icon and asks IBeaconScanPresenter to
 * scan for the organization id from the launching Intent. The presenter answers through the
 * IBeaconScanView callbacks, which either fill a RecyclerView with the found beacons or show an
 * empty-result hint with a help dialog. Rescan clicks rerun the Bluetooth check, so every scan
 * takes the same path. The presenter is attached before any scan, and it is stopped and detached
 * in onDestroy.
 */
package com.belrebex.qoffice.biz.ibeacon;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.BluetoothUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.ibeacon.adapter.IBeaconAdapter;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.presenter.IBeaconScanPresenter;
import com.belrebex.qoffice.biz.ibeacon.presenter.IBeaconScanView;
import com.belrebex.uban.R;

import java.util.List;

public class AddIBeaconActivity extends SwipeBackActivity implements IBeaconScanView {

  private IBeaconScanPresenter presenter;
  @BindView(R.id.btn_rescan)
  Button                      mBtnRescan;
  @BindView(R.id.txt_rescan)
  TextView                mTxtRescan;
  @BindView(R.id.img_icon)
  ImageView               mImgIcon;
  @BindView(R.id.txt_intro)
  TextView                mTxtIntro;
  @BindView(R.id.txt_suggest)
  TextView                mTxtSuggest;
  @BindView(R.id.help_iv)
  View                    mHelpView;
  @BindView(R.id.ll_no_result)
  LinearLayout            mLlNoResult;
  @BindView(R.id.txt_device_count)
  TextView                mTxtDeviceCount;
  @BindView(R.id.ll_result)
  LinearLayout            mLlResult;
  @BindView(R.id.rv_result)
  RecyclerView            mRvResult;
  private ObjectAnimator  rotateAnimator;
  /**
   * Organization id passed to every scan; it is 0 when the launching Intent has no "orgId" extra.
   */
  private long orgId;
  IBeaconAdapter adapter;

  /**
   * Use this to open the screen so the "orgId" extra is set; the outcome reaches the caller's
   * onActivityResult under requestCode.
   */
  public static void start(Activity activity, long orgId, int requestCode) {
    Intent intent = new Intent(activity, AddIBeaconActivity.class);
    intent.putExtra("orgId", orgId);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_ibeacon);
    ButterKnife.bind(this);
    initBack();
    orgId = getIntent().getLongExtra("orgId", 0);
    presenter = new IBeaconScanPresenter();
    // attachView runs before init and checkBluetooth so the presenter has a view before any scan
    // result can arrive.
    presenter.attachView(this);
    presenter.init(this);
    checkBluetooth();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The scan is stopped before detaching so no callback reaches a destroyed view; the spinner
    // exists only if a scan was ever started, hence the null check.
    presenter.stopScan();
    presenter.detachView();
    if (rotateAnimator != null) {
      rotateAnimator.cancel();
    }
  }

  /**
   * Without Bluetooth hardware the screen closes at once. Otherwise scanning starts right away
   * only when requestBluetoothEnable returns true. If it returns false, the scan starts later from
   * onActivityResult under request code 10001.
   */
  private void checkBluetooth() {
    if (!BluetoothUtils.isBluetoothAvailable()) {
      ToastUtils.showToast(this, getString(R.string.not_support_bluetooth));
      finish();
    } else {
      if (BluetoothUtils.requestBluetoothEnable(this, 10001)) {
        startScan();
      }
    }
  }

  /**
   * Only RESULT_OK is acted on. Code 10001 continues into the scan once Bluetooth has been
   * enabled. Code 10002 passes RESULT_OK back to this screen's caller and closes the screen.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 10001) {
        startScan();
      }else if (requestCode == 10002) {
        setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }

  /**
   * Puts the no-result panel back into its scanning look on every call, undoing what
   * showEmptyState changed (intro text, suggestion, help icon). The icon size and margins are
   * reapplied from dimension resources each time.
   */
  private void startScan() {
    mLlNoResult.setVisibility(View.VISIBLE);
    mLlResult.setVisibility(View.GONE);
    mTxtRescan.setVisibility(View.GONE);
    mHelpView.setVisibility(View.GONE);
    mTxtIntro.setText(getString(R.string.scanning));
    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mTxtIntro.getLayoutParams();
    params1.topMargin = getResources().getDimensionPixelSize(R.dimen.ibeacon_txt_margin_top);
    mTxtIntro.setLayoutParams(params1);
    mTxtSuggest.setText(getString(R.string.open_bluetooth_suggest));
    mImgIcon.setImageDrawable(getResources().getDrawable(com.belrebex.base.R.drawable.ibeacon_2));
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgIcon.getLayoutParams();
    params.width = getResources().getDimensionPixelSize(R.dimen.ibeacon_intro_width);
    params.height = getResources().getDimensionPixelSize(R.dimen.ibeacon_intro_height);
    params.topMargin = getResources().getDimensionPixelSize(R.dimen.ibeacon_intro_margin_top);
    mImgIcon.setLayoutParams(params);
    // initAnimator builds the animator only once, so repeated scans restart the same spinner.
    initAnimator();
    rotateAnimator.start();
    presenter.scanBeacons(orgId);
  }

  @OnClick({R.id.btn_rescan, R.id.txt_rescan, R.id.help_iv})
  void onClickBtn(View view) {
    switch (view.getId()) {
      case R.id.btn_rescan:
      case R.id.txt_rescan:
        // The rescan button is hidden and the whole Bluetooth check runs again instead of calling
        // startScan directly.
        mBtnRescan.setVisibility(View.GONE);
        checkBluetooth();
        break;
      case R.id.help_iv:
        // Help dialog with a custom intro layout and only a confirm button.
        CommonDialog commonDialog = new CommonDialog(this, null);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ibeacon_dialog_intro, null);
        commonDialog.setCustomView(dialogView);
        commonDialog.setConfirmText(getString(com.belrebex.base.R.string.i_know));
        commonDialog.setTitle(getString(R.string.ibeacon_how_open));
        commonDialog.hideCancelButton();
        commonDialog.show();
        break;
    }
  }

  /**
   * One full turn every 1000 ms with a linear interpolator gives a constant spin. It repeats until
   * showBeacons, showEmptyState or onDestroy cancels it.
   */
  private void initAnimator() {
    if (rotateAnimator == null) {
      rotateAnimator = ObjectAnimator.ofFloat(mImgIcon, "rotation", 0f, 360f);
      rotateAnimator.setDuration(1000);
      rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
      rotateAnimator.setInterpolator(new LinearInterpolator());
    }
  }

  @Override public void showError(String msg) {
    ToastUtils.showToast(this, msg);
  }

  @Override public void showBeacons(List<IBeaconVo> beacons) {
    // An empty list leaves the screen unchanged, so the spinner keeps turning until showEmptyState
    // stops it.
    if(!CollectionUtils.isEmpty(beacons)){
      rotateAnimator.cancel();
      mLlNoResult.setVisibility(View.GONE);
      mLlResult.setVisibility(View.VISIBLE);
      mTxtDeviceCount.setText(getString(R.string.search_to_device, beacons.size()));
      // The adapter and layout manager are created on the first non-empty result; later lists go
      // through setBeacons.
      if(adapter == null) {
        adapter = new IBeaconAdapter(beacons, this);
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvResult.setAdapter(adapter);
      }else {
        adapter.setBeacons(beacons);
      }
    }
  }
  /**
   * true shows the rescan button and hides the rescan text; false does the reverse.
   */
  @Override public void setEmptyVisible(boolean emptyVisible) {
    if(emptyVisible){
      mTxtRescan.setVisibility(View.GONE);
      mBtnRescan.setVisibility(View.VISIBLE);
    }else {
      mTxtRescan.setVisibility(View.VISIBLE);
      mBtnRescan.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps the no-result panel visible and only swaps its texts, reveals the help icon and stops
   * the spinner.
   */
  @Override public void showEmptyState() {
    mTxtIntro.setText(getString(R.string.scan_empty));
    mTxtSuggest.setText(getString(R.string.confirm_device_on));
    mHelpView.setVisibility(View.VISIBLE);
    rotateAnimator.cancel();
  }

  /**
   * Only the back view id is handled; it reports RESULT_CANCELED to the caller.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        setResult(Activity.RESULT_CANCELED);
        finish();
        break;
    }
  }

  /**
   * RESULT_CANCELED is set after the default back handling.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    setResult(Activity.RESULT_CANCELED);
    finish();
  }
}
