// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): only the members the app calls.
package com.jph.takephoto.model;

/**
 * A picked image: the file it was saved to, and the compressed copy (null without compression).
 */
public class TImage {
    private String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
