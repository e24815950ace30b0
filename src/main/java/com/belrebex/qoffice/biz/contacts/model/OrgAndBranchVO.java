/*
 * Pairs one organization with a list of its departments as a single serializable value.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;
import java.util.List;

public class OrgAndBranchVO implements Serializable{
    public List<BranchVo> branchVos;
    public OrganizationVo organizationVo;
}
