/*
 * Holds one ad slot as Gson reads it from the server's JSON: each private field is bound to the
 * JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ad slot, popup or banner. source "google" means an AdMob ad; anything else shows image and
 * opens link.
 */
public class AdPopupBannerModel {
    /**
     * A missing or null visibility key leaves the primitive at its default of false, so an answer
     * without the key reads the same as one that sets it false.
     */
    @SerializedName("visibility")
    @Expose
    private boolean visibility;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("link")
    @Expose
    private String link;

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
