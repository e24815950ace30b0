// Stand-in for Alibaba anet's channel Utils (not served by a registry): its static application
// context, taken from the running application.
package anet.channel.util;

import android.annotation.SuppressLint;
import android.content.Context;

public final class Utils {
    @SuppressLint("StaticFieldLeak")
    public static Context context = currentApplication();

    private Utils() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
