package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of the around-me map (sidebar_details.category). is_on is screen state: every
 * category starts on, so the chips match the first map, which shows all places.
 */
public class AroundCategory {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * #RRGGBB.
     */
    @SerializedName("color")
    @Expose
    private String color;

    private boolean is_on = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isIs_on() {
        return is_on;
    }

    public void setIs_on(boolean is_on) {
        this.is_on = is_on;
    }
}
