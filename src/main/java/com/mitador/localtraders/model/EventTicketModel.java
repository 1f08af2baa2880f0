/*
 * Holds one ticket type as Gson reads it, each field bound to its JSON key and returned as stored.
 * Price stays text and the stock fields stay raw numbers and flags, so working out availability, a
 * total or what to display is left to the code that reads them.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket type of an event (event_ticket). Put into the cart like a merchandise item.
 */
public class EventTicketModel {
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * categoryId ties the ticket to its category by id only; no category object is held.
     */
    @SerializedName("category_id")
    @Expose
    private long categoryId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Text that parses as a number; a JSON number also reads in.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A missing or null key leaves 0, the same value as an explicit zero stock.
     */
    @SerializedName("stock")
    @Expose
    private int stock;

    /**
     * "1" shows the stock.
     */
    @SerializedName("show_stock")
    @Expose
    private String show_stock;

    /**
     * 1 means the stock does not limit the quantity.
     */
    @SerializedName("is_unlimited")
    @Expose
    private int is_unlimited;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when the key was absent, so parsing the price needs a null check first.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * show_stock is text while is_unlimited is an int, so one is compared as a string and the
     * other as a number.
     */
    public String getShow_stock() {
        return show_stock;
    }

    public void setShow_stock(String show_stock) {
        this.show_stock = show_stock;
    }

    public int getIs_unlimited() {
        return is_unlimited;
    }

    public void setIs_unlimited(int is_unlimited) {
        this.is_unlimited = is_unlimited;
    }
}
