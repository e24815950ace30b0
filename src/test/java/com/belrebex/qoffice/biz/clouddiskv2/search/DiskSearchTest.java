/*
 * Robolectric tests of the disk search screen against the test server. A whole-disk search from
 * the index gets no hits, then one trimmed long name, then two hits whose second opens the
 * download screen. A single-space search whose request is refused must show a toast and leave no
 * rows. search types the keyword and sends an Enter press and release.
 */
package com.belrebex.qoffice.biz.clouddiskv2.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.clouddiskv2.DiskTest;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.index.DiskIndexActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search the whole disk from its index, and one space from its file list. */
public class DiskSearchTest extends DiskTest {

    private static void search(Activity screen, String keyword) {
        TextView field = screen.findViewById(R.id.et_search);
        field.setText(keyword);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchAllSpacesThenOpenAHit() {
        DiskIndexActivity.start(top());
        top().findViewById(R.id.action_search).performClick();
        Activity screen = top();
        assertTrue(screen instanceof DiskSearchActivity);
        RecyclerView hits = screen.findViewById(R.id.recycler_view);

        search(screen, "zzz");
        waitFor("no result", () -> screen.findViewById(R.id.no_result_view).getVisibility() == View.VISIBLE);
        // The whole-disk search sends the org list [1001] along with the keyword.
        assertTrue(called("YunpanSearch.bigSearch", "[1001]", "\"keyword\":\"zzz\""));

        // A long phrase found past the name's start: the name is cut just before the hit.
        search(screen, "the sales department budget 2025");
        waitFor("the long phrase's hit", () -> hits.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("...the sales department budget 2025.xlsx",
                ((TextView) hits.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        search(screen, "plan");
        waitFor("two hits", () -> hits.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.no_result_view).getVisibility());
        idle();
        fingerTap(hits.getChildAt(1));
        assertTrue(top() instanceof DownloadFileActivity);
    }

    @Test
    public void refusedSpaceSearchShowsTheError() {
        DiskSearchActivity.start(top(), 0, 2, 1001);
        Activity screen = top();
        // Toasts are counted first, so only one shown after this search ends the wait.
        int toasts = ShadowToast.shownToastCount();
        search(screen, "plan");
        waitFor("the error", () -> ShadowToast.shownToastCount() > toasts);
        assertTrue(called("YunpanSearch.smallSearch", "\"orgId\":1001", "\"keyword\":\"plan\""));
        // The refused search leaves the list empty.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
