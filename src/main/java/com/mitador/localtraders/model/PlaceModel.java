package com.mitador.localtraders.model;

/**
 * Static fields hold one place shared across the whole process. They stay null or 0 until
 * assigned.
 */
public class PlaceModel {

    public static String place_name = null;
    public static double latitude = 0;
    public static double longitute = 0;
    public static String place_id = null;
}
