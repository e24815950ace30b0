package com.belrebex.qoffice.biz.reportform.model;

/**
 * One filled report in a list: its title, the formatted report date and the report it opens.
 */
public class ReportDataVo {
    private long id;
    private String title;
    private String reportDate;
    private long reportId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }
}
