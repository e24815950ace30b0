/*
 * Draws shape fills and outlines onto an Android canvas from fill and line properties. drawOutline
 * fills through drawShapeDefaultPaint and then strokes the line through drawShapeWithPaint;
 * drawShape does the same fill work along a custom path with a paint the caller supplies. Each
 * entry point chooses by fill type: type 0 paints a solid color, type 3 draws a picture in an
 * inset box, and types 1, 2 and 4 to 7 go to drawFill, which places a shader using a matrix built
 * from the bounds and zoom. A canvas save and restore pair brackets each fill.
 */
package com.belrebex.office.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.belrebex.office.java.awt.PageSize;
import com.belrebex.office.pg.draw.PageDrawContext;
import com.belrebex.office.pg.view.PageView;
import com.belrebex.office.shape.fill.FillPaintSource;
import com.belrebex.office.shape.fill.FillProperties;
import com.belrebex.office.shape.fill.GradientFill;
import com.belrebex.office.shape.fill.PatternFill;
import com.belrebex.office.shape.fill.TileFill;
import com.belrebex.office.shape.inset.ShapeInset;
import com.belrebex.office.shape.prop.ShapeProperties;
import com.belrebex.office.shape.render.ShapeRenderer;
import com.belrebex.office.system.ViewContext;

public class ShapeDrawer {

    /**
     * The fill is drawn first and the outline second, so the whole stroke shows on top of the
     * fill. Both calls obtain the shared paint, and the reset in obtainPaint keeps the fill's
     * settings from carrying into the outline.
     */
    public static void drawOutline(Canvas canvas, ViewContext viewContext, int shapeType, ShapeProperties prop, Rect boundBox, float zoom) {
        if (prop.getFill() != null) {
            drawShapeDefaultPaint(canvas, viewContext, shapeType, prop.getFill(), boundBox, null, zoom);
        }

        if (prop.hasLine()) {
            Paint lnPaint = PaintHolder.getInstance().obtainPaint();
            // The STROKE style makes the fill code trace the shape's edge instead of painting its
            // inside.
            lnPaint.setStyle(Paint.Style.STROKE);

            // Line width is in unzoomed units, so a width of 1.5 at zoom 2 gives a 3-pixel stroke;
            // drawFill also reads this width to widen thin tile fills.
            lnPaint.setStrokeWidth(prop.getLine().getWidth() * zoom);

            FillProperties fill = prop.getLine().getFill();

            // The line's own fill supplies the stroke color or shader, and no page context is
            // passed, so page alpha does not dim outlines.
            drawShapeWithPaint(canvas, viewContext, shapeType, fill, boundBox, null, zoom, lnPaint);
        }
    }

    public static void drawShape(Canvas canvas, ViewContext viewContext, int shapeType, FillProperties fillProp, Rect boundBox,
                                 PageDrawContext pageDrawContext, float zoom, Path customPath, Paint paint) {
        // When there is no fill, nothing is drawn and the canvas is left untouched.
        if (fillProp == null) {
            return;
        }

        // Every branch below ends at the single restore, which undoes the clips from the page
        // background and picture cases.
        canvas.save();

        // For a page background on a page view, drawing is clipped to the shape bounds, and then
        // boundBox is replaced in place by the whole zoomed page. The fill lines up with the page
        // but shows only inside the shape, and the caller's Rect is changed as well.
        if (fillProp.isPageBackground()) {
            if (viewContext != null) {
                Object obj = viewContext.getView();

                if (obj instanceof PageView) {
                    canvas.clipRect(boundBox);
                    canvas.rotate(0);

                    PageView pv = (PageView) obj;
                    PageSize pageSize = pv.getPGModel().getPageSize();
                    // An 800x600 page at zoom 1.5 becomes 0,0 to 1200,900.
                    boundBox.set(0, 0, (int) (pageSize.width * zoom), (int) (pageSize.height * zoom));
                }
            }
        }

        // Fill types outside 0 to 7 match no case and draw nothing.
        switch (fillProp.getFillType()) {
            case 0:
                paint.setColor(fillProp.getColor());

                if (pageDrawContext != null) {
                    // The color's own alpha byte is scaled by the page alpha, so color alpha 200
                    // with page alpha 128 gives 200*128/255, about 100.
                    paint.setAlpha((int) ((fillProp.getColor() >> 24 & 255) * (pageDrawContext.getState().getAlpha() / 255f)));
                }
                canvas.drawPath(customPath, paint);
                break;

            case 3:
                // The picture is clipped to the custom path, so it fills the shape's outline
                // rather than its whole box.
                canvas.clipPath(customPath);

                float x = boundBox.left;
                float y = boundBox.top;
                float w = boundBox.width();
                float h = boundBox.height();

                ShapeInset inset = fillProp.getInset();

                // Inset values are fractions of the box: with a width of 200, left 0.1 and right
                // 0.2, the picture starts 20 in and is 140 wide.
                if (inset != null) {
                    x += inset.getLeft() * w;
                    y += inset.getTop() * h;
                    w = (1 - inset.getLeft() - inset.getRight()) * w;
                    h = (1 - inset.getTop() - inset.getBottom()) * h;
                }

                ShapeRenderer.getInstance().drawPicture(canvas, viewContext, shapeType, fillProp.getPicture(viewContext), x, y, zoom, w, h, null, pageDrawContext);
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                drawFill(canvas, viewContext, shapeType, fillProp, boundBox, pageDrawContext, zoom, customPath, paint);
                break;
        }

        canvas.restore();
    }

