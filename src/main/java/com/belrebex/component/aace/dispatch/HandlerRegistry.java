/*
 * Routes incoming calls by keeping, for each service name, one MessageHandler and a table from
 * method uri to a method name and call mode. register fills these tables under the write lock.
 * lookup reads them under the read lock and copies the handler, method name and mode into the
 * caller's MethodInfo, which is the input MessageHandler.process consumes.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.model.MethodInfo;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 请求处理注册表
 */
public class HandlerRegistry {

    /**
     * Per-uri record holding the handler method name to call and the mode that picks its
     * reflective parameter list.
     */
    private static class MethodEntry {
        private String methodName;
        private int mode;

        public MethodEntry(String mtd, int md) {
            methodName = mtd;
            mode = md;
        }
    }

    private static class ServiceEntry {
        private MessageHandler handler;
        HashMap<String, MethodEntry> methods;

        public ServiceEntry(MessageHandler hnd) {
            handler = hnd;
            methods = new HashMap<String, MethodEntry>();
        }

        public void addMethod(String uri, String mtd, int method) {
            MethodEntry m = new MethodEntry(mtd, method);
            methods.put(uri, m);
        }

        public MethodEntry findMethod(String uri) {
            return methods.get(uri);
        }

        public MessageHandler getHandler() {
            return handler;
        }
    }

    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Keyed by service name; every access in this class goes through lock.
     */
    protected HashMap<String, ServiceEntry> services = new HashMap<String, ServiceEntry>();

    /**
     * 注册
     * @param svc - 服务名
     * @param uri - 方法uri
     * @param hnd - 回调处理类
     * @param mtd - 方法名
     * @param method - 调用模式
     * @return 注册是否成功
     */
    public boolean register(String svc, String uri, MessageHandler hnd, String mtd, int method)
    {
        boolean result = false;

        lock.writeLock().lock();

        ServiceEntry se = services.get(svc);
        // The handler passed on the first registration of a service is the one kept; later
        // registrations for that service only add uris, and their hnd argument is ignored.
        if (se == null) {
            se = new ServiceEntry(hnd);
            se.addMethod(uri, mtd, method);

            services.put(svc, se);

            result = true;
        } else {
            // A uri that is already registered is left untouched and the call returns false, so
            // the first mapping wins.
            if (!se.methods.containsKey(uri)) {
                se.addMethod(uri, mtd, method);
                result = true;
            }
        }

        lock.writeLock().unlock();

        return result;
    }

    /**
     * 查找
     * @param svc - 服务名
     * @param uri - 方法uri
     * @param hi - 查找结果信息
     * @return 查找是否成功
     */
    public int lookup(String svc, String uri, MethodInfo hi)
    {
        // -90004: no such method, -90003: no such service
        int ret = -90004;

        lock.readLock().lock();

        ServiceEntry se = services.get(svc);
        if (se == null)
            ret = -90003;
        else {
            // For a known service with an unknown uri, ret keeps its initial value and hi is not
            // modified.
            MethodEntry me = se.findMethod(uri);
            if (me != null) {
                hi.setHandler(se.getHandler());
                hi.setMethod(me.methodName);
                hi.setMode(me.mode);
                ret = 0;
            }
        }

        lock.readLock().unlock();

        return ret;
    }
}
