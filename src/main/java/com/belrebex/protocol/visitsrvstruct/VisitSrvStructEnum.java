/*
 * Groups plain int codes under shared prefixes: detail types, user roles, visit states and two
 * error codes. As static final int constants they are inlined into callers at compile time, so
 * changing a value requires rebuilding its callers.
 */
package com.belrebex.protocol.visitsrvstruct;

public class VisitSrvStructEnum {

	public final static int VISIT_DETAIL_TYPE_CREATOR = 0;
	public final static int VISIT_DETAIL_TYPE_ADMIT = 1;
	public final static int VISIT_DETAIL_TYPE_DEPT = 2;
	public final static int VISIT_DETAIL_TYPE_ORG = 3;

	public final static int VISIT_USER_CREATOR = 0;
	public final static int VISIT_USER_ADMIT = 1;
	public final static int VISIT_USER_NOTIFY = 2;

	public final static int VISIT_TYPE_APPROVE_NOT_SUBMIT = 0;
	public final static int VISIT_TYPE_APPROVING = 1;
	public final static int VISIT_TYPE_WAITING_FOR_VISIT = 2;
	public final static int VISIT_TYPE_APPROVE_NOT_PASS = 3;
	public final static int VISIT_TYPE_VISITED = 4;
	public final static int VISIT_TYPE_OUT_OF_DATE = 5;
	public final static int VISIT_TYPE_CANCELED = 6;

	public final static int ERROR_TYPE_CODE_VISIT_VERIFICATION_CODE_NOT_FOUND = 1281;
	public final static int ERROR_TYPE_CODE_VISIT_NO_PERMISSION = 1282;
}
