/*
 * Untitled dialog in the app theme that shows whether notifications are on and lets the user
 * switch them through the login manager. It can also open the chat with id 19999 and, after a
 * confirmation, call kickOut. The notification state is read from the login manager each time
 * rather than kept in the dialog, and the icon and text color follow it.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.happly.link.R;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;

public class WebLoginoutDialog extends Dialog {

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(com.belrebex.uban.R.id.notify_layout)
    TextView mNotifyView;


    /**
     * The no-title feature is requested before show, because window features must be set before
     * the content view is installed in onCreate; the animation style is set on the window
     * beforehand as well.
     */
    public static void show(Context context) {
        WebLoginoutDialog dialog = new WebLoginoutDialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setWindowAnimations(com.belrebex.base.R.style.webloginoutAnimation);
        dialog.show();
    }

    public WebLoginoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.dialog_webloginout);
        ButterKnife.bind(this);

        updateNotifyState(ManagerRegistry.getInstance().getLoginManager().isNotifyEnabled());
    }

    private void updateNotifyState(boolean enable) {
        if (enable) {
            mNotifyView.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_gray5));
            mImageView.setImageResource(com.belrebex.base.R.drawable.xx_sys_dn);
        } else {
            mNotifyView.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand));
            mImageView.setImageResource(com.belrebex.base.R.drawable.xx_sys_dn_close);
        }
    }

    @OnClick(com.belrebex.uban.R.id.notify_layout)
    void setNotify() {
        // The current value is read fresh and its inverse is sent. The view changes only after the
        // server confirms. Both callbacks do nothing once the dialog is no longer showing, so a
        // late reply neither updates nor reports on a closed dialog.
        boolean enable = ManagerRegistry.getInstance().getLoginManager().isNotifyEnabled();
        ManagerRegistry.getInstance().getLoginManager().setNotify(!enable, new SafeCallback<Void>(getContext()) {
            @Override
            protected void onDataSuccess(Void aVoid) {

                if (!isShowing()) {
                    return;
                }
                updateNotifyState(!enable);
            }

            @Override
            public void onException(int code, String msg) {
                if (!isShowing()) {
                    return;
                }
                super.onException(code, msg);
            }
        });

    }

    @OnClick(com.belrebex.uban.R.id.file_layout)
    void transfile() {
        // Opens the chat with id 19999, titled with the web file assistant string and with 1 as
        // the last argument, then closes this dialog.
        ChatDetailActivity.startChat(getContext(), "19999", getContext().getResources().getString(com.belrebex.base.R.string.web_file_assistant), 1);
        dismiss();
    }

    @OnClick(com.belrebex.uban.R.id.back)
    void back() {
        dismiss();
    }


    @OnClick(com.belrebex.uban.R.id.loginout)
    void logout() {


        // The confirmation dialog is a local one. This dialog closes only after kickOut succeeds,
        // so on failure it stays open and unchanged.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitleAndDesc(getContext().getString(com.belrebex.base.R.string.edit_menu_title), getContext().getString(com.belrebex.base.R.string.weblogin_out));
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                ManagerRegistry.getInstance().getLoginManager().kickOut(new SafeCallback<Void>(getContext()) {
                    @Override
                    protected void onDataSuccess(Void aVoid) {
                        WebLoginoutDialog.this.dismiss();
                    }
                });

            }
        });
        dialog.show();


    }
}
