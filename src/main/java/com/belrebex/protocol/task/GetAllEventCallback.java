/*
 * __process unpacks the response node through TaskClient.__unpackGetAllEvent into a new, initially
 * empty list of EventIntro, then passes the result code and that list to the subclass's process,
 * calling it whatever the result.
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
public abstract  class GetAllEventCallback implements ResponseProcessor
{
    public GetAllEventCallback()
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
        ArrayList<EventIntro> events = new ArrayList<EventIntro>();
        int __result = TaskClient.__unpackGetAllEvent(responseNode, events);
        process(__result, events);
    }

    /**
     * 
     * <p>异步通知回调函数
     * @param result [输入]:服务器返回的错误码
     * @param events [输入]:所有任务列表
     */
    protected abstract void process(int result, ArrayList<EventIntro> events);
}
