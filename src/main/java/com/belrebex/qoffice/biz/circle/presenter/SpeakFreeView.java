/*
 * Told once a post has been published.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;

public interface SpeakFreeView extends LoadingView {

    void onSent();
}
