/*
 * Drives the profile screen through the app's own screens. openProfile waits until the synced data
 * holds the expected user, then walks from the personal centre to the profile, and both tests
 * start from there. One test changes sex, birthday and avatar and checks that each change reached
 * the server's call log. The other follows the wrong-info button to the org's admins and dials one
 * of them. Loading and calls finish asynchronously, so every step that depends on them goes
 * through waitFor or waitForCall rather than asserting at once.
 */
package com.belrebex.qoffice.biz.persondetail;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.FileUtils;
import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.persondetail.activity.InfoErrorActivity;
import com.belrebex.qoffice.biz.persondetail.activity.MySelfDetailActivity;
import com.belrebex.qoffice.biz.persondetail.activity.MycenterActivity;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** My profile (sex, birthday, avatar), reporting wrong info, contacting the org's admin. */
public class MyProfileTest extends StandInTest {
    @Override
    protected File[] data() {
        return new File[]{resource("standin/profile.json")};
    }

    private MySelfDetailActivity openProfile() {
        // The centre is opened only once storedUsers(1001, 1) returns 1, so the profile never
        // opens on an empty database.
        waitFor("the sync's people in the database", () -> storedUsers(1001, 1) == 1);
        MycenterActivity.start(top());
        waitFor("my centre", () -> top() instanceof MycenterActivity);
        // The profile is reached by clicking the centre's own row, so it starts with whatever the
        // row sets rather than with a hand-built intent.
        top().findViewById(R.id.myself).performClick();
        waitFor("my profile", () -> top() instanceof MySelfDetailActivity);
        return (MySelfDetailActivity) top();
    }

    private static String shown(Activity screen, int id) {
        // Throws ClassCastException if the id names no TextView, and NullPointerException if the
        // id is absent from the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void editsSexBirthdayAndAvatar() throws IOException {
        MySelfDetailActivity profile = openProfile();
        // The birthday text fills in only after the server answers, so the sex text is read after
        // the year has appeared.
        waitFor("birthday and sex from the server", () -> shown(profile, R.id.birthday_text).contains("1990"));
        assertEquals("男", shown(profile, R.id.sex_text));
        assertNotNull("my name in the org card", text(profile.getWindow().getDecorView(), "Wang Fang"));

        profile.findViewById(R.id.sex).performClick();
        ChooseType picker = profile.findViewById(com.belrebex.base.R.id.choose_Type);
        PickerView wheel = picker.findViewById(com.belrebex.base.R.id.pvType);
        // onSelect is called directly with index 1 and the female label, as the wheel's scroll
        // callback would call it; the confirm click then sends the choice.
        picker.onSelect(wheel, 1, profile.getString(com.belrebex.base.R.string.female));
        picker.findViewById(R.id.btnConfirm).performClick();
        waitForCall("UserProficeCenter.setSex");
        // The logged call must carry "sex":1, the index chosen on the wheel.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("UserProficeCenter.setSex") && l.contains("\"sex\":1")));

        profile.findViewById(R.id.birthday).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar keeps the current time of day; only year, month and day are set, and only the
        // year 1985 is checked afterwards.
        day.set(1985, Calendar.JUNE, 9);
        dialog.setSelectedTime(day.getTimeInMillis());
        dialog.findViewById(com.belrebex.base.R.id.confirm_tv).performClick();
        waitForCall("UserProficeCenter.setBirthday");
        assertTrue(shown(profile, R.id.birthday_text).contains("1985"));

        // The avatar: a picture is picked, cropped to the app's crop file, and uploaded.
        profile.findViewById(R.id.facelayout).performClick();
        // The face row starts a picker for a result; its intent is kept so the result can be
        // delivered against it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picked = FileUtils.getCropFile(profile);
        // An 8×8 PNG is written to the crop file, so the path handed back as the picked image
        // points at a real, decodable file.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", new String[]{picked.getPath()}));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // After the pick, the screen starts the system crop action. Answering it with RESULT_OK
        // and an empty intent lets the screen go on and upload the crop file written above.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForCall("HTTP POST /sfs/upload/avatar");
    }

    @Test
    public void wrongInfoLeadsToTheOrgsAdmin() {
        MySelfDetailActivity profile = openProfile();
        waitFor("my org card", () -> text(profile.getWindow().getDecorView(), "Wang Fang") != null);
        // The title bar's right button opens the wrong-info screen, which asks the server for the
        // org's admin info.
        profile.findViewById(com.belrebex.base.R.id.right).performClick();
        waitFor("the wrong-info screen", () -> top() instanceof InfoErrorActivity);
        waitForCall("ClientOrgAdmin.getOrgAdminInfo");
        Activity error = top();
        waitFor("its choices", () -> text(error.getWindow().getDecorView(),
                error.getString(com.belrebex.base.R.string.contacts_info_error_title)) != null);
        error.findViewById(R.id.ib_button).performClick();
        waitFor("the admins", () -> top() instanceof ContactAdminActivity);
        Activity admins = top();
        waitFor("Li Na's card", () -> {
            View root = admins.getWindow().getDecorView();
            // The admins' cards only exist after a measure and layout pass, so each round of the
            // wait forces one at 480×1600 before looking for the card's text.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            return text(root, "Li Na") != null;
        });
        // In the window, the shown card (drawn larger than its page) keeps the avatar whole inside the pager.
        View root = admins.getWindow().getDecorView();
        // A second pass at 320×470 lays the pager out as on a narrow screen. A negative x from
        // getLocationInWindow would put the avatar past the window's left edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        int[] avatar = new int[2];
        admins.findViewById(R.id.img_avatar).getLocationInWindow(avatar);
        assertTrue("avatar at " + avatar[0], avatar[0] >= 0);
        admins.findViewById(R.id.call_layout).performClick();
        idle();
        // The call needs a runtime permission; once it is granted, the dial goes on, and the
        // intent is looked for in outside by its data.
        grantPermissions(admins);
        waitFor("the dialer", () -> outside.stream().anyMatch(i -> String.valueOf(i.getData()).contains("13800000002")));
    }
}
