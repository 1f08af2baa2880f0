package com.mitador.localtraders.model;

/**
 * A payment option on the checkout screen (from sidebar_details.payment_option). Built locally,
 * not parsed.
 */
public class PaymentTypeModel {
    private String type;
    private boolean is_checked;

    public PaymentTypeModel(String type) {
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
