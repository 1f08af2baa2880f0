/*
 * Holds one past order as Gson reads it, each field bound to its JSON key; the accessors return
 * the stored values without parsing or checking them.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A past order (order_data), as the order history lists it.
 */
public class OrderDataModel {
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * order_number is text kept apart from the numeric id, so it can hold non-digit characters.
     */
    @SerializedName("order_number")
    @Expose
    private String order_number;

    /**
     * Text; a JSON number also reads in.
     */
    @SerializedName("total")
    @Expose
    private String total;

    /**
     * status is free text; nothing here limits it to a fixed set of values.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * created_at stays as the server's text, so sorting or formatting dates is left to callers.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
