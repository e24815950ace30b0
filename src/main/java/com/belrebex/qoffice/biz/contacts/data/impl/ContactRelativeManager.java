/*
 * Connects the contacts screens to remote services and to local storage. Cloud phone contacts are
 * uploaded, listed and deleted through the phone-contacts client, and the local cloud-contact
 * table is kept in step. Public-service numbers are synced by version and cached. Organisation
 * message keys are fetched over HTTP and then used to re-decrypt conversation previews. Recent
 * receivers come from the storage center, with a preferences cache. Most operations are cold
 * Observables that make a blocking client call inside subscribe, emit once when the result code is
 * 0, and otherwise fail with an AceException carrying that code. The list reads concatenate a
 * local source before a network source.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.common.signal.Signal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.AppComponents;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.component.volley.Response;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.protocol.DataPacket;
import com.belrebex.core.protocol.PublicServiceApi;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.phonecontacts.PhoneContactsClient;
import com.belrebex.protocol.phonecontacts.UserPhoneInfo;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.qoffice.biz.contacts.data.IContactRelativeManager;
import com.belrebex.qoffice.biz.contacts.data.request.AesKeyRequest;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.EncMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * NetworkHelper supplies isThereInternetConnection, which every network-backed subscribe below
 * checks first. When it returns false, the subscribe body stops without emitting anything itself.
 */
public class ContactRelativeManager extends NetworkHelper implements IContactRelativeManager {
    @Override
    public Observable uploadCloundContacts(final List<CloudContactVo> userVos) {
        return Observable.create(new ObservableOnSubscribe<Signal>() {
            @Override
            public void subscribe(ObservableEmitter<Signal> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    ArrayList<UserPhoneInfo> userPhoneInfos = new ArrayList<>();
                    for (CloudContactVo userVo : userVos) {
                        UserPhoneInfo userPhoneInfo = new UserPhoneInfo();
                        userPhoneInfo.setKey(userVo.username);

                        String s = DensityUtils.toJson(userVo);
                        try {
                            // A contact whose encoding throws is dropped from the batch without
                            // failing the upload. UTF-8 is a charset every Java platform must
                            // support, so in practice every contact is included.
                            userPhoneInfo.setData(s.getBytes("utf-8"));
                            userPhoneInfos.add(userPhoneInfo);
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    }
                    // A result of 0 means success. Any other code becomes the error; for example,
                    // err 5 reaches onError as AceException(5).
                    int err = PhoneContactsClient.get().addUserPhoneData(userPhoneInfos);

                    if (err == 0) {
                        emitter.onNext(Signal.instance());
                        emitter.onComplete();
                        // The return keeps the success path from also reaching onError below.
                        return;
                    }
                    emitter.onError(new AceException(err));
                }
            }
        }).compose(RxTransformers.<Signal>ioToMainTransformer());
    }

    /**
     * Emits the locally stored cloud contacts as a single list, which is empty rather than null
     * when the table has no rows, then completes. It makes no connection check and sets no
     * scheduler of its own.
     */
    private Observable getCloundContactsFromDb() {
        return Observable.create(new ObservableOnSubscribe<List<CloudContactVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CloudContactVo>> emitter) throws Exception {
                List<CloudContactVo> list = new ArrayList<CloudContactVo>();

                List<CloudContactVo> userVos = DbManager.getInstance().getCloudContactManager().query();
                if (userVos != null && userVos.size() > 0) {
                    list.addAll(userVos);
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        });
    }

