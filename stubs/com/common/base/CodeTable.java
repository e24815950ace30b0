// Stand-in for com.common.base.CodeTable of an outside common library (not in this project, not served):
// the shared "default" result value that a call emits when it succeeds without data.
package com.common.base;

public final class CodeTable {
    private static final CodeTable DEFAULT = new CodeTable();

    private CodeTable() {
    }

    public static CodeTable getDefault() {
        return DEFAULT;
    }
}
