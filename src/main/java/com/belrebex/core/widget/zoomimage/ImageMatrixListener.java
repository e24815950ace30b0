/*
 * Declares a callback that receives a Matrix whenever an image's transform changes.
 */
package com.belrebex.core.widget.zoomimage;

import android.graphics.Matrix;

public interface ImageMatrixListener {
    interface OnMatrixChangedListener{
        void onMatrixChanged(Matrix rectF);
    }
}
