/*
 * Unpacks org admin ids into a TreeMap from Long keys to string lists, then passes the code and
 * the map to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminIdCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        // TreeMap keeps keys in ascending order, so process sees them sorted; it stays empty if
        // the unpack adds nothing.
        TreeMap<Long, ArrayList<String>> orgAdminIds = new TreeMap<Long, ArrayList<String>>();
        process(IMLoginClient.__unpackGetOrgAdminId(__node, orgAdminIds), orgAdminIds);
    }

    protected abstract void process(int code, TreeMap<Long, ArrayList<String>> orgAdminIds);

}
