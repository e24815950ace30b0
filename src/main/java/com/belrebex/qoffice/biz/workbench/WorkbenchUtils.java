/*
 * Static helpers for the workbench schedule views. They build display text (type names, joiner
 * summaries, time and date labels), filter schedule lists and mark time conflicts, normalize
 * time-period codes, and wrap a weather-forecast search in an Observable. For lists,
 * applyVisibility and filterAndSortLists pass shallow copies to sortLists. sortLists uses
 * removeHidden and shouldHide to drop entries, then runs markConflictPair on every remaining pair.
 * Team and joiner data come from JSON strings parsed through DensityUtils.fromJson on each call.
 * Team membership is read from ManagerRegistry's team schedule repository or TeamScheduleService's
 * cache, and the current user from UserSession or LoginDataManager.
 */
package com.belrebex.qoffice.biz.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.UserSession;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.meetinvite.TeamScheduleService;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.ScheduleOrder;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stateless holder of static helpers. Its only static state is the visibleTypes set, which is
 * filled once when the class loads.
 */
public class WorkbenchUtils {
    /**
     * Type codes kept by removeUnsupportedTypes; an entry whose type is absent from this set, such
     * as 9, is removed from the day lists.
     */
    private static Set<Integer> visibleTypes = new HashSet<Integer>() {{
        add(1);
        add(2);
        add(3);
        add(4);
        add(5);
        add(6);
        add(7);
        add(8);
        add(10);
        add(999);
    }};

    /**
     * Maps a workbench type code to its label; 999 and 10 share "日程", 5 and 1 share "提醒", and any
     * other code, including 6, yields an empty string.
     */
    public static String getTypeName(int type) {
        String typeName = "";
        if (type == 3) {
            typeName = "会议";
        } else if (type == 4) {
            typeName = "任务";
        } else if (type == 999) {
            typeName = "日程";
        } else if (type == 10) {
            typeName = "日程";
        } else if (type == 2) {
            typeName = "通知";
        } else if (type == 5 || type == 1) {
            typeName = "提醒";
        } else if (type == 7) {
            typeName = "团队";
        } else if (type == 8) {
            typeName = "电话会议";
        }
        return typeName;
    }

    /**
     * 返回备注上信息栏展示文案
     */
    public static String getRemarkJoinerText(TeamRemarkVo teamScheduleRemark) {
        // Prefers "全体" when isAllLeadersIn holds; otherwise it summarizes the leader names, which
        // yields an empty string if getLeaders() is null.
        return isAllLeadersIn(teamScheduleRemark) ? "全体" : getLeaderNamesSummary(teamScheduleRemark.getLeaders());
    }

    /**
     * 返回日程上信息栏展示文案
     */
    public static String getJoinerText(WorkbenchDetailVo workbenchDetailVo) {
        // Only type 7 (labelled "团队" by getTypeName) gets a joiner summary; every other type shows
        // its type name.
        if (workbenchDetailVo.getWorkbenchType() == 7) {
            // The joiner JSON is parsed here and again inside isAllJoined, so each call decodes it
            // up to twice.
            return isAllJoined(workbenchDetailVo) ? "全体" : getJoinerNamesSummary(DensityUtils.fromJson(workbenchDetailVo.getTeamJoiners(), new TypeToken<List<CreateUser>>() {}));
        } else {
            return getTypeName(workbenchDetailVo.getWorkbenchType());
        }
    }

    /**
     * 判断日程是否是全体参与人
     */
    public static boolean isAllJoined(WorkbenchDetailVo workbenchDetailVo) {
        // An explicit all-in flag short-circuits the membership comparison.
        if (workbenchDetailVo.isAllIn()) {
            return true;
        } else {
            List<CreateUser> joinerList = DensityUtils.fromJson(workbenchDetailVo.getTeamJoiners(), new TypeToken<List<CreateUser>>() {});
            // Unparseable or absent joiner JSON counts as not all joined.
            if (joinerList == null) {
                return false;
            }

            TeamMemberDetailVo currentTeam = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();

            // With no current team the member list stays empty. Any parsed joiner list then passes
            // the size check, and matchedCount 0 equals size 0, so the method returns true.
            List<MemberVo> allMembers = new ArrayList<>();
            if (currentTeam != null) {
                allMembers = currentTeam.getMembers();
            }

            // Fewer joiners than team members can never cover the whole team.
            if (joinerList.size() < allMembers.size()) {
                return false;
            } else {
                // 检查所有参与人是否都在当前团队中
                // 注意这里，如果参与人有离职的，那么即使参与人数与团队总数目相当，也会返回false的
                int matchedCount = 0;
                // For each team member, every joiner is scanned. If joiners are [A, B, C] and
                // members are [A, B], matchedCount reaches 2 and the method returns true. If
                // members were [A, D], D has no match, the loop breaks with count 1, and the
                // result is false.
                for (MemberVo member : allMembers) {
                    String memberUid = member.getUid();

                    boolean hasMatched = false;
                    for (CreateUser joiner : joinerList) {
                        // Calls equals on the joiner's uid, so every parsed joiner must carry a
                        // non-null uid.
                        if (joiner.getUid().equals(memberUid)) {
                            hasMatched = true;
                            ++matchedCount;
                        }
                    }

                    // 中断一次匹配尝试，意味着肯定不是全体参与
                    if (!hasMatched) {
                        break;
                    }
                }

                return matchedCount == allMembers.size();
            }
        }
    }

