/*
 * Adds to the help-icon binding the six input and display views of the single-packet screen, plus
 * the save view, which is both stored in mSaveView and given a debounced listener that calls
 * saveMoney. unbind nulls every field the constructor set, detaches the save listener, then calls
 * the base unbind to release the help icon.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.TipBar;

public class SendSinglePacketActivity_ViewBinding extends SendBasePacketActivity_ViewBinding {
  private SendSinglePacketActivity target;

  private View saveView;

  public SendSinglePacketActivity_ViewBinding(SendSinglePacketActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, so the
    // layout must contain all six.
    target.mCautionView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.caution, "field 'mCautionView'", TipBar.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.money, "field 'mMoneyView'", EditText.class);
    target.mTotalMoneyView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.total_money, "field 'mTotalMoneyView'", TextView.class);
    target.mYuanView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.yuan, "field 'mYuanView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.desc_tv, "field 'mDescView'", EditText.class);
    target.mBigCountView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.big_count, "field 'mBigCountView'", TextView.class);
    View view;
    // Here R is com.belrebex.base.R, matching the id used by @BindView and @OnClick for mSaveView.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveView' and method 'saveMoney'");
    target.mSaveView = view;
    saveView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches saveMoney once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveMoney();
      }
    });
  }

  @Override
  public void unbind() {
    SendSinglePacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second call throw before any field is touched.
    this.target = null;

    target.mCautionView = null;
    target.mMoneyView = null;
    target.mTotalMoneyView = null;
    target.mYuanView = null;
    target.mDescView = null;
    target.mBigCountView = null;
    target.mSaveView = null;

    // The save listener is detached here, since the base unbind clears only the help icon.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
