/*
 * Immutable id-and-name pair; DialogListAdapter shows the name and compares the id with its
 * selected id.
 */
package com.belrebex.core.widget.dialog;

public class DialogItem {
    private String name;
    private long id;

    public DialogItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
