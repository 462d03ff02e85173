/*
 * Declares the contract for one record in a tree of lines, where each field is read and written by
 * a string name. The constants fall into five groups with the prefixes S, T, U, V and W. Each
 * group opens with a constant holding that prefix letter, and the rest of the group are the
 * lower-case field names. spdStr and spdInt read a field by name, and setValueAsString and
 * setValueAsInteger write one. Because SPDLine also extends SPDLineParent, a line can list and
 * create child lines keyed by a char id, so lines nest to any depth.
 */
package no.torteno.sea2data.applayer.ref;

/**
 * Extending SPDLineParent lets any line act as a parent of further lines through getLines and
 * insertLine.
 */
public interface SPDLine extends SPDLineParent {

    /**
     * Each group opens with a constant whose value is its own prefix letter, here "S". Only these
     * five constants are single upper-case letters; every other value is a lower-case field name.
     */
    public static final String S_FISKESTASJON = "S";
    public static final String S_AAR = "aar";
    public static final String S_LAND = "land";
    public static final String S_SKIPSKODE = "skipskode";
    public static final String S_SKIP = "skip";
    public static final String S_MND = "mnd";
    public static final String S_DAG = "dag";
    public static final String S_STNR = "stnr";
    public static final String S_SERIENR = "serienr";
    public static final String S_STTYPE = "sttype";
    public static final String S_BREDDE = "bredde";
    public static final String S_LENGDE = "lengde";
    public static final String S_NSOEV = "nsoev";
    public static final String S_SYSTEM = "system";
    public static final String S_OMR = "omr";
    public static final String S_LOK = "lok";
    public static final String S_BUNNDYP = "bunndyp";
    public static final String S_ANTREDSK = "antredsk";
    public static final String S_REDSKKODE = "redskkode";
    public static final String S_REDSKNR = "redsknr";
    public static final String S_RETNING = "retning";
    public static final String S_FART = "fart";
    public static final String S_STARTTID = "starttid";
    public static final String S_LOGG = "logg";
    public static final String S_STOPPTID = "stopptid";
    public static final String S_DIST = "dist";
    public static final String S_TILSTAND = "tilstand";
    public static final String S_KVALITET = "kvalitet";
    public static final String S_FISKEDYPMAKS = "fiskedypmaks";
    public static final String S_FISKEDYPMIN = "fiskedypmin";
    public static final String S_AAPNING = "aapning";
    public static final String S_STAVIKAAPNING = "stavikaapning";
    public static final String S_SPREDNING = "spredning";
    public static final String S_STAVVIKSPREDNING = "stavvikspredning";
    public static final String S_SPESKODER = "speskoder";
    public static final String S_WIRELENGDE = "wirelengde";
    public static final String S_KVALMERKING = "kvalmerking";
    public static final String S_GJELDKVALPRO = "gjeldkvalpro";
    public static final String S_OMKODPROG = "omkodprog";
    public static final String S_ORGINALTFORMAT = "orginaltformat";
    public static final String S_GJELDENEDEFORMAT = "gjeldenedeformat";

    /**
     * T group. Its "parasitt" also appears as V_PARASITT, so the string value alone does not tell
     * which group a name came from.
     */
    public static final String T_PROEVESKJEMA = "T";
    public static final String T_ARTSKODE = "artskode";
    public static final String T_ART = "art";
    public static final String T_DELNR = "delnr";
    public static final String T_PRTYPE = "prtype";
    public static final String T_GRUPPE = "gruppe";
    public static final String T_KONSERV = "konserv";
    public static final String T_FANGSTMAAL = "fangstmaal";
    public static final String T_FANGSTVEKT = "fangstvekt";
    public static final String T_FANGSTANTALL = "fangstantall";
    public static final String T_LENGDEPROEVEMAAL = "lengdeproevemaal";
    public static final String T_LENGDEPROEVELMAAL = "lengdeproevelmaal";
    public static final String T_LENGDEPROEVEVEKT = "lengdeproevevekt";
    public static final String T_LENGDEPROEVEANTALL = "lengdeproeveantall";
    public static final String T_INDIVIDPROEVEANTALL = "individproeveantall";
    public static final String T_SKJOTO = "skjoto";
    public static final String T_PARASITT = "parasitt";
    public static final String T_MAGE = "mage";
    public static final String T_GENETIKK = "genetikk";

