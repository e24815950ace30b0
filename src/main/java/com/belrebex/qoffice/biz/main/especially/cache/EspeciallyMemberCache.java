/*
 * Keeps the user's followed members as a uid-to-name map in preferences, mirroring a server list
 * that carries a version number. Each remote operation goes through EspeciallyRemoteClient, and
 * only after the server answers does its map step update the local map and save it as JSON. For
 * fetch, add and remove, that step also stores the version the server returned. Reads (isMember,
 * getMembers) use only the local map and never call the server, and the map is loaded in the
 * constructor and reloaded by ensureLoaded if it is found null.
 */
package com.belrebex.qoffice.biz.main.especially.cache;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.qoffice.biz.main.especially.EspeciallyMemberService;
import com.belrebex.qoffice.biz.main.especially.remote.EspeciallyRemoteClient;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class EspeciallyMemberCache implements EspeciallyMemberService {

    /**
     * Insertion order is kept, which getMembers relies on to put the latest additions first.
     */
    LinkedHashMap<String, String> members = null;


    public EspeciallyMemberCache() {
        loadCache();
    }

    private void loadCache() {
        String json = PrefsManager.getInstance().getString("especially_list");
        // No saved list gives an empty map; saveMembers removes the key for an empty map, so that
        // case reads back the same way.
        if (TextUtils.isEmpty(json)) {
            members = new LinkedHashMap<>();
        } else {
            members = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        }
    }

    private void ensureLoaded() {
        if (members == null) {
            loadCache();
        }
    }


    @Override
    public Completable fetchMembers() {
        // Zero is used when no version has been stored, so a first fetch sends 0.
        long version = PrefsManager.getInstance().getLongWithDefault(
                "especially_version", 0L);
        return Completable.fromObservable(EspeciallyRemoteClient.getInstance().fetchAttention(version)
                .compose(RxTransformers.ioToMainTransformer())
                .map(new Function() {

                    @Override
                    public Object apply(Object o) throws Exception {
                        //noinspection unchecked
                        return handlePairs((Pair<Long, ArrayList<StorageUser>>) o);

                    }

                    public Object handlePairs(Pair<Long, ArrayList<StorageUser>> pairs)
                            throws Exception {
                        // Rebuild the local cache only when the server version has changed
                        if (pairs.first != version) {
                            // Example: with stored version 5, a server answer of 5 leaves the map
                            // untouched, while an answer of 7 replaces the whole map with the
                            // returned users, saves it and stores 7. A uid repeated in the list
                            // keeps its last name.
                            members = new LinkedHashMap<>();
                            if (!CollectionUtils.isEmpty(pairs.second)) {
                                for (StorageUser user : pairs.second) {
                                    members.put(user.getUid(), user.getName());
                                }
                            }
                            saveMembers();
                            PrefsManager.getInstance().putLong(
                                    "especially_version", pairs.first);
                        }
                        // The emitted version is discarded by Completable.fromObservable, which
                        // only reports completion or error.
                        return pairs.first;
                    }
                }));
    }


    private void saveMembers() {
        if (members != null) {
            // An empty map deletes the key instead of writing an empty JSON object.
            if (CollectionUtils.isEmpty(members)) {
                PrefsManager.getInstance().remove("especially_list");
            } else {
                PrefsManager.getInstance().putString("especially_list",
                        JsonUtils.mapToJson(members));
            }
        }
    }


    @Override
    public Completable addMembers(final List<MemberVo> newMembers) {
        // Members with the same uid collapse to one entry, with the last name winning, before the
        // batch is sent.
        TreeMap<String, String> map = new TreeMap<String, String>();
        for (MemberVo member : newMembers) {
            map.put(member.getUid(), member.getName());
        }
        return Completable.fromObservable(EspeciallyRemoteClient.getInstance().addAttentionBatch(map)
                .compose(RxTransformers.ioToMainTransformer())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleVersion((Long) o);
                    }

                    public Object handleVersion(Long version) throws Exception {
                        PrefsManager.getInstance().putLong(
                                "especially_version", version);
                        // Each putMember call writes the whole map to preferences again, once per
                        // new member.
                        for (MemberVo member : newMembers) {
                            putMember(member.getUid(), member.getName());
                        }
                        return version;
                    }
                }));
    }

    @Override
    public Completable updateMember(final String userId, final String name) {
        return Completable.fromObservable(EspeciallyRemoteClient.getInstance().addAttention(userId, name)
                .compose(RxTransformers.ioToMainTransformer())
                .map(new Function() {


                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleResult((Long) o);
                    }

                    // Stores the member locally but leaves the stored version as it was.
                    public Long handleResult(Long result) throws Exception {
                        putMember(userId, name);
                        return result;
                    }
                }));

    }

    @Override
    public boolean isMember(String userId) {
        ensureLoaded();
        // A uid mapped to a null name also counts as not followed.
        return members.get(userId) != null;
    }

    private void putMember(String userId, String server) {
        ensureLoaded();
        members.put(userId, server);
        saveMembers();
    }

    @Override
    public List<MemberVo> getMembers() {
        // The result is null only when no map is held; otherwise it is a new list built on each
        // call.
        List<MemberVo> memberVos = null;
        if (members != null) {
            memberVos = new ArrayList<>();

            for (String uid: members.keySet()) {
                // Inserting at index 0 reverses insertion order, so map order a, b, c yields c, b,
                // a.
                memberVos.add(0, new MemberVo(uid, members.get(uid)));
            }
        }
        return memberVos;
    }

    private void removeLocalMember(String userId) {
        ensureLoaded();
        // Checking membership first means an unknown uid causes no preference write.
        if (isMember(userId)) {
            members.remove(userId);
            saveMembers();
        }
    }

    @Override
    public Completable removeMember(final String userId) {
        return Completable.fromObservable(EspeciallyRemoteClient.getInstance().deleteAttention(userId)
                .compose(RxTransformers.ioToMainTransformer())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return handleVersion((Long) o);
                    }

                    public Object handleVersion(Long version) throws Exception {
                        // The version is stored before the local entry is removed; an error from
                        // the server skips both.
                        PrefsManager.getInstance().putLong(
                                "especially_version", version);
                        removeLocalMember(userId);
                        return version;
                    }
                }));
    }
}
