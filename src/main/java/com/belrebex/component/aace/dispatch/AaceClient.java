package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 客户端类
 */
public class AaceClient {

    public static final int DEFAULT_TIMEOUT = 10000;

    protected AaceManager aaceMgr_;

    public AaceClient() {
        aaceMgr_ = AaceManager.getInstance();
    }

    /**
     * 发送同步请求
     * @param svc - 请求的服务名
     * @param method - 请求的方法名
     * @param content - 请求的数据
     * @param timeout - 请求的超时时间，单位为毫秒
     * @return 请求的结果
     */
    public ResponseNode invoke(String svc, String method, byte[] content, int timeout, boolean isCheckLogin)
    {
    	ResponseNode resp = aaceMgr_.invokeSync(svc, method, content, timeout, isCheckLogin);
    	
    	int retcode = resp.getRetcode();
    	
    	return resp;
    }
    
    /**
     * 发送异步请求
     * @param svc - 请求的服务名
     * @param method - 请求的方法名
     * @param content - 请求的数据
     * @param callback - 请求的回调
     * @param timeout - 请求的超时时间，单位为毫秒
     * @return 是否发送成功
     */
    public boolean asyncCall(String svc, String method, byte[] content, ResponseProcessor callback, int timeout, boolean isCheckLogin)
    {
    	int ret = aaceMgr_.invokeAsync(svc, method, content, callback, timeout, isCheckLogin);
    	return (ret == 0);
    }
    
    /**
     * 发送通知
     * @param svc - 通知的服务名
     * @param method - 通知的方法名
     * @param content - 通知的数据
     * @return 是否发送成功
     */
    public boolean notify(String svc, String method, byte[] content, boolean isCheckLogin)
    {    	
    	int ret = aaceMgr_.sendNotify(svc, method, content, isCheckLogin);
    	return (ret == 0);
    }
    
    /**
     * 发送同步请求
     * @param svc - 请求的服务名
     * @param method - 请求的方法名
     * @param content - 请求的数据
     * @param timeout - 请求的超时时间，单位为毫秒
     * @return 请求的结果
     */
    public ResponseNode invoke(String svc, String method, byte[] content, int timeout)
    {
    	return invoke(svc, method, content, timeout, true);
    }
    
    /**
     * 发送异步请求
     * @param svc - 请求的服务名
     * @param method - 请求的方法名
     * @param content - 请求的数据
     * @param callback - 请求的回调
     * @param timeout - 请求的超时时间，单位为毫秒
     * @return 是否发送成功
     */
    public boolean asyncCall(String svc, String method, byte[] content, ResponseProcessor callback, int timeout)
    {
    	return asyncCall(svc, method, content, callback, timeout, true);
    }
    
    /**
     * 发送通知
     * @param svc - 通知的服务名
     * @param method - 通知的方法名
     * @param content - 通知的数据
     * @return 是否发送成功
     */
    public boolean notify(String svc, String method, byte[] content)
    {
    	return notify(svc, method, content, true);
    }
}
