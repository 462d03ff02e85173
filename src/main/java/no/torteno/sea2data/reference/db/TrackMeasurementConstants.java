/*
 * Integer codes 1 to 11 that identify track measurement types. They run from air temperature and
 * pressure through water temperature, wind, humidity, weather and clouds to sea condition, ice
 * condition and light.
 */
package no.torteno.sea2data.reference.db;

/**
 * * Constants *
 */
public class TrackMeasurementConstants {

    public static final int TRACKMEASUREMENTTYPE_AIRTEMPERATURE = 1;
    public static final int TRACKMEASUREMENTTYPE_AIRPRESSURE = 2;
    public static final int TRACKMEASUREMENTTYPE_WATERTEMPERATURE = 3;
    public static final int TRACKMEASUREMENTTYPE_WINDSPEED = 4;
    public static final int TRACKMEASUREMENTTYPE_WINDDIRECTION = 5;
    public static final int TRACKMEASUREMENTTYPE_HUMIDITY = 6;
    public static final int TRACKMEASUREMENTTYPE_WEATHER = 7;
    public static final int TRACKMEASUREMENTTYPE_CLOUDS = 8;
    public static final int TRACKMEASUREMENTTYPE_SEACONDITION = 9;
    public static final int TRACKMEASUREMENTTYPE_ICECONDITION = 10;
    public static final int TRACKMEASUREMENTTYPE_LIGHT = 11;
    
}
