// Stand-in for the desugar runtime's ThrowableExtension, which the Android build tools add when they
// desugar try-with-resources; on the JVM and on current Android, Throwable does the work itself.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
