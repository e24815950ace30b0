// Stand-in for WebRTC's VideoRenderer (not served by a registry): the older frame callback.
package org.webrtc;

public class VideoRenderer {
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    public static void renderFrameDone(I420Frame frame) {
    }
}