    private static void drawFill(Canvas canvas, ViewContext viewContext, int shapeType, FillProperties fillProp, Rect boundBox,
                                 PageDrawContext pageDrawContext, float zoom, Path customPath, Paint paint) {
        // Without a paint source, this method draws nothing.
        FillPaintSource fillPaintSource = fillProp.getPaintSource();

        if (fillPaintSource != null) {
            // A tile fill on a box no wider or taller than the stroke, such as a vertical line, is
            // widened by half the stroke width on each side. With left and right both at 50 and a
            // stroke of 4, the box becomes 48 to 52. Only one axis is widened, and the horizontal
            // test is checked first.
            if (fillPaintSource instanceof TileFill) {
                float width = paint.getStrokeWidth();
                if (Math.abs(boundBox.left - boundBox.right) <= width) {
                    boundBox.set(Math.round(boundBox.left - width / 2), Math.round(boundBox.top), Math.round(boundBox.right + width / 2), Math
                            .round(boundBox.bottom));
                } else if (Math.abs(boundBox.top - boundBox.bottom) <= width) {
                    boundBox.set(Math.round(boundBox.left), Math.round(boundBox.top - width / 2), Math.round(boundBox.right), Math
                            .round(boundBox.bottom + width / 2));
                }
            }

            // A cached shader is used when one exists; otherwise one is built from the bounds in
            // unzoomed units, so a box from 100 to 300 at zoom 2 becomes 50 to 150.
            Shader shaderPaint = fillPaintSource.getShader();

            if (shaderPaint == null) {
                float scale = 1.0f / zoom;

                Rect rect = new Rect(Math.round(boundBox.left * scale), Math.round(boundBox.top * scale), Math.round(boundBox.right * scale), Math
                        .round(boundBox.bottom * scale));

                shaderPaint = fillPaintSource.createShader(viewContext, shapeType, rect);

                // If no shader can be made, nothing is drawn and the paint keeps no shader.
                if (shaderPaint == null) {
                    return;
                }
            }

            Matrix matrix = new Matrix();

            float xOffset = boundBox.left;
            float yOffset = boundBox.top;

            // Gradients are scaled by zoom and moved by their own offset, also zoomed. Pattern
            // fills are only moved to the box corner. Every other source is scaled so that 100
            // shader units span the box, so a 250-wide box scales x by 2.5.
            if (fillPaintSource instanceof GradientFill) {
                GradientFill gradientFill = (GradientFill) fillPaintSource;

                xOffset += gradientFill.getOffsetX() * zoom;
                yOffset += gradientFill.getOffsetY() * zoom;

                matrix.postScale(zoom, zoom);
            } else if (!(fillPaintSource instanceof PatternFill)) {
                if (fillPaintSource instanceof TileFill) {
                    // shift the origin by a fraction of the bounds, chosen by focus and angle
                    float xPlus = 1;
                    float yPlus = 1;

                    TileFill tileFill = (TileFill) fillPaintSource;

                    // An angle of 90 flips the sign of the half-box shift compared with other
                    // angles, a focus of 100 gives no shift, and any other focus keeps the
                    // full-box shift of 1.
                    if (tileFill.getAngle() == 90) {
                        switch (tileFill.getFocus()) {
                            case -50:
                                xPlus = 0.5f;
                                yPlus = 0.5f;
                                break;
                            case 50:
                                xPlus = -0.5f;
                                yPlus = -0.5f;
                                break;
                            case 100:
                                xPlus = 0;
                                yPlus = 0;
                                break;
                        }
                    } else {
                        switch (tileFill.getFocus()) {
                            case -50:
                                xPlus = -0.5f;
                                yPlus = -0.5f;
                                break;
                            case 50:
                                xPlus = 0.5f;
                                yPlus = 0.5f;
                                break;
                            case 100:
                                xPlus = 0;
                                yPlus = 0;
                                break;
                        }
                    }
                    // For example, focus 50 at angle 0 on a 200x100 box moves the origin by 100
                    // and 50.
                    xOffset += xPlus * boundBox.width();
                    yOffset += yPlus * boundBox.height();
                }
                matrix.postScale(boundBox.width() / 100f, boundBox.height() / 100f);
            }

            // Translation is added after scaling, so offsets are in canvas pixels and are not
            // scaled themselves.
            matrix.postTranslate(xOffset, yOffset);
            shaderPaint.setLocalMatrix(matrix);

            paint.setShader(shaderPaint);

            // Page alpha multiplies the source alpha and the product is truncated to an int, so
            // 200 at page alpha 128 gives 100.
            int alpha = fillPaintSource.getAlpha();

            if (pageDrawContext != null) {
                alpha *= (pageDrawContext.getState().getAlpha() / 255f);
            }

            paint.setAlpha(alpha);

            // drawShape passes its path, while drawShapeWithPaint passes null and fills the box as
            // a rectangle.
            if (customPath != null) {
                canvas.drawPath(customPath, paint);
            } else {
                canvas.drawRect(boundBox, paint);
            }

            // Clearing the shader keeps it from tinting later draws that reuse this paint.
            paint.setShader(null);
        }
    }

