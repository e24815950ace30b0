// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the file web server that serves photos to a receiver (a server for other machines is not rebuilt):
// start() refuses.
package com.hpplay.airplay.nanohttpd.webserver;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SimpleWebServer {
    public SimpleWebServer(String host, int port, List<File> wwwroots, boolean quiet, String cors) {
    }

    public void start() throws IOException {
        throw new IOException("no web server in this build");
    }

    public void stop() {
    }
}