    /**
     * U group. "intervall" and "minstelengde" repeat as W_INTERVALL and W_MINSTELENGDE, and
     * "kjoenn" repeats as V_KJOENN.
     */
    public static final String U_LENGDEFREKVENSSKJEMA = "U";
    public static final String U_INTERVALL = "intervall";
    public static final String U_KJOENN = "kjoenn";
    public static final String U_MINSTELENGDE = "minstelengde";
    
    /**
     * V group, the largest one. V_LENGDE has the same value as S_LENGDE, so a field name only
     * identifies a field together with the kind of line it is used on.
     */
    public static final String V_INDIVIDSKJEMA = "V";
    public static final String V_FISKNR = "fisknr";
    public static final String V_VEKTVOLKODE = "vektvolkode";
    public static final String V_VEKTVOL = "vektvol";
    public static final String V_LENGDEENH = "lengdeenh";
    public static final String V_LENGDE = "lengde";
    public static final String V_FETT = "fett";
    public static final String V_KJOENN = "kjoenn";
    public static final String V_STADIUM = "stadium";
    public static final String V_SPESIALST = "spesialst";
    public static final String V_MAGEFL = "magefl";
    public static final String V_FORDRGR = "fordrgr";
    public static final String V_LEVER = "lever";
    public static final String V_PARASITT = "parasitt";
    public static final String V_V63 = "v63";
    public static final String V_V64 = "v64";
    public static final String V_V65 = "v65";
    public static final String V_V66 = "v66";
    public static final String V_VIRVLER = "virvler";
    public static final String V_ALDER = "alder";
    public static final String V_GALDER = "galder";
    public static final String V_GSONER = "gsoner";
    public static final String V_LESBARHET = "lesbarhet";
    public static final String V_TYPE = "type";
    public static final String V_RAND = "rand";
    public static final String V_KJERNE = "kjerne";
    public static final String V_KALIBR = "kalibr";
    public static final String V_VEKSTS1 = "veksts1";
    public static final String V_VEKSTS2 = "veksts2";
    public static final String V_VEKSTS3 = "veksts3";
    public static final String V_VEKSTS4 = "veksts4";
    public static final String V_VEKSTS5 = "veksts5";
    public static final String V_VEKSTS6 = "veksts6";
    public static final String V_VEKSTS7 = "veksts7";
    public static final String V_VEKSTS8 = "veksts8";
    public static final String V_VEKSTS9 = "veksts9";
    public static final String V_VEKSTSTOT = "vekststot";
    public static final String V_MERKETYPE = "merketype";
    public static final String V_SERIEKODE = "seriekode";
    public static final String V_MERKENR = "merkenr";
    public static final String V_VEKTVOL2 = "vektvol2";
    public static final String V_GONADEMENGDE = "gonademengde";
    public static final String V_LEVERMENGDE = "levermengde";
    public static final String V_SLOYDVEKTVOL = "sloydvektvol";
    public static final String V_MAGEVEKTVOL = "magevektvol";

    /**
     * W group. Two of its names, "intervall" and "minstelengde", are shared with the U group.
     */
    public static final String W_MAGESKJEMA = "W";
    public static final String W_BDYRKODE = "bdyrkode";
    public static final String W_BYTTEDYR = "byttedyr";
    public static final String W_FORDRGRD = "fordrgrd";
    public static final String W_ANTALLENH = "antallenh";
    public static final String W_ANTALL = "antall";
    public static final String W_VEKTENHET = "vektenhet";
    public static final String W_BYTTEDYRVEKT = "byttedyrvekt";
    public static final String W_INTERVALL = "intervall";
    public static final String W_LENGDEMAAL = "lengdemaal";
    public static final String W_MINSTELENGDE = "minstelengde";

    /**
     * Returns the named field as text. The name is a string like the constants above. The contract
     * does not fix what an unknown name or an unset field yields.
     */
    public String spdStr(String name);

    /**
     * Integer counterpart of spdStr. The result is a boxed Integer and may be null, so check it
     * before unboxing.
     */
    public Integer spdInt(String name);

    /**
     * Takes no field name, unlike spdStr and spdInt, so it describes the line as a whole.
     */
    public String spdDescr();

    /**
     * Write counterpart of spdStr, taking the same field names as the readers.
     */
    public void setValueAsString(String name, String value);

    /**
     * The value is a boxed Integer, so null can be passed.
     */
    public void setValueAsInteger(String name, Integer value);

    /**
     * Boxed return, so a line may report no number; check for null before doing arithmetic on it.
     */
    public Integer getLineNo();
}
