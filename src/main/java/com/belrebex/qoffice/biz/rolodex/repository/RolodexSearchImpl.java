/*
 * Searches contacts for a keyword and ranks the matches. For each contact, buildSortedResults
 * records where the keyword occurs in the phone and in chosen fields of the department JSON, keeps
 * the contacts with a match, and orders them with a bubble sort driven by isAfter. Contacts come
 * either from a list the caller passes in or from a database query built from the keyword. The
 * results are wrapped as ViewItems up to a cap. searchTopAsync ranks on a background executor and
 * calls back on the UI thread; filterRolodexInfos posts its work to the shared app handler.
 */
package com.belrebex.qoffice.biz.rolodex.repository;

import android.content.res.Resources;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexSearchCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexSearchImpl implements RolodexSearchCallback {
    /**
     * All four branches call buildSortedResults with the same list and keyword; only the Chinese
     * branch passes true, which just sets the descending flag. A null list is treated as empty and
     * gives an empty result.
     */
    public List<RolodexSortItem> searchRolodex(String keyword, List<RolodexInfoEntity> infos) {
        List<RolodexInfoEntity> rolofexInfoList;
        List<RolodexSortItem> filterList = null;
        if (infos == null) {
            rolofexInfoList = new ArrayList<>();
        } else {
            rolofexInfoList = infos;
        }

        if (DensityUtils.isChinese(keyword) && keyword.length() > 0) {
            // search chinese
            filterList = buildSortedResults(rolofexInfoList, keyword, true);
        } else if (keyword.matches("^[a-zA-Z]*")) {
            // search pinyin
            filterList = buildSortedResults(rolofexInfoList, keyword, false);
        } else if (DensityUtils.isMobileNumber(keyword)) {
            // search mobile number
            filterList = buildSortedResults(rolofexInfoList, keyword, false);
        } else {
            filterList = buildSortedResults(rolofexInfoList, keyword, false);
        }
        return filterList;
    }

    public List<RolodexSortItem> searchRolodexByKeyword(String keyword) {
        List<RolodexSortItem> filterList = null;

        // The keyword is wrapped in % wildcards for the database query, and the rows found then go
        // through the same ranking as the in-memory search.
        List<RolodexInfoEntity> contactDOs = DbManager.getInstance().getRolodexDataManager().findRolodexInfos("%" + keyword + "%");

        if (DensityUtils.isChinese(keyword) && keyword.length() > 0) {
            // search chinese
            filterList = buildSortedResults(contactDOs, keyword, true);
        } else if (keyword.matches("^[a-zA-Z]*")) {
            // search pinyin
            filterList = buildSortedResults(contactDOs, keyword, false);
        } else if (DensityUtils.isMobileNumber(keyword)) {
            // search mobile number
            filterList = buildSortedResults(contactDOs, keyword, false);
        } else {
            filterList = buildSortedResults(contactDOs, keyword, false);
        }
        return filterList;
    }

    public void searchTopAsync(final String keyword, final com.belrebex.core.util.DataCallback<List<ViewItem>> callback){
        // The query and ranking run off the calling thread, keep at most 6 results, and the
        // callback is then moved onto the UI thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<ViewItem> list = searchTopViewItems(keyword, 6);

                final List<ViewItem> finalList = list;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(finalList);
                    }
                });

            }
        });

    }

    @Override
    public void filterRolodexInfos(final String keyword, final List<RolodexInfoEntity> infos, final com.belrebex.core.util.DataCallback<List<ViewItem>> callback) {
        // Ranking runs inside the posted runnable on the handler's thread; the cap of 20000 passes
        // on every match in a list of that size or smaller.
        AppComponents.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onDataReceived(searchViewItems(keyword, 20000, infos));
            }
        });
    }

    /**
     * The ranked order is kept, and items are added until maxNum is reached; a null or empty
     * search result gives an empty list.
     */
    public List<ViewItem> searchViewItems(String keyword, int maxNum, List<RolodexInfoEntity> infos) {
        List<ViewItem> list = new ArrayList<>();
        List<RolodexSortItem> contactDOs = searchRolodex(keyword, infos);
        if (contactDOs == null) {
            return list;
        }
        if (contactDOs.size() == 0) {
            return list;
        }

        int count = 0;
        for (RolodexSortItem item : contactDOs) {
            ViewItem viewItem = new ViewItem();
            viewItem.type = ViewItem.TYPE_ROLODEX;
            viewItem.searchRolodexInfo = item;
            list.add(viewItem);
            if (++count >= maxNum) {
                break;
            }
        }
        return list;
    }

    public List<ViewItem> searchTopViewItems(String keyword, int maxNum) {
        // Same wrapping as searchViewItems, but the contacts come from the database query rather
        // than a list the caller passes in.
        List<RolodexSortItem> contactDOs = searchRolodexByKeyword(keyword);

        List<ViewItem> list = new ArrayList<>();
        if (contactDOs == null) {
            return list;
        }
        if (contactDOs.size() == 0) {
            return list;
        }

        int count = 0;
        for (RolodexSortItem item : contactDOs) {
            ViewItem viewItem = new ViewItem();
            viewItem.type = ViewItem.TYPE_ROLODEX;
            viewItem.searchRolodexInfo = item;
            list.add(viewItem);
            if (++count >= maxNum) {
                break;
            }
        }
        return list;
    }

    /**
     * Builds one item per contact and ranks each field by the index where the lower-cased keyword
     * starts, with -1 when the keyword is absent. For example, phone "13800" with keyword "80"
     * gives a first rank of 2. Fields parsed from the department JSON fill the second, third and
     * fourth keys, and contacts with no rank at all are dropped.
     */
    public List<RolodexSortItem> buildSortedResults(List<RolodexInfoEntity> infoVOList, String keyword, boolean chinese) {
        Resources res = AppContext.getInstance().getResources();
        String[] department = res.getStringArray(R.array.rolodex_info_sort);
        // Both sides are compared in lower case, as PinyinUtil.search does.
        keyword = keyword.toLowerCase();

        List<RolodexSortItem> list = new ArrayList<>();
        for (final RolodexInfoEntity info : infoVOList) {
            RolodexSortItem item = new RolodexSortItem();
            if (chinese){
                // The flag is only set for Chinese searches; other searches leave the item's
                // default.
                item.setDescending(chinese);
            }
            item.setFirstKey(info.getPhone());
            item.setFirstRank(info.getPhone().toLowerCase().indexOf(keyword));
            item.setContact(info);


            try {
                JSONObject obj = new JSONObject(info.getDepartment());
                String name = "";
                String title = "";

                // The loop skips the first and last sort categories, and only categories 1 and 3
                // are read.
                for (int i = 1; i < department.length - 1; i++) {
                    if (i == 1 || i == 3) {
                        // The "[]" default lets a missing category parse as an empty array instead
                        // of throwing.
                        String str = obj.optString(department[i], "[]");
                        JSONArray array = new JSONArray(str);
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonobject = array.getJSONObject(j);
                            String s = jsonobject.keys().next().toString();
                            // A failure on one entry is swallowed so the remaining entries are
                            // still checked.
                            try {
                                String value = jsonobject.optString(s);
                                if (value.toLowerCase().contains(keyword)) {
                                    // In category 1 the first matching value sets the fourth key
                                    // and rank, and the rest of that category is skipped.
                                    if (i == 1) {
                                        item.setFourthKey(value);
                                        item.setFourthRank(value.toLowerCase().indexOf(keyword));
                                        break;
                                    } else {
                                        if (s.equals("org")) {
                                            // Only the first matching "org" value is kept, and the
                                            // same holds for "title" below.
                                            if (item.getSecondKey().equals("")) {
                                                item.setSecondKey(value);
                                                item.setSecondRank(value.toLowerCase().indexOf(keyword));
                                            }
                                        } else if (s.equals("title")) {
                                            if (item.getThirdKey().equals("")) {
                                                item.setThirdKey(value);
                                                item.setThirdRank(value.toLowerCase().indexOf(keyword));
                                            }
                                        }
                                    }
                                } else {
                                    // A non-matching first "title" value, or the first value in
                                    // category 1, is kept for display when nothing matched.
                                    if(s.equals("title")){
                                        if (title.equals("")){
                                            title = value;
                                        }
                                    }else {
                                        if (i == 1 && name.equals("")) {
                                            name = value;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }

                // These fallbacks only fill display text; no rank is set with them, so they cannot
                // make a contact match.
                if (item.getFourthKey().equals("")) item.setFourthKey(name);
                if (item.getSecondKey().equals("")) item.setSecondKey(info.getEmail());
                if (item.getThirdKey().equals("")) item.setThirdKey(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Contacts for which hasAnyRank is false are left out of the results.
            if (item.hasAnyRank()) {
                list.add(item);
            }
        }
        // A bubble sort swaps neighbours whenever the left item is not isAfter the right one. For
        // n items it makes n-1 passes, e.g. 3 items take 2 passes of 2 and then 1 comparison.
        if (list.size() > 1) {
            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = 0; j < list.size() - i - 1; j++) {
                    if (!list.get(j).isAfter(list.get(j + 1))) {
                        RolodexSortItem temp = list.get(j);
                        list.set(j, list.get(j+1));
                        list.set(j+1, temp);
                    }
                }
            }
        }

        return list;
    }

}
