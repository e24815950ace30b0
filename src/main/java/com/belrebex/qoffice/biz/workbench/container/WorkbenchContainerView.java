/*
 * Contract a workbench container screen implements so callers can read its mode, current time,
 * title and team member, and drive its tab, title, switch state, refresh, team popup and weather.
 */
package com.belrebex.qoffice.biz.workbench.container;

import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

public interface WorkbenchContainerView {

  void setTabIndex(int index);

  void setTitle(String msgTitle);

  void setSwitchState(boolean viewMode, int switchState);

  boolean isTeamMode();

  int getViewMode();

  long getCurrentTime();

  void refreshContent();

  String getTitle();

  void setViewMode(int viewMode);

  TeamMemberDetailVo getTeamMemberDetail();

  void showTeamPop2();

  void updateWeather();
}
