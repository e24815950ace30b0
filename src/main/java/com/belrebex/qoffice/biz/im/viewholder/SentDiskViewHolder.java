/*
 * Shows a cloud-disk file the user sent, as a bubble with a type icon, a name and a size, inside
 * the outgoing frame from SendMessageViewHolder. getContentView inflates the layout and keeps the
 * views; bindContent fills them from a DiskMessageVo, makes the container clickable with the
 * message as its tag, and colors the bubble and text from isNeedBack, in the same way as
 * ReceivedDiskViewHolder.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 自己发送的网盘文件类型
 */
public class SentDiskViewHolder extends SendMessageViewHolder {


    private FileIcon iconView;
    private TextView nameText;
    private TextView sizeText;
    private View container;

    public SentDiskViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_disk, null);
        // bindViews2 must set up the outgoing frame's shared views from the same root before this
        // holder looks up its own.
        super.bindViews2(view);
        iconView = (FileIcon) view.findViewById(R.id.chat_disk_icon);
        nameText = (TextView) view.findViewById(R.id.chat_disk_name);
        sizeText = (TextView) view.findViewById(R.id.chat_disk_size);
        container = view.findViewById(R.id.message_send_disk);

        return view;
    }


    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);
        if (item instanceof DiskMessageVo) {
            DiskMessageVo pictureItem = (DiskMessageVo) item;
            nameText.setText(pictureItem.content);
            // The icon follows the file name held in content.
            FileTypeConfig.setFileIconByPath(iconView, pictureItem.content,"");
            // With no disk data the size view keeps its earlier text.
            if(pictureItem.disk!=null){
                sizeText.setText(LocalFileUtil.formatSize(pictureItem.disk.getFileSize()));
            }

            container.setTag(item);
            container.setOnClickListener(this);
            container.setOnLongClickListener(longClickListener);

            // Brand colors mark isNeedBack messages; the normal text color is restored otherwise
            // so reused views do not keep the brand color.
            setBubbleBackground(container,item.isNeedBack);
            if (item.isNeedBack){
                nameText.setTextColor(context.getResources().getColor(R.color.c_brand));
                sizeText.setTextColor(context.getResources().getColor(R.color.c_brand));
            }else{
                nameText.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
                sizeText.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
            }
        }

    }
}
