/*
 * Unpacks a response node into a Result and a map of string keys to long lists through
 * CardCenterServiceClient, then passes both, with the int the unpack call returns, to the
 * subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetRolesCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    // A TreeMap hands the subclass its keys in sorted string order, whatever order they were
    // unpacked in.
    java.util.TreeMap<String,java.util.ArrayList<Long>> pRoles = new java.util.TreeMap<String,java.util.ArrayList<Long>>();
    int _ret = CardCenterServiceClient.__unpackGetRoles(pNode, pResult, pRoles);
    process(_ret, pResult, pRoles);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Result pResult, java.util.TreeMap<String,java.util.ArrayList<Long>> pRoles);
}
