/*
 * Two formats a mail body can be written in: plain text or HTML.
 */
package com.belrebex.mail.compose;

public enum ContentFormat {
    TEXT, HTML
}
