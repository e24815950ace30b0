// Stand-in for the K-9 mail library's RemoteStore: the account's IMAP or POP3 server, handed on to
// Jakarta Mail's stores. The store URI is K-9's form, e.g. "imap+ssl+://PLAIN:user:password@host:993" or
// "pop3+tls+://user:password@host:110" (user and password URL-encoded).
package com.fsck.k9.mail.store;

import android.content.Context;

import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Properties;

public class RemoteStore extends Store {
    private final String protocol;
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private final boolean ssl;
    private final boolean startTls;

    private RemoteStore(String storeUri) throws MessagingException {
        try {
            URI uri = new URI(storeUri);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme();
            protocol = scheme.startsWith("pop3") ? "pop3" : "imap";
            ssl = scheme.contains("+ssl");
            startTls = scheme.contains("+tls");
            host = uri.getHost();
            String[] info = uri.getRawUserInfo() == null ? new String[0] : uri.getRawUserInfo().split(":");
            int offset = "imap".equals(protocol) && info.length > 2 ? 1 : 0;
            user = info.length > offset ? URLDecoder.decode(info[offset].replace("+", "%2B"), "UTF-8") : "";
            password = info.length > offset + 1 ? URLDecoder.decode(info[offset + 1].replace("+", "%2B"), "UTF-8") : "";
            port = uri.getPort() > 0 ? uri.getPort() : defaultPort(protocol, ssl);
        } catch (Exception e) {
            throw new MessagingException("bad store URI", e);
        }
        if (host == null) {
            throw new MessagingException("store URI has no host");
        }
    }

    public static Store getInstance(Context context, StoreConfig config) throws MessagingException {
        return new RemoteStore(config.getStoreUri());
    }

    private static int defaultPort(String protocol, boolean ssl) {
        if ("pop3".equals(protocol)) {
            return ssl ? 995 : 110;
        }
        return ssl ? 993 : 143;
    }

    /** A connected Jakarta Mail store; the caller closes it. */
    public jakarta.mail.Store connect() throws MessagingException {
        String name = ssl ? protocol + "s" : protocol;
        Properties properties = new Properties();
        properties.put("mail." + name + ".host", host);
        properties.put("mail." + name + ".port", String.valueOf(port));
        properties.put("mail." + name + ".starttls.enable", String.valueOf(startTls));
        properties.put("mail." + name + ".connectiontimeout", "30000");
        properties.put("mail." + name + ".timeout", "60000");
        // Fetching a mail leaves its seen flag alone (BODY.PEEK), as K-9's IMAP store does.
        properties.put("mail." + name + ".peek", "true");
        try {
            jakarta.mail.Store store = jakarta.mail.Session.getInstance(properties).getStore(name);
            store.connect(host, port, user, password);
            return store;
        } catch (jakarta.mail.AuthenticationFailedException e) {
            throw new AuthenticationFailedException(e.getMessage(), e);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException(e.getMessage(), e);
        }
    }

    @Override
    public void checkSettings() throws MessagingException {
        try {
            connect().close();
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException(e.getMessage(), e);
        }
    }
}
