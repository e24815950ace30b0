/*
 * Declares frequent contacts keyed by String uid: several can be added at once but only one
 * removed per call. isFrequent, getSize and getFrequentList answer synchronously, and init and
 * recycle bracket the manager's use.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;

import java.util.List;

public interface IFrequentContactsManager {

    void addFrequentContacts(List<String> frequentContacts, DataCallback<Void> callback);

    void delFrequentContacts(String uid, DataCallback<Void> callback);

    void syncFrequentContacts(boolean isStartup);

    List<FrequentUserVo> getFrequentList();

    boolean isFrequent(String uid);

    int getSize();

    void recycle();

    void init();

}
