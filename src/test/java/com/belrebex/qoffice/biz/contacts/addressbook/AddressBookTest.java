/*
 * Grants the contacts permission, fills the phone's contacts through PhoneBook and opens the phone
 * book page of the Contacts tab. It then checks the listed names, the layout of each row and the
 * person page that a tap opens. The list is found by phoneList, which searches the view tree by
 * the type of its items instead of by an id.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.beside;
import static com.belrebex.qoffice.biz.contacts.ContactsUi.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.PhoneBook;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The Contacts tab's phone book lists the phone's contacts, and a row opens the person. */
public class AddressBookTest extends StandInTest {

    /**
     * Depth-first search of the view tree for the first ListView whose adapter's first item is a
     * Contacts. An empty list does not match, so a non-null result also means the contacts have
     * loaded; it returns null when no such list exists.
     */
    private static ListView phoneList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null
                && ((ListView) view).getAdapter().getCount() > 0 && ((ListView) view).getAdapter().getItem(0) instanceof Contacts) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = phoneList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsThePhonesContactsAndOpensOne() {
        // Two pairs become two rows of the contacts provider.
        PhoneBook.install("Zhou Min", "13900000008", "Lily Home", "13700000009");
        // Reading contacts was allowed before, as a user does on the first ask.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity main = top();
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        ((ViewPager) main.findViewById(com.belrebex.base.R.id.viewpager)).setCurrentItem(2);
        idle();
        waitFor("the phone's contacts", () -> phoneList(main.getWindow().getDecorView()) != null);
        ListView list = phoneList(main.getWindow().getDecorView());
        // Names are sorted before the comparison, so the check does not depend on the order of the
        // list itself.
        List<String> names = items(list).stream().map(o -> ((Contacts) o).getName()).sorted().collect(Collectors.toList());
        assertEquals(List.of("Lily Home", "Zhou Min"), names);
        // Each contact is a row: the avatar beside the name, no box outside pick mode.
        assertTappable(main.getWindow().getDecorView());
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only children holding a content layout count as contact rows; any other child is
            // passed over.
            if (row.findViewById(com.belrebex.base.R.id.content_layout) != null) {
                assertTrue(beside(row.findViewById(com.belrebex.base.R.id.img_avatar), row.findViewById(com.belrebex.base.R.id.tv_title)));
                assertFalse(row.findViewById(com.belrebex.base.R.id.check_box).isShown());
                rows++;
            }
        }
        // Both installed contacts must be on screen as rows.
        assertEquals(2, rows);
        int zhou = items(list).indexOf(items(list).stream().filter(o -> "Zhou Min".equals(((Contacts) o).getName())).findFirst().get());
        // The click position counts the list's header views, so the item's index is shifted by
        // their number.
        list.performItemClick(list, zhou + list.getHeaderViewsCount(), 0);
        waitFor("the person", () -> top() instanceof PersonDetailActivity);
        assertNotNull(com.belrebex.qoffice.biz.contacts.ContactsUi.text(top().getWindow().getDecorView(), "Zhou Min"));
    }
}
