/*
 * Runs the team calendar's network calls for teams, team schedules and team remarks as RxJava
 * sources, and mirrors each successful result into local storage. Each operation builds its
 * request inside create, so the call runs on subscription. It checks the connection first, then
 * passes holders or empty collections for the client to fill. Return code 0 means success and
 * other codes become an AceException, apart from the specially handled ones. Teams are cached as
 * one JSON map in preferences under "team_list_MAP", a key that createTeam, loadTeamDetails,
 * getTeamCache and getCachedTeam share. Schedules and remarks go to database stores from
 * DbManager.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.TeamScheduleEntity;
import com.belrebex.core.eventbus.EventGetTeamDetail;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.teamschedule.TeamDataDetail;
import com.belrebex.protocol.teamschedule.TeamRemarkDetail;
import com.belrebex.protocol.teamschedule.TeamScheduleClient;
import com.belrebex.protocol.teamschedule.TeamScheduleInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemarkRepository;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleList;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeamScheduleService extends NetworkHelper
{
    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static TeamScheduleService getInstance;

    private TeamScheduleService()
    {
    }

    public static TeamScheduleService getInstance()
    {
        if (getInstance == null)
        {
            getInstance = new TeamScheduleService();
        }
        return getInstance;
    }

    /**
     * 创建团队
     */
    public Maybe<ArrayList<MemberVo>> createTeam(TeamMemberDetailVo teamMemberDetailVo)
    {
        // Resolves in one of three ways. A list of members the server could not add is the success
        // value, plain completion follows once the new team id is set and cached, and anything
        // else is an error. Unlike the emitter-taking check used elsewhere, this branch emits
        // NetworkConnectionException itself and then returns.
        return Maybe.create(emitter -> {

            if (!isThereInternetConnection())
            {
                emitter.onError(new NetworkConnectionException());
                return;
            }
            long orgId = LoginDataManager.getInstance().getCurrentOrgId();

            // Receives the id the server assigns to the new team.
            LongHolder holder = new LongHolder();

            // The client appends the users it failed to add, so an empty list after the call means
            // none failed.
            ArrayList<TeamScheduleUser> failureUsers = new ArrayList<>();

            int ret = TeamScheduleClient.get().createTeam(WorkbenchMapper.INSTANCE.toTeamDataDetail(teamMemberDetailVo), orgId, AppUrls.caiyunCode, holder, failureUsers);

            // Checked before the return code, so any failed user yields the member list and skips
            // caching even when ret is 0.
            if (failureUsers != null && failureUsers.size() > 0)
            {
                emitter.onSuccess(WorkbenchMapper.INSTANCE.toMemberVos(failureUsers));
            }
            else if (ret == 0)
            {
                // The id has to be set before cacheTeam runs, because the cache map is keyed by
                // getTeamId().
                teamMemberDetailVo.setTeamId(holder.getValue());
                cacheTeam(teamMemberDetailVo);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Maybe<ConflictInfo> addTeamSchedule(TeamScheduleVo scheduleVo, boolean force)
    {
        // Completes when the schedule was created and inserted locally, and emits the filled
        // ConflictInfo as the success value for code 1009. Every other code becomes an error. The
        // force flag is passed to the client unchanged.
        return Maybe.create(emitter -> {
            if (!isThereInternetConnection())
            {
                emitter.onError(new NetworkConnectionException());
            }
            else
            {
                // Holds the id the server assigns to the new schedule.
                LongHolder scheduleId = new LongHolder();

                long orgId = LoginDataManager.getInstance().getCurrentOrgId();

                // The client fills this, and it is only emitted when the result is 1009.
                ConflictInfo conflictInfo = new ConflictInfo();
                int ret = TeamScheduleClient.get().addTeamSchedule(WorkbenchMapper.INSTANCE.toTeamScheduleDetail(scheduleVo), force, orgId, AppUrls.caiyunCode, scheduleId, conflictInfo);

                if (ret == 0)
                {
                    // The id is copied onto the VO before mapping, so the inserted row carries it.
                    scheduleVo.setScheduleId(scheduleId.getValue());
                    TeamScheduleEntity entity = WorkbenchMapper.INSTANCE.scheduleVo2Db(scheduleVo);
                    DbManager.getInstance().getTeamScheduleLocalStore().insertSchedule(entity);
                    emitter.onComplete();
                }
                else
                {
                    // 1009: 日程时间冲突，返回冲突信息
                    if (ret == 1009)
                    {
                        emitter.onSuccess(conflictInfo);
                    }
                    else
                    {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * Completes after updating the local row. When the server rejects the change with a time
     * conflict, the conflict info is emitted as the success value.
     */
    public Maybe<ConflictInfo> updateTeamSchedule(TeamScheduleVo scheduleVo, boolean force)
    {
        return Maybe.create(emitter -> {
            if (!isThereInternetConnection())
            {
                emitter.onError(new NetworkConnectionException());
            }
            else
            {
                ConflictInfo conflictInfo = new ConflictInfo();
                // Describes the current login user to the client, with getUserId() stored as the
                // name and getUid() as the uid. It is sent together with the schedule and the
                // force flag.
                MemberVo memberVo = new MemberVo();
                memberVo.setName(LoginDataManager.getInstance().getUserId());
                memberVo.setUid(LoginDataManager.getInstance().getUid());
                int ret = TeamScheduleClient.get().modTeamSchedule(WorkbenchMapper.INSTANCE.toTeamScheduleUser(memberVo), WorkbenchMapper.INSTANCE.toTeamScheduleDetail(scheduleVo), force, conflictInfo);

                if (ret == 0)
                {
                    TeamScheduleEntity entity = WorkbenchMapper.INSTANCE.scheduleVo2Db(scheduleVo);
                    // Writes with saveSchedule, the same call loadScheduleDetail uses, whereas
                    // addTeamSchedule uses insertSchedule.
                    DbManager.getInstance().getTeamScheduleLocalStore().saveSchedule(entity);
                    emitter.onComplete();
                }
                else if (ret == 1009)
                {
                    emitter.onSuccess(conflictInfo);
                }
                else
                {
                    emitter.onError(new AceException(ret));
                }
            }
        });
    }


    /**
     * 加载团队日程所在团队的详情
     */
    public Completable loadTeamDetails()
    {
        // On success the fetched list replaces the whole team cache. EventGetTeamDetail is then
        // posted before completion, so listeners that read getTeamCache already see the new data.
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            ArrayList<TeamDataDetail> teamDataDetails = new ArrayList<>();

            int ret = TeamScheduleClient.get().getTeamDetails(teamDataDetails);

            if (ret == 0)
            {
                cacheTeams(WorkbenchMapper.INSTANCE.toTeamMemberDetailVos(teamDataDetails));
                EventBus.getDefault().post(new EventGetTeamDetail());
                emitter.onComplete();
            }
            else
            {
                // 1003: 清除缓存的团队列表
                if (ret == 1003)
                {
                    // Removing the key makes getTeamCache return an empty map afterwards.
                    PrefsManager.getInstance().removeSync("team_list_MAP");
                }
                emitter.onError(new AceException(ret));
            }
        });
    }

    /**
     * Each call re-reads and re-parses the preference string. It returns null when the id is not
     * cached.
     */
    public TeamMemberDetailVo getCachedTeam(long teamId)
    {
        Map<Long, TeamMemberDetailVo> teamMap = getTeamCache();
        return teamMap != null ? teamMap.get(teamId) : null;
    }

    /**
     * 返回当前缓存的团队列表
     */
    public Map<Long, TeamMemberDetailVo> getTeamCache()
    {
        // Starts as an empty map, which is what callers get when nothing has been cached.
        Map<Long, TeamMemberDetailVo> teamsMap = new HashMap<>();
        String cacheStr = PrefsManager.getInstance().getString("team_list_MAP");
        if (!TextUtils.isEmpty(cacheStr))
        {
            Gson gson = new Gson();
            // The TypeToken keeps the generic type, so Gson rebuilds Long keys and
            // TeamMemberDetailVo values rather than plain maps.
            teamsMap = gson.fromJson(cacheStr, new TypeToken<Map<Long, TeamMemberDetailVo>>()
            {
            }.getType());
        }
        return teamsMap;
    }

    /**
     * 新添加一个团队后，更新缓存的团队列表
     */
    private void cacheTeam(TeamMemberDetailVo teamMemberDetail)
    {
        // Reads, modifies and writes back the whole JSON map. A team whose id is already present
        // replaces the old entry, and any other team is added.
        Map<Long, TeamMemberDetailVo> teamsMap = getTeamCache();
        teamsMap.put(teamMemberDetail.getTeamId(), teamMemberDetail);
        PrefsManager.getInstance().putString("team_list_MAP", JsonUtils.toJson(teamsMap));
    }

    private void cacheTeams(ArrayList<TeamMemberDetailVo> teamMemberDetails)
    {
        // Builds a new map instead of merging, so teams missing from the list drop out of the
        // cache. A later entry with the same team id replaces an earlier one.
        Map<Long, TeamMemberDetailVo> teamsMap = new HashMap<>();
        if (teamMemberDetails != null && teamMemberDetails.size() > 0)
        {
            for (TeamMemberDetailVo vo : teamMemberDetails)
            {
                teamsMap.put(vo.getTeamId(), vo);
            }
            PrefsManager.getInstance().putString("team_list_MAP", JsonUtils.toJson(teamsMap));
        }
        else
        {
            // A null or empty list clears the key rather than storing an empty map.
            PrefsManager.getInstance().removeSync("team_list_MAP");
        }
    }

    public Observable<TeamScheduleList> loadSchedules(long teamId, long beginTime, long endTime)
    {
        // Emits one TeamScheduleList holding the team's schedules, grouped by the day keys the
        // client returns, and the team's remarks. The local copies are refreshed afterwards.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            TreeMap<Long, ArrayList<WorkBenchDetail>> schedules = new TreeMap<>();
            ArrayList<TeamRemarkDetail> teamRemarks = new ArrayList<>();

            int ret = TeamScheduleClient.get().getSchedules(beginTime, endTime, teamId, schedules, teamRemarks);

            if (ret == 0)
            {
                // Filtered before mapping, so unsupported items reach neither the emitted list nor
                // the database.
                WorkbenchUtils.removeUnsupportedTypes(schedules);

                WorkbenchMapper voMapper = WorkbenchMapper.INSTANCE;
                // Flat list of every mapped item, used only for the database write.
                ArrayList<WorkbenchDetailVo> details = new ArrayList<>();
                TreeMap<Long, ArrayList<WorkbenchDetailVo>> detailVos = new TreeMap<>();
                // The TreeMap keeps the emitted day keys in ascending order.
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : schedules.entrySet())
                {
                    ArrayList<WorkbenchDetailVo> vos = voMapper.aceToVos(entry.getValue());
                    detailVos.put(entry.getKey(), vos);
                    details.addAll(vos);
                }
                List<TeamRemarkVo> remarkVos = voMapper.remarkAcesToVos(teamRemarks);
                TeamScheduleList scheduleList = new TeamScheduleList(detailVos, remarkVos);
                emitter.onNext(scheduleList);
                emitter.onComplete();

                // These writes run after onComplete, so subscribers get the data without waiting
                // for them.
                WorkbenchLocalStore repository2 = DbManager.getInstance().getWorkbenchLocalStore();
                // Deletes from beginTime to the end of endTime's day, then inserts the fresh
                // items, passing flag 1 to both calls. WorkbenchListService passes 0 to the same
                // two calls.
                repository2.deleteWorkbench(beginTime, DateUtils.getDayEnd(endTime), 1);
                repository2.insertAllWithLargeType(voMapper.voToDbs(details), 1);
                TeamRemarkRepository repository = DbManager.getInstance().getTeamRemarkRepository();
                // Remarks are replaced the same way, limited to this teamId and the same range.
                repository.deleteRemarksByOwner(beginTime, DateUtils.getDayEnd(endTime), teamId);
                repository.insertAll(voMapper.remarkVosToEntities(remarkVos));
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Observable<TeamScheduleList> loadSchedulesByUser(long teamId, String userId, long beginTime, long endTime)
    {
        // Same filtering and mapping as loadSchedules, but for one user in the team, and nothing
        // is written to the local store.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            TreeMap<Long, ArrayList<WorkBenchDetail>> schedules = new TreeMap<>();
            ArrayList<TeamRemarkDetail> teamRemarks = new ArrayList<>();

            int ret = TeamScheduleClient.get().getSchedulesByUser(teamId, userId, beginTime, endTime, schedules, teamRemarks);

            if (ret == 0)
            {
                WorkbenchMapper voMapper = WorkbenchMapper.INSTANCE;

                WorkbenchUtils.removeUnsupportedTypes(schedules);

                List<TeamRemarkVo> remarkVos = voMapper.remarkAcesToVos(teamRemarks);

                TreeMap<Long, ArrayList<WorkbenchDetailVo>> detailVos = new TreeMap<>();
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : schedules.entrySet())
                {
                    detailVos.put(entry.getKey(), voMapper.aceToVos(entry.getValue()));
                }
                TeamScheduleList scheduleList = new TeamScheduleList(detailVos, remarkVos);
                emitter.onNext(scheduleList);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Observable<TeamScheduleVo> loadScheduleDetail(long scheduleId)
    {
        // The detail is saved locally before it is emitted. EventWorkbenchRead for this id is
        // posted only after completion.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            TeamScheduleInfo teamScheduleInfo = new TeamScheduleInfo();

            int ret = TeamScheduleClient.get().getScheduleDetail(scheduleId, teamScheduleInfo);

            if (ret == 0)
            {
                TeamScheduleVo scheduleVo = WorkbenchMapper.INSTANCE.scheduleAce2Vo(teamScheduleInfo);
                TeamScheduleEntity entity = WorkbenchMapper.INSTANCE.scheduleVo2Db(scheduleVo);
                DbManager.getInstance().getTeamScheduleLocalStore().saveSchedule(entity);
                emitter.onNext(scheduleVo);
                emitter.onComplete();

                EventBus.getDefault().post(new EventWorkbenchRead(scheduleId));
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Completable deleteTeamSchedule(long teamSchedule)
    {
        // The local row is removed only after the server accepts the delete, so on an error the
        // local copy stays.
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }

            int ret = TeamScheduleClient.get().delTeamSchedule(teamSchedule);

            if (ret == 0)
            {
                DbManager.getInstance().getTeamScheduleLocalStore().deleteSchedule(teamSchedule);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Completable addTeamRemark(TeamRemarkVo remarkVo)
    {
        // Sends the remark with the current org id, then stores it locally under the
        // server-assigned id.
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            LongHolder remarkId = new LongHolder();

            int ret = TeamScheduleClient.get().addTeamRemark(WorkbenchMapper.INSTANCE.remarkVoToAce(remarkVo), LoginDataManager.getInstance().getCurrentOrgId(), AppUrls.caiyunCode, remarkId);

            if (ret == 0)
            {
                // The id is set on the VO first, so the entity mapped from it carries the server's
                // id.
                remarkVo.setRemarkId(remarkId.getValue());
                DbManager.getInstance().getTeamRemarkRepository().insertRemark(WorkbenchMapper.INSTANCE.remarkVoToEntity(remarkVo));
                emitter.onComplete();

            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Completable updateTeamRemark(TeamRemarkVo remarkVo)
    {
        // The local update only follows the server's success, so a failure leaves the stored
        // remark unchanged.
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            int ret = TeamScheduleClient.get().modTeamRemark(WorkbenchMapper.INSTANCE.remarkVoToAce(remarkVo));

            if (ret == 0)
            {
                DbManager.getInstance().getTeamRemarkRepository().updateRemark(WorkbenchMapper.INSTANCE.remarkVoToEntity(remarkVo));
                emitter.onComplete();

            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Completable deleteTeamRemark(long teamId, long remarkId)
    {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            int ret = TeamScheduleClient.get().delTeamRemark(teamId, remarkId);

            if (ret == 0)
            {
                // The local delete takes remarkId first and teamId second, the reverse of the
                // client call's order.
                DbManager.getInstance().getTeamRemarkRepository().deleteRemark(remarkId, teamId);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }
}
