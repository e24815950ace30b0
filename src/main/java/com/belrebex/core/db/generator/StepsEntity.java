/*
 * Holds one step-count record of id, step count and distance, all nullable, with getters and
 * setters and a session link set through setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * 计步
 */
public class StepsEntity {

    private Long id;
    private Integer stepCount;
    private Integer distance;
    
    private transient DaoSessionImpl daoSession;
    private transient StepsDao stepsDao;

    public StepsEntity() {
    }

    /**
     * Arguments are assigned in field order, and both counts are Integer, so swapping stepCount
     * and distance still compiles and silently stores each in the other's field.
     */
    public StepsEntity(Long id, Integer stepCount, Integer distance){
        this.id = id;
        this.stepCount = stepCount;
        this.distance = distance;
    }

    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // Caches the steps DAO from the session, and passing null clears both transient fields
        // together.
        stepsDao = daoSession != null ? daoSession.getStepsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id){
        this.id = id;
    }

    public Integer getStepCount() {
        return stepCount;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

}
