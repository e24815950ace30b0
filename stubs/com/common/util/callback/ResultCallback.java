// Stand-in for com.common.util.callback.ResultCallback of an outside common library (not in this
// project, not served): receives one result.
package com.common.util.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
