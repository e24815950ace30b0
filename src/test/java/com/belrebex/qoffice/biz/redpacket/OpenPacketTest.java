package com.belrebex.qoffice.biz.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.redpacket.dialog.OpenBelongDialog;
import com.belrebex.qoffice.biz.redpacket.dialog.OpenPacketDialog;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;

/**
 * Opening a red packet from a chat bubble: the chat checks the packet on the server and shows the
 * open dialog with that answer; opening it shows who got how much.
 */
public class OpenPacketTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/money.json")};
    }

    private static RedPacketVo packet(long id, int type, String title) {
        RedPacketVo vo = new RedPacketVo();
        vo.setPacketId(id);
        vo.setType(type);
        vo.setTitle(title);
        return vo;
    }

    /** The server's check of the packet at this place, as the chat's presenter asks for it. */
    private static RedPacketCheckInfo check(long id, double latitude, double longitude) {
        return ManagerRegistry.getInstance().getRedPacketManager().checkStatus(id, latitude, longitude).blockingFirst();
    }

    @Test
    public void luckyPacketOpensIntoItsDetail() {
        RedPacketVo vo = packet(7002, 2, "Happy new year");
        OpenPacketDialog dialog = new OpenPacketDialog(top(), check(7002, 30.27, 120.15), vo);
        dialog.setLocation(new LatLng(30.27, 120.15));
        dialog.show();
        idle();
        waitForCall("RedPacketSrv.checkStatus", "\"optId\":7002");
        assertEquals("Li Na", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.open).getVisibility());

        tap(dialog.findViewById(R.id.open));
        waitForCall("RedPacketSrv.openRedPacket", "\"optId\":7002", "\"sign\":\"10001\"", "\"coordx\":120.15", "\"coordy\":30.27");
        waitFor("the detail", () -> top() instanceof PacketDetailActivity);
        Activity detail = top();
        waitForCall("RedPacketSrv.getRedPacketDetail", "7002");
        waitFor("who got it", () -> items(detail, R.id.recycler_view).contains("Wang Fang"));
        String rows = items(detail, R.id.recycler_view);
        assertTrue(rows, rows.contains("8.88") && rows.contains("Happy new year"));
        // All of it taken: the best luck's taker has its mark and words, the other taker none.
        android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        list.scrollToPosition(2);
        waitFor("the takers laid out", () -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(2) != null);
        for (int i = 1; i <= 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView mark = row.findViewById(R.id.desc_fi);
            TextView words = row.findViewById(R.id.desc_tv);
            assertEquals(text(row), text(row).startsWith("Zhao Lei"), mark.isShown() && mark.getText().length() > 0
                    && mark.getWidth() > 0 && words.getText().length() > 0);
        }
        // The header's help beside the unbound money's warning can be tapped.
        assertTappable(detail.getWindow().getDecorView());

        // Leaving with the money not yet in a bound account warns how long it is kept: 1 h 30 min.
        detail.onBackPressed();
        idle();
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(describe(warning), describe(warning).contains(detail.getString(R.string.packet_unbind_left_time_1, 1, 30)));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void takenOrExpiredPacketsOnlyShowTheirDetail() {
        // All taken, as the server's check says: no open button, the detail link instead.
        OpenPacketDialog taken = new OpenPacketDialog(top(), check(7003, 0, 0), packet(7003, 2, "First come first served"));
        taken.show();
        idle();
        assertEquals(View.GONE, taken.findViewById(R.id.open).getVisibility());
        assertEquals(View.VISIBLE, taken.findViewById(R.id.look_detail).getVisibility());
        taken.dismiss();

        // Expired when opened (6009): the dialog turns to the expired state.
        OpenPacketDialog expired = new OpenPacketDialog(top(), check(7005, 0, 0), packet(7005, 2, "Only for you"));
        expired.show();
        idle();
        tap(expired.findViewById(R.id.open));
        waitForCall("RedPacketSrv.openRedPacket", "\"optId\":7005");
        waitFor("expired", () -> expired.findViewById(R.id.open).getVisibility() == View.GONE);
        assertEquals("红包已过期", ((TextView) expired.findViewById(R.id.title)).getText().toString());
        expired.dismiss();

        // A location-bound packet checked from too far away: the place can be looked at, not opened.
        RedPacketVo located = packet(7007, 4, "At the office");
        com.belrebex.qoffice.biz.im.model.ImAddressVo office = new com.belrebex.qoffice.biz.im.model.ImAddressVo();
        office.setTitle("Sample Trading Co. office");
        office.setLatitude(30.2741);
        office.setLongitude(120.1551);
        office.setScope(500);
        located.setAddress(office);
        OpenPacketDialog far = new OpenPacketDialog(top(), check(7007, 31.23, 121.47), located);
        far.setLocation(new LatLng(31.23, 121.47));
        far.show();
        idle();
        waitForCall("RedPacketSrv.checkStatus", "\"optId\":7007", "\"coordx\":121.47");
        assertEquals(View.GONE, far.findViewById(R.id.open).getVisibility());
        assertEquals("你不在位置范围内", ((TextView) far.findViewById(R.id.title)).getText().toString());
        tap(far.findViewById(R.id.address_not_scope));
        // The map screen (the location area's) is started with the packet's place.
        android.content.Intent map = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.belrebex.qoffice.biz.navigation.PositionDetailActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Sample Trading Co. office", ((com.belrebex.qoffice.biz.im.model.ImAddressVo) map.getParcelableExtra("data")).getTitle());
        far.dismiss();

        // An exclusive packet for this user opens from its own dialog.
        OpenBelongDialog belong = new OpenBelongDialog(top(), check(7002, 0, 0), packet(7002, 3, "Happy new year"));
        belong.show();
        idle();
        // Its card is as wide as the screen less 40dp, the width its height is taken from.
        assertEquals(belong.getContext().getResources().getDisplayMetrics().widthPixels
                - com.belrebex.component.util.DensityUtils.dp2px(belong.getContext(), 40),
                belong.findViewById(R.id.content_layout).getWidth());
        tap(belong.findViewById(R.id.open));
        waitFor("the detail", () -> top() instanceof PacketDetailActivity);
        assertEquals(3, top().getIntent().getIntExtra("type", 0));
    }
}
