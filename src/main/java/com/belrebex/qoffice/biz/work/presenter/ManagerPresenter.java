/*
 * Loads the work configuration from the shared WorkSource, flattens it into ManagerTypeVo entries
 * for ManagerView, and on save rebuilds a WorkVo from the edited entries. toManagerTypes and
 * toWorkVo are the two directions of that conversion. Errors from either request reach the view as
 * a description through ErrorMapper.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.ManagerTypeVo;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkVo;

import java.util.ArrayList;
import java.util.List;

public class ManagerPresenter extends RequestPresenter<ManagerView>{
    private WorkSource workService = WorkLocalRemoteSource.getInstance();

    public ManagerPresenter() {
    }

    /**
     * The data list is always the first entry, followed by one entry for each card with card type
     * 1 and a group. For cards of types 1, 2 and 1, each with a group, the result has 3 entries.
     */
    private List<ManagerTypeVo> toManagerTypes(WorkVo workVo) {
        List<ManagerTypeVo> managerTypeVos = new ArrayList<>();
        managerTypeVos.add(new ManagerTypeVo(workVo.getDatas()));

        if (!CollectionUtils.isEmpty(workVo.getCards())) {
            for (WorkCardVo card : workVo.getCards()) {
                ShortcutGroup group = card.getGroup();
                if (card.getCardType() == 1 && group != null) {
                    managerTypeVos.add(new ManagerTypeVo(group));
                }
            }
        }
        return managerTypeVos;
    }

    /**
     * Type 1 entries set the data list, and a later one overwrites an earlier one. Type 2 entries
     * each become a card wrapping their shortcut group, and entries of other types are dropped. A
     * null or empty list yields a WorkVo with nothing set, and cards stay null when there is no
     * type 2 entry.
     */
    private WorkVo toWorkVo(List<ManagerTypeVo> managerTypeVos) {
        WorkVo workVo = new WorkVo();
        if (!CollectionUtils.isEmpty(managerTypeVos)) {
            for (ManagerTypeVo type : managerTypeVos) {
                if (type.getType() == 1) {
                    workVo.setDatas(type.getWorkDataList());
                } else if (type.getType() == 2 ){
                    if (workVo.getCards() == null) {
                        workVo.setCards(new ArrayList<>());
                    }

                    workVo.getCards().add(new WorkCardVo(type.getShortcutGroup()));
                }
            }
        }
        return workVo;
    }


    public void loadManagerTypes() {
        subscribe(workService.loadWorkVo(), new ResultCallback<WorkVo>() {
            @Override
            public void onSuccess(WorkVo workVo) {
                getView().showManagerTypes(toManagerTypes(workVo));
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    public void saveManagerTypes(List<ManagerTypeVo> managerTypes) {
        WorkVo workVo = toWorkVo(managerTypes);
        subscribe(workService.saveWork(workVo), new ResultCallback() {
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
