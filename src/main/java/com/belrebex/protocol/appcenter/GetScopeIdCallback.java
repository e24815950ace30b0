package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.a.a_2;
import com.belrebex.component.aace.f.e;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetScopeIdCallback implements a_2
{
  public void __process(ResponseNode pNode) {
    e pScopeId = new e();
    int _ret = AppsExServiceClient.__unpackGetScopeId(pNode, pScopeId);
    // The holder is read after unpacking, and process gets only the long, whatever _ret reports.
    process(_ret, pScopeId.a());
  }
  protected abstract void process(int _ret, long pScopeId);
}
