/*
 * Catches backspace on an empty field along two paths: hardware keys through onKeyDown, and the
 * soft keyboard through a wrapped InputConnection that may send either a DEL key event or
 * deleteSurroundingText(1, 0). Each path calls onDelete. It consumes the key only when a listener
 * is set and the text is empty, so ordinary deletion is left untouched.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An EditText that tells its KeyCodeDelListener when backspace is pressed while it is empty,
 * from a hardware key or the soft keyboard, so a row of boxes can step back.
 */
public class NestedEditText extends EditText {
	public interface KeyCodeDelListener {
		void onDeleteWhenEmpty();
	}

	private KeyCodeDelListener delListener;

	public NestedEditText(Context context) {
		super(context);
	}

	public NestedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setKeyCodeDelListenner(KeyCodeDelListener listener) {
		delListener = listener;
	}

	/**
	 * Returning true tells the caller the key was used, so the default deletion is skipped.
	 */
	private boolean onDelete() {
		if (delListener != null && getText().length() == 0) {
			delListener.onDeleteWhenEmpty();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && onDelete())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection base = super.onCreateInputConnection(outAttrs);
		// With no connection from super there is nothing to wrap, and the keyboard gets none.
		if (base == null)
			return null;
		return new InputConnectionWrapper(base, true) {
			@Override
			public boolean sendKeyEvent(KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && onDelete())
					return true;
				return super.sendKeyEvent(event);
			}

			@Override
			public boolean deleteSurroundingText(int before, int after) {
				// Deleting exactly one character before the cursor is treated as a backspace
				// press.
				if (before == 1 && after == 0 && onDelete())
					return true;
				return super.deleteSurroundingText(before, after);
			}
		};
	}
}
