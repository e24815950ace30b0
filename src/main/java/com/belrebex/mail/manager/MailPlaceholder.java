/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrebex.mail.manager;

public class MailPlaceholder {
}
