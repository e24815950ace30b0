/*
 * Decodes a short-details response into a return code, a needs-check-in flag and a list of
 * VisitShortDetail entries, and passes all three to the subclass's process method.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;

import java.util.ArrayList;

public abstract class GetVisitShortDetailsCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        BooleanHolder _h_needCheckIn = new BooleanHolder();
        ArrayList<VisitShortDetail> _h_visitDetails = new ArrayList<VisitShortDetail>();
        int _ret = VisitSrvClient.__unpackGetVisitShortDetails(node, _h_needCheckIn, _h_visitDetails);
        // Neither value is checked against _ret here; the flag is whatever the BooleanHolder holds
        // after the unpack call, and the list is the same object that was passed in.
        process(_ret, _h_needCheckIn.getFlag(), _h_visitDetails);
    }

    protected abstract void process(int _ret, boolean needCheckIn, ArrayList<VisitShortDetail> visitDetails);
}
