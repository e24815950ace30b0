/*
 * Holds the single phone number string given to the constructor.
 */
package com.belrebex.core.eventbus;

public class EventDeletePhoneNum {

    public String phoneNum;
    public EventDeletePhoneNum(String phoneNum){
        this.phoneNum =phoneNum;
    }

}
