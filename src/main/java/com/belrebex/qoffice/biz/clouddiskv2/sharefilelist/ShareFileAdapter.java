/*
 * Binds each cloud-disk space record into one row of the shared-folder list, showing its name,
 * formatted storage size, creator and a fixed folder icon. Tapping a row opens that share's file
 * list through FileListActivity, using the org id given to the constructor and the record's share
 * id. The settings button appears only for some opt types and hands the record to the
 * OnShareItemClickListener. ShareFileListActivity owns the list passed in, changes it in place and
 * then calls notifyDataSetChanged.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.uban.R;

import java.util.List;

public class ShareFileAdapter extends CommonAdapter {

    /**
     * May be null; the button handler checks it before each call, so a null listener makes the
     * button do nothing.
     */
    private OnShareItemClickListener clickListener;

    /**
     * Copied once at construction and sent with every row tap, so it must already be read before
     * the adapter is built.
     */
    private long orgId;

    public ShareFileAdapter(Context context, OnShareItemClickListener clickListener, long orgId, List<CloudDiskSpaceVo> data) {
        super(context, R.layout.disk_share_item, data);
        this.orgId = orgId;
        this.clickListener = clickListener;
    }

    /**
     * CommonAdapter passes each element as Object; the cast holds as long as only CloudDiskSpaceVo
     * records are put into the list.
     */
    @Override
    protected void convert(ViewHolder viewHolder, Object item) {
        CloudDiskSpaceVo diskSpaceVo = (CloudDiskSpaceVo) item;
        bindItem(viewHolder,diskSpaceVo);
    }

    protected void bindItem(ViewHolder viewHolder, final CloudDiskSpaceVo item){
        TextView titleTv = (TextView) viewHolder.getView(R.id.title_tv);
        titleTv.setText(item.getName());

        // 显示大小
        TextView sizeTv = (TextView) viewHolder.getView(R.id.size_tv);
        sizeTv.setText(LocalFileUtil.formatSize(item.getStorageSize()));

        TextView creatorTv = (TextView) viewHolder.getView(R.id.name_tv);
        creatorTv.setText(item.getCreatorName());

        CustomizedButton actionButton = (CustomizedButton) viewHolder.getView(R.id.setting_btn);
        FileIcon iconView = (FileIcon) viewHolder.getView(com.happly.link.R.id.icon);

        // Only opt types 1 and 2 show the button, and every other value hides it. Rows are
        // recycled, so the else branch is needed: without it a reused row would keep a button left
        // visible by an earlier item.
        int optType = item.getOptType();
        if (optType ==1 || optType == 2) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (clickListener!=null) clickListener.onItemClick(item);
                }
            });
        }else {
            actionButton.setVisibility(View.GONE);
        }

        // Every row gets the same yellow folder glyph without a background, whatever the record
        // holds.
        iconView.setIcon(com.belrebex.base.R.string.icon_font_wenjianjia);
        iconView.setIconColor(com.belrebex.base.R.color.c_a_yellow);
        iconView.setHaveBg(false);

        // The listener is set again on each bind so that the closure captures the current item. A
        // recycled row therefore opens the share it now shows, not the one it showed before.
        viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FileListActivity.startWithShare(mContext, item.getName(), orgId, item.getShareId());
            }
        });

    }

    /**
     * Fired by the row's settings button with the bound record.
     */
    public interface OnShareItemClickListener{
        void onItemClick(CloudDiskSpaceVo spaceVo);
    }
}
