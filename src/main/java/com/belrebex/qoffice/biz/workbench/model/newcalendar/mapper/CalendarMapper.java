/*
 * Converts calendar events between the view object CalendarVo, the database entity CalendarEntity
 * and the schedule-share protocol types ScheduleShareDetail and ScheduleShareInfo. Each public
 * method first calls an abstract field-copy method that CalendarMapperImpl implements. It then
 * fills the fields that need more than a copy: the entity stores the member and warn-time lists as
 * JSON strings, while the protocol carries warn times in minutes and members as MemberUser
 * records. ace2Vo also fills the personal fields for the logged-in user, from the creator data or
 * from that user's member entry.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.CalendarEntity;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CalendarMapper {
    /**
     * Mappers.getMapper finds the implementation by MapStruct's naming convention, so
     * CalendarMapperImpl in this package is loaded. The field is public and non-final, so every
     * caller shares this one instance.
     */
    public static CalendarMapper INSTANCE = Mappers.getMapper(CalendarMapper.class);

    /**
     * The copied fields come from _db2Vo, then members and warnTime are decoded from the entity's
     * JSON strings. Anonymous TypeToken subclasses keep the generic element types
     * List<TeamRemindMemberVo> and List<Long> past type erasure.
     */
    public CalendarVo db2Vo(CalendarEntity entity) {
        CalendarVo vo = _db2Vo(entity);
        vo.setMembers(DensityUtils.fromJson(entity.getMembers(), new TypeToken<List<TeamRemindMemberVo>>() {
        }));
        vo.setWarnTime(DensityUtils.fromJson(entity.getWarnTime(), new TypeToken<List<Long>>() {
        }));
        return vo;
    }

    /**
     * Inverse of db2Vo: after the plain copy, the two list fields are encoded back into the JSON
     * strings that db2Vo reads.
     */
    public CalendarEntity vo2Db(CalendarVo vo) {
        CalendarEntity entity = _vo2Db(vo);
        entity.setMembers(DensityUtils.toJson(vo.getMembers()));
        entity.setWarnTime(DensityUtils.toJson(vo.getWarnTime()));
        return entity;
    }

    /**
     * Builds the protocol detail, with warn times sent as whole minutes in ascending order and
     * members sent as MemberUser records.
     */
    public ScheduleShareDetail vo2Ace(CalendarVo vo) {
        ScheduleShareDetail detail = _vo2Ace(vo);
        detail.setWarntime(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(vo.getWarnTime())) {
            // Sorts the caller's own warnTime list in place, so vo is left in ascending order as
            // well.
            Collections.sort(vo.getWarnTime(), (l1, l2) -> Long.compare(l1, l2));
            for (Long t : vo.getWarnTime()) {
                // Milliseconds to minutes by integer division, which truncates: 900000 gives 15,
                // and 90000 (one and a half minutes) gives 1.
                detail.getWarntime().add(t / 1000 / 60);
            }
        }

        // Starts from an empty list, so a null or empty member list still sends an empty, non-null
        // members field.
        detail.setMembers(new ArrayList<>());
        if (vo.getMembers() != null && !vo.getMembers().isEmpty()) {
            for (TeamRemindMemberVo vo1 : vo.getMembers()) {
                MemberUser user = new MemberUser();
                user.setName(vo1.getName());
                user.setUid(vo1.getUid());
                user.setStatus(vo1.getStatus());
                user.setIsRemind(vo1.isRemind());
                user.setIsDelete(vo1.isDelete());
                user.setReply(vo1.getReply());
                user.setGmtReply(DateUtils.formatTime(vo1.getGmtReply()));
                user.setIsBindingMail(vo1.isBindingMail());
                detail.getMembers().add(user);
            }
        }
        return detail;
    }

    /**
     * Copied fields come first, then members and warn times from the detail, then the personal
     * fields, whose lookup needs the members list already filled.
     */
    public CalendarVo ace2Vo(ScheduleShareInfo pbInfo) {
        CalendarVo vo = _ace2Vo(pbInfo);
        vo.setMembers(new ArrayList<>());
        if (pbInfo.getDetail() != null && pbInfo.getDetail().getMembers() != null && !pbInfo.getDetail().getMembers().isEmpty()) {
            for (MemberUser user : pbInfo.getDetail().getMembers()) {
                vo.getMembers().add(new TeamRemindMemberVo(user));
            }
        }

        vo.setWarnTime(new ArrayList<>());
        if (pbInfo.getDetail() != null && CollectionUtils.isNotEmpty(pbInfo.getDetail().getWarntime())) {
            for (Long t : pbInfo.getDetail().getWarntime()) {
                // Minutes back to the milliseconds the view object uses: 15 becomes 900000. The
                // list is sorted after filling, so it ends ascending whatever order the server
                // sent.
                vo.getWarnTime().add(t * 60 * 1000);
            }
            Collections.sort(vo.getWarnTime(), (l1, l2) -> Long.compare(l1, l2));
        }

        // personal state comes from the creator, or from the current user's member entry
        if (LoginDataManager.getInstance().getUid().equals(vo.getCreatorUid())) {
            // The creator is looked up through the record's creator rather than the member list,
            // so the creator's remind and delete flags and the record-level remark and remark time
            // are used. personStatus is not set in this branch.
            vo.setPersonRemind(pbInfo.getCreator().getIsRemind());
            vo.setPersonDelete(pbInfo.getCreator().getIsDelete());
            vo.setPersonMark(pbInfo.getRemark());
            vo.setPersonMarkTime(pbInfo.getRemarktime());
        } else {
            // Takes the first member whose uid matches the logged-in user. If none matches, the
            // personal fields are left as _ace2Vo produced them.
            for (TeamRemindMemberVo member : vo.getMembers()) {
                if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
                    vo.setPersonRemind(member.isRemind());
                    vo.setPersonStatus(member.getStatus());
                    vo.setPersonDelete(member.isDelete());
                    // The member's reply text and reply time become the personal mark and mark
                    // time.
                    vo.setPersonMark(member.getReply());
                    vo.setPersonMarkTime(member.getGmtReply());
                    break;
                }
            }
        }
        return vo;
    }

    /**
     * Plain field copies implemented by CalendarMapperImpl; the list fields and the personal-state
     * lookup are handled by the public methods above.
     */
    protected abstract CalendarVo _db2Vo(CalendarEntity  info);

    protected abstract CalendarVo _ace2Vo(ScheduleShareInfo  pbInfo);

    protected abstract CalendarEntity _vo2Db(CalendarVo entity);

    protected abstract ScheduleShareDetail _vo2Ace(CalendarVo entity);

}
