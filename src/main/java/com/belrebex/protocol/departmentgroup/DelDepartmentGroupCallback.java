/*
 * Adapts a raw delDepartmentGroup reply: __process decodes errorCount through
 * DepartmentGroupCenterClient.__unpackDelDepartmentGroup and passes it, with the status code, to
 * the abstract process that subclasses implement.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelDepartmentGroupCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __nr) {
        LongHolder errorCount = new LongHolder();
        int __result = DepartmentGroupCenterClient.__unpackDelDepartmentGroup(__nr, errorCount);
        process(__result, errorCount.getValue());
    }

    protected abstract void process(int _retCode_, long errorCount);
}
