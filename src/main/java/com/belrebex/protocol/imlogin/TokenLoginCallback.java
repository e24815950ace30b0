/*
 * Turns a token-login response into a call to process. It creates eight empty holders and a list,
 * lets IMLoginClient.__unpackTokenLogin fill them, then passes the result code and every value to
 * the subclass.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class TokenLoginCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final StringHolder param0 = new StringHolder();
        final LongHolder param1 = new LongHolder();
        final ArrayList<Long> param2 = new ArrayList<Long>();
        final LongHolder param3 = new LongHolder();
        final BooleanHolder param4 = new BooleanHolder();
        final StringHolder param5 = new StringHolder();
        final BooleanHolder param6 = new BooleanHolder();
        final StringHolder param7 = new StringHolder();
        // The unpack call is evaluated first because Java evaluates arguments left to right, so
        // each holder's get() sees the filled value; orgIds is passed as the list object itself
        // rather than through a holder.
        process(IMLoginClient.__unpackTokenLogin(_res, param0, param1, param2, param3, param4, param5, param6, param7), param0.get(), param1.get(), param2, param3.get(), param4.get(), param5.get(),
                param6.get(), param7.get());
    }

    protected abstract void process(int ret, String userId, long timestamp, ArrayList<Long> orgIds, long privateGroupVersion, boolean isLoginTokenChanged, String loginToken, boolean isBusinessTokenChanged,
                                    String businessToken);
}
