/*
 * Wraps one Date in a public, mutable field.
 */
package com.belrebex.qoffice.biz.umeet.data;

import java.util.Date;

public class DateHolder {
    public Date date;

    public DateHolder(Date date) {
        this.date = date;
    }

}
