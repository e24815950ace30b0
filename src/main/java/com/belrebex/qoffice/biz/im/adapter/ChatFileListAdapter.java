/*
 * Lists a chat's file messages with the sender, file name, icon, send time and size, plus a marker
 * when a local copy exists. Each item must be a DiskMessageVo whose disk field holds the file
 * data. The download state comes from the stored file path first. If that path is empty or
 * missing, the code rebuilds the path the file would be saved under and checks that location
 * instead.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class ChatFileListAdapter extends BaseListAdapter<MessageVo> {


    public ChatFileListAdapter(Context context, List<MessageVo> messageList) {
        super(context, messageList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.chat_file_manager, null);
        }

        FileIcon fileIcon = ViewFinder.find(convertView, R.id.fileType);
        View downloadedView = ViewFinder.find(convertView, R.id.have_download);
        TextView nameFile = ViewFinder.find(convertView, com.belrebex.base.R.id.tv_title);
        TextView sizeFile = ViewFinder.find(convertView,R.id.tv_size);
        TextView dateFile = ViewFinder.find(convertView,R.id.tv_date);
        TextView fromName = ViewFinder.find(convertView,R.id.tv_from_name);

        DiskMessageVo message = (DiskMessageVo) mList.get(position);
        final DiskVo info = message.disk;
        boolean isDownload = true;

        // Messages sent by the logged-in user show the localized "me" string instead of the sender
        // name.
        if (message.getSendId().equals(LoginDataManager.getInstance().getUid())) {
            fromName.setText(mContext.getResources().getString(com.belrebex.base.R.string.me));
        }else{
            fromName.setText(message.getName());
        }

        // The name and icon are set only when the content text is non-empty; that text serves as
        // the file name.
        if (!TextUtils.isEmpty(message.getContent())) {
            nameFile.setText(message.getContent());
            FileTypeConfig.setFileIconByPath(fileIcon,message.getContent(), "");
        }
        dateFile.setText(DateFormatter.formatDateWithWeekTime(message.getSendTime()));

        sizeFile.setText(LocalFileUtil.formatSize(info.getFileSize()));
        // 检查+本地文件存在
        String localPath = info.getFilePath();
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            isDownload = false;
        }


        // Fallback lookup: derive the expected save location from the message and check whether a
        // file is already there.
        if (!isDownload) {

            String encodeName;
            // Without a file id, the name is encoded from the size and the content joined as text,
            // so size 2048 and "a.txt" encode "2048a.txt". The result is placed in the app file
            // directory.
            if (StringUtils.isNullOrBlank(info.getFileId())) {
                encodeName = FileNameUtils.encode(info.getFileSize() + message.content);
                localPath = FileUtils.getFileDir(AppContext.getContext()) + File.separator
                        + encodeName;
            } else {
                // With a file id, the saved name is the id plus the extension including its dot,
                // so "report.pdf" gives ".pdf". Content without a dot is appended whole.
                int lastPoint = message.content.lastIndexOf(".");
                String resultName = message.content;
                if (lastPoint >= 0 && lastPoint < message.content.length()) {
                    resultName = message.content.substring(lastPoint, message.content.length());
                }

                localPath = LocalFileUtil.getUserDiskDir() + message.disk.getFileId() + resultName;
            }

            if (new File(localPath).exists()) {
                isDownload = true;
            }

        }

        // The marker is hidden when neither location holds a file, which also clears it on
        // recycled rows.
        if (isDownload) {
            downloadedView.setVisibility(View.VISIBLE);
        } else {
            downloadedView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
