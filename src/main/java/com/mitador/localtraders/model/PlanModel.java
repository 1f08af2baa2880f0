/*
 * Holds one subscription plan as Gson reads it: id, name, price and description bound to their
 * JSON keys and returned unchanged by plain accessors.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan (plans, Subscription_master_plans).
 */
public class PlanModel {
    /**
     * A missing or null id key leaves 0.
     */
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Text that parses as a number; a JSON number also reads in.
     */
    @SerializedName("price")
    @Expose
    private String price;

    /**
     * HTML.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null if the key was absent, so a caller that parses the price must check for null
     * first.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
