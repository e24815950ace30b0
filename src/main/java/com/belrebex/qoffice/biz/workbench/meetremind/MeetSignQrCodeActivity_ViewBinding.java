/*
 * Binds the QR code screen's five views to the activity's fields and clears them again on unbind;
 * none gets a listener here, since the activity sets its own.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetSignQrCodeActivity_ViewBinding implements Unbinder {
  private MeetSignQrCodeActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type.
   */
  public MeetSignQrCodeActivity_ViewBinding(MeetSignQrCodeActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetSignQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, so the activity keeps no view references.
    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.qrCodeIv = null;
    target.downloadLayout = null;
  }
}
