/*
 * Lets a user edit the shortcuts of the first shortcut group card in the cached WorkVo.
 * getSelectableShortcuts must run before saveShortcuts, because it keeps the cached WorkVo and one
 * fixed app shortcut in fields. saveShortcuts puts that shortcut back, saves the list, then writes
 * the list into the same WorkVo and persists it through WorkDataHelper.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkVo;

import java.util.ArrayList;
import java.util.List;

public class ShortcutPresenter extends RequestPresenter<ShortcutGroupView> {

    private WorkSource workService = WorkLocalRemoteSource.getInstance();
    private WorkVo workVo;
    private Shortcut appShortcut;

    /**
     * Both fields are reset on each call. With no cached WorkVo or no cards, the list comes back
     * empty and appShortcut stays null.
     */
    public List<Shortcut> getSelectableShortcuts() {
        List<Shortcut> shortcuts = new ArrayList<>();
        appShortcut = null;
        workVo = WorkDataHelper.getWorkVo();
        if (null == workVo) {
            return shortcuts;
        }
        List<WorkCardVo> cards = workVo.getCards();
        if (null == cards) {
            return shortcuts;
        }

        // Only the first card of card type 1 whose group has type 2 and holds shortcuts is used;
        // later matching cards are ignored.
        for (WorkCardVo card : cards) {
            ShortcutGroup group = card.getGroup();
            if (card.getCardType() == 1 && group.getType() == 2
                    && !CollectionUtils.isEmpty(group.getShortCuts())) {
                shortcuts.addAll(group.getShortCuts());
                break;
            }
        }

        // This app shortcut is kept out of the editable list and added back on save
        for (Shortcut shortcut : shortcuts) {
            if ("90368174".equals(shortcut.getAppId()) && 1 == shortcut.getType()) {
                appShortcut = shortcut;
                break;
            }
        }
        // For 5 shortcuts that include this app shortcut, 4 are returned and the fifth waits in
        // appShortcut.
        if (null != appShortcut) {
            shortcuts.remove(appShortcut);
        }

        return shortcuts;
    }

    public void loadShortcutGroups() {
        subscribe(workService.loadShortcutGroups(), new ResultCallback<List<ShortcutGroup>>() {
            @Override
            public void onSuccess(List<ShortcutGroup> shortcutGroups) {
                getView().showShortcutGroups(shortcutGroups);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    /**
     * The caller's list is copied, so appending appShortcut at the end leaves the caller's list
     * unchanged. Without an earlier getSelectableShortcuts call nothing is appended, and the cache
     * is left untouched.
     */
    public void saveShortcuts(List<Shortcut> shortcuts) {
        List<Shortcut> copy = new ArrayList<>(shortcuts);
        if (null != appShortcut) {
            copy.add(appShortcut);
        }

        subscribeCompletable(workService.saveShortcuts(copy), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSaveSuccess();

                if (null == workVo) {
                    return;
                }
                List<WorkCardVo> cards = workVo.getCards();
                if (null == cards) {
                    return;
                }

                // The cache update matches on card type and group type only, so it can land on a
                // group that had no shortcuts, creating its list first. That group's contents are
                // then replaced by the saved copy.
                for (WorkCardVo card : cards) {
                    ShortcutGroup group = card.getGroup();
                    if (card.getCardType() == 1 && group.getType() == 2) {
                        if (null == group.getShortCuts()) {
                            group.setShortCuts(new ArrayList<>());
                        }
                        group.getShortCuts().clear();
                        group.getShortCuts().addAll(copy);
                        break;
                    }
                }
                WorkDataHelper.saveWorkVo(workVo);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }
}
