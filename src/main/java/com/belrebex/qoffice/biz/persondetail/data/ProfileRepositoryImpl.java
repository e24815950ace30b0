/*
 * Implements ProfileRepository by wrapping blocking client calls in RxJava sources, so each call
 * runs only on subscription. A client result of 0 means success, and any other value becomes an
 * AceException carrying that code. Sex, height and weight fetched from the server are cached in
 * PrefsManager. Organization contact descriptions are mirrored into the local remark table, and a
 * per-organization time in preferences is passed to the next fetch and replaced by the one the
 * server returns.
 */
package com.belrebex.qoffice.biz.persondetail.data;

import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.RemarkEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.persondetail.UserProficeCenterClient;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProfileRepositoryImpl extends NetworkHelper implements ProfileRepository {
    @Override
    public Observable<Void> setSex2(final int sex) {
        return Observable.create((ObservableOnSubscribe<Void>) emitter -> {
            // Observable<Void> never emits an item; subscribers see only completion or an
            // AceException.
            int state = UserProficeCenterClient.get().setSex(sex);
            if (state == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(state));
            }
        });
    }

    @Override
    public Observable<Void> setBirthday2(final long birthday) {
        return Observable.create((ObservableOnSubscribe<Void>) emitter -> {
            // Completes whatever the client call returns.
            UserProficeCenterClient.get().setBirthday(birthday);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<String[]> getBirthdayAndSex2() {
        return Observable.create((ObservableOnSubscribe<String[]>) emitter -> {
            LongHolder birthdayHolder = new LongHolder();
            IntHolder sexHolder = new IntHolder();
            UserProficeCenterClient.get().getBirthdayAndSex(birthdayHolder, sexHolder);
            String[] array = new String[2];
            // Both values are turned into decimal strings: index 0 is the birthday and index 1 the
            // sex code.
            array[0] = birthdayHolder.getValue() + "";
            array[1] = sexHolder.getValue() + "";
            emitter.onNext(array);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Integer> fetchSexAndHeightWeight() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            IntHolder sexHolder = new IntHolder();
            LongHolder heightHolder = new LongHolder();
            LongHolder weightHolder = new LongHolder();
            // Only on success are the values cached under SEX2, HEIGHT and WEIGHT and the status 0
            // emitted, with height and weight narrowed from long to int. On failure the
            // preferences stay untouched.
            int value = UserProficeCenterClient.get().getSexAndHW(sexHolder, heightHolder, weightHolder);
            if (value == 0) {
                PrefsManager.getInstance().putIntSync("SEX2", sexHolder.getValue());
                PrefsManager.getInstance().putIntSync("HEIGHT", (int) heightHolder.getValue());
                PrefsManager.getInstance().putIntSync("WEIGHT", (int) weightHolder.getValue());
                emitter.onNext(value);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(value));
            }
        });
    }

    @Override
    public Observable<Integer> setProfileValue(final int value, final int type) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int state;
            if (isThereInternetConnection()) {
                // type picks the field: 1 sex, 2 height, 3 weight. Any other type changes nothing,
                // yet still reports success and emits value.
                switch (type) {
                    case 1:
                        state = UserProficeCenterClient.get().setSex(value);
                        break;
                    case 2:
                        state = UserProficeCenterClient.get().setHeight(value);
                        break;
                    case 3:
                        state = UserProficeCenterClient.get().setWeight(value);
                        break;
                    default:
                        state = 0;
                        break;
                }
                if (state == 0) {
                    // Emits the value that was written, not the status.
                    emitter.onNext(value);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(state));
                }
            } else {
                // Without a connection the stream fails before any client call.
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public io.reactivex.Completable syncOrgContactDesc() {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            // When this check fails, no code below runs and nothing here calls onComplete.
            if (isThereInternetConnection(emitter)) {
                List<Long> orgids = LoginDataManager.getInstance().getOrgIds();
                if (CollectionUtils.isEmpty(orgids)) {
                    orgids = new ArrayList<>();
                }
                // 0L is appended to whichever list is used, so id 0 is synced alongside the real
                // organizations.
                orgids.add(0L);
                for (Long orgId : orgids) {
                    // The key is OrgContactDesc followed by the id, e.g. OrgContactDesc42; the
                    // same key is written by setOrgContactDesc2.
                    long time = PrefsManager.getInstance().getLong("OrgContactDesc" + orgId);
                    TreeMap<String, String> map = new TreeMap<>();
                    LongHolder holderTime = new LongHolder();
                    int result = UserStorageCenterClient.get().getOrgContactDesc(orgId, time, map, holderTime);
                    // A failed fetch for one organization is skipped without error and leaves its
                    // stored time unchanged, so the next sync passes the same time again.
                    if (result == 0) {
                        if (!CollectionUtils.isEmpty(map)) {
                            ArrayList<RemarkEntity> list = new ArrayList<>();
                            for (String key : map.keySet()) {
                                String value = map.get(key);
                                // Each map entry becomes one remark, with the key in the uid slot
                                // and the value as the description, matching how
                                // setOrgContactDesc2 builds RemarkEntity.
                                list.add(new RemarkEntity(null, orgId, key, value));
                            }
                            DbManager.getInstance().getPersonalRemarkManager().insert(list);
                        }
                        // The returned time is stored even when the map came back empty.
                        PrefsManager.getInstance().putLongSync("OrgContactDesc" + orgId, holderTime.getValue());
                    }
                }

                // The full id list, including 0, goes to the remark manager. Each id it returns is
                // deleted locally, and a server delete is fired for it without a callback.
                ArrayList<Long> orgids1 = DbManager.getInstance().getPersonalRemarkManager().getShouldDeletOorgIds(orgids);
                if (!CollectionUtils.isEmpty(orgids1)) {
                    DbManager.getInstance().getPersonalRemarkManager().delete(orgids1);
                    for (Long orgId : orgids1) {
                        UserStorageCenterClient.get().async_delOrgContactDesc(orgId, null);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Observable setOrgContactDesc2(final long orgaId, final String uid, final String desc) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (isThereInternetConnection(emitter)) {

                LongHolder holder = new LongHolder();
                // holder receives the time stored below under this organization's sync key.
                final int result = UserStorageCenterClient.get().setOrgContactDesc(orgaId, uid, desc, holder);
                if (result == 0) {
                    RemarkEntity vo = new RemarkEntity(null, orgaId, uid, desc);
                    DbManager.getInstance().getPersonalRemarkManager().insert(vo);
                    PrefsManager.getInstance().putLongSync("OrgContactDesc" + orgaId, holder.getValue());
                    // RxJava 2 rejects null items, so an empty Optional is emitted as the single
                    // value.
                    emitter.onNext(com.annimon.stream.Optional.empty());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

}
