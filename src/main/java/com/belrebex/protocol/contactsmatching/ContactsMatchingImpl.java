/*
 * Concrete handler whose notification hook does nothing when called.
 */
package com.belrebex.protocol.contactsmatching;

/**
 * implement
 */
public class ContactsMatchingImpl extends ContactsMatchingInterface {
	@Override
	public void notifyGetMatchingPeople(  ) {
	}

}
