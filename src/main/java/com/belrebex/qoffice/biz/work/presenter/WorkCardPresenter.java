/*
 * Drives the card management screen. loadCards splits the available cards into those already in
 * the cached WorkVo and the rest, loadCardCount asks for the admin role value, and saveCommonTools
 * saves the chosen cards. Errors from loading or saving reach the view as a description through
 * ErrorMapper.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkVo;

import java.util.ArrayList;
import java.util.List;

public class WorkCardPresenter extends RequestPresenter<WorkCardView> {
    private WorkSource workService = WorkLocalRemoteSource.getInstance();

    public WorkCardPresenter() {
    }

    public void loadCards() {
        subscribe(workService.loadWorkCards(), new ResultCallback<List<WorkCardVo>>() {
            @Override
            public void onSuccess(List<WorkCardVo> cardVos) {
                WorkDataHelper.filterCards(cardVos);
                List<WorkCardVo> sourceCards = new ArrayList<>();
                WorkVo work = WorkDataHelper.getWorkVo();
                if (work != null && work.getCards() != null) {
                    // Cached cards that are org custom, ads or invalid are skipped. Each
                    // common-tool card is inserted at index 0, so common tools lead the list in
                    // reverse of their cached order: for cached cards A, tool T1, B, tool T2 the
                    // result is T2, T1, A, B.
                    for (WorkCardVo card : work.getCards()) {
                        if (!card.isOrgCustom() && !card.isAd() && card.isValid()) {
                            if (card.isCommonTool()) {
                                sourceCards.add(0, card);
                            } else {
                                sourceCards.add(card);
                            }
                        }
                    }
                }
                // Loaded cards equal to a cached one are removed, so the first argument holds the
                // cached cards and the second holds only the cards not yet in use.
                cardVos.removeAll(sourceCards);
                getView().showCards(sourceCards, cardVos);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    public void loadCardCount(){
        subscribe(WorkLocalRemoteSource.getInstance().getAdminRole() ,new ResultCallback<Integer>(){
            @Override
            public void onSuccess(Integer integer) {
                getView().showCardCount(integer);
            }

            @Override
            public void onError(Throwable throwable) {
                // If the role request fails, the view gets 3 instead of an error message.
                getView().showCardCount(3);
            }
        });
    }

    /**
     * Common-tool cards are left out, so only the other cards are saved; a null or empty input
     * list saves an empty list.
     */
    public void saveCommonTools(List<WorkCardVo> cards) {
        ArrayList<WorkCardVo> tools = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(cards)) {
            for (WorkCardVo card : cards) {
                if (!card.isCommonTool()) {
                    tools.add(card);
                }
            }
        }
        subscribeCompletable(workService.saveWorkCards(tools), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSaveSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }
}
