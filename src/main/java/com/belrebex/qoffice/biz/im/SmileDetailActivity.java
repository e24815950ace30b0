/*
 * Full-screen viewer for one custom sticker passed in through the launch intent. onCreate shows
 * the image, preferring a cached local file over the URL. A long press opens a menu that can add
 * the sticker to the user's collection or hand it to the chat picker as a type 30 forward. The
 * menu list and dialog are built on the first long press and reused afterwards. In security mode a
 * ChatBgView is added to the root and the send option is left out.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.customsmile.IconDetail;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmileDetailActivity extends SwipeBackActivity {

    /**
     * Read from the intent in onCreate; the activity finishes at once when it is missing or has no
     * URL, so later code can rely on both.
     */
    CustomSmileVo smileVo;
    ListSelectDialog actionDialog;
    List<String> menuItems;
    boolean isSecurity;

    /**
     * The sticker travels as a Parcelable extra under the key "picture", which onCreate reads back
     * under the same key.
     */
    public static void start(Context context, CustomSmileVo smileVo, boolean isSecurity) {
        Intent intent = new Intent(context, SmileDetailActivity.class);
        intent.putExtra("picture", smileVo);
        intent.putExtra("isSecurity", isSecurity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customsmileimage_detail);
        initBack();

        smileVo = getIntent().getParcelableExtra("picture");
        if (smileVo == null || TextUtils.isEmpty(smileVo.getUrl())) {
            finish();
            return;
        }
        isSecurity = getIntent().getBooleanExtra("isSecurity", false);
        SimpleDraweeView imageView = findViewById(R.id.show_album_image);
        String url = smileVo.getUrl();
        // prefer the locally cached file when it exists
        if (!TextUtils.isEmpty(smileVo.getPath()) && new File(smileVo.getPath()).exists()) {
            url = "file://" + smileVo.getPath();
        }

        CoreHelper.loadImage(url, smileVo.isGif(), imageView, true);

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        if (isSecurity) {
            ViewGroup group = findViewById(R.id.show_image_root);
            group.addView(new ChatBgView(this));
        }
    }


    private void showMenu() {

        // The items are decided only once. The add option appears only if the icon id was not in
        // the collection at the first long press, and the send option only outside security mode.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (!ManagerRegistry.getInstance().getCustomSmileApi().containsIcon(smileVo.getIconId())) {
                menuItems.add(getString(com.belrebex.base.R.string.add_to_customsmile));
            }
            if (!isSecurity) {
                menuItems.add(getString(com.belrebex.base.R.string.send_to_chat));
            }


        }
        // When both options are excluded the list stays empty and no dialog is shown; since
        // menuItems is then non-null, this check is reached on every later long press.
        if (menuItems.size() == 0) {
            return;
        }
        if (actionDialog == null) {
            actionDialog = new ListSelectDialog(this, menuItems);
            actionDialog.setItemClickListener((parent, view, position, id) -> {
                // handleMenuAction matches items by their localized label text, so the labels
                // added here and compared there must come from the same string resources.
                handleMenuAction(menuItems.get(position));
                actionDialog.dismiss();
            });
        }
        actionDialog.show();
    }

    private void handleMenuAction(String item) {
        if (item.equals(getString(com.belrebex.base.R.string.add_to_customsmile))) {
            List<CustomSmileEntity> list = ManagerRegistry.getInstance().getCustomSmileApi().getSmiles();
            // A null list skips the limit check; otherwise canAddSmile decides from the
            // current count.
            if (list == null || DbManager.getInstance().getCustomSmileStore().canAddSmile(this, list.size())) {
                IconDetail detail = new IconDetail();
                detail.setHigh(smileVo.getHeight());
                detail.setWidth(smileVo.getWidth());
                detail.setIsGif(smileVo.isGif());
                detail.setIconId(smileVo.getIconId());
                detail.setUrl(smileVo.getUrl());
                // The detail copies the sticker's size, GIF flag, icon id and URL. A toast
                // confirms success, and failures are left to SafeCallback's default handling.
                ManagerRegistry.getInstance().getCustomSmileApi().addSmileToServer(detail, "", new SafeCallback<CustomSmileEntity>(this) {
                    @Override
                    protected void onDataSuccess(CustomSmileEntity customSmileEntity) {
                        ToastUtils.showToast(SmileDetailActivity.this, SmileDetailActivity.this.getString(com.belrebex.base.R.string.add_success));
                    }
                });
            }
        } else if (item.equals(getString(com.belrebex.base.R.string.send_to_chat))) {
            ForwardMessageVo vo = new ForwardMessageVo();
            // Type 30 is the code that ForwardMessageBuilder pairs with customSmileVo, and the
            // sticker URL doubles as the content text.
            vo.setType(30);
            vo.setCustomSmileVo(smileVo);
            vo.setContent(smileVo.getUrl());

            SelectChatActivity.startWithMessage(this, vo);

        }
    }

}