    /**
     * Fetches every cloud contact from the server, decodes each record, replaces the local table
     * with the decoded list, and then emits that list.
     */
    private Observable getCloundContactsFromNet() {
        return Observable.create(new ObservableOnSubscribe<List<CloudContactVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CloudContactVo>> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    ArrayList<UserPhoneInfo> userPhoneInfos = new ArrayList<>();
                    // userPhoneInfos is an out parameter that the client fills with the stored
                    // records.
                    int err = PhoneContactsClient.get().getUserPhoneData(userPhoneInfos);

                    if (err == 0) {
                        {
                            Gson gson = new Gson();

                            List<CloudContactVo> list = new ArrayList<CloudContactVo>();
                            for (UserPhoneInfo userPhoneInfo : userPhoneInfos) {
                                try {
                                    String data = new String(userPhoneInfo.getData(), "UTF-8");
                                    // Gson is tried first. contactId is taken from the server
                                    // record's index, not from the JSON, so every decoded contact
                                    // carries the server's id.
                                    CloudContactVo userVo = gson.fromJson(data, CloudContactVo.class);
                                    userVo.contactId = userPhoneInfo.getIndex();
                                    list.add(userVo);
                                } catch (Exception e) {

                                    // Fallback for a record Gson could not handle: fields are read
                                    // one by one with org.json, where optString gives an empty
                                    // string for a missing key. If this also throws, the record is
                                    // skipped and the rest of the list is kept.
                                    try {
                                        CloudContactVo cloudContactVo = new CloudContactVo();
                                        JSONObject jsonObject = new JSONObject(new String(userPhoneInfo.getData(), "UTF-8"));
                                        cloudContactVo.contactId = userPhoneInfo.getIndex();
                                        cloudContactVo.username = jsonObject.optString("username");
                                        cloudContactVo.location = jsonObject.optString("location");


                                        cloudContactVo.companyname = jsonObject.optString("companyname");
                                        cloudContactVo.jobtitle = jsonObject.optString("jobtitle");
                                        cloudContactVo.sortkey = jsonObject.optString("sortkey");

                                        // optString on a JSON array returns the array's JSON text,
                                        // which JsonUtils then parses into List<String>. The list
                                        // is left unset when the text is empty.
                                        String phones = jsonObject.optString("phonesary");
                                        if (!TextUtils.isEmpty(phones))
                                            cloudContactVo.phonesary = JsonUtils.fromJson(phones, new TypeToken<List<String>>() {
                                            }.getType());
                                        String emails = jsonObject.optString("emailsaddress");
                                        if (!TextUtils.isEmpty(emails))
                                            cloudContactVo.emailsaddress = JsonUtils.fromJson(emails, new TypeToken<List<String>>() {
                                            }.getType());

                                        list.add(cloudContactVo);
                                    } catch (Exception e1) {
                                    }

                                }
                            }
                            //数据刷新到数据库
                            DbManager.getInstance().getCloudContactManager().refresh(list);
                            // The table is refreshed before the emit, so subscribers only see data
                            // that has already been persisted.
                            emitter.onNext(list);
                            emitter.onComplete();
                            return;
                        }
                    }
                    // Reached only when the fetch returned a nonzero code.
                    emitter.onError(new AceException(err));
                }
            }
        });
    }

    @Override
    public Observable getCloundContacts() {
        // concat subscribes to the network source only after the DB source completes. A subscriber
        // therefore gets the cached list first and then, if the fetch succeeds, the server list. A
        // network error arrives after the cached list has already been delivered.
        return Observable.concat(getCloundContactsFromDb(), getCloundContactsFromNet()).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable delAllCloundContacts() {
        // Clears the local table only after the server reports success, so a failed server call
        // leaves local rows untouched. No transformer is composed here, so it runs on the
        // subscribing thread unless the caller adds schedulers.
        return Observable.create(new ObservableOnSubscribe<Signal>() {
            @Override
            public void subscribe(ObservableEmitter<Signal> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {
                    int err = PhoneContactsClient.get().delUserAllPhoneData();
                    if (err == 0) {
                        DbManager.getInstance().getCloudContactManager().delAll();
                        emitter.onNext(Signal.instance());
                        emitter.onComplete();
                        return;
                    }
                    emitter.onError(new AceException(err));
                }
            }
        });
    }

    @Override
    public Observable delCloundContacts(final List<Long> userVos) {
        return Observable.create(new ObservableOnSubscribe<Signal>() {
            @Override
            public void subscribe(ObservableEmitter<Signal> emitter) throws Exception {
                if (isThereInternetConnection(emitter)) {

                    // Copies the ids into the ArrayList the client takes. A null element throws on
                    // longValue, and that exception ends the subscribe as an error.
                    ArrayList<Long> longs = new ArrayList<>();
                    for (Long userVo : userVos) {
                        longs.add(userVo.longValue());
                    }
                    int err = PhoneContactsClient.get().delUserPhoneData(longs);
                    if (err == 0) {
                        // Local rows are removed with the same id list, and only after the server
                        // confirms the delete.
                        DbManager.getInstance().getCloudContactManager().delById(longs);
                        emitter.onNext(Signal.instance());
                        emitter.onComplete();

                        return;
                    }
                    emitter.onError(new AceException(err));
                }
            }
        }).compose(RxTransformers.<Signal>ioToMainTransformer());
    }

    @Override
    public Observable<List<ServiceVO>> syncPublicServicePhone() {
        // Incremental sync: the version stored under "serviceversion" is sent, and the server's
        // new version and the service packets come back through the holders.
        return Observable.create(new ObservableOnSubscribe<List<ServiceVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ServiceVO>> et) throws Exception {
                if (!isThereInternetConnection(et)) {
                    return;
                }

                int oldVersion = PrefsManager.getInstance().getInt("serviceversion");
                IntHolder ver = new IntHolder();
                ArrayList<DataPacket> array = new ArrayList<>();
                int result = PublicServiceApi.getInstance().fetchPublicService(oldVersion, ver, array);
                if (result != 0) {
                    et.onError(new AceException(result));
                    return;
                }


                List<ServiceVO> list = new ArrayList<ServiceVO>();
                // The new version is stored before the packets are checked, so it is recorded even
                // when no rows are rebuilt.
                PrefsManager.getInstance().putIntSync("serviceversion", ver.getValue());
                // Rows are rebuilt only when the version changed or the new version is 0, and only
                // when packets arrived. For example, old 3 and new 4 with 10 packets refreshes
                // both the DB and the search index with 10 items. Old 4 and new 4 emits an empty
                // list. An empty packet array never clears the table.
                if ((oldVersion != ver.getValue() || ver.getValue() == 0) && array != null && array.size() > 0) {
                    for (DataPacket serviceVO : array) {
                        ServiceVO vo = new ServiceVO();
                        vo.setFromNet(serviceVO);
                        list.add(vo);
                    }
                    DbManager.getInstance().getPublicServiceManager().refreshPublicService(list);
                    SearchIndexManager.instance.getServiceIndex().updateIndex(list);
                }

                // An empty list here means nothing was rebuilt; it does not mean the services were
                // removed.
                et.onNext(list);
                et.onComplete();
            }
        }).compose(RxTransformers.<List<ServiceVO>>ioToWorkerTransformer());
    }

    @Override
    public void queryPublicServicePhone(final DataCallback<List<ServiceVO>> callback) {
        // Reads the DB synchronously on the calling thread and falls back to the network sync only
        // when the table is empty.
        List<ServiceVO> list = DbManager.getInstance().getPublicServiceManager().queryPublicService();
        if (list != null && list.size() > 0) {
            callback.onDataReceived(list);
        } else {
            // Completion is ignored. A failed sync, or one with nothing new, calls it with an
            // empty list.
            syncPublicServicePhone().subscribe((io.reactivex.observers.DisposableObserver<List<ServiceVO>>) new io.reactivex.observers.DisposableObserver<List<ServiceVO>>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.onDataReceived(new ArrayList<ServiceVO>());
                }

                @Override
                public void onNext(List<ServiceVO> value) {
                    // The callback receives whatever list the sync emitted, which is empty when
                    // the versions matched.
                    callback.onDataReceived(value);
                }
            });
        }
    }

    @Override
    public void sycOrgKey(final long orgId) {
        // Without this organisation's encrypted content from the login data, no request is made.
        String msgEncryptContent = LoginDataManager.getInstance().getMsgEncryptContent(orgId);
        if (TextUtils.isEmpty(msgEncryptContent)) {
            return;
        }
        // A non-empty key list is stored both in memory and in the DB, and then refresh() retries
        // decryption. A null or empty response, or any HTTP error, changes nothing.
        AesKeyRequest request = new AesKeyRequest(orgId, msgEncryptContent, new Response.Listener<List<OrgKeyVo>>() {
            @Override
            public void onResponse(List<OrgKeyVo> response) {
                if (response != null && response.size() > 0) {
                    LoginDataManager.getInstance().addOrgKeys(orgId, response);
                    DbManager.getInstance().getOrgKeyManager().refresh(orgId, response);

                    refresh();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // The request is queued, and the method returns before any response arrives.
        AppComponents.getInstance().addRequest(request);
    }

    @Override
    public void getOrgKey(final long orgId, List<Integer> keyIds) {
        String msgEncryptContent = LoginDataManager.getInstance().getMsgEncryptContent(orgId);
        if (TextUtils.isEmpty(msgEncryptContent)) {
            return;
        }
        // Joins the ids with commas and drops the trailing one; for example, [3, 7] gives "3,7,"
        // and then "3,7". keyIds must be non-empty, because an empty list makes subSequence(0, -1)
        // throw.
        StringBuilder sb = new StringBuilder();
        for (Integer keyId : keyIds) {
            sb.append(keyId.intValue()).append(",");
        }
        AesKeyRequest request = new AesKeyRequest(orgId, DensityUtils.appendParam(msgEncryptContent.trim(), "keyIds", sb.subSequence(0, sb.length() - 1).toString()), new Response.Listener<List<OrgKeyVo>>() {
            @Override
            public void onResponse(List<OrgKeyVo> response) {
                if (response != null && response.size() > 0) {
                    LoginDataManager.getInstance().addOrgKeys(orgId, response);
                    DbManager.getInstance().getOrgKeyManager().refresh(orgId, response);

                    refresh();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppComponents.getInstance().addRequest(request);
    }

    /**
     * Runs after new keys arrive. It re-dispatches a receive event to the current user's own
     * conversation. It then retries decryption of every conversation whose last message is still
     * an EncMessageVo, and passes the conversations that changed to the conversation manager in
     * one batch.
     */
    private void refresh() {
        //刷新self
        String self = ManagerRegistry.getInstance().getImManager().getCurrentId();
        if (!TextUtils.isEmpty(self)) {
            ChatConversation chatConversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(self);
            if (chatConversation != null)
                chatConversation.dispatchReceive(new EventReceiveMessage());
        }

        //刷新所有会话的最后一条消息
        List<ChatConversation> conversationList = ManagerRegistry.getInstance().getImManager().getConversations();
        if (conversationList != null && conversationList.size() > 0) {

            List<ChatConversation> list = null;
            for (MessageStore store : conversationList) {
                MessageVo messageVo = store.getLastMessage();
                // Only previews still held encrypted are retried. When decryptMessage returns
                // null, that conversation stays as it is and is left out of the batch.
                if (messageVo != null && messageVo instanceof EncMessageVo) {
                    //解密
                    MessageVo vo = ChatConversation.decryptMessage(messageVo);
                    if (vo != null) {
                        if (list == null)
                            list = new ArrayList<>();

                        // The conversation list is typed as ChatConversation, so this cast
                        // restores the type after iterating through MessageStore.
                        ChatConversation chatConversation = (ChatConversation) store;
                        chatConversation.updateLastMessage(vo);
                        list.add(chatConversation);
                    }
                }
            }

            // The list stays null when nothing was decrypted, and then no update is pushed.
            if (list != null)
                ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversations(list);
        }
    }

    @Override
    public Observable getLatestReceiver() {
        // Follows the same concat pattern: cached receiver groups first, then the server's groups
        // when there are any.
        return Observable.concat(getLatestReceiverFromCache(), getLatestReceiverFromNet())
                .compose(RxTransformers.ioToMainTransformer());
    }

    private Observable getLatestReceiverFromCache(){
        return Observable.create(new ObservableOnSubscribe<List<List<UserVo>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<List<UserVo>>> et) throws Exception {
                // A missing or empty cache entry, or a parse that yields null, becomes an empty
                // list, so this source always emits exactly one list.
                List<List<UserVo>> list = null;
                String data = PrefsManager.getInstance().getString("schedule_latest_receiver");
                if(!TextUtils.isEmpty(data)){
                    list = JsonUtils.fromJson(data, new TypeToken<List<List<UserVo>>>() {}.getType());
                }
                if(list == null){
                    list = new ArrayList<>();
                }

                et.onNext(list);
                et.onComplete();
            }
        });
    }

    private Observable getLatestReceiverFromNet(){
        return Observable.create(new ObservableOnSubscribe<List<List<UserVo>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<List<UserVo>>> et) throws Exception {
                if (!isThereInternetConnection(et)) {
                    return;
                }

                // The client fills this map. TreeMap iterates its keys in ascending order, and the
                // loop below relies on that order.
                TreeMap<Long, ArrayList<StorageUser>> treeMap = new TreeMap<>();
                // The stored version defaults to 0 when nothing has been saved yet.
                long version = PrefsManager.getInstance().getLongWithDefault("recent_contacts", 0L);
                LongHolder longHolder = new LongHolder();
                int result = UserStorageCenterClient.get().getRecentContacts(0, 2, version, treeMap, longHolder);
                if (result != 0) {
                    et.onError(new AceException(result));
                    return;
                }

                // The returned version is saved before the groups are built, even if no group ends
                // up emitted.
                PrefsManager.getInstance().putLongSync("recent_contacts", longHolder.getValue());

                List<List<UserVo>> lists = new ArrayList<>();
                if(treeMap != null && treeMap.size() > 0) {
                    Collection<ArrayList<StorageUser>> values = treeMap.values();
                    // Each non-empty group is inserted at index 0 while the keys ascend, so the
                    // final list runs from the highest key to the lowest. For example, keys 10, 20
                    // and 30 give groups ordered 30, 20, 10.
                    for (ArrayList<StorageUser> value : values) {
                        if (value != null && value.size() > 0) {
                            List<UserVo> receiverList = new ArrayList<>();
                            for (StorageUser user : value) {
                                // Users without a name or uid are skipped. A uid that is not a
                                // long makes Long.valueOf throw, which ends the subscribe as an
                                // error.
                                if (TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getUid())) {
                                    continue;
                                }
                                UserVo userVo = new UserVo(Long.valueOf(user.getUid()), user.getName());
                                userVo.isLogin = true;

                                receiverList.add(userVo);
                            }
                            //插入到列表最前面
                            if (receiverList.size() > 0)
                                lists.add(0, receiverList);
                        }
                    }
                }

                // Only a non-empty result overwrites the cache and is emitted. Otherwise the
                // subscriber keeps the cached list from the first source and just sees completion.
                if (lists.size() > 0) {
                    PrefsManager.getInstance().putStringSync("schedule_latest_receiver", JsonUtils.toJson(lists));
                    et.onNext(lists);
                }
                et.onComplete();
            }
        });
    }
}
