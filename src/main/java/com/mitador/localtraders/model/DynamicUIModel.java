/*
 * Gson-mapped settings for one server-configured area of the screen. HomePageModel uses this one
 * class for its header, background, center image, buttons and center text, so an instance fills
 * only the keys its JSON object carries and leaves the rest null or false. Colors, font names,
 * sizes and weights stay as raw strings for callers to parse. Only getFontSize and getFontWeight
 * normalise their value, turning null into an empty string. Every other getter returns the raw
 * field, so callers must handle null themselves.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicUIModel {

    /**
     * Gson fills this from "position" or, when that key is missing, from "center_text_position",
     * so a center-text block can give its alignment under its own key. If both keys appear, the
     * last one read wins.
     */
    @SerializedName(value = "position", alternate = "center_text_position")
    @Expose
    private String position;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Nothing here validates or converts these style strings, so a malformed color or size only
     * fails when the reading code parses it.
     */
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("font_size")
    @Expose
    private String fontSize;
    @SerializedName("font_weight")
    @Expose
    private String fontWeight;
    @SerializedName("fonts")
    @Expose
    private String fonts;
    @SerializedName("theme_color")
    @Expose
    private String theme_color;


    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * "img" and "image" are separate keys with separate fields and getters. Neither falls back to
     * the other, so a reader must use the getter matching the key its JSON actually sends.
     */
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("image")
    @Expose
    private String image;
    /*---------for header---------*/
    @SerializedName("header_text")
    @Expose
    private String headerText;
    @SerializedName("header_text_color")
    @Expose
    private String headerTextColor;
    @SerializedName("header_text_fonts")
    @Expose
    private String headerTextFonts;
    @SerializedName("header_text_font_weight")
    @Expose
    private String headerTextFontWeight;
    @SerializedName("header_text_font_size")
    @Expose
    private String headerTextFontSize;
    /**
     * A primitive boolean, so a missing "img_visibility" key leaves it false. An absent key reads
     * the same as an explicit false.
     */
    @SerializedName("img_visibility")
    @Expose
    private boolean imgVisibility;
    /**
     * The same primitive rule holds here: no "visibility" key means false, which cannot be told
     * apart from the server sending false.
     */
    @SerializedName("visibility")
    @Expose
    private boolean visibility;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Mapped from the JSON key "data". A missing key leaves this null rather than an empty list,
     * so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<AppButtonDataModel> buttondata;

    @SerializedName("sidebar")
    @Expose
    private String sidebar;

    /**
     * The center_text_* fields are filled only from their own keys. The center_text_position key
     * lands in position instead, through its alternate name.
     */
    @SerializedName("center_text")
    @Expose
    private String center_text;

    @SerializedName("center_text_color")
    @Expose
    private String center_text_color;

    @SerializedName("center_text_font_size")
    @Expose
    private String center_text_font_size;

    @SerializedName("center_text_font_weight")
    @Expose
    private String center_text_font_weight;

    @SerializedName("center_text_fonts")
    @Expose
    private String center_text_fonts;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    /**
     * Replaces a null with "" and stores it back, so after the first call the field stays
     * non-null. For example, JSON without "font_size" yields "" here, and a later
     * setFontSize(null) is undone on the next get.
     */
    public String getFontSize() {
        if (fontSize == null)
            fontSize = "";
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Uses the same write-back rule as getFontSize: a missing "font_weight" becomes "" and stays
     * "" until a setter changes it.
     */
    public String getFontWeight() {
        if (fontWeight == null)
            fontWeight = "";
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getFonts() {
        return fonts;
    }

    public void setFonts(String fonts) {
        this.fonts = fonts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public String getHeaderTextFontSize() {
        return headerTextFontSize;
    }

    public void setHeaderTextFontSize(String headerTextFontSize) {
        this.headerTextFontSize = headerTextFontSize;
    }

    public String getHeaderTextFonts() {
        return headerTextFonts;
    }

    public void setHeaderTextFonts(String headerTextFonts) {
        this.headerTextFonts = headerTextFonts;
    }

    public String getHeaderTextFontWeight() {
        return headerTextFontWeight;
    }

    public void setHeaderTextFontWeight(String headerTextFontWeight) {
        this.headerTextFontWeight = headerTextFontWeight;
    }

    public boolean isImgVisibility() {
        return imgVisibility;
    }

    public void setImgVisibility(boolean imgVisibility) {
        this.imgVisibility = imgVisibility;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it change
     * this model.
     */
    public List<AppButtonDataModel> getButtondata() {
        return buttondata;
    }

    public void setButtondata(List<AppButtonDataModel> buttondata) {
        this.buttondata = buttondata;
    }

    public String getTheme_color() {
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSidebar() {
        return sidebar;
    }

    public void setSidebar(String sidebar) {
        this.sidebar = sidebar;
    }

    public String getCenter_text() {
        return center_text;
    }

    public void setCenter_text(String center_text) {
        this.center_text = center_text;
    }

    public String getCenter_text_color() {
        return center_text_color;
    }

    public void setCenter_text_color(String center_text_color) {
        this.center_text_color = center_text_color;
    }

    public String getCenter_text_font_size() {
        return center_text_font_size;
    }

    public void setCenter_text_font_size(String center_text_font_size) {
        this.center_text_font_size = center_text_font_size;
    }

    public String getCenter_text_font_weight() {
        return center_text_font_weight;
    }

    public void setCenter_text_font_weight(String center_text_font_weight) {
        this.center_text_font_weight = center_text_font_weight;
    }

    public String getCenter_text_fonts() {
        return center_text_fonts;
    }

    public void setCenter_text_fonts(String center_text_fonts) {
        this.center_text_fonts = center_text_fonts;
    }
}
