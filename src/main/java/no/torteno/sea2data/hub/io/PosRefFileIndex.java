/*
 * Holds the column position of each field in a pos/ref log line as int constants. The class is
 * final and cannot be instantiated.
 */
package no.torteno.sea2data.hub.io;

/**
 * 
 * Column indexes of the fields in a pos/ref log line.
 */
public final class PosRefFileIndex {

    /**
     * Numbering starts at 1, so no field is named at position 0.
     */
    public final static int CRUISE_INDEX = 1;
    public final static int DATE_INDEX = 2;
    public final static int TIME_INDEX = 3;
    public final static int EVENT_CODE_INDEX = 4;
    public final static int REFSTATION_INDEX = 5;
    public final static int STATIONNO_INDEX = 6;
    /**
     * Positions 7 to 10 have no constant, so there is a gap between STATIONNO_INDEX and LOG_INDEX.
     */
    public final static int LOG_INDEX = 11;
    public final static int LATITUDE_INDEX = 12;
    public final static int LONGITUDE_INDEX = 13;
    public final static int DEPTH_INDEX = 14;
    public final static int MIN_DEPTH_INDEX = 15;
    public final static int MAX_DEPTH_INDEX = 16;
    /**
     * Position 17 has no constant between MAX_DEPTH_INDEX and AIRTEMP_INDEX.
     */
    public final static int AIRTEMP_INDEX = 18;
    public final static int WATERTEMP_INDEX = 19;
    public final static int WINDSPEED_INDEX = 20;
    public final static int WINDDIR_INDEX = 21;
    public final static int AIRPRES_INDEX = 22;
    public final static int HUMIDITY_INDEX = 23;
    public final static int WEATHER_INDEX = 24;
    public final static int CLOUDS_INDEX = 25;
    public final static int SEACON_INDEX = 26;
    public final static int ICECON_INDEX = 27;
    /**
     * Position 28 has no constant between ICECON_INDEX and SPEED_INDEX.
     */
    public final static int SPEED_INDEX = 29;
    public final static int DIRECTION_INDEX = 30;
    public final static int NUMBER_OF_GEARS_INDEX = 31;    
    public final static int GEARCODE_INDEX = 32;
    public final static int GEAR_NUMBER_INDEX = 33;
    public final static int SERIAL_NUMBER_INDEX = 34;
    public final static int WIRELENGTH_INDEX = 35;
    public final static int TRAWLOPENING_INDEX = 36;
    public final static int TRAWLSPREAD_INDEX = 37;
    public final static int DESCRIPTION_INDEX = 38;
    
    /**
     * The private constructor stops instances from being created, so the class is only a holder of
     * constants.
     */
    private PosRefFileIndex() {
    }
    
}
