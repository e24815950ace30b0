/*
 * Implements the promotional-entry data source over the network client, the local store and two
 * preference stores. fetchCustomizes downloads all entries for the current organization on a
 * background thread, replaces the local table, re-reads the requested type and reports on the UI
 * thread. The lookup methods read only the local table. Closed marks live in CacheStore under
 * location_uuid keys, and shown-today marks for type 3 live in the PrefsManager store, keyed by
 * image URL.
 */
package com.belrebex.qoffice.biz.advert.data.impl;

import android.text.TextUtils;

import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.cache.CacheStore;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CustomizeEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.eventbus.EventCustomize;
import com.belrebex.protocol.customize.CustomizeCo;
import com.belrebex.protocol.customize.MultipleCustomizeClient;
import com.belrebex.qoffice.biz.advert.data.CustomizeDataSource;
import com.belrebex.qoffice.biz.advert.data.CustomizeLocalStore;
import com.belrebex.qoffice.biz.advert.data.convert.CustomizeConverter;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CustomizeDataSourceImpl extends NetworkHelper implements CustomizeDataSource {

    @Override
    public void fetchCustomizes(int loction, boolean loadAll, final DataCallback<List<Customize>> callback) {
        CustomizeConverter converter = new CustomizeConverter();
        final CustomizeLocalStore localStore = DbManager.getInstance().getAdvertDataManager();
        final String uid = LoginDataManager.getInstance().getUid();
        // Offline, the callback gets code 0 and a network error is shown, and no background task
        // runs.
        if (isThereInternetConnection()) {
            final long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    ArrayList<CustomizeCo> coArrayList = new ArrayList<>();
                    ArrayList<Long> orgs = new ArrayList<>();
                    orgs.add(orgId);
                    // Fills coArrayList in place. A return code of 0 means success, and any other
                    // code is passed to onException.
                    int code = MultipleCustomizeClient.get().getAllBy(0, "6.9.1", orgs, coArrayList);
                    if (code == 0) {
                        // Records the refresh time under a key per user id, e.g.
                        // banner_update_time_42.
                        PrefsManager.getInstance().putLongSync(
                                "banner_update_time_" + uid, System.currentTimeMillis());
                        // Delete comes before insert so the table holds only the freshly fetched
                        // set. A failed fetch leaves the old rows untouched.
                        localStore.deleteAll2();
                        localStore.insertAll(converter.toEntityList(coArrayList));
                        // Reading back through getCustomizesByType gives the callback the same
                        // filtering as a local lookup, including the type 3 shown-today marking.
                        final ArrayList<Customize> cached = getCustomizesByType(loction);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataReceived(cached);
                                }
                                // Posted after every successful refresh, once the callback has
                                // run.
                                EventBus.getDefault().post(new EventCustomize(-1));
                            }
                        });
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onException(code, "");
                            }
                        }
                    });
                }
            }).setPriority(1).
                    setName("BannerManagerImpl").setTag("query").execute();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onException(0, "");
                    }
                }
            });
            showNetError();
        }
    }

    @Override
    public ArrayList<Customize> getCustomizesByType(int type) {
        List<CustomizeEntity> entities = DbManager.getInstance().getAdvertDataManager().queryByLocation(type);
        CustomizeConverter converter = new CustomizeConverter();
        ArrayList<Customize> customizes = converter.toCustomizeList(entities);
        // Any exception in the type 3 selection is swallowed, and the unfiltered list is returned
        // instead.
        try {
            //只返回一条当天未展示过图片的广告
            if (type == 3 && customizes != null && customizes.size() > 0) {
                Customize result = null;
                for (Customize customize : customizes) {
                    String imgUrl = customize.getImgUrl();

                    if (TextUtils.isEmpty(imgUrl)) {
                        continue;
                    }

                    // The store maps an image URL to the last date string on which it was picked.
                    // A URL is eligible when it has no entry or an entry other than today's
                    // formatted date.
                    String temp = PrefsManager.getStore()
                            .getString(imgUrl);
                    String dateFormat = DateUtils.dateFormat
                            .format(new Date(System.currentTimeMillis()));
                    if (TextUtils.isEmpty(temp) || !temp.equals(dateFormat)) {
                        result = customize;
                        // Picking an entry records today against its URL, so a second call on the
                        // same day skips it and takes the next one. Once all have been used, the
                        // result is an empty list.
                        PrefsManager.getStore().putStringSync(imgUrl, dateFormat);
                        break;
                    }
                }
                ArrayList<Customize> tmp = new ArrayList<>();
                if(result != null) {
                    tmp.add(result);
                }
                return tmp;
            }
        } catch (Throwable e) {
        }
        return customizes;
    }

    @Override
    public void markClosed(Customize customize, int location) {
       // The key is the location, an underscore and the uuid, so location 2 with entry abc gives
       // 2_abc.
       CacheStore.getInstance().putBoolean(location + "_" + customize.getUUid(), true);
    }

    private boolean isClosed(Customize customize, int location) {
        return CacheStore.getInstance().getBoolean(location + "_" + customize.getUUid(), false);
    }

    @Override
    public void clearClosedRecords() {
        CacheStore cacheStore = CacheStore.getInstance();
        Map<String, ?> kv = cacheStore.getAll();
        if (!CollectionUtils.isEmpty(kv)) {
            for (String s:kv.keySet()){
                // Removes every key beginning with 0_ through 5_, which wipes the closed marks for
                // those locations. A key like 12_x matches none of these prefixes and stays.
                for (int i=0;i<6;i++){
                    if (s.startsWith(i+"_")){
                        cacheStore.edit().remove(s).apply();
                    }
                }
            }
        }
        // The event is posted even when nothing was removed.
        EventBus.getDefault().post(new EventCustomize(-1));
    }

    @Override
    public ArrayList<Customize> getCustomizesForLocation(int location) {
        // Always queries type 1 entries, then filters on each entry's own location field. An entry
        // at location 2 matches any requested location unless it is marked closed for that
        // location.
        List<CustomizeEntity> entities = DbManager.getInstance().getAdvertDataManager().queryByLocation(1);
        CustomizeConverter converter = new CustomizeConverter();
        ArrayList<Customize> customizes = converter.toCustomizeList(entities);
        ArrayList<Customize> result = new ArrayList<>();
        if (customizes != null) {
            for (Customize customize : customizes) {
                if ((customize.getLocation() == location || customize.getLocation() == 2) && !isClosed(customize,location)) {
                    result.add(customize);
                }
            }
        }
        return result;
    }

    @Override
    public Customize getFirstBanner(){
        List<CustomizeEntity> entities = DbManager.getInstance().getAdvertDataManager().queryByLocation(1);
        CustomizeConverter converter = new CustomizeConverter();
        ArrayList<Customize> customizes = converter.toCustomizeList(entities);
        ArrayList<Customize> result = new ArrayList<>();
        if (customizes != null) {
            for (Customize customize : customizes) {
                // Returns the first type 1 entry whose location is 3, in query order, or null if
                // there is none.
                if (customize.getLocation() == 3) {
                    result.add(customize);
                }
            }
        }
        return result.size()>0?result.get(0):null;
    }

    @Override
    public int getPayType2(){
        List<CustomizeEntity> entities = DbManager.getInstance().getAdvertDataManager().queryByLocation(4);
        CustomizeConverter converter = new CustomizeConverter();
        ArrayList<Customize> customizes = converter.toCustomizeList(entities);
        // Falls back to 1 when no type 4 entry is active.
        return CollectionUtils.isNotEmpty(customizes) ? customizes.get(0).getPayType() : 1;
    }
}
