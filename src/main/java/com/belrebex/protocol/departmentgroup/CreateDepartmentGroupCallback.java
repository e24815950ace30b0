/*
 * Adapts a raw createDepartmentGroup reply: __process decodes it into two fresh holders through
 * DepartmentGroupCenterClient.__unpackCreateDepartmentGroup and hands the status code, groupFid
 * and groupId to the subclass's process. The holder values are passed on whatever the code is.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateDepartmentGroupCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __nr) {
        LongHolder groupFid = new LongHolder();
        LongHolder groupId = new LongHolder();
        int __result = DepartmentGroupCenterClient.__unpackCreateDepartmentGroup(__nr, groupFid, groupId);
        process(__result, groupFid.getValue(), groupId.getValue());
    }

    protected abstract void process(int _retCode_, long groupFid, long groupId);
}
