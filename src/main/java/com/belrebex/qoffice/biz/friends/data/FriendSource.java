/*
 * Enum of friend sources, each holding a display label read from string resources when the enum
 * class is first initialized, so AppContext must be ready before any constant is used.
 */
package com.belrebex.qoffice.biz.friends.data;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

public  enum FriendSource {
    SOURCE_MOBILE(AppContext.getInstance().getString(R.string.mobile_list)),
    SOURCE_CONTACTS(AppContext.getInstance().getString(com.belrebex.uban.R.string.business_contacts)),
    SOURCE_NET(AppContext.getInstance().getString(R.string.source_net)),
    SOURCE_SCAN(AppContext.getInstance().getString(R.string.source_scan)),
    SOURCE_TRIB(AppContext.getInstance().getString(R.string.source_trib)),
    /**
     * The only constant whose label is not looked up from resources.
     */
    SOURCE_NULL("");

    private String label;

    FriendSource(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
