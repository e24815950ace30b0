/*
 * Base class for objects that serve incoming calls. Each subclass registers itself during
 * construction. process then calls the named public method on the handler by reflection, and the
 * mode decides which parameter list it passes.
 */
package com.belrebex.component.aace.dispatch;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.model.MethodInfo;
import com.belrebex.component.aace.packer.PacketContext;

import java.lang.reflect.Method;

/**
 * 请求处理类
 */
public abstract class MessageHandler {

    protected AaceManager aaceMgr_;

    /**
     * registerHandler runs inside this constructor, before subclass field initializers and
     * constructor bodies, so overrides must not depend on subclass fields.
     */
    public MessageHandler() {
        aaceMgr_ = AaceManager.getInstance();
        registerHandler();
    }

    protected abstract boolean registerHandler();

    /**
     * 调用服务方法
     * @param content - 请求的数据
     * @param ctx - 请求的上下文
     * @param hinfo - 请求的基本信息，包含服务、方法名和处理者等
     * @return 是否调用成功
     */
    public boolean process(byte[] content, PacketContext ctx, MethodInfo hinfo)
    {
        Class<?> clz = null;
        Object obj = null;
        Method mtd = null;

        // A null hinfo yields false, and so does any failure below, including a missing method, a
        // null handler or an exception thrown by the target method.
        if (hinfo != null) {

            try {
                switch (hinfo.getMode()) {
                case 0: // handler method takes the content only
                    obj = hinfo.getHandler();
                    clz = obj.getClass();

                    // getMethod finds only public methods, inherited ones included, whose single
                    // parameter is exactly byte[].
                    mtd = clz.getMethod(hinfo.getMethod(), new Class[] { byte[].class });

                    mtd.invoke(obj, new Object[] { content });
                    break;
                case 2: // handler method takes the content and the context
                    obj = hinfo.getHandler();
                    clz = obj.getClass();
                    mtd = clz.getMethod(hinfo.getMethod(), new Class[] { byte[].class, PacketContext.class });
                    mtd.invoke(obj, new Object[] { content, ctx });
                    break;
                // Any other mode reports success without invoking anything.
                default:
                    return true;
                }
            } catch (Throwable ex) {
            	return false;
            }

            return true;
        }

        return false;
    }
}
