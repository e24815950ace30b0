package com.belrebex.qoffice.biz.reportform.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a report shown as a chart: the row title and one bar per column.
 */
public class ChartValue {
    private String title;
    private List<FormData> formData = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FormData> getFormData() {
        return formData;
    }

    public void appedFormData(FormData data) {
        formData.add(data);
    }
}
