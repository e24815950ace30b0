/*
 * Receives the shortcut groups that ShortcutPresenter loads, and a callback once saving shortcuts
 * succeeds.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;

import java.util.List;

public interface ShortcutGroupView extends LoadingView {
    void showShortcutGroups(List<ShortcutGroup> shortcutGroups);

    void onSaveSuccess();
}
