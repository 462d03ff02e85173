package no.torteno.sea2data.hub.io;

/**
 * <p>
 * Converts LATITUDE and LONGITUDE Strings in degrees and minutes to decimal
 * degrees.
 * </p>
 */
public class PositionRefactorer {

    private static final int MINUTES_IN_HOUR = 60;
    private static final int LONGITUDE_MINUTE_START_POS = 3;
    private static final int LATITUDE_MINUTE_START_POS = 2;
    private static final int LATITUDE_LENGTH_REMOVAL = 3;
    private static final int LONGITUDE_LENGTH_REMOVAL = 4;

    private PositionRefactorer() {
        //Empty construktor
    }

    /**
     * Expects three degree digits, minute digits, then a hemisphere letter, e.g. "00530.5E":
     * length 8 minus 4 gives 4 minute chars "30.5", so 5 + 30.5/60; a non-numeric slice throws
     * NumberFormatException, fewer than 4 chars throws StringIndexOutOfBoundsException.
     */
    public static Double refactorLongitude(String sLongitude) {
        int longitudeLength = sLongitude.length() - LONGITUDE_LENGTH_REMOVAL;
        Double lonmin = Double.valueOf(sLongitude.substring(LONGITUDE_MINUTE_START_POS,
                LONGITUDE_MINUTE_START_POS + longitudeLength)) / MINUTES_IN_HOUR;
        Double londeg = Double.valueOf(sLongitude.substring(0, 3)) + lonmin;
        if (sLongitude.substring(sLongitude.length() - 1, sLongitude.length()).equals("W")) {
            //(west = negative longitude)
            londeg = -londeg;
        }
        return londeg;
    }

    /**
     * Expects two degree digits, minute digits, then a hemisphere letter, e.g. "6030.0N": length 7
     * minus 3 gives 4 minute chars "30.0", so 60 + 30/60 = 60.5.
     */
    public static Double refactorLatitude(String sLatitude) {
        int latitudeLength = sLatitude.length() - LATITUDE_LENGTH_REMOVAL;
        Double latmin = Double.valueOf(sLatitude.substring(LATITUDE_MINUTE_START_POS,
                LATITUDE_MINUTE_START_POS + latitudeLength)) / MINUTES_IN_HOUR;
        Double latdeg = Double.valueOf(sLatitude.substring(0, 2)) + latmin;
        // Only an upper-case "S" flips the sign; any other last character leaves the value
        // positive.
        if (sLatitude.substring(sLatitude.length() - 1, sLatitude.length()).equals("S")) {
            //(south = negative latitude)
            latdeg = -latdeg;
        }
        return latdeg;
    }
}
