// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): only the members the app calls.
package com.jph.takephoto.compress;

/**
 * Compression limits: maxSize in bytes of the JPEG file, maxPixel for its longest side.
 */
public class CompressConfig {
    private int maxSize;
    private int maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
