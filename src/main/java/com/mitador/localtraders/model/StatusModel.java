/*
 * Wraps one server response decoded by Gson: status and message describe the outcome, and each
 * other field carries one optional payload. Payloads range from a single data object to lists of
 * events, categories, records, chat messages, plans, guests and orders. Missing keys leave objects
 * and lists null, booleans false and counts zero, so callers must check the payload they expect
 * before using it.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusModel {


    public boolean getStatus() {
        return status;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException; the boolean overload below avoids that.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public DataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("event")
    @Expose
    private List<SliderInnerDataModel> event_list = null;

    @SerializedName("data")
    @Expose
    private DataModel dataModel;


    public List<MerchandiseCategory> getMerchandiseCategory() {
        return merchandiseCategory;
    }

    public void setMerchandiseCategory(List<MerchandiseCategory> merchandiseCategory) {
        this.merchandiseCategory = merchandiseCategory;
    }

    /**
     * Gson fills this list from whichever of "merchandise_category", "Restaurant_category" or
     * "shop_category" appears, so one field serves all three category lists; if more than one of
     * those keys is present, the last one read wins.
     */
    @SerializedName(value = "merchandise_category",alternate = {"Restaurant_category","shop_category"})
    @Expose
    private List<MerchandiseCategory> merchandiseCategory = null;

    public CategoryDetailModel getCategoryDetails() {
        return categoryDetails;
    }

    public void setCategoryDetails(CategoryDetailModel categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    @SerializedName("category_details")
    @Expose
    private CategoryDetailModel categoryDetails;


    @SerializedName("records")
    @Expose
    private List<RecordModel> records = null;

    /**
     * A primitive long reads as 0 when "total_records" or "displaying_records" is missing, so a
     * zero here does not tell an empty result apart from an absent count.
     */
    @SerializedName("total_records")
    @Expose
    private long total_records;

    @SerializedName("displaying_records")
    @Expose
    private long displaying_records;


    @SerializedName("password_protected")
    @Expose
    private boolean passwordProtected;

    /**
     * Chat messages and guest data decode into DataModel, the same type used for the single "data"
     * object.
     */
    @SerializedName("chat_messages")
    @Expose
    private List<DataModel> chatMessageList = null;

    @SerializedName("Subscription_master_plans")
    @Expose
    private List<PlanModel> plan_list = null;



    @SerializedName("guest_data")
    @Expose
    private List<DataModel> guestData = null;


    public List<DataModel> getChatMessageList() {
        return chatMessageList;
    }

    public void setChatMessageList(List<DataModel> chatMessageList) {
        this.chatMessageList = chatMessageList;
    }

    public List<RecordModel> getRecords() {
        return records;
    }

    public void setRecords(List<RecordModel> records) {
        this.records = records;
    }


    /**
     * Reads the same field as getStatus.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    public long getTotal_records() {
        return total_records;
    }

    public void setTotal_records(long total_records) {
        this.total_records = total_records;
    }

    public long getDisplaying_records() {
        return displaying_records;
    }

    public void setDisplaying_records(long displaying_records) {
        this.displaying_records = displaying_records;
    }

    public boolean getPasswordProtected() {
        return passwordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }


    public List<DataModel> getGuestData() {
        return guestData;
    }

    public void setGuestData(List<DataModel> guestData) {
        this.guestData = guestData;
    }

    @SerializedName("order_data")
    @Expose
    private List<OrderDataModel> orderData = null;

    public List<OrderDataModel> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderDataModel> orderData) {
        this.orderData = orderData;
    }

    /**
     * Reads the same field as getPasswordProtected.
     */
    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public List<PlanModel> getPlan_list() {
        return plan_list;
    }

    public void setPlan_list(List<PlanModel> plan_list) {
        this.plan_list = plan_list;
    }

    public List<SliderInnerDataModel> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<SliderInnerDataModel> event_list) {
        this.event_list = event_list;
    }
}
