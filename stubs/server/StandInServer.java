// Stand-in for the app's own server (AACE over TCP, and its HTTP), for runs and tests; not part of the
// app. The backend can't be had, so this plain server lets the app's code run: it speaks the frames
// of com.belrebex.component.aace (README, "Choices made where the code gives no answer") with the
// app's own MessagePacker and ciphers, logs in the accounts of its data files, and answers every
// other call from those files, decoding and encoding each call by the types of the app's own client
// (com.belrebex.protocol.*, core.protocol, pedometer.protocol). No answer is written here: all come
// from the data files.
//
// Data files (JSON; later files extend earlier ones, and replace an entry or account of the same key;
// keys "_comment" and "//..." are skipped):
//
// {
//   "accounts": [ { "phone": "13800000001", "password": "123456", "uid": "10001", "name": "Wang Fang",
//                   "orgs": [ 1001 ], "loginStruct": { more LoginStruct fields }, "response": { more
//                   LoginResponseEnergy fields } } ],
//   "Service.method": { "outParameter": value, ... , "_status": 0 },
//   "Service.method": [ { "_when": { "requestField": value }, "outParameter": value }, { ... } ],
//   "http": { "/path": JSON answered, "POST /path": { "_status": 200, "_type": "text/plain", "_body": "..." } },
//   "pushes": [ { "after": "Contacts.needOrgDepartments", "call": "Contacts.notifyOrgUsers", "args": { ... } } ]
// }
//
// - accounts: EnergyLogin.login and IMLogin.newPasswdLogin check the phone (any case) and the password
//   as the app sends it (as typed on the login screen, or FileNameUtils.encrypt of it after
//   registering or setting it): unknown number 301, wrong password 308 (the codes the app's login
//   code shows). The answer's LoginStruct gets userId = uid, userName = name, orgIds = orgs, a new
//   loginToken, and the fields of "loginStruct"; LoginResponseEnergy gets mobile = phone and the
//   fields of "response". IMLogin.newTokenLogin takes a token this server issued (else 309), and
//   IMLogin.openApp such a token, or an account's phone or uid (else 309).
// - "Service.method" (the names in the packet, e.g. "Contacts.getDepts"): the answer's
//   out-parameters by the parameter names of the client's __unpackX, in its types: a struct is a
//   JSON object of its fields, named without the trailing underscore; a holder is its value; bytes
//   are a string, or {"_struct": "ImMessage", fields...}: that struct of com.belrebex.protocol
//   (simple name, or "msgstruct.ImMessage") packed by its own packData. "_status" gives a non-zero
//   status. An array gives several answers: the first whose "_when" fields (request arguments, or
//   "argument.field") equal the request's, and whose "_after" call (a "Service.method") was made
//   before, is taken; no "_when" or "_after" matches always. A call with no entry
//   gets status 0 and empty out-parameters. An entry for a login call adds to the account's answer,
//   and its non-zero "_status" wins. An entry naming a method or field that the app's client
//   doesn't have stops start() with the reason.
// - http: by path ("METHOD /path" first, then "/path"); the entry is the JSON (or text) answered, or
//   "_body" (a string or JSON), "_status" and "_type" say it, and "_gzip": true sends it
//   gzip-compressed (answers the app reads with GzipUtils.decompressGzip); no entry: 404. Files posted as
//   multipart are stored in a temp folder and served back under /files/NAME; "{url}" in the answer
//   stands for that URL (no entry: the URL is the answer). So is a raw body (not form, JSON or
//   text/*: a file posted as its bytes) to a path that has an entry.
// - pushes: server calls sent to a client after it made the call "after" (default: after it
//   logged in); "args" by the parameter names of the app's handler method (or an array in order),
//   in the same types as answers. push() and the console send them to every logged-in client.
//
// The log has one line per call: "Service.method {request arguments}" or "HTTP METHOD /path {query,
// form or JSON fields}"; "ERROR ..." lines tell what the data or a request got wrong, "PUSH ..."
// lines the pushes sent.
package server;

