/*
 * Carries custom smile data in one of three forms: one entity, a list of entities, or a list of
 * icon ids.
 */
package com.belrebex.core.eventbus;

import com.belrebex.core.db.entity.CustomSmileEntity;

import java.util.ArrayList;
import java.util.List;

public class EventAddSmile {

    public List<CustomSmileEntity> frontList;
    public CustomSmileEntity entity;
    public ArrayList<Long> iconIds;

    /**
     * Each constructor fills exactly one of the three fields and leaves the other two null, so a
     * receiver must check which one is set.
     */
    public EventAddSmile(CustomSmileEntity entity){
        this.entity= entity;
    }

    public  EventAddSmile(ArrayList<Long> iconIds){
        this.iconIds= iconIds;
    }

    public EventAddSmile(List<CustomSmileEntity> frontList) { this.frontList = frontList; }
}
