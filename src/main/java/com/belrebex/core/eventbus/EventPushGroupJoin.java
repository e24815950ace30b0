/*
 * Wraps one join-group entity given to the constructor.
 */
package com.belrebex.core.eventbus;

import com.belrebex.core.db.entity.JoinGroupEntity;

public class EventPushGroupJoin {
    public JoinGroupEntity entity;


    public EventPushGroupJoin(JoinGroupEntity entity){
        this.entity= entity;
    }
}
