/*
 * Adapts a bigSearch response to a typed callback by decoding it with
 * YunpanSearchClient.__unpackBigSearch into a fresh list before calling process.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class BigSearchCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode response) {
        ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();
        int retcode = com.belrebex.protocol.yunpansearch.YunpanSearchClient.__unpackBigSearch(response, fileList);
        // The list can be empty or only partly filled when retcode is nonzero.
        process(retcode, fileList);
    }

    /**
     * process
     *
     * @param retcode 返回码
     * @param fileList 匹配的文档列表
     */
    protected abstract void process(int retcode, ArrayList<FileInfo> fileList);

}
