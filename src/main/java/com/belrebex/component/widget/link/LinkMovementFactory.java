package com.belrebex.component.widget.link;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** The movement method that makes the links in a TextView's text tappable. */
public class LinkMovementFactory {
	public static MovementMethod getInstance() {
		return LinkMovementMethod.getInstance();
	}
}
