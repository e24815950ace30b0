/*
 * Declares the data operations of the work-home screen: loading the work config, shortcuts,
 * groups, data counts and cards, and saving or changing them. Observable methods deliver data.
 * Completable methods report only completion or error. The card loaders write their results into
 * their BaseCardData argument instead of emitting them.
 */
package com.belrebex.qoffice.biz.work.data;

import com.annimon.stream.Optional;
import com.belrebex.qoffice.biz.work.model.DataCardVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.ShortcutGroup;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardTask;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface  WorkSource {
    /**
     * Finishes a task of the task card: the task id, then its first id, through the task manager.
     */
    Completable updateUserRecord(long orgId, long scheduleId);

    /**
     * Sends the data card to the server. Completion signals that the save call has finished.
     */
    Completable saveDataCard(DataCardVo dataCardVo);

    /**
     * 设置应用可见性
     */
    Completable setShortcutVisibility(Shortcut shortcut);

    /**
     * 设置数据卡可见性
     */
    Completable setDataVisibility(WorkData data);

    /**
     * 加载待发起审批卡片
     */
    Completable loadApproveStartCard(BaseCardData<CardApproveStart> cardApproveStartBaseCard);

    /**
     * 加载待处理审批卡片
     */
    Completable loadApproveHandleCard(BaseCardData<CardApproveHandle> cardApproveHandleBaseCard, int tab);

    /**
     * 加载考勤卡片数据
     */
    Completable loadAttendanceCard(BaseCardData<CardAttendance> card, int type,
            long did, String date, String dName);

    /**
     * 审批处理
     */
    Completable approve(CardApproveHandle.ApproveHandle apply, int type);

    /**
     * WorkLocalRemoteSource sends the key to the server for the current organisation.
     */
    Completable removeByKey(String key);

    /**
     * WorkLocalRemoteSource emits the cached config first and the server config second, so
     * subscribers receive up to two items.
     */
    Observable<Optional<WorkVo>> loadWorkWithCache();

    /**
     * 获取工作台用户应用配置
     */
    Observable<List<Shortcut>> loadShortcuts(int type);

    /**
     * 保存企业工作台配置
     */
    Observable<WorkVo> saveWork(WorkVo work);

    /**
     * 填充数据未读数量
     */
    Observable<List<WorkData>> fillDataNumbers(List<WorkData> list);

    /**
     * Saves the whole list in a single server call.
     */
    Completable saveShortcuts(List<Shortcut> list);

    /**
     * WorkLocalRemoteSource never emits an empty Optional here. A missing server answer yields a
     * blank WorkVo of type 3.
     */
    Observable<Optional<WorkVo>> fetchWork();

    /**
     * WorkLocalRemoteSource counts type 44 from local contacts and every other type through the server.
     */
    Observable<Integer> getCount(int type);

    /**
     * WorkLocalRemoteSource resets the WorkDataHelper version only after a successful save.
     */
    Completable saveWorkCards(List<WorkCardVo> workCardVos);

    Observable<List<WorkData>> loadDataList();

    /**
     * 加载工具应用分组
     */
    Observable<List<ShortcutGroup>> loadShortcutGroups();

    /**
     * 加载组织状态
     */
    Observable<CardOrgStatus> getOrgStatus();

    Observable<List<WorkCardVo>> loadWorkCards();

    /**
     * 加载代办卡片
     */
    Observable<CardTask> loadTaskCard();

    /**
     * Server read only. Unlike loadWorkWithCache, there is no Optional wrapper.
     */
    Observable<WorkVo> loadWorkVo();
}
