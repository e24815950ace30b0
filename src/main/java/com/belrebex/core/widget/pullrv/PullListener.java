package com.belrebex.core.widget.pullrv;

/** A pull header: told how far (in pixels) the list has been pulled down, and when it is let go. */
public interface PullListener {
    void setHeight(int height);

    void onRelease(int height);
}
