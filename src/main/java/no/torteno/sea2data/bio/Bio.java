package no.torteno.sea2data.bio;

import java.util.Locale;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.util.Conversion;

/**
 * Static helpers over species, catch samples, individuals, prey and gear codes. The name getters
 * return "" rather than null for any missing link, so callers can switch on or compare the result
 * directly; Norwegian, English and Latin names are upper-cased, which the name switches in this
 * class rely on.
 */
public class Bio {

    /**
     * Get norwegian species name or empty string.
     *
     * @param sp = The species
     * @return Norwegian name or empty string.
     */
    public static String getNoName(ISpeciesBO sp) {
        if (sp == null) {
            return "";
        }
        String res = sp.getNorwegianName();
        if (res == null) {
            return "";
        }
        // Upper-casing with the default locale is what lets the switch statements below match
        // their all-caps Norwegian literals such as "SJØKREPS".
        return res.toUpperCase();
    }

    /**
     * Get English species name or empty string.
     *
     * @param sp = The species
     * @return English name or empty string.
     */
    public static String getEnName(ISpeciesBO sp) {
        if (sp == null) {
            return "";
        }
        String res = sp.getEnglishName();
        if (res == null) {
            return "";
        }
        return res.toUpperCase();
    }

    /**
     * Get latin species name or empty string.
     *
     * @param sp = The species
     * @return Latin name or empty string.
     */
    public static String getLatinName(ISpeciesBO sp) {
        if (sp == null) {
            return "";
        }
        String res = sp.getLatinName();
        if (res == null) {
            return "";
        }
        return res.toUpperCase();
    }

    /**
     * Get norwegian species name for the catch sample or empty string.
     *
     * @param cs = The catch sample
     * @return Norwegian name or empty string.
     */
    public static String getNoName(ICatchSampleBO cs) {
        if (cs == null) {
            return "";
        }
        return getNoName(cs.getSpecies());
    }

    /**
     * Get English species name for the catch sample or empty string.
     *
     * @param cs = The catch sample
     * @return English name or empty string.
     */
    public static String getEnName(ICatchSampleBO cs) {
        if (cs == null) {
            return "";
        }
        return getEnName(cs.getSpecies());
    }

    /**
     * Get latin species name for the catch sample or empty string.
     *
     * @param cs = The catch sample
     * @return Latin name or empty string.
     */
    public static String getLatinName(ICatchSampleBO cs) {
        if (cs == null) {
            return "";
        }
        return getLatinName(cs.getSpecies());
    }

    /**
     * Get if the fish is a male (sex=2).
     *
     * @param ii = The fish
     * @return true if male otherwise false.
     */
    public static boolean isMale(IIndividualBO ii) {
        // Ref.getCodeAsInt may yield null for a missing or non-numeric sex code, so the null check
        // comes before the unboxed comparison to avoid a NullPointerException. The individual
        // itself must not be null.
        Integer sex = Ref.getCodeAsInt(ii.getSex());
        return (sex != null && sex == 2);
    }

    /**
     * Get if the fish is a female (sex=1).
     *
     * @param ii = The fish
     * @return true if female otherwise false.
     */
    public static boolean isFemale(IIndividualBO ii) {
        Integer sex = Ref.getCodeAsInt(ii.getSex());
        return (sex != null && sex == 1);
    }

    public static boolean isSnowCrab(ICatchSampleBO cs) {
        // The catch sample itself must not be null here; only a missing species is handled.
        // Matching is on the Norwegian name, so a species with no Norwegian name is never a snow
        // crab.
        if (cs.getSpecies() == null) {
            return false;
        }
        String noName = getNoName(cs);
        return noName.equalsIgnoreCase("SNØKRABBE");
    }

    public static boolean isKingCrab(ICatchSampleBO cs) {
        if (cs.getSpecies() == null) {
            return false;
        }
        String noName = getNoName(cs);
        return noName.equalsIgnoreCase("KONGEKRABBE");
    }

