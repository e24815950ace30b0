/*
 * Checked exception whose static code 999 callers compare against mapped error codes to pick a
 * save-failure message.
 */
package com.belrebex.qoffice.biz.ibeacon.error;

public class SaveConfigException extends Exception {
    public static int SAVE_ERROR_CODE = 999;

    public SaveConfigException(String err) {
        super(err);
    }
}
