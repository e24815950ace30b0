/*
 * Runs contact-related searches over many sources (directory users, shared contacts, friends,
 * departments, groups, chat messages, phone contacts, rolodex entries, public service phones,
 * apps, recent mail contacts) and turns the hits into flat lists of ViewItem rows for display.
 * Preview searches wrap each source in an Observable that emits one list, zip them, and build one
 * section per source: a title row, at most five hit rows, and a footer row whose type tells the
 * screen which section to expand. Full searches call a single source manager with a callback,
 * often wrapped in AddTitleItem so a title row is prepended. builtCommonItem removes duplicates
 * and fills userVo for selection screens. Every result reaches the caller through
 * DataCallback.onDataReceived.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.mail.manager.contact.ContactSearcher;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.appsearch.AppSearchHelper;
import com.belrebex.qoffice.biz.contacts.data.ISearchManager;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.rolodex.repository.RolodexSearchImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds one instance of each source searcher, created in the constructor and reused by every
 * search. Apart from the two constants it has no static state, so separate SearchManager objects
 * share nothing.
 */
public class SearchManager implements ISearchManager {

    /**
     * Passed as the count to most preview workers. buildItemList then shows at most five rows and
     * adds a footer only when a source returned more than five, so a sixth hit is what makes the
     * footer appear.
     */
    private static final int DEFAULT_COUNT = 6;

    /**
     * Limit for the full user searches: the searchAllUser worker, searchAllUserBySelect,
     * searchAllUser and searchAllShareUser. searchAllUserByOrgId passes Integer.MAX_VALUE instead.
     */
    private static final int USER_MAX__COUNT = 200;

    /**
     * userSearchManager serves searches with isShare false. shareUserSearchManager is a second,
     * separate instance used by the shared-contact worker and searchAllShareUser, which pass
     * isShare true.
     */
    private UserSearchManager userSearchManager;
    private UserSearchManager shareUserSearchManager;
    private DepartmentSearchManager departmentSearchManager;
    private FriendSearchManager friendSearchManager;
    private GroupSearchManager groupSearchManager;
    private MobileSearchManager mobileSearchManager;
    private PublicPhoneSearchManager publicPhoneSearchManager;
    private SingleMessageSearchManager singleMessageSearchManager;
    private GroupMessageSearchManager groupMessageSearchManager;
    private RolodexSearchImpl rolodexSearchManager;
    private ContactSearcher recentMailContactSearchManager;
    private MatchContactsSearchManager contactsSearchManager;
    private AppSearchHelper appCenterSearchManager;

    public SearchManager() {
        // The fields are still null when the constructor runs, so every check passes and each
        // source gets a new instance. No other code shown assigns these fields.
        if (userSearchManager == null) userSearchManager = new UserSearchManager();
        if (shareUserSearchManager == null) shareUserSearchManager = new UserSearchManager();
        if (groupSearchManager == null) groupSearchManager = new GroupSearchManager();
        if (mobileSearchManager == null) mobileSearchManager = new MobileSearchManager();
        if (publicPhoneSearchManager == null) publicPhoneSearchManager = new PublicPhoneSearchManager();
        if (singleMessageSearchManager == null) singleMessageSearchManager = new SingleMessageSearchManager();
        if (groupMessageSearchManager == null) groupMessageSearchManager = new GroupMessageSearchManager();
        if (rolodexSearchManager == null) rolodexSearchManager = new RolodexSearchImpl();
        if (departmentSearchManager == null) departmentSearchManager = new DepartmentSearchManager();
        if (recentMailContactSearchManager == null) recentMailContactSearchManager = new ContactSearcher();
        if (friendSearchManager == null) friendSearchManager = new FriendSearchManager();
        if (contactsSearchManager == null) contactsSearchManager = new MatchContactsSearchManager();
        if (appCenterSearchManager == null) appCenterSearchManager = new AppSearchHelper();
    }


