/*
 * Implements the business-card and contact-group service on top of an OCR HTTP backend, and keeps
 * a local copy in step through DbManager's rolodex data manager. Read methods concat a
 * local-database Observable with a remote fetch, so a subscriber first gets the cached rows and
 * then, if the request succeeds, the server list, which also replaces the cache. Most write
 * methods send a synchronous request inside Observable.create and touch the database only after
 * that request returns without throwing. Several of them then post an EventRolodex on the default
 * EventBus. openSelectionPage separately writes a card into the device address book in one
 * ContentProvider batch.
 */
package com.belrebex.qoffice.biz.rolodex.repository;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.GzipUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.rolodex.data.RolodexCardData;
import com.belrebex.qoffice.biz.rolodex.data.RolodexJsonParser;
import com.belrebex.qoffice.biz.rolodex.data.UploadStatus;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends NetworkHelper for isThereInternetConnection. Every Observable built here is cold, so its
 * HTTP and database work runs only when subscribed, and runs again for each new subscription.
 */
public class RolodexRepositoryImpl extends NetworkHelper implements RolodexService {

    @Override
    public Observable<List<RolodexGroupEntity>> getGroups() {
        // concat subscribes to fetchRemoteGroups only after loadLocalGroups completes. Callers
        // therefore get the cached list first and the server list second, and an error in the
        // remote half arrives after the cached list was already delivered.
        return Observable.concat(loadLocalGroups(), fetchRemoteGroups()).compose(RxTransformers.ioToMainTransformer());
    }

    private Observable<List<RolodexGroupEntity>> loadLocalGroups() {
        return Observable.create((ObservableOnSubscribe<List<RolodexGroupEntity>>) e -> {
            List<RolodexGroupEntity> groups = DbManager.getInstance().getRolodexDataManager().queryGroups();
            // A null query result becomes an empty list because RxJava 2 rejects null items in
            // onNext.
            if (groups == null)
                groups = new ArrayList<>();
            e.onNext(groups);
            e.onComplete();
        });
    }

