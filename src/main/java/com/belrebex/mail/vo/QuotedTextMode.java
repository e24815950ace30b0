/*
 * Three quoted-text modes, NONE, SHOW and HIDE, with no other data.
 */
package com.belrebex.mail.vo;

public enum QuotedTextMode {
    NONE, SHOW, HIDE
}
