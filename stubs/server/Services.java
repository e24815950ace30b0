// Stand-in for the app's own server, for runs and tests (see StandInServer): finds, for a service and
// method named in a packet, the app's own client class in com.belrebex.protocol.* (its __packX and
// __unpackX) and the handler class of a server call. A service's name is known only as a string
// constant in its classes, so the class files' constant pools are read to index them.
package server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class Services {
    private static final String ROOT = "com/belrebex/protocol/";

    private final ClassLoader loader;
    /** Each protocol class's name and the string constants in its constant pool. */
    private final Map<String, Set<String>> strings = new LinkedHashMap<>();
    private final Map<String, Method[]> calls = new ConcurrentHashMap<>();
    private final Map<String, Method> pushes = new ConcurrentHashMap<>();
    /** Protocol classes by simple name and by name below com.belrebex.protocol ("msgstruct.ImMessage"). */
    static final Map<String, String> NAMES = new ConcurrentHashMap<>();

    Services(ClassLoader loader) throws IOException {
        this.loader = loader;
        Enumeration<URL> roots = loader.getResources(ROOT);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if (url.getProtocol().equals("jar")) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    JarEntry entry = e.nextElement();
                    if (entry.getName().startsWith(ROOT) && entry.getName().endsWith(".class"))
                        try (InputStream in = jar.getInputStream(entry)) {
                            index(entry.getName(), in);
                        }
                }
            } else {
                File dir = new File(url.getPath().replace("%20", " "));
                scan(dir, ROOT);
            }
        }
        if (strings.isEmpty())
            throw new IOException("no classes of com.belrebex.protocol on the class path");
    }

    private void scan(File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                scan(f, prefix + f.getName() + "/");
            else if (f.getName().endsWith(".class"))
                try (InputStream in = new FileInputStream(f)) {
                    index(prefix + f.getName(), in);
                }
        }
    }

    private void index(String path, InputStream in) throws IOException {
        String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
        strings.put(name, constants(in));
        NAMES.put(name.substring(ROOT.length()), name);
        NAMES.merge(name.substring(name.lastIndexOf('.') + 1), name, (a, b) -> a.equals(b) ? a : "");
    }

    /** The CONSTANT_String entries of a class file. */
    private static Set<String> constants(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        in.readInt();
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        List<Integer> refs = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
            case 1:
                utf8[i] = in.readUTF();
                break;
            case 8:
                refs.add(in.readUnsignedShort());
                break;
            case 7: case 16: case 19: case 20:
                in.readUnsignedShort();
                break;
            case 15:
                in.readUnsignedByte();
                in.readUnsignedShort();
                break;
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                in.readInt();
                break;
            case 5: case 6:
                in.readLong();
                i++;
                break;
            default:
                throw new IOException("unknown constant pool tag " + tag);
            }
        }
        Set<String> out = new HashSet<>();
        for (int ref : refs)
            out.add(utf8[ref]);
        return out;
    }

    static String capitalized(String method) {
        return method.isEmpty() ? method : Character.toUpperCase(method.charAt(0)) + method.substring(1);
    }

    /** Classes whose constant pools hold all the given strings, those named after the service first. */
    private List<String> classesWith(String service, String... more) {
        List<String> first = new ArrayList<>(), rest = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : strings.entrySet()) {
            Set<String> s = e.getValue();
            boolean all = s.contains(service);
            for (String m : more)
                all &= s.contains(m);
            if (all)
                (e.getKey().substring(e.getKey().lastIndexOf('.') + 1).startsWith(service) ? first : rest).add(e.getKey());
        }
        first.addAll(rest);
        return first;
    }

    private Class<?> load(String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method staticMethod(Class<?> c, String name) {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equalsIgnoreCase(name) && Modifier.isStatic(m.getModifiers()))
                return m;
        return null;
    }

    /**
     * The client's __packX (the request's arguments) and __unpackX (a ResponseNode, then the
     * answer's out-parameters; null when the client has none) of service.method, or null when no
     * client class calls it.
     */
    Method[] call(String service, String method) {
        String key = service + "." + method;
        Method[] found = calls.get(key);
        if (found != null)
            return found.length == 0 ? null : found;
        found = new Method[0];
        for (String name : classesWith(service, method)) {
            Class<?> c = name.endsWith("Client") ? load(name) : null;
            Method pack = c == null ? null : staticMethod(c, "__pack" + capitalized(method));
            if (pack != null) {
                found = new Method[] { pack, staticMethod(c, "__unpack" + capitalized(method)) };
                break;
            }
        }
        calls.put(key, found);
        return found.length == 0 ? null : found;
    }

    /**
     * The method whose parameters are the arguments of the server call service.method: the
     * handler's own method (the one its registered __method decodes for), else the client's
     * __packMethod. Null when the app has neither.
     */
    Method push(String service, String method) {
        String key = service + "." + method;
        Method found = pushes.get(key);
        if (found != null)
            return found;
        for (String name : classesWith(service, method, "__" + method)) {
            Class<?> c = load(name);
            if (c == null)
                continue;
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(method) && !Modifier.isStatic(m.getModifiers()))
                    found = m;
            if (found != null)
                break;
        }
        if (found == null) {
            Method[] call = call(service, method);
            found = call == null ? null : call[0];
        }
        if (found != null)
            pushes.put(key, found);
        return found;
    }
}
