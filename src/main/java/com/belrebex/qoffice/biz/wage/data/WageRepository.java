/*
 * Implements the wage operations as a lazily created singleton. Each method wraps blocking
 * SalaryNoteClient or VerificationCodeClient calls in Observable.create or Completable.create, so
 * no request runs until a subscriber subscribes. Every method first checks connectivity.
 * fetchSalaryList emits NetworkConnectionException itself; the other methods pass the emitter to
 * the inherited isThereInternetConnection and do nothing more when it returns false. A nonzero
 * client code becomes an AceException, except in fetchSalaryDetail, which hands the code to the
 * caller inside ApiResult.
 */
package com.belrebex.qoffice.biz.wage.data;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.util.ApiResult;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.office.fc.codec.DigestUtils;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.protocol.salarynote.SalaryNoteClient;
import com.belrebex.protocol.verificationcode.VerificationCodeClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public class WageRepository extends NetworkHelper {

    /**
     * Created on the first getInstance call; because the constructor is private, getInstance is
     * the only way to obtain it.
     */
    private static WageRepository instance;

    private WageRepository() {

    }

    public static WageRepository getInstance() {
        if (instance == null) {
            instance = new WageRepository();
        }

        return instance;
    }

    public Observable<ArrayList<SalaryListCo>> fetchSalaryList() {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                // The org id is read when the stream is subscribed, not when it is built, so
                // resubscribing after the current organization changes lists the new one.
                long orgId = LoginDataManager.getInstance().getCurrentOrgId();
                ArrayList<SalaryListCo> coList = new ArrayList<>();
                // The client fills coList in place and returns a status code; only 0 leads to the
                // list being emitted, once.
                int code = SalaryNoteClient.get().list(orgId, coList);
                if (code == 0) {
                    emitter.onNext(coList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    public Observable<ApiResult<SalaryDetailCo>> fetchSalaryDetail(long srId, long detailId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                SalaryDetailCo detailCo = new SalaryDetailCo();
                // The client takes detailId before srId, the reverse of this method's parameter
                // order.
                int code = SalaryNoteClient.get().getDetail(detailId, srId, true, detailCo);
                // The code is not checked here, so the result is emitted even on failure;
                // subscribers must test ApiResult's code before using detailCo.
                emitter.onNext(new ApiResult<>(code, detailCo));
                emitter.onComplete();
            }
        });
    }

    public Completable deleteSalaryRecord(long orgId, long srId) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = SalaryNoteClient.get().delSalaryRecord(orgId, srId);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable setPassword(String password) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                // The password is sent as its MD5 hex digest. verifyPassword hashes the same way,
                // so both calls must keep the same digest for a password that was set to verify.
                int code = VerificationCodeClient.get().setUserPassword(2, DigestUtils.md5Hex(password));
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Observable<Boolean> verifyPassword(String password) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder booleanHolder = new BooleanHolder();
                int code = VerificationCodeClient.get().verifyUserPassword(2, DigestUtils.md5Hex(password), booleanHolder);
                if (code == 0) {
                    emitter.onNext(booleanHolder.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Observable<Boolean> checkFirstLogin() {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder booleanHolder = new BooleanHolder();
                int code = VerificationCodeClient.get().checkUserFirstLogin(2, booleanHolder);
                if (code == 0) {
                    // The flag is stored synchronously under "wage_pwd_is_first" before it is
                    // emitted, so code reading that key while reacting to the value sees the fresh
                    // result.
                    PrefsManager.getInstance().putBooleanSync("wage_pwd_is_first", booleanHolder.getFlag());
                    emitter.onNext(booleanHolder.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }
}
