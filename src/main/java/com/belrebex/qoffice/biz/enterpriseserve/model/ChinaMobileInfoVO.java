/*
 * Serializable holder for a bill string, a flow string and a list of app entries, filled by
 * EnterpriseServiceMapper.chinaMobileToVO; its accessors do no copying or checks.
 */
package com.belrebex.qoffice.biz.enterpriseserve.model;

import java.io.Serializable;
import java.util.List;

public final  class ChinaMobileInfoVO implements Serializable {
    private String bill;//话费
    private String flow;//流量
    private List<AppInfoVo> appInfo;

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public List<AppInfoVo> getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(List<AppInfoVo> appInfo) {
        this.appInfo = appInfo;
    }
}
