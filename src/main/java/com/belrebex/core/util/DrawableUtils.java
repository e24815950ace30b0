package com.belrebex.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.belrebex.component.util.DensityUtils;

/**
 * Factory methods for GradientDrawable and StateListDrawable backgrounds. The Res variants run
 * sizes through DensityUtils.dip2px and resolve colors with ContextCompat.getColor; the other
 * methods pass values to GradientDrawable unchanged.
 */
public class DrawableUtils {

  /**
   * 创建一个图片选择器
   *
   * @param disabled 不可用状态的图片
   * @param colorPressed 选中和点击反馈的图片
   * @param colorNormal 默认图片
   */
  public static StateListDrawable createStateDrawable(
      Drawable disabled, Drawable colorPressed, Drawable colorNormal) {
    StateListDrawable bg = new StateListDrawable();
    // A StateListDrawable uses the first entry that matches. The disabled entry therefore goes
    // first, so a disabled view never shows the pressed image.
    bg.addState(new int[] {-android.R.attr.state_enabled}, disabled);
    // 注意此处的顺序，只要有一个状态与之相配，背景就会被换掉
    // 所以不要把大范围放在前面了，如果那样的话，后边的就不会有机会了
    bg.addState(new int[] {android.R.attr.state_selected}, colorPressed);
    bg.addState(new int[] {android.R.attr.state_pressed}, colorPressed);

    // The empty state set matches every state, so it must stay last or it hides every entry after
    // it.
    bg.addState(new int[] {}, colorNormal);
    return bg;
  }

