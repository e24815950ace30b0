/*
 * Adapts a raw response node into a decoded query-detail result: __process builds empty result
 * objects, has RedEnvelopesServiceClient unpack into them, then hands the returned int and both
 * objects to the subclass.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class QueryDetailCallback
    implements ResponseProcessor
{

    public QueryDetailCallback()
    {
    }

    public void __process(ResponseNode responsenode)
    {
        QueryDetailResponse querydetailresponse = new QueryDetailResponse();
        Response response = new Response();
        int i = RedEnvelopesServiceClient.__unpackQueryDetail(responsenode, querydetailresponse, response);
        process(i, querydetailresponse, response);
    }

    protected abstract void process(int i, QueryDetailResponse querydetailresponse, Response response);
}
