/*
 * Fills a TreeMap of int keys to id lists, created for each response, via
 * OrgAdminClient.__unpackGetUserAdmins, then passes the returned code and the map to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserAdminsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode node) {
		TreeMap<Integer,ArrayList<Long>> orgs = new TreeMap<Integer,ArrayList<Long>>();
		process(OrgAdminClient.__unpackGetUserAdmins(node, orgs),orgs);
	}
	protected abstract void process(int receive,TreeMap<Integer,ArrayList<Long>> orgs);
}
