/*
 * Adapts an asynchronous checkTypeData reply to a typed call: __process decodes the response
 * through PublicConfClient into a new holder and map, then passes the status code, version and map
 * to the subclass's process.
 */
package com.belrebex.protocol.publicconf;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CheckTypeDataCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode response) {
    LongHolder version = new LongHolder();
    TreeMap<String, String> data = new TreeMap<String, String>();
    int __ret = PublicConfClient.__unpackCheckTypeData(response, version, data);
    process(__ret, version.getValue(), data);
  }

  protected abstract void process(int ret, long version, TreeMap<String, String> data);
}
