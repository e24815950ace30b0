/*
 * Gathers UI helpers used by activities: edition checks against AppUrls.caiyunCode, theme choice
 * from the custom_font_size preference, keyword highlighting, status bar colour and icon tone, a
 * company notice dialog and a repeatable colour per name. Status bar work flows from
 * applyStatusBarStyle into applyStatusBarColor and, on API 23 and up, into one of the two
 * reflective dark-icon setters or the platform light-status-bar flag. The theme helpers read
 * PrefsManager on each call and only call setTheme, so they must run before the activity builds
 * its views.
 */
package com.belrebex.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.ActivityTracker;
import com.belrebex.core.model.EventEnterpriceNotice;
import com.belrebex.core.widget.dialog.NoticeDialog;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.ProfileNavigator;
import com.belrebex.uban.AppUrls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UiHelper {

  /**
   * Fixed seed, but colorForName reseeds before every draw, so only that reseed shapes its output.
   */
  static Random random = new Random(47);



  public static boolean isCaiyun() {
    // Each edition check reads the shared caiyunCode on every call, so a later change to that
    // field changes the result.
    return AppUrls.caiyunCode == ServiceType.CAIYUN.getValue();
  }

  public static boolean isYouban() {
    return AppUrls.caiyunCode == ServiceType.YOUBAN.getValue();
  }

  public static boolean isShyqx() {
    return AppUrls.caiyunCode == ServiceType.SHYQX.getValue();
  }

  public static boolean isHunan() {
    return AppUrls.caiyunCode == ServiceType.HUNAN.getValue();
  }

  /** The main product (YOUBAN). */
  public static boolean isMainEdition() {
    return isYouban();
  }

  /** The cloud edition (CAIYUN). */
  public static boolean isCloudEdition() {
    return isCaiyun();
  }

  /** The short-code edition (SHYQX). */
  public static boolean isShortCodeEdition() {
    return isShyqx();
  }

  /** The edition that keeps disk files in the app folder itself (HUNAN). */
  public static boolean isCustomDiskDirEdition() {
    return isHunan();
  }

  /** Any edition other than the main product. */
  public static boolean isCustomEdition() {
    // True for every code other than YOUBAN's, including one that matches none of the four types.
    return !isYouban();
  }

  /** The main product lists its several service hotlines. */
  public static boolean hasMultipleHotlines() {
    return isYouban();
  }

  /** Applies the chosen font-size theme; call before super.onCreate. */
  public static void setupWindow(AppCompatActivity activity) {
    applyFontSizeTheme(activity);
  }

  /**
   * Same effect as setupWindow; both only set the font-size theme.
   */
  public static void initWindow(AppCompatActivity activity) {
    applyFontSizeTheme(activity);
  }


  /**
   * Shows text with each case-insensitive hit of keyword coloured by the colour resource colorId;
   * empty text clears the view and an empty keyword shows text unchanged.
   */
  public static void highlightText(TextView textView, String text, String keyword, int colorId) {

    if (TextUtils.isEmpty(text)) {
      textView.setText("");
      return;
    }

    if (TextUtils.isEmpty(keyword)) {
      textView.setText(text);
      return;
    }

    // If the first hit starts more than skip chars in, the head is cut so that the hit ends 18
    // chars after a "..." prefix, but never past the hit's start. Example: hit at 30 with keyword length 4 gives offset = 30 - 18
    // + 4 = 16. The text becomes "..." + text.substring(16), and the hit moves to 17..21.
    int skip = 18;
    int length = keyword.length();

    List<Integer> list = new ArrayList<>();

    Integer indexOf = 0;


    while (indexOf < text.length()) {
      // The search resumes after the previous hit, so hits never overlap: keyword "aa" in "aaaa"
      // gives 0 and 2.
      indexOf = text.toLowerCase().indexOf(keyword.toLowerCase(), indexOf);
      if (indexOf < 0)
        break;
      list.add(indexOf);
      indexOf += length;
    }

    if (list.size() == 0) {
      textView.setText(text);
      return;
    }

    int color = AppContext.getContext().getResources().getColor(colorId);

    int offset = Math.min(list.get(0) - skip + length, list.get(0));

    // The cut happens only when the first hit starts past position 18; for a hit at 10, offset
    // would be 10 - 18 + 4 = -4, but it goes unused because truncated is false.
    boolean truncated = list.get(0) > skip;
    if (truncated) {
      text = "..." + text.substring(offset, text.length());
    }

    SpannableString ss = new SpannableString(text);

    int n = text.length();

    for (Integer it : list) {
      int s = it.intValue();
      // 文本被截断时，位置需要减去截掉的长度并加上 "..." 的长度
      if (truncated) {
        s = s - offset + 3;
      }
      int e = s + length;
      // The span end is clamped to the shown text; a hit that starts beyond the end gets e below s
      // and is skipped.
      if (n < e) e = n;
      if (e >= s) {
        ss.setSpan(new ForegroundColorSpan(color), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    textView.setText(ss);
  }


  /**
   * True when color equals the title or activity background colour; the callers treat these
   * defaults as needing dark status bar icons.
   */
  private static boolean isDefaultStatusColor(Activity context, int color) {
    int titleColor = context.getResources().getColor(R.color.title_background);
    int bgColor = context.getResources().getColor(R.color.activity_bg);
    return titleColor == color || bgColor == color;
  }

  /**
   * Despite its name, resId holds a resolved colour, and it is set only when it differs from the
   * current status bar colour.
   */
  private static void applyStatusBarColor(final Activity context, int resId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (context.getWindow().getStatusBarColor() != resId) {
        context.getWindow().setStatusBarColor(resId);
      }
    }
  }

  public static void applyStatusBarStyle(final Activity context, @ColorInt int color) {

    // Devices matched by this first check are left untouched.
    if (ClipboardUtils.isDeviceMatch("meizu")) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      // On API 21 and 22 the icons cannot be made dark, so a default colour is replaced with
      // c_gray4 instead.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        if (isDefaultStatusColor(context, color)) {
          applyStatusBarColor(context, context.getResources().getColor(R.color.c_gray4));
        } else {
          applyStatusBarColor(context, color);
        }
      } else {
        applyStatusBarColor(context, color);
      }
    }

    // From API 23 the icon tone follows the colour: default colours get dark icons through a
    // vendor-specific flag or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and other colours get light icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      if (ClipboardUtils.isDeviceMatch("xiaomi")) {
        if (isDefaultStatusColor(context, color)) {
          setMiuiDarkStatusBar(context, true);
        } else {
          setMiuiDarkStatusBar(context, false);
        }
      } else if (ClipboardUtils.isDeviceMatch("meizu")) {
        if (isDefaultStatusColor(context, color)) {
          setMeizuDarkStatusBar(context, true);
        } else {
          setMeizuDarkStatusBar(context, false);
        }
      } else {
        View decor = context.getWindow().getDecorView();
        if (isDefaultStatusColor(context, color)) {
          decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
          // setSystemUiVisibility replaces the whole flag set, so either branch also clears any
          // other system UI flags set earlier.
          decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
      }
    }
  }

  /**
   * Sets or clears a vendor window flag by reflection: the bit is read from a hidden LayoutParams
   * class and passed to setExtraFlags(value, mask) as the mask, so only that bit changes. Returns
   * false if the window is null or any reflective step fails, as it does where those classes are
   * absent.
   */
  public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
    boolean result = false;
    Window window = activity.getWindow();
    if (window != null) {
      Class clazz = activity.getWindow().getClass();
      try {
        int darkModeFlag = 0;
        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        // The field is static, so the object passed to getInt is ignored.
        darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField =
            clazz.getMethod("setExtraFlags", int.class, int.class);
        if (dark) {
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
        }
        result = true;
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    return result;
  }


  /**
   * Toggles a dark-icon bit in a hidden int field of the window's LayoutParams by reflection;
   * returns false when the window is null or either field does not exist.
   */
  public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
    boolean result = false;
    Window window = activity.getWindow();
    if (window != null) {
      try {
        WindowManager.LayoutParams lp = window.getAttributes();
        Field darkFlag =
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags =
            WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        // The flag is static, hence the null; the bit is then ORed in or masked out, leaving the
        // field's other bits as they were.
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        // The change made on lp takes effect only once setAttributes hands it back to the window.
        window.setAttributes(lp);
        result = true;
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    return result;
  }


  /**
   * Maps the custom_font_size preference (default 1) to one of five themes, from 0 for the
   * smallest to 4 for the biggest; any other value falls back to AppTheme.
   */
  public static void applyFontSizeTheme(AppCompatActivity activity) {
    int custom_font_size =
        PrefsManager.getInstance().getIntWithDefault("custom_font_size", 1);

    int theme = R.style.AppTheme;
    switch (custom_font_size) {
      case 0:
        theme = R.style.AppTheme_small;
        break;
      case 1:
        theme = R.style.AppTheme;
        break;
      case 2:
        theme = R.style.AppTheme_big;
        break;
      case 3:
        theme = R.style.AppTheme_bigger;
        break;
      case 4:
        theme = R.style.AppTheme_biggest;
        break;
      default:
        theme = R.style.AppTheme;
    }
    activity.setTheme(theme);
  }

  /**
   * Same 0 to 4 mapping as applyFontSizeTheme, but onto the PUSH_Animation styles.
   */
  public static void applyAnimationTheme(AppCompatActivity activity) {
    int custom_font_size =
        PrefsManager.getInstance().getIntWithDefault("custom_font_size", 1);
    int theme = R.style.PUSH_Animation;
    switch (custom_font_size) {
      case 0:
        theme = R.style.PUSH_Animation_small;
        break;
      case 1:
        theme = R.style.PUSH_Animation;
        break;
      case 2:
        theme = R.style.PUSH_Animation_big;
        break;
      case 3:
        theme = R.style.PUSH_Animation_bigger;
        break;
      case 4:
        theme = R.style.PUSH_Animation_biggest;
        break;
      default:
        theme = R.style.PUSH_Animation;
    }

    activity.setTheme(theme);
  }

  /**
   * When the app is in the background or no activity is tracked, the notice is stored under
   * company_notice_bean and false is returned. Otherwise the stored copy is cleared and a dialog
   * is posted to the UI thread, so true is returned before the dialog shows.
   */
  public static boolean showCompanyNotice(EventEnterpriceNotice notice) {
    if (!DensityUtils.isAppForeground(AppContext.getContext())) {
      PrefsManager.getInstance().putObject("company_notice_bean", notice);
      return false;
    }

    final Activity activity = ActivityTracker.getInstance().getActivity();
    if (activity == null) {
      PrefsManager.getInstance().putObject("company_notice_bean", notice);
      return false;
    }

    // Cleared before the dialog is posted, so a stored notice is dropped as soon as this path is
    // taken.
    PrefsManager.getInstance().putObject("company_notice_bean", null);

    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setMessageAndSubtitle(notice.title, notice.content);
        dialog.setListener(new NoticeDialog.NoticeListener() {
          @Override
          public void onConfirm() {
            // Confirming opens the profile screen through the ProfileNavigator module API with the
            // notice's action; closing has no extra effect here.
            ModuleApiRegistry.get(ProfileNavigator.class)
                .openProfile(activity, notice.action);
          }

          @Override
          public void onClose() {

          }
        });
        dialog.show();
      }
    });
    return true;
  }

  /**
   * Picks one of four colours from the first character of name: reseeding the shared Random with
   * that character makes the pick repeatable, so names with the same first letter always get the
   * same colour. name must be non-empty, or charAt(0) throws.
   */
  public static int colorForName(Context ctx, String name) {
    int[] colors =
        new int[] {
            R.color.c_p_1, R.color.c_p_2, R.color.c_p_3, R.color.c_p_4
        };
    Character c = name.charAt(0);
    random.setSeed(c);
    return ContextCompat.getColor(ctx, colors[random.nextInt(colors.length)]);
  }
}
