// Stand-in for the app's own server, for runs and tests (see StandInServer): finds, for a service and
// method named in a packet, the app's own client class (com.belrebex.protocol.*, and the clients in
// core.protocol and pedometer.protocol): its __packX and __unpackX, or for a client named otherwise
// the static pack and parse methods that its calling method uses around invoke; and the handler
// class of a server call. A service's name is known only as a string constant in its classes, so the
// class files' constant pools (and, for the other clients, their code) are read to index them.
package server;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class Services {
    private static final String ROOT = "com/belrebex/protocol/";
    private static final String[] ROOTS = { ROOT, "com/belrebex/core/protocol/", "com/belrebex/pedometer/protocol/" };

    private final ClassLoader loader;
    /** Each protocol class's name and the string constants in its constant pool. */
    private final Map<String, Set<String>> strings = new LinkedHashMap<>();
    private final Map<String, Method[]> calls = new ConcurrentHashMap<>();
    private final Map<String, Method> pushes = new ConcurrentHashMap<>();
    /** Protocol classes by simple name and by name below com.belrebex.protocol ("msgstruct.ImMessage"). */
    static final Map<String, String> NAMES = new ConcurrentHashMap<>();

    Services(ClassLoader loader) throws IOException {
        this.loader = loader;
        for (String root : ROOTS) {
            Enumeration<URL> roots = loader.getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().startsWith(root) && entry.getName().endsWith(".class"))
                            try (InputStream in = jar.getInputStream(entry)) {
                                index(entry.getName(), in);
                            }
                    }
                } else {
                    scan(new File(url.getPath().replace("%20", " ")), root);
                }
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
        strings.put(name, new ClassFile(in).strings);
        if (path.startsWith(ROOT))
            NAMES.put(name.substring(ROOT.length()), name);
        NAMES.merge(name.substring(name.lastIndexOf('.') + 1), name, (a, b) -> a.equals(b) ? a : "");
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
            Class<?> c = load(name);
            if (c == null || !isClient(c))
                continue;
            Method pack = staticMethod(c, "__pack" + capitalized(method));
            if (pack != null) {
                found = new Method[] { pack, staticMethod(c, "__unpack" + capitalized(method)) };
                break;
            }
            found = aroundInvoke(c, method);
            if (found.length > 0)
                break;
        }
        calls.put(key, found);
        return found.length == 0 ? null : found;
    }

    private static boolean isClient(Class<?> c) {
        for (Class<?> k = c; k != null; k = k.getSuperclass())
            if (k.getName().equals("com.belrebex.component.aace.dispatch.AaceClient"))
                return true;
        return false;
    }

    /**
     * For a client whose methods are not named __packX and __unpackX: the static methods of its own
     * that the method loading the string method calls to build the request (returning byte[]) and
     * to read the ResponseNode; none when its code has no such pair.
     */
    private Method[] aroundInvoke(Class<?> c, String method) {
        ClassFile file;
        try (InputStream in = loader.getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
            file = new ClassFile(in);
        } catch (IOException | RuntimeException e) {
            return new Method[0];
        }
        String self = c.getName().replace('.', '/');
        for (ClassFile.Code code : file.codes) {
            if (!code.strings.contains(method))
                continue;
            Method pack = null, unpack = null;
            for (String[] call : code.staticCalls) {
                if (!call[0].equals(self))
                    continue;
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.getName().equals(call[1]) || !Modifier.isStatic(m.getModifiers()))
                        continue;
                    if (call[2].endsWith(")[B"))
                        pack = m;
                    else if (call[2].startsWith("(Lcom/belrebex/component/aace/model/ResponseNode;") && m.getParameterCount() > 0
                            && m.getParameterTypes()[0].getSimpleName().equals("ResponseNode"))
                        unpack = m;
                }
            }
            if (pack != null)
                return new Method[] { pack, unpack };
        }
        return new Method[0];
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
