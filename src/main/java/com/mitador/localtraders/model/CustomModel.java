/*
 * Stores one guest entered on a form in mutable fields with plain accessors, and with no Gson
 * annotations or checks.
 */
package com.mitador.localtraders.model;

import java.util.ArrayList;

/**
 * One guest of the RSVP form, as typed in. Built locally, not parsed. Texts start as "" so the
 * form's JSON always carries every key.
 */
public class CustomModel {
    private String title = "";
    private String first = "";
    private String last = "";
    private String additional_info = "";
    private boolean is_selected;
    /**
     * Starts as an empty list rather than null, so a new guest can be iterated or added to at
     * once; setAllergyList replaces the reference, and after a null argument it is null.
     */
    private ArrayList<GuestAllergyModel> allergyList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public ArrayList<GuestAllergyModel> getAllergyList() {
        return allergyList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes through either reference show in
     * both.
     */
    public void setAllergyList(ArrayList<GuestAllergyModel> allergyList) {
        this.allergyList = allergyList;
    }
}
