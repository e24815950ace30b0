/*
 * Converts work-circle feed data between three forms: protocol structures from the server
 * (WorkCircleContent, WorkCircleInfo, WorkCircleComment), view objects for the UI (FeedVO wrapping
 * a type-specific FeedBaseVO subclass, CommentVO), and local database entities
 * (WorkCircleFeedEntity, WorkCircleCommentEntity). The shared FeedVO fields are copied either by
 * the abstract _feedAe2Vo or by hand, and convertFeedVoByType then attaches the type-specific body
 * chosen by the type code 1 to 4. Bodies travel as JSON strings, with pictures, location and
 * mentioned users in protocol content and the whole body in the entity's jsonData column. Several
 * conversions read the logged-in user, org and server time from LoginDataManager, and
 * transFromFeedEntity also queries the database.
 */
package com.belrebex.qoffice.biz.circle.model;

import com.google.gson.reflect.TypeToken;

import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.WorkCircleCommentEntity;
import com.belrebex.core.db.entity.WorkCircleFeedEntity;
import com.belrebex.protocol.workcirclestruct.WQTypeInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleComment;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;
import com.belrebex.protocol.workcirclestruct.WorkCircleThumbup;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CircleMapper {
    /**
     * MapStruct's Mappers.getMapper loads the class named CircleMapperImpl from this package, so
     * INSTANCE is that subclass; the field is not final and can be reassigned.
     */
    public static CircleMapper INSTANCE = Mappers.getMapper(CircleMapper.class);

    /**
     * Null or empty input gives an empty list rather than null, and the output keeps the input
     * order.
     */
    public List<FeedVO> feedAe2Vo(List<WorkCircleContent> workCircleContents) {
        List<FeedVO> feedVOList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(workCircleContents)) {
            for (WorkCircleContent content : workCircleContents) {
                feedVOList.add(feedAe2Vo(content));
            }
        }
        return feedVOList;
    }

    public FeedVO feedAe2Vo(WorkCircleContent workCircleContent){
        // _feedAe2Vo builds the FeedVO with the shared fields, and convertFeedVoByType attaches
        // the body to that same instance and returns it.
        return convertFeedVoByType(_feedAe2Vo(workCircleContent), workCircleContent);
    }

    /**
     * Fills feedVO in place and also returns it. The codes match FeedBaseVO.getFeedType: 1 speak
     * free, 2 discuss hobby, 3 discuss work, 4 ask help. Any other code leaves the body as it was.
     * The pics, address and atUsers fields are JSON strings parsed with JsonUtils.
     */
    public FeedVO convertFeedVoByType(FeedVO feedVO, WorkCircleContent workCircleContent){
        switch (feedVO.getFeedType()){
            case 1:
                SpeakFreeVO speakFreeVO = new SpeakFreeVO();
                speakFreeVO.setContent(workCircleContent.getText());
                // The anonymous TypeToken subclass keeps the generic List<ImageVO> type, so the
                // JSON array of pictures is parsed into ImageVO items.
                speakFreeVO.setImages(JsonUtils.fromJson(workCircleContent.getPics(), new TypeToken<List<ImageVO>>() {
                }));
                speakFreeVO.setDepartmentName(workCircleContent.getDeptName());
                speakFreeVO.setLocation(JsonUtils.fromJson(workCircleContent.getAddress(), Location.class));
                // Mentioned users from atUsers become the remind list here; for discuss-work posts
                // the same field fills specialUsers instead.
                speakFreeVO.setRemindUsers(JsonUtils.fromJson(workCircleContent.getAtUsers(), new TypeToken<List<SimpleUser>>() {
                }));
                feedVO.setFeedVO(speakFreeVO);
                break;
            case 3:
                DiscussWorkVO discussWorkVO = new DiscussWorkVO();
                discussWorkVO.setContent(workCircleContent.getText());
                discussWorkVO.setImages(JsonUtils.fromJson(workCircleContent.getPics(), new TypeToken<List<ImageVO>>() {
                }));
                discussWorkVO.setDepartmentName(workCircleContent.getDeptName());
                discussWorkVO.setTitle(workCircleContent.getTitle());
                discussWorkVO.setSpecialUsers(JsonUtils.fromJson(workCircleContent.getAtUsers(), new TypeToken<List<SimpleUser>>() {
                }));
                feedVO.setFeedVO(discussWorkVO);
                break;
            case 2:
                DiscussHobbyVO discussHobbyVO = new DiscussHobbyVO();
                discussHobbyVO.setContent(workCircleContent.getText());
                discussHobbyVO.setImages(JsonUtils.fromJson(workCircleContent.getPics(), new TypeToken<List<ImageVO>>() {
                }));
                discussHobbyVO.setDepartmentName(workCircleContent.getDeptName());
                // Hobby posts have no title, and the protocol type name is used as their tag.
                discussHobbyVO.setSubType(workCircleContent.getSubType());
                discussHobbyVO.setTag(workCircleContent.getTypeName());
                feedVO.setFeedVO(discussHobbyVO);
                break;
            case 4:
                AskHelpVO askHelpVO = new AskHelpVO();
                askHelpVO.setContent(workCircleContent.getText());
                askHelpVO.setImages(JsonUtils.fromJson(workCircleContent.getPics(), new TypeToken<List<ImageVO>>() {
                }));
                askHelpVO.setDepartmentName(workCircleContent.getDeptName());
                askHelpVO.setTitle(workCircleContent.getTitle());
                feedVO.setFeedVO(askHelpVO);
                break;
            default:
                break;
        }
        return feedVO;
    }

    protected abstract FeedVO _feedAe2Vo(WorkCircleContent workCircleContent);

    public abstract MessageVO msgAe2Vo(WorkCircleNewMessage p);


    public abstract HobbyTagVO hobbyAce2Vo(WQTypeInfo p);

    public abstract List<HobbyTagVO> hobbyAce2Vo(List<WQTypeInfo> p);


    /**
     * Builds the protocol content for publishing a speak-free post: type 1, sub type 0, empty type
     * name and title, and the logged-in user as author. Location, remind users and images are
     * written as JSON strings, which is the inverse of the case-1 parsing in convertFeedVoByType.
     * The id and time are not set here.
     */
    public WorkCircleContent publishVo2Ace(SpeakFreeVO p) {
        WorkCircleContent content = new WorkCircleContent();
        content.setType((byte) 1);
        content.setSubType((byte) 0);
        content.setTypeName("");
        content.setUid(LoginDataManager.getInstance().getUid());
        // The protocol name field gets the login getUserId value, the same value vo2Db stores as
        // userName.
        content.setName(LoginDataManager.getInstance().getUserId());
        content.setDeptName(p.getDepartmentName());
        content.setTitle("");
        content.setText(p.getContent());
        content.setAddress(JsonUtils.toJson(p.getLocation()));
        content.setAtUsers(JsonUtils.toJson(p.getRemindUsers()));
        content.setPics(JsonUtils.toJson(p.getImages()));
        return content;
    }

    /**
     * Builds a feed row for a post created on this device. The feedId comes from the caller; org,
     * user and creation time (server time) come from the login session; the type comes from the
     * body's runtime class through getFeedType. The whole body is stored as JSON, and counts, like
     * users and type name keep the entity defaults.
     */
    public WorkCircleFeedEntity vo2Db(long feedId, FeedBaseVO feedBaseVO) {
        WorkCircleFeedEntity content = new WorkCircleFeedEntity();
        content.setFeedId(feedId);
        content.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
        content.setUserId(LoginDataManager.getInstance().getUid());
        content.setUserName(LoginDataManager.getInstance().getUserId());
        content.setFeedType(feedBaseVO.getFeedType());
        content.setCreateTime(LoginDataManager.getInstance().getServerTime());
        content.setJsonData(JsonUtils.toJson(feedBaseVO));
        return content;
    }

    /**
     * Restores a cached feed. jsonData is parsed into the subclass chosen by the stored feed type,
     * so a type outside 1 to 4 leaves the body null. Like users are parsed from their JSON string.
     */
    public FeedVO transFromFeedEntity (WorkCircleFeedEntity entity){
        FeedVO feedVO = new FeedVO();
        feedVO.setFeedId(entity.getFeedId());
        feedVO.setFeedType(entity.getFeedType());
        feedVO.setUserId(entity.getUserId());
        feedVO.setUserName(entity.getUserName());
        feedVO.setCreateTime(entity.getCreateTime());
        feedVO.setLikeNum(entity.getLikeNum());
        feedVO.setCommentNum(entity.getCommentNum());
        feedVO.setTypeName(entity.getTypeName());
        switch(entity.getFeedType()){
            case 1:
                feedVO.setFeedVO(JsonUtils.fromJson(entity.getJsonData(), SpeakFreeVO.class));
                break;
            case 2:
                feedVO.setFeedVO(JsonUtils.fromJson(entity.getJsonData(),DiscussHobbyVO.class));
                break;
            case 3:
                feedVO.setFeedVO(JsonUtils.fromJson(entity.getJsonData(), DiscussWorkVO.class));
                break;
            case 4:
                feedVO.setFeedVO(JsonUtils.fromJson(entity.getJsonData(), AskHelpVO.class));
                break;
        }
        List<SimpleUser> labels = JsonUtils.fromJson(entity.getLikeUsers(), new TypeToken<List<SimpleUser>>() {});
        feedVO.setLikeUsers(labels);
        // Each call queries the database, so converting a list of entities runs one comment query
        // per feed.
        List<WorkCircleCommentEntity> dbComments = DbManager.getInstance().getCircleDataManager().queryComments(entity.getFeedId(), 0L, 10);//只取10条评论
        List<CommentVO> commentVOs = transFromCommentEntities(dbComments);
        feedVO.setCommentList(commentVOs);
        return feedVO;
    }

    /**
     * Serializes the body with its runtime class, and transFromFeedEntity later picks the class
     * from feedType, so feedType must match the body. selfLike and isExpand are not stored, so a
     * round trip through the entity drops them.
     */
    public WorkCircleFeedEntity transFromFeedVO(FeedVO feedVO){
        WorkCircleFeedEntity entity = new WorkCircleFeedEntity();
        entity.setUserId(feedVO.getUserId());
        entity.setUserName(feedVO.getUserName());
        entity.setFeedType(feedVO.getFeedType());
        entity.setOrgId(feedVO.getOrgId());
        entity.setFeedId(feedVO.getFeedId());
        entity.setLikeNum(feedVO.getLikeNum());
        entity.setCommentNum(feedVO.getCommentNum());
        entity.setCreateTime(feedVO.getCreateTime());
        entity.setLikeUsers(JsonUtils.toJson(feedVO.getLikeUsers()));
        entity.setJsonData(JsonUtils.toJson(feedVO.getFeedVO()));
        entity.setTypeName(feedVO.getTypeName());
        return entity;
    }

    /**
     * Null or empty input gives an empty list. The entity's createTime maps to the view's time
     * field.
     */
    public List<CommentVO> transFromCommentEntities(List<WorkCircleCommentEntity> list) {
        List<CommentVO> vos  = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)){
            for(WorkCircleCommentEntity entity : list) {
                CommentVO vo = new CommentVO();
                vo.setUserId(entity.getUserId());
                vo.setUserName(entity.getUserName());
                vo.setCommentId(entity.getCommentId());
                vo.setContent(entity.getContent());
                vo.setFeedId(entity.getFeedId());
                vo.setRepliedId(entity.getRepliedId());
                vo.setRepliedName(entity.getRepliedName());
                vo.setTime(entity.getCreateTime());
                vos.add(vo);
            }
        }
        return vos;
    }

    /**
     * Inverse of transFromCommentEntities, copying the view's time back into createTime.
     */
    public WorkCircleCommentEntity transFromCommentVO(CommentVO vo){
        WorkCircleCommentEntity entity = new WorkCircleCommentEntity();
        entity.setCommentId(vo.getCommentId());
        entity.setContent(vo.getContent());
        entity.setUserId(vo.getUserId());
        entity.setUserName(vo.getUserName());
        entity.setCreateTime(vo.getTime());
        entity.setRepliedId(vo.getRepliedId());
        entity.setRepliedName(vo.getRepliedName());
        entity.setFeedId(vo.getFeedId());
        return entity;
    }


    /**
     * Null or empty input gives an empty list, and the output keeps the input order.
     */
    public List<FeedVO> transFromWorkCircleInfos(List<WorkCircleInfo> circleInfos) {
        List<FeedVO> vos = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(circleInfos)){
            for(WorkCircleInfo info : circleInfos) {
                FeedVO vo = transFromWorkCircleInfo(info);
                vos.add(vo);
            }
        }
        return vos;
    }

    /**
     * Builds a feed from a server info record. Counts and the self-like flag come from the info,
     * and the shared fields come from its content. The org is taken from the current session.
     */
    public FeedVO transFromWorkCircleInfo(WorkCircleInfo info) {
        FeedVO vo = new FeedVO();
        vo.setLikeNum(info.getThumbupNum());
        vo.setCommentNum(info.getCommentNum());
        vo.setSelfLike(info.getSelfThumbup());
        WorkCircleContent channel = info.getContent();
        vo.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
        vo.setFeedId(channel.getId());
        vo.setCreateTime(channel.getTime());
        vo.setFeedType(channel.getType());
        vo.setUserId(channel.getUid());
        vo.setUserName(channel.getName());
        vo.setTypeName(channel.getTypeName());
        // The body is filled into vo in place, so the return value is not needed.
        convertFeedVoByType(vo, channel);
        List<WorkCircleThumbup> list = info.getThumbups();
        // With no thumbups or comments, likeUsers and commentList keep FeedVO's initial empty
        // lists instead of becoming null.
        if(CollectionUtils.isNotEmpty(list)){
            List<SimpleUser> labels = new ArrayList<>();
            for (WorkCircleThumbup workCircleThumbup : list) {
                // Each thumbup becomes a SimpleUser built from its uid and name.
                labels.add(new SimpleUser(workCircleThumbup.getUid(), workCircleThumbup.getName()));
            }
            vo.setLikeUsers(labels);
        }
        ArrayList<WorkCircleComment> comments = info.getComments();
        if(CollectionUtils.isNotEmpty(comments)){
            vo.setCommentList(transFromWorkCircleComments(vo.getFeedId(),comments));
        }
        return vo;
    }

    /**
     * The feedId is passed in and stamped on every comment. The list must not be null, since it is
     * iterated directly; transFromWorkCircleInfo checks it before calling.
     */
    public List<CommentVO> transFromWorkCircleComments(long feedId, List<WorkCircleComment> list) {
        List<CommentVO> vos  = new ArrayList<>();
        for(WorkCircleComment entity : list){
            // Arguments go positionally to the CommentVO constructor in this order: feed id,
            // index, text, uid, name, destination uid, destination name, then time.
            CommentVO vo = new CommentVO(feedId, entity.getIndex(), entity.getText(), entity.getUid(),
                    entity.getName(), entity.getDestUid(), entity.getDestName(), entity.getTime());
            vos.add(vo);
        }
        return vos;
    }
}
