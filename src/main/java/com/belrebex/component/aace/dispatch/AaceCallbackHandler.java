/*
 * Runs async reply callbacks on their own thread, fed by a queue bounded at 128 entries. submit
 * never blocks: a full queue or a failed add returns false. run takes entries forever and calls
 * each callback with its response, printing and swallowing anything thrown so the thread keeps
 * serving.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.model.RequestNode;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 回调处理类
 */
public class AaceCallbackHandler extends Thread {
  
    protected ArrayBlockingQueue<RequestNode> queue = new ArrayBlockingQueue<RequestNode>(128);

    public AaceCallbackHandler()
    {
        setName("AACE-CallbackHandler");
    }
    
    /**
     * 提交回调请求
     * @param req - 请求信息
     * @return 是否成功放入队列
     */
    public boolean submit(RequestNode req)
    {
        try {
            if (queue.size() < 128)
                return queue.add(req);
        } catch (Throwable ex) {

        }
        
        return false;
    }
    
    @Override
    public void run() {
        for (;;) {
            try {
                RequestNode req = queue.take();
                if (req == null)
                	continue;
                req.getCallback().__process(req.getResponse());
            } catch (Exception ex) {
            	ex.printStackTrace();
            } catch (Throwable thr) {
            	thr.printStackTrace();
            }
        }
    }

}
