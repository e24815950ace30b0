/*
 * A mutable row of the person-detail list. It holds a label (key) and a text (value), plus three
 * int codes: the row kind (TYPE_*), how the value is shown (DATATYPE_*) and what a tap does
 * (CLICK_*). Department id and name are kept apart from the constructor and are set only through
 * their setters.
 */
package com.belrebex.qoffice.biz.persondetail.model;

public class PersonDetailRow {
    /**
     * Row kinds stored in type. The three values 0 to 2 are distinct, so a switch on getType can
     * tell them apart.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_REMARK = 1;
    public static final int TYPE_DIVIDER = 2;

    /**
     * Tap actions stored in clickType. CLICK_NULL is -1 so it never collides with the real action
     * codes 0 to 4.
     */
    public static final int CLICK_NULL = -1;
    public static final int CLICK_PHONE = 0;
    public static final int CLICK_SHORTNUM = 1;
    public static final int CLICK_GUDING = 2;
    public static final int CLICK_OTHER = 3;
    public static final int CLICK_DEPART = 4;

    /**
     * Display kinds stored in datatype, 0 to 6. They are independent of the CLICK_* codes even
     * where the numbers match.
     */
    public static final int DATATYPE_TEXT = 0;
    public static final int DATATYPE_PHONE = 1;
    public static final int DATATYPE_PHONE_HIDE = 2;
    public static final int DATATYPE_EMAIL = 3;
    public static final int DATATYPE_CUSTOM = 4;
    public static final int DATATYPE_DEPART = 5;
    public static final int DATATYPE_FIXED_PHONE = 6;

    private String key;
    private String value;
    private int type;
    private int datatype;
    private int clickType;

    //部门id
    private long departmentId;
    //部门名称
    private String departmentName;

    /**
     * Department fields are not set here. A department row needs the two setters called
     * afterwards.
     */
    public PersonDetailRow(String key, String value, int type, int datatype, int clickType) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.datatype = datatype;
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public int getDatatype() {
        return datatype;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getType() {
        return type;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }
}
