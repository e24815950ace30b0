/*
 * Implements the holiday conversions by assigning fields one to one: every method returns null for
 * null input, otherwise builds a new target and sets id, name, time and description from the
 * source's getters with no conversion. Adding a field to any of the three holiday types means
 * adding it to each relevant method here, or it is silently dropped.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday.mapper;

import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.protocol.holiday.HolidayDetail;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

public class HolidayMapperImpl extends HolidayMapper {

    @Override
    public HolidayVo db2Vo(HolidayEntity holidayEntity) {
        // Null in gives null out, so callers mapping an optional database row must check the
        // result.
        if ( holidayEntity == null ) {
            return null;
        }

        HolidayVo holidayVo = new HolidayVo();

        holidayVo.setHolidayId( holidayEntity.getHolidayId() );
        holidayVo.setHolidayName( holidayEntity.getHolidayName() );
        holidayVo.setHolidayTime( holidayEntity.getHolidayTime() );
        holidayVo.setHolidayDesc( holidayEntity.getHolidayDesc() );

        return holidayVo;
    }

    /**
     * Inverse of db2Vo, copying the same four fields into a fresh entity.
     */
    @Override
    public HolidayEntity vo2Db(HolidayVo holidayVo) {
        if ( holidayVo == null ) {
            return null;
        }

        HolidayEntity holidayEntity = new HolidayEntity();

        holidayEntity.setHolidayId( holidayVo.getHolidayId() );
        holidayEntity.setHolidayName( holidayVo.getHolidayName() );
        holidayEntity.setHolidayTime( holidayVo.getHolidayTime() );
        holidayEntity.setHolidayDesc( holidayVo.getHolidayDesc() );

        return holidayEntity;
    }

    /**
     * Builds the protocol object from the view object; no field is validated or defaulted on the
     * way.
     */
    @Override
    public HolidayDetail vo2Ace(HolidayVo holidayVo) {
        if ( holidayVo == null ) {
            return null;
        }

        HolidayDetail holidayDetail = new HolidayDetail();

        holidayDetail.setHolidayId( holidayVo.getHolidayId() );
        holidayDetail.setHolidayName( holidayVo.getHolidayName() );
        holidayDetail.setHolidayTime( holidayVo.getHolidayTime() );
        holidayDetail.setHolidayDesc( holidayVo.getHolidayDesc() );

        return holidayDetail;
    }

    /**
     * Inverse of vo2Ace; a null field in the protocol object stays null in the view object.
     */
    @Override
    public HolidayVo ace2Vo(HolidayDetail holidayDetail) {
        if ( holidayDetail == null ) {
            return null;
        }

        HolidayVo holidayVo = new HolidayVo();

        holidayVo.setHolidayId( holidayDetail.getHolidayId() );
        holidayVo.setHolidayName( holidayDetail.getHolidayName() );
        holidayVo.setHolidayTime( holidayDetail.getHolidayTime() );
        holidayVo.setHolidayDesc( holidayDetail.getHolidayDesc() );

        return holidayVo;
    }
}
