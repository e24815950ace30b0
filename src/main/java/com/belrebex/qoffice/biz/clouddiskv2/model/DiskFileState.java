/*
 * Enumerates the states of a cloud-disk transfer task, each paired with a fixed int code for
 * storage, and maps codes back to states.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

public enum DiskFileState {
    /** * 任务创建，但未开始。 */
    WAITING(0x00000000),

    /** * 任务正在下载/上传。 */
    START(0x00000001),

    /** * 任务正常完成。 */
    FINISHED(0x00000002),

    /** * 任务被终止。 */
    STOPPED(0x00000003),

    /** * 任务异常终止。 */
    ERROR(0x00000004);

    private final int value;

    private DiskFileState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Maps a stored code back to its state; any code outside 0 to 4, such as -1 or 7, yields
     * STOPPED rather than throwing.
     */
    public static DiskFileState valueOf(int value) {
        switch (value) {
            case 0x00000000:
                return DiskFileState.WAITING;
            case 0x00000001:
                return DiskFileState.START;
            case 0x00000002:
                return DiskFileState.FINISHED;
            case 0x00000003:
                return DiskFileState.STOPPED;
            case 0x00000004:
                return DiskFileState.ERROR;
            default:
                return DiskFileState.STOPPED;
        }
    }
}
