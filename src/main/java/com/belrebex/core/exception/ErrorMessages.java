/*
 * Turns an exception into a localized message for display, choosing the string by the exception's
 * runtime type.
 */
package com.belrebex.core.exception;

import android.content.Context;

import com.belrebex.base.R;

/**
 * 异常工具类
 */
public class ErrorMessages {

    /**
     * 按照异常返回相应的提示
     */
    public static String getErrorMessage(Context context, Exception exception) {

        // Default for any type not matched below, including a null exception, because instanceof
        // is false for null.
        String errorMessage = context.getString(R.string.server_error);

        if (exception instanceof NetworkConnectionException) {
            errorMessage = context.getString(R.string.net_error);
        } else if (exception instanceof AceException) {
            ((AceException) exception).getCode();
        } else if (exception instanceof AdminExistException) {
            errorMessage = context.getString(R.string.ISALREADY_ADMIN_ERROR);
        }
        return errorMessage;
    }

}
