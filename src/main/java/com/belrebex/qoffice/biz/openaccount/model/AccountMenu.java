package com.belrebex.qoffice.biz.openaccount.model;

import java.util.List;

/**
 * One menu entry of an open account, parsed from the account's menus JSON. actionType 1 opens
 * actionContent as a web page, 3 sends actionContent to the account as a menu message; an entry
 * with sub menus opens them instead.
 */
public class AccountMenu {
    private String name;
    private int actionType;
    private String actionContent;
    private List<AccountMenu> subMenuList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public List<AccountMenu> getSubMenuList() {
        return subMenuList;
    }

    public void setSubMenuList(List<AccountMenu> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
