/*
 * Decides which action codes the signed-in user may perform on a task, based on whether their uid
 * matches the task's creator, charger, both or neither. getRole turns that match into a role from
 * 1 to 4, checkPermission looks the action up in that role's set, and a denial can show a
 * no_permission toast. isMember counts creator and charger as members and otherwise scans the
 * task's member list.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.uban.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskPermissionUtils {

    /**
     * Actions allowed to a creator who is not the charger; role 3 also gets these.
     */
    public static final Set<Integer> creatorActions = new HashSet<Integer>() {{
        add(1);
        add(2);
        add(4);
        add(5);
        add(7);
        add(8);
        add(9);
        add(10);
        add(11);
        add(12);
        add(14);
        add(15);
        add(17);
    }};

    /**
     * Actions allowed to a charger who is not the creator; codes such as 7 and 17 appear in both
     * sets.
     */
    public static final Set<Integer>    chargerActions = new HashSet<Integer>() {{
        add(3);
        add(7);
        add(8);
        add(9);
        add(10);
        add(12);
        add(14);
        add(15);
        add(17);
    }};

    /**
     * Empty, so role 4 is denied every action.
     */
    public static final Set<Integer> noActions = new HashSet<Integer>() {{

    }};

    /**
     * Copies only creator and charger into a fresh TaskVO, since the role check reads nothing
     * else.
     */
    public static boolean checkPermission(int action, SimpleTaskVO task, boolean isToast) {
        TaskVO vo = new TaskVO();
        vo.setCharger(task.getCharger());
        vo.setCreator(task.getCreator());
        return checkPermission(action, vo, isToast);
    }


    /**
     * Example: action 3 is denied to role 1 because only chargerActions holds it, but allowed to
     * role 3, which checks both sets.
     */
    public static boolean checkPermission(int action, TaskVO task, boolean isToast) {
        int role = getRole(task);
        switch (role) {
            case 1: {
                if (creatorActions.contains(action)) {
                    return true;
                }
                break;
            }
            case 2: {
                if(chargerActions.contains(action)) {
                    return true;
                }
                break;
            }
            case 3: {
                if (creatorActions.contains(action)) {
                    return true;
                }
                if(chargerActions.contains(action)) {
                    return true;
                }

                break;
            }
            case 4: {
                if(noActions.contains(action)) {
                    return true;
                }
                break;
            }
            default:{
                if (isToast) {
                    ToastUtils.showToastResource(AppContext.getApplication(), R.string.no_permission);
                }
                return false;
            }
        }
        if (isToast) {
            ToastUtils.showToastResource(AppContext.getApplication(), R.string.no_permission);
        }
        return false;
    }

    /**
     * Returns 3 when the uid matches both creator and charger, 1 for creator only, 2 for charger
     * only and 4 otherwise; a null creator or charger user keeps its empty default in the
     * comparison.
     */
    public static int getRole(TaskVO task) {
        String uid = LoginDataManager.getInstance().getUid();
        String creator = "";
        String charger = "";

        TaskUserVO creatorUser = task.getCreator();
        TaskUserVO chargerUser = task.getCharger();
        if (creatorUser != null) {
            creator = creatorUser.getUid();
        }

        if (chargerUser != null) {
            charger = chargerUser.getUid();
        }

        if (uid.equals(creator)) {
            if (uid.equals(charger)) {
                return 3;
            } else {
                return 1;
            }
        } else if (uid.equals(charger)){
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Roles 1 to 3 count as members without a list scan; role 4 needs a uid match in the members
     * list, and a null list means not a member.
     */
    public static boolean isMember(TaskVO task) {
        int role = getRole(task);
        if (role == 4) {
            List<TaskUserVO> members = task.getMembers();
            if (members != null) {
                String  uid = LoginDataManager.getInstance().getUid();
                for (TaskUserVO member : members) {
                    if (uid.equals(member.getUid())) {
                        return true;
                    }
                }
            }

            return false;
        }
        return true;
    }
}
