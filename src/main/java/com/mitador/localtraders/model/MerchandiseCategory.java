/*
 * Holds one product category and its items as Gson reads them; merchandise_items is parsed
 * straight into MerchandiseItem objects, so a category and its products arrive in one step.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product category with its items (merchandise_category, Restaurant_category or shop_category).
 */
public class MerchandiseCategory {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * category_image keeps its snake_case name in the accessors, getCategory_image and
     * setCategory_image.
     */
    @SerializedName("category_image")
    @Expose
    private String category_image;

    /**
     * Null, not empty, when the answer has no merchandise_items key; setMerchandiseItems stores
     * the given reference without copying it.
     */
    @SerializedName("merchandise_items")
    @Expose
    private List<MerchandiseItem> merchandiseItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public List<MerchandiseItem> getMerchandiseItems() {
        return merchandiseItems;
    }

    public void setMerchandiseItems(List<MerchandiseItem> merchandiseItems) {
        this.merchandiseItems = merchandiseItems;
    }
}
