/*
 * Immutable once built: all four values are fixed in the constructor and can only be read back
 * through the getters.
 */
package com.belrebex.qoffice.biz.vote.model;

/**
 * The spreadsheet a vote was exported to: its name, download url and size.
 */
public class VoteFileVo {
    private final long voteId;
    private final String excelName;
    private final String excelUrl;
    /**
     * Kept as a double and returned unchanged. Nothing here converts or rounds it.
     */
    private final double excelSize;

    public VoteFileVo(long voteId, String excelName, String excelUrl, double excelSize) {
        this.voteId = voteId;
        this.excelName = excelName;
        this.excelUrl = excelUrl;
        this.excelSize = excelSize;
    }

    public long getVoteId() {
        return voteId;
    }

    public String getExcelName() {
        return excelName;
    }

    public String getExcelUrl() {
        return excelUrl;
    }

    public double getExcelSize() {
        return excelSize;
    }
}
