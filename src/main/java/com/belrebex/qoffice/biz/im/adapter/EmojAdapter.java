package com.belrebex.qoffice.biz.im.adapter;

/**
 * The emoji panel's kinds of sticker sets.
 */
public class EmojAdapter {

    /** The big sticker sets, one per tab of the panel. */
    public enum EmojType {
        BIGSMILE, BIGSMILE2, BIGSMILE3, BIGSMILE4, BIGSMILE5, BIGSMILE6
    }
}
