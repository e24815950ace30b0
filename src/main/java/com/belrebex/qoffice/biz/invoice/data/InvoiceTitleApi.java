/*
 * Wraps each blocking invoice-title call of InvoiceTitleClient in an RxJava Observable. Nothing
 * runs until subscription, and the call then runs on the subscribing thread or scheduler. A result
 * code of 0 means success and yields one value followed by completion; any other code becomes an
 * AceException carrying that code.
 */
package com.belrebex.qoffice.biz.invoice.data;

import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.BaseNetworkService;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.invoicetitle.InvoiceTitleClient;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleApi extends BaseNetworkService {

    public Observable<InvoiceTitleInfo> addInvoiceTitle2(final long orgId, final InvoiceTitleInfo info) {
        return Observable.create(emitter -> {
            // The client writes the new title id into this holder. The id is then copied into the
            // same info object that is emitted, so the caller's object gains the id.
            LongHolder titleId = new LongHolder();
            int code = InvoiceTitleClient.get().addInvoiceTitle(orgId, info, titleId);
            if (code == 0) {
                info.setTitleId(titleId.getValue());
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    public Observable<Long> deleteInvoiceTitle2(final long orgId, final long id) {
        return Observable.create(emitter -> {
            int code = InvoiceTitleClient.get().deleteInvoiceTitle(orgId, id);
            if (code == 0) {
                // Emits the id that was passed in rather than any value from the server.
                emitter.onNext(id);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    public Observable<InvoiceTitleInfo> editInvoiceTitle2(final long orgId, final InvoiceTitleInfo info) {
        return Observable.create(emitter -> {
            int code = InvoiceTitleClient.get().editInvoiceTitle(orgId, info);
            if (code == 0) {
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    public Observable<List<InvoiceTitleInfo>> getInvoiceTitleList2(final long orgId) {
        return Observable.create(emitter -> {
            // The client fills this list in place; it is emitted only when the code is 0.
            ArrayList<InvoiceTitleInfo> list = new ArrayList<>();
            int code = InvoiceTitleClient.get().getInvoiceTitleList(orgId, list);
            if (code == 0) {
                emitter.onNext(list);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    public Observable<String> getQrCode(final long titleId, final long orgId) {
        return Observable.create(emitter -> {
            // Proceeds only after the inherited connectivity check on the emitter passes.
            if (isThereInternetConnection(emitter)) {
                ByteArrayHolder ans = new ByteArrayHolder();
                // The argument order differs from this method's: the organization id goes first.
                int code = InvoiceTitleClient.get().getRQcode(orgId, titleId, ans);
                if (code == 0) {
                    // The returned bytes are decoded as GBK. An unsupported charset would throw,
                    // and Observable.create turns that into onError.
                    emitter.onNext(new String(ans.getBytes(), "gbk"));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }

            }
        });
    }
}
