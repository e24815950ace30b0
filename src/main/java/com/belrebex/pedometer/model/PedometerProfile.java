/*
 * Holds a user's sex, height, weight and daily step goal, each starting at a default, and formats
 * them as display strings with Chinese units. Sex is stored as a code (0 unset, 1 female, 2 male)
 * and can also be set from the Chinese words for male and female. Bounds for goal, height and
 * weight are public constants for callers to check against; the setters store any value as given.
 */
package com.belrebex.pedometer.model;

import java.io.Serializable;

public class PedometerProfile implements Serializable {
	public static final int default_goal = 8000;
	public static final int default_height = 160;
	public static final int default_weight = 45;
	public static final int default_sex = 0;

	public static final int max_goal = 50000;
	public static final int max_height = 230;
	public static final int max_weight = 205;
	public static final int min_height = 60;
	public static final int min_weight = 25;

	private static final int SEX_UNSET = 0;
	private static final int SEX_FEMALE = 1;
	private static final int SEX_MALE = 2;

	public int sex = default_sex;
	public int height = default_height;
	public int weight = default_weight;
	public int goal = default_goal;


	public PedometerProfile() {
	}

	/**
	 * A zero height, weight or goal keeps the default, so (1, 0, 70, 0) gives height 160, weight
	 * 70 and goal 8000. Sex is copied as given, even when zero.
	 */
	public PedometerProfile(final int sex, final int height, final int weight, final int goal) {
		this.sex = sex;
		if (height != 0) {
			this.height = height;
		}
		if (weight != 0) {
			this.weight = weight;
		}
		if (goal != 0) {
			this.goal = goal;
		}
	}

	public static PedometerProfile createDefaultProfile() {
		return new PedometerProfile();
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Only the exact words for male and female are recognised; any other text maps to unset. A
	 * null argument throws NullPointerException.
	 */
	public void setSex(final String sex) {
		if (sex.equals("男")) {
			this.sex = SEX_MALE;
		} else if (sex.equals("女")) {
			this.sex = SEX_FEMALE;
		} else {
			this.sex = SEX_UNSET;
		}
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getGoal() {
		return goal;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}



	public String getGoalDes() {
		return goal + "步";
	}

	public String getHeightDes() {
		return height + "cm";
	}

	public String getWeightDes() {
		return weight + "kg";
	}

	/**
	 * Every code other than 1 and 2, not just 0, is shown as unset.
	 */
	public String getSexDes() {
		if (sex == SEX_MALE) {
			return "男";
		} else if (sex == SEX_FEMALE) {
			return "女";
		} else {
			return "未设置";
		}
	}
}
