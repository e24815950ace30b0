/*
 * Plain holder for one admin entry: an int id, a display name and a click action string, with
 * getters and setters and no other logic.
 */
package com.belrebex.qoffice.biz.work.model;

public class WorkAdminVo {

    private int workAdminId;
    private String name;
    private String clickAction;

    public int getWorkAdminId() {
        return workAdminId;
    }

    public void setWorkAdminId(int workAdminId) {
        this.workAdminId = workAdminId;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
