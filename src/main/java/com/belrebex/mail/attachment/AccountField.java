package com.belrebex.mail.attachment;

/**
 * The fields that a saved draft records in its identity header (see AccountConfigParser): where
 * the user's text sits in the body, the quote settings and the sender identity.
 */
public enum AccountField {
    LENGTH("length"),
    OFFSET("offset"),
    FOOTER_OFFSET("footerOffset"),
    PLAIN_LENGTH("plainLength"),
    PLAIN_OFFSET("plainOffset"),
    MESSAGE_FORMAT("format"),
    SIGNATURE("signature"),
    NAME("name"),
    EMAIL("email"),
    CURSOR_POSITION("cursor"),
    QUOTED_TEXT_MODE("quotedTextMode"),
    QUOTE_STYLE("quoteStyle");

    private static final AccountField[] NUMERIC_FIELDS = {LENGTH, OFFSET, FOOTER_OFFSET, PLAIN_LENGTH, PLAIN_OFFSET,
            CURSOR_POSITION};

    private final String key;

    AccountField(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static AccountField[] getNumericFields() {
        return NUMERIC_FIELDS.clone();
    }
}
