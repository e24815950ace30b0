/*
 * Plain int constants rather than a Java enum, so values are not type-checked: ADMIN through
 * EXECUTIVEADMIN with gaps, NONE at -1, and two more at 910 and 911.
 */
package com.belrebex.protocol.orgadmin;

public class OrgadminEnum
{
	// 普通管理
	public static final int ADMIN = 0;
	
	// 年级管理
	public static final int GRADEADMIN = 1;
	
	// 老板
	public static final int ORGBOSS = 2;
	
	// 部门管理
	public static final int DEPTADMIN = 3;
	
	// 空
	public static final int NONE = -1;
	
	// 高级管理员
	public static final int SUPERADMIN = 5;

	public static final int EXECUTIVEADMIN = 9;
	
	// 企业账号无操作权限
	public static final int UPDATE_ADMIN_NO_PRIVILEGE = 910;
	
	public static final int ADD_ADMIN_EXIST = 911;
}
