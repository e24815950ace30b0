// Stand-in for com.common.util.function.ValueConsumer of an outside common library (not in this
// project, not served): takes one value.
package com.common.util.function;

public interface ValueConsumer<T> {
    void consume(T value);
}
