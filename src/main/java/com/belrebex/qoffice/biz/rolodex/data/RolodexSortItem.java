/*
 * Wraps a contact with four text keys and four numeric ranks used to order contacts, where a rank
 * of -1 means unset. isAfter and isAfterByRank compare two items rank by rank through compareRank.
 * The descending flag changes which ranks hasAnyRank checks and adds an early firstRank check in
 * isAfter. The keys are only stored and read back; no comparison in this class uses them.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.core.db.generator.RolodexInfoEntity;

public class RolodexSortItem {

    private RolodexInfoEntity contact;

    private String firstKey = "";
    private String secondKey = "";
    private String thirdKey = "";
    private String fourthKey = "";

    private int firstRank = -1;
    private int secondRank = -1;
    private int thirdRank = -1;
    private int fourthRank = -1;

    private boolean descending = false;

    public boolean isDescending() {
        return descending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    public RolodexInfoEntity getContact() {
        return contact;
    }

    public void setContact(RolodexInfoEntity contact) {
        this.contact = contact;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public void setFirstKey(String firstKey) {
        this.firstKey = firstKey;
    }

    public String getSecondKey() {
        return secondKey;
    }

    public void setSecondKey(String secondKey) {
        this.secondKey = secondKey;
    }

    public String getThirdKey() {
        return thirdKey;
    }

    public void setThirdKey(String thirdKey) {
        this.thirdKey = thirdKey;
    }

    public String getFourthKey() {
        return fourthKey;
    }

    public void setFourthKey(String fourthKey) {
        this.fourthKey = fourthKey;
    }

    public int getFirstRank() {
        return firstRank;
    }

    public void setFirstRank(int firstRank) {
        this.firstRank = firstRank;
    }

    public int getSecondRank() {
        return secondRank;
    }

    public void setSecondRank(int secondRank) {
        this.secondRank = secondRank;
    }

    public int getThirdRank() {
        return thirdRank;
    }

    public void setThirdRank(int thirdRank) {
        this.thirdRank = thirdRank;
    }

    public void setFourthRank(int fourthRank) {
        this.fourthRank = fourthRank;
    }

    /**
     * Ascending items check the first three ranks; descending items check first, second and
     * fourth, leaving thirdRank out. For example, an item with only thirdRank 0 set returns true
     * when ascending and false when descending.
     */
    public boolean hasAnyRank() {
        if (descending) {
            if (firstRank > -1 || secondRank > -1 || fourthRank > -1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (firstRank > -1 || thirdRank > -1 || secondRank > -1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * When descending, a difference in firstRank decides at once. Otherwise, and always in
     * ascending mode, isAfterByRank gives the answer, comparing firstRank again before moving on.
     */
    public boolean isAfter(RolodexSortItem contact) {
        if (descending) {
            if (compareRank(firstRank, contact.getFirstRank()) > 0) {
                return true;
            } else if (compareRank(firstRank, contact.getFirstRank()) < 0) {
                return false;
            }

            return isAfterByRank(contact);
        } else {
            return isAfterByRank(contact);
        }
    }

    /**
     * Walks firstRank, secondRank and thirdRank in order and stops at the first one that differs;
     * fourthRank is never compared. Equal ranks on all three return true.
     */
    public boolean isAfterByRank(RolodexSortItem contact) {
        if (compareRank(firstRank, contact.getFirstRank()) > 0) {
            return true;
        } else if (compareRank(firstRank, contact.getFirstRank()) < 0) {
            return false;
        }

        if (compareRank(secondRank, contact.getSecondRank()) > 0) {
            return true;
        } else if (compareRank(secondRank, contact.getSecondRank()) < 0) {
            return false;
        }

        if (compareRank(thirdRank, contact.getThirdRank()) > 0) {
            return true;
        } else if (compareRank(thirdRank, contact.getThirdRank()) < 0) {
            return false;
        }
        return true;
    }

    // A missing rank (-1) ranks below any set rank; among set ranks the smaller one wins.
    public int compareRank(int rank1, int rank2) {
        if (rank1 == rank2) {
            return 0;
        }
        if (rank1 == -1 || rank2 == -1) {
            return rank1 == -1 ? -1 : 1;
        }
        return rank1 > rank2 ? -1 : 1;
    }
}
