package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls CallStatusListener$6.endCallAndFinish on it only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable6 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable6(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable6(activity);
  }

  @Override
  public void run() {
    GroupPhoneCallActivity$CallStatusListener$6.endCallAndFinish(activity);
  }
}
