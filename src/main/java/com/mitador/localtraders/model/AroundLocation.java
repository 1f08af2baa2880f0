/*
 * Holds one map place as Gson reads it, each field bound to its JSON key by @SerializedName and
 * exposed through plain getters and setters. Coordinates, colour and contact details are all kept
 * as text, so turning them into a map position, a colour int or a link is left to whoever reads
 * the object.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place on the around-me map (sidebar_details.location).
 */
public class AroundLocation {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * This class holds no reference to an AroundCategory; its only tie to one is this name text.
     */
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * #RRGGBB.
     */
    @SerializedName("color")
    @Expose
    private String color;

    /**
     * Decimal degrees as text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * Decimal degrees as text.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * telephone, website and email are stored as sent, without format checks, and any of them may
     * be null.
     */
    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("website")
    @Expose
    private String website;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * HTML.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns the text unparsed, or null when the key is absent, so a caller parsing it with
     * Double.parseDouble must check for null first.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
