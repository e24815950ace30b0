/*
 * Checks the report-form screens against the reportform.json data: a department's daily reports
 * and topics, topic search, topic paging, a report's detail with its comments and data table,
 * adding and deleting a comment, and a report that fails to load. openForms opens the main screen
 * and waits for its three requests before any test reads the lists. Lists are read through lists,
 * which binds every adapter position into new view holders so rows off screen count too, and
 * topicList finds the topics list by its adapter type. Positions are compared in window
 * coordinates through left, right, bottom and place.
 */
package com.belrebex.qoffice.biz.reportform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.comment.ui.AddCommentActivity;
import com.belrebex.qoffice.biz.reportform.ui.OriginalFormActivity;
import com.belrebex.qoffice.biz.reportform.ui.ReportDetailActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Report forms: a department's daily reports and topics, topics searched, one report opened with its data, a comment added and one deleted. */
public class ReportFormTest extends AgendaStandIn {

    /**
     * Gives the base class the single data file every test in this class runs against.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/reportform.json")};
    }

    /**
     * Opens from the current top screen and waits in order for the department request of type 1,
     * the data list for department 2 and report type 1, and then a known row title; every test
     * that needs the forms starts from this state.
     */
    private Activity openForms() {
        ReportFormActivity.start(top());
        Activity forms = top();
        assertTrue(String.valueOf(forms), forms instanceof ReportFormActivity);
        waitForCall("ChartReport.getReportDept", "\"type\":1");
        waitForCall("ChartReport.getReportDataList", "\"deptId\":2", "\"reportType\":1");
        waitFor("the daily reports", () -> lists(forms.getWindow().getDecorView()).contains("Sales daily 12-14"));
        return forms;
    }

