/*
 * Names the int status codes 700, 701 and 704 to 706 for contacts calls; 702 and 703 have no
 * constant here.
 */
package com.belrebex.protocol.contacts;

public class ContactsEnum
{
    public static final int ONTACTS_SERVER_ERROR=700;
    public static final int ONTACTS_PARAM_ERROR=701;
    public static final int ONTACTS_NO_RESOURCE=704;
    public static final int ONTACTS_ERROR_VERSION=705;
    
    public static final int ONTACTS_DEPARTMENT_OUT_SIZE=706;
}
