package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls its endCallAndFinish only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable7 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable7(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable7(activity);
  }

  @Override
  public void run() {
    activity.endCallAndFinish();
  }
}
