/*
 * Event holding a public list of OrgAndBranchVO, null until a poster assigns it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;

import java.util.List;

public class EventOrgUpdated {
    public List<OrgAndBranchVO> orgList;
}
