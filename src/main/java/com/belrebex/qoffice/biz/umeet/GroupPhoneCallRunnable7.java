package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls CallStatusListener$7.endCallAndFinish on it only when run() is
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
    GroupPhoneCallActivity$CallStatusListener$7.endCallAndFinish(activity);
  }
}
