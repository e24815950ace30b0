package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls CallStatusListener$3.endCallAndFinish on it only when run() is
 * invoked.
 */
final class GroupPhoneCallRunnable3 implements Runnable {
  private final GroupPhoneCallActivity activity;

  private GroupPhoneCallRunnable3(GroupPhoneCallActivity activity) {
    this.activity = activity;
  }

  static Runnable create(GroupPhoneCallActivity activity) {
    return new GroupPhoneCallRunnable3(activity);
  }

  @Override
  public void run() {
    GroupPhoneCallActivity$CallStatusListener$3.endCallAndFinish(activity);
  }
}
