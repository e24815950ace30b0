package com.belrebex.core.widget.graffitiview;

/**
 * 签名监听
 *
 */

public interface AutographListener {

    /**
     * 开始签名时触发
     */
    void onStrokeStart();

}
