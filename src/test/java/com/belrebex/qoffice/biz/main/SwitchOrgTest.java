/*
 * The test waits until the contact manager reports both organisations and notes the current org
 * id. It then opens SelectOrgActivity, checks the layout of its title row and tick, and taps the
 * row of the other org. Finally it checks the result code and the new current id, and waits for a
 * MultipleCustomize.getAllBy call made after the tap.
 */
package com.belrebex.qoffice.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Switching the current organisation of an account in two (standin/twoorgs.json). */
public class SwitchOrgTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/twoorgs.json")};
    }

    @Test
    public void pickingTheOtherOrgMakesItCurrent() {
        waitFor("both orgs synced", () -> ManagerRegistry.getInstance().getContactManager().getMyOrg().size() == 2);
        long before = LoginDataManager.getInstance().getCurrentOrgId();
        Activity select = open(SelectOrgActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectOrgActivity.class));
        ListView list = select.findViewById(R.id.select_list);
        int other = -1;
        // Keeps the last row whose id differs from the current one; with two orgs and one of them
        // current, this is the single other row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((OrganizationVo) list.getAdapter().getItem(i)).id != before) {
                other = i;
            }
        }
        OrganizationVo target = (OrganizationVo) list.getAdapter().getItem(other);
        // Back and the title in one row on top of the orgs; the current org's ✓ apart from its name.
        titleRowOnTop(list, select.findViewById(R.id.back), select.findViewById(R.id.title));
        // With two rows, 1 - other picks the remaining index: other 0 gives 1, other 1 gives 0.
        View current = list.getChildAt(1 - other); // the current org, the other of the two rows
        View tick = current.findViewById(R.id.select_iv);
        View name = current.findViewById(R.id.name);
        assertTrue("✓ " + tick.getLeft() + "-" + tick.getRight() + ", name from " + name.getLeft(), tick.isShown()
                && tick.getRight() < name.getLeft());
        // The log size before the tap marks where new calls begin, so the fetch is looked for only
        // among calls made after it.
        int calls = server.log().size();
        fingerTap(list.getChildAt(other));
        // Picking a row must finish the screen with RESULT_OK and make the picked org current.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(target.id, LoginDataManager.getInstance().getCurrentOrgId());
        // The adverts of the new org are fetched.
        waitFor("adverts", () -> server.log().subList(calls, server.log().size()).stream()
                .anyMatch(l -> l.startsWith("MultipleCustomize.getAllBy")));
    }
}