    /**
     * Unlike isAllJoined, this checks that every leader is a team member, relying on
     * MemberVo.equals through contains(). A null getLeaders() reaching the size check would throw.
     */
    public static boolean isAllLeadersIn(TeamRemarkVo teamScheduleRemark) {
        if (teamScheduleRemark.isAllIn()) {
            return true;
        }

        List<MemberVo> leaders = teamScheduleRemark.getLeaders();

        TeamMemberDetailVo currentTeam = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();
        List<MemberVo> allMembers = new ArrayList<>();
        if (currentTeam != null) {
            allMembers = currentTeam.getMembers();
        }
        // A team of 3 with 2 leaders returns false here; with an empty or missing team, any leader
        // list of size 0 or more moves on to the membership check.
        if (leaders.size() < allMembers.size()) {
            return false;
        } else {
            // 检查所有参与人是否都在当前团队中
            // 注意这里，如果参与人有离职的，那么即使参与人数与团队总数目相当，也会返回false的
            for (MemberVo leader : leaders) {
                // With a missing team, allMembers is empty. A non-empty leader list then fails
                // here, while an empty one falls through to true.
                if (allMembers.contains(leader)) {
                    continue;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Builds the sort key for a team schedule. Order 0 is used when everyone is in; otherwise it
     * takes the member orders of the first two joiners, with 9999 standing for an absent or
     * unknown joiner.
     */
    public static ScheduleOrder getScheduleOrder(WorkbenchDetailVo workbenchDetail, List<MemberVo> memberList) {
        if (isAllJoined(workbenchDetail)) {
            return new ScheduleOrder(0);
        }

        List<CreateUser> joinerList = DensityUtils.fromJson(workbenchDetail.getTeamJoiners(), new TypeToken<List<CreateUser>>() {});

        int firstMemberOrder = 9999;
        int secondMemberOrder = 9999;

        // If either list is null, both orders stay 9999. A single joiner sets only the first
        // order.
        if (joinerList != null && memberList != null) {
            if (joinerList.size() > 0) {
                firstMemberOrder = getMemberOrder(memberList, joinerList.get(0).getUid());
            }

            if (joinerList.size() > 1) {
                secondMemberOrder = getMemberOrder(memberList, joinerList.get(1).getUid());

            }
        }

        return new ScheduleOrder(firstMemberOrder, secondMemberOrder);
    }

    /**
     * Linear search by uid. It returns the first matching member's order, or 9999 when no member
     * has that uid.
     */
    private static int getMemberOrder(List<MemberVo> memberList, String uid) {
        for (MemberVo member : memberList) {
            if (member.getUid().equals(uid)) {
                return member.getOrder();
            }
        }

        return 9999;
    }

    /**
     * 一到两人时拼接姓名简称，多于两人时返回首人简称加省略号
     */
    private static String getJoinerNamesSummary(List<CreateUser> joinerList) {
        // An empty list falls through every size branch and returns this empty string.
        String summary = "";

        if (joinerList == null) {
            return summary;
        }

        if (joinerList.size() == 1) {
            return getShortName(joinerList.get(0).getName());
        } else if (joinerList.size() == 2) {
            // Two joiners are joined with "、" placed only after the first name, so the result has
            // no trailing separator.
            for (int i = 0; i < 2; ++i) {
                summary += getShortName(joinerList.get(i).getName());

                if (i == 0) {
                    summary += "、";
                }
            }
        } else if (joinerList.size() > 2) {
            // With three or more joiners only the first is named, followed by "...", so the result
            // doesn't reveal the count.
            summary = getShortName(joinerList.get(0).getName()) + "...";
        }

        return summary;
    }

    /**
     * 一到两人时拼接姓名简称，多于两人时返回首人简称加省略号
     */
    private static String getLeaderNamesSummary(List<MemberVo> leaders) {
        // Same shape as getJoinerNamesSummary, applied to MemberVo leaders; an empty list returns
        // "".
        String summary = "";

        if (leaders == null) {
            return summary;
        }

        if (leaders.size() == 1) {
            return getShortName(leaders.get(0).getName());
        } else if (leaders.size() == 2) {
            for (int i = 0; i < 2; ++i) {
                summary += getShortName(leaders.get(i).getName());

                if (i == 0) {
                    summary += "、";
                }
            }
        } else if (leaders.size() > 2) {
            summary = getShortName(leaders.get(0).getName()) + "...";
        }

        return summary;
    }

    /**
     * 返回姓名的后两个字；如果姓名只有两个字，不做处理
     */
    public static String getShortName(String name) {
        // Null is rejected with an exception rather than returned, so callers must pass names that
        // have been parsed.
        if (name == null) {
            throw new InvalidParameterException("name must not null");
        }

        int nameLength = name.length();
        // Names of length 0, 1 or 2 are returned unchanged.
        if (nameLength <= 2) {
            return name;
        }

        // Keeps the final two characters. A 4-character name yields the substring from index 2 to
        // 4.
        return name.substring(nameLength - 2, nameLength);
    }

    /**
     * 移除日程数组中不支持的类型
     */
    public static void removeUnsupportedTypes(TreeMap<Long, ArrayList<WorkBenchDetail>> workDetails) {
        // Edits the map's lists in place; nothing is copied. Every element's getContentDetail()
        // must be non-null.
        for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : workDetails.entrySet()) {
            ArrayList<WorkBenchDetail> workBenchList = entry.getValue();
            if (workBenchList != null) {
                for (int i = 0; i < workBenchList.size(); ++i) {
                    WorkBenchDetail detail = workBenchList.get(i);
                    int type = detail.getContentDetail().getWorkBentchType();
                    if (!visibleTypes.contains(type)) {
                        // After a removal the following element shifts into index i. Decrementing
                        // i makes the loop check that element next instead of skipping it.
                        workBenchList.remove(i);
                        --i;
                    }
                }
            }
        }
    }

    /**
     * 判断当前用户是否为团队日程的参与人
     */
    public static boolean isCurrentUserJoiner(WorkbenchDetailVo workbenchDetailVo) {
        // Parses joiners as TeamScheduleUser, not CreateUser as getJoinerText does. It matches
        // against UserSession's user id and returns false when the JSON is absent.
        List<TeamScheduleUser> joinerList = DensityUtils.fromJson(workbenchDetailVo.getTeamJoiners(), new TypeToken<List<TeamScheduleUser>>() {
        });

        if (joinerList != null) {
            for (TeamScheduleUser joiner : joinerList) {
                if (joiner.getUid().equals(UserSession.getInstance().getUserId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 按可见范围过滤日程副本并标记时间冲突
     */
    public static void applyVisibility(ArrayList<ArrayList<WorkbenchDetailVo>> workbenchDetailListList, int visibleCondition, TeamMemberDetailVo currentTeam, String selectedMemberId) {
        // Condition 1 filters in mode 0 for the current user. The copies are shallow, so removals
        // stay in the copies while the conflict flags set by markConflictPair land on the shared
        // WorkbenchDetailVo objects.
        if (visibleCondition == 1) {
            sortLists(copyLists(workbenchDetailListList), UserSession.getInstance().getUserId(), 0);
        } else {
            // Team-based conditions need a team and a user who belongs to it as member or
            // secretary. Otherwise no flags are set at all.
            if (currentTeam == null) {
                return;
            }

            int role = getCurrentUserRole(currentTeam);
            if (role == 0) {
                return;
            }

            // Condition 2: a member sees by their own uid. A secretary gets one pass per team
            // member, each on fresh copies, so an entry can be flagged by any member's filtered
            // view.
            if (visibleCondition == 2) {
                if (role == 1) {
                    sortLists(copyLists(workbenchDetailListList), UserSession.getInstance().getUserId(), 1);
                } else {
                    for (MemberVo memberVo : currentTeam.getMembers()) {
                        sortLists(copyLists(workbenchDetailListList), memberVo.getUid(), 1);
                    }
                }
            } else if (visibleCondition == 3) {
                if (role == 1) {
                    sortLists(copyLists(workbenchDetailListList), UserSession.getInstance().getUserId(), 1);
                } else {
                    sortLists(copyLists(workbenchDetailListList), selectedMemberId, 1);
                }
            }
        }
    }

    /**
     * 复制每个子列表，移除日程时不影响原列表
     */
    private static ArrayList<List<WorkbenchDetailVo>> copyLists(ArrayList<ArrayList<WorkbenchDetailVo>> workbenchDetailListList) {
        // The outer list is new and each inner list is cloned, but the elements are the same
        // objects as in the source lists.
        ArrayList<List<WorkbenchDetailVo>> outLists = new ArrayList<>();

        for (ArrayList<WorkbenchDetailVo> workbenchDetails : workbenchDetailListList) {
            // The cast is needed because ArrayList.clone() returns Object.
            outLists.add((ArrayList<WorkbenchDetailVo>) workbenchDetails.clone());
        }

        return outLists;
    }

    /**
     * 移除不应显示的日程，并标记每个列表内日程之间的时间冲突
     */
    public static void sortLists(List<List<WorkbenchDetailVo>> workbenchDetailListList, String tagUid, int sortMode) {
        // Hidden entries are removed first, so only entries that stay visible are compared for
        // conflicts.
        removeHidden(workbenchDetailListList, tagUid, sortMode);

        for (List<WorkbenchDetailVo> workbenchDetailList : workbenchDetailListList) {
            // An empty or single-entry list skips the loops because size - 1 is 0 or less. A null
            // inner list is skipped by removeHidden, but calling size() on it here would throw.
            int size = workbenchDetailList.size();

            // 判断是否有时间冲突
            for (int i = 0; i < size - 1; ++i) {
                for (int j = i; j < size - 1; ++j) {
                    WorkbenchDetailVo one = workbenchDetailList.get(i);
                    WorkbenchDetailVo other = workbenchDetailList.get(j + 1);
                    markConflictPair(one, other);
                }
            }
        }
    }

    /**
     * 复制各天的日程列表，移除不应显示的日程并标记时间冲突
     */
    public static void filterAndSortLists(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailVos) {
        // The map's value lists are cloned, so the caller's lists keep every entry, while conflict
        // flags still reach the shared objects.
        String selectedMemberId = LoginDataManager.getInstance().getUid();

        List<List<WorkbenchDetailVo>> copy = new ArrayList<>();
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : workbenchDetailVos.entrySet()) {
            // A null value in the map would throw on clone().
            copy.add((ArrayList<WorkbenchDetailVo>) entry.getValue().clone());
        }

        sortLists(copy, selectedMemberId, 0);
    }

    /**
     * 判断两个日程是否有时间冲突，并为其标记
     */
    public static void markConflictPair(WorkbenchDetailVo one, WorkbenchDetailVo other) {
        // Types 7, 3 and 10 are treated as ranges from start to end time. Every other type is
        // treated as a single point at its remind time, with end set to -1 as the marker.
        long startTimeOfLeftSchedule;
        long endTimeOfLeftSchedule;

        if (one.getWorkbenchType() == 7 ||
                one.getWorkbenchType() == 3 ||
                one.getWorkbenchType() == 10) {
            startTimeOfLeftSchedule = one.getStartTime();
            endTimeOfLeftSchedule = one.getEndTime();
        } else {
            startTimeOfLeftSchedule = one.getRemindTime();
            endTimeOfLeftSchedule = -1;
        }

        long startTimeOfRightSchedule;
        long endTimeOfRightSchedule;

        if (other.getWorkbenchType() == 7 ||
                other.getWorkbenchType() == 3 ||
                other.getWorkbenchType() == 10) {
            startTimeOfRightSchedule = other.getStartTime();
            endTimeOfRightSchedule = other.getEndTime();
        } else {
            startTimeOfRightSchedule = other.getRemindTime();
            endTimeOfRightSchedule = -1;
        }

        // 两者都只有时间点
        if (endTimeOfLeftSchedule == -1 && endTimeOfRightSchedule == -1) {
            if (startTimeOfLeftSchedule == startTimeOfRightSchedule) {
                one.setConflictStates(1);
                other.setConflictStates(1);
            }
        }
        // 左边是时间点，右边是时间段
        else if (endTimeOfLeftSchedule == -1) {
            // A point conflicts with a range when it falls inside start ≤ t < end. A point at
            // 10:00 against a 9:00–10:00 range does not conflict.
            if (startTimeOfLeftSchedule >= startTimeOfRightSchedule && startTimeOfLeftSchedule < endTimeOfRightSchedule) {
                one.setConflictStates(1);
                other.setConflictStates(1);
            }
        }
        // 左边是时间段，右边是时间点
        else if (endTimeOfRightSchedule == -1) {
            if (startTimeOfRightSchedule >= startTimeOfLeftSchedule && startTimeOfRightSchedule < endTimeOfLeftSchedule) {
                one.setConflictStates(1);
                other.setConflictStates(1);
            }
        } else {
            // Ranges that only touch, such as 9–10 and 10–11, are treated as free. Any real
            // overlap flags both entries. Flags are only ever set to 1 here, never cleared.
            if (endTimeOfLeftSchedule <= startTimeOfRightSchedule || endTimeOfRightSchedule <= startTimeOfLeftSchedule) {
                return;
            } else {
                one.setConflictStates(1);
                other.setConflictStates(1);
            }
        }
    }

    /**
     * Removes the entries shouldHide rejects from each inner list in place, skipping null lists.
     * The decrement after a removal keeps the loop from skipping the shifted element.
     */
    public static void removeHidden(List<List<WorkbenchDetailVo>> workbenchDetailListList, String tagUid, int sortMode) {
        for (List<WorkbenchDetailVo> workbenchDetailList : workbenchDetailListList) {
            if (workbenchDetailList == null) {
                continue;
            }

            for (int i = 0; i < workbenchDetailList.size(); ++i) {
                WorkbenchDetailVo workbenchDetail = workbenchDetailList.get(i);
                if (shouldHide(workbenchDetail, sortMode, tagUid)) {
                    workbenchDetailList.remove(i);
                    --i;
                }
            }
        }
    }

    /**
     * 判断日程是否不应显示
     * sortMode为0时隐藏已取消或创建人未参与的日程，否则隐藏传入的UID不在参与人里的团队日程
     */
    public static boolean shouldHide(WorkbenchDetailVo detail, int sortMode, String selectedMemberId) {
        // Type 6 is hidden in every mode, before the mode is looked at.
        if (detail.getWorkbenchType() == 6) {
            return true;
        }

        // In mode 0 the uid argument is not consulted; isHiddenByCancel reads the current user
        // from UserSession. Any nonzero mode hides everything that is not a type-7 entry listing
        // the uid as a joiner.
        if (sortMode == 0) {
            return isHiddenByCancel(detail);
        } else {
            return isNotJoiner(detail, selectedMemberId);
        }
    }

    private static boolean isHiddenByCancel(WorkbenchDetailVo detail) {
        // Type 4 (labelled "任务" by getTypeName) is always hidden in mode 0, as are entries whose
        // cancel status is 1 or 2.
        if (detail.getWorkbenchType() == 4) {
            return true;
        } else if (detail.getCancelStatus() == 2) {
            return true;
        } else if (detail.getCancelStatus() == 1) {
            return true;
        } else {
            return isCreatorOnly(detail, UserSession.getInstance().getUserId());
        }
    }

    /**
     * Hides a type-7 entry that the given user created but did not join. Entries with unparseable
     * creator JSON are kept.
     */
    private static boolean isCreatorOnly(WorkbenchDetailVo detail, String uid) {
        if (detail.getWorkbenchType() == 7) {
            CreateUser fromUser = DensityUtils.fromJson(detail.getFromUser(), CreateUser.class);
            if (fromUser != null && fromUser.getUid().equals(uid) && !detail.isCreatorJoiner()) {
                return true;
            }
        }

        return false;
    }

    private static boolean isNotJoiner(WorkbenchDetailVo detail, String uid) {
        // Entries that are not type 7, and type-7 entries with missing joiner JSON, fall through
        // to true and are hidden.
        if (detail.getWorkbenchType() == 7) {
            List<TeamScheduleUser> joiners = DensityUtils.fromJson(detail.getTeamJoiners(), new TypeToken<List<TeamScheduleUser>>() {
            });
            if (joiners != null) {
                for (TeamScheduleUser joiner : joiners) {
                    if (joiner.getUid().equals(uid)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 返回当前用户在团队中的角色：1 成员，2 秘书，0 不在团队中
     */
    public static int getCurrentUserRole(TeamMemberDetailVo team) {
        // Members are checked before secretaries, so a user listed in both lists gets role 1.
        // getMembers() and getSecretarys() must both be non-null when they are reached.
        String userId = UserSession.getInstance().getUserId();
        for (MemberVo memberVo: team.getMembers()) {
            if (memberVo.getUid().equals(userId)) {
                return 1;
            }
        }

        for (MemberVo memberVo : team.getSecretarys()) {
            if (memberVo.getUid().equals(userId)) {
                return 2;
            }
        }

        return 0;
    }

    public static boolean isCurrentUserSecretary(TeamScheduleVo teamScheduleVo) {
        // Reads the team from TeamScheduleService's cache, not from the repository used elsewhere.
        // An uncached team yields false.
        TeamMemberDetailVo team = TeamScheduleService.getInstance().getCachedTeam(teamScheduleVo.getTeamId());
        if (team != null) {
            if (CollectionUtils.isEmpty(team.getSecretarys())) {
                return false;
            }

            // The probe carries only a uid, so contains() can find a secretary only if
            // MemberVo.equals matches on uid.
            MemberVo query = new MemberVo();
            query.setUid(LoginDataManager.getInstance().getUid());
            return team.getSecretarys().contains(query);
        }

        return false;
    }

    /**
     * 返回一天24小时内的时间段的分类
     */
    public static String getDayPeriodLabel(long startTime, long endTime) {
        // Only whole hours are inspected. Start hour 0 with end hour 12 gives "上午", start 12 gives
        // "下午", start 18 gives "晚上", and anything else, including start 0 with another end hour,
        // gives "全天".
        Calendar cal = DateUtils.getCalendar();
        cal.setTimeInMillis(startTime);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour == 0) {
            cal.setTimeInMillis(endTime);
            if (cal.get(Calendar.HOUR_OF_DAY) == 12) {
                return "上午";
            } else {
                return "全天";
            }
        } else if (hour == 12) {
            return "下午";
        } else if (hour == 18) {
            return "晚上";
        } else {
            return "全天";
        }
    }

    /**
     * 改变日程的时间类型
     */
    public static void normalizeTimeTypes(ArrayList<WorkbenchDetailVo> workbenchDetails) {
        for (WorkbenchDetailVo workbenchDetail : workbenchDetails) {
            // Code 1 is rewritten by adjustTimeType, which also changes the end time. Codes 2 and
            // 3 are re-derived from their hours, and other codes are left alone.
            if (workbenchDetail.getTimeType() == 1) {
                adjustTimeType(workbenchDetail);
            } else if (workbenchDetail.getTimeType() == 2 ||
                    workbenchDetail.getTimeType() == 3) {
                int trueTimeType = resolveTimeType(workbenchDetail.getStartTime(),
                        workbenchDetail.getEndTime(), workbenchDetail.getTimeType());
                workbenchDetail.setTimeType(trueTimeType);
            }
        }
    }

    /**
     * 是上午、下午、晚上返回新修改的时间点，全天返回开始时间
     */
    public static long adjustTimeType(WorkbenchDetailVo workbenchDetailVo) {
        // Returns a timestamp and may rewrite both the type and the end time. For start codes
        // other than 0, 12 and 18 the type stays unchanged.
        long startTime = workbenchDetailVo.getStartTime();
        long endTime = workbenchDetailVo.getEndTime();

        Calendar cal = DateUtils.getCalendar();
        cal.setTimeInMillis(startTime);
        int startHour = cal.get(Calendar.HOUR_OF_DAY);

        cal.setTimeInMillis(endTime);
        int endHour = cal.get(Calendar.HOUR_OF_DAY);

        // A 00:00–12:00 entry becomes code 2 with its end pulled back one second to 11:59:59. Any
        // other end hour after a midnight start becomes code 5, with the times kept.
        if (startHour == 0) {
            if (endHour == 12) {
                cal.add(Calendar.SECOND, -1);
                workbenchDetailVo.setTimeType(2);
                workbenchDetailVo.setEndTime(cal.getTimeInMillis());
                return workbenchDetailVo.getEndTime();
            } else {
                workbenchDetailVo.setTimeType(5);
                return startTime;
            }
        } else if (startHour == 12) {
            // A start at hour 12 becomes code 3. The calendar still holds the end time, so the
            // stored end moves back one second, for example from 18:00:00 to 17:59:59.
            cal.add(Calendar.SECOND, -1);
            workbenchDetailVo.setTimeType(3);
            workbenchDetailVo.setEndTime(cal.getTimeInMillis());
            return workbenchDetailVo.getEndTime();
        } else if (startHour == 18) {
            // A start at hour 18 becomes code 4. The returned value is the end time plus 59
            // seconds, but unlike the other branches that value is not stored as the end time.
            cal.add(Calendar.SECOND, 59);
            workbenchDetailVo.setTimeType(4);
            return cal.getTimeInMillis();
        }

        return startTime;
    }

    /**
     * 返回时间段类型的显示文案
     */
    public static String getTimeTypeLabel(long startTime, long endTime, int timeType) {
        // Code 1 is labelled from the raw hours through getDayPeriodLabel. Codes 2 to 4 map
        // directly to the three period labels, and 5 or any unknown code yields "全天".
        if (timeType == 1) {
            return getDayPeriodLabel(startTime, endTime);
        } else if (timeType == 5) {
            return "全天";
        } else if (timeType == 2) {
            return "上午";
        } else if (timeType == 3) {
            return "下午";
        } else if (timeType == 4) {
            return "晚上";
        } else {
            return "全天";
        }
    }

    /**
     * 是上午或下午时，根据时间点判断返回"全天"、上午、"下午"
     */
    public static int resolveTimeType(long startTime, long endTime, int timeType) {
        // Only codes 2 and 3 are recomputed; other codes are returned as given.
        if (timeType == 2 ||
                timeType == 3) {
            Calendar cal = DateUtils.getCalendar();
            cal.setTimeInMillis(startTime);
            int beginHour = cal.get(Calendar.HOUR_OF_DAY);
            cal.setTimeInMillis(endTime);
            int endHour = cal.get(Calendar.HOUR_OF_DAY);

            // Any start hour except 0 or 8 gives code 3. From 0 or 8, an end hour of 11 gives code
            // 2, as with 08:00–11:59, and any other end hour gives code 5.
            if (beginHour != 0 && beginHour != 8) {
                return 3;
            } else {
                if (endHour != 11) {
                    return 5;
                } else {
                    return 2;
                }
            }
        } else {
            return timeType;
        }
    }

    /**
     * 两个日历同一天时返回-1；
     * 否则把开始日历设为对应时段的整点（0：9点，1：14点，其他：18点）并返回其时间戳
     */
    public static long getBoundaryTime(Calendar startCal, Calendar endCal, int boundary) {
        // Only DAY_OF_MONTH is compared; month and year are not.
        if (startCal.get(Calendar.DAY_OF_MONTH) == endCal.get(Calendar.DAY_OF_MONTH)) {
            return -1;
        }

        // Boundary 0 maps to hour 9, 1 to hour 14, and any other value to hour 18.
        int targetHour = boundary == 0 ? 9 : (boundary == 1 ? 14 : 18);

        // Mutates the caller's startCal. Seconds and milliseconds keep their previous values.
        startCal.set(Calendar.HOUR_OF_DAY, targetHour);
        startCal.set(Calendar.MINUTE, 0);

        return startCal.getTimeInMillis();
    }

    public static TeamMemberDetailVo getFirstTeam() {
        // Copies the values in the map's iteration order and takes the first; an empty map gives
        // null.
        Map<Long, TeamMemberDetailVo> teamMap = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberMap();
        ArrayList<TeamMemberDetailVo> allTeams = new ArrayList<>(teamMap.values());
        if (allTeams.isEmpty()) {
            return null;
        }

        return allTeams.get(0);
    }

    public static TeamMemberDetailVo getTeamById(long teamId) {
        Map<Long, TeamMemberDetailVo> teamMap = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberMap();

        // Returns null for an unknown id, following Map.get.
        return teamMap.get(teamId);
    }

    public static long getNoonTime(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Yields 12:00:00.002 on the same day as the given time.
        calendar.set(Calendar.MILLISECOND, 2);

        return calendar.getTimeInMillis();
    }

    /**
     * 判断日程是否由当前用户创建
     */
    public static boolean isFromCurrentUser(WorkbenchDetailVo workbenchDetail) {
        // Unparseable creator JSON counts as not created by the current user.
        CreateUser fromUser = DensityUtils.fromJson(workbenchDetail.getFromUser(), CreateUser.class);
        if (fromUser == null) {
            return false;
        } else {
            return UserSession.getInstance().getUserId().equals(fromUser.getUid());
        }
    }

    public static long getSortTime(WorkbenchDetailVo workbench) {
        // Types 3, 999 and 10 sort by start time; other non-team types sort by remind time.
        if (workbench.getWorkbenchType() == 3 ||
                workbench.getWorkbenchType() == 999 ||
                workbench.getWorkbenchType() == 10) {
            return workbench.getStartTime();
        } else if (workbench.getWorkbenchType() == 7) {
            // For type 7, code 0 uses the start time and code 5 uses 0, so the entry sorts first.
            // Any other code uses start + 1, so it sorts just after an item with the same start.
            if (workbench.getTimeType() == 0) {
                return workbench.getStartTime();
            } else if (workbench.getTimeType() == 5) {
                return 0;
            }

            return workbench.getStartTime() + 1;
        } else {
            return workbench.getRemindTime();
        }
    }

    /**
     * 设置开始、结束时间的展示文案
     */
    public static void bindTimeText(TextView startTimeText, TextView endTimeText, WorkbenchDetailVo workbench) {
        String endTimeStr;

        // A type-999 entry whose event start and end fall on one day shows both clock times,
        // without the midnight checks below.
        if (workbench.getWorkbenchType() == 999 &&
                DateUtils.isSameDay(workbench.getEventStartTime(), workbench.getEventEndTime())) {
            startTimeText.setText(DateUtils.formatTime(workbench.getStartTime()));
            endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbench.getEndTime()));
        } else if (workbench.getWorkbenchType() == 7) {
            // Type 7 sets only the start text and returns early; endTimeText keeps whatever text
            // and visibility it had before.
            startTimeText.setText(DateUtils.formatTime(workbench.getStartTime()));
            return;
        } else {
            // The flag names describe the midnight tests: start exactly at its day's midnight, and
            // end exactly at a midnight.
            boolean isFullDay = workbench.getStartTime() == DateUtils.getStartOfDay(workbench.getStartTime());
            boolean isNextDay = workbench.getEndTime() == DateUtils.getStartOfDay(workbench.getEndTime());

            // 全天
            if (isFullDay && isNextDay) {
                endTimeText.setVisibility(View.GONE);
                startTimeText.setText(R.string.workbench_full_day);
                return;
            } else if (isFullDay) {
                startTimeText.setText(AppContext.getApplication().getString(R.string.workbench_over_one_day));
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbench.getEndTime()));
            } else if (isNextDay) {
                startTimeText.setText(DateUtils.formatTime(workbench.getStartTime()));
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_the_begin);
            } else {
                startTimeText.setText(DateUtils.formatTime(workbench.getStartTime()));
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbench.getEndTime()));

            }
        }

        // Reached by every branch that assigned endTimeStr; the full-day and type-7 branches
        // return before this line.
        endTimeText.setText(endTimeStr);
    }

    /**
     * 返回一行显示的时间段文案
     */
    public static String formatTimeRange(WorkbenchDetailVo workbenchDetail) {
        StringBuilder builder;
        String endTimeStr;

        // Builds the same decisions as bindTimeText into one string. The same-day type-999 branch
        // joins with "-", and the other branches use " - ".
        if (workbenchDetail.getWorkbenchType() == 999 &&
                DateUtils.isSameDay(workbenchDetail.getEventStartTime(), workbenchDetail.getEventEndTime())) {
            builder = new StringBuilder();
            builder.append(DateUtils.formatTime(workbenchDetail.getStartTime())).append("-");
            endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbenchDetail.getEndTime()));
        } else if (workbenchDetail.getWorkbenchType() == 7) {
            // Type 7 is reduced to its start time only.
            return DateUtils.formatTime(workbenchDetail.getStartTime());
        } else {
            boolean isFullDay = workbenchDetail.getStartTime() == DateUtils.getStartOfDay(workbenchDetail.getStartTime());
            boolean isNextDay = workbenchDetail.getEndTime() == DateUtils.getStartOfDay(workbenchDetail.getEndTime());

            // 全天
            if (isFullDay && isNextDay) {
                return "全天";
            } else if (isFullDay) {
                builder = new StringBuilder();
                builder.append(AppContext.getApplication().getString(R.string.workbench_over_one_day)).append(" - ");
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbenchDetail.getEndTime()));
            } else if (isNextDay) {
                builder = new StringBuilder();
                builder.append(DateUtils.formatTime(workbenchDetail.getStartTime())).append(" - ");
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_the_begin);
            } else {
                builder = new StringBuilder();
                builder.append(DateUtils.formatTime(workbenchDetail.getStartTime())).append(" - ");
                endTimeStr = AppContext.getApplication().getString(R.string.workbench_end_time, DateUtils.formatTime(workbenchDetail.getEndTime()));
            }
        }

