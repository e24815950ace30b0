// Stand-in for com.common.util.function.InputValidator of an outside common library (not in this
// project, not served): tells whether an input value is acceptable.
package com.common.util.function;

public interface InputValidator<T> {
    boolean isValid(T value);
}
