/*
 * Implements the two abstract TrailMapper conversions between a stored TrailRecordEntity and a
 * TrailRecord. JSON columns become objects and back through the helpers TrailMapper provides, and
 * both methods return null for null input.
 */
package com.belrebex.qoffice.biz.trail.model;

import com.belrebex.core.db.entity.TrailRecordEntity;

public class TrailMapperImpl extends TrailMapper {
    @Override
    public TrailRecord dbToVo(TrailRecordEntity entity){

        if(entity == null){
            return null;
        }

        TrailRecord trailRecord = new TrailRecord();
        // Each JSON column is parsed here, and voToDb serializes the same fields back.
        trailRecord.setPathPoints( jsonToLocations(entity.getRecordPath()));
        trailRecord.setStartPoint( jsonToLocation(entity.getStartPoint()));
        trailRecord.setEndPoint( jsonToLocation(entity.getEndPoint()));
        trailRecord.setCurrentPoint( jsonToLocation(entity.getCurrentPoint()));
        // Boxed columns are copied only when non-null, so a null column leaves the TrailRecord's
        // default value in place.
        if(entity.getDistance() != null){
            trailRecord.setDistance( entity.getDistance());
        }
        if(entity.getStartTime() != null){
            trailRecord.setStartTime( entity.getStartTime());
        }
        if(entity.getEndTime() != null){
            trailRecord.setEndTime( entity.getEndTime());
        }
        if(entity.getCurrentTime() !=null){
            trailRecord.setCurrentTime( entity.getCurrentTime());
        }
        if(entity.getDate() !=null){
            trailRecord.setDate( entity.getDate());
        }
        if(entity.getId() !=null){
            trailRecord.setId( entity.getId());
        }
        trailRecord.setCloseType( entity.getCloseType());
        if(entity.getRecordId() !=null){
            trailRecord.setRecordId( entity.getRecordId());
        }

        trailRecord.setShareUids(jsonToListString(entity.getShareUids()));
        trailRecord.setContrailTag( jsonToTimedAddress(entity.getContrailTag()));
        return trailRecord;
    }

    @Override
    public TrailRecordEntity voToDb(TrailRecord entity){

        if(entity == null){
            return null;
        }

        TrailRecordEntity trailRecord = new TrailRecordEntity();
        // Every location and list field is serialized to a JSON string for storage.
        trailRecord.setRecordPath(locationsToJson(entity.getPathPoints()));
        // id 0 means not stored yet; the id then stays null, so saving inserts a new row.
        if(entity.getId() != 0){
            trailRecord.setId(entity.getId());
        }
        trailRecord.setStartTime(entity.getStartTime());
        trailRecord.setEndTime(entity.getEndTime());
        trailRecord.setCurrentTime(entity.getCurrentTime());
        trailRecord.setStartPoint( locationToJson(entity.getStartPoint()));
        trailRecord.setEndPoint( locationToJson(entity.getEndPoint()));
        trailRecord.setCurrentPoint( locationToJson(entity.getCurrentPoint()));
        trailRecord.setDate( entity.getDate());
        trailRecord.setDistance( entity.getDistance());
        trailRecord.setCloseType( entity.getCloseType());
        trailRecord.setRecordId( entity.getRecordId());
        trailRecord.setShareUids(ListStringToString(entity.getShareUids()));
        trailRecord.setContrailTag(tagsToJson(entity.getContrailTag()));
        return trailRecord;
    }
}
