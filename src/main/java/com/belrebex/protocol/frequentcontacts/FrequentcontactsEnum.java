/*
 * Named integer codes 500, 501 and 502 for the frequent contacts package.
 */
package com.belrebex.protocol.frequentcontacts;

public class FrequentcontactsEnum {
  public static final int CONTACTS_USER_FULL = 500;
  public static final int NO_USER_ID = 501;
  public static final int NO_CONTACTS_USER_ID = 502;
}
