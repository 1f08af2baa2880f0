package com.mitador.localtraders.model;

/**
 * A dietary choice of the RSVP form for the person answering. Built locally, not parsed.
 */
public class AllergyModel {
    private String name;
    public boolean is_selected;

    public AllergyModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
