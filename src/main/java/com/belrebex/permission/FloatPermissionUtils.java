package com.belrebex.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.uban.R;

/**
 * The floating-window (draw over other apps) permission: whether it is granted, a prompt that
 * leads to the system's setting, and the choice not to be asked again, kept per prompt key.
 */
public class FloatPermissionUtils {

    /**
     * Before API 23 the permission is granted at install.
     */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean checkPermission(Context context) {
        return hasPermission(context);
    }

    /**
     * True once the user chose not to be asked again under key.
     */
    public static boolean hasAsked(String key) {
        return PrefsManager.getInstance().getBooleanWithDefault(key, false);
    }

    public static boolean isPrompted(String key) {
        return hasAsked(key);
    }

    /**
     * Cancel stores key so the prompt does not come back, then runs onCancel; confirm runs
     * onConfirm. Either listener may be null.
     */
    public static void showPermissionDialog(Activity activity, String key, String message,
            CommonDialog.CancelListener onCancel, CommonDialog.ConfirmListener onConfirm) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleAndDesc("", message);
        dialog.setCancelText(activity.getString(R.string.no_alert));
        dialog.setConfirmText(activity.getString(R.string.go_to_setting));
        dialog.setCancelListener(() -> {
            PrefsManager.getInstance().putBooleanSync(key, true);
            if (onCancel != null) {
                onCancel.onCancel();
            }
        });
        dialog.setConfirmListener(onConfirm);
        dialog.show();
    }

    /**
     * Opens the system's overlay setting for this app.
     */
    public static void openPermissionSettings(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
