/*
 * Shows a piece of text, with emoji parsed, in a full-screen dialog without a title that closes
 * from a click on the close view or from a quick tap on the scrolling text. The static show builds
 * and shows the dialog, and onCreate inflates the layout and wires both listeners. onTouch records
 * where and when a press starts, tracks its displacement while it moves, and on release dismisses
 * the dialog if the finger stayed within 24 px on each axis and the press lasted under 100 ms.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.happly.link.R;
import com.belrebex.core.util.EmojiTextUtils;

import java.util.Calendar;

public class TextPopupDialog extends Dialog implements View.OnClickListener,View.OnTouchListener {
	
	private View closeButton;
	private TextView textView;
	private ScrollView scrollView;		//用这个的目的在于 防止内容很长的时候 退出不了
	private String content;
	
	/**
	 * Raw-pixel displacement since the last ACTION_DOWN; it is reset on every down, so a tap with
	 * no move events counts as zero movement.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	private int downRawX = 0;
	private int downRawY = 0;
	private long downTime = 0;
	
	public TextPopupDialog(Context context, int theme,String text) {
		super(context, theme);
		this.content = text;
	}
	
	public static void show(Context context,String text){
		TextPopupDialog dialog = new TextPopupDialog(context, R.style.AppTheme, text);
		// requestWindowFeature must run before the dialog's content is set, which happens in
		// onCreate during show, so this call has to come first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.belrebex.uban.R.layout.dialog_imlook);
		getWindow().getDecorView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		textView = (TextView)findViewById(R.id.text);
		closeButton = findViewById(com.belrebex.uban.R.id.view);
		scrollView = (ScrollView)findViewById(com.belrebex.uban.R.id.scroller);
		
		// Two newlines are appended before emoji parsing, which leaves blank space under the last
		// line of text.
		textView.setText(EmojiTextUtils.parseEmoji(getContext(), content+"\n\n"));
        closeButton.setOnClickListener(this);
        scrollView.setOnTouchListener(this);
        
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	//判断滑动距离
        	deltaX = 0;
        	deltaY = 0;
        	downRawX = (int)event.getRawX();
        	downRawY = (int)event.getRawY();
        	downTime = Calendar.getInstance().getTime().getTime();
        	// The event goes on to Dialog.onTouchEvent, and its result is returned as the consumed
        	// flag, so the ScrollView's own handling depends on that result.
        	return super.onTouchEvent(event);
             
        case MotionEvent.ACTION_MOVE:
        	deltaX = (int)(event.getRawX() - downRawX);
        	deltaY = (int)(event.getRawY() - downRawY);
        	return super.onTouchEvent(event);
        case MotionEvent.ACTION_UP:
        	// Example: a down at (100,200) and an up at (110,215) 80 ms later give deltas of 10
        	// and 15, both under 24, and 80 < 100, so the dialog is dismissed; after 150 ms the
        	// event falls through instead.
        	if(Math.abs(deltaX)<24 && Math.abs(deltaY)<24){
                long upTime = Calendar.getInstance().getTime().getTime();
                long period = upTime - downTime;
                if(period<100){
                	this.dismiss();
                	return false;
                }
        	}
        	return super.onTouchEvent(event);
       default:
    	   return super.onTouchEvent(event);
		}
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}
	

}
