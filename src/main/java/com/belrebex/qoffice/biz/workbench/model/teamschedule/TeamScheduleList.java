/*
 * Pairs schedule entries grouped under a long key with a list of team remarks, both passed in
 * through the constructor and replaceable later through the setters.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TeamScheduleList {
    /**
     * Because this is a TreeMap, iterating the schedules visits the groups in ascending key order.
     */
    private TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules;
    private List<TeamRemarkVo> remarks;

    public TeamScheduleList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules, List<TeamRemarkVo> remarks) {
        super();
        this.schedules = schedules;
        this.remarks = remarks;
    }

    public TreeMap<Long, ArrayList<WorkbenchDetailVo>> getSchedules() {
        return schedules;
    }

    public void setSchedules(TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules) {
        this.schedules = schedules;
    }

    public List<TeamRemarkVo> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<TeamRemarkVo> remarks) {
        this.remarks = remarks;
    }

}
