/*
 * Builds and starts the Intents that open the task screens (add task, task list, task detail,
 * reminder time pickers and comments) from an Activity, Context or Fragment. One lazily created
 * instance is shared and holds no other state. Each method returns without doing anything when the
 * context, activity or fragment passed in is null. The methods that expect a result use fixed
 * request codes (1003, 1002, 2002, 2001) unless the caller supplies one, so the receiving
 * onActivityResult must check for those numbers.
 */
package com.belrebex.qoffice.biz.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrebex.qoffice.biz.task.addtask.AddTaskActivity;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.reminder.ReminderTimeActivity;
import com.belrebex.qoffice.biz.task.reminder.ReminderTimeForWeekActivity;
import com.belrebex.qoffice.biz.task.taskdetail.CommentActivity;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * @描述 任务相关跳转
 */
public class TaskNavigator {

    private static TaskNavigator instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TaskNavigator getInstance() {
        if (instance == null) {
            instance = new TaskNavigator();
        }
        return instance;
    }

    private TaskNavigator() {
    }


    /**
     * The result comes back to this activity with request code 1003. parentTaskId may be null,
     * which is what startAddTask passes.
     */
    public void startAddTaskForResult(Activity activity, Long parentTaskId){
        if (activity != null) {
            activity.startActivityForResult(AddTaskActivity.createIntent(activity, parentTaskId), 1003);
        }
    }

    /**
     * Starts without expecting a result, passes no parent id, and marks the intent with fromPage
     * set to "index". The other add-task methods do not add this extra.
     */
    public void startAddTask(Context context){
        if (context != null) {
            Intent addIntent = AddTaskActivity.createIntent(context,null);
            addIntent.putExtra("fromPage","index");
            context.startActivity(addIntent);
        }
    }

    /**
     * Same intent as startAddTaskForResult, but the caller chooses the request code to match in
     * onActivityResult.
     */
    public void startAddTaskForResultWithCode(Activity activity, Long parentTaskId, int requestCode){
        if (activity != null) {
            activity.startActivityForResult(AddTaskActivity.createIntent(activity, parentTaskId), requestCode);
        }
    }

    public void startTaskList(Context context){
        if (context != null) {
            context.startActivity(TaskListActivity.createIntent(context));
        }
    }

    /**
     * Fire-and-forget: no result is delivered back to the caller.
     */
    public void startTaskDetail(Context context, long taskId, long parentTaskId){
        if (context != null) {
            context.startActivity(TaskDetailActivity.createIntent(context, taskId, parentTaskId));
        }
    }

    public void startTaskDetailForResult(Context context, long taskId, long parentTaskId, int requestCode){
        if (context != null) {
            // The context is cast to Activity below, so passing a non-Activity context, such as
            // the application context, throws ClassCastException.
            Intent intent = TaskDetailActivity.createIntent(context, taskId, parentTaskId);
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Calling startActivityForResult on the fragment sends the result to the fragment's own
     * onActivityResult with code 1002. The intent is built from the whole TaskVO instead of from
     * ids.
     */
    public void startTaskDetailFromFragment(Fragment fragment, TaskVO taskVO){
        if (fragment != null) {
            fragment.startActivityForResult(TaskDetailActivity.createIntent(fragment.getActivity(), taskVO), 1002);
        }
    }

    /**
     * The extras are keyed "type", "Deadline" and "remindTime", and these keys must match what
     * ReminderTimeActivity reads. The result returns with code 2002.
     */
    public void startReminderTime(Activity activity,int type,String startReminderTime, String deadLine){
        if (activity != null) {
            Intent intentTime = ReminderTimeActivity.newIntent(activity);
            intentTime.putExtra("type",type);
            intentTime.putExtra("Deadline",deadLine);
            intentTime.putExtra("remindTime",startReminderTime);
            activity.startActivityForResult(intentTime, 2002);
        }
    }

    public void startReminderTimeForWeek(Activity activity, TreeMap<Integer, String> whichDayTimeMap, String time){
        if (activity != null) {
            Intent intent = ReminderTimeForWeekActivity.createIntent(activity);
            Bundle bundle = new Bundle();
            // The day map is stored as Serializable, so the started activity receives its own
            // deserialized copy and not this TreeMap instance. The result returns with code 2001.
            bundle.putSerializable("whichDay", whichDayTimeMap);
            intent.putExtras(bundle);
            intent.putExtra("time", time);
            activity.startActivityForResult(intent, 2001);
        }
    }

    public void startComment(Activity activity, long taskId, long taskLeaderId, ArrayList<TaskUserVO> list, int requestCode){
        if (activity != null) {
            activity.startActivityForResult(CommentActivity.buildTaskCommentIntent(activity, taskId, taskLeaderId, list), requestCode);
        }
    }

    /**
     * Differs from startComment only in building the intent with buildReplyIntent, which also
     * receives taskUserVO.
     */
    public void startCommentToUser(Activity activity, long taskId, long taskLeaderId, TaskUserVO taskUserVO, ArrayList<TaskUserVO> list, int requestCode){
        if (activity != null) {
            activity.startActivityForResult(CommentActivity.buildReplyIntent(activity, taskId, taskLeaderId, taskUserVO, list), requestCode);
        }
    }

}
