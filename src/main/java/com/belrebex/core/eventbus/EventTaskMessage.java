package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.task.model.TaskVO;

/**
 * A task changed. Posted from the task detail with type (1 edited, 2 with subtasks) and the task,
 * operType staying -1; posted from a task message with the message's operType.
 */
public class EventTaskMessage {
    public int operType = -1;
    public int type;
    public TaskVO taskVo;

    public EventTaskMessage() {
    }

    public EventTaskMessage(int type, TaskVO taskVo) {
        this.type = type;
        this.taskVo = taskVo;
    }
}
