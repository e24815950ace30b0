/*
 * Shows one vote image full screen and lets the caller either remove it or replace it with a newly
 * picked picture. start launches the screen for a result and passes the image url, the local path
 * and an action-bar flag. onCreate reads those extras, shows or hides the bar, and places the
 * image fragment. Tapping delete returns type 1 at once. Re-upload opens the picture picker, and
 * when a picture comes back the screen returns type 2 with its url.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.happly.link.R;
import com.belrebex.qoffice.biz.im.fragment.ShowImageFragment;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;

public class VoteShowImageActivity extends FragmentActivity {

    @BindView(com.belrebex.base.R.id.del_layout)
    LinearLayout delLayout;
    @BindView(com.belrebex.uban.R.id.re_upload_layout)
    LinearLayout reUploadLayout;
    @BindView(R.id.action_bar)
    LinearLayout actionBar;

    private String url;
    private String path;
    private boolean haveBar;

    /**
     * Starts this screen for a result with request code 1001, so the caller's onActivityResult
     * receives the type 1 or type 2 outcome. The haveBack argument is stored under the have_bar
     * extra.
     */
    public static void start(Activity context, String url, String path, boolean haveBack) {
        Intent intent = new Intent(context, VoteShowImageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("path", path);
        intent.putExtra("have_bar", haveBack);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.belrebex.uban.R.layout.activity_vote_show_image);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        path = getIntent().getStringExtra("path");
        // When the have_bar extra is absent the default is true, so the action bar is shown.
        haveBar = getIntent().getBooleanExtra("have_bar", true);

        if (haveBar) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is placed with replace rather than add, so the content container holds only
        // this image fragment.
        ft.replace(com.belrebex.uban.R.id.id_content, ShowImageFragment.newVoteInstance(url, path, false, true));
        ft.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // 123 is the request code that onClick passes to the picture picker; results for
                // any other code are ignored.
                case 123:
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    // Only the first chosen picture is returned. An empty selection leaves the
                    // screen open and sets no result.
                    if (bitmapUrls.length != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 2);
                        intent.putExtra("url", bitmapUrls[0]);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;
            }

        }
    }

    /**
     * Both view ids are routed to this one method, and the switch tells them apart by id.
     */
    @OnClick({com.belrebex.base.R.id.del_layout, com.belrebex.uban.R.id.re_upload_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.base.R.id.del_layout:
                Intent intent = new Intent();
                // Type 1 is returned with no url, and the caller treats it as removing the image.
                intent.putExtra("type", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case com.belrebex.uban.R.id.re_upload_layout:
                MultiPictureSelectorActivity.startSelect(this, 123);
                break;
        }
    }
}
