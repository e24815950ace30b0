/*
 * Drives the task screens through the app's own navigator and checks both what they draw and the
 * service calls they make. Most tests start from openTasks, which opens the list and waits until
 * its request and its rows are there; the task-detail tests then tap the list's second row.
 * Because the screens are checked in a test environment, each asserted request is matched against
 * server.log() through waitForCall. The helpers at, place and popup are used only for the checks:
 * at and place give window positions and readable failure text, and popup reads a screen's private
 * popup by reflection.
 */
package com.belrebex.qoffice.biz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.qoffice.MenuRows;
import com.belrebex.qoffice.biz.task.addtask.AddTaskActivity;
import com.belrebex.qoffice.biz.task.taskdetail.CommentActivity;
import com.belrebex.qoffice.biz.task.taskdetail.CommentAtActivity;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tasks (tasksrv), opened as the app centre opens them: the list, a new task, a task's detail, urging and commenting. */
public class TaskTest extends AgendaStandIn {

    /**
     * The navigator is handed the current top screen, so whatever is on top when a test starts
     * becomes the list's parent.
     */
    private Activity openTasks() {
        TaskNavigator.getInstance().startTaskList(top());
        Activity list = top();
        // The check runs straight after the start call, so the list must already be on top once
        // startTaskList returns.
        assertTrue(String.valueOf(list), list instanceof TaskListActivity);
        // The list's request has to be logged before its rows can be expected, so the wait for the
        // call comes before the wait for the row text.
        waitForCall("TaskSrv.getUnFinishedTask");
        waitFor("my tasks", () -> items(list, R.id.task_list).contains("Prepare the offer"));
        return list;
    }

    @Test
    public void myTasksAreListedAndANewOneIsCreated() {
        Activity list = openTasks();
        // The rows are read again after openTasks, so the second task is checked in the same
        // rendering that already holds the first.
        String rows = items(list, R.id.task_list);
        assertTrue(rows, rows.contains("Check the invoices"));
        // The sort and status menus lie on their own white fill, their rows a finger high; the sort in use is marked.
        tap(list.findViewById(com.belrebex.base.R.id.action_sort));
        // The popup is read from the application shadow, not the activity, and
        // getLatestPopupWindow gives the menu that the sort tap just showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MenuRows.assertMenu(menu.getContentView(), menu.getContentView().findViewById(R.id.action1), menu.getContentView().findViewById(R.id.action2),
                menu.getContentView().findViewById(R.id.action3), menu.getContentView().findViewById(R.id.action4));
        TextView newest = menu.getContentView().findViewById(R.id.action1);
        // The sort in use is told apart only by colour: the first row's text colour must differ
        // from the second's and still reach a contrast of 4.5 or more.
        assertTrue(newest.getCurrentTextColor() != ((TextView) menu.getContentView().findViewById(R.id.action2)).getCurrentTextColor()
                && contrast(newest, null) >= 4.5);
        // Each menu is dismissed before the next control is tapped, so the status menu is not
        // opened on top of an open sort menu.
        menu.dismiss();
        tap(list.findViewById(R.id.switching_type));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MenuRows.assertMenu(menu.getContentView(), menu.getContentView().findViewById(R.id.task_inprogress), menu.getContentView().findViewById(R.id.task_done));
        menu.dismiss();

