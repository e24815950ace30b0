// Stand-in for the QQ open SDK's IUiListener (not served by a registry): the answer to a QQ share or
// login request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
