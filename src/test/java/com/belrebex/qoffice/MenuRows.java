/*
 * Checks that a popup looks like the screens' own menu. The popup's root window must pass
 * assertTappable, and its content must be filled from pop_menu_bg. Each shown row must be at least
 * 48dp tall, with its text 16dp inside the content's edges and laid out whole. At least two rows
 * must be shown. Hidden rows are skipped rather than failed.
 */
package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/** A popup drawn as the screens' own menu (top_right_pop_layout) is drawn. */
public final class MenuRows {

    private MenuRows() {
    }

    /**
     * The popup's content lies on the menu's white, edged fill (pop_menu_bg); two or more of these rows show, each a
     * finger high (48dp), its words and marks whole and 16dp in from the fill's edges.
     */
    public static void assertMenu(View content, View... rows) {
        StandInTest.assertTappable(content.getRootView());
        assertTrue("the popup's own fill", content.getBackground() != null);
        assertEquals("the menu's white, edged fill", R.drawable.pop_menu_bg, shadowOf(content.getBackground()).getCreatedFromResId());
        // Converts dp to pixels: at density 2, the row needs at least 96 px and each margin at
        // least 32 px.
        float dp = content.getResources().getDisplayMetrics().density;
        int[] box = new int[2];
        content.getLocationInWindow(box);
        int shown = 0;
        for (View row : rows) {
            if (!row.isShown()) {
                continue;
            }
            shown++;
            List<TextView> words = new ArrayList<>();
            texts(row, words);
            // The first and last shown texts, in tree order, bound the row's words. A shown row
            // with no shown text fails here with an index error.
            TextView first = words.get(0);
            TextView last = words.get(words.size() - 1);
            // The left margin is measured from the content's left edge to where the first text's
            // glyphs begin (its padding and compound drawables included), and the right margin
            // from where the last text's glyphs end to the content's right edge.
            int left = at(first) + first.getTotalPaddingLeft() - box[0];
            int right = box[0] + content.getWidth() - (at(last) + last.getWidth() - last.getTotalPaddingRight());
            String where = last.getText() + ": row " + row.getWidth() + "x" + row.getHeight() + ", words " + left + " px from the left, "
                    + right + " from the right";
            assertTrue(where, row.getHeight() >= 48 * dp && left >= 16 * dp && right >= 16 * dp);
            for (TextView word : words) {
                // The text counts as whole when its laid-out lines fit the height left after
                // vertical padding. A view that has never been laid out has no Layout and fails.
                assertTrue(word.getText() + " whole: " + word.getHeight() + " px for " + word.getLineCount() + " lines",
                        word.getLayout() != null && word.getLayout().getHeight() <= word.getHeight() - word.getTotalPaddingTop()
                                - word.getTotalPaddingBottom());
            }
        }
        assertTrue(shown + " rows shown", shown >= 2);
    }

    /**
     * Returns only the x coordinate in the window, which is all the margin checks need.
     */
    private static int at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Depth-first, so texts come in drawing order. A hidden view cuts off its whole subtree, and a
     * shown text with empty words fails at once.
     */
    private static void texts(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            assertTrue(view + " says nothing", ((TextView) view).getText().length() > 0);
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
