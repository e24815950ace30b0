package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;

import java.util.List;

/** The org structure was loaded; isSuccess is false when loading failed. */
public class EventOrgLoaded {
    public boolean isSuccess = true;
    public List<OrgAndBranchVO> orgList;
}