import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packer;
import com.belrebex.component.aace.packer.PacketContext;
import com.belrebex.component.util.FileNameUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class StandInServer {
    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final Services services;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject entries = new JsonObject();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final JsonArray pushes = new JsonArray();
    private final JsonObject http = new JsonObject();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private volatile PrintStream echo;
    private ServerSocket aace;
    private HttpFront httpFront;

    private StandInServer(File... dataFiles) throws IOException {
        services = new Services(StandInServer.class.getClassLoader());
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        List<String> errors = new ArrayList<>();
        for (File f : dataFiles)
            load(f, errors);
        if (!errors.isEmpty())
            throw new IOException("stand-in server data:\n  " + String.join("\n  ", errors));
    }

    /** Binds AACE and HTTP on 127.0.0.1, free ports; data files are JSON, later ones override/extend earlier ones. */
    public static StandInServer start(File... dataFiles) throws IOException {
        return start(0, 0, dataFiles);
    }

    private static StandInServer start(int port, int httpPort, File... dataFiles) throws IOException {
        StandInServer server = new StandInServer(dataFiles);
        server.aace = new ServerSocket(port, 50, server.host);
        server.httpFront = new HttpFront(server, httpPort);
        Thread accept = new Thread(server::accept, "stand-in-aace");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int aacePort() {
        return aace.getLocalPort();
    }

    public int httpPort() {
        return httpFront.port();
    }

    /** One line per call so far: "Service.method {request fields as JSON}" (AACE) or "HTTP METHOD /path {...}". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        PrintStream out = echo;
        if (out != null)
            out.println(line);
        else if (line.startsWith("ERROR"))
            System.err.println("stand-in server: " + line);
    }

    public void stop() {
        try {
            aace.close();
        } catch (IOException e) {
            // already closed
        }
        for (Connection c : connections)
            c.close();
        httpFront.stop();
    }

    // ---- data ----

    private void load(File file, List<String> errors) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException(file + ": not a JSON object (" + e.getMessage() + ")", e);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (key.equals("accounts")) {
                for (JsonElement a : v.getAsJsonArray()) {
                    JsonObject account = a.getAsJsonObject();
                    if (!account.has("phone") || !account.has("password"))
                        errors.add(file.getName() + ": an account needs a phone and a password: " + account);
                    else
                        accounts.put(account.get("phone").getAsString().toUpperCase(), account);
                }
            } else if (key.equals("pushes")) {
                for (JsonElement p : v.getAsJsonArray()) {
                    String call = Wire.string(Wire.object(p).get("call"));
                    if (call == null || !call.contains("."))
                        errors.add(file.getName() + ": a push needs \"call\": \"Service.method\": " + p);
                    else if (services.push(call.substring(0, call.indexOf('.')), call.substring(call.indexOf('.') + 1)) == null)
                        errors.add(file.getName() + ": push " + call + ": no handler or client of the app has this call");
                    pushes.add(p);
                }
            } else if (key.equals("http")) {
                for (Map.Entry<String, JsonElement> h : v.getAsJsonObject().entrySet())
                    http.add(h.getKey(), h.getValue());
            } else if (key.startsWith("//") || key.equals("_comment")) {
                continue;
            } else if (key.contains(".")) {
                check(file.getName(), key, v, errors);
                entries.add(key, v);
            } else {
                errors.add(file.getName() + ": unknown key '" + key + "' (use accounts, http, pushes or Service.method)");
            }
        }
    }

    /** Checks an entry against the out-parameters of the app's client. */
    private void check(String file, String key, JsonElement entry, List<String> errors) {
        String service = key.substring(0, key.indexOf('.')), method = key.substring(key.indexOf('.') + 1);
        Method[] call = services.call(service, method);
        if (call == null) {
            errors.add(file + ": " + key + ": no client of the app (protocol.*, core.protocol, pedometer.protocol) calls this method");
            return;
        }
        List<JsonElement> answers = new ArrayList<>();
        if (entry.isJsonArray())
            entry.getAsJsonArray().forEach(answers::add);
        else
            answers.add(entry);
        for (JsonElement a : answers) {
            if (!a.isJsonObject()) {
                errors.add(file + ": " + key + ": an answer is a JSON object, not " + a);
                continue;
            }
            JsonObject answer = a.getAsJsonObject();
            answer(call[1], 0, answer, file + ": " + key, errors);
        }
    }

    /** The answer that entry gives: its status, and the out-parameters it names packed in their types. */
    private byte[] answer(Method unpack, int status, JsonObject entry, String key, List<String> errors) {
        if (entry.has("_status"))
            status = entry.get("_status").getAsInt();
        if (unpack == null)
            return Wire.result(status, new Type[0], new Object[0]);
        Type[] all = unpack.getGenericParameterTypes();
        java.lang.reflect.Parameter[] params = unpack.getParameters();
        Type[] types = Arrays.copyOfRange(all, 1, all.length);
        Object[] values = new Object[types.length];
        List<String> names = new ArrayList<>();
        for (int i = 1; i < params.length; i++)
            names.add(params[i].getName());
        for (String field : entry.keySet())
            if (!field.startsWith("_") && !names.contains(field))
                errors.add(key + ": the answer has no out-parameter '" + field + "' (it has: " + String.join(", ", names) + ")");
        for (int i = 0; i < types.length; i++)
            values[i] = Wire.value(types[i], entry.get(names.get(i)), key + "." + names.get(i), errors);
        return Wire.result(status, types, values);
    }

    /** The data file's answer to a request: an entry, or the first of its answers whose _when the request matches. */
    private JsonObject pick(String key, JsonObject request) {
        JsonElement e = entries.get(key);
        if (e == null)
            return new JsonObject();
        if (e.isJsonObject())
            return e.getAsJsonObject().deepCopy();
        for (JsonElement a : e.getAsJsonArray()) {
            JsonObject when = Wire.object(a.getAsJsonObject().get("_when"));
            String after = Wire.string(a.getAsJsonObject().get("_after"));
            boolean match = after == null || log().stream().anyMatch(l -> l.startsWith(after + " "));
            for (Map.Entry<String, JsonElement> w : when.entrySet())
                match &= matches(w.getValue(), lookup(request, w.getKey()));
            if (match)
                return a.getAsJsonObject().deepCopy();
        }
        return new JsonObject();
    }

    private static boolean matches(JsonElement want, JsonElement got) {
        if (got == null)
            return false;
        if (want.isJsonPrimitive() && got.isJsonPrimitive())
            return want.getAsString().equals(got.getAsString());
        return want.equals(got);
    }

    /** A request field by name, or a struct's field as "argument.field". */
    private static JsonElement lookup(JsonObject request, String path) {
        JsonElement e = request;
        for (String part : path.split("\\."))
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
        return e;
    }

    /** The "http" entry for a request: "METHOD /path" first, then "/path"; null when none. */
    JsonElement httpEntry(String method, String path) {
        JsonElement e = http.get(method + " " + path);
        return e != null ? e : http.get(path);
    }

    // ---- AACE ----

    private void accept() {
        while (!aace.isClosed()) {
            try {
                Socket s = aace.accept();
                Connection c = new Connection(s);
                connections.add(c);
                Thread t = new Thread(c, "stand-in-aace-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** One client's socket: its session key once exchanged, and its account once logged in. */
    private final class Connection implements Runnable {
        final Socket socket;
        OutputStream out;
        volatile AesCipher session;
        volatile JsonObject account;
        /** The login call that the current frame logged in with, to send the data file's pushes after it. */
        String loggedInBy;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = readLength(in);
                    if (length == 0) {
                        send(new byte[] { 0 });
                        continue;
                    }
                    if (length > Packer.MAX_FRAME)
                        throw new IOException("frame of " + length + " bytes");
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    frame(frame);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }

        private void frame(byte[] frame) throws IOException {
            boolean encrypted = (frame[0] & Packer.FLAG_ENCRYPTED) != 0;
            byte[] body = Arrays.copyOfRange(frame, 1, frame.length);
            PacketContext call;
            try {
                if (encrypted) {
                    body = session == null ? null : session.decrypt(body);
                    if (body == null)
                        throw new IOException("an encrypted frame that the session key does not decrypt");
                }
                if ((frame[0] & Packer.FLAG_COMPRESSED) != 0)
                    body = MessagePacker.decompress(body, 0);
                call = PacketContext.unpack(body);
            } catch (Exception e) {
                log("ERROR a frame that does not decode: " + e.getMessage());
                return;
            }
            if (call.callType == PacketContext.REPLY)
                return;
            AesCipher next = null;
            String key = call.interfaceName + "." + call.methodName;
            int retcode = 0;
            byte[] result;
            try {
                if (key.equals("IMCore.getPublicKey")) {
                    log(key + " {}");
                    result = Wire.result(0, new Type[] { String.class },
                            new Object[] { Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) });
                } else if (key.equals("IMCore.exchangeKey")) {
                    MessagePacker p = new MessagePacker(call.body);
                    p.readFieldCount();
                    p.readFieldHeader();
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                    AesCipher clientKey = new AesCipher();
                    clientKey.setKey(rsa.doFinal(p.readBytes()));
                    byte[] sessionKey = new byte[16];
                    random.nextBytes(sessionKey);
                    next = new AesCipher();
                    next.setKey(sessionKey);
                    log(key + " {}");
                    result = Wire.result(0, new Type[] { byte[].class }, new Object[] { clientKey.encrypt(sessionKey) });
                } else if (key.equals("IMAllot.getLoginServer")) {
                    log(key + " {}");
                    result = Wire.result(0, new Type[] { new TypeToken<ArrayList<String>>() {}.getType() },
                            new Object[] { Collections.singletonList(host.getHostAddress() + ":" + aacePort()) });
                } else {
                    Method[] client = services.call(call.interfaceName, call.methodName);
                    if (client == null) {
                        log(key + " {}");
                        log("ERROR " + key + ": no client of the app (protocol.*, core.protocol, pedometer.protocol) calls this method; answered -90004");
                        retcode = -90004;
                        result = null;
                    } else {
                        result = call(this, key, client, call.body);
                    }
                }
            } catch (PackException | GeneralSecurityException | RuntimeException e) {
                log("ERROR " + key + ": " + e);
                retcode = -90006;
                result = null;
            }
            if (call.callType == PacketContext.CALL)
                send(new PacketContext(PacketContext.REPLY, call.seqId, call.interfaceName, call.methodName, retcode, result).pack(), encrypted);
            if (next != null)
                session = next;
            for (JsonElement p : pushes) {
                JsonObject push = p.getAsJsonObject();
                String after = Wire.string(push.get("after"));
                if ((after != null ? after.equals(key) : key.equals(loggedInBy)) && push(this, Wire.string(push.get("call")), push.get("args")))
                    log("PUSH " + Wire.string(push.get("call")) + " " + push.get("args") + " after " + key);
            }
            loggedInBy = null;
        }

        void send(byte[] body, boolean encrypt) throws IOException {
            Packer packer = new Packer();
            if (body.length >= 10240) {
                byte[] z = MessagePacker.compress(body, 0);
                if (z.length < body.length) {
                    body = z;
                    packer.writeFlag(Packer.FLAG_COMPRESSED);
                }
            }
            AesCipher cipher = session;
            if (encrypt && cipher != null) {
                body = cipher.encrypt(body);
                packer.writeFlag(Packer.FLAG_ENCRYPTED);
            }
            byte[] header = packer.encodeLength(body.length);
            byte[] frame = Arrays.copyOf(header, header.length + body.length);
            System.arraycopy(body, 0, frame, header.length, body.length);
            send(frame);
        }

        synchronized void send(byte[] bytes) throws IOException {
            out.write(bytes);
            out.flush();
        }
    }

    private static int readLength(InputStream in) throws IOException {
        int len = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = in.read();
            if (b < 0)
                throw new EOFException();
            len |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return len;
        }
        throw new IOException("frame length out of step");
    }

    /** A call of the app's protocol: logged with its request, answered from the data (and the accounts, for a login). */
    private byte[] call(Connection c, String key, Method[] client, byte[] body) throws PackException {
        JsonObject request = Wire.object(Wire.json(Wire.readArgs(client[0], body)));
        log(key + " " + request);
        JsonObject entry = pick(key, request);
        int status = 0;
        JsonObject account = null;
        boolean login = true;
        switch (key) {
        case "EnergyLogin.login":
        case "IMLogin.newPasswdLogin": {
            String phone = Wire.string(key.startsWith("Energy") ? lookup(request, "request.loginId") : request.get("uname"));
            String password = Wire.string(key.startsWith("Energy") ? lookup(request, "request.password") : request.get("passwd"));
            account = phone == null ? null : accounts.get(phone.toUpperCase());
            String stored = account == null ? null : account.get("password").getAsString();
            status = account == null ? 301 : stored.equals(password) || FileNameUtils.encrypt(stored).equals(password) ? 0 : 308;
            break;
        }
        case "IMLogin.newTokenLogin":
        case "IMLogin.openApp":
            for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null;
                if (v == null)
                    continue;
                if (tokens.containsKey(v))
                    account = tokens.get(v);
                else if (key.endsWith("openApp"))
                    for (JsonObject a : accounts.values())
                        if (v.equalsIgnoreCase(Wire.string(a.get("phone"))) || v.equals(Wire.string(a.get("uid"))))
                            account = a;
            }
            status = account == null ? 309 : 0;
            break;
        default:
            login = false;
        }
        if (login && entry.has("_status") && entry.get("_status").getAsInt() != 0)
            status = entry.get("_status").getAsInt();
        else if (login)
            entry.remove("_status");
        if (login && status == 0 && !key.endsWith("openApp")) {
            String token = null;
            for (Map.Entry<String, JsonObject> t : tokens.entrySet())
                if (t.getValue() == account && key.endsWith("newTokenLogin"))
                    token = t.getKey();
            boolean changed = token == null;
            if (changed) {
                token = UUID.randomUUID().toString();
                tokens.put(token, account);
            }
            c.account = account;
            c.loggedInBy = key;
            Type[] types = client[1].getGenericParameterTypes();
            java.lang.reflect.Parameter[] params = client[1].getParameters();
            for (int i = 1; i < types.length; i++) {
                String type = Wire.raw(types[i]).getSimpleName();
                JsonObject fields = new JsonObject();
                if (type.equals("LoginStruct")) {
                    fields.add("userId", account.get("uid"));
                    fields.add("userName", account.get("name"));
                    fields.add("orgIds", account.get("orgs"));
                    fields.addProperty("loginToken", token);
                    fields.addProperty("isLoginTokenChanged", changed);
                    fields.addProperty("timestamp", System.currentTimeMillis());
                    merge(fields, Wire.object(account.get("loginStruct")));
                } else if (type.equals("LoginResponseEnergy")) {
                    fields.add("mobile", account.get("phone"));
                    merge(fields, Wire.object(account.get("response")));
                } else {
                    continue;
                }
                JsonObject given = Wire.object(entry.get(params[i].getName()));
                merge(given, fields);
                entry.add(params[i].getName(), given);
            }
        }
        List<String> errors = new ArrayList<>();
        byte[] result = answer(client[1], status, entry, key, errors);
        for (String e : errors)
            log("ERROR " + e);
        if (!errors.isEmpty())
            throw new IllegalArgumentException("the data's answer does not fit " + key);
        return result;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (e.getValue() != null && !e.getValue().isJsonNull())
                into.add(e.getKey(), e.getValue());
    }

    // ---- pushes ----

    /** Sends a server call (push) to every logged-in client: service, method, arguments as JSON in the types of the client's handler. */
    public void push(String service, String method, String jsonArgs) {
        JsonElement args = jsonArgs == null || jsonArgs.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(jsonArgs);
        int sent = 0;
        for (Connection c : connections)
            if (c.account != null && push(c, service + "." + method, args))
                sent++;
        log("PUSH " + service + "." + method + " " + args + " to " + sent + " client(s)");
    }

    private boolean push(Connection c, String call, JsonElement args) {
        String service = call.substring(0, call.indexOf('.')), method = call.substring(call.indexOf('.') + 1);
        Method handler = services.push(service, method);
        if (handler == null) {
            log("ERROR push " + call + ": no handler or client of the app has this call");
            return false;
        }
        Type[] types = handler.getGenericParameterTypes();
        java.lang.reflect.Parameter[] params = handler.getParameters();
        Object[] values = new Object[types.length];
        List<String> errors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (java.lang.reflect.Parameter p : params)
            names.add(p.getName());
        if (args != null && args.isJsonObject())
            for (String k : args.getAsJsonObject().keySet())
                if (!names.contains(k))
                    errors.add("push " + call + ": the handler has no argument '" + k + "' (it has: " + String.join(", ", names) + ")");
        for (int i = 0; i < types.length; i++) {
            JsonElement v = args == null ? null : args.isJsonArray() ? (i < args.getAsJsonArray().size() ? args.getAsJsonArray().get(i) : null)
                    : args.getAsJsonObject().get(names.get(i));
            values[i] = Wire.value(types[i], v, call + "." + names.get(i), errors);
        }
        if (!errors.isEmpty()) {
            for (String e : errors)
                log("ERROR " + e);
            return false;
        }
        try {
            byte[] body = new PacketContext(PacketContext.NOTIFY, random.nextInt(Integer.MAX_VALUE), service, method, 0, Wire.args(types, values)).pack();
            c.send(body, true);
            return true;
        } catch (IOException e) {
            log("ERROR push " + call + ": " + e.getMessage());
            return false;
        }
    }

    /** Own process: args = [dataFile...] [--port N] [--http-port N]; prints the log; reads push lines "Service.method {json}" from stdin. */
    public static void main(String[] args) throws Exception {
        List<File> files = new ArrayList<>();
        int port = 0, httpPort = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port"))
                port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--http-port"))
                httpPort = Integer.parseInt(args[++i]);
            else
                files.add(new File(args[i]));
        }
        StandInServer server = start(port, httpPort, files.toArray(new File[0]));
        server.echo = System.out;
        System.out.println("stand-in server: AACE on " + server.host.getHostAddress() + ":" + server.aacePort()
                + ", HTTP on " + server.host.getHostAddress() + ":" + server.httpPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            int dot = line.indexOf('.'), space = line.indexOf(' ');
            if (line.isEmpty())
                continue;
            if (dot < 0) {
                System.out.println("a push line is: Service.method {json arguments}");
                continue;
            }
            String call = space < 0 ? line : line.substring(0, space);
            try {
                server.push(call.substring(0, dot), call.substring(dot + 1), space < 0 ? "" : line.substring(space + 1));
            } catch (RuntimeException e) {
                System.out.println("push " + call + ": " + e.getMessage());
            }
        }
        Thread.currentThread().join();
    }
}
