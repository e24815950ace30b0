// Stand-in for part of the Privilin beacon SDK: the answer to PrivilinClient.writeConfig.
package com.privilin.sdk;

import com.privilin.sdk.config.ConfigError;

public interface ConfigCallback {
    void onConfigSuccess();

    void onConfigFailed(ConfigError error);
}