    /** The rows of every list on the screen (the pages keep theirs in RecyclerViews), bound as the lists bind them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String lists(View view) {
        StringBuilder out = new StringBuilder();
        // A RecyclerView with an adapter is read through its adapter, not its children, so each
        // position comes out once, including positions never laid out.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A new holder is created for each position's view type and bound, and its text is
                // added with a newline; the holders attached to the list are left alone.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.append(text(holder.itemView)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void reportsAndTopicsOfTheDepartmentShow() {
        Activity forms = openForms();
        assertEquals("Sales", ((TextView) forms.findViewById(R.id.tv_dept_name)).getText().toString());
        ViewPager types = forms.findViewById(R.id.view_pager_daily);
        // The type pager's page at index 1 is titled Daily.
        assertEquals("Daily", types.getAdapter().getPageTitle(1).toString());

        ((ViewPager) forms.findViewById(R.id.view_pager_container)).setCurrentItem(1);
        waitForCall("ChartReport.getReportDept", "\"type\":2");
        waitForCall("ChartReport.getTopicList", "\"reportType\":5");
        waitFor("the topics", () -> lists(forms.getWindow().getDecorView()).contains("Tea market in Hangzhou"));

        // The search icon is reached through the parent of view_pager, the layout holding both.
        tap(((View) forms.findViewById(R.id.view_pager).getParent()).findViewById(R.id.search));
        Activity search = top();
        assertTrue(String.valueOf(search), search instanceof TopicSearchActivity);
        ((TextView) search.findViewById(R.id.et_search)).setText("coffee");
        tap(search.findViewById(R.id.search));
        waitForCall("ChartReport.getTopicList", "\"keyword\":\"coffee\"");
        // A keyword with no match shows no_result_view.
        waitFor("no result", () -> search.findViewById(R.id.no_result_view).getVisibility() == View.VISIBLE);
        ((TextView) search.findViewById(R.id.et_search)).setText("Tea");
        tap(search.findViewById(R.id.search));
        waitForCall("ChartReport.getTopicList", "\"keyword\":\"Tea\"");
        ListView found = search.findViewById(R.id.listview);
        // One match: the list is visible with a single row, built fresh through getView so its
        // text can be read.
        waitFor("the topic found", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() == 1
                && text(found.getAdapter().getView(0, null, found)).contains("Tea market in Hangzhou"));
    }

    /** The list the topics page shows (its adapter a TopicAdapter), or null. */
    private static RecyclerView topicList(View view) {
        // Depth first: the loop's instanceof test skips views without children, and the first
        // RecyclerView whose adapter is a TopicAdapter is returned.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.belrebex.qoffice.biz.reportform.adapter.TopicAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = topicList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void topicsPageOnToTheLastPage() {
        Activity forms = openForms();
        ((ViewPager) forms.findViewById(R.id.view_pager_container)).setCurrentItem(1);
        // The first page holds 20 topics.
        waitFor("the first twenty topics", () -> topicList(forms.getWindow().getDecorView()) != null
                && topicList(forms.getWindow().getDecorView()).getAdapter().getItemCount() == 20);
        RecyclerView topics = topicList(forms.getWindow().getDecorView());
        // Scrolled to its end, the list asks for the page after the last topic shown.
        topics.scrollToPosition(19);
        idle();
        waitForCall("ChartReport.getTopicList", "\"lastReportId\":50");
        // 21 items means the second page added just one topic.
        waitFor("the second page", () -> topics.getAdapter().getItemCount() == 21 && lists(topics.getRootView()).contains("Rice harvest in Hunan"));
        // That page held fewer than twenty: the end reached again asks for no more.
        topics.scrollToPosition(20);
        idleFor(500);
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("ChartReport.getTopicList") && l.contains("\"lastReportId\":51")));
    }

    @Test
    public void aReportOpensWithItsDataAndIsCommented() {
        Activity forms = openForms();
        // Tapping the first report row opens report 7001, whose detail and comment list are then
        // requested, the comment list's businessKey sent as the string "7001".
        tap(row(forms, R.id.rv_list, 0).findViewById(R.id.rl_container));
        Activity report = top();
        assertTrue(String.valueOf(report), report instanceof ReportDetailActivity);
        waitForCall("ChartReport.getReportDetail", "\"reportId\":7001");
        waitForCall("CommentSrv.getCommentList", "\"businessKey\":\"7001\"");
        waitFor("the comment count", () -> "2".contentEquals(((TextView) report.findViewById(R.id.tv_count)).getText()));
        // Li Na's comment scrolled to (the screen check sees its avatar and file icons): her two files one under
        // the other, each with its size, Reply after her words.
        RecyclerView comments = report.findViewById(R.id.rv_list);
        // The second-to-last comment is scrolled into view so its holder exists.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 2);
        idle();
        top();
        View hers = comments.findViewHolderForAdapterPosition(comments.getAdapter().getItemCount() - 2).itemView;
        ViewGroup files = hers.findViewById(R.id.ll_file_container);
        // Two file rows: the first shows 20KB, and the second has width and starts at or below the
        // first's bottom.
        assertEquals(2, files.getChildCount());
        assertEquals("20KB", ((TextView) files.getChildAt(0).findViewById(R.id.tv_file_size)).getText().toString());
        assertTrue(files.getChildAt(1).getWidth() > 0 && files.getChildAt(1).getTop() >= files.getChildAt(0).getBottom());
        View reply = hers.findViewById(R.id.fi_comment);
        View words = hers.findViewById(R.id.tv_content);
        int[] replyAt = new int[2];
        int[] wordsAt = new int[2];
        reply.getLocationInWindow(replyAt);
        words.getLocationInWindow(wordsAt);
        // Reply must overlap the words vertically and start at or right of the words' right edge.
        assertTrue(replyAt[0] + "," + replyAt[1] + " before " + wordsAt[0] + "," + wordsAt[1],
                replyAt[1] + reply.getHeight() > wordsAt[1] && replyAt[0] >= wordsAt[0] + words.getWidth());
        // Wang Fang's picture opens in the attachment viewer: the picture alone, no empty chip at its foot.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        idle();
        tap(((ViewGroup) comments.findViewHolderForAdapterPosition(comments.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.fl_pic_list)).getChildAt(0));
        Activity viewer = top();
        waitFor("the picture's page", () -> viewer.findViewById(R.id.look_origin) != null);
        top();
        assertFalse(describe(viewer), viewer.findViewById(R.id.look_origin).isShown());
        // The viewer is closed and the list scrolled back to its first row.
        viewer.finish();
        comments.scrollToPosition(0);
        idle();

        tap(report.findViewById(R.id.right_tv));
        Activity original = top();
        assertTrue(String.valueOf(original), original instanceof OriginalFormActivity);
        // The title row on top: Back beside the form's title, above the table.
        titleRowOnTop(original.findViewById(R.id.ohs_content), original.findViewById(R.id.back), original.findViewById(R.id.tv_form_title));
        String table = text(original.getWindow().getDecorView());
        // The table's text must hold a region, a value and a row title.
        assertTrue(table, table.contains("East") && table.contains("3400.5") && table.contains("Revenue"));
        // Twelve rows of three regions, the data scrolled to its end: the last row is in the window, each value
        // beside its row title and under its region, as the headers scroll with the data.
        ViewGroup data = original.findViewById(R.id.ll_data_container);
        ViewGroup titles = (ViewGroup) ((ViewGroup) original.findViewById(R.id.osv_column)).getChildAt(0);
        ViewGroup regions = (ViewGroup) ((ViewGroup) original.findViewById(R.id.ohs_head)).getChildAt(0);
        // Twelve data rows; both scrollers are then moved by offsets far larger than the content.
        assertEquals(12, data.getChildCount());
        original.findViewById(R.id.osv_content).scrollTo(0, 100000);
        original.findViewById(R.id.ohs_content).scrollTo(100000, 0);
        top();
        View window = original.getWindow().getDecorView();
        View title = titles.getChildAt(11);
        ViewGroup last = (ViewGroup) data.getChildAt(11);
        StringBuilder seen = new StringBuilder(place(title));
        // The last row title and the last data row must end within the window's height, and the
        // third value within its width.
        boolean beside = bottom(title) <= window.getHeight() && bottom(last) <= window.getHeight()
                && right(last.getChildAt(2)) <= window.getWidth();
        for (int i = 0; i < 3; i++) {
            View value = last.getChildAt(i);
            View region = regions.getChildAt(i);
            seen.append(" | ").append(place(value)).append(" under ").append(place(region));
            // Each value's top, written as bottom minus height, must lie within 3 px of its row
            // title's top, and its left and right edges within 3 px of its region header's.
            beside &= Math.abs(bottom(value) - value.getHeight() - bottom(title) + title.getHeight()) <= 3
                    && Math.abs(left(value) - left(region)) <= 3 && Math.abs(right(value) - right(region)) <= 3;
        }
        // seen holds every compared place, so a failure shows where each view landed.
        assertTrue(seen.toString(), beside);
        original.finish();

        tap(report.findViewById(R.id.tv_comment_publish));
        Activity comment = top();
        assertTrue(String.valueOf(comment), comment instanceof AddCommentActivity);
        // Two pictures picked: each a row (thumbnail, name, size, a small remove mark), Pictures and File still in sight.
        tap(comment.findViewById(R.id.btn_picture));
        // The picture picker is started for a result; clearing the application's started
        // activities keeps this launch out of later checks, and two picture paths come back under
        // bitmapUrls.
        Intent selector = shadowOf(comment).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String[] photos = {picture(comment, "east.png"), picture(comment, "west.png")};
        shadowOf(comment).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", photos));
        assertEquals(comment, top());
        ViewGroup attached = comment.findViewById(R.id.ll_attachment_container);
        assertEquals(2, attached.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = attached.getChildAt(i);
            View thumb = row.findViewById(R.id.fileType);
            View name = row.findViewById(R.id.tv_title);
            TextView mark = row.findViewById(R.id.fi_delete);
            // Per row: thumbnail wider than 20 px, thumbnail, name and mark left to right without
            // overlap, size aligned to the name's left, and a mark with text narrower than a
            // quarter of the row.
            assertTrue(text(row), thumb.getWidth() > 20 && right(thumb) <= left(name) && right(name) <= left(mark)
                    && left(row.findViewById(R.id.tv_size)) == left(name) && mark.length() > 0 && mark.getWidth() < row.getWidth() / 4);
        }
        View pictures = comment.findViewById(R.id.btn_picture);
        assertTrue("Pictures and File in sight", pictures.isShown() && bottom(pictures) <= comment.getWindow().getDecorView().getHeight());
        // Removing the first row moves the second to index 0, so the same index is tapped twice to
        // empty the list.
        tap(attached.getChildAt(0).findViewById(R.id.fi_delete));
        tap(attached.getChildAt(0).findViewById(R.id.fi_delete));
        assertEquals(0, attached.getChildCount());
        // Publish is a faded word until something is written.
        double publish = contrast(comment.findViewById(R.id.btn_complete), null);
        // A contrast of at least 2 and under 3 counts as a faded word.
        assertTrue(publish + ":1", publish >= 2 && publish < 3);
        int toasts = ShadowToast.shownToastCount();
        tap(comment.findViewById(R.id.btn_complete));
        // Tapping Publish with nothing written must add exactly one toast.
        assertEquals("an empty comment is refused", toasts + 1, ShadowToast.shownToastCount());
        ((TextView) comment.findViewById(R.id.set_content)).setText("Agreed, well done East");
        tap(comment.findViewById(R.id.btn_complete));
        // The addComment request must carry the report id and the written text.
        waitForCall("CommentSrv.addComment", "7001", "Agreed, well done East");
        waitFor("the comment screen closes", comment::isFinishing);
        // The comment screen's result code is handed to the report screen, which then asks for the
        // comment list a second time.
        shadowOf(report).receiveResult(new Intent(report, AddCommentActivity.class), shadowOf(comment).getResultCode(), null);
        waitFor("the comments reload", () -> server.log().stream().filter(line -> line.startsWith("CommentSrv.getCommentList")).count() == 2);

        RecyclerView rows = report.findViewById(R.id.rv_list);
        // Measuring and laying out at 1080 by 20000 gives every row room, so the last row's holder
        // exists without scrolling.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        View own = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertTrue(text(own), text(own).contains("Numbers checked"));
        // Deleting the own comment sends commentId 83, and the count drops from 2 to 1.
        tap(own.findViewById(R.id.fi_delete));
        waitForCall("CommentSrv.delComment", "\"businessKey\":\"7001\"", "\"commentId\":83");
        waitFor("one comment left", () -> "1".contentEquals(((TextView) report.findViewById(R.id.tv_count)).getText()));
    }

    @Test
    public void theCommentIconOfAReportNotLoadedLeavesItsScreen() {
        // Report 7009 can't be had: the screen says so, and the comment icon tapped then changes nothing.
        int toasts = ShadowToast.shownToastCount();
        ReportDetailActivity.startWithTitle(top(), "Sales weekly", 7009);
        Activity report = top();
        assertTrue(String.valueOf(report), report instanceof ReportDetailActivity);
        waitForCall("ChartReport.getReportDetail", "\"reportId\":7009");
        // Any toast shown after the open counts as the failure being told.
        waitFor("the failure told", () -> ShadowToast.shownToastCount() > toasts);
        // The comment icon tapped after the failure must leave the report on top.
        tap(report.findViewById(R.id.fi_comment));
        assertEquals(report, top());
    }

    /**
     * X of the view's left edge in window coordinates.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static String place(View view) {
        // Formats text, window left and top, and size for failure messages; the top is bottom
        // minus height.
        return text(view) + " at " + left(view) + "," + (bottom(view) - view.getHeight()) + " " + view.getWidth() + "x" + view.getHeight();
    }

    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    /**
     * Y of the view's bottom edge in window coordinates: its top plus its height.
     */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
