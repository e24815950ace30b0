package com.belrebex.qoffice.biz.collection;

import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.called;
import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.choose;
import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 115: my collections from the server: open one, forward one, delete one. */
public class CollectionsTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/collection.json")};
    }

    private RecyclerView openList() {
        CollectionsListActivity.start(top());
        RecyclerView rows = top().findViewById(R.id.recycler_view);
        waitFor("two collections and the footer", () -> rows.getAdapter().getItemCount() == 3);
        assertTrue(called("Collect.getData", "\"startTime\":0"));
        return rows;
    }

    @Test
    public void openForwardAndDelete() {
        RecyclerView rows = openList();
        Activity list = top();

        row(rows, "Li Na").performClick();
        Activity detail = top();
        assertTrue(detail instanceof CollectionDetailActivity);
        assertEquals("Meeting moved to 3 pm", ((TextView) detail.findViewById(R.id.text_tv)).getText().toString());
        detail.finish();

        row(rows, "Li Na").performLongClick();
        choose(0);
        assertTrue(top() instanceof SelectChatActivity);
        top().finish();

        row(rows, "Zhang Wei").performLongClick();
        choose(1);
        waitFor("the row gone", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(called("Collect.delInfo", "\"uniqueId\":\"1_902\""));
        assertTrue(list == top());
    }

    @Test
    public void refusedDeleteKeepsTheRow() {
        RecyclerView rows = openList();
        int toasts = ShadowToast.shownToastCount();
        row(rows, "Li Na").performLongClick();
        choose(1);
        waitFor("the error", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
