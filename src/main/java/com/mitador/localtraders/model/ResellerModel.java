/*
 * Gson model of the reseller object: Gson fills each field from the JSON key named in its
 * SerializedName, and the getters and setters pass the values through unchanged.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reseller of the app listing. A non-zero redirect_to is an app id to open directly.
 */
public class ResellerModel {
    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * When the key is missing, Gson leaves this int at zero, which reads as no app to open.
     */
    @SerializedName("redirect_to")
    @Expose
    private int redirect_to;

    /**
     * When the key is missing, Gson leaves this false.
     */
    @SerializedName("back_button_visibility")
    @Expose
    private boolean back_button_visibility;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRedirect_to() {
        return redirect_to;
    }

    public void setRedirect_to(int redirect_to) {
        this.redirect_to = redirect_to;
    }

    public boolean isBack_button_visibility() {
        return back_button_visibility;
    }

    public void setBack_button_visibility(boolean back_button_visibility) {
        this.back_button_visibility = back_button_visibility;
    }
}
