/*
 * Wraps blocking enterprise-server calls on EntSrvClient in RxJava sources, served from one lazily
 * created instance. Each method returns an Observable or Completable whose call runs only on
 * subscribe, on the subscriber's thread, and runs again on every subscription. Most methods check
 * two layers: a nonzero return code becomes AceException(code), and a zero code with an
 * unsuccessful EntAdminResult becomes AceException(-1, server message). On success the output
 * object the call filled in is emitted, then completion follows; an exception thrown inside a
 * lambda reaches onError through create.
 */
package com.belrebex.qoffice.biz.admin.enterprise;

import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.entsrv.ClientDeptInfo;
import com.belrebex.protocol.entsrv.ClientUser;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.entsrv.MobileType;
import com.belrebex.protocol.entsrv.OrgCustomName;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.protocol.entsrv.OrgLogo;
import com.belrebex.protocol.entsrv.UserQuery;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.TreeMap;

public class EnterpriseAdminRepo {


    /**
     * Lazily created by getInstance and never reset.
     */
    private static EnterpriseAdminRepo instance;

    /**
     * Emits result.getId() once after a successful save, then completes.
     */
    public Observable<Long> saveDept2(ClientDeptInfo clientDeptInfo) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            int error = EntSrvClient.get().saveDept(clientDeptInfo, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(result.getId());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    /**
     * Completes with no value on success; a server refusal and a nonzero return code give the same
     * two error forms as the other methods.
     */
    public Completable deleteDept(ClientDeptInfo clientDeptInfo) {
        return Completable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            int error = EntSrvClient.get().delClientDept(clientDeptInfo, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    /**
     * Sends the whole list in one call and emits a single id from the shared result, not one per
     * user.
     */
    public Observable<Long> saveUsers(ArrayList<ClientUser> clientUserList) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            int error = EntSrvClient.get().saveUser(clientUserList, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(result.getId());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    /**
     * Raw Observable that re-emits the ClientUser passed in, so a subscriber can tell which user
     * was removed. Both failure branches set throwable, and the return after onComplete keeps
     * onError from running on success.
     */
    public Observable deleteUser(ClientUser clientUser){
        return Observable.create(emitter -> {
            EntAdminResult entAdminResult = new EntAdminResult();
            AceException throwable;
            int error = EntSrvClient.get().delUserInfo(clientUser,entAdminResult);
            if(error == 0){
                if(entAdminResult.getSuccess()){
                    emitter.onNext(clientUser);
                    emitter.onComplete();
                    return;
                }else{
                    throwable = new AceException(-1,entAdminResult.getMessage());
                }
            }else{
                throwable = new AceException(error);
            }
            emitter.onError(throwable);
        });
    }

    public Observable<ArrayList<ClientUser>> getUsers(UserQuery userQuery) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            ArrayList<ClientUser> clientUserList = new ArrayList<>();
            // The client fills clientUserList in place; an empty list is emitted as is when the
            // call succeeds with no matches.
            int error = EntSrvClient.get().getUserInfoDetail(userQuery, result, clientUserList);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(clientUserList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Observable<Integer> getSequence2(long orgId, long id, int type) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            IntHolder holder = new IntHolder();
            // The sequence value comes back through holder, not through result.
            int error = EntSrvClient.get().getSequence(orgId, id, type, result, holder);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(holder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Completable setEncryptContact(long orgId, boolean encrypt) {
        return Completable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            // The flag is sent as an int: true maps to 1, false to 0.
            int error = EntSrvClient.get().encryptContact(orgId, encrypt?1:0, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Observable<Integer> getEncryptContact2(long orgId) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            IntHolder holder = new IntHolder();
            // Unlike most calls here, the holder comes before the result in the argument list.
            int error = EntSrvClient.get().getEncryptContact(orgId, holder, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(holder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Completable saveOrgLogo2(long orgId, String logo) {
        return Completable.create(emitter -> {
            // The request object is built inside the lambda, so each subscription sends a fresh
            // OrgLogo.
            OrgLogo orgLogo = new OrgLogo();
            orgLogo.setOrgId(orgId);
            orgLogo.setLogoAddress(logo);
            EntAdminResult result = new EntAdminResult();
            int error = EntSrvClient.get().saveOrgLogo(orgLogo, result);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Completable saveOrgCustomName(long orgId, String customName) {
        return Completable.create(
                emitter -> {
                    EntAdminResult result = new EntAdminResult();
                    OrgCustomName orgCustomName = new OrgCustomName();
                    orgCustomName.setOrgId(orgId);
                    orgCustomName.setCustomName(customName);
                    // Same two-layer check as the other save methods; nothing is emitted besides
                    // completion.
                    int error = EntSrvClient.get().saveOrgCustom(orgCustomName, result);
                    if (error == 0) {
                        if (result.getSuccess()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(-1, result.getMessage()));
                        }
                    } else {
                        emitter.onError(new AceException(error));
                    }
                }
        );
    }

    public Completable setMobileType2(long orgId, ArrayList<Long> deptIds) {
        return Completable.create(
                emitter -> {
                    EntAdminResult result = new EntAdminResult();
                    // deptIds is passed through unchanged as the request payload.
                    int error = EntSrvClient.get().setMobileType(orgId, deptIds, result);
                    if (error == 0) {
                        if (result.getSuccess()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(-1, result.getMessage()));
                        }
                    } else {
                        emitter.onError(new AceException(error));
                    }
                }
        );
    }

    public Completable saveOrgExtra2(long orgId, String value){
        return Completable.create(emitter -> {
            // Only the return code is checked; no EntAdminResult is involved, so the
            // server-message error form cannot occur. The second argument is always 4 in this
            // method.
            int error = EntSrvClient.get().saveOrgExtra(orgId,4,value);
            if (error == 0) {
               emitter.onComplete();
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Observable<OrgExtraData> getOrgExtra2(long orgId){
        return Observable.create(emitter -> {
            OrgExtraData extraData = new OrgExtraData();
            // Also checks only the return code; extraData is emitted as the call filled it.
            int error = EntSrvClient.get().getOrgExtra(orgId,extraData);
            if(error == 0){
                emitter.onNext(extraData);
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(error));
            }
        });
    }


    public Observable<TreeMap<Long, String>> getOrgLogos(ArrayList<Long> orgIds) {
        return Observable.create(emitter -> {
            EntAdminResult result = new EntAdminResult();
            // The TreeMap keeps entries ordered by org id; the client fills it in place.
            TreeMap<Long, String> treeMap = new TreeMap<>();
            int error = EntSrvClient.get().getOrgLogo(orgIds, result, treeMap);
            if (error == 0) {
                if (result.getSuccess()) {
                    emitter.onNext(treeMap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1, result.getMessage()));
                }
            } else {
                emitter.onError(new AceException(error));
            }
        });
    }

    public Observable<MobileType> getMobileType2(Long orgId) {
        return Observable.create(
                emitter -> {
                    EntAdminResult result = new EntAdminResult();
                    MobileType mobileType = new MobileType();
                    // orgId is a boxed Long here and is handed on as is.
                    int error = EntSrvClient.get().getMobileType(orgId, mobileType, result);
                    if (error == 0) {
                        if (result.getSuccess()) {
                            emitter.onNext(mobileType);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(-1, result.getMessage()));
                        }
                    } else {
                        emitter.onError(new AceException(error));
                    }
                }
        );
    }

    public Observable<ClientDeptInfo> getDeptInfo(long orgId, long id) {
        return Observable.create(
                emitter -> {
                    EntAdminResult result = new EntAdminResult();
                    ClientDeptInfo deptInfo = new ClientDeptInfo();
                    // deptInfo is filled in place by the call and emitted only when the result
                    // reports success.
                    int error = EntSrvClient.get().getDeptInfoDetail(orgId, id, result, deptInfo);
                    if (error == 0) {
                        if (result.getSuccess()) {
                            emitter.onNext(deptInfo);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(-1, result.getMessage()));
                        }
                    } else {
                        emitter.onError(new AceException(error));
                    }
                }
        );
    }

    /**
     * Private so getInstance is the only way to obtain the repository.
     */
    private EnterpriseAdminRepo() {
    }

    public static EnterpriseAdminRepo getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (EnterpriseAdminRepo.class) {
                if (instance == null) {
                    instance = new EnterpriseAdminRepo();
                }
            }
        }
        return instance;
    }
}
