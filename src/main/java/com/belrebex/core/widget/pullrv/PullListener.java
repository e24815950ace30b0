package com.belrebex.core.widget.pullrv;

/** A pull header: told how far (in pixels) the list has been pulled down. */
public interface PullListener {
    void setHeight(int height);
}
