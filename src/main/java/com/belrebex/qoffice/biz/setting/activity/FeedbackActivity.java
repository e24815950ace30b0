/*
 * Collects a written feedback message plus optional pictures and sends them to the server. Typing
 * enables the submit button. The picture grid adds images through a selector, whose result
 * replaces picUrls and rebuilds the grid, and deletes them by path. Submitting first uploads each
 * picture separately, counting finished uploads in shared fields; the callback that completes the
 * count posts the message with the returned URLs as JSON. Leaving with unsent text asks for
 * confirmation first.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.setting.adapter.FeedbackRecycleAdapter;
import com.belrebex.qoffice.biz.setting.adapter.FeedbackRecycleItem;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends SwipeBackActivity implements View.OnClickListener {
  @BindView(R.id.submit)
  TextView btnSubmit;
  @BindView(R.id.etFeedbackOpinion)
  EditText etOpinion;
  @BindView(R.id.back)
  View btnBack;
  @BindView(R.id.suggest_container)
  RelativeLayout suggestContainer;
  @BindView(R.id.suggest_recycleview)
  RecyclerView mPicRecycleView;
  private FeedbackRecycleAdapter picAdapter = null;
  private FeedbackRecycleItem itemDecoration = null;
  /**
   * Local paths of the chosen pictures: null until the selector returns, and replaced by a new
   * array on every add or delete rather than edited in place.
   */
  private String[] picUrls = null;
  private TextWatcher opinionWatcher =
      new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
          // Whitespace-only text counts as empty, so "   " keeps the button disabled.
          setSubmitEnabled(!TextUtils.isEmpty(etOpinion.getText().toString().trim()));
        }
      };
  /**
   * Reset by uploadPics at the start of each attempt. Every upload callback, success or error,
   * adds one to finishedUploads, and any error sets uploadFailed so no later callback sends the
   * feedback.
   */
  volatile int finishedUploads = 0;
  volatile boolean uploadFailed = false;

  private CommonDialog exitDialog;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FeedbackActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feedback_setting);
    ButterKnife.bind(this);
    initBack();
    mBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Empty text leaves at once, while any text, even spaces only, asks first; the dialog
            // is built on first use and reused afterwards.
            if (TextUtils.isEmpty(etOpinion.getText())) {
              finish();
            } else {
              if (exitDialog == null) {
                exitDialog =
                    new CommonDialog(
                        FeedbackActivity.this,
                        new CommonDialog.ConfirmListener() {
                          @Override
                          public void onConfirm() {
                            finish();
                          }
                        });
                exitDialog.setTitle(getString(com.belrebex.base.R.string.dialog_cancel_title));
                exitDialog.setWidth(
                    getResources().getDimensionPixelOffset(com.belrebex.base.R.dimen.dialog_cancel_width));
                exitDialog.setConfirmText(getString(com.belrebex.base.R.string.dialog_give_up));
              }
              exitDialog.show();
            }
          }
        });
    // setOnClickListener also marks the button clickable, so disabling must come after it; the
    // reverse order would leave the button enabled with an empty message.
    btnSubmit.setOnClickListener(this);
    suggestContainer.setOnClickListener(this);
    setSubmitEnabled(false);
    etOpinion.addTextChangedListener(opinionWatcher);
    DensityUtils.showSoftInput(this, etOpinion);
    setupPicList();
  }

  private void setupPicList() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Each cell is a quarter of the screen width less 30 px, matching the four grid columns: a
    // 1080 px wide screen gives (1080 - 30) >> 2 = 262 px.
    int screenWidth = dm.widthPixels;
    picAdapter =
        new FeedbackRecycleAdapter(
            picUrls,
            (screenWidth - 30) >> 2,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                switch (v.getId()) {
                  case R.id.pic_add_view:
                    {
                      // The current paths are passed in so the selector starts with them already
                      // selected, and its result replaces the whole list; the 100 here is the same
                      // value onActivityResult checks as the request code.
                      ArrayList<String> list = new ArrayList<String>();
                      if (picUrls != null) {
                        for (String str : picUrls) {
                          list.add(str);
                        }
                      }
                      MultiPictureSelectorActivity.startKeepSelected(
                          FeedbackActivity.this, 0, 100, 8, true, list);
                    }
                    break;
                  case R.id.pic_delete:
                    {
                      // The delete button carries its picture's path as the view tag.
                      String path = (String) v.getTag();
                      if (picUrls != null && picUrls.length > 0) {
                        List<String> list = new ArrayList<String>();
                        int positon = 0;
                        // Entries not equal to the path are copied and positon records the
                        // matching index; for [a, b, c], deleting b leaves [a, c] with positon 1,
                        // which tells the adapter which cell to remove.
                        for (int i = 0; i < picUrls.length; i++) {
                          if (!path.equals(picUrls[i])) {
                            list.add(picUrls[i]);
                          } else {
                            positon = i;
                          }
                        }
                        if (list != null) {
                          picUrls = new String[list.size()];
                          for (int i = 0; i < picUrls.length; i++) {
                            picUrls[i] = list.get(i);
                          }
                        }
                        picAdapter.setPicPaths(picUrls);
                        picAdapter.notifyItemRemoved(positon);
                      }
                    }
                    break;
                  default:
                    break;
                }
              }
            });
    mPicRecycleView.setAdapter(picAdapter);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
    mPicRecycleView.setLayoutManager(layoutManager);
    // setupPicList runs again after each selector result, so the previous decoration is removed
    // before a new one is added, keeping the spacing from doubling; on the first call it is still
    // null.
    mPicRecycleView.removeItemDecoration(itemDecoration);
    itemDecoration = new FeedbackRecycleItem();
    mPicRecycleView.addItemDecoration(itemDecoration);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful selector result replaces the pictures; cancelling keeps the current ones.
    if (resultCode == RESULT_OK) {
      if (requestCode == 100) {
        picUrls = data.getStringArrayExtra("bitmapUrls");
        setupPicList();
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit:
        uploadPics();
        break;
      case R.id.suggest_container:
        {
          etOpinion.requestFocus();
          DensityUtils.showSoftInput(this, etOpinion);
        }
        break;
    }
  }

  private void uploadPics() {
    final List<String> picUrlList = new ArrayList<>();
    // Counters are reset so a retry after a failed attempt starts from zero.
    finishedUploads = 0;
    uploadFailed = false;
    showProgressDialog(getString(com.belrebex.base.R.string.uploading));
    // Without pictures the feedback is sent at once with an empty image list.
    if (picUrls == null || picUrls.length == 0) {
      submitFeedback(picUrlList);
      return;
    }
    for (String path : picUrls) {
      mCompositeSubscription.add(
          ManagerRegistry.getInstance()
              .getImManager()
              .uploadFeedbackImage(path)
              .subscribeWith(
                  new DisposableObserver () {
                    // A response counts toward the total even when its code is not 200, its URL is
                    // blank or it cannot be parsed; only the URL is left out. With three pictures
                    // where one returns code 500, the third callback still sends the feedback with
                    // two URLs.
                    public void handleResult(String result) {
                      finishedUploads++;
                      if (result != null) {
                        try {
                          JSONObject object = new JSONObject(result);
                          if (object.getInt("code") == 200) {
                            String url = object.getString("data");
                            if (!StringUtils.isNullOrBlank(url)) {
                              picUrlList.add(url);
                            }
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                      // Whichever success callback brings the count up to picUrls.length sends the
                      // feedback, unless an upload in this attempt has failed.
                      if (!uploadFailed && finishedUploads >= picUrls.length) {
                        submitFeedback(picUrlList);
                      }
                    }

                    @Override
                    public void onNext(Object o) {
                      handleResult((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                      // The error still counts toward finishedUploads, but uploadFailed blocks any
                      // later send, so the user must tap submit again; the dialog is hidden here
                      // because no send will follow.
                      uploadFailed = true;
                      finishedUploads++;
                      hideProgressDialog();
                      ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(FeedbackActivity.this, msg));
                    }

                    @Override
                    public void onComplete() {}
                  }));
    }
  }

  private void submitFeedback(List<String> uploadResult) {
    // The body serializes as content, type 1 and an extra map whose imgs entry holds the uploaded
    // URLs; content is the untrimmed text.
    HashMap<String, Object> jsonObject = new HashMap<>();
    HashMap<String, Object> extraMap = new HashMap<>();

    try {
      extraMap.put("imgs", uploadResult);
      jsonObject.put("content", etOpinion.getText().toString());
      jsonObject.put("extra", extraMap);
      jsonObject.put("type", 1);
      String json = new Gson().toJson(jsonObject);

      mCompositeSubscription.add(
          ManagerRegistry.getInstance()
              .getImManager()
              .sendFeedback(json)
              .subscribeWith(
                  new DisposableObserver () {
                    // Code 200 closes the screen after a success toast, while any other code or an
                    // unparsable body shows a failure toast and keeps the text for another try;
                    // the progress dialog is hidden in every case.
                    public void handleResult(String o) {
                      try {
                        JSONObject jsonObject = new JSONObject(o);
                        if (jsonObject.getInt("code") == 200) {
                          showToast(getString(com.belrebex.base.R.string.feedback_success));
                          finish();
                        } else {
                          ToastUtils.showToast(FeedbackActivity.this, getString(com.belrebex.base.R.string.feedback_failed));
                        }
                      } catch (Exception e) {
                        ToastUtils.showToast(FeedbackActivity.this, getString(com.belrebex.base.R.string.feedback_failed));
                        e.printStackTrace();
                      }
                      hideProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                      handleResult((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                      hideProgressDialog();
                      ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(FeedbackActivity.this, msg));
                    }

                    @Override
                    public void onComplete() {}
                  }));
    } catch (Exception e) {

    }
  }

  private void setSubmitEnabled(boolean isClickable) {
    // Clickable doubles as the enabled flag, so a call with the current state does nothing; a
    // disabled button is shown at 40% opacity.
    if (btnSubmit.isClickable() == isClickable) {
      return;
    }
    if (isClickable) {
      btnSubmit.setAlpha(1.0f);
      btnSubmit.setClickable(true);
    } else {
      btnSubmit.setAlpha(0.4f);
      btnSubmit.setClickable(false);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Hides the keyboard that onCreate and a tap on the container open, so it does not stay open
    // while the screen is paused.
    hideKeyBoard();
  }
}
