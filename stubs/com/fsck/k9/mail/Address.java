// Stand-in for the K-9 mail library's Address: a mail address with its display name. Parsing is handed
// on to Jakarta Mail's InternetAddress.
package com.fsck.k9.mail;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Address implements Serializable {
    private final String address;
    private final String personal;

    public Address(String address) {
        this(address, null);
    }

    public Address(String address, String personal) {
        this.address = address;
        this.personal = personal == null || personal.isEmpty() ? null : personal;
    }

    public String getAddress() {
        return address;
    }

    public String getPersonal() {
        return personal;
    }

    /** Parses an address list such as "Ann <ann@example.com>, bob@example.com"; bad input gives none. */
    public static Address[] parse(String addressList) {
        if (addressList == null || addressList.trim().isEmpty()) {
            return new Address[0];
        }
        try {
            return from(InternetAddress.parse(addressList, false));
        } catch (AddressException e) {
            return new Address[0];
        }
    }

    static Address[] from(jakarta.mail.Address[] addresses) {
        List<Address> result = new ArrayList<>();
        if (addresses != null) {
            for (jakarta.mail.Address a : addresses) {
                if (a instanceof InternetAddress) {
                    InternetAddress ia = (InternetAddress) a;
                    result.add(new Address(ia.getAddress(), ia.getPersonal()));
                }
            }
        }
        return result.toArray(new Address[0]);
    }

    @Override
    public String toString() {
        return personal == null ? address : "\"" + personal.replace("\"", "\\\"") + "\" <" + address + ">";
    }

    public static String toString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(addresses[i].toString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && address != null && address.equalsIgnoreCase(((Address) o).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.toLowerCase().hashCode();
    }
}
