/*
 * Declares one check of whether a phone number belongs to a user with a hidden number.
 */
package com.belrebex.qoffice.biz.contacts.data;

/**
 * 隐私电话管理
 */
public interface IHidePhoneUserManager {
    boolean isHidePhoneUser(String phone);
}
