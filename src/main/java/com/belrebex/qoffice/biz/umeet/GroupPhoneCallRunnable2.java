package com.belrebex.qoffice.biz.umeet;

/**
 * Holds the activity and calls CallStatusListener$2.endCallAndFinish on it only when run() is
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
    GroupPhoneCallActivity$CallStatusListener$2.endCallAndFinish(activity);
  }
}
