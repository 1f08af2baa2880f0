/*
 * Gson target for the details of one sidebar entry. One class spans contact data, plans, payment
 * options, categories, locations, slider data and keys, so each response fills only the keys it
 * sends. The lists differ in their defaults: required_fields and fields start as empty ArrayLists,
 * while plans, payment_option, type, category, location and data start null when their key is
 * missing. getDelivery_charge is the only getter that substitutes a value, returning "0" for a
 * missing charge.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SidebarDetailModel {

    /**
     * Kept as a string, not a number. Read it through getDelivery_charge, which supplies "0" when
     * the key was absent.
     */
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sidebar_id")
    @Expose
    private String sidebar_id;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    @SerializedName("contact_data")
    @Expose
    private ContactDataModel contactData;
    /**
     * Starts as an empty list, so a response without "required_fields" still gives callers a list
     * to iterate. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("required_fields")
    @Expose
    private List<String> required_fieldsList = new ArrayList<>();
    @SerializedName("fields")
    @Expose
    private List<String> fieldsList = new ArrayList<>();
    /**
     * Unlike the two lists above, this starts null, as do payment_option, type, category, location
     * and data. Check each for null before iterating.
     */
    @SerializedName("plans")
    @Expose
    private List<PlanModel> plansList = null;
    @SerializedName("privacy_policy_url")
    @Expose
    private String privacy_policy_url;
    @SerializedName("terms_and_conditions_url")
    @Expose
    private String terms_and_conditions_url;
    @SerializedName("payment_option")
    @Expose
    private List<String> paymentOption = null;
    /**
     * Here "type" is a list of strings, whereas DynamicUIModel maps the same key to a single
     * string.
     */
    @SerializedName("type")
    @Expose
    private List<String> type = null;
    @SerializedName("category")
    @Expose
    private List<AroundCategory> aroundCategory;
    @SerializedName("location")
    @Expose
    private List<AroundLocation> aroundLocation;
    /**
     * Here the "data" key holds SliderInnerDataModel items, not the AppButtonDataModel list that
     * DynamicUIModel maps from its own "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<SliderInnerDataModel> data;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Gson maps the "keys" object into SubscriptionKeyModel. The field is null when the key is
     * absent.
     */
    @SerializedName("keys")
    @Expose
    private SubscriptionKeyModel keysModel;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SliderInnerDataModel> getData() {
        return data;
    }

    public void setData(List<SliderInnerDataModel> data) {
        this.data = data;
    }

    public List<AroundCategory> getAroundCategory() {
        return aroundCategory;
    }

    public void setAroundCategory(List<AroundCategory> aroundCategory) {
        this.aroundCategory = aroundCategory;
    }

    public List<AroundLocation> getAroundLocation() {
        return aroundLocation;
    }

    public void setAroundLocation(List<AroundLocation> aroundLocation) {
        this.aroundLocation = aroundLocation;
    }

    public String getSidebar_id() {
        return sidebar_id;
    }

    public void setSidebar_id(String sidebar_id) {
        this.sidebar_id = sidebar_id;
    }

    public ContactDataModel getContactData() {
        return contactData;
    }

    public void setContactData(ContactDataModel contactData) {
        this.contactData = contactData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public SubscriptionKeyModel getKeysModel() {
        return keysModel;
    }

    public void setKeysModel(SubscriptionKeyModel keysModel) {
        this.keysModel = keysModel;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this model's contents.
     */
    public List<String> getFieldsList() {
        return fieldsList;
    }

    public void setFieldsList(List<String> fieldsList) {
        this.fieldsList = fieldsList;
    }

    public List<PlanModel> getPlansList() {
        return plansList;
    }

    public void setPlansList(List<PlanModel> plansList) {
        this.plansList = plansList;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public String getTerms_and_conditions_url() {
        return terms_and_conditions_url;
    }

    public void setTerms_and_conditions_url(String terms_and_conditions_url) {
        this.terms_and_conditions_url = terms_and_conditions_url;
    }

    public List<String> getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(List<String> paymentOption) {
        this.paymentOption = paymentOption;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getRequired_fieldsList() {
        return required_fieldsList;
    }

    public void setRequired_fieldsList(List<String> required_fieldsList) {
        this.required_fieldsList = required_fieldsList;
    }

    /**
     * Substitutes "0" for null without storing it, so the field itself stays null. For example, no
     * "delivery_charge" key gives "0", while an empty string is returned unchanged as "".
     */
    public String getDelivery_charge() {
        return delivery_charge == null ? "0" : delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }
}