    /**
     * 生成查询企业通讯录人员的条目
     */
    private Observable<List<ViewItem>> getUserEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                // The org ids are read inside subscribe, so they reflect the login state at
                // subscription time, not when the Observable was built. This read sits outside the
                // try, so a throw here ends this Observable with an error rather than with an
                // empty list.
                List<Long> orgIds = LoginDataManager.getInstance().getOrgIds();
                List<ViewItem> items = null;
                try {
                    // Any failure of the search is swallowed. A broken source then yields an empty
                    // section instead of erroring the zip, which would drop every other section as
                    // well.
                    items = userSearchManager.searchUserItems(orgIds, false, str, DEFAULT_COUNT);
                } catch (Throwable ignore) {

                }
                // A null result is replaced so the zip functions can cast the result and call
                // size() on it without their own null checks.
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    private Observable<List<ViewItem>> getShareUserEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                // The org ids come from the share-contact table rather than from the login data,
                // and the search runs with isShare set to true.
                List<Long> orgIds = DbManager.getInstance().getShareContactManager().queryOrgIds();
                List<ViewItem> items = null;
                try {
                    items = shareUserSearchManager.searchUserItems(orgIds, true, str, DEFAULT_COUNT);
                } catch (Throwable ignore) {

                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());

    }

    /**
     * The caller supplies the org ids. searchAll and searchFromSelect pass the login org ids,
     * while searchInfoForOrg passes its own list.
     */
    private Observable<List<ViewItem>> getDeptEntryWorker(final List<Long> orgIds, final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = departmentSearchManager.searchDeptItems(orgIds, str, DEFAULT_COUNT);
                } catch (Throwable ignore) {

                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Unlike most workers, no count is passed here, so the number of rows depends on
     * searchMobileItems alone. The sections built later still show at most five of them.
     */
    private Observable<List<ViewItem>> getMobileWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = mobileSearchManager.searchMobileItems(str);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Like the mobile worker, no count is passed here. The section builders cap what is shown.
     */
    private Observable<List<ViewItem>> getFriendWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = friendSearchManager.searchFriendItems(str);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    private Observable<List<ViewItem>> getGroupEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = groupSearchManager.searchGroupItems(str, DEFAULT_COUNT);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Uses USER_MAX__COUNT instead of DEFAULT_COUNT and the caller's org ids. Its only caller,
     * searchInfoForOrg, still passes the result through buildItemList, which shows five rows plus
     * a footer when more were found.
     */
    private Observable<List<ViewItem>> searchAllUser(final List<Long> orgIds, final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = userSearchManager.searchAllUser(orgIds, false, str, USER_MAX__COUNT);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    private Observable<List<ViewItem>> getSingleMessageEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = singleMessageSearchManager.searchSingleMsgItems(str, DEFAULT_COUNT);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    private Observable<List<ViewItem>> getGroupMessageEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = groupMessageSearchManager.searchGroupMsgItems(str, DEFAULT_COUNT);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    private Observable<List<ViewItem>> getRolodexEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    // The rolodex search runs only when the app badge manager reports this app id.
                    // Otherwise items stays null and the worker emits an empty list.
                    if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("8")) {
                        items = rolodexSearchManager.searchTopViewItems(str, DEFAULT_COUNT);
                    }
                } catch (Throwable ignore) {

                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }


    private Observable<List<ViewItem>> getPhoneEntryWorker(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = publicPhoneSearchManager.searchServicePhoneItems(str, DEFAULT_COUNT);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * needAll decides the shape of the result. false emits the raw app rows, which searchAll later
     * passes to buildAppItemList. true emits a full titled list built by buildItemList.
     */
    private Observable<List<ViewItem>> getAppCenterEntryWorker(final String str, final boolean needAll) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = appCenterSearchManager.searchApps(str, needAll);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                else {
                    // Type -1 makes buildItemList keep every row. For example, 8 apps give a
                    // title, all 8 rows, and a footer row of type -1, because the footer test
                    // compares against five regardless of the type.
                    if (needAll)
                        items = buildItemList(-1, AppContext.getInstance().getString(R.string.common_app), items);
                }
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Starts ten preview searches and builds one list with a section for each. The order of adds
     * into singles fixes the index each result has in the zip function. Adding or removing a
     * source means updating the loop bound 10 and every list.get index below.
     */
    @Override
    public void searchAll(final String str, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(getAppCenterEntryWorker(str, false));
        singles.add(getUserEntryWorker(str));
        singles.add(getShareUserEntryWorker(str));
        singles.add(getFriendWorker(str));
        singles.add(getDeptEntryWorker(LoginDataManager.getInstance().getOrgIds(), str));
        singles.add(getGroupEntryWorker(str));
        singles.add(searchAllMessage(str));
        singles.add(getMobileWorker(str));
        singles.add(getRolodexEntryWorker(str));
        singles.add(getPhoneEntryWorker(str));

        // Observable.zip waits for one item from each source and passes them in the order of
        // singles. Each worker emits one list, so this function runs once per search.
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            List<List<ViewItem>> list = new ArrayList<>(10);
            for (int i = 0; i < 10; i++) {
                List<ViewItem> item;
                if (objs[i] != null)
                    item = (List<ViewItem>) objs[i];
                else
                    item = new ArrayList<>();
                list.add(item);
            }
            // App hits use buildAppItemList, which checks the apps of the first row against four.
            // Every other section uses buildItemList, whose first argument becomes the type of the
            // footer row.
            items.addAll(buildAppItemList(25, AppContext.getInstance().getString(R.string.common_app), list.get(0)));
            items.addAll(buildItemList(5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), list.get(1)));
            items.addAll(buildItemList(22, AppContext.getInstance().getString(R.string.share_contacts), list.get(2)));
            items.addAll(buildItemList(19, AppContext.getInstance().getString(R.string.my_friends), list.get(3)));
            items.addAll(buildItemList(16, AppContext.getInstance().getString(R.string.department), list.get(4)));
            items.addAll(buildItemList(3, AppContext.getInstance().getString(R.string.my_trib), list.get(5)));
            // This section merges one-to-one and group message hits, up to 60 of each, with
            // one-to-one hits first. Only the first five are shown, followed by a footer of type
            // 26.
            items.addAll(buildItemList(26, AppContext.getInstance().getString(R.string.chat_record), list.get(6)));
            items.addAll(buildItemList(4, AppContext.getInstance().getString(R.string.mobile_list), list.get(7)));
            items.addAll(buildItemList(14, AppContext.getInstance().getString(R.string.single_rolex), list.get(8)));
            items.addAll(buildItemList(2, AppContext.getInstance().getString(R.string.public_service_phone), list.get(9)));
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    /**
     * Each flag adds one source. Sections appear in the fixed order user, dept, share, friend,
     * mobile, rolodex, group, whatever order the flags are passed in.
     */
    @Override
    public void searchFromSelect(String str, boolean user, boolean dept, boolean mobile,
                                 boolean rolodex, boolean group, boolean friend, boolean share, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        // The order of these ifs must match the order of the blocks in the zip function, since
        // results are read by the counter i and not by a fixed index.
        if (user)
            singles.add(getUserEntryWorker(str));
        if (dept)
            singles.add(getDeptEntryWorker(LoginDataManager.getInstance().getOrgIds(), str));
        if (share)
            singles.add(getShareUserEntryWorker(str));
        if (friend)
            singles.add(getFriendWorker(str));
        if (mobile)
            singles.add(getMobileWorker(str));
        if (rolodex)
            singles.add(getRolodexEntryWorker(str));
        if (group)
            singles.add(getGroupEntryWorker(str));

        // 结果按上面添加的顺序依次取出
        Observable.zip(singles, results -> {
            List<ViewItem> items = new ArrayList<>();
            int i = 0;
            if (user) {
                List<ViewItem> perList = (List<ViewItem>) results[i];
                // buildItemListNew takes two types. The first picks the builtCommonItem rule (1
                // removes duplicate uids) and the second becomes the footer type, here 5, the same
                // footer type searchAll uses for this section.
                items.addAll(buildItemListNew(1, 5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), perList));
                i++;
            }

            if (dept) {
                List<ViewItem> deptList = (List<ViewItem>) results[i];
                items.addAll(buildItemListNew(15, 16, AppContext.getInstance().getString(R.string.department), deptList));
                i++;
            }

            if (share) {
                List<ViewItem> shareList = (List<ViewItem>) results[i];
                items.addAll(buildItemListNew(21, 22, AppContext.getInstance().getString(R.string.share_contacts), shareList));
                i++;
            }

            if (friend) {
                List<ViewItem> friendList = (List<ViewItem>) results[i];
                items.addAll(buildItemListNew(18, 19, AppContext.getInstance().getString(R.string.my_friends), friendList));
                i++;
            }

            if (mobile) {
                List<ViewItem> mobileList = (List<ViewItem>) results[i];
                // Type 8 queries the contact database once for each kept mobile row, inside this
                // zip function.
                items.addAll(buildItemListNew(8, 4, AppContext.getInstance().getString(R.string.mobile_list), mobileList));
                i++;
            }

            if (rolodex) {
                List<ViewItem> rolodexList = (List<ViewItem>) results[i];
                items.addAll(buildItemListNew(9, 14, AppContext.getInstance().getString(R.string.single_rolex), rolodexList));
                i++;
            }

            // No i++ here because this block is last. A block added after it would need the
            // increment restored.
            if (group) {
                List<ViewItem> groupList = (List<ViewItem>) results[i];
                items.addAll(buildItemListNew(7, 3, AppContext.getInstance().getString(R.string.my_trib), groupList));
            }
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    // An error anywhere in the chain still answers the caller, with an empty list.
                    // For example, a friend uid that Long.parseLong rejects in builtCommonItem
                    // ends up here.
                    @Override
                    public void onError(Throwable e) {
                        apiCallback.onDataReceived(new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    /**
     * Example: 9 distinct users with type 1. builtCommonItem stops at 6, the title makes 7, the
     * sixth user is removed and a footer of footerType is appended. The result is a title, 5 users
     * and a footer. With 3 users the result is a title and 3 users.
     */
    private List<ViewItem> buildItemListNew(int type, int footerType, String title, List<ViewItem> items) {
        List<ViewItem> item = new ArrayList<>();
        if (items.size() > 0) {
            int MAX_SHOW_COUNT = 5;
            int max = MAX_SHOW_COUNT + 1;
            // Collecting one row more than the five shown is how the method learns that a footer
            // is needed.
            builtCommonItem(type, max, items, item);
            // Filtering can leave nothing, for example when every mobile row has an empty phone
            // number. The method then returns an empty list with no title row.
            if (item.size() > 0) {
                ViewItem viewItem = new ViewItem();
                viewItem.title = title;
                viewItem.type = ViewItem.TYPE_TITLE;
                item.add(0, viewItem);
                // The title row is already inserted at this point, so a size above six means
                // builtCommonItem kept a sixth row. That row is dropped and the footer is added
                // only then, so a source with exactly five rows gets no footer.
                if (item.size() > MAX_SHOW_COUNT + 1) {
                    item.remove(item.size() - 1);
                    ViewItem moreItem = new ViewItem();
                    moreItem.type = footerType;
                    item.add(moreItem);
                }
            }
        }
        return item;
    }

    // 按类型去重并补全 userVo，收集到 max 条后停止
    private void builtCommonItem(int type, int max, List<ViewItem> items, List<ViewItem> userItem) {
        // The ids are stored boxed. A long id is autoboxed to Long before contains is called, so
        // the lookups compare by value.
        Set<Object> idList = new HashSet<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            ViewItem itemObj = items.get(i);
            // A type not listed below adds no row, so the output stays empty for it.
            switch (type) {
                // Types 1 and 21 keep the first row for each userVo.uid, so rows keep their source
                // order.
                case 1:
                case 21:
                    UserVo ceUser = items.get(i).userVo;
                    long id = ceUser.uid;
                    if (!idList.contains(id)) {
                        idList.add(id);
                        userItem.add(itemObj);
                    }
                    break;
                // The friend uid is a String parsed as a long, so a non-numeric uid throws
                // NumberFormatException out of this method. Kept rows get a userVo built from the
                // friend, so callers can read userVo for this type as well.
                case 18:
                    FriendVo friend = itemObj.friend;
                    long userId = Long.parseLong(friend.getUid());
                    if (!idList.contains(userId)) {
                        idList.add(userId);
                        itemObj.userVo = new UserVo();
                        itemObj.userVo.setFromFriend(friend);
                        userItem.add(itemObj);
                    }
                    break;
                // Department rows are kept as they are, with no duplicate check.
                case 15:
                    userItem.add(itemObj);
                    break;
                // Group rows without a tribItemVO are skipped. The rest are kept once per cid.
                case 7:
                    if (itemObj.tribItemVO != null && !idList.contains(itemObj.tribItemVO.cid)) {
                        idList.add(itemObj.tribItemVO.cid);
                        userItem.add(itemObj);
                    }
                    break;
                // Phone contact rows with an empty number are dropped.
                case 8:
                    if (!TextUtils.isEmpty(itemObj.mobileItemVO.getPhoneNumber())) {
                        UserVo userVo = new UserVo();
                        itemObj.userVo = userVo.setFromContacts(itemObj.mobileItemVO);
                        // When a directory user has this mobile number, the name, uid and title of
                        // the first match overwrite whatever setFromContacts set. With no match
                        // the contact data is kept.
                        List<UserVo> voList = DbManager.getInstance().getContactManager().queryUsersByMobile(userVo.mobile);
                        if (voList != null && voList.size() > 0) {
                            UserVo mobileVo = voList.get(0);
                            userVo.name = mobileVo.name;
                            userVo.uid = mobileVo.uid;
                            userVo.title = mobileVo.title;
                        }
                        itemObj.userVo = userVo;
                        userItem.add(itemObj);
                    }
                    break;
                // Rolodex rows are kept only when the UserVo built from them has a mobile number.
                case 9:
                    UserVo userVo2 = new UserVo();
                    userVo2.setFromRolodex(itemObj.searchRolodexInfo);
                    if (!TextUtils.isEmpty(userVo2.mobile)) {
                        itemObj.userVo = userVo2;
                        userItem.add(itemObj);
                    }
                    break;
            }
            // The check runs after every input row, skipped or not, but it counts kept rows only.
            if (userItem.size() >= max)
                break;
        }
    }


    /**
     * Applies type 1 rules even when isShare is true. max is the input size, so every distinct uid
     * is kept, up to USER_MAX__COUNT rows from the search. Search errors are passed on to apiCallback.
     */
    @Override
    public void searchAllUserBySelect(List<Long> orgIds, boolean isShare, String str, final DataCallback<List<ViewItem>> apiCallback) {
        userSearchManager.searchAllUser(orgIds, isShare, str, USER_MAX__COUNT, new DataCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> data) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(1, data.size(), data, result);
                apiCallback.onDataReceived(result);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {
                apiCallback.onException(errorCode, errorMessage);
            }

            public void onProgress(Object obj, int progress) {

            }
        });
    }

    @Override
    public void searchAllUserByOrgId(long orgId, String str, final DataCallback<List<ViewItem>> callback) {
        List<Long> list = new ArrayList<>();
        list.add(orgId);
        userSearchManager.searchAllUser(list, false, str, Integer.MAX_VALUE, new DataCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> data) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(1, data.size(), data, result);
                callback.onDataReceived(result);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {

            }

            public void onProgress(Object obj, int progress) {

            }
        });
    }

    /**
     * Three preview sources: directory users, phone contacts and rolodex. They use the same footer
     * types as the matching sections of searchAll.
     */
    @Override
    public void searchSmallNumberContacts(final String str, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(getUserEntryWorker(str));
        singles.add(getMobileWorker(str));
        singles.add(getRolodexEntryWorker(str));
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            List<List<ViewItem>> list = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                List<ViewItem> item;
                if (objs[i] != null)
                    item = (List<ViewItem>) objs[i];
                else
                    item = new ArrayList<>();
                list.add(item);
            }
            items.addAll(buildItemList(5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), list.get(0)));
            items.addAll(buildItemList(4, AppContext.getInstance().getString(R.string.mobile_list), list.get(1)));
            items.addAll(buildItemList(14, AppContext.getInstance().getString(R.string.single_rolex), list.get(2)));
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    /**
     * Five preview sources, with phone contacts shown first and shared contacts last. The order of
     * adds must match the list.get indices below.
     */
    @Override
    public void searchPhone(final String str, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(getMobileWorker(str));
        singles.add(getFriendWorker(str));
        singles.add(getUserEntryWorker(str));
        singles.add(getRolodexEntryWorker(str));
        singles.add(getShareUserEntryWorker(str));
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            List<List<ViewItem>> list = new ArrayList<>(5);
            for (int i = 0; i < 5; i++) {
                List<ViewItem> item;
                if (objs[i] != null)
                    item = (List<ViewItem>) objs[i];
                else
                    item = new ArrayList<>();
                list.add(item);
            }
            items.addAll(buildItemList(4, AppContext.getInstance().getString(R.string.mobile_list), list.get(0)));
            items.addAll(buildItemList(19, AppContext.getInstance().getString(R.string.my_friends), list.get(1)));
            items.addAll(buildItemList(5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), list.get(2)));
            items.addAll(buildItemList(14, AppContext.getInstance().getString(R.string.single_rolex), list.get(3)));
            items.addAll(buildItemList(22, AppContext.getInstance().getString(R.string.share_contacts), list.get(4)));
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    @Override
    public void searchCloudContact(final String phone, final List<CloudContactVo> cloudContactVos, final DataCallback<List<CloudContactVo>> apiCallback) {
        // The results of the cloud mobile search reach apiCallback unchanged, without a title row
        // or removal of duplicates.
        mobileSearchManager.searchCloudMobile(phone, cloudContactVos, new DataCallback<List<CloudContactVo>>() {
            @Override
            public void onDataReceived(List<CloudContactVo> data) {
                apiCallback.onDataReceived(data);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {
            }

            public void onProgress(Object obj, int progress) {

            }
        });
    }

    @Override
    public void searchAllMobileBySelect(String str, final DataCallback<List<ViewItem>> apiCallback) {
        // Every phone contact hit with a non-empty number is kept and gets a userVo from the type
        // 8 rule, since max equals the input size. No title row is added.
        mobileSearchManager.searchAllMobile(str, new DataCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> data) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(8, data.size(), data, result);
                apiCallback.onDataReceived(result);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {

            }

            public void onProgress(Object obj, int progress) {

            }
        });
    }

    /**
     * Runs a full user search (up to USER_MAX__COUNT) and a department search over the caller's
     * org ids. Each result is cut to a five-row section with a footer.
     */
    @Override
    public void searchInfoForOrg(List<Long> orgIds, Long id, final String str, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(searchAllUser(orgIds, str));
        singles.add(getDeptEntryWorker(orgIds, str));
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            List<List<ViewItem>> list = new ArrayList<>(2);
            for (int i = 0; i < 2; i++) {
                List<ViewItem> item;
                if (objs[i] != null)
                    item = (List<ViewItem>) objs[i];
                else
                    item = new ArrayList<>();
                list.add(item);
            }
            items.addAll(buildItemList(5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), list.get(0)));
            items.addAll(buildItemList(16, AppContext.getInstance().getString(R.string.department), list.get(1)));
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    /**
     * Unlike searchAllUserBySelect, the rows are not passed through builtCommonItem. They only
     * gain a title row, and only when the list is not empty.
     */
    @Override
    public void searchAllUser(List<Long> orgIds, Long id, String str, DataCallback<List<ViewItem>> apiCallback) {
        userSearchManager.searchAllUser(orgIds, false, str, USER_MAX__COUNT, new AddTitleItem(AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), apiCallback));
    }

    /**
     * Four preview people sources: directory users, shared contacts, friends and phone contacts,
     * in that display order.
     */
    @Override
    public void searchAllPeople(List<Long> orgIds, Long id, String str, DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(getUserEntryWorker(str));
        singles.add(getShareUserEntryWorker(str));
        singles.add(getFriendWorker(str));
        singles.add(getMobileWorker(str));
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            List<List<ViewItem>> list = new ArrayList<>(4);
            for (int i = 0; i < 4; i++) {
                List<ViewItem> item;
                if (objs[i] != null)
                    item = (List<ViewItem>) objs[i];
                else
                    item = new ArrayList<>();
                list.add(item);
            }
            items.addAll(buildItemList(5, AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts), list.get(0)));
            items.addAll(buildItemList(22, AppContext.getInstance().getString(R.string.share_contacts), list.get(1)));
            items.addAll(buildItemList(19, AppContext.getInstance().getString(R.string.my_friends), list.get(2)));
            items.addAll(buildItemList(4, AppContext.getInstance().getString(R.string.mobile_list), list.get(3)));
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    @Override
    public void searchAllShareUser(List<Long> orgIds, Long id, String str, final DataCallback<List<ViewItem>> apiCallback) {
        // Uses the share searcher with isShare true, so the results come from the shared-contact
        // orgs passed in by the caller.
        shareUserSearchManager.searchAllUser(orgIds, true, str, USER_MAX__COUNT, new AddTitleItem(AppContext.getInstance().getString(R.string.share_contacts), apiCallback));
    }

    @Override
    public void searchAllDept(List<Long> orgIds, String str, DataCallback<List<ViewItem>> apiCallback) {
        departmentSearchManager.searchAllDepartment(orgIds, str, new AddTitleItem<>(AppContext.getInstance().getString(R.string.department), apiCallback));
    }

    @Override
    public void searchAllGroup(String str, boolean withTitle, DataCallback<List<ViewItem>> apiCallback) {
        // withTitle false hands apiCallback straight to the group search, so the rows arrive with
        // no title.
        groupSearchManager.searchAllGroup(str, withTitle ? new AddTitleItem<>(AppContext.getInstance().getString(R.string.my_trib), apiCallback) : apiCallback);
    }

    @Override
    public void searchAllServicePhone(String str, DataCallback<List<ViewItem>> apiCallback) {
        publicPhoneSearchManager.searchAllServicePhone(str, new AddTitleItem<>(AppContext.getInstance().getString(R.string.public_service_phone), apiCallback));
    }

    @Override
    public void searchApp(String str, boolean needTitle, final boolean needAll, final DataCallback<List<ViewItem>> apiCallback) {
        // needTitle picks between AddTitleItem and the bare callback. needAll goes on to
        // searchAsync unchanged.
        appCenterSearchManager.searchAsync(str, needAll, needTitle ? new AddTitleItem(AppContext.getInstance().getString(R.string.common_app), apiCallback) : apiCallback);
    }

    @Override
    public void searchAllMobile(String str, DataCallback<List<ViewItem>> apiCallback) {
        mobileSearchManager.searchAllMobile(str, new AddTitleItem<>(AppContext.getInstance().getString(R.string.mobile_list), apiCallback));
    }

    @Override
    public void searchAllMobileForCy(String str, DataCallback<List<ViewItem>> apiCallback) {
        contactsSearchManager.searchAllFriend(str, apiCallback);
    }

    @Override
    public void searchAllFriend(String str, DataCallback<List<ViewItem>> apiCallback) {
        friendSearchManager.searchAllFriend(str, new AddTitleItem<>(AppContext.getInstance().getString(R.string.my_friends), apiCallback));
    }

    /**
     * Both searches share one try block. If the group search fails, the one-to-one hits already
     * added are still emitted. If the one-to-one search fails, the group search is skipped. A null
     * result throws inside addAll and is caught like any other failure.
     */
    private Observable<List<ViewItem>> searchAllMessage(final String key) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = new ArrayList<>();
                try {
                    items.addAll(singleMessageSearchManager.searchSingleMsgItems(key, 60));
                    items.addAll(groupMessageSearchManager.searchGroupMsgItems(key, 60));
                } catch (Throwable ignore) {
                }
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Emits up to 60 one-to-one message hits, or an empty list on failure or a null result.
     */
    private Observable<List<ViewItem>> searchAllSingleMessage(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = singleMessageSearchManager.searchSingleMsgItems(str, 60);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    /**
     * Emits up to 60 group message hits, or an empty list on failure or a null result.
     */
    private Observable<List<ViewItem>> searchAllGroupMessage(final String str) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> subscriber) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = groupMessageSearchManager.searchGroupMsgItems(str, 60);
                } catch (Throwable ignore) {
                }
                if (items == null)
                    items = new ArrayList<>();
                subscriber.onNext(items);
                subscriber.onComplete();
            }
        }).compose(RxTransformers.<List<ViewItem>>ioTransformer());
    }

    @Override
    public void searchAllMessage(final String str, final boolean needTitle, final DataCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> singles = new ArrayList<>();
        singles.add(searchAllMessage(str));
        Observable.zip(singles, objs -> {
            List<ViewItem> items = new ArrayList<>();
            // The bound comes from singles.size(), so the loop still covers every source if more
            // are added to singles.
            for (int i = 0; i < singles.size(); i++) {
                if (objs[i] != null)
                    items.addAll((List<ViewItem>) objs[i]);
            }
            // The title row is added only when there are hits, so an empty search yields an empty
            // list.
            if (needTitle && items.size() > 0) {
                ViewItem viewItem = new ViewItem();
                viewItem.title = AppContext.getInstance().getString(R.string.chat_record);
                viewItem.type = ViewItem.TYPE_TITLE;
                items.add(0, viewItem);
            }
            return items;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<ViewItem>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ViewItem> viewItems) {
                        apiCallback.onDataReceived(viewItems);
                    }
                });
    }

    @Override
    public void searchAllSingleMessage(String key, DataCallback<List<ViewItem>> apiCallback) {
        singleMessageSearchManager.searchAllSingleMessage(key, apiCallback);
    }

    @Override
    public void searchAllGroupMessage(String key, DataCallback<List<ViewItem>> apiCallback) {
        groupMessageSearchManager.searchAllGroupMessage(key, apiCallback);
    }

    @Override
    public void searchAllRoldex(String str, final DataCallback<List<ViewItem>> apiCallback) {
        // The rolodex search results are delivered with a title row prepended when they are not
        // empty.
        AddTitleItem titleCallback = new AddTitleItem<>(AppContext.getInstance().getString(R.string.single_rolex), apiCallback);
        rolodexSearchManager.searchTopAsync(str, titleCallback);
    }

    @Override
    public void searchAllRecentMailContact(String key, DataCallback<List<ViewItem>> apiCallback) {
        // Mail contact hits are passed through with no title row.
        recentMailContactSearchManager.searchAsync(key, apiCallback);
    }


    /**
     * Example: 8 items with type 5 give a title, the first 5 items and a footer of type 5. 5 items
     * give a title and all 5, with no footer. An empty input gives an empty list.
     */
    private List<ViewItem> buildItemList(int searchItemType, String title, List<ViewItem> items) {
        List<ViewItem> item = new ArrayList<>();
        if (items.size() > 0) {
            ViewItem viewItem = new ViewItem();
            viewItem.title = title;
            viewItem.type = ViewItem.TYPE_TITLE;
            item.add(viewItem);
            int MAX_SHOW_COUNT = 5;
            int max = items.size();
            // 类型为 -1 时显示全部条目
            if (searchItemType != -1) {
                max = max > MAX_SHOW_COUNT ? MAX_SHOW_COUNT : max;
            }
            for (int i = 0; i < max; i++) {
                item.add(items.get(i));
            }
            // The footer test uses the input size, not the number of rows shown. This is why type
            // -1 still gets a footer when there are more than five items.
            if (items.size() > MAX_SHOW_COUNT) {
                ViewItem moreItem = new ViewItem();
                moreItem.type = searchItemType;
                item.add(moreItem);
            }
        }
        return item;
    }

    /**
     * Changes the list it is given and returns that same list. Only the apps of the first row are
     * counted: for example, 6 apps give a title, the app row and a footer of type 25. An empty
     * list is returned as it is.
     */
    private List<ViewItem> buildAppItemList(int searchItemType, String title, List<ViewItem> items) {
        if (CollectionUtils.isNotEmpty(items)) {
            int MAX_SHOW_COUNT = 4;
            if (items.get(0).apps.size() > MAX_SHOW_COUNT) {
                ViewItem moreItem = new ViewItem();
                moreItem.type = searchItemType;
                items.add(moreItem);
            }
            ViewItem viewItem = new ViewItem();
            viewItem.title = title;
            viewItem.type = ViewItem.TYPE_TITLE;
            items.add(0, viewItem);
        }
        return items;
    }


    /**
     * Wraps a callback so that a non-empty result gains a title row at index 0 before it is
     * forwarded. The row is inserted into the list the searcher passed in, so that list must be
     * modifiable.
     */
    class AddTitleItem<T extends List> implements DataCallback<T> {
        private DataCallback apiCallback;
        private String title;

        AddTitleItem(String title, DataCallback apiCallback) {
            this.title = title;
            this.apiCallback = apiCallback;
        }

        @Override
        public void onDataReceived(T data) {
            // With a null callback the data is dropped. With an empty list the data is forwarded
            // with no title row.
            if (null != apiCallback) {
                if (CollectionUtils.isNotEmpty(data)) {
                    ViewItem viewItem = new ViewItem();
                    viewItem.title = title;
                    viewItem.type = ViewItem.TYPE_TITLE;
                    data.add(0, viewItem);
                }
                apiCallback.onDataReceived(data);
            }
        }

        @Override
        public void onException(int errorCode, String errorMessage) {
        }

        public void onProgress(Object obj, int progress) {

        }
    }
}