        builder.append(endTimeStr);
        return builder.toString();
    }

    /**
     * 返回开始时间的展示文案
     */
    public static String formatStartTime(WorkbenchDetailVo workbenchDetailVo) {
        long target;

        // Follows the branch order of bindTimeText, but returns only the start part. Only an entry
        // starting at midnight and not ending at a midnight gets the over-one-day text.
        if (workbenchDetailVo.getWorkbenchType() == 999 &&
                DateUtils.isSameDay(workbenchDetailVo.getEventStartTime(), workbenchDetailVo.getEventEndTime())) {
            target = workbenchDetailVo.getStartTime();
        } else if (workbenchDetailVo.getWorkbenchType() == 7) {
            target = workbenchDetailVo.getStartTime();
        } else {
            boolean isFullDay = workbenchDetailVo.getStartTime() == DateUtils.getStartOfDay(workbenchDetailVo.getStartTime());
            boolean isNextDay = workbenchDetailVo.getEndTime() == DateUtils.getStartOfDay(workbenchDetailVo.getEndTime());

            // 全天
            if (isFullDay && isNextDay) {
                return "全天";
            } else if (isFullDay) {
                return AppContext.getApplication().getString(R.string.workbench_over_one_day);
            } else if (isNextDay) {
                target = workbenchDetailVo.getStartTime();
            } else {
                target = workbenchDetailVo.getStartTime();
            }
        }

        return DateUtils.formatTime(target);
    }

    public static String formatDateLabel(long time) {
        // Relative names ("今天" and so on) take priority; otherwise the plain date format is used.
        String dayLabel = getRelativeDayName(time);
        return TextUtils.isEmpty(dayLabel) ? DateUtils.formatDate(time) : dayLabel;
    }

    public static String formatMonth(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(time);

        // Calendar.MONTH is zero-based. Evaluation runs left to right, so the + 1 is integer
        // addition before the concatenation, and January gives "1月".
        return calendar.get(Calendar.MONTH) + 1 + "月";
    }

    /**
     * 返回一天的描述性文字：今天、昨天、前天、明天、后天，其他日期返回空字符串
     */
    public static String getRelativeDayName(long time) {
        // Exact equality is required, so time must be the same instant as the calendar values
        // here; formatDateTime passes a start-of-day value.
        Calendar calendar = DateUtils.getTodayCalendar();
        if (time == calendar.getTimeInMillis()) {
            return "今天";
        }

        calendar.add(Calendar.DAY_OF_YEAR, -1);
        if (time == calendar.getTimeInMillis()) {
            return "昨天";
        }

        calendar.add(Calendar.DAY_OF_YEAR, -1);
        if (time == calendar.getTimeInMillis()) {
            return "前天";
        }

        // The calendar is two days back at this point, so +3 lands on tomorrow and the next +1 on
        // the day after.
        calendar.add(Calendar.DAY_OF_YEAR, 3);
        if (time == calendar.getTimeInMillis()) {
            return "明天";
        }

        calendar.add(Calendar.DAY_OF_YEAR, 1);
        if (time == calendar.getTimeInMillis()) {
            return "后天";
        }

        return "";
    }

    public static String formatDateTime(long time) {
        // The day is reduced to its start before lookup, so any time within a relative day
        // matches.
        long date = DateUtils.getStartOfDay(time);
        String dateStr = WorkbenchUtils.getRelativeDayName(date);

        if (!TextUtils.isEmpty(dateStr)) {
            // Today shows only the clock time. Other relative days prefix their name, and all
            // remaining days use the date-with-year format.
            if (dateStr.equals("今天")) {
                return DateUtils.formatTime(time);
            } else {
                return dateStr + " " + DateUtils.formatTime(time);
            }
        } else {
            return DateUtils.formatDateWithYear(time);
        }
    }

    /**
     * 开始时间返回昨天凌晨时间戳，结束时间返回前一天截止时间戳
     */
    public static long[] getDayRange(long targetDate) {
        long[] list = new long[2];

        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(targetDate);
        // The range is built around the day before targetDate.
        calendar.add(Calendar.DAY_OF_YEAR, -1);

        long date = calendar.getTimeInMillis();
        list[0] = DateUtils.getDayBegin(date);

        // The end is the start of that day when DateUtils.isSameDate reports targetDate and the
        // shifted date as the same date; otherwise it is the end of that day.
        if (DateUtils.isSameDate(targetDate, date)) {
            list[1] = DateUtils.getStartOfDay(date);
        } else {
            list[1] = DateUtils.getEndOfDay(date);
        }

        return list;
    }

    public static Observable<List<LocalDayWeatherForecast>> getWeatherForecast(Context context, AMapLocation location) {
        // Nothing runs until subscription. Each subscriber starts its own asynchronous forecast
        // search for the location's city.
        return Observable.create((ObservableOnSubscribe<List<LocalDayWeatherForecast>>) emitter -> {
            WeatherSearchQuery query = new WeatherSearchQuery(location.getCity(), WeatherSearchQuery.WEATHER_TYPE_FORECAST);
            WeatherSearch weathersearch = new WeatherSearch(context);
            WeatherSearch.OnWeatherSearchListener listener = new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
                    // A live-weather callback is not expected for a forecast query, so it ends the
                    // stream with an error. RxJava drops the onComplete that follows a terminal
                    // error.
                    emitter.onError(new AceException(0));
                    emitter.onComplete();
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                    // Code 1000 emits the daily forecast list; any other code emits an error.
                    // onComplete then closes the stream after a successful emission.
                    if (i == 1000) {
                        LocalWeatherForecast weatherforecast = localWeatherForecastResult.getForecastResult();
                        List<LocalDayWeatherForecast> weatherForecast = weatherforecast.getWeatherForecast();
                        emitter.onNext(weatherForecast);
                    } else {
                        emitter.onError(new AceException(0));
                    }
                    emitter.onComplete();
                }
            };
            // The listener must be registered before the asynchronous search starts, so that the
            // callback reaches the emitter.
            weathersearch.setOnWeatherSearchListener(listener);
            weathersearch.setQuery(query);
            weathersearch.searchWeatherAsyn();
        });
    }
}
