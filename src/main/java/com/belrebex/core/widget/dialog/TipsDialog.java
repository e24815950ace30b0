/*
 * Shows a hint in one of three text views chosen by a style code from 1 to 3. Only the view for
 * the current style is visible and receives setText. The layout is inflated in the constructor, so
 * setStyle and setText work before show.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;

/**
 * 显示提示信息的窗口
 * 
 *
 */
public class TipsDialog extends Dialog {
	private TextView line1View;
	private TextView line2View;
	private TextView numView;
	
	/**
	 * Starts at 0, outside the valid range, so the constructor's setStyle call always passes the
	 * same-style check and sets visibility.
	 */
	private int style;
	
	public TipsDialog(Context context, int style){
		super(context, R.style.tips_dialog);
		// Validating first means a bad style throws before any layout is inflated.
		checkStyle(style);
		initViews();
		setStyle(style);
	}
	
	private void initViews() {
		this.setContentView(R.layout.dialog_tips);
		line1View = (TextView) findViewById(R.id.tv_line1_tips);
		line2View = (TextView) findViewById(R.id.tv_line2_tips);
		numView = (TextView) findViewById(R.id.tv_num_tips);
	}
	
	
	
	/**
	 * 设置显示风格
	 * 
	 * @param style
	 */
	public synchronized void setStyle(int style){
		checkStyle(style);
		// Repeating the current style returns early without touching visibility.
		if(this.style == style){
			return ;
		}
		
		this.style = style;
		hideAllLines();
		
		if(this.style == 1){
			line1View.setVisibility(View.VISIBLE);
		}
		
		if(this.style == 2){
			line2View.setVisibility(View.VISIBLE);
		}
		
		if(this.style == 3){
			numView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏所有显示
	 */
	private void hideAllLines(){
		line1View.setVisibility(View.GONE);
		line2View.setVisibility(View.GONE);
		numView.setVisibility(View.GONE);
	}

	/**
	 * 更新提示信息
	 * @param text
	 */
	public TipsDialog setText(String text){
		
		if(style == 1){
			line1View.setText(text);
		}
		
		if(style == 2){
			line2View.setText(text);
		}
		
		if(style == 3){
			numView.setText(text);
		}
		return this;
	}
	
	/**
	 * 检查显示风格是否合法
	 *
	 * @param style
	 */
	private void checkStyle(int style){
		// Accepts only 1, 2 and 3; anything else, including 0, throws IllegalArgumentException.
		if(style>3 || style<1){
			throw new IllegalArgumentException("Invalid style");
		}
	}
}
