package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls its endCallAndFinish only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable2 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable2(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable2(activity);
  }

  @Override
  public void run() {
    activity.endCallAndFinish();
  }
}
