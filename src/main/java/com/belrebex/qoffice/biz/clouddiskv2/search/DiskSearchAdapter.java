/*
 * Fills each disk_index_item row for a search hit. It shows the file name with the current keyword
 * highlighted, the formatted time, the size for files only, and a type icon.
 */
package com.belrebex.qoffice.biz.clouddiskv2.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.uban.R;

import java.util.List;

public class DiskSearchAdapter extends CommonAdapter {

    /**
     * Set by DiskSearchActivity.showResults before it refreshes the list; null until the first
     * results arrive.
     */
    private String keyword;

    public DiskSearchAdapter(Context context, List<DiskFileInfoVo> cloudDiskFileVos) {
        // The list is the activity's results instance, which the activity refills in place.
        super(context, R.layout.disk_index_item, cloudDiskFileVos);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, Object item) {
        // The cast requires every item in the list to be a DiskFileInfoVo.
        DiskFileInfoVo vo = (DiskFileInfoVo) item;
        bindItem(holder, vo);
    }

    protected void bindItem(ViewHolder holder, DiskFileInfoVo vo) {
        // Highlights the keyword inside vo.name through CoreHelper.setBrandText.
        CoreHelper.setBrandText((TextView) holder.getView(R.id.title_tv), vo.name, keyword);
        holder.getView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.bottom_tv1)).setText(DateUtils.formatTime(vo
                .time));
        TextView size = ((TextView) holder.getView(R.id.bottom_tv2));
        // Visibility is set in both branches because rows are reused: a file row reused for a
        // folder would otherwise keep showing its old size.
        if (vo.isDir) {
            size.setVisibility(View.GONE);
        } else {
            size.setVisibility(View.VISIBLE);
            size.setText(LocalFileUtil.formatSize(vo.total));
        }
        FileTypeConfig.setFileIcon((FileIcon) holder.getView(com.happly.link.R.id.icon), vo);
    }
}
