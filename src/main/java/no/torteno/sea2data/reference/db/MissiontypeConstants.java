/*
 * Integer codes for mission types, used as keys for MissiontypeVO lookups. ISPReference extends
 * this class, so the codes can be reached through it, and getMissionTypeCruise uses
 * MISSIONTYPE_SCIENTIFIC_CRUISE (4).
 */
package no.torteno.sea2data.reference.db;

/**
 *
 * * Constants
 *
 */
public class MissiontypeConstants {

    public static final int MISSIONTYPE_COMMERCIAL_VESSELS = 1;
    public static final int MISSIONTYPE_REF_FLEET_OCEAN = 2;
    public static final int MISSIONTYPE_REF_FLEET_COAST = 3;
    public static final int MISSIONTYPE_SCIENTIFIC_CRUISE = 4;
    public static final int MISSIONTYPE_CHARTERED_VESSEL = 5;
    public static final int MISSIONTYPE_TOURIST_FISHING = 6;
    public static final int MISSIONTYPE_RECREATIONAL_FISHING = 7;
    public static final int MISSIONTYPE_RADIO_NUCLEIDE = 8;
    public static final int MISSIONTYPE_MONITORING_SERVICE_COMMERCIAL = 9;
    public static final int MISSIONTYPE_COASTAL_GUARD = 10;
    public static final int MISSIONTYPE_EXPERIMENTAL_SHIP = 11;
    public static final int MISSIONTYPE_MORE_RESEARCH = 12;
    public static final int MISSIONTYPE_MONITORING_SERVICE_RENTED = 13;
}
