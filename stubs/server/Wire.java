// Stand-in for the app's own server, for runs and tests (see StandInServer): turns the arguments and
// answers of AACE calls into JSON and back, by the Java types of the app's own client and handler
// methods, with the app's MessagePacker and its structs' own packData and unpackData.
package server;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class Wire {
    /** Struct fields by their names without the trailing underscore; bytes as UTF-8 text, or "base64:...". */
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> jsonName(f))
            .registerTypeAdapter(byte[].class, new TypeAdapter<byte[]>() {
                @Override
                public void write(JsonWriter out, byte[] value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    try {
                        out.value(StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(value)).toString());
                    } catch (CharacterCodingException e) {
                        out.value("base64:" + Base64.getEncoder().encodeToString(value));
                    }
                }

                @Override
                public byte[] read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (in.peek() == JsonToken.BEGIN_OBJECT)
                        return packed(JsonParser.parseReader(in).getAsJsonObject());
                    if (in.peek() == JsonToken.BEGIN_ARRAY) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.beginArray();
                        while (in.hasNext())
                            out.write(in.nextInt());
                        in.endArray();
                        return out.toByteArray();
                    }
                    String s = in.nextString();
                    return s.startsWith("base64:") ? Base64.getDecoder().decode(s.substring(7)) : s.getBytes(StandardCharsets.UTF_8);
                }
            })
            .serializeSpecialFloatingPointValues().disableHtmlEscaping().create();

    private Wire() {
    }

    /** The struct that a "_struct" name gives: its simple name, or its name below com.belrebex.protocol. */
    static Class<?> struct(String name) {
        String full = name == null ? null : Services.NAMES.get(name);
        try {
            Class<?> c = full == null || full.isEmpty() ? null : Class.forName(full, false, Wire.class.getClassLoader());
            return c != null && Packable.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Bytes given as {"_struct": "Name", fields...}: that struct, packed with its own packData. */
    private static byte[] packed(JsonObject json) {
        JsonObject fields = json.deepCopy();
        String name = string(fields.remove("_struct"));
        Class<?> c = struct(name);
        if (c == null)
            throw new JsonParseException("\"_struct\": \"" + name + "\" names no single struct of com.belrebex.protocol");
        return MessagePacker.pack((Packable) fillNulls(GSON.fromJson(fields, c)));
    }

    static String jsonName(Field f) {
        String n = f.getName();
        return n.length() > 1 && n.endsWith("_") ? n.substring(0, n.length() - 1) : n;
    }

    static Class<?> raw(Type t) {
        if (t instanceof Class)
            return (Class<?>) t;
        if (t instanceof ParameterizedType)
            return (Class<?>) ((ParameterizedType) t).getRawType();
        return Object.class;
    }

    private static Type arg(Type t, int i) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : Object.class;
    }

    /** A holder (IntHolder, StringHolder, ...) carries the type of its one field on the wire. */
    static boolean isHolder(Class<?> c) {
        return c.getName().startsWith("com.belrebex.component.aace.holder.");
    }

    static Field holderField(Class<?> c) {
        for (Field f : c.getDeclaredFields())
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                return f;
            }
        throw new IllegalArgumentException(c.getName() + " holds no value");
    }

    /** The type a parameter is written as: a holder's value type, else its own. */
    static Type wireType(Type t) {
        Class<?> c = raw(t);
        return isHolder(c) ? holderField(c).getGenericType() : t;
    }

    // ---- reading ----

    /** The arguments of a request or server call, named after the parameters of method. */
    static LinkedHashMap<String, Object> readArgs(Method method, byte[] body) throws PackException {
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        MessagePacker p = new MessagePacker(body);
        int count = p.readFieldCount();
        Type[] types = method.getGenericParameterTypes();
        java.lang.reflect.Parameter[] params = method.getParameters();
        for (int i = 0; i < count; i++) {
            MessagePacker.FieldType ft = p.readFieldHeader();
            if (i < types.length)
                out.put(params[i].getName(), read(types[i], ft, p));
            else
                out.put("field" + i, read(Object.class, ft, p));
        }
        return out;
    }

    private static Object read(Type t, MessagePacker.FieldType ft, MessagePacker p) throws PackException {
        Class<?> c = raw(t);
        switch (ft.type) {
        case MessagePacker.TYPE_BOOL:
            return c == byte.class || c == Byte.class ? (Object) p.readByte() : (Object) p.readBool();
        case MessagePacker.TYPE_INT:
            return p.readLong();
        case MessagePacker.TYPE_STRING:
            return p.readString();
        case MessagePacker.TYPE_DOUBLE:
            return p.readDouble();
        case MessagePacker.TYPE_BYTES:
            return p.readBytes();
        case MessagePacker.TYPE_LIST: {
            int n = p.readInt();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < n; i++)
                list.add(read(arg(t, 0), ft.params[0], p));
            return list;
        }
        case MessagePacker.TYPE_MAP: {
            int n = p.readInt();
            Map<Object, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < n; i++)
                map.put(read(arg(t, 0), ft.params[0], p), read(arg(t, 1), ft.params[1], p));
            return map;
        }
        case MessagePacker.TYPE_STRUCT:
            if (Packable.class.isAssignableFrom(c)) {
                Packable s = (Packable) newInstance(c);
                s.unpackData(p);
                return s;
            }
            int fields = p.readFieldCount();
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < fields; i++)
                values.add(read(Object.class, p.readFieldHeader(), p));
            return values;
        default:
            throw new PackException(PackException.PACK_TYPEMATCH_ERROR, "unknown type tag " + ft.type);
        }
    }

    // ---- JSON to values ----

    /**
     * The value of type t that json gives (its field names checked: each one a problem is added
     * to errors under path); an empty value when json is null.
     */
    static Object value(Type t, JsonElement json, String path, List<String> errors) {
        Type wt = wireType(t);
        check(wt, json, path, errors);
        Object v;
        try {
            v = json == null || json.isJsonNull() ? null : GSON.fromJson(json, wt);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            errors.add(path + ": " + json + " is not a " + wt.getTypeName() + " (" + e.getMessage() + ")");
            v = null;
        }
        return v == null ? empty(wt) : fillNulls(v);
    }

    private static void check(Type t, JsonElement json, String path, List<String> errors) {
        if (json == null || json.isJsonNull())
            return;
        Class<?> c = raw(t);
        if (c == byte[].class && json.isJsonObject()) {
            JsonObject fields = json.getAsJsonObject().deepCopy();
            String name = string(fields.remove("_struct"));
            if (struct(name) == null)
                errors.add(path + ": bytes given as an object need \"_struct\": the name of one struct of com.belrebex.protocol, not " + name);
            else
                check(struct(name), fields, path, errors);
        } else if (Packable.class.isAssignableFrom(c)) {
            if (!json.isJsonObject()) {
                errors.add(path + ": a " + c.getSimpleName() + " is given as a JSON object, not " + json);
                return;
            }
            Map<String, Field> fields = fields(c);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Field f = fields.get(e.getKey());
                if (f == null)
                    errors.add(path + "." + e.getKey() + ": " + c.getSimpleName() + " has no field '" + e.getKey()
                            + "' (it has: " + String.join(", ", fields.keySet()) + ")");
                else
                    check(f.getGenericType(), e.getValue(), path + "." + e.getKey(), errors);
            }
        } else if (Collection.class.isAssignableFrom(c) && json.isJsonArray()) {
            int i = 0;
            for (JsonElement e : json.getAsJsonArray())
                check(arg(t, 0), e, path + "[" + i++ + "]", errors);
        } else if (Map.class.isAssignableFrom(c) && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                check(arg(t, 1), e.getValue(), path + "." + e.getKey(), errors);
        }
    }

    static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> out = new LinkedHashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic())
                    out.putIfAbsent(jsonName(f), f);
        return out;
    }

    private static Object newInstance(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make an empty " + c.getName(), e);
        }
    }

    /** An empty value of t: 0, false, "", no bytes, an empty list or map, a struct of empty fields. */
    static Object empty(Type t) {
        Class<?> c = raw(t);
        if (c == boolean.class || c == Boolean.class)
            return false;
        if (c.isPrimitive() || Number.class.isAssignableFrom(c))
            return 0L;
        if (c == String.class)
            return "";
        if (c == byte[].class)
            return new byte[0];
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            if (SortedMap.class.isAssignableFrom(c))
                return new TreeMap<>();
            if (Map.class.isAssignableFrom(c))
                return new LinkedHashMap<>();
            return new ArrayList<>();
        }
        return fillNulls(newInstance(c));
    }

    /** Gives a struct's missing lists, maps and structs their empty value, as its packData needs. */
    private static Object fillNulls(Object v) {
        if (v instanceof Collection) {
            for (Object e : (Collection<?>) v)
                fillNulls(e);
        } else if (v instanceof Packable) {
            for (Field f : fields(v.getClass()).values()) {
                Class<?> c = f.getType();
                if (!Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c) && !Packable.class.isAssignableFrom(c))
                    continue;
                try {
                    f.setAccessible(true);
                    Object fv = f.get(v);
                    if (fv == null)
                        f.set(v, empty(f.getGenericType()));
                    else
                        fillNulls(fv);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return v;
    }

    // ---- writing ----

    /** A reply body: the call's status, then the out-parameters as an argument list. */
    static byte[] result(int status, Type[] types, Object[] values) {
        byte[] args = args(types, values);
        MessagePacker p = new MessagePacker(new byte[MessagePacker.sizeOfInt(status) + args.length]);
        p.putInt(status);
        System.arraycopy(args, 0, p.getBuffer(), p.getPosition(), args.length);
        return p.getBuffer();
    }

    /** An argument list: the field count, then each value after its type tags. */
    static byte[] args(Type[] types, Object[] values) {
        int size = 1;
        for (int i = 0; i < types.length; i++)
            size += tagSize(wireType(types[i])) + size(wireType(types[i]), values[i]);
        MessagePacker p = new MessagePacker(new byte[size]);
        p.putByte((byte) types.length);
        for (int i = 0; i < types.length; i++) {
            putTags(p, wireType(types[i]));
            put(p, wireType(types[i]), values[i]);
        }
        return p.getBuffer();
    }

    static byte tag(Class<?> c) {
        if (c == boolean.class || c == Boolean.class || c == byte.class || c == Byte.class)
            return MessagePacker.TYPE_BOOL;
        if (c == int.class || c == long.class || c == short.class || c == Integer.class || c == Long.class || c == Short.class)
            return MessagePacker.TYPE_INT;
        if (c == String.class)
            return MessagePacker.TYPE_STRING;
        if (c == byte[].class)
            return MessagePacker.TYPE_BYTES;
        if (c == double.class || c == float.class || c == Double.class || c == Float.class)
            return MessagePacker.TYPE_DOUBLE;
        if (Collection.class.isAssignableFrom(c))
            return MessagePacker.TYPE_LIST;
        if (Map.class.isAssignableFrom(c))
            return MessagePacker.TYPE_MAP;
        if (Packable.class.isAssignableFrom(c))
            return MessagePacker.TYPE_STRUCT;
        throw new IllegalArgumentException("no AACE type for " + c.getName());
    }

    private static int tagSize(Type t) {
        byte tag = tag(raw(t));
        if (tag == MessagePacker.TYPE_LIST)
            return 1 + tagSize(arg(t, 0));
        if (tag == MessagePacker.TYPE_MAP)
            return 1 + tagSize(arg(t, 0)) + tagSize(arg(t, 1));
        return 1;
    }

    private static void putTags(MessagePacker p, Type t) {
        byte tag = tag(raw(t));
        p.putByte(tag);
        if (tag == MessagePacker.TYPE_LIST) {
            putTags(p, arg(t, 0));
        } else if (tag == MessagePacker.TYPE_MAP) {
            putTags(p, arg(t, 0));
            putTags(p, arg(t, 1));
        }
    }

    private static int size(Type t, Object v) {
        if (v == null)
            v = empty(t);
        switch (tag(raw(t))) {
        case MessagePacker.TYPE_BOOL:
            return 1;
        case MessagePacker.TYPE_INT:
            return MessagePacker.sizeOfLong(((Number) v).longValue());
        case MessagePacker.TYPE_STRING:
            return MessagePacker.sizeOfString((String) v);
        case MessagePacker.TYPE_BYTES:
            return MessagePacker.sizeOfBytes((byte[]) v);
        case MessagePacker.TYPE_DOUBLE:
            return 8;
        case MessagePacker.TYPE_LIST: {
            Collection<?> list = (Collection<?>) v;
            int n = MessagePacker.sizeOfInt(list.size());
            for (Object e : list)
                n += size(arg(t, 0), e);
            return n;
        }
        case MessagePacker.TYPE_MAP: {
            Map<?, ?> map = (Map<?, ?>) v;
            int n = MessagePacker.sizeOfInt(map.size());
            for (Map.Entry<?, ?> e : map.entrySet())
                n += size(arg(t, 0), e.getKey()) + size(arg(t, 1), e.getValue());
            return n;
        }
        default:
            return ((Packable) v).size();
        }
    }

    private static void put(MessagePacker p, Type t, Object v) {
        if (v == null)
            v = empty(t);
        switch (tag(raw(t))) {
        case MessagePacker.TYPE_BOOL:
            if (v instanceof Boolean)
                p.putBool((Boolean) v);
            else
                p.putByte(((Number) v).byteValue());
            break;
        case MessagePacker.TYPE_INT:
            p.putLong(((Number) v).longValue());
            break;
        case MessagePacker.TYPE_STRING:
            p.putString((String) v);
            break;
        case MessagePacker.TYPE_BYTES:
            p.putBytes((byte[]) v);
            break;
        case MessagePacker.TYPE_DOUBLE:
            p.putDouble(((Number) v).doubleValue());
            break;
        case MessagePacker.TYPE_LIST: {
            Collection<?> list = (Collection<?>) v;
            p.putInt(list.size());
            for (Object e : list)
                put(p, arg(t, 0), e);
            break;
        }
        case MessagePacker.TYPE_MAP: {
            Map<?, ?> map = (Map<?, ?>) v;
            p.putInt(map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                put(p, arg(t, 0), e.getKey());
                put(p, arg(t, 1), e.getValue());
            }
            break;
        }
        default:
            ((Packable) v).packData(p);
        }
    }

    static JsonElement json(Object v) {
        return v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v);
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e instanceof JsonPrimitive ? e.getAsString() : e.toString();
    }
}
