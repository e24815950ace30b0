package com.belrebex.qoffice.biz.vote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The attenders of a vote, split into those who voted and those who did not.
 */
public class VoteMembers {
    public List<VoteUser> voted = new ArrayList<>();
    public List<VoteUser> notVoted = new ArrayList<>();
}
