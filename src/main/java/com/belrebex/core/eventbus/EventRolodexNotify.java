/*
 * Holds a code, an org and a card id, all set together by the single constructor.
 */
package com.belrebex.core.eventbus;

public class EventRolodexNotify {

    public EventRolodexNotify(String code,String org, String cardId){
        this.code = code;
        this.cardId = cardId;
        this.org = org;
    }

    public String code;
    public String org;
    public String cardId;



}
