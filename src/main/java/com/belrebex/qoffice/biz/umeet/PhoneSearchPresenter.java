/*
 * Runs a phone-number search through PhoneSearchApi and hands the view at most 20 results that
 * have a non-empty phone, together with the query that produced them. An empty query skips the
 * request and shows an empty list at once. The subscription is added to the disposables inherited
 * from BasePresenter, and errors pass through ErrorMapper to the view's showError with the mapped
 * message.
 */
package com.belrebex.qoffice.biz.umeet;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.PhoneSearchApi;
import com.belrebex.router.model.SNSearchItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneSearchPresenter extends BasePresenter<PhoneSearchView> {

    public void searchPhoneMembers(final String searchContent) {
        if (TextUtils.isEmpty(searchContent)) {
            getView().showSearchResult(new ArrayList<SNSearchItem>(), searchContent);
            return;
        }
        disposables.add(ModuleApiRegistry.get(PhoneSearchApi.class).searchPhone(searchContent)
                .map(list -> {
                    if (CollectionUtils.isEmpty(list)) {
                        return new ArrayList<SNSearchItem>();
                    }
                    // The HashSet drops duplicates by SNSearchItem equality but loses the server's
                    // order, so when more than 20 items have phones, which 20 are kept is not
                    // defined.
                    Set<SNSearchItem> tempSet = new HashSet<>(list);

                    List<SNSearchItem> result = new ArrayList<>(20);
                    int count = 0;
                    for (SNSearchItem item : tempSet) {
                        if (!TextUtils.isEmpty(item.getPhone())) {
                            result.add(item);
                            count++;
                            // Stops at 20 kept items; items without a phone are skipped and not
                            // counted.
                            if (count == 20) {
                                break;
                            }
                        }
                    }
                    return result;
                })
                .subscribe(snSearchItems -> getView().showSearchResult(snSearchItems, searchContent),
                        throwable -> ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg))));
    }
}
