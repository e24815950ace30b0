/*
 * Adapts a raw checkDepartmentGroup reply for subclasses: __process decodes it into a fresh holder
 * with DepartmentGroupCenterClient.__unpackCheckDepartmentGroup, then passes the status code and
 * hasGroup to the abstract process.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckDepartmentGroupCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __nr) {
        LongHolder hasGroup = new LongHolder();
        int __result = DepartmentGroupCenterClient.__unpackCheckDepartmentGroup(__nr, hasGroup);
        process(__result, hasGroup.getValue());
    }

    protected abstract void process(int _retCode_, long hasGroup);
}
