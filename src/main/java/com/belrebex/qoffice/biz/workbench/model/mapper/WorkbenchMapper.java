/*
 * Converts workbench and team-schedule data between protocol objects, database entities and view
 * objects, and builds calendar summaries from them. The abstract one-to-one mappings get their
 * bodies from the MapStruct implementation loaded into INSTANCE. The concrete methods wrap those
 * mappings to handle lists, nested member lists and fields stored as strings. Workbench entities
 * pass through dbToMapVos into a TreeMap keyed by the start of each day, and that map feeds
 * convertToWeekData, convertToMonthData and toNoticeList. Roster maps keyed by time feed
 * convertToWeekRoster and convertToMonthRoster, which shorten duty names through getDutyName.
 */
package com.belrebex.qoffice.biz.workbench.model.mapper;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.TeamRemarkEntity;
import com.belrebex.core.db.entity.TeamScheduleEntity;
import com.belrebex.core.db.entity.WorkbenchEntity;
import com.belrebex.core.widget.calendar.WeekRange;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.teamschedule.DepartmentInfo;
import com.belrebex.protocol.teamschedule.DepartmentInfos;
import com.belrebex.protocol.teamschedule.TeamDataDetail;
import com.belrebex.protocol.teamschedule.TeamRemarkDetail;
import com.belrebex.protocol.teamschedule.TeamScheduleDetail;
import com.belrebex.protocol.teamschedule.TeamScheduleInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.MonthData;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchEvent;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.mapstruct.factory.Mappers;

public abstract class WorkbenchMapper {

    /**
     * Shared instance obtained from MapStruct's Mappers.getMapper; callers use it to reach both
     * the abstract mappings and the helper methods below.
     */
    public static WorkbenchMapper INSTANCE = Mappers.getMapper(WorkbenchMapper.class);

    public abstract WorkbenchDetailVo aceToVo(WorkBenchDetail ace);

    public abstract WorkbenchDetailVo scheduleToVo(ContentDetail ace);

    public abstract MemberVo toMemberVo(TeamScheduleUser u);

    public abstract TeamScheduleUser toTeamScheduleUser(UserVo u);

    public abstract TeamScheduleUser toTeamScheduleUser(String title, String id);

    public abstract TeamScheduleDetail toScheduleDetail(TeamScheduleVo vo);

    public abstract TeamScheduleUser toTeamScheduleUser(MemberVo u);

    public abstract TeamRemarkVo remarkAceToVo(TeamRemarkDetail ace);

    public abstract TeamRemarkDetail remarkVoToAce(TeamRemarkVo vo);

    public abstract WorkbenchDetailVo dbToVo(WorkbenchEntity entity);

    public abstract WorkbenchEntity voToDb(WorkbenchDetailVo vo);

    public abstract TeamRemarkVo remarkEntityToVo(TeamRemarkEntity entity);

    public abstract TeamRemarkEntity remarkVoToEntity(TeamRemarkVo vo);

    public abstract MemberVo toMemberVo(UserVo vo);

    /**
     * The public wrappers scheduleAce2Vo, scheduleDb2Vo and scheduleVo2Db call these first. They
     * then overwrite forCreators, leaders and members, so whatever these mappings set for those
     * three lists is replaced.
     */
    protected abstract TeamScheduleVo _scheduleAce2Vo(TeamScheduleInfo tsVo);

    protected abstract TeamScheduleVo _scheduleDb2Vo(TeamScheduleEntity tsVo);

    protected abstract TeamScheduleEntity _scheduleVo2Db(TeamScheduleVo tsVo);

    public TeamScheduleVo scheduleAce2Vo(TeamScheduleInfo tsVo) {
        TeamScheduleVo scheduleVo = _scheduleAce2Vo(tsVo);
        // getDetail() must be non-null here; a null user list inside it becomes an empty list
        // through toMemberVos.
        scheduleVo.setForCreators(toMemberVos(tsVo.getDetail().getForCreators()));
        scheduleVo.setLeaders(toMemberVos(tsVo.getDetail().getLeaders()));
        scheduleVo.setMembers(toMemberVos(tsVo.getDetail().getMembers()));
        return scheduleVo;
    }

