package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The stand-in with standin/workbench.json and today's agenda (a calendar event 701, a meeting 702
 * by Li Na and her cancelled event 709), logged in; and the user's steps on the Agenda tab.
 */
public abstract class AgendaStandIn extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/workbench.json"), today()};
    }

    /**
     * The day list is keyed by today's start, so that answer is written for the day the test runs; a schedule
     * (contentList) falls on another day of this week, a busy one of five entries.
     */
    static File today() {
        long day = DateUtils.getDayStart(System.currentTimeMillis());
        long t = day + 10 * 3600_000L;
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        long other = (monday.equals(LocalDate.now()) ? monday.plusDays(1) : monday).atTime(9, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String json = "{\"WorkBench.newGetWorkBenchList\": {\"workbenchList\": {\"" + day + "\": ["
                + item(10, 701, t, "Customer visit", "10001", "Wang Fang") + ","
                + item(3, 702, t + 7200_000L, "Weekly meeting", "10002", "Li Na") + ","
                + item(10, 709, t + 14400_000L, "Team lunch", "10002", "Li Na").replaceFirst("[{]", "{\"cancelStatus\": 1, ") + "]}, \"contentList\": ["
                + detail(1, 705, other, "Dentist", "10001", "Wang Fang") + ","
                + detail(1, 706, other + 3600_000L, "Gym", "10001", "Wang Fang") + ","
                + detail(1, 707, other + 7200_000L, "Lunch", "10001", "Wang Fang") + ","
                + detail(1, 708, other + 10800_000L, "Call home", "10001", "Wang Fang") + ","
                + detail(10, 701, other + 14400_000L, "Customer visit", "10001", "Wang Fang") + "]}}";
        try {
            File file = File.createTempFile("workbench-today", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String item(int type, long bid, long time, String title, String uid, String name) {
        return "{\"contentDetail\": " + detail(type, bid, time, title, uid, name) + "}";
    }

    private static String detail(int type, long bid, long time, String title, String uid, String name) {
        return "{\"workBentchType\": " + type + ", \"bid\": " + bid + ", \"remindTime\": " + time
                + ", \"startTime\": " + time + ", \"endTime\": " + (time + 3600_000L) + ", \"title\": \"" + title
                + "\", \"user\": {\"uid\": \"" + uid + "\", \"name\": \"" + name + "\"}}";
    }

    /** Taps the Agenda tab and waits for the day list. */
    protected Activity openAgenda() {
        Activity main = top();
        main.findViewById(R.id.tab_agenda).performClick();
        waitForCall("WorkBench.newGetWorkBenchList");
        ListView list = main.findViewById(R.id.lv_workbench);
        waitFor("the day list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return main;
    }

    /**
     * Waits for the week or team view's rows and checks them: Monday to Sunday of this week, each with its date
     * and its weekday (today's says so). Returns the rows' texts, one line a day.
     */
    protected String thisWeek(Activity main) {
        ListView list = main.findViewById(R.id.lv_workbench);
        waitFor("the week's rows", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 7);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        LocalDate day = LocalDate.now().with(DayOfWeek.MONDAY);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            View row = list.getAdapter().getView(i, null, list);
            String name = day.equals(LocalDate.now()) ? main.getString(com.belrebex.base.R.string.today) : names[i];
            assertEquals(day.getMonthValue() + "/" + day.getDayOfMonth() + " " + name,
                    ((TextView) row.findViewById(R.id.txt_date)).getText() + " " + ((TextView) row.findViewById(R.id.txt_week)).getText());
            rows.append(text(row)).append('\n');
        }
        return rows.toString();
    }

    /** Taps the row at this position of the day list and returns the screen it opens. */
    protected Activity openItem(Activity main, int position) {
        ListView list = main.findViewById(R.id.lv_workbench);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return top();
    }

    /** "+" on the Agenda tab, then the menu entry at this position of R.array.add_schedules. */
    protected Activity add(Activity main, int position) {
        main.findViewById(R.id.fab_add).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = menu.findViewById(R.id.dialog_list);
        items.performItemClick(items.getChildAt(position), position, position);
        return top();
    }

    /** A small picture saved in the screen's files, as the picture selector hands back its path. */
    protected static String picture(Activity screen, String name) {
        File file = new File(screen.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** A tap as a user makes it: the screens' buttons take one tap per half second. */
    protected void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle();
        view.performClick();
        idle();
    }

    /** Waits for a call in the stand-in's log that starts with prefix and contains each part. */
    protected void waitForCall(String prefix, String... parts) {
        waitFor(prefix + " with " + String.join(", ", parts), () -> server.log().stream().anyMatch(line -> {
            if (!line.startsWith(prefix)) {
                return false;
            }
            for (String part : parts) {
                if (!line.contains(part)) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** The row at this position that a RecyclerView's adapter gives, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(Activity screen, int id, int position) {
        android.support.v7.widget.RecyclerView list = screen.findViewById(id);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the entry with this label in the screen's open "more" menu (an ActionMenu field). */
    protected void menu(Object screen, String field, String label) {
        try {
            java.lang.reflect.Field menuField = screen.getClass().getDeclaredField(field);
            menuField.setAccessible(true);
            Object menu = menuField.get(screen);
            java.lang.reflect.Field popupField = menu.getClass().getDeclaredField("popupWindow");
            popupField.setAccessible(true);
            View content = ((android.widget.PopupWindow) popupField.get(menu)).getContentView();
            // Each entry of the shown menu can be tapped (a size, inside the popup, a word).
            StandInTest.assertTappable(content.getRootView());
            View item = find(content, label);
            while (!(item.getTag() instanceof Integer)) {
                item = (View) item.getParent();
            }
            item.performClick();
            idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the confirm button of the dialog on top. */
    protected void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    /** The texts of each row that a RecyclerView's adapter gives, one line a row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String items(Activity screen, int id) {
        android.support.v7.widget.RecyclerView list = screen.findViewById(id);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(text(holder.itemView)).append('\n');
        }
        return out.toString();
    }

    /**
     * How far a text stands off what is behind it, as the WCAG contrast ratio (1 none, 21 black on white):
     * its colour over the first solid backdrop of it or its parents, a row not in its list taken in the list.
     */
    public static double contrast(TextView text, View list) {
        int back = behind(text, list);
        int fore = over(text.getCurrentTextColor(), back);
        double a = luminance(fore) + 0.05;
        double b = luminance(back) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static int behind(View view, View list) {
        Drawable drawable = view.getBackground() == null ? null : view.getBackground().getCurrent();
        Integer colour = null;
        if (drawable instanceof ColorDrawable) {
            colour = ((ColorDrawable) drawable).getColor();
        } else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            colour = ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        if (colour != null && Color.alpha(colour) == 255) {
            return colour;
        }
        View under = view.getParent() instanceof View ? (View) view.getParent() : list;
        int back = under == null ? Color.WHITE : behind(under, under == list ? null : list);
        return colour == null ? back : over(colour, back);
    }

    private static int over(int colour, int back) {
        float a = Color.alpha(colour) / 255f;
        return Color.rgb(
                Math.round(a * Color.red(colour) + (1 - a) * Color.red(back)),
                Math.round(a * Color.green(colour) + (1 - a) * Color.green(back)),
                Math.round(a * Color.blue(colour) + (1 - a) * Color.blue(back)));
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** The texts of a view and its children, joined by "|". */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
