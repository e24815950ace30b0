package com.belrebex.qoffice.biz.camera;

/**
 * 拍照回调接口
 */
public interface OnCaptureListener {

    /**
     * 拍照完成
     * 
     * @param succeed 拍照结果
     * @param imgPath 拍照文件保存的绝对路径
     * @param width 拍照图片的宽
     * @param height 拍照图片的高
     */
    void onCaptured(boolean succeed, String imgPath, int width, int height);
}
