/*
 * Defines the screen methods the file-list presenter calls: showing and updating lists, counts,
 * errors, a progress dialog and file details, plus the order and space type it reads before
 * querying.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import java.util.List;

public interface FileListContract {

    interface View extends LoadingView {
        void showFiles(List<DiskFileInfoVo> fileInfos);

        void appendFiles(List<DiskFileInfoVo> fileInfoVos);

        void setTotalCount(int count);

        void showErrorToast(String errMsg);

        int getOrderType();

        void showProgressDialog();

        void updateFile(DiskFileInfoVo fileInfo);

        int getSpaceType();

        void openFileDetail(DiskFileInfoVo fileInfo);

        void showFilesWithCache(List<DiskFileInfoVo> fileInfoVos, boolean remote);
    }
}
