/*
 * Gson target for one sidebar menu entry. It holds a numeric id, display strings (icon, name,
 * unicode), type and status strings, and two nested objects: payment details and the
 * SidebarDetailModel with the entry's contents. Every getter returns the raw field, so a response
 * without "sidebar_details" or "sidebar_payment_details" gives null from their getters.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SidebarModel {
    /**
     * A primitive long, so a missing "id" key leaves 0 rather than null. SidebarDetailModel, by
     * contrast, keeps its id as a string.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("sidebar_icon")
    @Expose
    private String sidebarIcon;

    @SerializedName("sidebar_name")
    @Expose
    private String sidebarName;

    @SerializedName("sidebar_type")
    @Expose
    private String sidebarType;


    @SerializedName("unicode")
    @Expose
    private String unicode;
    @SerializedName("sidebar_payment_details")
    @Expose
    private SidebarPaymentDetailsModel sidebarPaymentDetails;

    @SerializedName("sidebar_details")
    @Expose
    private SidebarDetailModel sidebarDetailsModel;

    /**
     * Stored as the raw status string. No accepted values are checked in this class, so
     * comparisons are left to callers.
     */
    @SerializedName("sidebar_status")
    @Expose
    private String sidebarStatus;



    public String getSidebarType() {
        return sidebarType;
    }

    public void setSidebarType(String sidebarType) {
        this.sidebarType = sidebarType;
    }

    public String getSidebarName() {
        return sidebarName;
    }

    public void setSidebarName(String sidebarName) {
        this.sidebarName = sidebarName;
    }

    public String getSidebarIcon() {
        return sidebarIcon;
    }

    public void setSidebarIcon(String sidebarIcon) {
        this.sidebarIcon = sidebarIcon;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public SidebarDetailModel getSidebarDetailsModel() {
        return sidebarDetailsModel;
    }

    public void setSidebarDetailsModel(SidebarDetailModel sidebarDetailsModel) {
        this.sidebarDetailsModel = sidebarDetailsModel;
    }

    public String getSidebarStatus() {
        return sidebarStatus;
    }

    public void setSidebarStatus(String sidebarStatus) {
        this.sidebarStatus = sidebarStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SidebarPaymentDetailsModel getSidebarPaymentDetails() {
        return sidebarPaymentDetails;
    }

    public void setSidebarPaymentDetails(SidebarPaymentDetailsModel sidebarPaymentDetails) {
        this.sidebarPaymentDetails = sidebarPaymentDetails;
    }
}
