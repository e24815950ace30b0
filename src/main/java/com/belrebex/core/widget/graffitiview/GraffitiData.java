/*
 * Groups small value holders shared by the touch helper and the drawer; their fields are
 * package-private and read directly within the package.
 */
package com.belrebex.core.widget.graffitiview;

import android.graphics.Path;

/**
 * 涂鸦的数据
 *
 */

public interface GraffitiData {
    /**
     * Keeps the color a path was started with, so undo can repaint it in that color.
     */
    class ColoredPath {
        Path path;
        int color;

        public ColoredPath(Path path, int color) {
            this.path = path;
            this.color = color;
        }
    }

    class MatrixValues {
        float scale;
        float translateX;
        float translateY;

        public MatrixValues(float scale, float transX, float transY) {
            this.scale = scale;
            this.translateX = transX;
            this.translateY = transY;
        }
    }

    class QuadPoints {
        float controlX, controlY;
        float endX, endY;
    }

    class PointData {
        float x, y;
    }
}
