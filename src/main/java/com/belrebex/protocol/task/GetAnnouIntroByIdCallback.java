/*
 * __process fills a new Announcement in place through TaskClient.__unpackGetAnnouIntroById, then
 * passes the result code and that object to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/** 
 *
 *异步通知回调的抽象类
 *
 */
public abstract  class GetAnnouIntroByIdCallback implements ResponseProcessor
{
    public GetAnnouIntroByIdCallback()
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
        Announcement announcement = new Announcement();
        int __result = TaskClient.__unpackGetAnnouIntroById(responseNode, announcement);
        // The Announcement is passed even when the result code reports an error, in whatever state
        // the unpack call left it.
        process(__result, announcement);
    }

    /**
     * 
     * <p>异步通知回调函数
     * @param result [输入]:服务器返回的错误码
     * @param announcement [输入]:公告信息
     */
    protected abstract void process(int result, Announcement announcement);
}
