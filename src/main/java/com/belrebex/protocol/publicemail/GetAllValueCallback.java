/*
 * Decodes an asynchronous getAllValue reply into a new sorted map through
 * PublicEmailBackSrvClient.__unpackGetAllValue, then passes the status code and the map to
 * process.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetAllValueCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode response) {
    TreeMap<String, String> pairs = new TreeMap<String, String>();
    int __ret = PublicEmailBackSrvClient.__unpackGetAllValue(response, pairs);
    process(__ret, pairs);
  }

  protected abstract void process(int ret, TreeMap<String, String> pairs);
}
