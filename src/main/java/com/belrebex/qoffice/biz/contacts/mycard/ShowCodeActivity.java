/*
 * Shows a QR code for the signed-in user, with an avatar, the user id text in the name field, and
 * the current org name. The code bitmap is built once in onCreate from AppUrls.userUrlPrefix plus
 * the user's uid, at the code_big_size dimension. The activity owns that bitmap and recycles it in
 * onDestroy after unbinding the views.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

public class ShowCodeActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.img_avatar)
    AvatarImageView mImgAvatar;
    @BindView(com.belrebex.uban.R.id.name)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.orgname)
    TextView orgnameTv;

    private Unbinder unbinder;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShowCodeActivity.class));
    }

    private Bitmap codeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_show_code2);
        // Binding has to follow setContentView so that the bound views exist.
        unbinder = ButterKnife.bind(this);
        initBack();
        codeBitmap = DensityUtils.createQrBitmap(AppUrls.userUrlPrefix + LoginDataManager.getInstance().getUid(),
                getResources().getDimensionPixelSize(R.dimen.code_big_size));
        mImgCode.setImageBitmap(codeBitmap);
        mImgAvatar.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(),LoginDataManager.getInstance().getUid());
        nameTv.setText(LoginDataManager.getInstance().getUserId());
        orgnameTv.setText(LoginDataManager.getInstance().getCurrentOrgName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The bitmap was created here and is shown only in mImgCode, so it is recycled after
        // unbind has released the view fields.
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
    }
}
