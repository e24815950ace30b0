/*
 * Contract for promotional entries: synchronous lookups of locally stored entries by type or
 * location, an asynchronous network refresh with a callback, per-location closed marks, and a
 * pay-type lookup.
 */
package com.belrebex.qoffice.biz.advert.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;
import java.util.List;

public interface CustomizeDataSource {

    ArrayList<Customize> getCustomizesByType(int type);

    void fetchCustomizes(int type, boolean loadAll, DataCallback<List<Customize>> callback);

    Customize getFirstBanner();

    ArrayList<Customize> getCustomizesForLocation(int location);

    void markClosed(Customize customize, int location);

    void clearClosedRecords();

    int getPayType2();
}
