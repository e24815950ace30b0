package com.belrebex.qoffice.biz.open.model;

import java.util.List;

/**
 * One area of assets/area.json: a province, city or district with its code; districts holds the
 * next level down and is absent on the last level.
 */
public class AreaModel {
    private String name;
    private String code;
    private List<AreaModel> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AreaModel> getDistricts() {
        return districts;
    }

    public void setDistricts(List<AreaModel> districts) {
        this.districts = districts;
    }
}
