/*
 * Holds the body of a speak-free post (type 1), adding a location, mentioned users and visible
 * users to the shared base fields, and collects the user ids the post is shown to.
 */
package com.belrebex.qoffice.biz.circle.model;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeakFreeVO extends FeedBaseVO {
    private Location location;//地点
    private List<SimpleUser> remindUsers;//@某人，提醒
    private List<SimpleUser> scanUsers;//保密，可见人员

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<SimpleUser> getRemindUsers() {
        return remindUsers;
    }

    public void setRemindUsers(List<SimpleUser> remindUsers) {
        this.remindUsers = remindUsers;
    }

    public List<SimpleUser> getScanUsers() {
        return scanUsers;
    }

    public void setScanUsers(List<SimpleUser> scanUsers) {
        this.scanUsers = scanUsers;
    }
    /**
     * Returns an empty list when scanUsers is empty, even if remindUsers has entries. Otherwise it
     * returns the scan user ids, then the ids of remind users not already in scanUsers, using
     * SimpleUser.equals. For example, scan [A, B] and remind [B, C] give A, B, C when the two Bs
     * compare equal.
     */
    public ArrayList<String> getScanUids(){
        ArrayList<String> uids= new ArrayList<>();
        if(!CollectionUtils.isEmpty(scanUsers)){
            for(SimpleUser user : scanUsers){
                uids.add(user.getUserId());
            }
            if(!CollectionUtils.isEmpty(remindUsers)){
                for(SimpleUser user : remindUsers){
                    if(!scanUsers.contains(user)){
                        uids.add(user.getUserId());
                    }
                }
            }
        }
        return uids;
    }
}
