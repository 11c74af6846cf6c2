// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): only the members the app calls.
package com.jph.takephoto.model;

/**
 * Crop settings: the aspect ratio aspectX:aspectY (0 keeps the whole picture).
 */
public class CropOptions {
    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        // Either way the crop is the centre crop done in TakePhotoImpl.
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
