/*
 * Turns contact search results into flat SNSearchItem lists for callers of PhoneSearchApi. Each
 * search method wraps an asynchronous search-manager call in an Observable. When the callback
 * reports success, the method maps each ViewItem to an SNSearchItem holding a name, a phone, a
 * type code, a department-title label and pinyin. It then emits the whole list once and completes.
 * The type codes written are 1 for organization users, 2 for mobile contacts, 3 for rolodex cards,
 * 4 for friends and 5 for ViewItem.TYPE_SHARE_USER items. Only searchPhone handles friends and
 * item type 21 and attaches uids.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis.PhoneSearchApi;
import com.belrebex.router.model.SNSearchItem;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class PublicSearchManager extends BaseModule implements PhoneSearchApi {

    /**
     * Emits one list and completes when the searchSmallNumberContacts callback reports success.
     * Items built here carry no uid, unlike those from searchPhone.
     */
    public Observable<List<SNSearchItem>> searchSNSearchItem(String keyword) {

        // Observable.create runs this lambda once per subscriber, so the search starts only on
        // subscription and runs again for every new subscriber.
        return Observable.create((ObservableOnSubscribe<List<SNSearchItem>>) subscriber -> ManagerRegistry.getInstance().getSearchManager().searchSmallNumberContacts(keyword, new SafeCallback<List<ViewItem>>(null) {
            @Override
            protected void onDataSuccess(List<ViewItem> items) {
                List<SNSearchItem> searchItems ;
                if (items != null && items.size() > 0) {
                    // These values are declared outside the loop and reassigned by whichever
                    // switch case matches the item.
                    String name = "";
                    String mobile = "";
                    String company = "";
                    String pinyin = null;
                    int type = 0;
                    searchItems = new ArrayList<>();
                    for (ViewItem item : items) {
                        // only organization users, rolodex cards and mobile contacts
                        if (item.type != ViewItem.TYPE_USER && item.type != ViewItem.TYPE_MOBILE && item.type != ViewItem.TYPE_ROLODEX) {
                            continue;
                        }
                        switch (item.type) {
                            case 1: // organization user
                                name = item.userVo.name;
                                // The phone comes from CoreHelper.findMatchingPhone, which is
                                // given the search keyword, rather than from a fixed userVo field.
                                mobile = CoreHelper.findMatchingPhone(item.userVo, keyword);
                                company = getDeptInfo(item.userVo.departName, item.userVo.title);
                                type = 1;
                                pinyin = item.userVo.pinyin;
                                break;
                            case 9: // rolodex card
                                // For rolodex items, the first key is used as the name and the
                                // fourth as the phone. The second and third keys feed the
                                // department-title label.
                                name = item.searchRolodexInfo.getFirstKey();
                                mobile = item.searchRolodexInfo.getFourthKey();
                                company = getDeptInfo(item.searchRolodexInfo.getSecondKey(), item.searchRolodexInfo.getThirdKey());
                                type = 3;
                                pinyin = null;
                                break;
                            case 8: // mobile contact
                                name = item.mobileItemVO.getName();
                                mobile = item.mobileItemVO.getPhoneNumber();
                                type = 2;
                                company = "";
                                // Mobile contacts carry no pinyin of their own, so it is derived
                                // from the name here.
                                pinyin = PinyinUtil.toPinyin(name);
                                break;
                        }
                        searchItems.add(new SNSearchItem(name, mobile, type, company, pinyin));
                    }
                } else {
                    // A null or empty result still emits an empty list, so subscribers get an
                    // onNext before onComplete in either case.
                    searchItems = new ArrayList<>();
                }
                subscriber.onNext(searchItems);
                subscriber.onComplete();
            }
        }));
    }


    @Override
    public Observable<List<SNSearchItem>> searchPhone(String keyword) {
        // Wraps searchPhone the same way searchSNSearchItem wraps its search. Each case adds its
        // own item, so any item type without a case is left out of the list.
        return Observable.create((ObservableOnSubscribe<List<SNSearchItem>>) subscriber -> ManagerRegistry.getInstance().getSearchManager().searchPhone(keyword, new SafeCallback<List<ViewItem>>(null) {
            @Override
            protected void onDataSuccess(List<ViewItem> items) {
                List<SNSearchItem> searchItems;
                if (items != null && items.size() > 0) {
                    searchItems = new ArrayList<>();
                    String company = "";
                    String pinyin = null;
                    String name;
                    String mobile;
                    int type;
                    for (ViewItem item : items) {
                        switch (item.type) {
                            case 1: // organization user
                            case 21: // local organization user
                                name = item.userVo.name;
                                mobile = CoreHelper.findMatchingPhone(item.userVo, keyword);
                                company = getDeptInfo(item.userVo.departName, item.userVo.title);
                                type = 1;
                                pinyin = item.userVo.pinyin;
                                // Types 1 and 21 share this branch. An item whose type equals
                                // ViewItem.TYPE_SHARE_USER is reported with code 5 instead of 1.
                                if (item.type == ViewItem.TYPE_SHARE_USER) {
                                    type = 5;
                                }

                                // Only organization users and friends are built with a uid. The
                                // numeric user uid is converted to a String first.
                                searchItems.add(new SNSearchItem(String.valueOf(item.userVo.uid), name, mobile, type,
                                        company, pinyin));
                                break;
                            case 9: // rolodex card
                                name = item.searchRolodexInfo.getFirstKey();
                                mobile = item.searchRolodexInfo.getFourthKey();
                                company = getDeptInfo(item.searchRolodexInfo.getSecondKey(), item.searchRolodexInfo.getThirdKey());
                                type = 3;
                                pinyin = null;
                                searchItems.add(new SNSearchItem( name, mobile, type,
                                        company, pinyin));
                                break;
                            case 8: // mobile contact
                                name = item.mobileItemVO.getName();
                                mobile = item.mobileItemVO.getPhoneNumber();
                                type = 2;
                                company = "";
                                pinyin = PinyinUtil.toPinyin(name);
                                searchItems.add(new SNSearchItem( name, mobile, type,
                                        company, pinyin));
                                break;
                            case 18: // friend
                                // Friends supply their own uid, mobile and pinyin, and they get no
                                // company label.
                                FriendVo friendVo = item.friend;
                                name = friendVo.getName();
                                mobile = friendVo.getMobile();
                                type = 4;
                                company = "";
                                pinyin = friendVo.getPinyin();
                                searchItems.add(new SNSearchItem(friendVo.getUid(), name, mobile, type,
                                        company, pinyin));
                                break;
                        }
                    }
                } else {
                    searchItems = new ArrayList<>();
                }

                subscriber.onNext(searchItems);
                subscriber.onComplete();
            }
        }));
    }

    /**
     * Joins department and title with a hyphen and drops whichever is null or empty. For example,
     * ("Sales","Manager") gives "Sales-Manager", (null,"Manager") gives "Manager", ("Sales","")
     * gives "Sales", and two empty values give "".
     */
    private String getDeptInfo(String deptName, String titleName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(deptName)) {
            sb.append(deptName);
        }
        if (!TextUtils.isEmpty(titleName)) {
            // The hyphen is added only when a department is already in the builder, so a title on
            // its own has no leading separator.
            if (sb.length() == 0) {
                sb.append(titleName);

            } else {
                sb.append("-")
                        .append(titleName);
            }
        }
        return sb.toString();
    }

    /**
     * Reports PhoneSearchApi as the API class this module provides.
     */
    @Override
    public Class<? extends ModuleApi> getClazz() {
        return PhoneSearchApi.class;
    }
}
