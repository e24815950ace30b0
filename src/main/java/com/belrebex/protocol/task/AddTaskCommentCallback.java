/*
 * Unpacks an add-task-comment response node into a result code and a gid, filled through a
 * LongHolder, then hands both to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddTaskCommentCallback implements ResponseProcessor {
@Override
public void __process(ResponseNode node) {
  LongHolder gid_ = new LongHolder();
  process(TaskSrvClient.__unpackAddTaskComment(node, gid_), gid_.getValue());
}
protected abstract void process(int code, long gid);
}
