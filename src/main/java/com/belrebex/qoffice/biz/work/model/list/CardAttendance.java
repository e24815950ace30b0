/*
 * Carries attendance figures for a department: adminType, department name, a time string, total
 * and attendance counts, and a success flag. It also holds the parameters the figures were
 * requested with, a list of department ids and a remarks map. Every member is a plain getter or
 * setter that stores references as given.
 */
package com.belrebex.qoffice.biz.work.model.list;

import android.util.Pair;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 考勤数据
 */
public class CardAttendance {
    private int adminType;
    private String deptName;
    private String time;
    /**
     * total and attendance are separate counts, and nothing here checks that attendance stays
     * within total, so any ratio built from them must guard against total being 0.
     */
    private int total;
    private int attendance;
    /**
     * Because the field is named isSuccess, the accessors are isSuccess and setSuccess.
     */
    private boolean isSuccess;
    private String paramsTime;
    private long paramsDeptId;
    private long paramsOrgId;
    private ArrayList<Long> departments;

    /**
     * A TreeMap keeps remarks ordered by ascending Integer key, so iterating it yields entries in
     * key order; each value pairs an Integer with a String.
     */
    private TreeMap<Integer, Pair<Integer, String>> remarks;

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public TreeMap<Integer, Pair<Integer, String>> getRemarks() {
        return remarks;
    }

    public void setRemarks(TreeMap<Integer, Pair<Integer, String>> remarks) {
        this.remarks = remarks;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getParamsTime() {
        return paramsTime;
    }

    public void setParamsTime(String paramsTime) {
        this.paramsTime = paramsTime;
    }

    public long getParamsDeptId() {
        return paramsDeptId;
    }

    public void setParamsDeptId(long paramsDeptId) {
        this.paramsDeptId = paramsDeptId;
    }

    public long getParamsOrgId() {
        return paramsOrgId;
    }

    public void setParamsOrgId(long paramsOrgId) {
        this.paramsOrgId = paramsOrgId;
    }

    public ArrayList<Long> getDepartments() {
        return departments;
    }

    public void setDepartments(ArrayList<Long> departments) {
        this.departments = departments;
    }
}