    public static String getCallSignal(ICatchSampleBO cs) {
        // Each link in the chain is checked before the next getter, so any missing station,
        // platform or call signal gives "" instead of null.
        if (cs != null && cs.getFishStation() != null
                && cs.getFishStation().getPlatform() != null
                && cs.getFishStation().getPlatform().getCallsignal() != null) {
            return cs.getFishStation().getPlatform().getCallsignal();
        } else {
            return "";
        }
    }

    public static String getNoName(IIndividualBO ii) {
        if (ii != null && ii.getCatchSample() != null) {
            return getNoName(ii.getCatchSample());
        } else {
            return "";
        }
    }

    public static String getNoName(IPreyBO pr) {
        if (pr == null) {
            return "";
        } else {
            return getNoName(pr.getSpecies());
        }
    }

    /**
     * Only the Norwegian and English default-locale languages are handled; every other language
     * returns null, unlike the name getters, which return "". The result therefore needs a null
     * check.
     */
    public static String getSpeciesNameInCurrentLocale(ICatchSampleBO cs) {
        Locale currentLocale = Locale.getDefault();
        String species = null;
        if ("no".equalsIgnoreCase(currentLocale.getLanguage())
                || "nb".equalsIgnoreCase(currentLocale.getLanguage())) {
            species = getNoName(cs);
        } else if ("en".equalsIgnoreCase(currentLocale.getLanguage())) {
            species = getEnName(cs);
        }
        return species;
    }

    /**
     * Unlike the catch sample overload, a null prey throws here because getSpecies is called
     * before any null check. Other languages again return null.
     */
    public static String getSpeciesNameInCurrentLocale(IPreyBO pr) {
        Locale currentLocale = Locale.getDefault();
        String species = null;
        if ("no".equalsIgnoreCase(currentLocale.getLanguage())
                || "nb".equalsIgnoreCase(currentLocale.getLanguage())) {
            species = getNoName(pr.getSpecies());
        } else if ("en".equalsIgnoreCase(currentLocale.getLanguage())) {
            species = getEnName(pr.getSpecies());
        }
        return species;
    }

