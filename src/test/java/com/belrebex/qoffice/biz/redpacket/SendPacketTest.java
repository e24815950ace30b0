/*
 * Drives the red-packet send screens through whole sends: each test opens a screen from the
 * current top activity, fills the form, checks enabled states, cautions and window positions, taps
 * Put money in, and checks the request the server logged for the fields it must carry. The
 * one-recipient test and the group screen's three pages (lucky, exclusive, location-bound) share
 * the same checks: a form opens incomplete, a caution sits right above the amount, and Put money
 * in sits below the totals. The place picker's answer is handed back without running it, while the
 * member picker is driven by taps.
 */
package com.belrebex.qoffice.biz.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.SelectMemberActivity;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.redpacket.fragment.AddressPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.BelongPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.LuckyPacketFragment;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketBaseFragment;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Sending red packets from a chat's add menu: the packet is created on the server, then paid through
 * the Alipay stand-in, which answers unpaid; the screen says so and stays open.
 */
public class SendPacketTest extends AgendaStandIn {

    /**
     * Gives the base class the single data file every test in this class runs against.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/money.json")};
    }

    /**
     * Passes once the latest toast equals the app's not-finished-paying string, then requires the
     * given screen to be still open, so an unpaid send must never close the form.
     */
    private void waitUnpaid(Activity screen) {
        // Read from the app's resources, not written out, so the check follows whichever language
        // the resources resolve to.
        String unpaid = RuntimeEnvironment.getApplication().getString(R.string.red_packet_pay_not_finish);
        waitFor("the unpaid answer", () -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void exclusivePacketToOnePersonEndsUnpaid() {
        // As a one-to-one chat with Li Na starts it; Back before its field takes focus closes only it.
        Activity from = top();
        SendSinglePacketActivity.start(from, "10002", "Li Na", 7);
        // Back on the new screen must return to the opener at once, and after 500 ms of idling the
        // opener must still be on top: Back closes only the packet screen.
        top().findViewById(R.id.back).performClick();
        assertTrue(String.valueOf(top()), top() == from);
        idleFor(500);
        assertTrue(String.valueOf(top()), top() == from);
        // Opened a second time for the real send, now that the Back check has used up the first
        // one.
        SendSinglePacketActivity.start(from, "10002", "Li Na", 7);
        Activity send = top();
        assertTrue(String.valueOf(send), send instanceof SendSinglePacketActivity);
        assertOpensIncomplete(send.getWindow().getDecorView());
        TextView money = send.findViewById(R.id.money);
        View save = send.findViewById(com.belrebex.base.R.id.save);

        // 250 yuan is over the 200 yuan per-packet cap, so Put money in greys and the caution band
        // becomes visible.
        money.setText("250");
        assertFalse("over 200 yuan", save.isEnabled());
        assertEquals(View.VISIBLE, send.findViewById(R.id.caution).getVisibility());
        // The server refuses over its daily limit, and says why.
        money.setText("199");
        tap(save);
        // Amounts go out in fen: 199 yuan typed is sent as "money":19900.
        waitForCall("RedPacketSrv.addRedPacket", "\"money\":19900");
        // The refusal toast must match this text exactly, and the form stays open for another try.
        waitFor("the refusal", () -> "Daily limit for red packets reached".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // The field keeps at most two decimals by cutting, not rounding: 12.567 becomes 12.56,
        // later sent as 1256 fen.
        money.setText("12.567");
        assertEquals("12.56", money.getText().toString());
        assertTrue(save.isEnabled());
        assertSaveBelowTotal(send.getWindow().getDecorView());
        ((TextView) send.findViewById(R.id.desc_tv)).setText("Thanks for the help");
        tap(save);
        // The request must name the recipient by uid and name and carry headPermission 1, next to
        // the amount in fen and the greeting typed.
        waitForCall("RedPacketSrv.addRedPacket", "\"money\":1256", "\"content\":\"Thanks for the help\"",
                "\"uid\":\"10002\",\"name\":\"Li Na\"", "\"headPermission\":1");
        waitUnpaid(send);
    }

    /** Put money in stands below the amount and its total, filled as a button that its words read on. */
    private static void assertSaveBelowTotal(View form) {
        TextView save = form.findViewById(com.belrebex.base.R.id.save);
        // The button's top is compared with the bottoms of both the amount and the total, so it
        // may overlap neither.
        assertTrue("Put money in below the amount and its total", save.getTop() >= form.findViewById(R.id.money).getBottom()
                && save.getTop() >= form.findViewById(R.id.big_count).getBottom());
        // A background must exist, and the base class's contrast figure for the button, measured
        // against no given parent, must reach at least 3.
        assertTrue("Put money in filled as a button, its words readable", save.getBackground() != null && contrast(save, null) >= 3);
    }

    /**
     * As a form opens, with nothing typed: Put money in can't be tapped, its grey fill stands apart from the
     * page, and no empty caution band shows.
     */
    private static void assertOpensIncomplete(View form) {
        TextView save = form.findViewById(com.belrebex.base.R.id.save);
        assertFalse("Put money in disabled while nothing is typed", save.isEnabled());
        assertFalse("no caution band without a caution", form.findViewById(R.id.caution).getVisibility() == View.VISIBLE);
        // A throwaway TextView carries the disabled fill colour as its text colour, so the same
        // contrast helper can weigh that fill against the button's parent, the page behind it,
        // needing at least 1.5.
        TextView fill = new TextView(save.getContext());
        // getCurrent picks the state drawable shown right now, here the disabled one; the cast
        // throws ClassCastException if that background is not a GradientDrawable.
        fill.setTextColor(((GradientDrawable) save.getBackground().getCurrent()).getColor().getDefaultColor());
        assertTrue("the disabled fill stands apart from the page", contrast(fill, (View) save.getParent()) >= 1.5);
    }

    /**
     * Switches the group screen's pager to a position and returns the first attached fragment of
     * the wanted class; the idle pass lets the pager create that page before the fragment manager
     * is searched, and an AssertionError naming the class ends the test if none matches.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(FragmentActivity screen, int position, Class<T> type) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The caution shows in the form's window, just above the amount it is about. */
    private void assertCautionJustAboveAmount(Activity send, View form) {
        // A short idle lets the caution finish its layout before positions are read.
        idleFor(100);
        View caution = form.findViewById(R.id.caution);
        View pager = send.findViewById(R.id.viewpager);
        int[] cautionAt = new int[2];
        int[] amountAt = new int[2];
        int[] pagerAt = new int[2];
        caution.getLocationInWindow(cautionAt);
        form.findViewById(R.id.money).getLocationInWindow(amountAt);
        pager.getLocationInWindow(pagerAt);
        // Four conditions: the caution is shown and has height, its top is not above the pager's
        // top, its bottom meets the amount's top exactly, and the amount's top lies within the
        // pager's bottom. A caution at y 400 and 48 high needs the amount at y 448.
        assertTrue("caution " + caution.getHeight() + " high at y " + cautionAt[1] + ", the amount at y " + amountAt[1],
                caution.isShown() && caution.getHeight() > 0 && cautionAt[1] >= pagerAt[1]
                        && cautionAt[1] + caution.getHeight() == amountAt[1] && amountAt[1] <= pagerAt[1] + pager.getHeight());
    }

    @Test
    public void groupPacketsLuckyExclusiveAndLocationBound() {
        // As a group chat starts it.
        SendGroupPacketActivity.start(top(), 3001L, 7);
        FragmentActivity send = (FragmentActivity) top();
        assertTrue(String.valueOf(send), send instanceof SendGroupPacketActivity);

        // Lucky: a total split over a count; too many packets are refused.
        LuckyPacketFragment lucky = page(send, 0, LuckyPacketFragment.class);
        View form = lucky.getView();
        assertOpensIncomplete(form);
        // A greeting field with height has been laid out, so it can be scrolled to even when it
        // lies below the tab's height.
        assertTrue("the greeting below the tab's height scrolls into reach", form.findViewById(R.id.desc_tv).getHeight() > 0);
        ((TextView) form.findViewById(R.id.desc_tv)).setText("Happy new year\nto the whole team\nand your families");
        ((TextView) form.findViewById(R.id.money)).setText("20");
        ((TextView) form.findViewById(R.id.count)).setText("101");
        // A count of 101 is over the count limit, so the caution shows the fragment's shared
        // countLimitMsg and sending greys.
        assertEquals(PacketBaseFragment.countLimitMsg, ((TextView) form.findViewById(R.id.caution)).getText().toString());
        assertCautionJustAboveAmount(send, form);
        assertFalse(form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        assertSaveBelowTotal(form);
        ((TextView) form.findViewById(R.id.count)).setText("3");
        assertSaveBelowTotal(form);
        assertTrue("the filled form can be sent", form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        tap(form.findViewById(com.belrebex.base.R.id.save));
        // Type 2 marks lucky: 20 yuan in total is sent as 2000 fen, split over a count of 3, in
        // group 3001.
        waitForCall("RedPacketSrv.addRedPacket", "\"type\":2", "\"money\":2000", "\"count\":3", "\"groupId\":3001");
        waitUnpaid(send);

        // Exclusive: the members picked in the group get one each.
        BelongPacketFragment belong = page(send, 1, BelongPacketFragment.class);
        form = belong.getView();
        assertOpensIncomplete(form);
        ((TextView) form.findViewById(R.id.money)).setText("5");
        assertFalse("no member yet", form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        // Members come from the group's own picker, ticked by taps.
        pickMembers(send, form.findViewById(R.id.members_layout), "Li Na", "Zhao Lei");
        // The picker has closed and the group screen is back on top.
        assertEquals(send, top());
        // The form shows each picked member's avatar, drawn with their name's initials, and the amount below them.
        String[] initials = {"LN", "ZL"};
        int[] avatars = {R.id.member1_avatar_view, R.id.member2_avatar_view};
        // Each avatar is drawn onto an ARGB_8888 bitmap through a Canvas whose Robolectric shadow
        // records text draws; the first text drawn must be the initials, at a text size smaller
        // than the avatar's height.
        for (int i = 0; i < avatars.length; i++) {
            View avatar = form.findViewById(avatars[i]);
            assertTrue(initials[i] + " shown with a size", avatar.isShown() && avatar.getHeight() > 0 && avatar.getWidth() > 0);
            Canvas drawn = new Canvas(Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888));
            avatar.draw(drawn);
            assertEquals(initials[i], shadowOf(drawn).getDrawnTextEvent(0).text);
            assertTrue("the initials fit in the avatar's height", shadowOf(drawn).getDrawnTextEvent(0).paint.getTextSize() < avatar.getHeight());
        }
        View money = form.findViewById(R.id.money);
        int[] moneyAt = new int[2];
        int[] pagerAt = new int[2];
        money.getLocationInWindow(moneyAt);
        send.findViewById(R.id.viewpager).getLocationInWindow(pagerAt);
        // The amount's top is below the pager's top and its bottom within the pager's bottom, so
        // it is in sight without scrolling.
        assertTrue("the amount in sight below the members", moneyAt[1] > pagerAt[1] && money.getHeight() > 0
                && moneyAt[1] + money.getHeight() <= pagerAt[1] + send.findViewById(R.id.viewpager).getHeight());
        ((TextView) money).setText("250");
        assertCautionJustAboveAmount(send, form);
        ((TextView) money).setText("5");
        // Exclusive gives the amount to each picked member: 5 yuan for 2 members shows a total of
        // 10.00.
        assertEquals("10.00", ((TextView) form.findViewById(R.id.big_count)).getText().toString());
        assertSaveBelowTotal(form);
        assertTrue("the filled form can be sent", form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        tap(form.findViewById(com.belrebex.base.R.id.save));
        // Type 3: the 500 fen is per member, the count of 2 is the number picked, and both picked
        // names appear in the request.
        waitForCall("RedPacketSrv.addRedPacket", "\"type\":3", "\"money\":500", "\"count\":2", "Li Na", "Zhao Lei");

        // Location-bound: a place picked on the map, within 500 m.
        AddressPacketFragment address = page(send, 2, AddressPacketFragment.class);
        form = address.getView();
        assertOpensIncomplete(form);
        ((TextView) form.findViewById(R.id.money)).setText("1");
        ((TextView) form.findViewById(R.id.count)).setText("10");
        assertFalse("no place yet", form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        // The extras carry what the map picker returns: coordinates, the place's title, its
        // address and a 500 m scope.
        Intent place = new Intent().putExtra("latitude", 30.2741).putExtra("longitude", 120.1551)
                .putExtra("title", "West Lake").putExtra("address", "1 Lake Road").putExtra("scope", 500);
        answer(send, form.findViewById(R.id.address_layout), place);
        // Over 200 yuan a packet: Put money in greys, and the caution that says why shows in the window, just
        // above the amount it is about.
        TextView amount = form.findViewById(R.id.money);
        amount.setText("250");
        assertFalse(form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        assertCautionJustAboveAmount(send, form);
        amount.setText("1");
        assertSaveBelowTotal(form);
        assertTrue("the filled form can be sent", form.findViewById(com.belrebex.base.R.id.save).isEnabled());
        tap(form.findViewById(com.belrebex.base.R.id.save));
        // Type 4: the place's title goes out as poi, the scope as range, and the latitude appears
        // as given.
        waitForCall("RedPacketSrv.addRedPacket", "\"type\":4", "\"count\":10", "\"poi\":\"West Lake\"", "\"range\":500", "30.2741");
    }

    /**
     * Taps the row that opens a picker (another area's screen, not opened here), and hands the
     * picker's answer back as it returns it.
     */
    private void answer(Activity screen, View row, Intent result) {
        tap(row);
        // The row must have started an activity for a result; its intent is kept to match the
        // result against.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The application's record of the next started activity must point at the same component;
        // reading it also takes that entry off the application's queue.
        assertEquals(started.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // The given intent comes back as RESULT_OK, and the idle pass lets the form react to it.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Taps the row that opens the group's member picker, ticks these members there, confirms, and hands the
     * picker's answer back.
     */
    private void pickMembers(Activity screen, View row, String... names) {
        tap(row);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = top();
        assertTrue(String.valueOf(picker), picker instanceof SelectMemberActivity);
        ListView list = picker.findViewById(R.id.listview);
        // The member list fills after the picker opens, so the loop waits for a non-empty adapter.
        waitFor("the group's members", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A finger on each member's shown row; the row's box then shows the tick.
        for (String name : names) {
            // Each name is matched against the adapter's GroupMemberVo items; a name with no match
            // is passed over here, and the count of picks checked after the loop catches it.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((GroupMemberVo) list.getAdapter().getItem(i)).name)) {
                    // The position is copied into a variable that never changes, so the lambda
                    // below can use it.
                    int at = i;
                    // setSelection scrolls the row toward view; the wait then confirms it lies
                    // between the first and last visible positions.
                    list.setSelection(at);
                    waitFor(name + " shown", () -> at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition());
                    // Child views are indexed from the first visible row, so the adapter position
                    // minus the first visible position gives the row's child.
                    fingerTap(list.getChildAt(at - list.getFirstVisiblePosition()));
                    assertTrue(name + " ticked", ((CheckBox) list.getChildAt(at - list.getFirstVisiblePosition()).findViewById(R.id.check_box)).isChecked());
                }
            }
        }
        assertEquals(picker, top());
        // The picker's recycler_view must hold exactly one child per name given.
        assertEquals("each pick shown in the picker's row of picks", names.length,
                ((ViewGroup) picker.findViewById(R.id.recycler_view)).getChildCount());
        tap(picker.findViewById(R.id.btn_confirm));
        // Confirm finishes the picker; its result code and intent are then handed to the group
        // screen as its result.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