        list.findViewById(R.id.action_add).performClick();
        Activity add = top();
        assertTrue(String.valueOf(add), add instanceof AddTaskActivity);
        // The toast count is taken first, so the next check can see that an empty task produces
        // exactly one new toast, whatever toasts came before.
        int toasts = ShadowToast.shownToastCount();
        tap(add.findViewById(R.id.tv_finish));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        ((EditText) add.findViewById(R.id.edit_task)).setText("Book the venue");
        tap(add.findViewById(R.id.tv_finish));
        // The create call is only expected once the task text is set, after the empty attempt has
        // been refused.
        waitForCall("TaskSrv.createTask", "Book the venue");
    }

    /** A row's prompt button urges the task's people; the task stays. */
    @Test
    public void promptFromTheListIsSentAndTheTaskStays() {
        Activity list = openTasks();
        // Row index 1 is the task whose requests carry 3001, the id that the prompt call must
        // contain.
        row(list, R.id.task_list, 1).findViewById(R.id.promote_tv).performClick();
        waitForCall("TaskSrv.sendPrompt", "3001");
        assertEquals(list.getString(R.string.send_prompt_success), ShadowToast.getTextOfLatestToast());
        // Every logged line starts with the service method's name, so startsWith on the delete
        // method finds any delete request the prompt might have caused.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("TaskSrv.delTask")));
    }

    @Test
    public void taskIsOpenedUrgedAndCommented() {
        Activity list = openTasks();
        // The whole item layout is clicked, not the prompt button, so the row opens the detail and
        // does not urge.
        row(list, R.id.task_list, 1).findViewById(R.id.item_layout).performClick();
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof TaskDetailActivity);
        waitForCall("TaskSrv.getTaskDetail", "3001");
        // Each sub-task's box stands on its own sub-task's line.
        waitFor("the sub-tasks", () -> detail.findViewById(R.id.ll_sub_task_list) != null
                && ((ViewGroup) detail.findViewById(R.id.ll_sub_task_list)).getChildCount() == 2);
        top();
        for (int i = 0; i < 2; i++) {
            View row = ((ViewGroup) detail.findViewById(R.id.ll_sub_task_list)).getChildAt(i);
            View box = row.findViewById(R.id.sub_checkbox);
            View words = row.findViewById(R.id.txt_sub_task_content);
            // Each pair of checks is an interval overlap: the box's top must be above the words'
            // bottom and the words' top above the box's bottom, so the two share at least one
            // pixel row; the widths show both were laid out.
            assertTrue(box.getTop() + " under " + words.getBottom(), box.getTop() < words.getBottom() && words.getTop() < box.getBottom()
                    && box.getWidth() > 0 && words.getWidth() > 0);
        }

        // Each comment: the avatar beside the name and time, the words under them, Reply and Delete marks beside their words.
        android.widget.ListView rows = detail.findViewById(R.id.list_task_detail);
        // Adapter positions 1 and 2 are measured below, so the wait needs at least three items and
        // the item at position 2 to have view type 1 before any row is read.
        waitFor("the comments", () -> rows.getAdapter().getCount() >= 3 && rows.getAdapter().getItemViewType(2) == 1);
        // Counts file rows across both comments; the inner loop adds one for each file row, and
        // the total is checked after the loop.
        int files = 0;
        for (int i = 1; i <= 2; i++) {
            // The position is selected first so that its row is scrolled into the list's children
            // before it is looked up.
            rows.setSelection(i);
            top();
            // A ListView's children are only its visible rows, so the adapter position is moved
            // back by the first visible position; if position 1 is now the first visible row, it
            // is child 0.
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            View avatar = row.findViewById(R.id.iv_sender_avatar);
            View name = row.findViewById(R.id.tv_sender_name);
            View date = row.findViewById(R.id.tv_date);
            View words = row.findViewById(R.id.tv_content);
            // The avatar must be at least 24 px tall and square within 2 px, and must end left of
            // the name. The name and the time must start above the avatar's bottom, and the words
            // must start below the name and not be empty.
            assertTrue(i + ": avatar " + place(avatar) + ", name " + place(name) + ", time " + place(date) + ", words " + place(words),
                    avatar.getHeight() >= 24 && Math.abs(avatar.getWidth() - avatar.getHeight()) <= 2 && at(avatar)[0] + avatar.getWidth() <= at(name)[0]
                    && at(name)[1] < at(avatar)[1] + avatar.getHeight() && at(date)[1] < at(avatar)[1] + avatar.getHeight()
                    && at(words)[1] >= at(name)[1] + name.getHeight() && ((TextView) words).length() > 0);
            // Each pair holds a mark's id and its word's id: Reply first, then Delete.
            for (int[] pair : new int[][]{{R.id.fi_comment, R.id.tv_comment}, {R.id.fi_delete, R.id.tv_delete}}) {
                TextView mark = row.findViewById(pair[0]);
                View label = row.findViewById(pair[1]);
                // The mark must end left of its word, and their vertical spans must overlap, as in
                // the sub-task check.
                assertTrue(i + ": mark \"" + mark.getText() + "\" " + place(mark) + ", its word " + place(label), mark.length() > 0
                        && at(mark)[0] + mark.getWidth() <= at(label)[0] && at(mark)[1] < at(label)[1] + label.getHeight()
                        && at(label)[1] < at(mark)[1] + mark.getHeight());
            }
            // A comment's file: its icon shown, 35dp square, beside its name.
            ViewGroup fileList = row.findViewById(R.id.fl_file_list);
            for (int f = 0; f < fileList.getChildCount(); f++, files++) {
                View icon = fileList.getChildAt(f).findViewById(R.id.iv_file_type);
                View fileName = fileList.getChildAt(f).findViewById(R.id.tv_file_name);
                // The icon must be shown and 35 px square within 2 px. It must end left of the
                // file's name, with the two overlapping vertically.
                assertTrue(i + ": file icon " + place(icon) + ", its name " + place(fileName), icon.isShown() && Math.abs(icon.getWidth() - 35) <= 2
                        && Math.abs(icon.getHeight() - 35) <= 2 && at(icon)[0] + icon.getWidth() <= at(fileName)[0]
                        && at(fileName)[1] < at(icon)[1] + icon.getHeight() && at(icon)[1] < at(fileName)[1] + fileName.getHeight());
            }
        }
        // Two file rows in total, whichever of the two comments they belong to.
        assertEquals(2, files);

        // Urging from the detail reaches the same prompt call as the list's button, with the same
        // task id.
        tap(detail.findViewById(R.id.btn_prompt));
        waitForCall("TaskSrv.sendPrompt", "3001");

        tap(detail.findViewById(R.id.btn_comment));
        Activity comment = top();
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        // describe gives the screen's text, and the title is checked in the form it produces.
        assertTrue(describe(comment), describe(comment).contains("#title \"Comment\""));
        // A picture picked is a row with its small remove mark, the form's buttons still in reach.
        tap(comment.findViewById(R.id.btn_picture));
        // The picker is never run; only its request is taken, so that the answer below can be
        // delivered against that same intent.
        Intent selector = shadowOf(comment).getNextStartedActivityForResult().intent;
        // This removes the picker's start from the queue of started activities, so later checks
        // see only what happens after it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The picker's answer is the path that the picture helper gives, sent under "bitmapUrls"
        // as a one-item array.
        shadowOf(comment).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", new String[]{picture(comment, "draft.png")}));
        // The comment screen stays on top once the picture is added; the picker never became a
        // screen.
        assertEquals(comment, top());
        ViewGroup attached = comment.findViewById(R.id.ll_attachment);
        tap(attached.getChildAt(0).findViewById(R.id.fi_delete));
        // Tapping the remove mark in the first attachment row leaves the attachment list with no
        // rows.
        assertEquals(0, attached.getChildCount());
        // Done is faded, yet seen, until something is written.
        assertTrue(contrast(comment.findViewById(R.id.btn_complete), null) >= 2);
        // "@" opens the task's members; two picked by a finger on their rows are ticked, confirmed and named in the comment.
        ((EditText) comment.findViewById(R.id.contentEdit)).setText("Draft is in the shared folder @");
        // Text ending in "@" makes the screen start the member picker for a result; that request
        // is kept so the picker's answer can be sent back against it.
        Intent asked = shadowOf(comment).getNextStartedActivityForResult().intent;
        Activity at = top();
        assertTrue(String.valueOf(at), at instanceof CommentAtActivity);
        android.widget.ListView people = at.findViewById(android.R.id.list);
        // Three rows, because all of the task's members are listed before anything is searched.
        waitFor("the members", () -> people.getChildCount() == 3);
        // Words typed in the search show its clear mark, the ✕ on its disc; a finger on it clears them and all three come back.
        EditText search = at.findViewById(com.belrebex.base.R.id.et_search);
        search.setText("Zhang");
        waitFor("one found", () -> people.getChildCount() == 1);
        android.widget.ImageView clear = at.findViewById(com.belrebex.base.R.id.img_delete);
        // The drawable is traced back to the resource it was built from, and that resource's entry
        // name is compared.
        assertEquals("the clear mark's drawable", "search_clear_mark", at.getResources().getResourceEntryName(shadowOf(clear.getDrawable()).getCreatedFromResId()));
        fingerTap(clear);
        assertEquals("", search.getText().toString());
        waitFor("the members again", () -> people.getChildCount() == 3);
        // Only the first and third rows are tapped; the second is left alone, so the drawn text
        // must show it unticked.
        fingerTap(people.getChildAt(0));
        fingerTap(people.getChildAt(2));
        StringBuilder drawn = new StringBuilder();
        for (int p = 0; p < 3; p++) {
            View row = people.getChildAt(p);
            drawn.append(((TextView) row.findViewById(R.id.select_member_item_name)).getText()).append(' ').append(place(row)).append(" ticked ")
                    .append(((android.widget.CheckBox) row.findViewById(com.belrebex.base.R.id.check_box)).isChecked()).append("; ");
        }
        // The pattern fixes both the row order and each tick, and the complete button must be
        // enabled once two members are chosen.
        assertTrue(drawn.toString(), drawn.toString().matches("Li Na .* ticked true; Zhang Wei .* ticked false; Zhao Min .* ticked true; ")
                && at.findViewById(R.id.complete).isEnabled());
        fingerTap(at.findViewById(R.id.complete));
        // Robolectric does not send one activity's result to another, so the picker's result code
        // and intent are handed to the comment screen by hand.
        shadowOf(comment).receiveResult(asked, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        // Lets the queued work from the result run, so the mentions are in the field before Done
        // is pressed.
        idle();
        comment.findViewById(R.id.btn_complete).performClick();
        // Each mention is sent as "@" plus the name and a trailing space, and the uids 10002 and
        // 10004 go with it.
        waitForCall("TaskSrv.addTaskComment", "3001", "Draft is in the shared folder ", "@Li Na ", "@Zhao Min ", "\"uid\":\"10002\"", "\"uid\":\"10004\"");
        // Uid 10003 must appear in no comment upload; only the two ticked members are sent.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("TaskSrv.addTaskComment") && l.contains("10003")));
    }

    /** A mention's last character erased takes the whole mention out of the comment, and the mention with it. */
    @Test
    public void mentionErasedFromItsEndLeavesTheComment() {
        java.util.ArrayList<com.belrebex.qoffice.biz.task.model.TaskUserVO> members = new java.util.ArrayList<>();
        members.add(new com.belrebex.qoffice.biz.task.model.TaskUserVO("10002", "Li Na"));
        // The comment screen is opened directly with one member, so the mention is tested without
        // the list or the detail; 3001 is the task id that the upload is checked against.
        TaskNavigator.getInstance().startComment(top(), 3001, 0, members, 1003);
        Activity comment = top();
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        EditText field = comment.findViewById(R.id.contentEdit);
        field.setText("Hi @");
        Intent asked = shadowOf(comment).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The member list is sent back as the "data" extra of a successful result, in place of
        // running the picker screen.
        shadowOf(comment).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", members));
        // The lone "@" becomes the full mention with a trailing space, "Hi @Li Na ".
        assertEquals("Hi @Li Na ", field.getText().toString());
        // Deletes only the last character, the mention's trailing space; the check below expects
        // the whole "@Li Na " to go.
        field.getText().delete(field.length() - 1, field.length());
        assertEquals("Hi ", field.getText().toString());
        field.append("see you");
        comment.findViewById(R.id.btn_complete).performClick();
        waitForCall("TaskSrv.addTaskComment", "3001", "Hi see you");
        // With the mention erased, uid 10002 must not appear in the upload.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("TaskSrv.addTaskComment") && l.contains("10002")));
    }

    @Test
    public void progressSetWithoutDraggingKeepsTheTasksProgress() {
        Activity list = openTasks();
        row(list, R.id.task_list, 1).findViewById(R.id.item_layout).performClick();
        Activity detail = top();
        waitForCall("TaskSrv.getTaskDetail", "3001");
        // The switch is only tapped once it exists and is shown; the detail is drawn after its
        // request returns.
        waitFor("the details switch", () -> detail.findViewById(R.id.btn_switch) != null && detail.findViewById(R.id.btn_switch).isShown());
        tap(detail.findViewById(R.id.btn_switch));
        // The progress row only appears once the details are switched on.
        assertTrue(detail.findViewById(R.id.ll_progress).isShown());
        tap(detail.findViewById(R.id.ll_progress));
        // Set at once, the bar where the task's 40% put it.
        tap(detail.findViewById(R.id.btn_set_progress));
        // Nothing was dragged, so the value sent must be the task's own 40.
        waitForCall("TaskSrv.modifyTaskBaseInfo", "3001", "\"progress\":40");
    }

    /**
     * Position in the window as {x, y}, so views in different parents of one row can be compared.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * Failure text for one view, as "x,y widthxheight", such as "16,240 48x48".
     */
    private static String place(View view) {
        return at(view)[0] + "," + at(view)[1] + " " + view.getWidth() + "x" + view.getHeight();
    }

    /** The view with this id in the screen's open popup (a PopupWindow field). */
    private static android.view.View popup(Activity screen, String field, int id) {
        try {
            java.lang.reflect.Field popupField = screen.getClass().getDeclaredField(field);
            popupField.setAccessible(true);
            return ((android.widget.PopupWindow) popupField.get(screen)).getContentView().findViewById(id);
        } catch (ReflectiveOperationException e) {
            // Both a missing field and a refused access are ReflectiveOperationException, and they
            // fail the test as an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void taskIsFinishedThenDeleted() {
        Activity list = openTasks();
        row(list, R.id.task_list, 1).findViewById(R.id.item_layout).performClick();
        Activity detail = top();
        waitForCall("TaskSrv.getTaskDetail", "3001");
        android.widget.ListView rows = detail.findViewById(R.id.list_task_detail);
        // The More button is tapped only once the task's rows are drawn.
        waitFor("the task drawn", () -> rows.getChildCount() > 0);
        tap(detail.findViewById(R.id.btn_more));
        // The More menu lies on its own white fill, its rows a finger high.
        View more = (View) popup(detail, "popupWindow", R.id.ll_mark_finish).getParent();
        MenuRows.assertMenu(more, popup(detail, "popupWindow", R.id.btn_mark_finish), popup(detail, "popupWindow", R.id.btn_add_sub),
                popup(detail, "popupWindow", R.id.btn_close_alarm), popup(detail, "popupWindow", R.id.btn_remove_task));
        popup(detail, "popupWindow", R.id.btn_mark_finish).performClick();
        // It has sub-tasks, which finish with it, so it asks first.
        confirm();
        // The status change asks for status 1 for the same task.
        waitForCall("TaskSrv.updateTaskStatus", "3001", "\"status\":1");
        // Its done mark is faded, yet seen.
        waitFor("the done mark", () -> detail.getString(R.string.icon_font_fangxuanzhong)
                .contentEquals(((android.widget.TextView) detail.findViewById(R.id.checkbox)).getText()));
        assertTrue(contrast(detail.findViewById(R.id.checkbox), null) >= 2);

        // The More menu is opened again, and popup reads the field again, so the delete button is
        // looked up in the menu that is now shown.
        tap(detail.findViewById(R.id.btn_more));
        popup(detail, "popupWindow", R.id.btn_remove_task).performClick();
        confirm();
        waitForCall("TaskSrv.delTask", "3001");
    }
}