  /**
   * 实心的圆角矩形
   *
   * @param radius 角半径
   * @param color 填充色
   */
  public static GradientDrawable createSolidRounded(float radius, int color) {
    // The eight values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
    // Equal pairs give circular corners.
    float[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
    GradientDrawable shape = new GradientDrawable();
    shape.setCornerRadii(corners);
    shape.setColor(color);

    return shape;
  }

  /**
   * 产生一个椭圆的圆角，可设置边框
   *
   * @param topLeft 左上角半径
   * @param topRight 右上角半径
   * @param bottomLeft 左下角半径
   * @param bottomRight 右下角半径
   * @param fillColor 填充色
   * @param strokeWidth 边框宽度
   * @param strokeColor 边框色
   */
  public static GradientDrawable createCornerStroke(
      float topLeft,
      float topRight,
      float bottomLeft,
      float bottomRight,
      int fillColor,
      int strokeWidth,
      int strokeColor) {
    // GradientDrawable reads corners clockwise from top-left, so bottomRight comes before
    // bottomLeft even though the parameters list them the other way round. Each corner uses one
    // radius for both x and y.
    float[] corners =
        new float[] {
          topLeft,
          topLeft,
          topRight,
          topRight,
          bottomRight,
          bottomRight,
          bottomLeft,
          bottomLeft
        };
    GradientDrawable shape = new GradientDrawable();
    shape.setCornerRadii(corners);
    shape.setColor(fillColor);
    shape.setStroke(strokeWidth, strokeColor);

    return shape;
  }

  /** 产生一个椭圆的圆角，可设置边框 选择颜色，如果不设置边框，那么传入参数-1 */
  public static GradientDrawable createResDrawable(
      Context context,
      int topLeft,
      int topRight,
      int bottomLeft,
      int bottomRight,
      int fillColor,
      int strokeWidth,
      int strokeColor) {
    // Every size goes through DensityUtils.dip2px, and colors are resource ids resolved by
    // ContextCompat.getColor. A color of -1 skips the lookup and reaches setColor/setStroke as the
    // raw int -1, which is 0xFFFFFFFF.
    GradientDrawable drawable =
        createCornerStroke(
            DensityUtils.dip2px(context, topLeft),
            DensityUtils.dip2px(context, topRight),
            DensityUtils.dip2px(context, bottomLeft),
            DensityUtils.dip2px(context, bottomRight),
            fillColor == -1 ? -1 : ContextCompat.getColor(context, fillColor),
            DensityUtils.dip2px(context, strokeWidth),
            strokeColor == -1 ? -1 : ContextCompat.getColor(context, strokeColor));

    return drawable;
  }

  /**
   * 创建一个圆角矩形
   *
   * @param radius 所有角的半径
   * @param insideColor 填充颜色
   * @param strokeWidth 边框宽度
   * @param strokeColor 边框颜色
   */
  public static GradientDrawable createRoundDrawable(
      int radius, int insideColor, int strokeWidth, int strokeColor) {
    // All four corners share the same radius, and the values are used unconverted.
    return createCornerStroke(
        radius, radius, radius, radius, insideColor, strokeWidth, strokeColor);
  }

  /**
   * 创建一个圆角矩形
   *
   * @param radius 所有角的半径
   * @param insideColor 填充颜色
   * @param strokeWidth 边框宽度
   * @param strokeColor 边框颜色. 颜色单位为资源
   */
  public static GradientDrawable createResRoundDrawable(
      Context context, int radius, int insideColor, int strokeWidth, int strokeColor) {
    // A -1 is kept as it is instead of being converted, so it reaches createCornerStroke
    // unchanged.
    radius = (radius == -1 ? radius : DensityUtils.dip2px(context, radius));
    strokeWidth = (strokeWidth == -1 ? strokeWidth : DensityUtils.dip2px(context, strokeWidth));
    return createCornerStroke(
        radius,
        radius,
        radius,
        radius,
        insideColor == -1 ? -1 : ContextCompat.getColor(context, insideColor),
        strokeWidth,
        strokeColor == -1 ? -1 : ContextCompat.getColor(context, strokeColor));
  }

  /**
   * 创建一个可选择的圆角矩形
   *
   * @param radius 圆角半径
   * @param strokeWidth 线宽
   * @param enableInnerColor 不可用状态的填充颜色
   * @param enableStrokeColor 不可用状态的边框颜色
   * @param normalInnerColor 默认的填充颜色
   * @param normalStrokeColor 默认的边框颜色
   * @param pressInnerColor 选中和点击的填充颜色
   * @param pressStrokeColor 选中和点击的边框颜色
   */
  public static StateListDrawable createPressableDrawable(
      int radius,
      int strokeWidth,
      int enableInnerColor,
      int enableStrokeColor,
      int normalInnerColor,
      int normalStrokeColor,
      int pressInnerColor,
      int pressStrokeColor) {
    // Each state gets its own GradientDrawable. The enable* colors fill the first slot of
    // createStateDrawable, which is the disabled state.
    GradientDrawable enableDrawable =
        createRoundDrawable(radius, enableInnerColor, strokeWidth, enableStrokeColor);

    GradientDrawable normalDrawable =
        createRoundDrawable(radius, normalInnerColor, strokeWidth, normalStrokeColor);

    GradientDrawable pressDrawable =
        createRoundDrawable(radius, pressInnerColor, strokeWidth, pressStrokeColor);

    return createStateDrawable(enableDrawable, pressDrawable, normalDrawable);
  }

  /**
   * 创建一个可选择的圆角矩形
   *
   * @param radius 圆角半径, 单位为资源
   * @param strokeWidth 线宽, 单位为资源
   * @param enableInnerColor 不可用状态的填充颜色, 单位为资源
   * @param enableStrokeColor 不可用状态的边框颜色, 单位为资源
   * @param normalInnerColor 默认的填充颜色, 单位为资源
   * @param normalStrokeColor 默认的边框颜色, 单位为资源
   * @param pressInnerColor 选中和点击的填充颜色, 单位为资源
   * @param pressStrokeColor 选中和点击的边框颜色, 单位为资源
   */
  public static StateListDrawable createResPressableDrawable(
      Context context,
      int radius,
      int strokeWidth,
      int enableInnerColor,
      int enableStrokeColor,
      int normalInnerColor,
      int normalStrokeColor,
      int pressInnerColor,
      int pressStrokeColor) {
    // This follows the same -1 rule as createResRoundDrawable: -1 sizes and colors pass through
    // unconverted, and everything else is converted before createPressableDrawable.
    radius = (radius == -1 ? radius : DensityUtils.dip2px(context, radius));
    strokeWidth = (strokeWidth == -1 ? strokeWidth : DensityUtils.dip2px(context, strokeWidth));
    return createPressableDrawable(
        radius,
        strokeWidth,
        enableInnerColor == -1 ? -1 : ContextCompat.getColor(context,
            enableInnerColor),
        enableStrokeColor == -1 ? -1
            : ContextCompat.getColor(context, enableStrokeColor),
        normalInnerColor == -1 ? -1 : ContextCompat.getColor(context,
            normalInnerColor),
        normalStrokeColor == -1 ? -1 : ContextCompat.getColor(context,
            normalStrokeColor),
        pressInnerColor == -1 ? -1 : ContextCompat.getColor(context,
            pressInnerColor),
        pressStrokeColor == -1 ? -1 : ContextCompat.getColor(context,
            pressStrokeColor));
  }

  /**
   * 创建一个颜色状态列表
   *
   * @param normalColor 默认颜色
   * @param pressColor 点击时的颜色
   * @param disableColor 禁用时的颜色
   */
  public static ColorStateList createColorStateList(
      int normalColor, int pressColor, int disableColor) {
    // colors[i] belongs to states[i], so both arrays must keep the same order.
    int[] colors = new int[] {pressColor, disableColor, normalColor};

    int[][] states = new int[3][];

    // pressed
    states[0] = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};

    // disabled
    states[1] = new int[] {-android.R.attr.state_enabled};

    // default
    states[2] = new int[] {};

    return new ColorStateList(states, colors);
  }
}
