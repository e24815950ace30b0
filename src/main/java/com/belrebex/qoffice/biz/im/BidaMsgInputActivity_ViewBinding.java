/*
 * Attaches BidaMsgInputActivity's fields to views in the inflated layout and routes taps on five
 * views to its single onClick, which tells them apart by view id. The constructor finds each
 * required view, casting where the field type needs it, and keeps every clickable view in its own
 * field. unbind uses those fields to detach the listeners, clears the activity's view fields, and
 * may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.inputbar.AudioView;

public class BidaMsgInputActivity_ViewBinding implements Unbinder {

	/**
	 * Set by the constructor and cleared by unbind; null means the bindings were already released.
	 */
	private BidaMsgInputActivity target;

	private View chatTextEtView;

	private View textSendBtnView;

	private View closeTvView;

	private View textModeView;

	private View audioModeView;

	public BidaMsgInputActivity_ViewBinding(final BidaMsgInputActivity target, View source) {
		this.target = target;

		View view;
		// Unqualified R is com.belrebex.base.R and the others are com.belrebex.uban.R. The inflated
		// layout must contain every one of these ids, or binding fails.
		target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
		target.topBk = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.top_bk, "field 'topBk'", RelativeLayout.class);
		// chat_text_et is both a bound field and a click source, so the raw view is fetched first,
		// then cast for the field and kept for unbind.
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.chat_text_et, "field 'chatTextEt' and method 'onClick'");
		target.chatTextEt = Utils.castView(view, com.belrebex.uban.R.id.chat_text_et, "field 'chatTextEt'", EditText.class);
		chatTextEtView = view;
		// Each listener is a debouncing listener that passes the tapped view on, so the one
		// onClick can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.text_send_btn, "field 'textSendBtn' and method 'onClick'");
		target.textSendBtn = view;
		textSendBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.textContentLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_content_layout, "field 'textContentLayout'", LinearLayout.class);
		target.audioView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.audio_view, "field 'audioView'", AudioView.class);
		target.textModeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_mode_tv, "field 'textModeTv'", TextView.class);
		target.textModeIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_mode_icon, "field 'textModeIcon'", FontIcon.class);
		target.audioModeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.audio_mode_tv, "field 'audioModeTv'", TextView.class);
		target.audioModeIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.audio_mode_icon, "field 'audioModeIcon'", FontIcon.class);
		target.audioLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
		// close_tv, text_mode and audio_mode have no field in the activity; they are looked up
		// only so the click listener can be attached.
		view = Utils.findRequiredView(source, R.id.close_tv, "method 'onClick'");
		closeTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.text_mode, "method 'onClick'");
		textModeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, com.belrebex.uban.R.id.audio_mode, "method 'onClick'");
		audioModeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BidaMsgInputActivity target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootLayout = null;
		target.topBk = null;
		target.chatTextEt = null;
		target.textSendBtn = null;
		target.textContentLayout = null;
		target.audioView = null;
		target.textModeTv = null;
		target.textModeIcon = null;
		target.audioModeTv = null;
		target.audioModeIcon = null;
		target.audioLayout = null;

		// Each listener is removed because the anonymous listener classes hold the activity
		// through target.
		chatTextEtView.setOnClickListener(null);
		chatTextEtView = null;
		textSendBtnView.setOnClickListener(null);
		textSendBtnView = null;
		closeTvView.setOnClickListener(null);
		closeTvView = null;
		textModeView.setOnClickListener(null);
		textModeView = null;
		audioModeView.setOnClickListener(null);
		audioModeView = null;
	}
}
