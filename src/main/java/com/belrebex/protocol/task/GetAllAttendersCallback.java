/*
 * Turns a server response into a typed call: __process unpacks the response node through
 * TaskClient.__unpackGetAllAttenders into a new, initially empty list of EventAttVo, then passes
 * the returned result code and that list to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/** 
 *
 *异步通知回调的抽象类
 *
 */
public abstract  class GetAllAttendersCallback implements ResponseProcessor
{
    public GetAllAttendersCallback()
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
        ArrayList<EventAttVo> eventAtts = new ArrayList<EventAttVo>();
        int __result = TaskClient.__unpackGetAllAttenders(responseNode, eventAtts);
        // process runs whatever the result code is.
        process(__result, eventAtts);
    }

    /**
     * 
     * <p>异步通知回调函数
     * @param result [输入]:服务器返回的错误码
     * @param eventAtts [输入]:所有任务参与者
     */
    protected abstract void process(int result, ArrayList<EventAttVo> eventAtts);
}
