package com.mitador.localtraders.model;

/**
 * One address suggestion. The fields stay null or 0 until assigned.
 */
public class PlaceModel {

    public String place_name = null;
    public double latitude = 0;
    public double longitute = 0;
    public String place_id = null;
}