    public static boolean drawShapeDefaultPaint(Canvas canvas, ViewContext viewContext, int shapeType, FillProperties fillProp, Rect boundBox,
                                                PageDrawContext pageDrawContext, float zoom) {
        // The shared paint comes back reset, so settings left over from earlier draws are cleared.
        Paint fillPaint = PaintHolder.getInstance().obtainPaint();
        return drawShapeWithPaint(canvas, viewContext, shapeType, fillProp, boundBox, pageDrawContext, zoom, fillPaint);
    }


    public static boolean drawShapeWithPaint(Canvas canvas, ViewContext viewContext, int shapeType, FillProperties fillProp, Rect boundBox,
                                             PageDrawContext pageDrawContext, float zoom, Paint fillPaint) {
        // Returns false without touching the canvas when there is no fill, and false after
        // restoring when the type is not handled; true means a handled type was drawn.
        if (fillProp == null) {
            return false;
        }

        canvas.save();

        // Page backgrounds are handled as in drawShape: the canvas is clipped to the shape, then
        // boundBox is stretched to the zoomed page.
        if (fillProp.isPageBackground()) {
            if (viewContext != null) {
                Object obj = viewContext.getView();

                if (obj instanceof PageView) {
                    canvas.clipRect(boundBox);
                    canvas.rotate(0);

                    PageView pv = (PageView) obj;
                    PageSize pageSize = pv.getPGModel().getPageSize();
                    boundBox.set(0, 0, (int) (pageSize.width * zoom), (int) (pageSize.height * zoom));
                }
            }
        }

        switch (fillProp.getFillType()) {
            case 0:
                // The paint's color is saved and put back after drawing, and here the page alpha
                // replaces the color's alpha outright instead of scaling it.
                int color = fillPaint.getColor();
                fillPaint.setColor(fillProp.getColor());

                if (pageDrawContext != null) {
                    fillPaint.setAlpha(pageDrawContext.getState().getAlpha());
                }

                // Solid fills here always cover the whole box as a rectangle; with the stroke
                // style set by drawOutline, this draws the box's edge.
                canvas.drawRect(boundBox, fillPaint);
                fillPaint.setColor(color);
                canvas.restore();
                return true;

            case 3:
                // Unlike drawShape, this sets no path clip, so the picture covers the whole inset
                // box.
                float x = boundBox.left;
                float y = boundBox.top;
                float w = boundBox.width();
                float h = boundBox.height();

                ShapeInset inset = fillProp.getInset();

                if (inset != null) {
                    x += inset.getLeft() * w;
                    y += inset.getTop() * h;
                    w = (1 - inset.getLeft() - inset.getRight()) * w;
                    h = (1 - inset.getTop() - inset.getBottom()) * h;
                }

                ShapeRenderer.getInstance().drawPicture(canvas, viewContext, shapeType, fillProp.getPicture(viewContext), x, y, zoom, w, h, null, pageDrawContext);
                // Each handled case restores before returning, which keeps save and restore
                // paired.
                canvas.restore();
                return true;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                drawFill(canvas, viewContext, shapeType, fillProp, boundBox, pageDrawContext, zoom, null, fillPaint);
                canvas.restore();
                return true;
        }

        canvas.restore();

        return false;
    }
}
