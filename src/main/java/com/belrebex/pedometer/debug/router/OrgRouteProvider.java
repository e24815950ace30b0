/*
 * Answers the router's organization-info API with fixed values whatever the arguments. It gives
 * one organization id and name, one department under it with parent id 0, no avatar, and a
 * logged-in state that is always true.
 */
package com.belrebex.pedometer.debug.router;

import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;
import com.belrebex.router.model.DepartmentInfo;
import com.belrebex.router.model.OrgInfo;

import java.util.ArrayList;
import java.util.List;

public class OrgRouteProvider extends BaseModule implements RouterApis.OrgInfoProvider {
	@Override
	public OrgInfo getCurrentOrgInfo() {
		return new OrgInfo(57171554250L, "示例机构（测试）", null);
	}

	@Override
	public long getCurrentOrgId() {
		// Must stay equal to the id used in getCurrentOrgInfo and queryMyDepartments, or callers
		// would see two different organizations.
		return 57171554250L;
	}

	@Override
	public String getOrgAvatar(long orgId) {
		return null;
	}

	@Override
	public List<DepartmentInfo> queryMyDepartments(long orgId, long uid) {
		List<DepartmentInfo> result = new ArrayList<>();
		result.add(new DepartmentInfo(57171554250L, 0L, "示例机构（测试）"));
		return result;
	}

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	public Class<? extends ModuleApi> getClazz() {
		return RouterApis.OrgInfoProvider.class;
	}
}
