/*
 * Reflection-based dispatcher that, on construction, registers the runtime subclass's public
 * methods annotated with ActionAnnotation under their lower-cased names together with their async
 * flag. Later lookups lower-case the requested name too, so matching ignores case. onSchemaCall
 * invokes the found method on this same object with the call's type and params.
 */
package com.belrebex.core.common.jsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class BaseController {

    protected Map<String, MethodDescription> actions;

    public BaseController() {
        buildAction();
    }

    // 将带有ActionAnnotation注解的公共方法按小写方法名进行注册
    private void buildAction() {
        actions = new HashMap<>();
        // getMethods yields public methods including inherited ones, so annotated public methods
        // of superclasses are registered as well; non-public annotated methods are not.
        Method[] methods = this.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            if (method.isAnnotationPresent(ActionAnnotation.class)) {
                // Overloads and names differing only in case collapse to one entry, and whichever
                // getMethods returns last wins.
                String name = method.getName().toLowerCase();
                boolean isAsync = isAsyncAction(method);
                MethodDescription description = new MethodDescription(isAsync, method);
                actions.put(name, description);
            }
        }
    }

    public boolean contains(String methodName) {
        return actions.get(methodName.toLowerCase()) != null;
    }

    // 根据方法名找到已注册的方法，并在本对象上调用
    public Object onSchemaCall(String type, String methodName, String params) {
        // Unknown names produce a message string rather than an exception, which callers cannot
        // tell apart from a method that returns a string.
        if (actions == null) {
            return "Not found action in controller";
        }
        MethodDescription method = actions.get(methodName.toLowerCase());
        if (method == null)
            return "not found the method " + methodName;
        try {
            // Each registered method must take (String type, String params) in that order;
            // exceptions it throws are printed and give null, as does a void method.
            return method.action.invoke(this, type, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isAsyncAction(Method action) {
        ActionAnnotation ann = action.getAnnotation(ActionAnnotation.class);
        if (ann == null) {
            return false;
        } else {
            return ann.isAsyn();
        }
    }

    public boolean isAsync(String methodName) {
        MethodDescription pair = actions.get(methodName.toLowerCase());
        if (pair == null)
            return false;
        return pair.isAsync;
    }


    class MethodDescription {

        public boolean isAsync;
        public Method action;

        public MethodDescription(boolean isAsync, Method action) {
            this.isAsync = isAsync;
            this.action = action;
        }
    }
}
