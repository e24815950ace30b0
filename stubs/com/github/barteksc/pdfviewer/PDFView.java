// Stand-in for android-pdf-viewer's PDFView (not served by a registry). It renders the pages with
// Android's own PdfRenderer, one under the other, and shows them scaled to the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class PDFView extends ImageView {
    private static final int MAX_HEIGHT = 16384;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                int width = 0;
                int height = 0;
                for (int i = 0; i < renderer.getPageCount() && height < MAX_HEIGHT; i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        width = Math.max(width, page.getWidth());
                        height += page.getHeight();
                    }
                }
                if (width <= 0 || height <= 0) {
                    setImageDrawable(null);
                    return;
                }
                Bitmap pages = Bitmap.createBitmap(width, Math.min(height, MAX_HEIGHT), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pages);
                canvas.drawColor(Color.WHITE);
                int top = 0;
                for (int i = 0; i < renderer.getPageCount() && top < pages.getHeight(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        canvas.drawBitmap(bitmap, 0, top, null);
                        top += page.getHeight();
                        bitmap.recycle();
                    }
                }
                setImageBitmap(pages);
            } catch (Exception e) {
                setImageDrawable(null);
            }
        }
    }
}
