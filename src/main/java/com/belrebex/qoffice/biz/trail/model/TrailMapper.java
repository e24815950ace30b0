/*
 * Converts trail records among three shapes: TrailRecordEntity rows in the local database,
 * TrailRecord view objects, and ContrailInfo protocol messages. It also builds grouped list items
 * for the screens. Location, tag and uid fields are stored as JSON strings and turned back into
 * AMapLocation and list objects through TrailLocationHelper and DensityUtils. dbToVo and voToDb
 * are abstract and come from the implementation that MapStruct's Mappers.getMapper finds, and the
 * list methods loop over them. The grouping methods add a header whenever a record's start day
 * differs from the previous record's, so they expect input ordered by start time.
 */
package com.belrebex.qoffice.biz.trail.model;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.UserSession;
import com.belrebex.protocol.workingTrack.ContrailInfo;
import com.belrebex.protocol.workingTrack.ContrailInfoList;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class TrailMapper {

    /**
     * Mappers.getMapper finds the implementation by MapStruct's naming convention, here
     * TrailMapperImpl.
     */
    public static TrailMapper INSTANCE = Mappers.getMapper(TrailMapper.class);

    /**
     * These helpers are the JSON conversions that the mapping implementation calls for each
     * location, list and tag field.
     */
    public AMapLocation jsonToLocation(String location){
        return TrailLocationHelper.parseLocation(location);

    }

    public List<AMapLocation> jsonToLocations(String locations){
        return TrailLocationHelper.parseLocationTrack(locations);

    }

    public String tagsToJson(List<TimedAddress> timedAddresses){
        return DensityUtils.toJson(timedAddresses);
    }

    public List<TimedAddress> jsonToTimedAddress(String json){
        return DensityUtils.fromJson(json,new TypeToken<List<TimedAddress>>(){});
    }

    public String locationToJson(AMapLocation location){
        return TrailLocationHelper.formatLocation(location);
    }

    public String locationsToJson(List<AMapLocation> locations){
        return TrailLocationHelper.formatLocationTrack(locations);
    }

    public String ListStringToString(List<String> data){
        return DensityUtils.toJson(data);
    }

    public abstract TrailRecord dbToVo(TrailRecordEntity entity);

    public abstract TrailRecordEntity voToDb(TrailRecord entity);

    /**
     * A null input gives an empty list rather than null.
     */
    public  List<TrailRecordEntity> vosToDbs(List<TrailRecord> trailRecords){
        List<TrailRecordEntity> trailRecordEntitys = new ArrayList<>();
        if(trailRecords != null){
            for(TrailRecord trailRecord:trailRecords){
                trailRecordEntitys.add(voToDb(trailRecord));
            }
        }
        return trailRecordEntitys;
    }

    public List<String> jsonToListString(String data){
        return DensityUtils.fromJson(data,new TypeToken<List<String>>(){});
    }

    /**
     * Expects a non-null list; a null one throws NullPointerException at the loop.
     */
    public  List<TrailRecord> dbsToVos(List<TrailRecordEntity> trailRecordEntitys){
        List<TrailRecord> trailRecords = new ArrayList<>();
        for(TrailRecordEntity trailRecordEntity:trailRecordEntitys){
            trailRecords.add(dbToVo(trailRecordEntity));
        }
        return trailRecords;
    }

    /**
     * lastDay starts at 0, so the first record opens a header unless its day start is 0. For
     * example, records at 09:00 and 15:00 on one day and 08:00 on the next give header, record,
     * record, header, record. A day that comes back after another day would get a second header.
     */
    public List<RecordListVo> trailRecordsToListVo(List<TrailRecord> trailRecords){
        List<RecordListVo> recordListVos = new ArrayList<>();
        long lastDay = 0;
        for(TrailRecord trailRecord:trailRecords){
            if(DateUtils.getDayStart(trailRecord.getStartTime()) != lastDay){
                lastDay = DateUtils.getDayStart(trailRecord.getStartTime());
                RecordListVo headerVo = new RecordListVo(DateFormatter.formatRelativeDay(lastDay));
                recordListVos.add(headerVo);
            }
            recordListVos.add(new RecordListVo(trailRecord));
        }
        return recordListVos;
    }

    /**
     * Builds a view record from a server message. The path comes from the contrails string, and
     * the start and end points come from its first and last points.
     */
    public TrailRecord aceToVo(ContrailInfo info){
        TrailRecord trailRecord = new TrailRecord();
        trailRecord.setRecordId(info.getContrailId());
        trailRecord.setStartTime(info.getBeginTime());
        trailRecord.setEndTime(info.getEndTime());
        List<AMapLocation> aMapLocations = TrailLocationHelper.parseLocationTrack(info.getContrails());
        trailRecord.setPathPoints(aMapLocations);
        AMapLocation startPoint;
        AMapLocation endPoint;
        // With no points, both ends are empty locations. With one point, the end is a new location
        // that copies only its coordinates, so setting the end address below does not overwrite
        // the start address on a shared object.
        if (CollectionUtils.isEmpty(aMapLocations)) {
            startPoint = new AMapLocation("");
            endPoint = new AMapLocation("");
        } else {
            startPoint = aMapLocations.get(0);
            if (aMapLocations.size() - 1 == 0) {
                endPoint = new AMapLocation("");
                endPoint.setLatitude(startPoint.getLatitude());
                endPoint.setLongitude(startPoint.getLongitude());
            } else {
                endPoint = aMapLocations.get(aMapLocations.size() - 1);
            }
        }
        // A missing address becomes an empty string rather than null.
        startPoint.setAddress(TextUtils.isEmpty(info.getBeginLocation())?"":info.getBeginLocation());
        endPoint.setAddress(TextUtils.isEmpty(info.getEndLocation())?"":info.getEndLocation());
        trailRecord.setStartPoint(startPoint);
        trailRecord.setEndPoint(endPoint);
        trailRecord.setDistance((float)info.getKilometre());
        trailRecord.setCloseType(info.getEndStatus());
        trailRecord.setCreatorUid(info.getUid());
        List<TimedAddress> timedAddresses = DensityUtils.fromJson(info.getContrailTag(),new TypeToken<List<TimedAddress>>(){});
        trailRecord.setContrailTag(timedAddresses);
        return trailRecord;
    }

    public List<TrailRecord>aceToTrailRecordVo(List<ContrailInfo> contrailInfos){
        List<TrailRecord> trailRecords = new ArrayList<>();
        if (contrailInfos != null) {

            for(ContrailInfo contrailInfo:contrailInfos){
                trailRecords.add(aceToVo(contrailInfo));
            }
        }
        return trailRecords;
    }


    /**
     * Works like aceToVo for a received record, but also sets the user name and keeps the
     * addresses as sent, null included. With a single point, start and end are the same object, so
     * the end address, set last, applies to both.
     */
    public TrailReceivedRecord receivedAceToVo(ContrailInfo info){
        TrailReceivedRecord trailRecord = new TrailReceivedRecord();
        trailRecord.setRecordId(info.getContrailId());
        trailRecord.setStartTime(info.getBeginTime());
        trailRecord.setEndTime(info.getEndTime());
        List<AMapLocation> aMapLocations = TrailLocationHelper.parseLocationTrack(info.getContrails());
        trailRecord.setPathPoints(aMapLocations);
        AMapLocation startPoint;
        AMapLocation endPoint;
        if (aMapLocations != null && aMapLocations.size() > 0) {
            startPoint = aMapLocations.get(0);
            endPoint = aMapLocations.get(aMapLocations.size() - 1);
        } else {
            startPoint = new AMapLocation("");
            endPoint = new AMapLocation("");
        }
        trailRecord.setStartPoint(startPoint);
        startPoint.setAddress(info.getBeginLocation());
        endPoint.setAddress(info.getEndLocation());
        trailRecord.setEndPoint(endPoint);
        trailRecord.setDistance((float)info.getKilometre());
        trailRecord.setCloseType(info.getEndStatus());
        trailRecord.setUid(info.getUid());
        trailRecord.setUserName(info.getUserName());
        return trailRecord;
    }

    /**
     * Groups received records by start day with headers, as trailRecordsToListVo does, and copies
     * the server's end flag. A null info list gives an empty list, but list itself must not be
     * null.
     */
    public TrailReceivedRecordVo acesToVos(ContrailInfoList list){
        TrailReceivedRecordVo trailRecordVo = new TrailReceivedRecordVo();
        List<ReceivedRecordListVo> recordListVos = new ArrayList<>();
        if (list.getContrailInfos() != null) {
            long lastDay = 0;
            for (ContrailInfo info1 : list.getContrailInfos()) {
                if (DateUtils.getDayStart(info1.getBeginTime()) != lastDay) {
                    lastDay = DateUtils.getDayStart(info1.getBeginTime());
                    ReceivedRecordListVo headerVo = new ReceivedRecordListVo(DateFormatter.formatRelativeDay(lastDay));
                    recordListVos.add(headerVo);
                }
                TrailReceivedRecord info = receivedAceToVo(info1);
                ReceivedRecordListVo vo = new ReceivedRecordListVo(info);
                recordListVos.add(vo);
            }

        }
        trailRecordVo.setReceivedRecords(recordListVos);
        trailRecordVo.setEnd(list.getIsend());
        return trailRecordVo;
    }

    /**
     * Keeps the same server list flat, without headers, along with its end flag.
     */
    public TrailOriginalRdVo acesToOriginalVos(ContrailInfoList list){
        TrailOriginalRdVo trailRecordVo = new TrailOriginalRdVo();
        trailRecordVo.setEnd(list.getIsend());
        trailRecordVo.setTrailRecords(aceToTrailRecordVo(list.getContrailInfos()));
        return trailRecordVo;
    }

    /**
     * Builds the upload message from a stored row. The organization id, user id and user name come
     * from the session singletons, not from the row.
     */
    public ContrailInfo dbToAce(TrailRecordEntity info){
        ContrailInfo vo = new ContrailInfo();
        long l = LoginDataManager.getInstance().getCurrentOrgId();
        String uid = UserSession.getInstance().getUserId();
        Long contrailId = info.getRecordId();
        // A null or 0 record id means the server has not assigned one yet, so contrailId is left
        // unset.
        if(contrailId!=null&&contrailId!=0L){
            vo.setContrailId(info.getRecordId());
        }
        vo.setOrgId(l);
        vo.setUid(uid);
        vo.setUserName(UserSession.getInstance().getMyName());
        vo.setBeginTime(info.getStartTime());
        vo.setEndTime(info.getEndTime());
        AMapLocation beginLocation = TrailLocationHelper.parseLocation(info.getStartPoint());
        // When the start point does not parse to a location, no begin location is set.
        if(beginLocation != null){
            vo.setBeginLocation(beginLocation.getAddress());
        }
        AMapLocation endLocation = TrailLocationHelper.parseLocation(info.getEndPoint());
        if(endLocation != null){
            vo.setEndLocation(endLocation.getAddress());
        }
        vo.setKilometre(info.getDistance());
        // The path and tags go out as the stored JSON strings; only shareUids is parsed into a
        // list first.
        vo.setContrails(info.getRecordPath());
        vo.setEndStatus(info.getCloseType());
        vo.setContrailTag(info.getContrailTag());
        ArrayList<String> shareUids = DensityUtils.fromJson(info.getShareUids(), new TypeToken<ArrayList<String>>() {});
        vo.setShareUids(shareUids);
        return vo;
    }
}
