package com.belrebex.core.widget.pullrv;

/** Runs the load that a pull on the list asked for. */
public interface PullAction {
    void onPull();
}
