/*
 * Robolectric tests that drive the business-card screens as a user would, then check both what is
 * drawn and which requests reach the test server. Each test opens the card holder with openCards
 * and waits on conditions with waitFor instead of fixed steps. names reads the list's card
 * entries, shows and contains search the window's text after a forced layout, and laidOut and at
 * compare positions in the window. When a screen was started for a result, the test finishes the
 * child and hands its result code and intent back to the parent with receiveResult. Requests are
 * checked by matching lines of server.log().
 */
package com.belrebex.qoffice.biz.rolodex;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Business cards scanned and sent for reading; the card list, grouping and deleting cards. */
public class RolodexTest extends StandInTest {
    /**
     * The tests expect this one JSON resource to yield exactly two cards, with ids c1 and c2, and
     * a group named Suppliers whose id is 7.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/rolodex.json")};
    }

    /**
     * Starts the card holder from whatever screen is on top and waits for it to be the top screen
     * before casting it.
     */
    private RolodexMainActivity openCards() {
        RolodexMainActivity.start(top());
        waitFor("the card holder", () -> top() instanceof RolodexMainActivity);
        return (RolodexMainActivity) top();
    }

    /**
     * Collects getPhone() of each adapter entry that is a RolodexInfoEntity and skips entries of
     * other types. A list without an adapter gives an empty list instead of failing, so waitFor
     * can poll it before any data has arrived.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof RolodexInfoEntity) {
                names.add(((RolodexInfoEntity) adapter.getItem(i)).getPhone());
            }
        }
        return names;
    }

    /**
     * A ListView only creates its row views during layout, so the whole window is measured and
     * laid out at exactly 480 by 1600 px first; without this, rows added since the last frame
     * would not be searched.
     */
    private static boolean shows(Activity screen, String shown) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return contains(root, shown);
    }

    /**
     * Depth-first search for a TextView whose text contains the wanted string anywhere in it.
     * Visibility is not checked, so text in hidden views also counts.
     */
    private static boolean contains(View view, String shown) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(shown)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The screen on top once its window is attached and laid out (the next frames), so that top()
     * checks it as a user sees it on every run.
     */
    private Activity laidOut() {
        Activity screen = top();
        View window = screen.getWindow().getDecorView();
        // The top() == screen clause keeps the wait from passing on a screen that another screen
        // has covered in the meantime; a width above zero means a layout pass has run.
        waitFor("the window laid out", () -> window.isAttachedToWindow() && window.getWidth() > 0 && top() == screen);
        return screen;
    }

    /** Where the view is in its window: left, top, right, bottom. */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives only the left and top corner, so the right and bottom edges
        // add the view's size. For example, a 100 by 40 view at (20, 60) gives {20, 60, 120, 100}.
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    /** Picks an entry of the card holder's menu. */
    private void pick(RolodexMainActivity cards, int entry) {
        // Opens the menu dialog, then clicks every row whose text equals the wanted string
        // resource. If no row matches, nothing is clicked and the dialog stays open.
        cards.findViewById(R.id.changeListSort).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (cards.getString(entry).equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                // The row's position is passed as both the position and the id.
                menu.performItemClick(menu, i, i);
            }
        }
        idle();
    }

    @Test
    public void listsTheServersCardsAndCreatesAGroup() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards read from the gzip answer", () -> names(list).contains("Ma Chao") && names(list).contains("Han Mei"));

        // Picking the group entry opens the group screen; Suppliers showing there means the groups
        // from the data file have loaded.
        pick(cards, com.belrebex.base.R.string.card_list_select_group);
        waitFor("the groups", () -> top() instanceof RolodexGroupMainActivity && shows(top(), "Suppliers"));
        Activity groups = top();
        // The name field is fetched before the first confirm so that the same field can be filled
        // after the empty confirm is refused.
        groups.findViewById(com.belrebex.base.R.id.item).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.create_group_name);
        // Confirming with an empty name is refused with the groupname_not_null toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(groups.getString(com.belrebex.base.R.string.groupname_not_null), ShadowToast.getTextOfLatestToast());
        idle();
        name.setText("Clients");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // waitForCall waits until a create request is logged; the assert then looks for a logged
        // create request that contains the typed name.
        waitForCall("HTTP POST /ocr/group/create");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/group/create") && l.contains("Clients")));
        // The group screen reloads its list and shows the new group.
        waitFor("the new group", () -> shows(groups, "Clients"));
    }

    /** How many of the list's shown card rows stand under their name's first letter. */
    private static int lettered(ListView list) {
        int lettered = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            TextView letter = list.getChildAt(i).findViewById(com.happly.link.R.id.time);
            // A row counts only when its letter view reads the upper-cased first character of its
            // name, so a name "han mei" needs the letter "H". Empty names are skipped, which keeps
            // substring(0, 1) from throwing. The letter is read from the view with id time.
            if (name != null && letter != null && name.length() > 0
                    && letter.getText().toString().equals(name.getText().toString().substring(0, 1).toUpperCase())) {
                lettered++;
            }
        }
        return lettered;
    }

    @Test
    public void theCardsSortByPinyin() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        // The sort is picked only once both cards are loaded, so the count of 2 checked below
        // refers to these same two rows.
        waitFor("the cards", () -> names(list).size() == 2);
        pick(cards, com.belrebex.base.R.string.card_list_sort_pinyin);
        // Each card's row now shows its letter, not its date.
        waitFor("the cards by letter", () -> shows(cards, "Han") && lettered(list) == 2);
    }

    @Test
    public void deletesTheSelectedCards() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        // Batch mode brings up the select-all and delete controls used below.
        pick(cards, com.belrebex.base.R.string.card_list_batch);
        // Deleting with nothing selected shows the no_choice toast instead of a confirm dialog.
        cards.findViewById(R.id.delete_ly).performClick();
        assertEquals(cards.getString(com.belrebex.base.R.string.no_choice), ShadowToast.getTextOfLatestToast());
        idle();
        cards.findViewById(R.id.select_all).performClick();
        idle();
        // With both cards selected, delete asks for confirmation first.
        cards.findViewById(R.id.delete_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitForCall("HTTP POST /ocr/card/batchRemoveCard");
        // A single logged batch-remove line must name both ids, c1 and c2.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/batchRemoveCard")
                && l.contains("c1") && l.contains("c2")));
        // Once the server has answered, the list has no card entries left.
        waitFor("the cards gone", () -> names(list).isEmpty());
    }

    @Test
    public void aScannedCardIsUploadedForReading() throws IOException {
        // A phone with a camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        RolodexMainActivity cards = openCards();
        // The permissions are granted only after the click and idle, once the scan button has had
        // the chance to ask for them.
        cards.findViewById(R.id.rela_rolodex_camera_scanning).performClick();
        idle();
        grantPermissions(cards);
        waitFor("the camera", () -> top() instanceof com.belrebex.qoffice.biz.camera.CameraNewActivity);
        // The intent the card holder started for a result is kept, because receiveResult must be
        // given that same intent to route the answer back.
        Intent camera = shadowOf(cards).getNextStartedActivityForResult().intent;
        // The camera screen closes with the photo it took (Robolectric's camera takes none).
        top().finish();
        // A real 16 by 10 PNG is written to the cache directory, so the upload has an actual file
        // to read.
        File photo = new File(cards.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result hands back the photo's path as a one-entry string list under the urls extra.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(photo.getPath());
        shadowOf(cards).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("urls", urls));
        waitFor("the upload list", () -> top() instanceof ActUploadList);
        waitForCall("HTTP POST /ocr/card/resolve");
        // The photo goes up as the request's body, for the service to read.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/resolve") && l.contains("\"body\":\"base64:")));
        // Its row: the words of its state, the retry button only where it failed, with its word; delete a small mark.
        ListView uploads = top().findViewById(R.id.upload_list);
        // Rows exist only after the upload list has been laid out, so its child count is polled.
        waitFor("the card's row", () -> uploads.getChildCount() > 0);
        // In each row, the delete view must have text and be narrower than a quarter of the list:
        // on a 480 px list that means under 120 px. The retry view, when shown, must have text.
        // The failure message gives the delete width and whether retry shows.
        for (int i = 0; i < uploads.getChildCount(); i++) {
            TextView delete = uploads.getChildAt(i).findViewById(R.id.delete);
            TextView retry = uploads.getChildAt(i).findViewById(R.id.field_btn);
            assertTrue(delete.getWidth() + " " + retry.isShown(), delete.getText().length() > 0 && delete.getWidth() < uploads.getWidth() / 4
                    && (!retry.isShown() || retry.getText().length() > 0));
        }
    }
    @Test
    public void aTypedInCardIsSavedAndShown() {
        RolodexMainActivity cards = openCards();
        // The form sizes a placeholder on every layout pass, which asks for another layout: frames
        // come at a device's pace (Robolectric otherwise runs them back to back, forever).
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, each frame waits the 16 ms delay, which is about 62
        // frames a second.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        cards.findViewById(R.id.rela_rolodex_manual_input).performClick();
        waitFor("the card form", () -> top() instanceof ActCardEditActivity);
        Activity form = laidOut();
        // Back, title and Save on one row at the top; the sections one under another, in the scrolling part.
        int[] back = at(form.findViewById(R.id.back));
        int[] title = at(form.findViewById(R.id.tvTitle));
        int[] save = at(form.findViewById(R.id.btnRight));
        // back[1] == 0 puts back on the window's top edge. The title and save views must start
        // above back's bottom, and the left-to-right order holds when no right edge passes the
        // next view's left edge.
        assertTrue(back[1] == 0 && title[1] < back[3] && save[1] < back[3] && back[2] <= title[0] && title[2] <= save[0]);
        android.view.ViewGroup sections = form.findViewById(R.id.phone);
        // Each section must start no higher than the bottom of the one before it, so no two
        // sections overlap. With one section or none, the loop checks nothing.
        for (int i = 1; i < sections.getChildCount(); i++) {
            assertTrue(at(sections.getChildAt(i))[1] >= at(sections.getChildAt(i - 1))[3]);
        }
        // This is an identity check: the view with id phone found inside the scroll view must be
        // the same object as sections, so the sections sit inside the scrolling part.
        assertTrue(((android.view.ViewGroup) form.findViewById(R.id.scroll_view)).findViewById(R.id.phone) == sections);
        // The first row of the first section's layout container is the row edited below.
        android.view.ViewGroup phones = sections.getChildAt(0).findViewById(R.id.layout);
        View row = phones.getChildAt(0);
        // The phone's label is picked from the label list, its mark on the current one.
        TextView label = row.findViewById(R.id.tv_name);
        // The label shown before picking is kept, so the test can check which picker row carries
        // the mark.
        String current = label.getText().toString();
        label.performClick();
        waitFor("the label picker", () -> top() instanceof ActSelectTypeActivity);
        Activity picker = laidOut();
        ListView labels = picker.findViewById(R.id.type_list);
        // Back and the title on one row at the top, over the labels.
        int[] up = at(picker.findViewById(R.id.back));
        TextView heading = picker.findViewById(R.id.tvTitle);
        int[] named = at(heading);
        // Besides the title text and the back and title row, the labels must start at or below the
        // lower of the two bottoms, so the header never covers the list.
        assertTrue(heading.getText() + " at " + named[1] + "-" + named[3] + ", labels from " + at(labels)[1],
                picker.getString(com.belrebex.base.R.string.card_select_label).contentEquals(heading.getText()) && up[1] == 0
                && named[1] < up[3] && up[2] <= named[0] && Math.max(up[3], named[3]) <= at(labels)[1]);
        // In each shown row, the mark is shown with a width exactly when the row's type equals the
        // label the form showed; the type text is the failure message.
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView type = labels.getChildAt(i).findViewById(R.id.type);
            View mark = labels.getChildAt(i).findViewById(R.id.select);
            assertEquals(type.getText().toString(), current.equals(type.getText().toString()), mark.isShown() && mark.getWidth() > 0);
        }
        // Picks the row at position 3; the picker must finish itself at once.
        labels.performItemClick(labels.getChildAt(3), 3, 3);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the form under the intent the form
        // started, as happens when a screen returns.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the form again", () -> top() == form);
        // The adapter item at position 3 is compared directly with the label's new text.
        assertEquals(labels.getAdapter().getItem(3), label.getText().toString());
        TextView number = row.findViewById(R.id.tv_value);
        number.setText("13900001111");
        // Typed in, the number keeps its width, in a row between its label and the shown remove mark.
        laidOut();
        int[] name = at(label);
        int[] field = at(number);
        int[] mark = at(row.findViewById(R.id.mClearBtn));
        // The field must be wider than half the window (over 240 px on a 480 px window) and lie
        // between the label and the remove mark. Each pair must also overlap vertically, so all
        // three share one row.
        assertTrue(number.getWidth() > form.getWindow().getDecorView().getWidth() / 2 && name[2] <= field[0] && field[2] <= mark[0]
                && name[1] < field[3] && field[1] < name[3] && mark[1] < field[3] && field[1] < mark[3]);
        // The label column holds each label's longest word whole ("Department" read "Departmen/t"): a letter taken
        // at 0.55 em, about a Latin letter's average advance (Robolectric measures each letter as 1 px).
        float room = label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight();
        // Every word of every label array entry must fit. For example, a 10-letter word at a 20 px
        // text size needs 10 × 0.55 × 20 = 110 px of room.
        for (int labelled : new int[]{R.array.phone, R.array.email, R.array.company, R.array.address, R.array.url, R.array.social}) {
            for (String shown : form.getResources().getStringArray(labelled)) {
                // Words are split on single spaces, so a label that wraps between words passes;
                // only a single word longer than the column fails.
                for (String word : shown.split(" ")) {
                    assertTrue(word + " in " + room + " px", word.length() * 0.55f * label.getTextSize() <= room);
                }
            }
        }
        // Saving with no name is refused with the rolodex_edit_no_name toast, before any group has
        // been chosen.
        form.findViewById(R.id.btnRight).performClick();
        assertEquals(form.getString(com.belrebex.base.R.string.rolodex_edit_no_name), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.name)).setText("Zhou Yu");
        // The card goes in the group picked, which its group row then names.
        form.findViewById(R.id.group_item).performClick();
        waitFor("the group picker", () -> top() instanceof RolodexGroupMainActivity && shows(top(), "Suppliers"));
        Activity groups = top();
        android.view.ViewGroup rows = groups.findViewById(com.belrebex.base.R.id.list);
        // Taps the select control of each row whose name starts with Suppliers. The match is by
        // prefix because the row text may carry a count after the name, as in Suppliers（1）.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView group = rows.getChildAt(i).findViewById(R.id.group_name);
            if (group != null && group.getText().toString().startsWith("Suppliers")) {
                rows.getChildAt(i).findViewById(R.id.select_id).performClick();
            }
        }
        // celect_cancel closes the picker with the selection as its result, which is then routed
        // back to the form.
        groups.findViewById(R.id.celect_cancel).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        waitFor("the form again", () -> top() == form);
        // The group row must read the group_type_name format filled with Suppliers.
        assertEquals(form.getString(com.belrebex.base.R.string.group_type_name, "Suppliers"), ((TextView) form.findViewById(R.id.group_name)).getText().toString());
        form.findViewById(R.id.btnRight).performClick();
        waitForCall("HTTP POST /ocr/card/saveCard");
        // The group goes as the request's groupId header.
        List<String> saved = server.log().stream().filter(l -> l.startsWith("HTTP POST /ocr/card/saveCard")).collect(java.util.stream.Collectors.toList());
        // The save lines are filtered first, so a failure prints only them. The line sought must
        // carry the name, the number, workFax and a groupid of 7.
        assertTrue(String.valueOf(saved), saved.stream().anyMatch(l -> l.contains("Zhou Yu") && l.contains("13900001111")
                && l.contains("workFax") && l.contains("\"groupid\":\"7\"")));
        waitFor("the saved card", () -> top() instanceof RolodexInfoActivity && shows(top(), "Zhou Yu"));
    }
    /** Picks an entry of the list dialog showing. */
    private void choose(int position) {
        ListView menu = ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_list);
        // The clicked view is null; the item click gets only the position, which is also passed as
        // the id.
        menu.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void aCardOpensAndIsSharedToAChatOrAsText() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        // The index in names() is used as the list position, which holds while the adapter
        // contains only card entries.
        int at = names(list).indexOf("Han Mei");
        list.performItemClick(null, at, at);
        waitFor("the card", () -> top() instanceof RolodexInfoActivity && shows(top(), "021-5550202"));
        Activity card = top();
        assertTrue(shows(card, "Han Mei"));
        // As laid out in the window: her name and company on top, over her fields; Change worded.
        card.getWindow().getDecorView().requestLayout();
        assertTrue(top() == card);
        int[] name = at(card.findViewById(R.id.if_name));
        int[] company = at(card.findViewById(R.id.if_position));
        int[] fields = at(card.findViewById(R.id.if_content));
        // Name above company above the field rows, each bottom no lower than the next top, with
        // the company ending inside the window's height. The three arrays are printed on failure.
        assertTrue(java.util.Arrays.toString(name) + java.util.Arrays.toString(company) + java.util.Arrays.toString(fields),
                name[3] <= company[1] && company[3] <= fields[1] && company[3] <= card.getWindow().getDecorView().getHeight());
        assertTrue(((TextView) card.findViewById(R.id.change)).getText().length() > 0);

        // Her work phone's row offers a call and a message.
        android.view.ViewGroup rows = card.findViewById(R.id.if_content);
        // Taps the phone bar of the row whose value is the work number; rows with no phone_number
        // view are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = rows.getChildAt(i).findViewById(R.id.phone_number);
            if (value != null && "021-5550202".equals(value.getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.mobile_bar).performClick();
            }
        }
        idle();
        // The dialog that opens must be showing and must contain the current_device_to_call text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()
                && contains(ShadowDialog.getLatestDialog().getWindow().getDecorView(), card.getString(com.belrebex.base.R.string.current_device_to_call)));
        // outside is emptied first, so only intents sent from here on are matched.
        outside.clear();
        // Entry 1 of the call dialog must send an smsto: intent to the same number.
        choose(1);
        waitFor("the message", () -> outside.stream().anyMatch(i -> "smsto:021-5550202".equals(i.getDataString())));

        // Share entry 1 opens the chat picker, which is closed at once; the card must then return
        // to the top.
        card.findViewById(R.id.share).performClick();
        choose(1);
        waitFor("the chat picker", () -> top() instanceof com.belrebex.qoffice.biz.im.SelectChatActivity);
        top().finish();
        waitFor("the card again", () -> top() == card);

        outside.clear();
        // Share entry 0 sends the card as text through an ACTION_SENDTO intent.
        card.findViewById(R.id.share).performClick();
        choose(0);
        waitFor("the text message", () -> outside.stream().anyMatch(i -> Intent.ACTION_SENDTO.equals(i.getAction())));
        // The sms_body extra of the first such intent must name her and give her number.
        String text = outside.stream().filter(i -> Intent.ACTION_SENDTO.equals(i.getAction())).findFirst().get().getStringExtra("sms_body");
        assertTrue(text, text.contains("Han Mei") && text.contains("021-5550202"));
    }

    @Test
    public void aCardsNumberIsCalledFromTheList() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        // Waiting for Acme Ltd also ensures that the rows are laid out, since shows runs a layout
        // pass.
        waitFor("the cards", () -> names(list).size() == 2 && shows(cards, "Acme Ltd"));
        // getChildAt counts only the rows on screen, so the adapter position is offset by the
        // first visible position. For example, position 1 with position 0 shown first is child 1.
        View row = list.getChildAt(names(list).indexOf("Ma Chao") - list.getFirstVisiblePosition());
        outside.clear();
        // The phone icon asks for confirmation; the permission is granted after confirming, and
        // then a call intent to the card's number must go out.
        row.findViewById(com.belrebex.base.R.id.img_mobile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        grantPermissions(cards);
        waitFor("the call", () -> outside.stream().anyMatch(i -> Intent.ACTION_CALL.equals(i.getAction())));
        assertTrue(outside.stream().anyMatch(i -> "tel:010-5550101".equals(i.getDataString())));
    }
    @Test
    public void aDeletedGroupsCardsMoveToTheDefaultGroup() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        pick(cards, com.belrebex.base.R.string.card_list_select_group);
        // The group's count is its stored cards'.
        waitFor("the groups", () -> top() instanceof RolodexGroupMainActivity && shows(top(), "Suppliers（1）"));
        Activity groups = top();
        android.view.ViewGroup rows = groups.findViewById(com.belrebex.base.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().startsWith("Suppliers")) {
                // The edit control opens the group's list dialog, in which entry 2 deletes the
                // group.
                rows.getChildAt(i).findViewById(R.id.group_edit).performClick();
            }
        }
        choose(2);
        waitForCall("HTTP POST /ocr/group/delete");
        // Backslashes are stripped before matching, so an escaped "groupId" inside an encoded body
        // still matches. The move of c1 to group 0 must already be logged by the time the delete
        // is.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/updateGroup")
                && l.replace("\\", "").contains("\"groupId\":\"0\"") && l.contains("c1")));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/group/delete") && l.replace("\\", "").contains("\"groupId\":\"7\"")));
        waitFor("the group gone", () -> !shows(groups, "Suppliers"));
    }
    @Test
    public void aCardIsDeletedFromItsEditForm() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        int at = names(list).indexOf("Ma Chao");
        list.performItemClick(null, at, at);
        waitFor("the card", () -> top() instanceof RolodexInfoActivity && shows(top(), "010-5550101"));
        ShadowChoreographer.setPaused(true);
        // Same paced frames as in the typed-in card test, for laying out the edit form.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity card = top();
        card.findViewById(com.belrebex.base.R.id.edit).performClick();
        waitFor("the edit form", () -> top() instanceof ActCardEditActivity);
        // The edit form opens filled with the card's name.
        assertEquals("Ma Chao", ((TextView) laidOut().findViewById(R.id.name)).getText().toString());
        top().findViewById(R.id.del_card).performClick();
        waitForCall("HTTP POST /ocr/card/removeCard");
        waitFor("the edit form closed", () -> top() == card);
        // The form's answer: the card is gone, and the card view closes too.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, 200, new Intent());
        // Only Han Mei remains, and the card holder is back on top.
        waitFor("the card list without it", () -> top() == cards && names(list).equals(java.util.Collections.singletonList("Han Mei")));
    }
    @Test
    public void aCardsAddressIsMailedFromItsView() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        int at = names(list).indexOf("Han Mei");
        list.performItemClick(null, at, at);
        waitFor("the card", () -> top() instanceof RolodexInfoActivity && shows(top(), "han.mei@bluesky.example"));
        android.view.ViewGroup rows = top().findViewById(R.id.if_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = rows.getChildAt(i).findViewById(R.id.phone_number);
            if (value != null && "han.mei@bluesky.example".equals(value.getText().toString())) {
                // The mail row's action icon uses the img_mobile id.
                rows.getChildAt(i).findViewById(com.belrebex.base.R.id.img_mobile).performClick();
            }
        }
        // No mail account yet: the mail sign-in comes first.
        waitFor("the mail sign-in", () -> top() instanceof com.belrebex.mail.activity.setup.LoginForMailActivity);
    }
    @Test
    public void aCardIsFoundByPartOfItsNameAndOpened() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        cards.findViewById(com.belrebex.base.R.id.img_search).performClick();
        waitFor("the search screen", () -> top() instanceof com.belrebex.qoffice.biz.contacts.search.SearchActivity);
        Activity search = top();
        ((TextView) search.findViewById(R.id.et_search)).setText("Han");
        ListView found = search.findViewById(R.id.global_search_listview);
        waitFor("the card found", () -> shows(search, "Han Mei"));
        // The partial name Han must not match Ma Chao.
        assertTrue(!shows(search, "Ma Chao"));
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            // Each entry whose type is 9 is clicked in turn.
            if (((com.belrebex.qoffice.biz.contacts.search.ViewItem) found.getAdapter().getItem(i)).type == 9) {
                found.performItemClick(null, i, i);
            }
        }
        waitFor("the card", () -> top() instanceof RolodexInfoActivity && shows(top(), "021-5550202"));
    }
    @Test
    public void aGroupsEditMenuAddsTheCardsPicked() {
        RolodexMainActivity cards = openCards();
        waitFor("the cards", () -> names(cards.findViewById(R.id.card_list)).size() == 2);
        pick(cards, com.belrebex.base.R.string.card_list_select_group);
        waitFor("the groups", () -> top() instanceof RolodexGroupMainActivity && shows(top(), "Suppliers（1）"));
        Activity groups = top();
        android.view.ViewGroup rows = groups.findViewById(com.belrebex.base.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().startsWith("Suppliers")) {
                rows.getChildAt(i).findViewById(R.id.group_edit).performClick();
            }
        }
        // Entry 0 of the group's edit dialog opens the card picker.
        choose(0);
        // The picker lists the cards in no group yet, each row with a height.
        waitFor("the card picker", () -> top() instanceof SelectRolodexActivity);
        Activity picker = top();
        ListView list = picker.findViewById(R.id.card_list);
        // The picker must hold exactly Han Mei, in one laid-out row with a height, showing her
        // company.
        waitFor("the ungrouped card", () -> top() == picker && names(list).equals(java.util.Collections.singletonList("Han Mei"))
                && list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0 && shows(picker, "Blue Sky Inc"));
        // A tap marks the card, a second takes the mark off, a third puts it back.
        for (boolean marked : new boolean[]{true, false, true}) {
            // The mark is compared by drawable constant state, which is equal only when the row's
            // background is the contacts_select drawable. shows is called after each tap to lay
            // the row out again.
            list.performItemClick(list.getChildAt(0), 0, 0);
            shows(picker, "Han Mei");
            assertEquals(marked, list.getChildAt(0).findViewById(R.id.select_id).getBackground().getConstantState()
                    == picker.getDrawable(com.belrebex.base.R.drawable.contacts_select).getConstantState());
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the group screen under the intent that group screen
        // started.
        shadowOf(groups).receiveResult(shadowOf(groups).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForCall("HTTP POST /ocr/card/updateGroup");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/updateGroup")
                && l.replace("\\", "").contains("\"groupId\":\"7\",\"cardIds\":[\"c2\"]")));
        // The count after the name rises from 1 to 2.
        waitFor("the group's new count", () -> shows(groups, "Suppliers（2）"));
    }
    @Test
    public void selectedCardsArePutInAGroup() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        pick(cards, com.belrebex.base.R.string.card_list_batch);
        int at = names(list).indexOf("Han Mei");
        // In batch mode, the tap marks Han Mei for the group move.
        list.performItemClick(null, at, at);
        cards.findViewById(R.id.select_ly).performClick();
        waitFor("the group picker", () -> top() instanceof RolodexGroupMainActivity && shows(top(), "Suppliers"));
        Activity groups = top();
        android.view.ViewGroup rows = groups.findViewById(com.belrebex.base.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().startsWith("Suppliers")) {
                rows.getChildAt(i).findViewById(R.id.select_id).performClick();
            }
        }
        // Closing the picker must finish it; its result is then routed to the card holder, which
        // started it.
        groups.findViewById(R.id.celect_cancel).performClick();
        assertTrue(groups.isFinishing());
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent,
                shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        waitForCall("HTTP POST /ocr/card/updateGroup");
        // Only Han Mei's id, c2, is moved to group 7.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/updateGroup")
                && l.replace("\\", "").contains("\"groupId\":\"7\",\"cardIds\":[\"c2\"]")));
    }
    @Test
    public void anEditedCardIsSavedAndShownAgain() {
        RolodexMainActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_list);
        waitFor("the cards", () -> names(list).size() == 2);
        int at = names(list).indexOf("Ma Chao");
        list.performItemClick(null, at, at);
        waitFor("the card", () -> top() instanceof RolodexInfoActivity && shows(top(), "010-5550101"));
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity card = top();
        card.findViewById(com.belrebex.base.R.id.edit).performClick();
        waitFor("the edit form", () -> top() instanceof ActCardEditActivity);
        Activity form = laidOut();
        ((TextView) form.findViewById(R.id.name)).setText("Ma Chaoyang");
        // Saving closes the form and returns to the card view.
        form.findViewById(R.id.btnRight).performClick();
        waitFor("the edit form closed", () -> top() == card);
        // This is checked after the form has closed, by which time the save request is already
        // logged.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /ocr/card/saveCard") && l.contains("Ma Chaoyang")));
        // The form's own result is forwarded to the card view, which then shows the new name.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor("the new name", () -> shows(card, "Ma Chaoyang"));
    }
}