    private Observable<List<RolodexGroupEntity>> fetchRemoteGroups() {
        return Observable.create((ObservableOnSubscribe<List<RolodexGroupEntity>>) e -> {

            // The request is made only when isThereInternetConnection(e) returns true; otherwise
            // this lambda emits nothing further itself.
            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "group/list");
                addCommonHeaders(params);

                List<RolodexGroupEntity> groups = new ArrayList<>();

                try {
                    // getSync blocks the subscribing thread. The body is read as raw bytes because
                    // it is decompressed with GzipUtils before being parsed as JSON.
                    byte[] bytes = x.http().getSync(params, byte[].class);
                    if (bytes != null && bytes.length > 0) {
                        String json = GzipUtils.decompressGzip(bytes);
                        if (!TextUtils.isEmpty(json)) {

                            JSONArray array = new JSONArray(json);
                            if (array != null && array.length() > 0) {

                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is re-parsed from its string form. A missing
                                    // groupId or name makes getLong or getString throw, which
                                    // lands in onError before replaceGroups runs, so the stored
                                    // groups are left as they were.
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    long id = object.getLong("groupId");
                                    String name = object.getString("name");

                                    groups.add(new RolodexGroupEntity(id, name));
                                }

                                // The cache is replaced only when the server returned at least one
                                // group. An empty array or empty body leaves the stored groups
                                // untouched, while an empty list is still emitted.
                                DbManager.getInstance().getRolodexDataManager().replaceGroups(groups);

                            }
                        }
                    }
                    e.onNext(groups);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        });
    }

    @Override
    public Observable createGroup(long groupId, String groupName) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "group/create");
                addCommonHeaders(params);

                Map<String, String> map = new HashMap<>();
                // A negative groupId is left out of the body, so -1 sends only the name key, while
                // 0 or above sends both keys.
                if (groupId >= 0)
                    map.put("groupId", String.valueOf(groupId));
                map.put("name", groupName);

                params.setBodyContent(JsonUtils.toJson(map));

                try {
                    String result = x.http().postSync(params, String.class);
                    Number serverGroupId = 0;
                    // The response body is read as the server's group id. A body of "42" saves
                    // group 42 with groupName locally and emits 42L, and an empty body emits 0 and
                    // touches nothing. A non-numeric body makes Long.valueOf throw into onError
                    // before anything is saved.
                    if (!TextUtils.isEmpty(result)) {

                        //更新Group的ID和名字
                        DbManager.getInstance().getRolodexDataManager().saveGroup(Long.valueOf(result), groupName);

                        serverGroupId = Long.valueOf(result);

                    }
                    e.onNext(serverGroupId);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable deleteGroup(long groupId) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "group/delete");
                addCommonHeaders(params);

                Map<String, String> map = new HashMap<>();

                map.put("groupId", String.valueOf(groupId));

                params.setBodyContent(JsonUtils.toJson(map));

                try {
                    // The response is ignored. A thrown request error skips both the local delete
                    // and the event, so the local group survives a failed server delete.
                    x.http().postSync(params, String.class);

                    //删除本地Group
                    DbManager.getInstance().getRolodexDataManager().deleteGroup(groupId);

                    //刷新数据
                    EventRolodex eventRolodex = new EventRolodex();
                    eventRolodex.deleteGroupId = groupId;
                    EventBus.getDefault().post(eventRolodex);

                    // Optional.empty() is emitted as the success signal, since RxJava 2 forbids
                    // null items.
                    e.onNext(Optional.empty());
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable addMembersToGroup(long groupId, List<String> cardIds) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/updateGroup");
                addCommonHeaders(params);

                Map<String, Object> map = new HashMap<>();
                // As in createGroup, a negative groupId is omitted. cardIds is put into the map as
                // the List itself.
                if (groupId >= 0)
                    map.put("groupId", String.valueOf(groupId));
                map.put("cardIds", cardIds);

                params.setBodyContent(JsonUtils.toJson(map));

                try {
                    String result = x.http().postSync(params, String.class);

                    //更新Contacts的groupId
                    DbManager.getInstance().getRolodexDataManager().addRolodexInfosToGroup(cardIds, groupId);

                    // Listeners receive both the moved card ids and the target group id in one
                    // event. Subscribers get the raw server reply string.
                    EventRolodex eventRolodex = new EventRolodex();
                    eventRolodex.selectIds = cardIds;
                    eventRolodex.groupId = groupId;
                    EventBus.getDefault().post(eventRolodex);

                    e.onNext(result);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable<List<RolodexInfoEntity>> getRecentRolodexInfos() {
        // Uses the same cached-then-remote order as getGroups, with the public getRolodexInfos as
        // the cached half.
        return Observable.concat(getRolodexInfos(), fetchRemoteCards()).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable<List<RolodexInfoEntity>> getRolodexInfos() {
        // Reads the stored contacts from the database with no network call; a null result is
        // replaced by an empty list.
        return Observable.create((ObservableOnSubscribe<List<RolodexInfoEntity>>) e -> {
            List<RolodexInfoEntity> data = DbManager.getInstance().getRolodexDataManager().queryAllRolodexInfos();
            if (data == null)
                data = new ArrayList<>();
            e.onNext(data);
            e.onComplete();
        });
    }

    private Observable<List<RolodexInfoEntity>> fetchRemoteCards() {
        return Observable.create((ObservableOnSubscribe<List<RolodexInfoEntity>>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/getCard");
                addCommonHeaders(params);
                // The type header "1" selects the contact list parsed by parseContacts.
                // fetchRemoteCardItems sends "2" to the same endpoint and parses recognition items
                // instead.
                params.addHeader("type", "1");

                List<RolodexInfoEntity> infos = null;

                try {
                    byte[] bytes = x.http().getSync(params, byte[].class);
                    if (bytes != null && bytes.length > 0) {
                        String json = GzipUtils.decompressGzip(bytes);

                        if (!TextUtils.isEmpty(json)) {
                            // The parsed contacts replace all stored contacts only when the list
                            // is non-empty, so an empty server list never wipes the local
                            // contacts.
                            infos = RolodexJsonParser.parseContacts(json);

                            //保存数据
                            if (infos != null && infos.size() > 0)
                                DbManager.getInstance().getRolodexDataManager().replaceAllRolodexInfo(infos);

                        }
                    }
                    // Subscribers get a list in every success case, empty when the body was
                    // missing, blank or parsed to null.
                    if (infos == null)
                        infos = new ArrayList<>();

                    e.onNext(infos);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        });
    }

    /**
     * Local half of getCards, returning the cards the database manager yields, or an empty list in
     * place of null.
     */
    private Observable<List<BCradInfoEntity>> loadLocalCardItems() {
        return Observable.create((ObservableOnSubscribe<List<BCradInfoEntity>>) e -> {
            List<BCradInfoEntity> items = DbManager.getInstance().getRolodexDataManager().queryAllCards();
            if (items == null)
                items = new ArrayList<>();
            e.onNext(items);
            e.onComplete();
        });
    }

    /**
     * Unlike the other remote reads, there is no connectivity check here, so an offline device
     * reaches getSync and the failure goes to onError. The raw Observable return type lets
     * getCards concat it with the typed local Observable.
     */
    private Observable fetchRemoteCardItems() {
        return Observable.create((ObservableOnSubscribe<List<BCradInfoEntity>>) e -> {
            RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/getCard");
            addCommonHeaders(params);
            params.addHeader("type", "2");

            List<BCradInfoEntity> infos = null;

            try {
                byte[] bytes = x.http().getSync(params, byte[].class);
                if (bytes != null && bytes.length > 0) {
                    String json = GzipUtils.decompressGzip(bytes);

                    if (!TextUtils.isEmpty(json)) {
                        // Non-empty results go through replaceUploadingCards rather than a plain
                        // full replace, so any merging with stored cards is decided in the data
                        // manager.
                        infos = RolodexJsonParser.parseCardItems(json);

                        //保存数据
                        if (infos != null && infos.size() > 0)
                            DbManager.getInstance().getRolodexDataManager().replaceUploadingCards(infos);

                    }
                }
                if (infos == null)
                    infos = new ArrayList<>();

                e.onNext(infos);
                e.onComplete();
            } catch (Throwable throwable) {
                e.onError(throwable);
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * 获取名片识别
     */
    @Override
    public Observable getCards(boolean force) {
        Observable observable;

        // When force is true, only the local cards are returned and no request is made. When it is
        // false, the local cards are emitted and then the server cards.
        if (force)
            observable = loadLocalCardItems();
        else
            observable = Observable.concat(loadLocalCardItems(), fetchRemoteCardItems());

        // fetchRemoteCardItems already applies the same transformer to itself, so in the non-force
        // path the remote half is composed twice.
        return observable.compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * Adds the headers most OCR calls share: a text/plain content type, the auth token, the user
     * id and the current org id, all read from LoginDataManager when the request is built.
     * uploadCardImage and saveCard set their headers by hand instead, because they send
     * octet-stream file bodies.
     */
    private void addCommonHeaders(final RequestParams params) {
        params.addHeader("Content-Type", "text/plain");
        params.addHeader("token", LoginDataManager.getInstance().getAuthToken());
        params.addHeader("userId", LoginDataManager.getInstance().getUid());
        params.addHeader("orgId", String.valueOf(LoginDataManager.getInstance().getCurrentOrgId()));
    }

    @Override
    public Observable createRolodexInfo(String cardId, long groupId, String headAddress, RolodexCardData cardData) {

        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/saveCard");
                addCommonHeaders(params);
                // cardId, groupId and headAddress travel as headers, while the card fields go in
                // the body. groupId is turned into text by string concatenation, so -1 is sent as
                // "-1".
                params.addHeader("cardId", cardId);
                params.addHeader("groupId", "" + groupId);
                params.addHeader("headAddress", headAddress);

                // This orgId comes from the first entry of getOrgIds, or "0" when that list is
                // null or empty. It is added after addCommonHeaders has already set orgId from the
                // current org.
                List<Long> orgIds = LoginDataManager.getInstance().getOrgIds();
                if (orgIds != null && orgIds.size() > 0)
                    params.addHeader("orgId", "" + orgIds.get(0));
                else
                    params.addHeader("orgId", "0");

                // If toJson or the re-decoding throws, the exception is dropped and the request is
                // still sent with no body set.
                try {
                    //请求体按UTF-8重新解码
                    params.setBodyContent(new String(cardData.toJson().getBytes(), "utf-8"));
                } catch (Throwable ex) {
                }

                try {
                    String result = x.http().postSync(params, String.class);

                    // The server reply, the header values and the card JSON are handed to
                    // createContact to build the local entity. That entity is saved and announced
                    // as newRolodex before it is emitted.
                    RolodexInfoEntity info = RolodexUtils.createContact(result, headAddress, cardData.toJson(), groupId);

                    //更新Contacts
                    DbManager.getInstance().getRolodexDataManager().saveRolodexInfo(info);

                    EventRolodex eventRolodex = new EventRolodex();
                    eventRolodex.newRolodex = info;
                    EventBus.getDefault().post(eventRolodex);

                    e.onNext(info);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable saveRolodexInfo(RolodexInfoVo infoVo, RolodexCardData cardData) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/saveCard");
                addCommonHeaders(params);
                // Unlike createRolodexInfo, cardId, groupId and headAddress come from infoVo, and
                // no second orgId header is added.
                params.addHeader("cardId", infoVo.getCardId());
                params.addHeader("groupId", String.valueOf(infoVo.getGroupId()));
                params.addHeader("headAddress", infoVo.getHeadAddress());

                try {
                    //请求体按UTF-8重新解码
                    params.setBodyContent(new String(cardData.toJson().getBytes(), "utf-8"));
                } catch (Throwable ex) {
                }
                try {
                    String result = x.http().postSync(params, String.class);

                    // infoVo is given the new JSON only after the request succeeds, so a failed
                    // request leaves it unchanged. fillContact then writes that JSON onto the
                    // entity returned by RolodexInfoFromDb.
                    infoVo.setContent(cardData.toJson());

                    RolodexInfoEntity info = RolodexJsonParser.fillContact(infoVo.getContent(), infoVo.RolodexInfoFromDb());

                    //更新Contacts
                    DbManager.getInstance().getRolodexDataManager().saveRolodexInfo(info);

                    EventRolodex eventRolodex = new EventRolodex();
                    eventRolodex.editRolodex = info;
                    EventBus.getDefault().post(eventRolodex);

                    // The raw server response is emitted, not the filled RolodexInfoEntity. The
                    // RolodexInfoEntity is only published through the event.
                    e.onNext(result);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable uploadCardImage(String cardId, String imgPath) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/uploadhead");
                // Headers are set by hand because the body is a file part. No orgId header is
                // sent, unlike calls built with addCommonHeaders.
                params.addHeader("Content-Type", "application/octet-stream");
                params.addHeader("token", LoginDataManager.getInstance().getAuthToken());
                params.addHeader("userId", LoginDataManager.getInstance().getUid());
                params.addHeader("cardId", cardId);
                params.addBodyParameter("file", new File(imgPath));

                try {
                    // The reply bytes are discarded and only onComplete is signalled, so
                    // subscribers must react in onComplete because onNext never fires.
                    x.http().postSync(params, byte[].class);
                    e.onComplete();
                } catch (Throwable ex) {
                    e.onError(ex);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable deleteCard(BCradInfoEntity info) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {
            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/removeCard");
                addCommonHeaders(params);
                // The cardId header is read from company, matching saveCard, which keeps the card
                // id in that field.
                params.addHeader("cardId", info.getCompany());

                try {
                    // The local card is removed only after the request returns without throwing;
                    // no EventRolodex is posted.
                    x.http().postSync(params, String.class);

                    //删除本地名片
                    DbManager.getInstance().getRolodexDataManager().deleteCard(info);

                    e.onNext(Optional.empty());
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable deleteRolodexInfo(String cardId) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {
            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/removeCard");
                addCommonHeaders(params);
                // Removes one id on card/removeCard, sent in a header; deleteRolodexInfos instead
                // sends a list in the body to card/batchRemoveCard.
                params.addHeader("cardId", cardId);

                try {
                    x.http().postSync(params, String.class);

                    //本地服务。通过cardId删除
                    DbManager.getInstance().getRolodexDataManager().deleteRolodexInfo(cardId);

                    e.onNext(Optional.empty());
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable deleteRolodexInfos(List<String> cardIds) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {
            if (isThereInternetConnection(e)) {
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/batchRemoveCard");
                addCommonHeaders(params);

                Map<String, Object> map = new HashMap<>();
                // The body carries the cardIds list. Local rows for those ids are deleted only
                // after the server call succeeds, and no event is posted.
                map.put("cardIds", cardIds);

                params.setBodyContent(JsonUtils.toJson(map));

                try {
                    x.http().postSync(params, String.class);

                    //本地服务。通过cardIds删除
                    DbManager.getInstance().getRolodexDataManager().deleteRolodexInfos(cardIds);

                    e.onNext(Optional.empty());
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable getRolodexInfo(String cardId) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {

            if (isThereInternetConnection(e)) {
                // The card id is appended to the path, so a card id of abc requests
                // card/getCard/abc; the common headers still apply.
                RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/getCard/" + cardId);
                addCommonHeaders(params);

                try {
                    byte[] bytes = x.http().getSync(params, byte[].class);
                    if (bytes != null && bytes.length > 0) {
                        // A missing body or a null parse result both end in the AceException
                        // below. The item emitted is the view object from toInfoVo, not the
                        // RolodexInfoEntity.
                        RolodexInfoEntity info = RolodexUtils.parseContact(GzipUtils.decompressGzip(bytes));
                        if (info != null) {
                            e.onNext(RolodexUtils.toInfoVo(info));
                            e.onComplete();
                            return;
                        }
                    }
                    e.onError(new AceException(-1, "名片获取失败"));
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public Observable saveCard(BCradInfoEntity e) {
        // Here the parameter e is the card and ee is the emitter. The card is saved before the
        // request and again after it, so the stored status moves from upload to upload_succeed or
        // upload_failed. There is no connectivity check.
        return Observable.create((ObservableOnSubscribe<Object>) ee -> {

            //先通过company约定为cardId来存储图片
            //比较特殊, 通过email存储时间, 通过phone保存上传状态
            e.setEmail(DateUtils.formatTime(new Date().getTime()));
            e.setPhone(UploadStatus.upload.toString());
            DbManager.getInstance().getRolodexDataManager().saveCard(e);

            RequestParams params = new RequestParams(AppUrls.OCR_URL + "card/resolve");

            params.addHeader("Content-Type", "application/octet-stream");
            params.addHeader("token", LoginDataManager.getInstance().getAuthToken());
            params.addHeader("userId", LoginDataManager.getInstance().getUid());
            params.addHeader("orgId", String.valueOf(LoginDataManager.getInstance().getCurrentOrgId()));
            params.addHeader("cardId", e.getCompany());
            // updateTime supplies the group id for this call, and a null value is sent as "0".
            // department supplies the path of the image file posted as the file part.
            params.addHeader("groupId", String.valueOf(e.getUpdateTime() != null ? e.getUpdateTime() : 0));
            params.addBodyParameter("file", new File(e.getDepartment()));

            String json;

            try {
                // Any thrown failure, an offline device included, marks the card upload_failed in
                // the database before onError reaches the subscriber.
                json = x.http().postSync(params, String.class);

                //等待成功请求后上传成功状态
                e.setPhone(UploadStatus.upload_succeed.toString());
                DbManager.getInstance().getRolodexDataManager().saveCard(e);

                // The emitted item is the raw JSON string the recognition endpoint returned; it is
                // not parsed or stored here.
                ee.onNext(json);
                ee.onComplete();

            } catch (Throwable throwable) {

                //失败后设置上传失败状态
                e.setPhone(UploadStatus.upload_failed.toString());
                DbManager.getInstance().getRolodexDataManager().saveCard(e);

                ee.onError(throwable);
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    @Override
    public void openSelectionPage(final Context context, final String name, final ArrayList<RolodexItemVo> phones, final ArrayList<RolodexItemVo> emails, final ArrayList<RolodexItemVo> companies, final ArrayList<RolodexItemVo> addresses, final ArrayList<RolodexItemVo> urls, final ArrayList<RolodexItemVo> socials, final String note, final DataCallback<Boolean> callback) {

        // All contacts-provider work runs on BackgroundExecutor and the method returns at once.
        // The result arrives only through callback on the main handler.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The two resource arrays are paired by index into a key-to-label map, so keys[2]
                // maps to values[2]. The values array needs at least as many entries as the keys
                // array, or the loop throws.
                String[] permission_keys = context.getResources().getStringArray(R.array.rolodex_info_key);
                String[] permission_values = context.getResources().getStringArray(R.array.rolodex_info_values);

                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < permission_keys.length; i++)
                    map.put(permission_keys[i], permission_values[i]);

                ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                ops.clear();

                // This raw-contact insert must stay first, because every later operation uses
                // withValueBackReference(..., 0) to take the new raw contact id from result index
                // 0. A null account name creates the contact with no account.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

                //姓名
                if (!TextUtils.isEmpty(name)) {
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
                }

                if (phones != null && phones.size() > 0) {
                    for (int i = 0; i < phones.size(); i++) {
                        RolodexItemVo vo = phones.get(i);

                        if (vo == null || TextUtils.isEmpty(vo.getKey()) || TextUtils.isEmpty(vo.getValue()))
                            continue;

                        // Keys other than the three listed keep type 0, ContactsContract's custom
                        // type, so the phone relies on the label from map. A key absent from map
                        // gives a null label.
                        int type = 0;

                        if ("personPhone".equals(vo.getKey())) {
                            //个人手机
                            type = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                        } else if ("workFax".equals(vo.getKey())) {
                            //工作传真
                            type = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
                        } else if ("homeFax".equals(vo.getKey())) {
                            //家庭传真
                            type = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME;
                        }

                        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Phone.TYPE, type).withValue(ContactsContract.CommonDataKinds.Phone.LABEL, map.get(vo.getKey())).withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, vo.getValue()).build());
                    }
                }

                if (emails != null && emails.size() > 0) {
                    for (int i = 0; i < emails.size(); i++) {

                        RolodexItemVo vo = emails.get(i);

                        if (vo == null || TextUtils.isEmpty(vo.getKey()) || TextUtils.isEmpty(vo.getValue()))
                            continue;

                        // Unrecognized email keys fall back to TYPE_HOME. No label is written for
                        // emails, so map is not consulted here.
                        int type = ContactsContract.CommonDataKinds.Email.TYPE_HOME;

                        if ("officeEmail".equals(vo.getKey())) {
                            type = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
                        } else if ("personEmail".equals(vo.getKey())) {
                            type = ContactsContract.CommonDataKinds.Email.TYPE_HOME;
                        } else if ("otherEmail".equals(vo.getKey())) {
                            type = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
                        }

                        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Email.TYPE, type).withValue(ContactsContract.CommonDataKinds.Email.DATA, vo.getValue()).build());
                    }
                }

                if (companies != null && companies.size() > 0) {
                    String org = "";
                    String role = "";

                    // Only the first org and the first title are kept, and later entries with the
                    // same key are ignored. For [org A, org B, title X] the row gets company A and
                    // title X.
                    for (int i = 0; i < companies.size(); i++) {

                        RolodexItemVo vo = companies.get(i);

                        if (vo == null || TextUtils.isEmpty(vo.getKey()) || TextUtils.isEmpty(vo.getValue()))
                            continue;

                        if (org.length() == 0 && "org".equals(vo.getKey())) {
                            org = vo.getValue();
                        } else if (role.length() == 0 && "title".equals(vo.getKey())) {
                            role = vo.getValue();
                        }
                    }

                    // One Organization row is inserted whenever the list is non-empty. If every
                    // entry was skipped, company and title are both empty strings.
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, org).withValue(ContactsContract.CommonDataKinds.Organization.TITLE, role).build());
                }

                if (urls != null && urls.size() > 0) {
                    for (int i = 0; i < urls.size(); i++) {

                        RolodexItemVo vo = urls.get(i);

                        if (vo == null || TextUtils.isEmpty(vo.getKey()) || TextUtils.isEmpty(vo.getValue()))
                            continue;

                        // Keys other than companyUrl and otherUrl are stored as TYPE_HOME, with
                        // the label from map in every case.
                        int type = ContactsContract.CommonDataKinds.Website.TYPE_HOME;

                        if ("companyUrl".equals(vo.getKey())) {
                            type = ContactsContract.CommonDataKinds.Website.TYPE_WORK;
                        } else if ("otherUrl".equals(vo.getKey())) {
                            type = ContactsContract.CommonDataKinds.Website.TYPE_OTHER;
                        }

                        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Website.TYPE, type).withValue(ContactsContract.CommonDataKinds.Website.LABEL, map.get(vo.getKey())).withValue(ContactsContract.CommonDataKinds.Website.URL, vo.getValue()).build());
                    }
                }

                if (socials != null && socials.size() > 0) {
                    for (int i = 0; i < socials.size(); i++) {

                        RolodexItemVo vo = socials.get(i);

                        if (vo == null || TextUtils.isEmpty(vo.getKey()) || TextUtils.isEmpty(vo.getValue()))
                            continue;

                        // -1 is ContactsContract's custom IM protocol, so every key except qq
                        // relies on CUSTOM_PROTOCOL and LABEL, both taken from map for that key.
                        int type = -1;

                        if ("qq".equals(vo.getKey())) {
                            //QQ使用ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ
                            type = ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ;
                        }

                        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, type).withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, map.get(vo.getKey())).withValue(ContactsContract.CommonDataKinds.Im.LABEL, map.get(vo.getKey())).withValue(ContactsContract.CommonDataKinds.Im.DATA, vo.getValue()).build());
                    }
                }

                // A Note row is added only for a non-empty note; a null or empty note adds
                // nothing.
                if (!TextUtils.isEmpty(note)) {
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Note.NOTE, note).build());
                }

                ContentResolver resolver = context.getContentResolver();
                try {
                    // All collected inserts go in one applyBatch call, so the raw contact and its
                    // data rows are submitted together; on return the callback reports true.
                    resolver.applyBatch(ContactsContract.AUTHORITY, ops);

                    if (callback != null) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from applyBatch is reported as false. In both branches the
                    // callback is posted to the main handler rather than called on the background
                    // thread.
                    if (callback != null) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(false);
                            }
                        });
                    }
                }
            }
        });
    }
}
