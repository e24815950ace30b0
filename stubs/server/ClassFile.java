// Stand-in for the app's own server, for runs and tests (see StandInServer): reads what Services needs
// from one of the app's class files: its string constants, and for each method with code the strings
// that the code loads and the static methods that it calls.
package server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ClassFile {
    /** A method's code: the string constants it loads, and its static calls as {owner, name, descriptor}. */
    static final class Code {
        final Set<String> strings = new HashSet<>();
        final List<String[]> staticCalls = new ArrayList<>();
    }

    final Set<String> strings = new HashSet<>();
    final List<Code> codes = new ArrayList<>();

    private final String[] utf8;
    private final int[][] refs;

    ClassFile(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        in.readInt();
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        utf8 = new String[count];
        refs = new int[count][];
        byte[] tags = new byte[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            tags[i] = (byte) tag;
            switch (tag) {
            case 1:
                utf8[i] = in.readUTF();
                break;
            case 7: case 8: case 16: case 19: case 20:
                refs[i] = new int[] { in.readUnsignedShort() };
                break;
            case 15:
                in.readUnsignedByte();
                in.readUnsignedShort();
                break;
            case 9: case 10: case 11: case 12: case 17: case 18:
                refs[i] = new int[] { in.readUnsignedShort(), in.readUnsignedShort() };
                break;
            case 3: case 4:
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
        for (int i = 1; i < count; i++)
            if (tags[i] == 8)
                strings.add(utf8[refs[i][0]]);
        in.readUnsignedShort();
        in.readUnsignedShort();
        in.readUnsignedShort();
        in.skipBytes(2 * in.readUnsignedShort());
        for (int f = in.readUnsignedShort(); f > 0; f--) {
            in.skipBytes(6);
            skipAttributes(in);
        }
        for (int m = in.readUnsignedShort(); m > 0; m--) {
            in.skipBytes(6);
            for (int a = in.readUnsignedShort(); a > 0; a--) {
                String name = utf8[in.readUnsignedShort()];
                int length = in.readInt();
                if (!"Code".equals(name)) {
                    in.skipBytes(length);
                    continue;
                }
                in.skipBytes(4);
                byte[] code = new byte[in.readInt()];
                in.readFully(code);
                in.skipBytes(8 * in.readUnsignedShort());
                skipAttributes(in);
                codes.add(read(code, tags));
            }
        }
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int a = in.readUnsignedShort(); a > 0; a--) {
            in.readUnsignedShort();
            in.skipBytes(in.readInt());
        }
    }

    private static int u2(byte[] code, int at) {
        return ((code[at] & 0xFF) << 8) | (code[at + 1] & 0xFF);
    }

    private static int s4(byte[] code, int at) {
        return (u2(code, at) << 16) | u2(code, at + 2);
    }

    /** Walks the instructions: ldc of a string, and invokestatic. */
    private Code read(byte[] code, byte[] tags) {
        Code out = new Code();
        int pc = 0;
        while (pc < code.length) {
            int op = code[pc] & 0xFF;
            if (op == 0x12 || op == 0x13) {
                int index = op == 0x12 ? code[pc + 1] & 0xFF : u2(code, pc + 1);
                if (tags[index] == 8)
                    out.strings.add(utf8[refs[index][0]]);
            } else if (op == 0xB8) {
                int[] method = refs[u2(code, pc + 1)];
                int[] nameAndType = refs[method[1]];
                out.staticCalls.add(new String[] { utf8[refs[method[0]][0]], utf8[nameAndType[0]], utf8[nameAndType[1]] });
            }
            pc += length(code, pc);
        }
        return out;
    }

    /** The length of the instruction at pc. */
    private static int length(byte[] code, int pc) {
        int op = code[pc] & 0xFF;
        if (op == 0xAA || op == 0xAB) {
            int at = (pc + 4) & ~3;
            if (op == 0xAA)
                return at - pc + 12 + 4 * (s4(code, at + 8) - s4(code, at + 4) + 1);
            return at - pc + 8 + 8 * s4(code, at + 4);
        }
        if (op == 0xC4)
            return (code[pc + 1] & 0xFF) == 0x84 ? 6 : 4;
        if (op == 0x10 || op == 0x12 || (op >= 0x15 && op <= 0x19) || (op >= 0x36 && op <= 0x3A) || op == 0xA9 || op == 0xBC)
            return 2;
        if (op == 0x11 || op == 0x13 || op == 0x14 || op == 0x84 || (op >= 0x99 && op <= 0xA8) || (op >= 0xB2 && op <= 0xB8)
                || op == 0xBB || op == 0xBD || op == 0xC0 || op == 0xC1 || op == 0xC6 || op == 0xC7)
            return 3;
        if (op == 0xC5)
            return 4;
        if (op == 0xB9 || op == 0xBA || op == 0xC8 || op == 0xC9)
            return 5;
        return 1;
    }
}
