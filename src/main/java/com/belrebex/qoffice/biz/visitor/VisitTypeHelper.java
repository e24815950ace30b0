package com.belrebex.qoffice.biz.visitor;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.belrebex.uban.R;

/**
 * Label and colour of a visit's state (VisitFullInfo/VisitShortDetail visitType): 0 waiting for
 * approval, 1 approval refused, 2 waiting for the visit, 4 visited, 5 expired, 6 cancelled.
 */
public final class VisitTypeHelper {

    private VisitTypeHelper() {
    }

    public static String getStatusText(Context context, int visitType) {
        switch (visitType) {
            case 0:
                return context.getString(R.string.visit_type_approving);
            case 1:
                return context.getString(R.string.visit_type_refused);
            case 2:
                return context.getString(R.string.visit_type_waiting);
            case 4:
                return context.getString(R.string.visit_type_visited);
            case 5:
                return context.getString(R.string.visit_type_out_of_date);
            case 6:
                return context.getString(R.string.visit_type_canceled);
            default:
                return "";
        }
    }

    /** Open states in the brand colour, a refusal in red, visited in green, closed ones in grey. */
    public static int getStatusColor(Context context, int visitType) {
        int color;
        switch (visitType) {
            case 0:
            case 2:
                color = R.color.c_brand;
                break;
            case 1:
                color = R.color.c_a_red;
                break;
            case 4:
                color = R.color.c_success;
                break;
            default:
                color = R.color.c_gray4;
                break;
        }
        return ContextCompat.getColor(context, color);
    }
}
