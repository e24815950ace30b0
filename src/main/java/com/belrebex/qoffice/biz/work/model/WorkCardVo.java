/*
 * Models one card on a work screen: either an app card built around a shortcut group or a data
 * card built around a DataCardVo, with cardType recording which. Each typed constructor fills the
 * unused slot with an empty object, so cards made that way hold neither field as null. The is...
 * checks combine the card type with the group's type. getName reads from whichever part the card
 * type selects.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.qoffice.biz.work.card.WorkDataHelper;

public class WorkCardVo {

    public static final int TYPE_APP = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_OTHER = 3;

    private int cardType;
    private ShortcutGroup group;
    private DataCardVo datacard;

    public WorkCardVo(){}

    public WorkCardVo(ShortcutGroup group) {
        this.cardType = TYPE_APP;
        this.group = group;
        this.datacard = new DataCardVo();
    }

    public WorkCardVo(DataCardVo datacard) {
        this.cardType = TYPE_DATA;
        this.datacard = datacard;
        this.group = new ShortcutGroup();
    }

    public boolean isCommonTool() {
        return cardType == TYPE_APP && group != null && group.getType() == ShortcutGroup.TYPE_TOOL;
    }

    public boolean isOrgCustom() {
        return cardType == TYPE_APP && group != null && group.getType() == ShortcutGroup.TYPE_OP;
    }

    public boolean isAd() {
        return cardType == TYPE_OTHER && group != null && group.getType() == ShortcutGroup.TYPE_AD;
    }

    public boolean isValid() {
        // Only a data card with a non-null datacard is checked against
        // WorkDataHelper.isSupportedCard. App cards, other cards and data cards without a datacard
        // all count as valid.
        return cardType != TYPE_DATA || datacard == null || WorkDataHelper.isSupportedCard(datacard.getCardId());
    }

    public String getName() {
        // Starts as the empty string, so TYPE_OTHER cards and cards lacking the selected part
        // return "".
        String result = "";
        if (cardType == TYPE_APP && group != null) {
            result = group.getName();
        } else if (cardType == TYPE_DATA && datacard != null) {
            result = datacard.getCardName();
        }
        return result;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public ShortcutGroup getGroup() {
        return group;
    }

    public void setGroup(ShortcutGroup group) {
        this.group = group;
    }

    public DataCardVo getDatacard() {
        return datacard;
    }

    public void setDatacard(DataCardVo datacard) {
        this.datacard = datacard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkCardVo cardVo = (WorkCardVo) o;

        if (cardType != cardVo.cardType) return false;
        if (group != null ? !group.equals(cardVo.group) : cardVo.group != null) return false;
        return datacard != null ? datacard.equals(cardVo.datacard) : cardVo.datacard == null;

    }

    @Override
    public int hashCode() {
        int result = cardType;
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (datacard != null ? datacard.hashCode() : 0);
        return result;
    }
}
