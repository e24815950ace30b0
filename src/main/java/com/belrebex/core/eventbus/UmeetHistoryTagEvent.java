/*
 * Wraps one phone record given to the constructor.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

public class UmeetHistoryTagEvent {

    public PhoneRecordVo phoneRecordVo;

    public UmeetHistoryTagEvent(PhoneRecordVo phoneRecordVo){
        this.phoneRecordVo = phoneRecordVo;
    }

}
