/*
 * Adapts a Runnable to CommonDialog.CancelListener so that onCancel just runs it;
 * PhoneMeetingUtils.guardAdminAction uses it for its dialog's cancel path.
 */
package com.belrebex.qoffice.biz.umeet;

import com.belrebex.core.widget.dialog.CommonDialog;

final class CancelCallbackWrapper implements CommonDialog.CancelListener {
  private final Runnable onCancelAction;

  private CancelCallbackWrapper(Runnable onCancelAction) {
    this.onCancelAction = onCancelAction;
  }

  static CommonDialog.CancelListener wrap(Runnable cancelCallback) {
    return new CancelCallbackWrapper(cancelCallback);
  }

  @Override
  public void onCancel() {
    onCancelAction.run();
  }
}
