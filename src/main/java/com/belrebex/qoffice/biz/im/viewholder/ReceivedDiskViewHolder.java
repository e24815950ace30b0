/*
 * Shows a received cloud-disk file as a bubble with a type icon, a file name and a size, inside
 * the incoming frame from BaseReceiveHolder. getContentView inflates the layout and keeps the
 * views; bindContent fills them from a DiskMessageVo, makes the container clickable with the
 * message as its tag, and colors the bubble and text from isNeedBack.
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
 * 收到发送的网盘文件类型
 */
public class ReceivedDiskViewHolder extends BaseReceiveHolder {

    private FileIcon iconView;
    private TextView nameText;
    private TextView sizeText;
    private View container;


    public ReceivedDiskViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_receive_disk, null);
        // The base class must set up its shared views from the same inflated root before this
        // holder looks up its own.
        super.initViews(view);
        iconView = (FileIcon) view.findViewById(R.id.chat_disk_icon);
        nameText = (TextView) view.findViewById(R.id.chat_disk_name);
        sizeText = (TextView) view.findViewById(R.id.chat_disk_size);
        container = view.findViewById(R.id.message_receive_disk);
        return view;
    }


    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);

        if (item instanceof DiskMessageVo) {
            DiskMessageVo pictureItem = (DiskMessageVo) item;
            nameText.setText(pictureItem.content);
            // The icon is chosen from the file name held in content, with an empty second
            // argument.
            FileTypeConfig.setFileIconByPath(iconView, pictureItem.content,"");

            // With no disk data the size view keeps whatever it showed before.
            if(pictureItem.disk!=null){
                sizeText.setText(LocalFileUtil.formatSize(pictureItem.disk.getFileSize()));
            }

            container.setTag(item);
            container.setOnClickListener(this);
            container.setOnLongClickListener(longClickListener);

            // isNeedBack switches both the bubble background and the text color to the brand
            // color; otherwise the normal text color is restored, which matters when a view is
            // reused.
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
