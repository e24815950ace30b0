/*
 * Three typed app lists plus a URL, filled by EnterpriseServiceMapper.entServerInfoToVO.
 */
package com.belrebex.qoffice.biz.enterpriseserve.model;

import java.util.List;

public final class EntServerInfoVO {
    public List<AppInfoVo> hotServerInfo;
    public List<AppInfoVo> ctServerInfo;
    public List<AppInfoVo> notOpenhotServerInfo;
    public String url;
}
