package com.mitador.localtraders.model;

/**
 * An order type choice on the checkout screen (from sidebar_details.type). Built locally, not
 * parsed.
 */
public class TypeModel {
    private String type;
    private boolean is_checked;

    public TypeModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
