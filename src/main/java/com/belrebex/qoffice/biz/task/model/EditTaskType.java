/*
 * Describes one task edit: a sub-edit code is stored, getType folds it into one of the five main
 * edit kinds, and a result code is kept beside it.
 */
package com.belrebex.qoffice.biz.task.model;

public class EditTaskType
{
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;

    public static final int TYPE_MODIFY_TASK_BASE_INFO = 0;     //修改任务基本信息
    public static final int TYPE_MODIFY_TASK_STATUS = 1;        //修改任务状态(成功/失败/重做)
    public static final int TYPE_MODIFY_TASK_CHARGER = 2;       //修改负责人成功
    public static final int TYPE_MODIFY_TASK_MEMBERS = 3;       //修改任务成员成功
    public static final int TYPE_MODIFY_SUB_TASK_STATUS = 4;    //修改子任务状态(成功/失败/重做)

    /**
     * Sub-edit codes use their own numbering, apart from the TYPE_MODIFY_ values; only 100, 102,
     * 103 and 106 map to a main kind other than 0.
     */
    public static final int TYPE_SUB_EDIT_STAR = 1;
    public static final int TYPE_SUB_EDIT_CONTENT = 2;
    public static final int TYPE_SUB_EDIT_PROGRESS = 3;
    public static final int TYPE_SUB_EDIT_DEADLINE = 11;
    public static final int TYPE_SUB_EDIT_REMIND_TYPE = 8;
    public static final int TYPE_SUB_EDIT_REMIND_TIME = 9;
    public static final int TYPE_SUB_EDIT_MAJOR_TASK_STATUS = 100;
    public static final int TYPE_SUB_EDIT_CHARGER = 102;
    public static final int TYPE_SUB_EDIT_MEMBERS = 103;
    public static final int TYPE_SUB_EDIT_SUB_TASK_STATUS = 106;

    private int type;
    private int typeSub;
    private int result;

    public EditTaskType() {
    }

    public EditTaskType(int typeSub)
    {
        this.typeSub = typeSub;
    }

    /**
     * Computed from typeSub on each call: 100 gives 1, 102 gives 2, 103 gives 3 and 106 gives 4,
     * matching the TYPE_MODIFY_ values; any other code, such as 2 for content, gives 0, the
     * base-info kind.
     */
    public int getType() {
        switch (typeSub)
        {
            case TYPE_SUB_EDIT_MAJOR_TASK_STATUS:
                return 1;
            case TYPE_SUB_EDIT_CHARGER:
                return 2;
            case TYPE_SUB_EDIT_MEMBERS:
                return 3;
            case TYPE_SUB_EDIT_SUB_TASK_STATUS:
                return 4;
        }
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeSub() {
        return typeSub;
    }

    public void setTypeSub(int typeSub) {
        this.typeSub = typeSub;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
