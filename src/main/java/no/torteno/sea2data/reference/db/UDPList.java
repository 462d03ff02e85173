/*
 * Holds the string keys that name the reference value lists, as public static final String
 * constants, so callers can refer to a list by a constant rather than by a literal. The class has
 * no methods or state. The values are exact strings that mix upper, lower and mixed case, spaces,
 * punctuation and non-ASCII letters, and a constant's name does not always spell its value. The
 * constants are compile-time constants, so Java copies them into every class that references them,
 * and a changed value reaches those classes only after they are recompiled.
 */
package no.torteno.sea2data.reference.db;

/**
 * Names of the reference value lists.
 *
 */
public class UDPList {

    /**
     * Each value is used exactly as written, so a lookup that matches on the list name must keep
     * its case, spacing and punctuation; "AGE_NO_DETAILS" and "Abundance" follow different casing
     * styles side by side.
     */
    public static final String AGE_NO_DETAILS = "AGE_NO_DETAILS";
    public static final String ABUNDANCE = "Abundance";
    public static final String ANALYSISMETHOD = "Analysismethod";
    public static final String BEHAVIOUR = "Behaviour";
    public static final String IBTS_BUNNFISK_STADIE_HANN = "IBTS_BUNNFISK_STADIE_HANN";
    public static final String IBTS_BUNNFISK_STADIE_HUNN = "IBTS_BUNNFISK_STADIE_HUNN";
    /**
     * Here the constant name and its value differ: BUNNFISK_STADIE_HANN holds
     * "SPECIALSTAGE_DEMERSAL_MALE". The IBTS_BUNNFISK constants above hold their own names as
     * values, so the two pairs key different lists.
     */
    public static final String BUNNFISK_STADIE_HANN = "SPECIALSTAGE_DEMERSAL_MALE";
    public static final String BUNNFISK_STADIE_HUNN = "SPECIALSTAGE_DEMERSAL_FEMALE";
    public static final String BIO_MODNING_LAKS_AURE_HANN = "BIO_MODNING_LAKS_AURE_HANN";
    public static final String BIO_MODNING_LAKS_AURE_HUNN = "BIO_MODNING_LAKS_AURE_HUNN";
    public static final String BIO_IKKE_BIOLOGISK = "BIO_IKKE_BIOLOGISK";
    public static final String BIO_INTERVALL = "BIO_INTERVALL";
    public static final String BIO_KOPEPODITT = "BIO_KOPEPODITT";
    public static final String BIO_UTVIKLINGSTRINN = "BIO_UTVIKLINGSTRINN";
    public static final String BYTTEDYRKODE_SPD = "BYTTEDYRKODE_SPD";
    public static final String CHEMISTRY_CONSERVATION = "CHEMISTRY_CONSERVATION";
    public static final String CONSERVATIONTYPE = "Conservationtype";
    public static final String COMMENTHUB = "CommentHub";
    /**
     * DELIVERYPLACE holds a longer, more specific list name, so searching the code for the value
     * will not find this constant by its name.
     */
    public static final String DELIVERYPLACE = "DeliveryPlacesHistoricalCodCatches";
    public static final String FISHINGGROUND = "FISHING_GROUND";
    /**
     * The value contains a space and the non-ASCII letter å, so the source must be compiled with
     * the encoding it is saved in, or the string will not match the stored list name.
     */
    public static final String FANGST_MAAL = "Fangst mål";
    public static final String FATPERCENT = "Fatpercent";
    public static final String FISKEFORDELING = "Fiskefordeling";
    public static final String FETT = "Fett";
    public static final String FISHSTATIONTYPE = "Fishstationtype";
    /**
     * The identifier itself uses the non-ASCII letter Ø, which Java accepts as a letter; callers
     * must spell it the same way to reference it.
     */
    public static final String FORDØYNINGSGRAD = "Fordøyningsgrad";
    public static final String FISKEMENGDE = "Fiskemengde";
    public static final String GEARCODEHUB = "GearCodeHub";
    public static final String GENETIKK_SPD = "GENETIKK_SPD";
    public static final String GEARNUMBERHUB = "GearNumberHub";
    public static final String GJELLEMAKK = "GJELLEMAKK";
    public static final String GJELLESVULL = "GJELLESVULL";
    public static final String GEARCONDITION = "Gearcondition";
    public static final String GROUP = "Group";
    public static final String IGOSS = "IGOSS";
    public static final String KJØNN = "Kjønn";
    public static final String LENGDEENHET = "Lengdeenhet";
    public static final String LEVER = "Lever";
    public static final String LIVSSTADIUM = "Livsstadium";
    public static final String LENGTHMEASUREMENTTYPE = "Lengthmeasurementtype";
    public static final String MAGEFYLLING = "Magefylling";
    public static final String METHOD = "Method";
    public static final String MODNING_PLUSS_KONGEKRABBE_HUNN = "MODNING_PLUSS_KONGEKRABBE_HUNN";
    /**
     * Only the first word of the value appears in the constant name; the value also holds a space
     * and a second word.
     */
    public static final String MULTIDYBDE = "Multidybde hal";
    public static final String MAXDEPTHHUB = "MaxDepthHub";
    public static final String MINDEPTHHUB = "MinDepthHub";
    public static final String MATRIX = "Matrix";
    public static final String MARKINGTYPE = "MARKINGTYPE";
    public static final String MISSION_STATUS = "MISSION_STATUS";
    public static final String MISSION_DATABASE_STATUS = "MISSION_DATABASE_STATUS";
    public static final String NUCLIDE = "Nuclide";
    public static final String NUTRIENTS_CONSERVATION = "Nutrients_Conservation";
    public static final String NUTRIENTS_QUALITY = "Nutrients_Quality";
    public static final String NUTRIENTS_SAMPLETYPE = "Nutrients_Sampletype";
    public static final String NUMBEROFGEARSHUB = "NumberOfGearsHub";
    public static final String OCEANOGRAPHIC_STATION_ORIGIN = "Oceanographic_station_origin";
    public static final String OTOLITH_EDGE = "OTOLITH_EDGE";
    public static final String OTOLITH_READABILITY = "OTOLITH_READABILITY";
    /**
     * OTHOLITH_TYPE_HERRING and OTOLITH_TYPE_HERRING further down hold different strings, so they
     * name two separate lists, and neither constant can stand in for the other.
     */
    public static final String OTHOLITH_TYPE_HERRING = "OTHOLITH_TYPE_HERRING";
    public static final String OTOLITH_TYPE_COD = "OTOLITH_TYPE_COD";
    public static final String OTOLITH_TYPE_HERRING = "OTOLITH_TYPE_HERRING";
    /**
     * The value contains a slash, so code that builds paths or splits on "/" must not treat it as
     * a separator.
     */
    public static final String OT_SKJ = "OT/SKJ";
    public static final String OPPARBEIDELSE_MAGE = "Opparbeidelse mage";
    public static final String OTOLITH_CENTRE = "OTOLITH_CENTRE";
    public static final String PARASITT = "Parasitt";
    public static final String PRECISION = "Precision";
    public static final String PARASITTPRØVE = "Parasittprøve";
    public static final String PHYSICSQUALITY = "PhysicsQuality";
    public static final String PREYWEIGHTUNIT = "PreyWeightUnit";
    public static final String QUALITY = "Quality";
    public static final String SAMPLEMETHOD = "SampleMethod";
    public static final String SOPP_HJERTE = "SOPP_HJERTE";
    public static final String SOPP_SPORER = "SOPP_SPORER";
    public static final String SOPP_YTRE = "SOPP_YTRE";
    /**
     * Some values are full descriptive phrases rather than codes; the constant name keeps only
     * part of the phrase.
     */
    public static final String SKALLALDER_STADIE_KONGEKRABBE = "Skallalder stadier for kongekrabbe";
    public static final String SKIPSKODE_SPD = "SKIPSKODE_SPD";
    public static final String SKJELL_RAND = "SKJELL_RAND";
    public static final String SAMPLEQUALITY = "Samplequality";
    public static final String SAMPLETYPE = "Sampletype";
    public static final String SERIALNUMBERHUB = "SerialNumberHub";
    /**
     * Values like this one contain commas and abbreviations with periods, so splitting or trimming
     * on punctuation would alter the key.
     */
    public static final String SPESIALSTADIER_SILD_HAN = "Spesialstadier for sild m.m, hann";
    public static final String SPESIALSTADIER_LODDE_FORBERG_HUNN = "Spesialstadier_lodde_Forberg_hunn";
    public static final String SPESIALSTADIER_KOLMULE_VASSILD_HANN = "Spesialstadier for kolmule og vassild, hann";
    public static final String SPESIALSTADIER_KOLMULE_VASSILD_HUNN = "Spesialstadier for kolmule og vassild, hunn";
    public static final String SPESIALSTADIER_BRUSKFISK_HUNN = "Spesialstadier for bruskfisk, hunn";
    public static final String SPESIALSTADIER_BRUSKFISK_HANN = "Spesialstadier for bruskfisk, hann";
    public static final String SPESIALSTADIER_DYPVANNSREKE = "Spesialstadier for dypvannsreke";
    public static final String SPESIALSTADIER_BLAAKVEITE_KVEITE = "Spesialstadier for blåkveite og kveite";
    public static final String SPESIALSTADIER_SJØKREPS = "Spesialstadier for sjøkreps";
    public static final String SPESIALSTADIER_SJØKREPS_HANN = "Spesialstadier for sjøkreps hann";
    public static final String SPESIALSTADIER_SJØKREPS_HUNN = "Spesialstadier for sjøkreps hunn";
    /**
     * This value and the next end with a period that is part of the key, and the next one ends in
     * "hofisk." rather than matching this constant's name pattern.
     */
    public static final String SPESIALSTADIER_UERFAM_HANN = "Spesialstadier for uerfamilien, hannfisk.";
    public static final String SPESIALSTADIER_UERFAM_HUN = "Spesialstadier for uerfamilien, hofisk.";
    public static final String SPESIAL_BREIFLABB_HANN = "SPESIAL_BREIFLABB_HANN";
    public static final String SPESIAL_BREIFLABB_HUNN = "SPESIAL_BREIFLABB_HUNN";
    public static final String SPESIAL_SKOLEST_HANN = "SPESIAL_SKOLEST_HANN";
    public static final String SPESIAL_SKOLEST_HUNN = "SPESIAL_SKOLEST_HUNN";
    public static final String SPESIALSTADIER_HAI_HANN = "SPESIALSTADIER_HAI_HANN";
    /**
     * The _2012 constants hold long phrases, while SPESIALSTADIER_HAI_HANN and
     * SPESIALSTADIER_HAI_HUNN hold their own names, so each sex has two distinct list keys.
     */
    public static final String SPESIALSTADIER_HAI_HANN_2012 = "Spesialstadium for haier som føder levende unger, hann fra 2012";
    public static final String SPESIALSTADIER_HAI_HUNN = "SPESIALSTADIER_HAI_HUNN";
    public static final String SPESIALSTADIER_HAI_HUNN_2012 = "Spesialstadium for haier som føder levende unger, hunn fra 2012";
    public static final String SPESIALSTADIER_SILD_HUNN = "Spesialstadier for sild m.m, hunn";
    public static final String SPECIAL_SEX_DYPVANNSREKE_GML = "SPECIAL_SEX_DYPVANNSREKE_GML";
    public static final String SPECIALSTAGE_SNOWCRAB = "SPECIALSTAGE_SNOWCRAB";
    public static final String EGGSTAGE_SNOWCRAB = "EGGSTAGE_SNOWCRAB";
    public static final String MOULTINGSTAGE_SNOWCRAB = "MOULTINGSTAGE_SNOWCRAB";
    public static final String STADIUM = "Stadium";
    public static final String SVARTPRIKK = "SVARTPRIKK";
    public static final String TEST = "Test";
    public static final String TIMESERIES = "TimeSeries";
    public static final String TRAWLOPENINGHUB = "TrawlOpeningHub";
    public static final String TRAWLSPREADHUB = "TrawlSpreadHub";
    public static final String UMODENSTADIE_KOLMULE_VASSILD = "Umodenstadie for kolmule og vassild";
    public static final String UMODENSTADIE_SILD = "Umodenstadie for sild";
    public static final String DEVELOPMENTALSTAGE_HERRING = "DEVELOPMENTAL_STAGE_HERRING";
    public static final String VEKTMETODE = "Vektmetode";
    public static final String WIRELENGTHHUB = "WireLengthHub";
    public static final String FREQUENCYONSTANDARDSTATION = "FrequencyOnStandardStation";
    public static final String CONCERVATION_RADIONUCLIDE = "ConcervationRadionuclide";
    /**
     * DATA_QUALITY holds "Datakvalitet", so the name and the value are in different words.
     */
    public static final String DATA_QUALITY = "Datakvalitet";
    public static final String ABUNDANCECATEGORY = "ABUNDANCECATEGORY";
    public static final String COASTALAREA = "COASTALAREA";
    public static final String EXPOSURE = "EXPOSURE";
    public static final String FLORA = "FLORA";
    public static final String HAULVALIDITY = "HAULVALIDITY";
    public static final String SUBSTRATE = "SUBSTRATE";
    public static final String TOPOGRAPHY = "TOPOGRAPHY";
    public static final String VEGETATIONCOVER = "VEGETATIONCOVER";
    public static final String VISIBILITY = "VISIBILITY";

    /**
     * Unlike the sex-specific special stage constants above, this key names a single list with no
     * male or female variant.
     */
    public static final String SPECIAL_STAGES_WITHOUT_SEX = "SPECIAL_STAGES_WITHOUT_SEX";

    public static final String CLOUDS = "Clouds";
    public static final String SEA = "Sea";
    public static final String WEATHER = "Weather";

}
