/*
 * Groups named int constants: values 1 to 3, two families numbered 0 to 3, and codes from 3001 to
 * 3016. Values repeat across families, for example 1 for both ENABLE and APP_AGREE. So a number
 * only has meaning together with the field it is stored in.
 */
package com.belrebex.protocol.approvestruct;

/**
 * Constants only. The status and operType fields of the shown structs are declared as plain int,
 * so the compiler does not tie them to these constants.
 */
public class ApproveStructEnum
{
    public final static int ENABLE = 1;
    public final static int DISENABLE = 2;
    public final static int DELETED = 3;
    public final static int APP_DOING = 0;
    public final static int APP_AGREE = 1;
    public final static int APP_REFUSE = 2;
    public final static int APP_REPEAL = 3;
    public final static int OPER_UNDONE = 0;
    public final static int OPER_AGREE = 1;
    public final static int OPER_REFUSE = 2;
    public final static int OPER_RELAY = 3;
    public final static int APPROVE_NOT_EXIST = 3001;
    public final static int APPROVE_ERR_STATUS = 3002;
    public final static int APPROVE_NOT_ALLOW = 3003;
    public final static int APPROVE_NO_STEP = 3004;
    public final static int MORE_APPROVER = 3005;
    public final static int ORGTEMP_NOT_EXIST = 3006;
    public final static int FLOW_ALREADY_EXIST = 3007;
    public final static int PUBTEM_NOT_EXIST = 3008;
    public final static int FLOW_NOT_EXIST = 3009;
    public final static int ORGTEMP_NAME_REPEAT = 3010;
    public final static int PUBTEMP_NAME_REPEAT = 3011;
    public final static int REPEAT_PROMPT = 3012;
    public final static int REPEAT_APPROVER = 3013;
    public final static int PRINT_STATUS_ERR = 3014;
    public final static int DIFFERENT_BUSI_TYPE = 3015;
    public final static int NAME_REPEAT = 3016;
}