    public TeamScheduleVo scheduleDb2Vo(TeamScheduleEntity tsVo) {
        TeamScheduleVo scheduleVo = _scheduleDb2Vo(tsVo);
        // The entity holds each member list as a string. The anonymous TypeToken keeps the
        // List<MemberVo> element type so the text is read back into MemberVo objects, reversing
        // scheduleVo2Db.
        scheduleVo.setForCreators(DensityUtils.fromJson(tsVo.getForCreators(), new TypeToken<List<MemberVo>>() {
        }));
        scheduleVo.setLeaders(DensityUtils.fromJson(tsVo.getLeaders(), new TypeToken<List<MemberVo>>() {
        }));
        scheduleVo.setMembers(DensityUtils.fromJson(tsVo.getMembers(), new TypeToken<List<MemberVo>>() {
        }));
        return scheduleVo;
    }

    public TeamScheduleEntity scheduleVo2Db(TeamScheduleVo tsVo) {
        TeamScheduleEntity u = _scheduleVo2Db(tsVo);
        // The three member lists are flattened to strings with DensityUtils.toJson because the
        // entity keeps them as text; scheduleDb2Vo reads them back.
        u.setForCreators(DensityUtils.toJson(tsVo.getForCreators()));
        u.setLeaders(DensityUtils.toJson(tsVo.getLeaders()));
        u.setMembers(DensityUtils.toJson(tsVo.getMembers()));
        return u;
    }

    public ArrayList<WorkbenchDetailVo> aceToVos(List<WorkBenchDetail> aces) {

        ArrayList<WorkbenchDetailVo> vos = new ArrayList<WorkbenchDetailVo>();
        // A null input yields an empty list rather than null, so callers can iterate the result
        // directly; dbToVos follows the same rule.
        if (aces != null) {
            for (WorkBenchDetail ace : aces) {
                vos.add(aceToVo(ace));
            }
        }
        return vos;
    }

    public List<WorkbenchDetailVo> dbToVos(List<WorkbenchEntity> aces) {

        List<WorkbenchDetailVo> vos = new ArrayList<WorkbenchDetailVo>();
        if (aces != null) {
            for (WorkbenchEntity ace : aces) {
                vos.add(dbToVo(ace));
            }
        }
        return vos;
    }

    /**
     * 设置提醒时间
     *
     * @param vos
     */
    public List<WorkbenchEntity> voToDbs(List<WorkbenchDetailVo> vos) {

        List<WorkbenchEntity> aces = new ArrayList<WorkbenchEntity>();
        if (vos != null) {
            for (WorkbenchDetailVo vo : vos) {
                WorkbenchEntity temp = voToDb(vo);

                // For types 3, 7 and 10 the stored remind time is replaced by the start time.
                // dbToMapVos buckets type 10 by remind time, so after this step a saved type 10
                // entry lands on its start day. For example, an entry starting at 09:00 with a
                // reminder the previous evening is stored with remindTime 09:00.
                if ((temp.getWorkbenchType() == 3) ||
                        (temp.getWorkbenchType() == 7) ||
                        (temp.getWorkbenchType() == 10)) {                         //时间为开始时间

                    temp.setRemindTime(temp.getStartTime());

                }

                aces.add(temp);
            }
        }
        return aces;
    }

    /**
     * aces must not be null. Each entity is converted with dbToVo and appended to the bucket for
     * DateUtils.getDayStart of its chosen time, keeping input order within a day. TreeMap keeps
     * the day keys ascending, which fixes the day order seen by convertToWeekData,
     * convertToMonthData and toNoticeList.
     */
    public TreeMap<Long, ArrayList<WorkbenchDetailVo>> dbToMapVos(List<WorkbenchEntity> aces) {
        TreeMap<Long, ArrayList<WorkbenchDetailVo>> vos = new TreeMap<Long, ArrayList<WorkbenchDetailVo>>();

        for (WorkbenchEntity ace : aces) {
            //提醒分组
            //提醒时间 remind_time
            Long milis = DateUtils.getDayStart((ace.getWorkbenchType() == 3 ||
                    ace.getWorkbenchType() == 7) ? ace.getStartTime() : ace.getRemindTime());

            // Types 3 and 7 are bucketed by start time, and all other types, type 10 included, by
            // remind time; the first entity of a day creates its list.
            if (vos.containsKey(milis)) {
                vos.get(milis).add(dbToVo(ace));
            } else {
                ArrayList<WorkbenchDetailVo> list = new ArrayList<WorkbenchDetailVo>();
                list.add(dbToVo(ace));
                vos.put(milis, list);
            }
        }

        return vos;
    }

