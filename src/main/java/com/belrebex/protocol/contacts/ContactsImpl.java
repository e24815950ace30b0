/*
 * Concrete ContactsInterface whose three notification methods have empty bodies, so each accepts
 * its arguments and does nothing with them.
 */
package com.belrebex.protocol.contacts;

import java.util.ArrayList;

public class ContactsImpl extends ContactsInterface
{
    @Override
    public void notifyOrg(long version, long orgId, int type)
    {
    }
    
    @Override
    public void notifyOrgUsers(long version, long orgDepartmentId, ArrayList<OrgDepartmentUser> users)
    {
    }
    
	@Override
	public void notifyShareOrgUsers(long shareOrgId, String userId,
			ArrayList<OrgDepartmentUser> users) {
	}
}
