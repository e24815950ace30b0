package com.belrebex.mail.vo;

import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.io.Serializable;

/**
 * One row of a mail's people list: a section title (type 0) or a person, by role (1 to 4: 2 To,
 * 3 Cc, 4 From), with the contact found for the address if any.
 */
public class PeopleListVo implements Serializable {
    private int type;
    private String title;
    private String name;
    private String email;
    private UserVo userVo;

    public PeopleListVo() {
    }

    /** A section title row. */
    public PeopleListVo(String title) {
        this.type = 0;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }
}
