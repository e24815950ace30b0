/*
 * Holds two service-information value objects; both start null because there is no constructor.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.enterpriseserve.model.ChinaMobileInfoVO;
import com.belrebex.qoffice.biz.enterpriseserve.model.EntServerInfoVO;

public class EventServiceTabAppLoad {

    public EntServerInfoVO serverInfoVO;

    public ChinaMobileInfoVO chinaMobileInfoVO;
}
