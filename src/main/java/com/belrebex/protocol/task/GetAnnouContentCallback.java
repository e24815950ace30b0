/*
 * __process unpacks the response node through TaskClient.__unpackGetAnnouContent into a new
 * ByteArrayHolder, then passes the result code and the holder's bytes (not the holder itself) to
 * the subclass's process, calling it whatever the result.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.model.ResponseNode;

/** 
 *
 *异步通知回调的抽象类
 *
 */
public abstract  class GetAnnouContentCallback implements ResponseProcessor
{
    public GetAnnouContentCallback()
    {

    }

    /**
     * 
     * <p>解析服务器响应并回调process
     * @param responseNode [输入]
     */
    @Override
    public void __process(ResponseNode responseNode)
    {
        ByteArrayHolder content = new ByteArrayHolder();
        int __result = TaskClient.__unpackGetAnnouContent(responseNode, content);
        process(__result, content.getBytes());
    }

    /**
     * 
     * <p>异步通知回调函数
     * @param result [输入]:服务器返回的错误码
     * @param content [输入]:公告内容
     */
    protected abstract void process(int result, byte[] content);
}
