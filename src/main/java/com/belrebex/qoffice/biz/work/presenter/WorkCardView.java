/*
 * Receives the in-use and remaining cards, the role number for showCardCount, and a callback after
 * a save succeeds.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;

import java.util.List;

public interface WorkCardView extends LoadingView {

    void showCards(List<WorkCardVo> workCards, List<WorkCardVo> sourceCards);

    void showCardCount(int type);

    void onSaveSuccess();

}
