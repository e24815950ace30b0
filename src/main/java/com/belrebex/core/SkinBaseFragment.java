/*
 * Fragment base that, on attach, keeps its host context as a SkinCallback when the host implements
 * that interface and null otherwise.
 */
package com.belrebex.core;

import android.content.Context;

import com.belrebex.skinlibrary.callback.SkinCallback;

public class SkinBaseFragment extends BaseFragment implements SkinCallback {

  private SkinCallback skinCallback;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      skinCallback = (SkinCallback) context;
    } catch (ClassCastException e) {
      skinCallback = null;
    }
  }
}
