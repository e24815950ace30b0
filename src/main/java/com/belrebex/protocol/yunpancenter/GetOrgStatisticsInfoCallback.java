/*
 * Creates two YPOrgStatisticsInfo objects and passes them to
 * YunpanCenterClient.__unpackGetOrgStatisticsInfo in a fixed order, statisticsInfo first and
 * allStatisticsInfo1 second. process receives them in that same order, so swapping either call's
 * arguments would swap the two results.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.yunpanstruct.YPOrgStatisticsInfo;

public abstract class GetOrgStatisticsInfoCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode resp) {
		YPOrgStatisticsInfo statisticsInfo = new YPOrgStatisticsInfo();
		YPOrgStatisticsInfo allStatisticsInfo1 = new YPOrgStatisticsInfo();

		int __result = YunpanCenterClient.__unpackGetOrgStatisticsInfo(resp, statisticsInfo, allStatisticsInfo1);
		process(__result, statisticsInfo, allStatisticsInfo1);
	}

	protected abstract void process(int result, YPOrgStatisticsInfo statisticsInfo, YPOrgStatisticsInfo allStatisticsInfo1);
}
