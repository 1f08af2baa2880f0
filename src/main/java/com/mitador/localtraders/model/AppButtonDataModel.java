package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice in a home button's dialog: a name with a phone number or a link.
 */
public class AppButtonDataModel {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("link")
    @Expose
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
