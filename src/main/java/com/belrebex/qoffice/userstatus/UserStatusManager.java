/*
 * Collects the presence status of every user in each org the logged-in account belongs to. The
 * result is one map from org id to a map from uid to UserStatusVO. Per-org calls to
 * UserStatusClient run one after another inside a single Observable. The first failing org ends
 * the stream with an error, discarding what was gathered so far.
 */
package com.belrebex.qoffice.userstatus;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.protocol.userstatus.USInfo;
import com.belrebex.protocol.userstatus.UserStatusClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.userstatus.model.UserStatusMapper;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserStatusManager extends NetworkHelper {

    private static UserStatusManager instance;

    private UserStatusManager(){}

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static UserStatusManager getInstance(){
        if(instance==null){
            instance = new UserStatusManager();
        }
        return instance;
    }

    public Observable<Map<Long,Map<String,UserStatusVO>>> fetchAllStatus(){
        return Observable.create((ObservableOnSubscribe<Map<Long, Map<String, UserStatusVO>>>) emitter -> {
            // The emitter is handed to the connectivity check, and when it returns false nothing
            // further is emitted from this block.
            if(!isThereInternetConnection(emitter)) return;
            Map<Long,Map<String,UserStatusVO>> allStatus=new HashMap<>();
            List<Long> orgIds=LoginDataManager.getInstance().getOrgIds();
            // An empty org list yields an empty map followed by completion.
            for(long orgId:orgIds){
                ArrayList<USInfo> userStatusList=new ArrayList<>();
                LongHolder currentState = new LongHolder();
                // Fills userStatusList for one org; a return code of 0 means success.
                int code = UserStatusClient.get().checkOrgUserStatus(orgId,0L,userStatusList,currentState);
                if(code==0){
                    Map<String,UserStatusVO> vos=new HashMap<>();
                    for(USInfo statusUser:userStatusList){
                        UserStatusVO statusVo= UserStatusMapper.INSTANCE.boToVo(statusUser);
                        // Keyed by uid, so a uid listed twice for the same org keeps the entry
                        // mapped last.
                        vos.put(statusUser.getUid(),statusVo);
                    }
                    allStatus.put(orgId,vos);
                }else{
                    // Stops the whole fetch at the first failing org; maps already built for
                    // earlier orgs are not emitted.
                    emitter.onError(new IllegalStateException("checkOrgUserStatus failed for org " + orgId + " with code " + code));
                    return;
                }
            }
            // Emitted only after every org succeeded, as a single snapshot.
            emitter.onNext(allStatus);
            emitter.onComplete();
        });

    }

}
