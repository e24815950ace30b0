package com.belrebex.qoffice.biz.vote.model;

import java.io.Serializable;

/**
 * A vote attender as the vote screens show it.
 */
public class VoteUser implements Serializable {
    public String uid;
    public String name;
}
