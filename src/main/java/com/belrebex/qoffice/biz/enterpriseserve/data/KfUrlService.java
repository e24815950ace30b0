/*
 * A lazily created singleton that wraps a blocking CmssKfSrvClient call in an Observable.
 * fetchKfUrl emits the URL for a log id and completes, or errors with an AceException that carries
 * the nonzero result code.
 */
package com.belrebex.qoffice.biz.enterpriseserve.data;

import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.cmsskfsrv.CmssKfSrvClient;

import io.reactivex.Observable;

public class KfUrlService extends NetworkHelper {

    private static KfUrlService instance;

    private KfUrlService() {
    }

    public static KfUrlService getInstance() {
        if (null == instance) {
            synchronized (KfUrlService.class) {
                if (null == instance) {
                    instance = new KfUrlService();
                }
            }
        }
        return instance;
    }


    public Observable<String> fetchKfUrl(String kfLogId) {
        // The body runs at subscription time on the subscribing thread; when the connection check
        // fails, this block itself emits nothing, and the check is handed the emitter.
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder url = new StringHolder();
                // The client writes the URL into the holder and returns 0 on success.
                int result = CmssKfSrvClient.get().getKfUrl(kfLogId, url);
                if (result == 0) {
                    emitter.onNext(url.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }

        });
    }
}
