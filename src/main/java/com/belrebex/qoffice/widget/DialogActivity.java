/*
 * Shows a dialog-styled screen built from a serialized DialogParams that the static starters put
 * under the "content" extra. onCreate binds the views, reads that object and an optional "from"
 * marker, and hides each of title, description, cancel and confirm whose string is empty. Tapping
 * the background, cancel or confirm closes the screen, and confirm first opens
 * ForgetPasswordActivity when the marker is 1. All of these call the overridden finish, so they
 * share one exit animation.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.core.widget.dialog.DialogParams;
import com.belrebex.qoffice.biz.wage.passward.ForgetPasswordActivity;

/**
 * Activity shown as a dialog for a DialogParams passed under the "content" extra. Each text part
 * appears only when its string is non-empty.
 */
public class DialogActivity extends Activity {

    @BindView(R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_desc)
    TextView dialogDesc;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;

    /**
     * Holds 1 when opened through startWithSource and -1, the default for the missing extra, when
     * opened through start.
     */
    private int fromSource;
    private DialogParams dialogData;

    /**
     * No "from" extra is added, so confirm only closes the screen.
     */
    public static void start(Context context, DialogParams content) {
        Intent i = new Intent(context, DialogActivity.class);
        i.putExtra("content", content);
        context.startActivity(i);
    }

    /**
     * Adding "from" = 1 makes confirm open ForgetPasswordActivity before closing.
     */
    public static void startWithSource(Context context, DialogParams content) {
        Intent i = new Intent(context, DialogActivity.class);
        i.putExtra("content", content);
        i.putExtra("from", 1);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.dialog_activity);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        fromSource = getIntent().getIntExtra("from", -1);
        dialogData = (DialogParams) getIntent().getSerializableExtra("content");
        // Without data there is nothing to show, so the screen closes at once, and the return
        // keeps the code below from reading fields of null.
        if (dialogData == null) {
            finish();
            return;
        }
        // Each part sets its visibility both ways, so what is shown depends only on the data and
        // not on the layout defaults.
        if (!TextUtils.isEmpty(dialogData.title)) {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(dialogData.title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.desc)) {
            dialogDesc.setVisibility(View.VISIBLE);
            dialogDesc.setText(dialogData.desc);
        } else {
            dialogDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.cancelText)) {
            dialogCancel.setVisibility(View.VISIBLE);
            dialogCancel.setText(dialogData.cancelText);
        } else {
            dialogCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.confirmText)) {
            dialogConfirm.setVisibility(View.VISIBLE);
            dialogConfirm.setText(dialogData.confirmText);
        } else {
            dialogConfirm.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.dialog_bg)
    public void onClickBg() {
        finish();
    }

    @OnClick(R.id.dialog_confirm)
    public void onClickConfirm() {
        // The new screen is started before finish, so it is launched while this activity is still
        // running.
        if (fromSource == 1) {
            ForgetPasswordActivity.start(this);
        }

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.dialog_cancel)
    public void onClickCancel() {

        finish();
    }

    /**
     * Every call to finish, including the early one in onCreate, swaps in the design_fab_in and
     * design_fab_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.design_fab_in, R.anim.design_fab_out);
    }

}
