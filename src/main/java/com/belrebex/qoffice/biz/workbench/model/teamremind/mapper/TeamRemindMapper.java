/*
 * Converts team reminders between the database entity, the workbench view object and the protocol
 * detail and info structures. Each public method first calls an abstract hook that the subclass
 * implements for the flat field copies. It then fills in what that hook leaves out: member and
 * voice-wave lists as JSON text for the database, frequency and member lists for the protocol, and
 * the day interval and the logged-in user's own reminder state when reading protocol data.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind.mapper;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.TeamRemindEntity;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class TeamRemindMapper {

    /**
     * MapStruct's Mappers.getMapper looks up the implementation class by its naming convention, so
     * TeamRemindMapperImpl in this package is the instance callers share.
     */
    public static TeamRemindMapper INSTANCE = Mappers.getMapper(TeamRemindMapper.class);

    /**
     * Members and voice wave are kept as JSON strings in the entity. The TypeTokens keep the
     * generic element types so that DensityUtils.fromJson rebuilds typed lists.
     */
    public TeamRemindVo db2Vo(TeamRemindEntity entity) {
        TeamRemindVo resultBean = _db2Vo(entity);
        resultBean.setMembers(DensityUtils.fromJson(entity.getMembers(), new TypeToken<List<TeamRemindMemberVo>>() {}));
        resultBean.setVoiceWave(DensityUtils.fromJson(entity.getVoiceWave(), new TypeToken<List<Integer>>() {}));
        return resultBean;
    }

    protected abstract TeamRemindVo _db2Vo(TeamRemindEntity entity);

    /**
     * Reverses db2Vo: the hook copies the scalar fields, then the two lists are written back as
     * JSON text.
     */
    public TeamRemindEntity vo2Db(TeamRemindVo vo) {
        TeamRemindEntity resultBean = _vo2Db(vo);
        resultBean.setMembers(DensityUtils.toJson(vo.getMembers()));
        resultBean.setVoiceWave(DensityUtils.toJson(vo.getVoiceWave()));
        return resultBean;
    }

    protected abstract TeamRemindEntity _vo2Db(TeamRemindVo vo);

    /**
     * Builds the protocol detail. The frequency type and time are packed into a new RFrequency,
     * and each member view is rebuilt as a MemberUser, with gmtReply formatted as text by
     * DateUtils.formatFullTime.
     */
    public TeamRemindDetail vo2Ace(TeamRemindVo vo) {
        TeamRemindDetail resultBean = _vo2Ace(vo);
        RFrequency rFrequency = new RFrequency();
        rFrequency.setType(vo.getFrequencyType());
        rFrequency.setRemindTime(vo.getFrequencyTime());
        resultBean.setRfrequency(rFrequency);
        // Members is always a fresh list, so a view with null or no members still sends an empty
        // list rather than null.
        resultBean.setMembers(new ArrayList<>());
        if (vo.getMembers() != null && !vo.getMembers().isEmpty()) {
            for (TeamRemindMemberVo bean : vo.getMembers()) {
                MemberUser user = new MemberUser();
                user.setName(bean.getName());
                user.setUid(bean.getUid());
                user.setStatus(bean.getStatus());
                user.setIsRemind(bean.isRemind());
                user.setIsDelete(bean.isDelete());
                user.setReply(bean.getReply());
                user.setGmtReply(DateUtils.formatFullTime(bean.getGmtReply()));
                user.setIsBindingMail(bean.isBindingMail());
                resultBean.getMembers().add(user);
            }
        }
        return resultBean;
    }

    protected abstract TeamRemindDetail _vo2Ace(TeamRemindVo vo);

    /**
     * Builds a view from protocol info, then works out the personal fields for the logged-in user
     * by comparing uids from LoginDataManager.
     */
    public TeamRemindVo ace2Vo(TeamRemindInfo info) {
        TeamRemindVo resultBean = _ace2Vo(info);
        // Only frequency type 6 carries a day interval. It is the text before the first "-" in
        // remindTime, so "5-x" gives 5. Any failure, such as a missing part or a non-numeric
        // prefix, leaves dayInterval as it was.
        if (resultBean.getFrequencyType() == 6) {
            try {
                String frequencyTime = info.getDetail().getRfrequency().getRemindTime();
                String dayInterval = frequencyTime.split("-")[0];
                resultBean.setDayInterval(Integer.valueOf(dayInterval));
            } catch (Exception e){

            }

        }
        // Always a new list, so a view built from info with no members has an empty member list.
        resultBean.setMembers(new ArrayList<>());
        if (info.getDetail().getMembers() != null && !info.getDetail().getMembers().isEmpty()) {
            for (MemberUser user : info.getDetail().getMembers()) {
                resultBean.getMembers().add(new TeamRemindMemberVo(user));
            }
        }
        // If the logged-in user created the reminder, the creator record supplies remind and
        // delete, and personStatus is not set. Otherwise the first member whose uid matches
        // supplies remind, status and delete. If none matches, all personal fields keep their
        // values from _ace2Vo.
        if (LoginDataManager.getInstance().getUid().equals(resultBean.getCreatorUid())) {
            resultBean.setPersonRemind(info.getCreator().getIsRemind());
            resultBean.setPersonDelete(info.getCreator().getIsDelete());
        } else {
            for (TeamRemindMemberVo user : resultBean.getMembers()) {
                if (LoginDataManager.getInstance().getUid().equals(user.getUid())) {
                    resultBean.setPersonRemind(user.isRemind());
                    resultBean.setPersonStatus(user.getStatus());
                    resultBean.setPersonDelete(user.isDelete());
                    break;
                }
            }
        }
        return resultBean;
    }

    protected abstract TeamRemindVo _ace2Vo(TeamRemindInfo info);

}
