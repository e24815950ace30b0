/*
 * Holds the view state that WorkMapperImpl.aceToVo(Work) builds: cards, data items, admins, all
 * shortcuts and newly tagged app ids, plus a version and two integer markers. getDataCards derives
 * the data card list from cards on each call instead of storing it.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper for Work, it contains more info
 *
 */
public class WorkVo {
    /**
     * Possible values for type; this class only stores type and never checks it against these.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_SERVER = 2;
    public static final int TYPE_CACHED = 3;

    private List<WorkCardVo> cards;
    private List<WorkData> datas;
    private List<WorkAdminVo> admins;
    private long version;//版本
    /**
     * WorkMapperImpl.aceToVo(Work) does not fill this or adminType, so both stay 0 unless set, and
     * 0 matches none of the TYPE_ constants.
     */
    private int type;
    private int adminType;
    private List<Shortcut> allShortcuts;
    private List<String> tagNewAppIds;

    public List<WorkCardVo> getCards() {
        return cards;
    }

    public void setCards(List<WorkCardVo> cards) {
        this.cards = cards;
    }

    public List<WorkData> getDatas() {
        return datas;
    }

    public void setDatas(List<WorkData> datas) {
        this.datas = datas;
    }

    public List<WorkAdminVo> getAdmins() {
        return admins;
    }

    public void setAdmins(List<WorkAdminVo> admins) {
        this.admins = admins;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public List<Shortcut> getAllShortcuts() {
        return allShortcuts;
    }

    public void setAllShortcuts(List<Shortcut> allShortcuts) {
        this.allShortcuts = allShortcuts;
    }

    public List<String> getTagNewAppIds() {
        return tagNewAppIds;
    }

    public void setTagNewAppIds(List<String> tagNewAppIds) {
        this.tagNewAppIds = tagNewAppIds;
    }


    /**
     * Builds a new list on each call, so callers may change it without touching cards. The result
     * is empty, never null, when CollectionUtils.isEmpty reports cards as empty.
     */
    public List<DataCardVo> getDataCards() {
        List<DataCardVo> workItemVos = new ArrayList<DataCardVo>();
        if (CollectionUtils.isEmpty(cards)) {
            return workItemVos;
        }

        for (WorkCardVo card : cards) {
            // Keeps only cards whose type is 2 and that hold a data card. For example, cards of
            // types [1, 2, 2] where the last has no data card yield one DataCardVo.
            if (card.getCardType() == 2 && card.getDatacard() != null) {
                workItemVos.add(card.getDatacard());
            }
        }
        return workItemVos;
    }
}
