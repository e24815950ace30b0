/*
 * Shows an announcement preview screen. start packs the title, content, cover picture and
 * attachment list into intent extras, and onCreate reads them back under the same keys before
 * populateViews fills the bound views. The organization name and the user-and-time line come from
 * the current login data, not from the intent. Each attachment becomes an inflated row with its
 * delete button and divider hidden. The cover is sized against the screen width less the
 * horizontal margins.
 */
package com.belrebex.qoffice.biz.announcement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Date;

public class AnnouncePreviewActivity extends SwipeBackActivity {

    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    @BindView(com.happly.link.R.id.content)
    TextView mContentView;
    @BindView(com.happly.link.R.id.time)
    TextView mTimeView;
    @BindView(R.id.company_name)
    TextView mCompanyView;
    @BindView(R.id.attach_file_layout)
    ViewGroup mAttachView;
    @BindView(R.id.image_divide)
    View mImageDivide;
    @BindView(R.id.cover_image)
    SimpleDraweeView mCoverImage;
    private ArrayList<AttachmentVO> attachments;

    private String title;
    private String content;
    private PictureVo coverPicture;


    @Override
    public int provideLayout() {
        return R.layout.activity_preview_announce;
    }

    /**
     * The keys "title", "content", "coverPath" and "list" must match those read in onCreate; the
     * cover travels as a Parcelable and the list as a Serializable.
     */
    public static void start(Context context, String title, String content, PictureVo coverPicture, ArrayList<AttachmentVO> attachments) {
        Intent intent = new Intent(context, AnnouncePreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("coverPath", coverPicture);
        intent.putExtra("list", attachments);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        coverPicture = getIntent().getParcelableExtra("coverPath");
        // Unchecked cast, so a missing extra leaves attachments null, which populateViews treats
        // like an empty list.
        attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("list");

        populateViews();
    }

    private void populateViews() {
        mTitleView.setText(title);
        mContentView.setText(content);
        mCompanyView.setText(LoginDataManager.getInstance().getCurrentOrgName());
        // Shows the user id followed by the current time, formatted with DATE_TIME_FORMAT, not a
        // time taken from the announcement.
        mTimeView.setText(LoginDataManager.getInstance().getUserId() + "  " + DateUtils.DATE_TIME_FORMAT.format(new Date(System.currentTimeMillis())));

        if (attachments == null || attachments.size() == 0) {
            mAttachView.setVisibility(View.GONE);
        } else {
            for (AttachmentVO vo : attachments) {
                View v = createAttachmentView(vo);
                mAttachView.addView(v);
            }
        }

        if (coverPicture != null) {
            mCoverImage.setVisibility(View.VISIBLE);
            mImageDivide.setVisibility(View.VISIBLE);

            // Example: with a 1080 px screen and 24 px margins, imageWidth is 1032; a 2000x500
            // cover gets height 500*1032/2000 = 258 at width 1032.
            int width = coverPicture.getWidth();
            int height = coverPicture.getHeight();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int margin = getResources().getDimensionPixelSize(com.happly.link.R.dimen.activity_horizontal_margin);
            int imageWidth = screenWidth - margin * 2;

            int min = DensityUtils.dip2px(AnnouncePreviewActivity.this, 80.0F);

            ViewGroup.LayoutParams layoutParams = mCoverImage.getLayoutParams();
            // Square and tall covers take the else branch, where a zero height makes the integer
            // division throw ArithmeticException.
            if (width > height) {
                int imgH = height * imageWidth / width;

                // The height is raised to at least 80 dp, while the width stays imageWidth on both
                // paths.
                if (imgH < min) {
                    imgH = min;
                    layoutParams.width = imageWidth;
                } else {
                    layoutParams.width = imageWidth;
                }
                layoutParams.height = imgH;
            } else {
                // Tall covers use imageWidth as their height and get a scaled width of at least 80
                // dp; a 500x2000 cover with imageWidth 1032 gets width 258.
                int imgW = width * imageWidth / height;
                if (imgW < min) {
                    imgW = min;
                }
                layoutParams.width = imgW;
                layoutParams.height = imageWidth;
            }
            mCoverImage.setLayoutParams(layoutParams);
            // The cover is loaded from its local path as a file URI.
            mCoverImage.setImageURI(Uri.parse("file://" + coverPicture.getPath()));
        }
    }

    private View createAttachmentView(AttachmentVO vo) {
        // Inflated with attachToRoot false so the caller adds it to mAttachView itself.
        View v = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, mAttachView, false);

        FileIcon fileIcon = v.findViewById(R.id.fileType);
        TextView fileName = v.findViewById(com.belrebex.base.R.id.tv_title);
        TextView fileSize = v.findViewById(R.id.tv_size);

        View deleteBtn = v.findViewById(R.id.fi_delete);
        deleteBtn.setVisibility(View.GONE);

        View divide = v.findViewById(com.belrebex.base.R.id.divide);
        divide.setVisibility(View.GONE);

        // For source 1 the local file is shown as a 35 dp thumbnail; any other source gets an icon
        // chosen from the file name.
        if (vo.getSource() == 1) {
            CoreHelper.loadResizedImage(fileIcon, Uri.parse("file://" + vo.getLocalPath()),
                    DensityUtils.dip2px(this, 35.0F), DensityUtils.dip2px(this, 35.0F));

        } else {
            FileTypeConfig.setFileIconByPath(fileIcon, vo.getName(), "");
        }
        fileName.setText(vo.getName());
        fileSize.setText(LocalFileUtil.formatSize(vo.getFileSize()));

        return v;
    }
}
