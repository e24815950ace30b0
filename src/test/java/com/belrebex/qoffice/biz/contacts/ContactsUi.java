package com.belrebex.qoffice.biz.contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;

import java.util.ArrayList;
import java.util.List;

/** Finding and tapping what a user sees, for the contacts area's tests. */
public final class ContactsUi {
    private ContactsUi() {
    }

    /** The first visible text view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or its nearest clickable parent, as a finger on it does. */
    public static void tap(View view) {
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list's items as the adapter holds them, laid out or not. */
    public static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    /** How many people of this department of this organization the local database holds. */
    public static int storedUsers(long orgId, long deptId) {
        try {
            return DbManager.getInstance().getContactManager().getDepartmentUsers(orgId, deptId).size();
        } catch (Exception e) {
            return 0;
        }
    }

    /** right is shown right of left, on the same line (their heights overlap), as a row lays them out. */
    public static boolean beside(View left, View right) {
        int[] a = new int[2];
        int[] b = new int[2];
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        return left.isShown() && right.isShown() && a[0] + left.getWidth() <= b[0]
                && a[1] < b[1] + right.getHeight() && b[1] < a[1] + left.getHeight();
    }
}
