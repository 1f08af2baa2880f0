/*
 * Gson target for an advertisement response. The "popup" and "banner" JSON keys both map to
 * AdPopupBannerModel, so the two slots share one shape and differ only in which key filled them. A
 * key absent from the JSON leaves its field null.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementModel {
    @SerializedName("popup")
    @Expose
    private AdPopupBannerModel popupModel;
    @SerializedName("banner")
    @Expose
    private AdPopupBannerModel bannerModel;

    public AdPopupBannerModel getPopupModel() {
        return popupModel;
    }

    public void setPopupModel(AdPopupBannerModel popupModel) {
        this.popupModel = popupModel;
    }

    public AdPopupBannerModel getBannerModel() {
        return bannerModel;
    }

    public void setBannerModel(AdPopupBannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }
}
