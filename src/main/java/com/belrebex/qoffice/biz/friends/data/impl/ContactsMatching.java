/*
 * Answers the contact-matching protocol's request for matching people by asking the friends
 * manager to sync contacts.
 */
package com.belrebex.qoffice.biz.friends.data.impl;

import com.belrebex.protocol.contactsmatching.ContactsMatchingInterface;
import com.belrebex.qoffice.analytics.ManagerRegistry;

public class ContactsMatching extends ContactsMatchingInterface {

    @Override
    protected void notifyGetMatchingPeople() {

        ManagerRegistry.getInstance().getFriendsManager().syncContacts();
    }
}
