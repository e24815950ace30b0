/*
 * __process creates four new, initially empty lists of EventAttVo, has
 * TaskClient.__unpackGetConfirmDetail fill them from the response node, and passes the result code
 * and the four lists to the subclass's process in the same order.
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
public abstract  class GetConfirmDetailCallback implements ResponseProcessor
{
    public GetConfirmDetailCallback()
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
        ArrayList<EventAttVo> ifConfirmed = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> ifNotConfirmed = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> canConfirm = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> cantConfirm = new ArrayList<EventAttVo>();
        // The four lists go to the unpack call and to process in one order (confirmed, not
        // confirmed, can confirm, cannot confirm). Because all four share one type, swapping
        // arguments in either call would still compile and would silently mislabel the groups.
        int __result = TaskClient.__unpackGetConfirmDetail(responseNode, ifConfirmed, ifNotConfirmed, canConfirm, cantConfirm);
        process(__result, ifConfirmed, ifNotConfirmed, canConfirm, cantConfirm);
    }

    /**
     * 
     * <p>异步通知回调函数
     * @param result [输入]:服务器返回的错误码
     * @param ifConfirmed [输入]:已确认
     * @param ifNotConfirmed [输入]:未确认
     * @param canConfirm [输入]:可代确认
     * @param cantConfirm [输入]:不可代确认
     */
    protected abstract void process(int result, ArrayList<EventAttVo> ifConfirmed, ArrayList<EventAttVo> ifNotConfirmed, ArrayList<EventAttVo> canConfirm, ArrayList<EventAttVo> cantConfirm);
}
