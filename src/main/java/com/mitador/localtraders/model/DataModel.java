/*
 * Gives one Gson target for the shared data object: each field is bound to a JSON key, and a key
 * absent from a given answer leaves its field at null, 0 or false. Callers therefore have to know
 * which answer they parsed and read only its fields; a null list or object means the key was
 * absent, not an empty result. Nested keys are handed to the model classes named in the field
 * types, and the accessors add no logic.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of a StatusModel answer. One class serves several answers: home (app
 * details, sidebar, ticker, home page, ads), app listing, login (id, name, email), chat messages
 * and guests; each fills only its own keys.
 */
public class DataModel {
    /**
     * app_details reuses AppListModel, so the app of a home answer has the same shape as an entry
     * of app_list.
     */
    @SerializedName("app_details")
    @Expose
    private AppListModel app_details;

    @SerializedName("sidebar_details")
    @Expose
    private List<SidebarModel> sidebarDetails;

    @SerializedName("ticker_tape")
    @Expose
    private List<TickerTapeModel> tickerTape;

    /**
     * A missing or null key reads as false, so an answer without it gives the same result as one
     * that sets it false.
     */
    @SerializedName("back_button_visibility")
    @Expose
    private boolean back_button_visibility;

    @SerializedName("homepage_details")
    @Expose
    private HomePageModel homepageDetails;

    @SerializedName("advertisement")
    @Expose
    private AdvertisementModel advertisement;

    @SerializedName("app_list")
    @Expose
    private List<AppListModel> appList;

    /**
     * Read from its own key and never computed from appList, so it is 0 when the key is absent
     * even if appList has entries.
     */
    @SerializedName("app_total_count")
    @Expose
    private long appTotalCount;

    @SerializedName("reseller_app")
    @Expose
    private ResellerModel resellerAppModel;

    /**
     * The login answer's user id, or a chat message id.
     */
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * user_id is read as text while id is a long; a numeric JSON user_id also reads in as its
     * digits, so a caller comparing it with a number must parse it first.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * text holds the message body and is null in any answer without that key.
     */
    @SerializedName("text")
    @Expose
    private String text;

    /**
     * "false" for a message sent from the app; a JSON boolean also reads in as text.
     */
    @SerializedName("from_web")
    @Expose
    private String from_web;

    /**
     * created_at is stored as the server's text and never parsed here, so any date format passes
     * through unchecked.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    /**
     * firstName and lastName come from separate keys from name; a parsed answer may fill either
     * form, and nothing here joins them into one.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    public AppListModel getApp_details() {
        return app_details;
    }

    public void setApp_details(AppListModel app_details) {
        this.app_details = app_details;
    }

    public List<SidebarModel> getSidebarDetails() {
        return sidebarDetails;
    }

    public void setSidebarDetails(List<SidebarModel> sidebarDetails) {
        this.sidebarDetails = sidebarDetails;
    }

    public List<TickerTapeModel> getTickerTape() {
        return tickerTape;
    }

    public void setTickerTape(List<TickerTapeModel> tickerTape) {
        this.tickerTape = tickerTape;
    }

    public boolean isBack_button_visibility() {
        return back_button_visibility;
    }

    public void setBack_button_visibility(boolean back_button_visibility) {
        this.back_button_visibility = back_button_visibility;
    }

    public HomePageModel getHomepageDetails() {
        return homepageDetails;
    }

    public void setHomepageDetails(HomePageModel homepageDetails) {
        this.homepageDetails = homepageDetails;
    }

    public AdvertisementModel getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdvertisementModel advertisement) {
        this.advertisement = advertisement;
    }

    public List<AppListModel> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListModel> appList) {
        this.appList = appList;
    }

    public long getAppTotalCount() {
        return appTotalCount;
    }

    public void setAppTotalCount(long appTotalCount) {
        this.appTotalCount = appTotalCount;
    }

    public ResellerModel getResellerAppModel() {
        return resellerAppModel;
    }

    public void setResellerAppModel(ResellerModel resellerAppModel) {
        this.resellerAppModel = resellerAppModel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFrom_web() {
        return from_web;
    }

    public void setFrom_web(String from_web) {
        this.from_web = from_web;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
