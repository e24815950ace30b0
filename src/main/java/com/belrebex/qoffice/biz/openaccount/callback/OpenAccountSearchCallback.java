/*
 * The host activity implements this so the search fragments can start a search and read its
 * keyword and results.
 */
package com.belrebex.qoffice.biz.openaccount.callback;

import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

import java.util.List;

public interface OpenAccountSearchCallback {

    void onSearchClick();

    String getKeyword();

    List<OpenAccountVo> getResults();

}
