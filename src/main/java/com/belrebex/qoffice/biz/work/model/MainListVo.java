package com.belrebex.qoffice.biz.work.model;

/**
 * One row of the work main list: type picks the holder in MainListAdapter and data is what that
 * holder binds (1 user, 3 data numbers, 4 message box, 5 shortcut group, 14 placeholder, 15
 * gallery, ...).
 */
public class MainListVo<T> {
    private int type;
    private T data;

    public MainListVo() {
    }

    public MainListVo(int type) {
        this.type = type;
    }

    public MainListVo(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
