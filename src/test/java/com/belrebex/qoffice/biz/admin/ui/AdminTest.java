package com.belrebex.qoffice.biz.admin.ui;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.ContactsUi;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The org admin centre renames the organization and keeps the hidden-phone departments. */
public class AdminTest extends StandInTest {
    @Override
    protected File[] data() {
        return new File[]{resource("standin/admin.json")};
    }

    /**
     * Opens the centre only after org 1001 is in the local contact store, because several tests
     * later read or compare that stored row. It returns the centre once it is the top screen.
     */
    private Activity adminCentre() {
        waitFor("the synced organization", () -> DbManager.getInstance().getContactManager().getOrgById(1001) != null);
        AdminMainActivity.start(top(), 1001, "Sample Trading Co.");
        waitFor("the admin centre", () -> top() instanceof AdminMainActivity);
        return top();
    }

    @Test
    public void renamesTheOrganization() {
        adminCentre().findViewById(R.id.org_name_item).performClick();
        waitFor("the name screen", () -> top() instanceof SetOrgNameActivity);
        Activity name = top();
        TextView edit = name.findViewById(R.id.name_edit);
        // A name of only spaces must leave Save disabled, so blank input counts as empty.
        edit.setText("   ");
        assertFalse("a blank name can't be saved", name.findViewById(R.id.save_btn).isEnabled());
        // The spaces around the name are expected to be trimmed: the logged request and the stored
        // name both hold "Sample Trading Group" with none.
        edit.setText(" Sample Trading Group ");
        name.findViewById(R.id.save_btn).performClick();
        waitForCall("EntSrv.saveOrgCustom");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("EntSrv.saveOrgCustom") && l.contains("\"Sample Trading Group\"")));
        // The name is stored once the server's answer arrives, which can come later under load.
        waitFor("the name stored", () -> "Sample Trading Group".equals(DbManager.getInstance().getContactManager().getOrgById(1001).name));
        // Runs after the wait, so the final stored value is stated outright.
        assertEquals("Sample Trading Group", DbManager.getInstance().getContactManager().getOrgById(1001).name);
    }

    @Test
    public void aNameTheServerRefusesIsNotTakenLocally() {
        adminCentre().findViewById(R.id.org_name_item).performClick();
        waitFor("the name screen", () -> top() instanceof SetOrgNameActivity);
        Activity name = top();
        ((TextView) name.findViewById(R.id.name_edit)).setText("Busy Trading");
        name.findViewById(R.id.save_btn).performClick();
        waitForCall("EntSrv.saveOrgCustom");
        // Gives the refusal time to be handled before the test checks that nothing changed.
        idleFor(500);
        assertFalse("the name screen stays open", name.isFinishing());
        assertEquals("Sample Trading Co.", DbManager.getInstance().getContactManager().getOrgById(1001).name);
    }

    @Test
    public void keepsTheDepartmentsWhosePhonesAreHidden() {
        adminCentre().findViewById(R.id.number_check_item).performClick();
        waitFor("the hidden-phone screen", () -> top() instanceof HidePhoneActivity);
        Activity hide = top();
        TextView row = hide.findViewById(R.id.dept_name_tv);
        // The department names are filled in after a server answer, so the test waits for the row
        // to hold any text.
        waitFor("the departments", () -> row.length() > 0);
        // The server's departments by name, the whole company (id 0) as the picker names it.
        assertEquals("Whole company,Sales", row.getText().toString());
        // A department added in the picker joins the server's ones, all by name.
        hide.findViewById(R.id.dept_layout).performClick();
        waitFor("the department picker", () -> top() instanceof com.belrebex.qoffice.biz.contacts.SelectDepartActivity);
        Activity picker = top();
        View rows = picker.findViewById(R.id.listview);
        waitFor("its departments", () -> {
            // The list is measured and laid out at 480 by 800 so that its rows exist as views the
            // text lookup can find. This runs inside the wait because the rows arrive later.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            return text(rows, "Engineering") != null;
        });
        ((View) text(rows, "Engineering").getParent()).performClick();
        idle();
        // The strip at the foot shows every picked department, each as wide as its words, side by side inside the window.
        View strip = picker.findViewById(R.id.recycler_view);
        // Each picked department must appear as its own text view in the strip, with each one
        // beside the one before it.
        TextView whole = text(strip, "Whole company");
        TextView sales = text(strip, "Sales");
        TextView engineering = text(strip, "Engineering");
        assertTrue(describe(picker), whole != null && sales != null && engineering != null && ContactsUi.beside(whole, sales)
                && ContactsUi.beside(sales, engineering));
        // Window coordinates of the first and last chips: the strip's left edge must be at x 0 or
        // more, and the last chip's right edge must be within the root view's width.
        int[] first = new int[2];
        int[] last = new int[2];
        whole.getLocationInWindow(first);
        engineering.getLocationInWindow(last);
        assertTrue("from x " + first[0] + " to " + (last[0] + engineering.getWidth()), first[0] >= 0
                && last[0] + engineering.getWidth() <= strip.getRootView().getWidth());
        picker.findViewById(R.id.btn_confirm).performClick();
        // Hands the picker's result back to the hidden-phone screen, which then lists all three
        // names.
        shadowOf(hide).receiveResult(shadowOf(hide).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Whole company,Sales,Engineering", row.getText().toString());
        hide.finish();
        waitForCall("EntSrv.setMobileType");
        // The saved ids are 0 for the whole company, 2 for Sales and 3 for Engineering, giving
        // "[0,2,3]". The request is only expected after the screen finishes.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("EntSrv.setMobileType") && l.contains("[0,2,3]")));
    }

    @Test
    public void keepsTheHiddenPhonesWhenTheyCouldNotBeRead() {
        adminCentre();
        // Org 1002's hidden phones are the ones this test expects to fail to load.
        HidePhoneActivity.start(top(), 1002);
        waitFor("the hidden-phone screen", () -> top() instanceof HidePhoneActivity);
        Activity hide = top();
        waitForCall("EntSrv.getMobileType");
        idleFor(1000);
        hide.finish();
        // Waits two seconds of wall-clock time after closing, then checks that no save request was
        // sent.
        long later = System.currentTimeMillis() + 2000;
        waitFor("two seconds", () -> System.currentTimeMillis() > later);
        assertFalse("nothing sent", server.log().stream().anyMatch(l -> l.startsWith("EntSrv.setMobileType")));
    }

    @Test
    public void addsADepartment() {
        adminCentre().findViewById(R.id.manager_dept_item).performClick();
        waitFor("the departments", () -> top() instanceof AdminOrgStructActivity);
        top().findViewById(R.id.add_dept_btn).performClick();
        waitFor("the new department form", () -> top() instanceof AddOrEditDeptmentActivity);
        AddOrEditDeptmentActivity form = (AddOrEditDeptmentActivity) top();
        // The form's name and sort fields are filled directly. The logged request must carry the
        // name and org id 1001.
        form.deptNameItem.getEditText().setText("Marketing");
        form.deptSortItem.getEditText().setText("4");
        form.findViewById(R.id.save_btn).performClick();
        waitForCall("EntSrv.saveDept");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("EntSrv.saveDept") && l.contains("\"Marketing\"")
                && l.contains("1001")));
    }

    @Test
    public void addsAMemberToTheDepartmentShown() {
        adminCentre().findViewById(R.id.manager_dept_item).performClick();
        waitFor("the departments", () -> top() instanceof AdminOrgStructActivity && text(top().getWindow().getDecorView(), "Sales") != null);
        Activity struct = top();
        // Each department row spans the list, its name whole with the member count at its right, a line under it.
        for (String department : new String[]{"Sales", "Engineering"}) {
            TextView name = text(struct.getWindow().getDecorView(), department);
            android.view.View row = (android.view.View) name.getParent();
            android.view.View count = row.findViewById(com.belrebex.base.R.id.tv_user_count);
            assertTrue(department + ": row " + row.getWidth() + " wide, name at " + name.getLeft() + "," + name.getTop() + ", count at "
                    + count.getLeft() + "," + count.getTop(), row.getWidth() == ((android.view.View) row.getParent()).getWidth()
                    && count.getTop() == name.getTop() && count.getLeft() >= name.getRight());
        }
        assertNotNull(((android.view.View) text(struct.getWindow().getDecorView(), "Sales").getParent())
                .findViewById(com.belrebex.base.R.id.line).getBackground());
        ((android.view.View) text(struct.getWindow().getDecorView(), "Sales").getParent()).findViewById(R.id.root_item).performClick();
        struct.findViewById(R.id.add_user_btn).performClick();
        waitFor("the member form", () -> top() instanceof AddUserActivity);
        Activity form = top();
        // A department row added to the form says what its picker and each field take.
        form.findViewById(R.id.ll_add_dept).performClick();
        idle();
        android.view.ViewGroup rows = form.findViewById(com.belrebex.base.R.id.ll_container);
        // The department row just added is the container's last child. Each of its fields must
        // show a non-empty hint.
        android.view.View added = rows.getChildAt(rows.getChildCount() - 1);
        for (int id : new int[]{R.id.select_dept_tv, R.id.title_et, R.id.et_sequence, R.id.et_mail, R.id.et_fix_phone, R.id.et_branch_phone}) {
            assertFalse(form.getResources().getResourceEntryName(id), android.text.TextUtils.isEmpty(((TextView) added.findViewById(id)).getHint()));
        }
        // Adding a row must not open another screen.
        assertTrue(form == top());
        ((TextView) form.findViewById(R.id.name_et)).setText("Zhao Lei");
        ((TextView) form.findViewById(R.id.phone_et)).setText("13800000009");
        form.findViewById(R.id.bt_submit).performClick();
        waitForCall("EntSrv.saveUser");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("EntSrv.saveUser") && l.contains("\"Zhao Lei\"")
                && l.contains("\"deptId\":2,")));
        waitFor("the member saved and the form closed", form::isFinishing);
    }

    @Test
    public void takesAMailOutsideComAndASequenceTooLong() {
        adminCentre();
        // Opens the member form directly for org 1001 and department 2, Sales.
        AddUserActivity.start(top(), 1001, 2, "Sales");
        waitFor("the member form", () -> top() instanceof AddUserActivity);
        Activity form = top();
        // Waits for the sequence request and lets the form settle before any field is typed.
        waitForCall("EntSrv.getSequence");
        idle();
        ((TextView) form.findViewById(R.id.name_et)).setText("Zhao Lei");
        ((TextView) form.findViewById(R.id.phone_et)).setText("13800000009");
        ((TextView) form.findViewById(R.id.et_mail)).setText("zhao.lei@example.cn");
        ((TextView) form.findViewById(R.id.et_sequence)).setText("3000000000");
        form.findViewById(R.id.bt_submit).performClick();
        waitForCall("EntSrv.saveUser");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("EntSrv.saveUser") && l.contains("\"zhao.lei@example.cn\"")));
    }

    @Test
    public void editsAMemberInTwoDepartments() {
        adminCentre().findViewById(R.id.manager_dept_item).performClick();
        waitFor("the departments", () -> top() instanceof AdminOrgStructActivity && text(top().getWindow().getDecorView(), "Sales") != null);
        Activity struct = top();
        ((View) text(struct.getWindow().getDecorView(), "Sales").getParent()).findViewById(R.id.root_item).performClick();
        waitFor("the members", () -> text(struct.getWindow().getDecorView(), "Zhang Wei") != null);
        ((View) text(struct.getWindow().getDecorView(), "Zhang Wei").getParent().getParent()).findViewById(R.id.edit_tv).performClick();
        waitFor("the member form", () -> top() instanceof EditUserActivity);
        Activity form = top();
        android.view.ViewGroup rows = form.findViewById(com.belrebex.base.R.id.ll_container);
        // Zhang Wei belongs to two departments, so the form should fill two rows, Sales first and
        // Engineering second.
        waitFor("a row for each department", () -> rows.getChildCount() == 2);
        top(); // the filled form as a user sees it: every field says what it takes, Save in reach
        int[] title = new int[2];
        int[] name = new int[2];
        form.findViewById(R.id.tvTitle).getLocationInWindow(title);
        form.findViewById(R.id.et_name).getLocationInWindow(name);
        assertTrue("the title above the form", title[1] < name[1]);
        View sales = rows.getChildAt(0);
        View engineering = rows.getChildAt(1);
        assertEquals("Engineering", ((TextView) engineering.findViewById(R.id.select_dept_tv)).getText().toString());
        assertEquals("zhang.wei@example.com", ((TextView) sales.findViewById(R.id.et_mail)).getText().toString());
        TextView engineeringTitle = engineering.findViewById(R.id.title_et);
        assertTrue("his title shown in its row", engineeringTitle.isShown() && "Engineer".contentEquals(engineeringTitle.getText()));
        // Filled, each field still says what it is: a label beside it.
        for (int id : new int[]{R.id.select_dept_tv, R.id.title_et, R.id.et_sequence, R.id.et_mail, R.id.et_fix_phone, R.id.et_branch_phone}) {
            View field = engineering.findViewById(id);
            // The label is taken as the first child of the field's parent. It must end at or left
            // of the field and reach below the field's top, so the two share a line.
            TextView label = (TextView) ((android.view.ViewGroup) field.getParent()).getChildAt(0);
            assertTrue(form.getResources().getResourceEntryName(id) + " labelled", label != field && label.isShown() && label.length() > 0
                    && label.getRight() <= field.getLeft() && label.getBottom() > field.getTop());
        }
        engineeringTitle.setText("Lead Engineer");
        ((TextView) engineering.findViewById(R.id.et_mail)).setText("zw@example.com");

        // Permissions: each switch beside the words of what it does; hiding his phone comes back to the form.
        form.findViewById(R.id.ll_permission).performClick();
        waitFor("the permissions", () -> top() instanceof PermissionSettingActivity);
        Activity permissions = top();
        // The same beside-its-words check is applied to each of the five permission switches.
        for (int id : new int[]{R.id.switch_btn_phone_hide, R.id.switch_btn_short_num_hide, R.id.switch_btn_user_hide,
                R.id.switch_btn_only_dept_visible, R.id.switch_btn_login_able}) {
            View toggle = permissions.findViewById(id);
            android.view.ViewGroup row = (android.view.ViewGroup) toggle.getParent();
            TextView words = (TextView) row.getChildAt(0);
            assertTrue(permissions.getResources().getResourceEntryName(id) + " beside its words", toggle.isShown()
                    && words != toggle && words.length() > 0 && words.getRight() <= toggle.getLeft() && words.getBottom() > toggle.getTop());
        }
        ((android.widget.CompoundButton) permissions.findViewById(R.id.switch_btn_phone_hide)).setChecked(true);
        // Back closes the permission screen, and its result is then handed to the form by hand.
        permissions.onBackPressed();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());

        form.findViewById(R.id.bt_submit).performClick();
        waitForCall("EntSrv.saveUser");
        // Takes the first logged save. The regex fixes the order: Sales keeps its title and mail,
        // Engineering carries both edits, and the privilege string is "hideworkcellphone," from
        // the switch set above.
        String saved = server.log().stream().filter(l -> l.startsWith("EntSrv.saveUser")).findFirst().get();
        assertTrue(saved, saved.matches(".*\"deptId\":2,.*\"title\":\"Sales Representative\".*\"email\":\"zhang.wei@example.com\".*"
                + "\"deptId\":3,.*\"title\":\"Lead Engineer\".*\"email\":\"zw@example.com\".*\"privilege\":\"hideworkcellphone,\".*"));
        waitFor("the member saved and the form closed", form::isFinishing);
    }

    @Test
    public void aDroppedDepartmentStaysWhileAnotherRowIsInvalid() {
        adminCentre();
        EditUserActivity.start(top(), 1001, "10003");
        waitFor("the member form", () -> top() instanceof EditUserActivity);
        Activity form = top();
        android.view.ViewGroup rows = form.findViewById(com.belrebex.base.R.id.ll_container);
        waitFor("a row for each department", () -> rows.getChildCount() == 2);
        // Drops the second department row, then makes the first row's mail invalid by leaving out
        // its domain.
        rows.getChildAt(1).findViewById(R.id.ll_delete_dept).performClick();
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_mail)).setText("zhang.wei");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor("the mail refused", () -> form.getString(R.string.admin_alert_mail_unvalid).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast, gives any request time to appear. Removing the dropped
        // department must not be sent while the save is refused.
        idleFor(500);
        assertFalse("no department removed", server.log().stream().anyMatch(l -> l.startsWith("EntSrv.delUserInfo")));
    }

    @Test
    public void pcConsoleLoginOpensTheScanner() {
        adminCentre().findViewById(R.id.pc_manager_item).performClick();
        waitFor("the PC console screen", () -> top() instanceof PCManagerActivity);
        Activity pc = top();
        // The scan tap needs the camera permission granted before the scanner starts.
        pc.findViewById(R.id.scan_layout).performClick();
        idle();
        grantPermissions(pc);
        // The scanner (the qrcode screen) is started; its camera is Robolectric's.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The next activity started by the app must be the QR code screen.
        assertEquals(QrcodeActivity.class.getName(), scan.getComponent().getClassName());
    }
}
