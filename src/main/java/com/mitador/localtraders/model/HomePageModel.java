/*
 * Gson root for the home screen layout. Each of the eight JSON keys (header, app_background,
 * app_center_image, app_btn_1 to app_btn_3, app_action_btn, app_center_text) becomes its own
 * DynamicUIModel. Every area therefore shares one field set and reads only the fields relevant to
 * it. A key absent from the response makes its getter return null, so callers must check each area
 * before reading its styling.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePageModel {
    @SerializedName("header")
    @Expose
    private DynamicUIModel headerModel;
    @SerializedName("app_background")
    @Expose
    private DynamicUIModel appBackgroundModel;
    @SerializedName("app_center_image")
    @Expose
    private DynamicUIModel appCenterImgModel;
    /**
     * The three numbered buttons are separate fields rather than a list, so a fourth button would
     * need its own key, field, getter and setter here.
     */
    @SerializedName("app_btn_1")
    @Expose
    private DynamicUIModel appBtn1Model;
    @SerializedName("app_btn_2")
    @Expose
    private DynamicUIModel appBtn2Model;
    @SerializedName("app_btn_3")
    @Expose
    private DynamicUIModel appBtn3Model;
    @SerializedName("app_action_btn")
    @Expose
    private DynamicUIModel appActionBtnModel;
    /**
     * The DynamicUIModel for this key can take its alignment from "center_text_position", because
     * that is the alternate name on its position field.
     */
    @SerializedName("app_center_text")
    @Expose
    private DynamicUIModel app_center_text;

    public DynamicUIModel getAppBackgroundModel() {
        return appBackgroundModel;
    }

    public void setAppBackgroundModel(DynamicUIModel appBackgroundModel) {
        this.appBackgroundModel = appBackgroundModel;
    }

    public DynamicUIModel getAppCenterImgModel() {
        return appCenterImgModel;
    }

    public void setAppCenterImgModel(DynamicUIModel appCenterImgModel) {
        this.appCenterImgModel = appCenterImgModel;
    }

    public DynamicUIModel getHeaderModel() {
        return headerModel;
    }

    public void setHeaderModel(DynamicUIModel headerModel) {
        this.headerModel = headerModel;
    }

    public DynamicUIModel getAppBtn1Model() {
        return appBtn1Model;
    }

    public void setAppBtn1Model(DynamicUIModel appBtn1Model) {
        this.appBtn1Model = appBtn1Model;
    }

    public DynamicUIModel getAppBtn2Model() {
        return appBtn2Model;
    }

    public void setAppBtn2Model(DynamicUIModel appBtn2Model) {
        this.appBtn2Model = appBtn2Model;
    }

    public DynamicUIModel getAppBtn3Model() {
        return appBtn3Model;
    }

    public void setAppBtn3Model(DynamicUIModel appBtn3Model) {
        this.appBtn3Model = appBtn3Model;
    }

    public DynamicUIModel getAppActionBtnModel() {
        return appActionBtnModel;
    }

    public void setAppActionBtnModel(DynamicUIModel appActionBtnModel) {
        this.appActionBtnModel = appActionBtnModel;
    }

    public DynamicUIModel getApp_center_text() {
        return app_center_text;
    }

    public void setApp_center_text(DynamicUIModel app_center_text) {
        this.app_center_text = app_center_text;
    }
}
