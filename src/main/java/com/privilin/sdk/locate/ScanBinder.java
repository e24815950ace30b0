/*
 * Binder handed out by BleScanService.onBind; its constructor keeps nothing from the service
 * argument.
 */
package com.privilin.sdk.locate;

import android.os.Binder;

public final class ScanBinder extends Binder {

    public ScanBinder(BleScanService service) {

    }

}
