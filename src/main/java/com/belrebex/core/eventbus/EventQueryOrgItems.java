/*
 * Groups lists of branches, users and frequent users into a single object.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

/**
 * Has no constructor of its own, so all three lists start null until assigned.
 */
public class EventQueryOrgItems {
    public List<BranchVo> branchVoList;
    public List<UserVo> userVoList;
    public List<FrequentUserVo> frequentList;
}
