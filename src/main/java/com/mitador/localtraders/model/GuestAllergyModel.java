package com.mitador.localtraders.model;

/**
 * A dietary choice for one guest of the RSVP form. Built locally, not parsed.
 */
public class GuestAllergyModel {
    private String name;
    public boolean is_selected;

    public GuestAllergyModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
