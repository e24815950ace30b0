/*
 * Binds an IPSettingActivity to its inflated layout for ButterKnife. The constructor finds each
 * required view under source and stores it in the matching field of the target. It also attaches
 * click listeners that forward taps on the three delete buttons to delete_one, delete_two and
 * delete_three, and taps on the add option to addIpCallOption. unbind undoes this once: it clears
 * the target's fields, then detaches the listeners. The binding keeps the target from construction
 * until unbind, so unbind is the step that releases it.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class IPSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null here means the binding has
   * already been released.
   */
  private IPSettingActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target's fields have been nulled.
   */
  private View viewDeletePrefixOne;

  private View viewDeletePrefixTwo;

  private View viewDeletePrefixThree;

  private View viewAddIpPrefixOption;

  public IPSettingActivity_ViewBinding(final IPSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // source, so a layout without the button stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_one, "field 'deletePrefixOne' and method 'delete_one'");
    target.deletePrefixOne = Utils.castView(view, R.id.btn_delete_custom_one, "field 'deletePrefixOne'", ImageView.class);
    viewDeletePrefixOne = view;
    // The debouncing listener ignores a tap that comes before the previous debounced click has
    // been handled, so a quick double tap calls delete_one once. The anonymous listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_two, "field 'deletePrefixTwo' and method 'delete_two'");
    target.deletePrefixTwo = Utils.castView(view, R.id.btn_delete_custom_two, "field 'deletePrefixTwo'", ImageView.class);
    viewDeletePrefixTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_three, "field 'deletePrefixThree' and method 'delete_three'");
    target.deletePrefixThree = Utils.castView(view, R.id.btn_delete_custom_three, "field 'deletePrefixThree'", ImageView.class);
    viewDeletePrefixThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete_three();
      }
    });
    // Views with no click handler are found and cast in one step; a wrong widget type for the id
    // fails here with the field name in the message.
    target.btnIpSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn_ip, "field 'btnIpSwitch'", SwitchButton.class);
    target.etCustomIpOne = Utils.findRequiredViewAsType(source, R.id.etCustomIp_one, "field 'etCustomIpOne'", EditText.class);
    target.etCustomIpTwo = Utils.findRequiredViewAsType(source, R.id.etCustomIp_two, "field 'etCustomIpTwo'", EditText.class);
    target.etCustomIpThree = Utils.findRequiredViewAsType(source, R.id.etCustomIp_three, "field 'etCustomIpThree'", EditText.class);
    target.addedOptionOne = Utils.findRequiredViewAsType(source, R.id.setting_ip_add_custom_one, "field 'addedOptionOne'", RelativeLayout.class);
    target.addedOptionTwo = Utils.findRequiredViewAsType(source, R.id.setting_ip_add_custom_two, "field 'addedOptionTwo'", RelativeLayout.class);
    target.addedOptionThree = Utils.findRequiredViewAsType(source, R.id.setting_ip_add_custom_three, "field 'addedOptionThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_ip_call_option, "field 'addIpPrefixOption' and method 'addIpCallOption'");
    target.addIpPrefixOption = Utils.castView(view, R.id.add_ip_call_option, "field 'addIpPrefixOption'", RelativeLayout.class);
    viewAddIpPrefixOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addIpCallOption();
      }
    });
    target.ipPrefixContainer = Utils.findRequiredViewAsType(source, R.id.ip_choice_container, "field 'ipPrefixContainer'", LinearLayout.class);
    target.addSplitLineTop = Utils.findRequiredView(source, R.id.add_split_line_top, "field 'addSplitLineTop'");
  }

  @Override
  public void unbind() {
    IPSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletePrefixOne = null;
    target.deletePrefixTwo = null;
    target.deletePrefixThree = null;
    target.btnIpSwitch = null;
    target.etCustomIpOne = null;
    target.etCustomIpTwo = null;
    target.etCustomIpThree = null;
    target.addedOptionOne = null;
    target.addedOptionTwo = null;
    target.addedOptionThree = null;
    target.addIpPrefixOption = null;
    target.ipPrefixContainer = null;
    target.addSplitLineTop = null;

    // Each listener still reaches the activity through its captured target, so removing it lets
    // the activity be released even if the view outlives this binding.
    viewDeletePrefixOne.setOnClickListener(null);
    viewDeletePrefixOne = null;
    viewDeletePrefixTwo.setOnClickListener(null);
    viewDeletePrefixTwo = null;
    viewDeletePrefixThree.setOnClickListener(null);
    viewDeletePrefixThree = null;
    viewAddIpPrefixOption.setOnClickListener(null);
    viewAddIpPrefixOption = null;
  }
}
