/*
 * Plain holder for a tag's id, name and integer type, built either empty or with all three values.
 */
package com.belrebex.qoffice.biz.rolodex.data;

public class RolodexTag {
    private long id;
    private String name;
    private int type;

    public RolodexTag() {
    }

    public RolodexTag(long id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
