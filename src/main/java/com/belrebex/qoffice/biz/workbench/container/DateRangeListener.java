package com.belrebex.qoffice.biz.workbench.container;

/**
 * Callback carrying the start and end of a changed date range as long values.
 */
public interface DateRangeListener {
  /**
   * 通知当前起始日期有变化
   *
   * @param start start
   * @param end   end
   */
  void onDateRangeChanged(long start, long end);
}
