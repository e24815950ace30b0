// Stand-in for xUtils3's x (not served by a registry): the application and the HTTP manager. Its HTTP
// calls are handed on to OkHttp (HttpManager).
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static HttpManager http;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static synchronized HttpManager http() {
        if (http == null) {
            http = new HttpManager();
        }
        return http;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
