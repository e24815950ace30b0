/*
 * Adapts a raw getDepartmentGroups reply: __process decodes it into a new list and holder through
 * DepartmentGroupCenterClient.__unpackGetDepartmentGroups, then gives the status code, list and
 * groupFid to the abstract process. A new list is made for each reply, so no entries carry over
 * between calls.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartmentGroupsCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode __nr) {
        ArrayList<Long> groupFids = new ArrayList<Long>();
        LongHolder groupFid = new LongHolder();
        int __result = DepartmentGroupCenterClient.__unpackGetDepartmentGroups(__nr, groupFids, groupFid);
        process(__result, groupFids, groupFid.getValue());
    }

    protected abstract void process(int _retCode_, ArrayList<Long> groupFids, long groupFid);
}
