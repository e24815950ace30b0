/*
 * Shows the word list and reports one word added or removed.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;

import java.util.List;

public interface TagView extends LoadingView {

    void showTags(List<String> tags);

    void onTagRemoved(String name);

    void onTagAdded(String name);
}
