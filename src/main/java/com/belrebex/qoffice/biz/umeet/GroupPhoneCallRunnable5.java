package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls CallStatusListener$5.endCallAndFinish on it only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable5 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable5(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable5(activity);
  }

  @Override
  public void run() {
    GroupPhoneCallActivity$CallStatusListener$5.endCallAndFinish(activity);
  }
}