    /**
     * Produces one WorkbenchEvent per day key. Each of the three array slots is a period of the
     * day taken from DateUtils.getDayPeriod, which must return 0 to 2. remindWorkCounts counts
     * every item, and workCounts counts only the items that pass their type's cancel check.
     * unReads flags a period that holds such an item with readStatus 0, except for type 999.
     */
    public Map<Integer, WorkbenchEvent> convertToWeekData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailVos, WeekRange week) {

        Map<Integer, WorkbenchEvent> workbenchEvents = new TreeMap<>();

        //获取日程相关数据
        if (workbenchDetailVos != null) {
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : workbenchDetailVos.entrySet()) {
                int[] remindWorkCounts = new int[3];

                int[] workCounts = new int[3];
                boolean[] unReads = new boolean[3];
                String holidayStr = "";
                for (WorkbenchDetailVo vo : entry.getValue()) {
                    //根据时间处理分类
                    long theDay = vo.getStartTime();
                    // Types 3, 7 and 10 are placed by start time and count toward workCounts
                    // unless cancelStatus is 1 or 2.
                    if (vo.getWorkbenchType() == 3 ||
                            vo.getWorkbenchType() == 7 ||
                            vo.getWorkbenchType() == 10) {
                        //日程
                        if (vo.getCancelStatus() != 1 && vo.getCancelStatus() != 2) {//有效日程
                            workCounts[DateUtils.getDayPeriod(theDay)]++;
                            if (vo.getReadStatus() == 0) {
                                unReads[DateUtils.getDayPeriod(theDay)] = true;
                            }
                        }
                        remindWorkCounts[DateUtils.getDayPeriod(theDay)]++;
                    } else if (vo.getWorkbenchType() == 999) {
                        // Type 999 is also placed by start time and counts in both arrays whatever
                        // its cancel or read status.
                        workCounts[DateUtils.getDayPeriod(theDay)]++;
                        remindWorkCounts[DateUtils.getDayPeriod(theDay)]++;
                    } else {
                        // Remaining types are placed by remind time. A type 6 item only sets
                        // holidayStr, and the last one in the bucket wins. Other types drop out of
                        // workCounts only when cancelStatus is 1, so status 2 still counts in this
                        // branch. Type 6 items still add to remindWorkCounts below.
                        if (vo.getWorkbenchType() == 6) {
                            //节日
                            holidayStr = vo.getTitle();
                        } else if (vo.getCancelStatus() != 1) {
                            //其他日程
                            workCounts[DateUtils.getDayPeriod(vo.getRemindTime())]++;
                            if (vo.getReadStatus() == 0) {
                                unReads[DateUtils.getDayPeriod(vo.getRemindTime())] = true;
                            }
                        }
                        remindWorkCounts[DateUtils.getDayPeriod(vo.getRemindTime())]++;
                    }
                }

                Calendar calendar = DateUtils.getCalendar();
                calendar.setTimeInMillis(entry.getKey());
                // The day is matched by day of month alone; for example, a key on the 14th is
                // stored at the position of 14 in week.dates. A date absent from the list gets
                // indexOf's -1 as its key, and later such days overwrite it.
                int dateIdx = week.dates.indexOf(calendar.get(Calendar.DATE));

                WorkbenchEvent workbenchEvent = new WorkbenchEvent(remindWorkCounts, workCounts, unReads, holidayStr);

                workbenchEvents.put(dateIdx, workbenchEvent);

            }
        }
        return workbenchEvents;
    }

    /**
     * rosterInfos must not be null. Entries with a null value are skipped, and each remaining day
     * is keyed the same way as in convertToWeekData, by its day-of-month position in week.dates.
     */
    public Map<Integer, String> convertToWeekRoster(TreeMap<Long, UserRosterInfo> rosterInfos, WeekRange week) {

        Map<Integer, String> rosters = new TreeMap<>();

        for (Map.Entry<Long, UserRosterInfo> entry : rosterInfos.entrySet()) {
            if (entry.getValue() != null) {
                Calendar calendar = DateUtils.getCalendar();
                calendar.setTimeInMillis(entry.getKey());

                rosters.put(week.dates.indexOf(calendar.get(Calendar.DATE)),
                        getDutyName(entry.getValue()));
            }
        }
        return rosters;

    }

    /**
     * Returns at most the first two chars of the duty name; for example, a four-char name yields
     * its first two. A null roster or an empty or null name gives an empty string.
     */
    public String getDutyName(UserRosterInfo userRosterInfo) {

        if (userRosterInfo == null) {
            return "";
        }

        String dutyName = userRosterInfo.getDutyName();
        if (TextUtils.isEmpty(dutyName)) {
            return "";
        }
        if (dutyName.length() <= 2) {
            return dutyName;
        }
        return dutyName.substring(0, 2);

    }


    /**
     * A day of month enters workDates once its bucket has an item that is neither cancelled
     * (status 1 or 2) nor type 6, and the scan of that day stops there. A type 6 item becomes the
     * day's holiday only when it is first in the bucket, because workCounts counts every item
     * already passed. For example, [type 6 "A", cancelled type 3, type 7] gives holiday "A" and
     * adds the date. If the first two are swapped, the date is added but no holiday is recorded.
     */
    public MonthData convertToMonthData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailVos) {

        Set<Integer> workDates = new HashSet<Integer>();
        ArrayMap<Integer, String> holidayMap = new ArrayMap<Integer, String>();
        if (workbenchDetailVos != null) {
            Calendar calendar = DateUtils.getCalendar();
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : workbenchDetailVos.entrySet()) {
                int workCounts = 0;
                for (WorkbenchDetailVo vo : entry.getValue()) {

                    if (workCounts == 0 && vo.getWorkbenchType() == 6) {
                        //节日
                        calendar.setTimeInMillis(entry.getKey());
                        holidayMap.put(calendar.get(Calendar.DATE), vo.getTitle());

                    } else if (1 == vo.getCancelStatus()
                            || 2 == vo.getCancelStatus()
                            || 6 == vo.getWorkbenchType()) {
                        //不处理

                    } else {
                        calendar.setTimeInMillis(entry.getKey());
                        workDates.add(calendar.get(Calendar.DATE));
                        break;
                    }
                    workCounts++;
                }

            }
        }
        return new MonthData(workDates, holidayMap);
    }

    public Map<Integer, String> convertToMonthRoster(TreeMap<Long, UserRosterInfo> rosterInfos) {

        Map<Integer, String> rosters = new TreeMap<>();

        for (Map.Entry<Long, UserRosterInfo> entry : rosterInfos.entrySet()) {
            if (entry.getValue() != null) {
                Calendar calendar = DateUtils.getCalendar();
                calendar.setTimeInMillis(entry.getKey());

                // Month and day are folded into one key as day plus zero-based Calendar month
                // times 100. For example, 5 March gives 5 + 2 × 100 = 205, so days of different
                // months stay distinct and the TreeMap sorts them by month, then day. The year is
                // not part of the key.
                rosters.put(calendar.get(Calendar.DATE) + calendar.get(Calendar.MONTH) * 100,
                        getDutyName(entry.getValue()));
            }
        }
        return rosters;

    }

    public String creatorToJson(CreateUser creatUser) {
        return DensityUtils.toJson(creatUser);
    }

    public ArrayList<MemberVo> userVotoMemberVos(List<UserVo> joinUids) {
        ArrayList<MemberVo> joinUidVos = new ArrayList<MemberVo>();
        // Null or empty input returns a new empty list; otherwise each UserVo is mapped in order
        // through toMemberVo(UserVo).
        if (joinUids != null && joinUids.size() > 0) {
            for (UserVo joinVo : joinUids) {
                joinUidVos.add(toMemberVo(joinVo));
            }
        }
        return joinUidVos;
    }

    public ArrayList<TeamScheduleUser> userVoToTeamScheduleUsers(List<UserVo> joinUids) {
        ArrayList<TeamScheduleUser> joinUidVos = new ArrayList<TeamScheduleUser>();
        if (joinUids != null && joinUids.size() > 0) {
            for (UserVo joinVo : joinUids) {
                joinUidVos.add(toTeamScheduleUser(joinVo));
            }
        }
        return joinUidVos;
    }

    public ArrayList<MemberVo> toMemberVos(List<TeamScheduleUser> users) {
        ArrayList<MemberVo> memberVos = new ArrayList<MemberVo>();
        if (users != null && users.size() > 0) {
            for (TeamScheduleUser userVo : users) {
                memberVos.add(toMemberVo(userVo));
            }
        }
        return memberVos;
    }

    public ArrayList<String> toDepartments(DepartmentInfos departments) {
        ArrayList<String> departmentNames = new ArrayList<String>();
        // A null holder and a null or empty depaInfos list both give an empty result; otherwise
        // names are added in list order.
        if (departments != null && !CollectionUtils.isEmpty(departments.getDepaInfos())) {
            for (DepartmentInfo departmentinfo : departments.getDepaInfos()) {
                departmentNames.add(departmentinfo.getName());
            }
        }

        return departmentNames;
    }

    public ArrayList<UserVo> memberVoToUserVos(List<MemberVo> members) {
        ArrayList<UserVo> userVos = new ArrayList<UserVo>();
        // A null or empty list returns a new empty list. Otherwise each member becomes a UserVo
        // that carries only name and uid, passed through Long.valueOf, with other UserVo fields
        // left as the constructor sets them.
        if (CollectionUtils.isEmpty(members)) {
            return userVos;
        }

        for (MemberVo memberVo : members) {
            UserVo userVo = new UserVo();
            userVo.setName(memberVo.getName());
            userVo.setUid(Long.valueOf(memberVo.getUid()));
            userVos.add(userVo);
        }

        return userVos;
    }

    public ArrayList<TeamScheduleUser> toTeamScheduleUsers(List<MemberVo> members) {
        ArrayList<TeamScheduleUser> memberVos = new ArrayList<TeamScheduleUser>();
        if (members != null && members.size() > 0) {
            for (MemberVo memberVo : members) {
                memberVos.add(toTeamScheduleUser(memberVo));
            }
        }
        return memberVos;
    }

    /**
     * Overload of creatorToJson for a MemberVo; both overloads serialize the whole object with
     * DensityUtils.toJson.
     */
    public String creatorToJson(MemberVo memVo) {
        return DensityUtils.toJson(memVo);
    }

    public String leadersToJson(List<MemberVo> list) {
        return DensityUtils.toJson(list);
    }

    public String joinersTpJson(List<TeamScheduleUser> list) {
        return DensityUtils.toJson(list);
    }

    public MemberVo jsonToMemberVo(String json) {
        return DensityUtils.fromJson(json, MemberVo.class);
    }

    /**
     * The anonymous TypeToken carries the List<MemberVo> element type into DensityUtils.fromJson,
     * as in scheduleDb2Vo.
     */
    public List<MemberVo> jsonToMemberVos(String json) {
        return DensityUtils.fromJson(json, new TypeToken<List<MemberVo>>() {
        });
    }

    /**
     * toScheduleDetail maps the plain fields first. The creator is then built from the flat
     * creatorName and creatorUid, and the three member lists are converted and set explicitly,
     * replacing whatever the mapping put there.
     */
    public TeamScheduleDetail toTeamScheduleDetail(TeamScheduleVo vo) {
        TeamScheduleDetail detail = toScheduleDetail(vo);
        TeamScheduleUser user = new TeamScheduleUser();
        user.setName(vo.getCreatorName());
        user.setUid(vo.getCreatorUid());
        detail.setCreator(user);
        detail.setMembers(toTeamScheduleUsers(vo.getMembers()));
        detail.setLeaders(toTeamScheduleUsers(vo.getLeaders()));
        detail.setForCreators(toTeamScheduleUsers(vo.getForCreators()));
        return detail;
    }

    /**
     * detail must be non-null. Its creator goes through toMemberVo(TeamScheduleUser), member and
     * secretary lists through toMemberVos, and department infos are reduced to their names by
     * toDepartments.
     */
    public TeamMemberDetailVo toTeamMemberDetailVo(TeamDataDetail detail) {
        TeamMemberDetailVo vo = new TeamMemberDetailVo();
        vo.setTeamName(detail.getTeamName());
        vo.setTeamId(detail.getTeamId());
        vo.setCreateTime(detail.getCreateTime());
        vo.setCreator(toMemberVo(detail.getCreator()));
        vo.setMembers(toMemberVos(detail.getMembers()));
        vo.setSecretarys(toMemberVos(detail.getSecretarys()));
        vo.setDepartmentNames(toDepartments(detail.getDepartments()));
        return vo;
    }

    public ArrayList<TeamMemberDetailVo> toTeamMemberDetailVos(List<TeamDataDetail> detailVos) {
        ArrayList<TeamMemberDetailVo> teamMemberDetailVos = new ArrayList<TeamMemberDetailVo>();
        // Null or empty input returns an empty list; each team detail is converted in order with
        // toTeamMemberDetailVo.
        if (detailVos != null && detailVos.size() > 0) {
            for (TeamDataDetail detail : detailVos) {
                teamMemberDetailVos.add(toTeamMemberDetailVo(detail));
            }
        }

        return teamMemberDetailVos;
    }

    /**
     * Builds the protocol object from the view object field by field. The creator goes through
     * toTeamScheduleUser(MemberVo), and the members and secretaries through toTeamScheduleUsers.
     */
    public TeamDataDetail toTeamDataDetail(TeamMemberDetailVo vo) {
        TeamDataDetail detail = new TeamDataDetail();
        detail.setTeamName(vo.getTeamName());
        detail.setTeamId(vo.getTeamId());
        detail.setCreateTime(vo.getCreateTime());
        detail.setCreator(toTeamScheduleUser(vo.getCreator()));
        detail.setMembers(toTeamScheduleUsers(vo.getMembers()));
        detail.setSecretarys(toTeamScheduleUsers(vo.getSecretarys()));
        return detail;
    }

    public List<TeamRemarkVo> remarkAcesToVos(List<TeamRemarkDetail> remarks) {
        List<TeamRemarkVo> vos = new ArrayList<TeamRemarkVo>();
        // Null or empty input returns an empty list; each remark is mapped in order through
        // remarkAceToVo.
        if (!CollectionUtils.isEmpty(remarks)) {
            for (TeamRemarkDetail remark : remarks) {
                vos.add(remarkAceToVo(remark));
            }
        }
        return vos;
    }

    /**
     * Each entity gets its position in the input list as its index, 0 for the first, so the
     * entities record the order the remarks arrived in.
     */
    public List<TeamRemarkEntity> remarkVosToEntities(List<TeamRemarkVo> remarks) {
        List<TeamRemarkEntity> es = new ArrayList<TeamRemarkEntity>();
        if (!CollectionUtils.isEmpty(remarks)) {
            int i = 0;
            for (TeamRemarkVo remark : remarks) {
                TeamRemarkEntity e = remarkVoToEntity(remark);
                e.setIndex(i);
                es.add(e);
                i++;
            }
        }
        return es;
    }

    public List<TeamRemarkVo> remarkEntityToVos(List<TeamRemarkEntity> entities) {
        List<TeamRemarkVo> vos = new ArrayList<TeamRemarkVo>();
        if (!CollectionUtils.isEmpty(entities)) {
            for (TeamRemarkEntity entity : entities) {
                vos.add(remarkEntityToVo(entity));
            }
        }
        return vos;
    }

    /**
     * Builds a flat list of type 1 date headers, each holding the formatted label and the day key,
     * followed by type 2 items. Every insertion goes to the front, so the days, which arrive in
     * ascending key order, come out latest first, and each day's items come out reversed. For
     * example, buckets D1 [a, b] and D2 [c] give [D2 header, c, D1 header, b, a]. A day with an
     * empty or null list still gets its header. LinkedList keeps the repeated front insertions
     * cheap.
     */
    public List<ScheduleListVo> toNoticeList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailVos) {

        List<ScheduleListVo> vos = new LinkedList<>();

        if (CollectionUtils.isEmpty(workbenchDetailVos)) {
            return vos;
        }
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : workbenchDetailVos.entrySet()) {

            List<WorkbenchDetailVo> list = entry.getValue();
            if (!CollectionUtils.isEmpty(list)) {

                for (WorkbenchDetailVo vo : list) {
                    vos.add(0, new ScheduleListVo(2, vo));
                }
            }
            // date label goes in front of the day's items
            vos.add(0, new ScheduleListVo(1, new Pair<>(WorkbenchUtils.formatDateLabel(entry.getKey()), entry.getKey())));
        }

        return vos;
    }
}
