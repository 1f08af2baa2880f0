/*
 * Carries one trader app as Gson maps it from JSON, each key bound to a field through
 * @SerializedName. It converts nothing: coordinates, dates and contact details stay as the
 * server's text, and each getter returns the stored value or reference unchanged, null where the
 * key was absent.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trader app of the listing. Also stored in the bookmark table and, as JSON, in the
 * APPLIST_MODEL preference. user_id is the app id sent as app_id.
 */
public class AppListModel {
    /**
     * A missing or null key leaves this primitive at 0, so 0 cannot be told apart from an absent
     * id; id and user_id are separate keys with separate fields, and reading one never fills the
     * other.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * Latitude and longitude are kept as text, so a caller that needs numbers must parse them
     * itself, for example Double.parseDouble("51.5") gives 51.5, and must handle null or a
     * NumberFormatException on any other text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * Kept as the raw text the server sends; nothing here checks its form.
     */
    @SerializedName("what3words")
    @Expose
    private String what3words;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("app_contact_no")
    @Expose
    private String appContactNo;

    @SerializedName("app_contact_email")
    @Expose
    private String appContactEmail;

    @SerializedName("contact_address")
    @Expose
    private String contactAddress;

    /**
     * Timestamps are stored as text and never parsed here, so ordering or comparing them is left
     * to callers.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("privacy_policy")
    @Expose
    private String privacy_policy;

    @SerializedName("terms_condition")
    @Expose
    private String terms_condition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public String getWhat3words() {
        return what3words;
    }

    public void setWhat3words(String what3words) {
        this.what3words = what3words;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppContactNo() {
        return appContactNo;
    }

    public void setAppContactNo(String appContactNo) {
        this.appContactNo = appContactNo;
    }

    public String getAppContactEmail() {
        return appContactEmail;
    }

    public void setAppContactEmail(String appContactEmail) {
        this.appContactEmail = appContactEmail;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getTerms_condition() {
        return terms_condition;
    }

    public void setTerms_condition(String terms_condition) {
        this.terms_condition = terms_condition;
    }
}
