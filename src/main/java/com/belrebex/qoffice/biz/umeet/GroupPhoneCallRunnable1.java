package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls its endCallAndFinish only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable1 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable1(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable1(activity);
  }

  @Override
  public void run() {
    activity.endCallAndFinish();
  }
}
