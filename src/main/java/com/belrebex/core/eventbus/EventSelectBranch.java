/*
 * Carries a selected branch, a list of departments, and two flags.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;

import java.util.List;

public class EventSelectBranch {
    public BranchVo branchVo;
    public List<BranchVo> departmentList;
    public boolean isNext;
    public boolean isAdd;
}
