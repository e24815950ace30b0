package com.belrebex.core.eventbus;

/**
 * <pre>
 *     desc   : 团队数据发生变化
 * </pre>
 */

public class EventWorkVoChange {
    /**
     * Has no constructor. adminType stays 0 unless set before posting.
     */
    public int adminType;

}
