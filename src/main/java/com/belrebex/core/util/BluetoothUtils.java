/*
 * Checks whether the device has a Bluetooth adapter and, if it is off, opens the system prompt to
 * turn it on; the user's answer arrives in the activity's onActivityResult under the given request
 * code.
 */
package com.belrebex.core.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

public class BluetoothUtils {

  // 判断手机当前平台是否支持蓝牙设备
  public static boolean isBluetoothAvailable() {
    if (BluetoothAdapter.getDefaultAdapter() == null) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * 申请打开手机蓝牙
   */
  public static boolean requestBluetoothEnable(Activity activity, int requestCode) {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    boolean isEnable = mBluetoothAdapter.isEnabled();
    if (!isEnable) {
      // 请求开启蓝牙
      Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      activity.startActivityForResult(intent, requestCode);
    }
    // Returns the state before any prompt, so false means the user's answer is still pending.
    return isEnable;
  }

}
