/*
 * Receives phone search results with their query; errors arrive through ErrorView's showError.
 */
package com.belrebex.qoffice.biz.umeet;

import com.belrebex.core.ErrorView;
import com.belrebex.router.model.SNSearchItem;

import java.util.List;

public interface PhoneSearchView extends ErrorView {

    void showSearchResult(List<SNSearchItem> result, String searchContent);
}
