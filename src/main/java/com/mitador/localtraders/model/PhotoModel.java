/*
 * Wraps a single File, which stays null until setImagepath assigns one.
 */
package com.mitador.localtraders.model;

import java.io.File;

public class PhotoModel {
    File imagepath;

    public File getImagepath() {
        return imagepath;
    }

    public void setImagepath(File imagepath) {
        this.imagepath = imagepath;
    }
}
