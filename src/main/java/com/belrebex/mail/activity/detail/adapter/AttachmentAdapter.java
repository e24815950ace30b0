/*
 * Binds each attachment of a mail to a row showing its name, a file-type icon and a formatted
 * size, reusing rows through a view holder stored as the row's tag. When an attachment's part has
 * no body and is an AttachmentBody, the download indicator is hidden and the shown size is scaled
 * down; otherwise the indicator is shown.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.uban.R;

import java.util.List;

public class AttachmentAdapter extends BaseListAdapter<AttachmentViewInfo> {

    private LayoutInflater inflater;

    public AttachmentAdapter(Context context, List<AttachmentViewInfo> list) {
        super(context, list);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachmentViewInfo attachment = mList.get(position);
        AttachmentViewHolder holder;
        // A new row is inflated and its four child views looked up once; a recycled row gets them
        // back from its tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            holder = new AttachmentViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mail_attachment, null);
            holder.title = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_title);
            holder.size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.icon = (FileIcon) convertView.findViewById(R.id.im_fileType);
            holder.downloadIcon =  (ImageView) convertView.findViewById(R.id.have_download);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        holder.title.setText(attachment.name);
        // The icon is chosen from the attachment's file name; the second argument is passed as an
        // empty string.
        FileTypeConfig.setFileIconByPath(holder.icon, attachment.name, "");

        long size = attachment.size;
        if (isPlaceholder(attachment)) {
            holder.downloadIcon.setVisibility(View.GONE);
            // The shown size is three quarters of the stored size, truncated by the cast: 4000
            // becomes 3000, and 10 becomes 7.
            size = (long) (size * .75);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.title.setTag(attachment.name);
        }

        holder.size.setText(LocalFileUtil.formatSize(size));

        return convertView;
    }

    /**
     * True only when both checks hold: the part's body is null and the part is an AttachmentBody
     * instance.
     */
    private boolean isPlaceholder(AttachmentViewInfo attachment) {
        return hasNoBody(attachment) && hasLocalBody(attachment);
    }

    private boolean hasNoBody(AttachmentViewInfo attachment) {
        return attachment.part.getBody() == null;
    }

    private boolean hasLocalBody(AttachmentViewInfo attachment) {
        return attachment.part instanceof AttachmentBody;
    }

    /**
     * Holds a row's views so getView can rebind a recycled row without searching its view tree
     * again.
     */
    class AttachmentViewHolder {
        FileIcon icon;
        TextView title;
        TextView size;
        ImageView downloadIcon;
    }
}