    /**
     * Codes 3, 4, 7 and 8 count as gutted; every other value, including 0, is not. A Boolean is
     * returned but is never null.
     */
    public static Boolean isGuttedMeasurement(int intValue) {
        switch (intValue) {
            case 3:
            case 4:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    public static Boolean isCrustaceanLengthMeasurement(String lmeas) {
        // Switching on a String throws NullPointerException for a null lmeas, so callers must pass
        // a non-null code; "" simply returns false.
        switch (lmeas) {
            case "C":
            case "E":
            case "L":
            case "M":
            case "N":
            case "O":
            case "P":
                return true;
            default:
                return false;
        }
    }

    public static Boolean isKingCrabLengthMeasurement(String lmeas) {
        switch (lmeas) {
            case "C":
                return true;
            default:
                return false;
        }
    }

    public static Boolean isSnowCrabLengthMeasurement(String lmeas) {
        switch (lmeas) {
            case "L":
                return true;
            default:
                return false;
        }
    }

    public static String getExpectedLengthMeasurment(ISpeciesBO sp) {
        // Group checks take priority over the name table: any species in NODC group 57 gets "B"
        // and group 37 gets "A" even when the name would map elsewhere. The name table then covers
        // species outside these groups.
        if (Bio.isCephalopoda(sp)) {
            return "B";
        } else if (Bio.isCnidarians(sp)) {
            return "A";
        }
        String noName = getNoName(sp);
        // getNoName never returns null, so this switch is safe from NullPointerException; a null
        // species gives "", which matches no case and falls through to null.
        switch (noName) {
            case "MANETER":
                return "A";
            case "BLEKKSPRUTER":
            case "CIRROTEUTHIS":
            case "GONATUS":
                return "B";
            case "REKER":
            case "DYPVANNSREKE":
            case "SJØKREPS":
                return "C";
            case "MAKRELL":
            case "HESTMAKRELL":
                return "F";
            case "SKOLEST":
            case "ISGALT":
                return "G";
            case "HAVMUS":
                return "H";
            case "LAKS":
            case "AURE":
                return "I";
            case "PERLEMORFISKSLEKTEN":
            case "PERLEMORFISKFAMILIEN":
            case "LYSPRIKKFISKFAMILIEN":
            case "LYSPRIKKFISKER":
            case "LAKSETOBIS":
            case "LAKSESILD":
            case "LITEN LAKSETOBIS":
            case "STOR LAKSETOBIS":
                return "J";
        }
        // null means no expected length measurement is known for this species.
        return null;
    }

    public static String getExpectedLengthMeasurmentUForm(ISpeciesBO sp) {
        String toReturn = getExpectedLengthMeasurment(sp);
        // Falls back to "E" when no species-specific code exists, so this variant never returns
        // null.
        return toReturn != null ? toReturn : "E";
    }

    /**
     * Get if it's a fish or not
     *
     * @param s = The species
     * @return Is a fish or not
     */
    public static Boolean isFish(ISpeciesBO s) {
        // Fish are the NODC groups 85 through 88; each isGroup call parses the NODC code again.
        return isGroup(s, 85)
                || isGroup(s, 86)
                || isGroup(s, 87)
                || isGroup(s, 88);
    }

    /**
     * Get if it's a fish or a mammal
     *
     * @param s = The species
     * @return Is a fish or a mammal
     */
    public static Boolean isFishOrMammals(ISpeciesBO s) {
        return isFish(s) || isMammals(s);
    }

    /**
     * Get if it's a bird or not
     *
     * @param s = The species
     * @return Is a bird or not
     */
    public static Boolean isBird(ISpeciesBO s) {
        return isGroup(s, 91);
    }

    /**
     * Get if it's a non biological or not
     *
     * @param s = The species
     * @return Is a non biological or not
     */
    public static Boolean isNonBiological(ISpeciesBO s) {
        return isGroup(s, 96) || isGroup(s, 97);
    }

    /**
     * Get if it's a foreign body or not
     *
     * @param s = The species
     * @return Is a foreign body or not
     */
    public static Boolean isForeignBody(ISpeciesBO s) {
        return isGroup(s, 98);
    }

    /**
     * Get if it's a mammals or not
     *
     * @param s = The species
     * @return Is a mammals or not
     */
    public static Boolean isMammals(ISpeciesBO s) {
        return isGroup(s, 92);
    }

    /**
     * Get if it is a evertebrate or not.
     *
     * @param s = The species
     * @return Is not chordata.
     */
    public static Boolean isEvertebrate(ISpeciesBO s) {
        Integer group = getGroup(s);
        if (group != null) {
            // Any parsed group below 85 counts, so group 0 or other unlisted low groups are also
            // reported as evertebrate. A species with no parsable group is not.
            return (group < 85);
        } else {
            return false; //It's not evertebrate.
        }
    }

    /**
     * Get if the species is benthos or not.
     *
     * @param s
     * @return Is benthos or not.
     */
    public static Boolean isBenthos(ISpeciesBO s) {
        return isSpinySkins(s) || isCrustacean(s) || isSponges(s);
    }

    /**
     * Get if it's fish, benthos, cnidarian.
     *
     * @param s
     * @return It's fish, benthos or cnidarian.
     */
    public static Boolean isFishBenthosOrCnidarian(ISpeciesBO s) {
        return isFish(s) || isBenthos(s) || isCnidarians(s);
    }

    /**
     * Get if the species is Porifera or not.
     *
     * @param s
     * @return Is porifera or not.
     */
    public static Boolean isSponges(ISpeciesBO s) {
        return isGroup(s, 36);
    }

    /**
     * Get if the species is Cnidarians or not.
     *
     * @param sp
     * @return Is Cnidarians or not.
     */
    public static Boolean isCnidarians(ISpeciesBO sp) {
        return isGroup(sp, 37);
    }

    /**
     * Get if the species is a crustacean or not. Is identify with NODC = 61.
     *
     * @param sp
     * @return Is crustacean or not.
     */
    public static Boolean isCrustacean(ISpeciesBO sp) {
        return isGroup(sp, 61);
    }

    /**
     * Get if the species is a cephalopoda or not. Is identify with NODC = 57.
     *
     * @param sp
     * @return Is cephalopoda or not.
     */
    public static Boolean isCephalopoda(ISpeciesBO sp) {
        return isGroup(sp, 57);
    }

    /**
     * Get if the species is a SpinySkins or not. Is identify with NODC = 81.
     *
     * @param sp
     * @return Is SpinySkins or not.
     */
    public static Boolean isSpinySkins(ISpeciesBO sp) {
        return isGroup(sp, 81);
    }

    /**
     * Get the NODC group of the species from the first two digits of the NODC code.
     *
     * @param s = The species
     * @return The NODC group for the species, or null
     */
    public static Integer getGroup(ISpeciesBO s) {
        if (s == null) {
            return null;
        }
        String nodc = s.getNodc();
        // Codes shorter than two characters give null rather than a partial group. The first two
        // characters are parsed, so "6140..." gives group 61, and a non-numeric prefix yields null
        // through safeStringtoIntegerNULL.
        if (nodc != null && nodc.length() >= 2) {
            return Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(nodc, 0, 2));
        } else {
            return null;
        }
    }

    /**
     * Get if the species is in the group or not.
     *
     * @param sp = The species
     * @param grp = The NODC group
     * @return Is in the group or not.
     */
    public static Boolean isGroup(ISpeciesBO sp, Integer grp) {
        Integer group = getGroup(sp);
        if (group != null) {
            // equals compares the boxed values, so a null grp always gives false.
            return group.equals(grp);
        } else {
            return false; //It's not grp.
        }
    }

    /**
     * Get if the individual is a V-Individual or not
     *
     * @param ii = the individual
     * @return V-indivual = true otherwise false.
     */
    @Deprecated
    public static Boolean isVIndividual(IIndividualBO ii) {
        // Deprecated in favour of the overloads that take the criteria explicitly. For the two
        // named shrimp species sex is dropped from the criteria; the two-argument overload repeats
        // that rule anyway.
        String noName = getNoName(ii);
        Boolean sexInCriteria = true;
        switch (noName) {
            case "DYPVANNSREKE":
            case "SJØKREPS":
                sexInCriteria = false;
                break;
        }
        return isVIndividual(ii, sexInCriteria);

    }

    /**
     * Get if the individual is a V-Individual or not
     *
     * @param ii = the individual
     * @return V-indivual = true otherwise false.
     */
    public static Boolean isVIndividual(IIndividualBO ii, boolean sexInCriteria) {
        // Only individuals with a specimen number below 1000 can qualify; a null specimen number
        // gives false. For the two named shrimp species both sex and special stage are always
        // dropped, overriding the sexInCriteria the caller passed.
        if (ii.getSpecimenNo() != null && ii.getSpecimenNo() < 1000) {
            String noName = getNoName(ii);
            Boolean specialStageInCriteria = true;
            switch (noName) {
                case "DYPVANNSREKE":
                case "SJØKREPS":
                    specialStageInCriteria = false;
                    sexInCriteria = false;
                    break;
            }
            return isVIndividual(ii, sexInCriteria, specialStageInCriteria);
        }
        return false;
    }

    /**
     * Get if the individual is a V-Individual or not
     *
     * @param ii = the individual
     * @param specialStageInCriteria = Test on special stage.
     * @return V-indivual = true otherwise false.
     */
    public static Boolean isVIndividual(IIndividualBO ii, boolean sexInCriteria, boolean specialStageInCriteria) {
        return isVIndividual(ii, sexInCriteria, specialStageInCriteria, true);
    }

    public static Boolean isVIndividual(IIndividualBO ii, boolean sexInCriteria, boolean specialStageInCriteria, boolean weightInCriteria) {
        // The individual qualifies if any one recorded field is present. A positive weight or
        // volume counts only when weightInCriteria is set; a zero or negative value does not
        // count. Special stage and sex are checked only when their flags allow it. For example, an
        // individual with only an age set is a V-individual.
        return ((weightInCriteria
                && (((ii.getWeight() != null && ii.getWeight() > 0)
                || (ii.getVolume() != null && ii.getVolume() > 0))))
                || !Ref.isNULL(ii.getStage())
                || !Ref.isNULL(ii.getStomachFillField())
                || !Ref.isNULL(ii.getReadability())
                || ii.getAge() != null
                || ii.getTagNo() != null
                || (specialStageInCriteria && !Ref.isNULL(ii.getSpecialStage()))
                || (sexInCriteria && !Ref.isNULL(ii.getSex())));
    }

    public static Boolean isPassiveGear(IFishStationBO fs) {
        // The station and its gear must be set; the code string from Ref.getCode is passed
        // straight to the string overload.
        return isPassiveGear(Ref.getCode(fs.getGear()));
    }

    public static Boolean isPassiveGear(String gear) {
        return isGillnet(gear) || isTrap(gear) || isLine(gear) || isPot(gear);
    }

    public static Boolean isGillnet(String gear) {
        // The gear code must not be null, or isEmpty throws. Gillnets are codes starting with "40"
        // or "41", so "4001" matches and "42xx" does not.
        return !gear.isEmpty() && (gear.startsWith("40") || gear.startsWith("41"));
    }

    public static Boolean isTrap(String gear) {
        return !gear.isEmpty() && gear.startsWith("43");
    }

    public static Boolean isLine(String gear) {
        return !gear.isEmpty() && gear.startsWith("51");
    }

    public static Boolean isPot(String gear) {
        return !gear.isEmpty() && gear.startsWith("53");
    }

    /**
     * Get a name highlighted with a stock
     *
     * @param sp = The species
     * @return highlighted stock name
     */
    public static String getSpeciesNameWithStock(ISpeciesBO sp, String name) {
        // Returns null, not "", for a null species, unlike the name getters. With a stock "NEA"
        // and name "TORSK" the result is "TORSK'NEA".
        if (sp == null) {
            return null;
        }
        String st = sp.getStock();
        if (st != null && !st.isEmpty()) {
            return name + "'" + st;
        } else {
            return name;
        }
    }

    public static void initializeLengthUnitForBeachSeine(IIndividualBO ii, String noName) {
            // noName must be the upper-cased Norwegian name and must not be null. Species not
            // listed leave the length unit unchanged.
            switch (noName) {
                case "TORSK":
                case "HVITTING":
                case "LYR":
                case "SEI":
                case "BERGNEBB":
                case "SVARTKUTLING":
                case "GRØNNGYLT":
                case "SANDKUTLING":
                case "SLETTVAR":
                case "PIGGVAR":
                case "MULLE RØD":
                case "GRESSGYLT":
                case "SIK":
                case "MAKRELL":
                case "ØRRET":
                case "LAKS":
                case "SYPIKE":
                case "BERGGYLT":
                case "FLØYFISK":
                case "GAPEFLYNDRE":
                case "STOR HAVNÅL":
                case "LITEN HAVNÅL":
                case "STOR KANTNÅL":
                case "LITEN KANTNÅL":
                case "RØDNEBB":
                case "RØDSPETTE":
                case "SANDFLYNDRE":
                case "STORSIL":
                case "LITENSIL":
                case "SKRUBBE":
                case "STINGSILD":
                case "TAGGMAKRELL":
                case "TANGSNELLE":
                case "TANGSPRELL":
                case "TANGSTIKLING":
                case "VANLIG ULKE":
                case "DVERGULKE":
                case "ÅL":
                case "ÅLEKVABBE":
                case "KNURR":
                case "FLØYFISKER":
                case "TUNGE":
                case "HORNGJEL":
                    ii.setLengthUnit("3");
                    break;
                case "SILD":
                case "ANSJOS":
                case "BRISLING":
                case "SARDIN":
                    ii.setLengthUnit("6");
                    break;
            }
        }
    
    public static void initializeSampleTypeForBeachSeine(ICatchSampleBO cs, String noName) {
            // Unlisted names leave the sample type as it was. The blank line inside the case list
            // is cosmetic; the herring-like species share sample type "10" with the large group
            // below it.
            switch (noName) {
                case "TANGKUTLING":
                case "GLASSKUTLING":
                    cs.setSampleType("69");
                    break;
                case "TORSK":
                case "HVITTING":
                case "LYR":
                case "SEI":
                    cs.setSampleType("33");
                    break;
                case "SILD":
                case "ANSJOS":
                case "BRISLING":
                case "SARDIN":

                case "BERGNEBB":
                case "SVARTKUTLING":
                case "GRØNNGYLT":
                case "SANDKUTLING":
                case "SLETTVAR":
                case "PIGGVAR":
                case "MULLE RØD":
                case "GRESSGYLT":
                case "SIK":
                case "MAKRELL":
                case "ØRRET":
                case "LAKS":
                case "SYPIKE":
                case "BERGGYLT":
                case "FLØYFISK":
                case "GAPEFLYNDRE":
                case "STOR HAVNÅL":
                case "LITEN HAVNÅL":
                case "STOR KANTNÅL":
                case "LITEN KANTNÅL":
                case "KNURR":
                case "RØDNEBB":
                case "RØDSPETTE":
                case "SANDFLYNDRE":
                case "STORSIL":
                case "LITENSIL":
                case "SKRUBBE":
                case "STINGSILD":
                case "TAGGMAKRELL":
                case "TANGSNELLE":
                case "TANGSPRELL":
                case "TANGSTIKLING":
                case "VANLIG ULKE":
                case "DVERGULKE":
                case "ÅL":
                case "ÅLEKVABBE":
                case "FLØYFISKER":
                case "TUNGE":
                case "BRENNMANET":
                case "GLASSMANET":
                case "EREMITTKREPS":
                case "RIBBEMANET":
                case "SJØSTJERNE":
                case "STRANDKRABBE":
                case "STRANDREKE":
                case "KRÅKEBOLLE":
                case "TREPIGGET STINGSILD":
                case "AURE":
                case "GRASGYLT":
                case "VANLIG FLØYFISK":
                case "BLÅSTÅL":
                case "SMÅSIL":
                case "HESTMAKRELL":
                case "RIBBEMANETER":
                case "KRÅKEBOLLER":
                case "SJØSTJERNER":
                case "STANKELBENKRABBE":
                case "STRANDSNEGLER":
                    cs.setSampleType("10");
                    break;
                case "HORNGJEL":
                    cs.setSampleType("20");
                    break;
            }
        }

    public static void initializeLengthMeasurementForBeachSeine(ICatchSampleBO cs, String noName) {
            // Listed invertebrates and gobies get an empty length measurement ("") rather than
            // being left unchanged. Species not listed keep their current value.
            switch (noName) {
                case "TORSK":
                case "HVITTING":
                case "LYR":
                case "SEI":
                case "SILD":
                case "ANSJOS":
                case "BRISLING":
                case "SARDIN":
                case "BERGNEBB":
                case "SVARTKUTLING":
                case "GRØNNGYLT":
                case "SANDKUTLING":
                case "SLETTVAR":
                case "PIGGVAR":
                case "MULLE RØD":
                case "GRESSGYLT":
                case "SIK":
                case "MAKRELL":
                case "ØRRET":
                case "LAKS":
                case "SYPIKE":
                case "BERGGYLT":
                case "FLØYFISK":
                case "GAPEFLYNDRE":
                case "STOR HAVNÅL":
                case "LITEN HAVNÅL":
                case "STOR KANTNÅL":
                case "LITEN KANTNÅL":
                case "KNURR":
                case "RØDNEBB":
                case "RØDSPETTE":
                case "SANDFLYNDRE":
                case "STORSIL":
                case "LITENSIL":
                case "SKRUBBE":
                case "STINGSILD":
                case "TAGGMAKRELL":
                case "TANGSNELLE":
                case "TANGSPRELL":
                case "TANGSTIKLING":
                case "VANLIG ULKE":
                case "DVERGULKE":
                case "ÅL":
                case "ÅLEKVABBE":
                case "FLØYFISKER":
                case "TUNGE":

                case "TREPIGGET STINGSILD":
                case "AURE":
                case "GRASGYLT":
                case "VANLIG FLØYFISK":
                case "BLÅSTÅL":
                case "SMÅSIL":
                case "HESTMAKRELL":
                    cs.setLengthMeasurement("E");
                    break;
                case "TANGKUTLING":
                case "GLASSKUTLING":
                case "BRENNMANET":
                case "GLASSMANET":
                case "EREMITTKREPS":
                case "RIBBEMANET":
                case "SJØSTJERNE":
                case "STRANDKRABBE":
                case "STRANDREKE":
                case "KRÅKEBOLLE":
                    cs.setLengthMeasurement("");
                    break;
            }
        }

    public static void initializeGroupForBeachSeine(ICatchSampleBO cs, String noName) {
            // HORNGJEL alone gets group "13". The herring-like species get the same "20" as the
            // main list through a separate case, and the listed invertebrates and gobies are
            // cleared to "".
            switch (noName) {
                case "BERGNEBB":
                case "SVARTKUTLING":
                case "GRØNNGYLT":
                case "SANDKUTLING":
                case "SLETTVAR":
                case "PIGGVAR":
                case "MULLE RØD":
                case "GRESSGYLT":
                case "SIK":
                case "MAKRELL":
                case "ØRRET":
                case "LAKS":
                case "SYPIKE":
                case "BERGGYLT":
                case "FLØYFISK":
                case "GAPEFLYNDRE":
                case "STOR HAVNÅL":
                case "LITEN HAVNÅL":
                case "STOR KANTNÅL":
                case "LITEN KANTNÅL":
                case "KNURR":
                case "RØDNEBB":
                case "RØDSPETTE":
                case "SANDFLYNDRE":
                case "STORSIL":
                case "LITENSIL":
                case "SKRUBBE":
                case "STINGSILD":
                case "TAGGMAKRELL":
                case "TANGSNELLE":
                case "TANGSPRELL":
                case "TANGSTIKLING":
                case "VANLIG ULKE":
                case "DVERGULKE":
                case "ÅL":
                case "ÅLEKVABBE":
                case "FLØYFISKER":
                case "TUNGE":

                case "TREPIGGET STINGSILD":
                case "AURE":
                case "GRASGYLT":
                case "VANLIG FLØYFISK":
                case "BLÅSTÅL":
                case "SMÅSIL":
                case "HESTMAKRELL":
                    cs.setGroup("20");
                    break;
                case "HORNGJEL":
                    cs.setGroup("13");
                    break;
                case "SILD":
                case "ANSJOS":
                case "BRISLING":
                case "SARDIN":
                    cs.setGroup("20");
                    break;
                case "TANGKUTLING":
                case "GLASSKUTLING":
                case "BRENNMANET":
                case "GLASSMANET":
                case "EREMITTKREPS":
                case "RIBBEMANET":
                case "SJØSTJERNE":
                case "STRANDKRABBE":
                case "STRANDREKE":
                case "KRÅKEBOLLE":
                    cs.setGroup("");
                    break;
            }
        }

    public static void inserCatchSample(IFishStationBO fs, String norwegianName, Integer sampleNumber, String group) {
        // A new catch sample is created on the station before the species lookup, so a name the
        // reference system does not know may leave an inserted sample without a species, since
        // getKey is called on the lookup result. A null sampleNumber or group leaves that field at
        // its default.
        ICatchSampleBO cs = fs.insertCatchSample();
        cs.setSpecies(fs.getMission().getRefSys().getSpeciesByNorwegianName(norwegianName, Boolean.TRUE).getKey());
        if (sampleNumber != null) {
            cs.setSampleNumber(sampleNumber);
        }
        if (group != null) {
            cs.setGroup(group);
        }
    }

    public static void initializeCatchSample(ICatchSampleBO cs, String norwegianName, Integer sampleNumber, String group) {
        // Same as inserCatchSample but for an existing sample; the sample must already belong to a
        // station with a mission, and the lookup result must not be null.
        cs.setSpecies(cs.getFishStation().getMission().getRefSys().getSpeciesByNorwegianName(norwegianName, Boolean.TRUE).getKey());
        if (sampleNumber != null) {
            cs.setSampleNumber(sampleNumber);
        }
        if (group != null) {
            cs.setGroup(group);
        }
    }

}
