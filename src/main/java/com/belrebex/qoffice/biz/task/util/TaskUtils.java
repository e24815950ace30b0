/*
 * Helpers for task screens: parsing and building encoded reminder strings, working out the
 * signed-in user's role on a task, grouping tasks by whether they have a creation time, and
 * shortening or adjusting display text. For types 1, 2 and 4, parseRemindTime and formatRemindTime
 * share one encoding: each entry is a prefix, a dash and a six-digit hhmmss time, and multiple
 * entries are joined with '|'. Role checks compare the uid from LoginDataManager with the uids on
 * a task.
 */
package com.belrebex.qoffice.biz.task.util;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.core.db.generator.TaskEntity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class TaskUtils {

    /**
     * Result of parseRemindTime: a display label, an hh:mm time and, for weekly reminders, the
     * chosen days keyed by day number.
     */
    public static class RemindInfo {
        public String text;
        public String time;
        public TreeMap<Integer, String> weekdays;

        RemindInfo(String text, String time, TreeMap<Integer, String> weekdays) {
            this.text = text;
            this.time = time;
            this.weekdays = weekdays;
        }
    }

    /**
     * Any parse failure is caught and logged, so fields not yet set keep their defaults (the
     * none_time label and an empty time); time can be left half-built, for example 'hh' alone.
     */
    public static RemindInfo parseRemindTime(int remindType, String remindTime) {
        String text = AppContext.get().getResources().getString(R.string.none_time);
        String time = "";
        TreeMap<Integer, String> weekdays = new TreeMap<>();
        try {
            switch (remindType) {
                case 0:
                    // Type 0 drops everything from the last colon onward, so '... 09:30:00'
                    // becomes '... 09:30'.
                    time = remindTime.substring(0, remindTime.lastIndexOf(":"));
                    text = AppContext.get().getResources().getString(R.string.remind_one_time);
                    break;
                case 1:
                    // Type 1 expects 'prefix-hhmmss', so '0-093000' yields '09:30'.
                    String[] split = remindTime.split("-");
                    time += split[1].substring(0, 2);
                    time += ":" + split[1].substring(2, 4);
                    text = AppContext.get().getResources().getString(R.string.remind_everyday);
                    break;
                case 2:
                    // Type 2 holds one 'day-hhmmss' entry per day: '1-093000|3-093000' gives days
                    // 1 and 3, and the time comes from the first entry only.
                    split = remindTime.split("\\|");
                    for (String aSplit : split) {
                        String[] strings = aSplit.split("-");
                        weekdays.put(Integer.valueOf(strings[0]), weekdayToChinese(strings[0]));
                    }
                    String[] strings = split[0].split("-");
                    time += strings[1].substring(0, 2);
                    time += ":" + strings[1].substring(2, 4);
                    text = AppContext.get().getResources().getString(R.string.remind_every_week) + joinWeekdays(weekdays);
                    break;
                // Type 3 and unknown types keep the none_time label and an empty time.
                case 3:
                    break;
                case 4:
                    // Type 4 reads the time from the first '|' entry only and ignores the day
                    // numbers.
                    strings = remindTime.split("\\|")[0].split("-");
                    time += strings[1].substring(0, 2);
                    time += ":" + strings[1].substring(2, 4);
                    text = AppContext.get().getResources().getString(R.string.remind_work_time);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RemindInfo(text, time, weekdays);
    }

    /**
     * Concatenates the labels with no separator, in ascending day order because TreeMap keys are
     * sorted.
     */
    private static String joinWeekdays(TreeMap<Integer, String> weekdays) {
        Iterator<Integer> iterator = weekdays.keySet().iterator();

        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            builder.append(weekdays.get(iterator.next()));
        }
        return builder.toString();
    }

    /**
     * Maps '1' to '7' to one-character labels; any other value gives an empty string, which adds
     * nothing when joined.
     */
    private static String weekdayToChinese(String weekday) {
        String day;
        switch (weekday) {
            case "1":
                day = "一";
                break;
            case "2":
                day = "二";
                break;
            case "3":
                day = "三";
                break;
            case "4":
                day = "四";
                break;
            case "5":
                day = "五";
                break;
            case "6":
                day = "六";
                break;
            case "7":
                day = "日";
                break;
            default:
                day = "";
                break;
        }
        return day;
    }

    /**
     * 时间转换为任务窗格格式 支持：单次、每天、每周、每个工作日的提醒
     */
    public static String formatRemindTime(int type, String time, TreeMap<Integer, String> selectWeek) {
        String remindTime = "";
        try {
            switch (type) {
                case 0:
                    // Type 0 just appends seconds, so '... 09:30' becomes '... 09:30:00'.
                    remindTime = time + ":00";
                    break;
                case 1:
                    // Types 1 and 4 take the part after the first space as hh:mm, so '... 09:30'
                    // gives '0-093000' here.
                    String[] times = time.split(" ");
                    remindTime = "0-" + times[1].replace(":", "") + "00";
                    break;
                case 2:
                    // Unlike types 1 and 4, type 2 uses the whole time string as hh:mm: keys {1,
                    // 3} with '09:30' give '1-093000|3-093000', with a separator before every
                    // entry after the first.
                    int size = selectWeek.size();
                    for (int j = 0; j < size; j++) {
                        Integer day = (Integer) selectWeek.keySet().toArray()[j];
                        if (j != 0 && j != size) {
                            remindTime += "|";
                        }
                        remindTime += day + "-" + time.replace(":", "") + "00";
                    }
                    break;
                case 4:
                    String[] times2 = time.split(" ");
                    // Days 1 through 5 get the same time, giving
                    // '1-093000|2-093000|3-093000|4-093000|5-093000'.
                    for (int m = 1; m < 6; m++) {
                        if (m != 1) {
                            remindTime += "|";
                        }
                        remindTime += m + "-" + times2[1].replace(":", "") + "00";
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remindTime;
    }

    public static boolean isCharger(TaskVO taskVO) {
        return LoginDataManager.getInstance().getUid().equals(taskVO.getCharger().getUid());
    }

    public static boolean isCreator(TaskVO taskVO) {
        return LoginDataManager.getInstance().getUid().equals(taskVO.getCreator().getUid());
    }

    public static boolean isParticipant(TaskVO taskVO) {
        // True only when the user is neither the creator nor the charger.
        return !(isCreator(taskVO) || isCharger(taskVO));
    }

    public static Integer getTaskRole(String creatorId, String chargeId) {
        String uid = LoginDataManager.getInstance().getUid();
        boolean isCreator = uid.equals(creatorId);
        // When the user matches both ids, the charger code is returned.
        boolean isCharger = uid.equals(chargeId);
        // 101 负责人，100 创建者，102 参与者
        return isCharger ? 101 : (isCreator ? 100 : 102);
    }

    /**
     * 对集合排序
     *
     * @param reverse 为 true 时没有创建时间的排在前面，否则排在后面
     */
    public static synchronized List<TaskEntity> sortTasks(List<TaskEntity> list, boolean reverse) {
        // This does not reorder by time. Tasks with a non-null, non-zero createTime keep their
        // input order, and those without are placed as a block before them when reverse is true,
        // or after them otherwise. Null or empty input is returned as the same object; any other
        // input yields a new list.
        if (list == null || list.size() == 0) {
            return list;
        }
        List<TaskEntity> withTime = new ArrayList<TaskEntity>();
        List<TaskEntity> withoutTime = new ArrayList<TaskEntity>();

        /*
         * 把有时间的task和没时间（为空或0）的task放到不同的集合中
         */
        for (TaskEntity task : list) {
            if (task.getCreateTime() != null && task.getCreateTime() != 0) {
                withTime.add(task);
            } else {
                withoutTime.add(task);
            }
        }
        if (reverse) {
            withTime.addAll(0, withoutTime);
        } else {
            withTime.addAll(withoutTime);
        }

        return withTime;
    }

    /**
     * 如果超过5个字拼上"…"，不到五个显示完整
     */
    public static synchronized String ellipsize(String deptName) {
        // Length counts UTF-16 units, so 'ABCDEFG' becomes 'ABCDE…'; null, empty and names of five
        // or fewer units are returned unchanged.
        String showDept = deptName;
        if (!TextUtils.isEmpty(deptName) && deptName.length() > 5) {
            showDept = deptName.substring(0,5) + "…";
        }
        return showDept;
    }

    public static String toEndOfDay(String date) {
	    // Only a string that splits on spaces into exactly two parts has its time replaced, so 'D
	    // 14:20' becomes 'D 23:59'; anything else is returned as is.
	    String[] split = date.split(" ");
	    if (split.length == 2) {
	        return split[0] + " 23:59";
        }
	    return date;
    }
}
