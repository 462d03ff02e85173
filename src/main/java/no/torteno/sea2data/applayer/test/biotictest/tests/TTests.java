/*
 * Runs the catch-sample checks. Each test method takes a test id and an ICatchSampleBO and returns
 * a TestResult built by the inherited helpers: ok, notPerformed, failed and the invalidValue
 * variants. It reads the sample's own fields, its species, its fish station and mission, and its
 * individuals and preys. Codes are turned into integers or strings through Ref, and species traits
 * and names come from Bio. addTestMethods registers each test under a constant id and the field it
 * belongs to, and registers three combined tests against a set of fields instead. Several pairs of
 * tests check the same relation from both sides, such as weight against length sample weight when
 * count equals length sample count, so a field missing on either side is reported.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.ArrayUtil;
import no.torteno.sea2data.imrbase.util.IMRdate;

import org.openide.util.NbBundle;

/**
 * Tests on the catch sample level.
 */
public class TTests extends TestClass {

    /**
     * Ids under which addTestMethods registers the tests; each constant is paired with exactly one
     * test method there.
     */
    public static final String T_CF = "T-CF";
    public static final String T_SPECIES = "T-SPECIES";
    public static final String T_SAMPLENUMBER = "T-SAMPLENUMBER";
    public static final String T_SAMPLETYPE = "T-SAMPLETYPE";
    public static final String T_GROUP = "T-GROUP";
    public static final String T_GENETICS = "T-GENETICS";
    public static final String T_PRODUCTTYPE = "T-PRODUCTTYPE";
    public static final String T_LENGTHMEASUREMENT = "T-LENGTHMEASUREMENT";
    public static final String T_SAMPLEPRODUCTTYPE = "T-SAMPLEPRODUCTTYPE";
    public static final String T_AGINGSTRUCTURE = "T-AGINGSTRUCTURE";
    public static final String T_STOMACH = "T-STOMACH";
    public static final String T_CATCHWEIGHT = "T-CATCHWEIGHT";
    public static final String T_LENGTHSAMPLEWEIGHT = "T-LENGTHSAMPLEWEIGHT";
    public static final String T_MEANINDIVIDUALWEIGHT = "T-MEANINDIVIDUALWEIGHT";
    public static final String T_LENGTHSAMPLECOUNT = "T-LENGTHSAMPLECOUNT";
    public static final String T_COUNT = "T-COUNT";
    public static final String T_SPECIMENSAMPLECOUNT = "T-SPECIMENSAMPLECOUNT";
    public static final String T_CONSERVATION = "T-CONSERVATION";
    public static final String T_ESTIMATEDCOUNT = "T-ESTIMATEDCOUNT";

    /**
     * The level goes only to TestClass. The tests read field descriptions from the catch sample's
     * own level through cs.getLevel().
     */
    public TTests(ILevel level) {
        super(level);
    }

    @Override
    protected void addTestMethods() {
        // The third argument names the field a test belongs to. These names are the same field
        // names the tests pass to the invalidValue helpers when they report a failure.
        addMethod(this::testSpecies, T_SPECIES, "species");
        addMethod(this::testSampleNumber, T_SAMPLENUMBER, "samplenumber");
        addMethod(this::testSampleType, T_SAMPLETYPE, "sampletype");
        addMethod(this::testGroup, T_GROUP, "group");
        addMethod(this::testConservation, T_CONSERVATION, "conservation");
        addMethod(this::testProductType, T_PRODUCTTYPE, "producttype");
        addMethod(this::testWeight, T_CATCHWEIGHT, "weight");
        addMethod(this::testCount, T_COUNT, "count");
        addMethod(this::testSampleProductType, T_SAMPLEPRODUCTTYPE, "sampleproducttype");
        addMethod(this::testLengthMeasurement, T_LENGTHMEASUREMENT, "lengthmeasurement");
        addMethod(this::testLengthSampleWeight, T_LENGTHSAMPLEWEIGHT, "lengthsampleweight");
        addMethod(this::testLengthSampleCount, T_LENGTHSAMPLECOUNT, "lengthsamplecount");
        addMethod(this::testSpecimenSampleCount, T_SPECIMENSAMPLECOUNT, "specimensamplecount");
        addMethod(this::testAgingStructure, T_AGINGSTRUCTURE, "agingstructure");
        addMethod(this::testStomach, T_STOMACH, "stomach");
        addMethod(this::testGenetics, T_GENETICS, "genetics");
        // Combined tests without own field, run on the listed fields
        addMethod(this::testCondition, T_CF, null, ArrayUtil.cSet(new String[]{"lengthsampleweight"}));
        // The estimated count reads all four of these fields, so it is attached to each of them.
        addMethod(this::testEstimatedCount, T_ESTIMATEDCOUNT, null,
                ArrayUtil.cSet(new String[]{"lengthsamplecount", "lengthsampleweight", "weight", "count"}));
        // The mean individual weight needs both length sample weight and length sample count.
        addMethod(this::testMeanIndividualWeight, T_MEANINDIVIDUALWEIGHT, null,
                ArrayUtil.cSet(new String[]{"lengthsampleweight", "lengthsamplecount"}));
    }

    /**
     * Checks the condition factor of the length sample against the limits of
     * the species.
     */
    public TestResult testCondition(String id, ICatchSampleBO cs) {
        TestResult result;
        // Any missing input makes the test not performed rather than failed: the length sample
        // weight, the species, or either condition limit.
        if (cs.getLengthSampleWeight() == null || cs.getSpecies() == null || cs.getSpecies().getMinCond() == null || cs.getSpecies().getMaxCond() == null) {
            result = notPerformed(id, cs);
        } else {

            // Both inputs to the condition factor come from this sample: l3 from the TestUtil
            // helper over the sample, and the weight converted to grams.
            Double l3 = TestUtil.getSumOfLCube(cs);
            Double w = cs.getLengthSampleWeight("g");
            Double minCond = cs.getSpecies().getMinCond();
            Double maxCond = cs.getSpecies().getMaxCond();
            // Ref.getCodeAsInt gives null when no group is set, and then the species' own minimum
            // is kept.
            Integer group = Ref.getCodeAsInt(cs.getGroup());
            // For group 10 the minimum becomes 0.13 whatever the species minimum is, while the
            // maximum still comes from the species.
            if (group != null && group == 10) {
                // Group 10 uses a lower minimum condition factor
                minCond = 0.13;
            }
            // A null from TestUtil.getCond means no factor could be formed, and the test then
            // counts as not performed instead of failing.
            Double cond = TestUtil.getCond(w, l3);
            if (cond == null) {
                result = notPerformed(id, cs);
            } else if (cond < minCond || cond > maxCond) {
                // The factor and both limits are rounded to 4 decimals only for the message. The
                // individuals are attached as dependencies because their lengths feed the factor.
                result = failed(id, cs, NbBundle.getMessage(TTests.class, "CONDITION_FACTOR", Calc.roundTo(cond, 4), Calc.roundTo(minCond, 4), Calc.roundTo(maxCond, 4))).
                        addDependencies((List) cs.getIndividuals());
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * The species must be given, have a valid status and not be one of the
     * rejected groups.
     */
    public TestResult testSpecies(String id, ICatchSampleBO cs) {
        TestResult result;
        // A missing species is reported as an invalid species value with null as the value.
        if (cs.getSpecies() == null) {
            result = invalidValue(id, cs, "species", null);

        } else if (cs.getSpecies().getValidStatus() == 5) {
            result = failed(id, cs, NbBundle.getMessage(TTests.class, "INVALID_STATUS_SPECIES", cs.getSpecies()));
        } else switch (Bio.getNoName(cs)) {
            case "SOPPER":
                result = failed(id, cs, NbBundle.getMessage(TTests.class, "SVAMPER_SOPPER"));
                break;
            case "UERFAMILIEN":
                result = failed(id, cs, NbBundle.getMessage(TTests.class, "UERSLEKTEN_UERFAMILIEN"));
                break;
            default:
                result = ok(id, cs);
                break;
        }
        return result;
    }

    /**
     * The sample number may not be 0.
     */
    public TestResult testSampleNumber(String id, ICatchSampleBO cs) {
        TestResult result;
        // Both the species and the sample number must be present, or the test is not performed.
        if (cs.getSpecies() == null || cs.getSampleNumber() == null) {
            result = notPerformed(id, cs);
        } else {
            Integer sampleNo = cs.getSampleNumber();
            // Only the value 0 fails here; every other number passes.
            if (sampleNo == 0) {
                result = invalidValueLegalValues(id, cs, "samplenumber", sampleNo, null, null, ">1");
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks the sample type against the kind of species.
     */
    public TestResult testSampleType(String id, ICatchSampleBO cs) {
        TestResult result;
        // The code is read before the species check, so it is available to every branch below. It
        // is null when no sample type is set.
        Integer sampType = Ref.getCodeAsInt(cs.getSampleType());

        if (cs.getSpecies() == null) {
            result = notPerformed(id, cs);

        } else if (sampType == null) {
            // A missing sample type only matters once individuals have been recorded. On an empty
            // sample the test is not performed.
            if (cs.getIndividuals().isEmpty()) {
                result = notPerformed(id, cs);
            } else {
                result = invalidValueWhenSpeciesLegalValues(id, cs, "sampletype", sampType, Bio.getSpeciesNameInCurrentLocale(cs), "<>" + NbBundle.getMessage(TTests.class, "EMPTY"));
            }
        } else {
            // Sample types 50, 51 and 52 are exempt from the 90..93 range that invertebrates
            // otherwise need. Such an invertebrate sample falls through to the final ok branch.
            boolean sampleTypeEgg = sampType == 50 || sampType == 51 || sampType == 52;
            // The branches are tried in order, and the first match decides: fish or mammals, then
            // foreign bodies, then invertebrates. For example, a fish sample with type 95 fails
            // with legal values "<90".
            if (Bio.isFishOrMammals(cs.getSpecies()) && sampType >= 90) {
                result = invalidValueWhenSpeciesLegalValues(id, cs, "sampletype", sampType, Bio.getSpeciesNameInCurrentLocale(cs), "<90");
            } else if (Bio.isForeignBody(cs.getSpecies())) {
                // Foreign bodies must use types 60..69 inclusive. A foreign body with type 59 or
                // 70 fails.
                if (sampType < 60 || sampType > 69) {
                    result = invalidValueWhenSpeciesLegalValues(id, cs, "sampletype", sampType, Bio.getSpeciesNameInCurrentLocale(cs), "60..69");
                } else {
                    result = ok(id, cs);
                }
            } else if (Bio.isEvertebrate(cs.getSpecies()) && !sampleTypeEgg) {
                // Invertebrates other than the 50..52 types must use 90..93.
                if (sampType < 90 || sampType > 93) {
                    result = invalidValueWhenSpeciesLegalValues(id, cs, "sampletype", sampType, Bio.getSpeciesNameInCurrentLocale(cs), "90..93");
                } else {
                    // The mission type is read through the fish station's mission, and only in
                    // this branch.
                    Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
                    // Snow crab and king crab must use type 92, except when the mission type is
                    // missing or equals 1. For example, king crab with type 91 fails on mission
                    // type 2 and passes on mission type 1.
                    if ((Bio.isSnowCrab(cs) || Bio.isKingCrab(cs)) && sampType != 92 && mt != null && mt != 1) {
                        result = invalidValueWhenSpeciesLegalValues(id, cs, "sampletype", sampType, Bio.getSpeciesNameInCurrentLocale(cs), "92");
                    } else {
                        result = ok(id, cs);
                    }
                }
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks the group against the mission type and the species.
     */
    public TestResult testGroup(String id, ICatchSampleBO cs) {
        TestResult result;

        // Both codes may be null. Each branch below checks for null before comparing.
        Integer group = Ref.getCodeAsInt(cs.getGroup());
        // The mission type chain assumes the sample has a fish station and that the station has a
        // mission.
        Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());

        // Mission types 2 and 3 require a group. The mission is added as a dependency because its
        // type is what makes the group mandatory.
        if (mt != null && (mt == 2 || mt == 3) && group == null) {
            result = invalidValueLegalValues(id, cs, "group", group, cs.getFishStation().getMission(), "missiontype", mt, " <>blank").
                    addDependency(cs.getFishStation().getMission());
        } else if (cs.getSpecies() == null || group == null) {
            result = notPerformed(id, cs);
        } else {
            // Crustaceans may not use groups 10 or 13. This is checked before any mission-type
            // rule.
            if (Bio.isCrustacean(cs.getSpecies()) && (group == 10 || group == 13)) {
                result = invalidValueWhenSpecies(id, cs, "group", group, Bio.getSpeciesNameInCurrentLocale(cs));
            } else if (mt != null && mt == 9 && group != 41) {
                result = invalidValueLegalValues(id, cs, "group", group, cs.getFishStation().getMission(), "missiontype", mt, "41").
                        addDependency(cs.getFishStation().getMission());
            } else if (mt != null && mt == 13 && group != 40) {
                result = invalidValueLegalValues(id, cs, "group", group, cs.getFishStation().getMission(), "missiontype", mt, "40").
                        addDependency(cs.getFishStation().getMission());
            } else if (mt != null && mt != 10 && (group >= 53 && group <= 95)) {
                result = invalidValueLegalValues(id, cs, "group", group, cs.getFishStation().getMission(), "missiontype", mt, null).
                        addDependency(cs.getFishStation().getMission());
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * For station type A the genetics code must be 4.
     */
    public TestResult testGenetics(String id, ICatchSampleBO cs) {
        TestResult result;
        IRefBO fishStationType = cs.getFishStation().getStationType();
        IRefBO genetics = cs.getGenetics();

        // Both the station type and the genetics code must be set, or the test is not performed.
        if (fishStationType == null || fishStationType.getCode() == null
                || genetics == null || genetics.getCode() == null) {
            result = notPerformed(id, cs);
        } else {
            String fsCode = Ref.getCode(fishStationType);
            String genCode = Ref.getCode(genetics);
            // Only station type "A" constrains the genetics code, compared as strings. Every other
            // station type passes.
            if ("A".equals(fsCode) && !"4".equals(genCode)) {
                result = invalidValueLegalValues(id, cs, "genetics", genCode, cs.getFishStation(), "stationtype", fsCode, "4").
                        addDependency(cs.getFishStation());
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks that a count is given where the sample type, mission type and
     * conservation or a missing weight require it.
     */
    public TestResult testCount(String id, ICatchSampleBO cs) {
        TestResult result;
        Integer c = cs.getCount();

        // A positive count needs no further check, so the test is reported as not performed. Zero,
        // negative and missing counts go on.
        if (c != null && c > 0) {
            result = notPerformed(id, cs);
        } else {
            Double w = cs.getWeight();
            Integer sType = Ref.getCodeAsInt(cs.getSampleType());
            Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
            Integer conservationType = Ref.getCodeAsInt(cs.getConservation());
            // Only conservation code 1 sets fresh; a missing conservation code leaves it false.
            boolean fresh = conservationType != null && conservationType == 1;
            // The count fails when three things hold together. The sample type is 10, 20..23,
            // 30..35 or 91..93. The mission type is 1, 2, 4 or 5. The conservation code is 1.
            if (sType != null && (sType == 10 || (sType >= 20 && sType <= 23) || (sType >= 30 && sType <= 35) || (sType >= 91 && sType <= 93))
                    && mt != null && (mt == 1 || mt == 2 || mt == 4 || mt == 5) && mt != 9 && mt != 13 && fresh) {
                result = invalidValueLegalValues(id, cs, "count", c, "sampletype", sType, "conservation", conservationType, null);
            } else if (!(sType == null || sType == 90 || sType == 51 || sType == 52) || w != null) {
                result = ok(id, cs);
            } else {
                // Reached only when the sample type is missing or is 90, 51 or 52, and no weight
                // is given.
                result = invalidValueLegalValues(id, cs, "count", c, "sampletype", sType, "weight", w, null);
            }
        }
        return result;
    }

    /**
     * Checks the length sample weight against the catch weight, the sum of the
     * individual weights and the sample type.
     */
    public TestResult testLengthSampleWeight(String id, ICatchSampleBO cs) {
        // Stays null while no failure is found; the final consistency check decides then
        TestResult result = null;
        // Both weights are rounded to 9 decimals before they are compared, so digits past the
        // ninth decimal cannot make lw exceed cw. The checks on raw values below still call the
        // getters directly.
        Double lw = cs.getLengthSampleWeight();
        if (lw != null) {
            lw = Calc.roundTo(lw, 9);
        }

        Double cw = cs.getWeight();
        if (cw != null) {
            cw = Calc.roundTo(cw, 9);
        }
        // When the whole catch was length-measured, shown by count equal to length sample count,
        // the length sample weight is required. The catch weight is given as the expected value.
        if (cs.getLengthSampleWeight() == null && cs.getWeight() != null && cs.getCount() != null && cs.getLengthSampleCount() != null && cs.getCount().equals(cs.getLengthSampleCount())) {
            result = invalidValueLegalValues(id, cs, "lengthsampleweight", cs.getLengthSampleWeight(), cs, "weight", cs.getWeight(),
                    cs, "lengthsamplecount", cs.getLengthSampleCount(), cs, "count", cs.getCount(), cs.getWeight());
        } else if (lw == null || lw == 0.0) {
            Integer sampType = Ref.getCodeAsInt(cs.getSampleType());
            Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());

            if (sampType != null && mt != null && mt != 10 && mt != 3 && mt != 9 && mt != 13 && sampType >= 20 && sampType <= 23) {
                result = invalidValue(id, cs, "lengthsampleweight", lw, "sampletype", sampType);
            }
        } else if (cw != null && lw > cw) {
            result = invalidValue(id, cs, "lengthsampleweight", " > " + cw + "kg", "weight", cw);
        } else {

            // A deviation above 12% from the sum of the individual weights fails when all
            // individuals are weighed or the length sample weight is the smaller one
            Boolean allIndHasWeights = TestUtil.allIndividualHasWeights(cs);
            // The deviation is relative to the sum of individual weights, which is why a null or
            // zero sum skips the check.
            Double sumWeights = TestUtil.getSumOfIndividualWeights(cs);
            if (sumWeights != null && sumWeights > 0) {
                Double diff = Math.abs(lw - sumWeights);
                Double diffInPst = diff / sumWeights;
                // For example, with lw 1.0 and a sum of 1.2 the deviation is 0.2/1.2 ≈ 0.167,
                // which fails even if some individuals lack a weight. With lw 1.5 and a sum of 1.2
                // the deviation is 0.25, which fails only if every individual is weighed.
                if (diffInPst > 0.12 && (allIndHasWeights || lw < sumWeights)) {
                    String sampleWeight = cs.getLevel().getFieldDescr("lengthsampleweight");
                    result = invalidValueLegalValuesBundle(id, cs, sampleWeight, cs.getLengthSampleWeight(), NbBundle.getMessage(TTests.class, "SUM_INDIVIDUAL_WEIGHTS"), sumWeights, null).
                            addDependencies((List) cs.getIndividuals());
                }
            }
        }
        // This runs only when no earlier branch produced a failure.
        if (result == null) {
            // When the counts are equal, the length sample weight must equal the catch weight. The
            // comparison uses Double.equals on the unrounded values. For example, count 50, length
            // sample count 50, weight 2.0 and length sample weight 1.9 fails.
            if (cs.getCount() != null && cs.getLengthSampleCount() != null && cs.getWeight() != null && cs.getLengthSampleWeight() != null
                    && cs.getCount().equals(cs.getLengthSampleCount()) && !cs.getWeight().equals(cs.getLengthSampleWeight())) {
                result = invalidValueLegalValues(id, cs, "lengthsampleweight", cs.getLengthSampleWeight(), cs, "weight", cs.getWeight(),
                        cs, "count", cs.getCount(), cs, "lengthsamplecount", cs.getLengthSampleCount(),
                        cs.getLevel().getFieldDescr("lengthsampleweight") + "=" + cs.getLevel().getFieldDescr("weight"));
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks that the mean individual weight of the length sample, lw divided by lc, does not
     * exceed the species' maximum weight.
     */
    public TestResult testMeanIndividualWeight(String id, ICatchSampleBO cs) {
        TestResult result;
        Double lw = cs.getLengthSampleWeight();
        Integer lc = cs.getLengthSampleCount();
        // A zero count is treated like a missing one, which keeps the division below from running
        // with lc equal to 0.
        if (lw == null || lc == null || lc == 0 || cs.getSpecies() == null || cs.getSpecies().getMaxWeight() == null) {
            result = notPerformed(id, cs);
        } else {
            // For example, lw 12.0 and lc 4 give 3.0. With a species maximum of 2.5 the test
            // fails.
            Double w = lw / lc;
            Double maxw = cs.getSpecies().getMaxWeight();
            if (w > maxw) {
                // The message labels the computed value with both field descriptions joined by
                // "/".
                String estVar = cs.getLevel().getFieldDescr("lengthsampleweight") + "/" + cs.getLevel().getFieldDescr("lengthsamplecount");
                result = invalidValueLegalValuesBundle(id, cs, estVar, " > " + maxw + "kg", cs.getLevel().getFieldDescr("species"), Bio.getSpeciesNameInCurrentLocale(cs), null);
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks the length measurement code. When it is missing, the check is against sample product
     * type and sample type. When it is given, the check is against the species: snow crab, king
     * crab, other crustaceans, then all others by expected code.
     */
    public TestResult testLengthMeasurement(String id, ICatchSampleBO cs) {
        TestResult result;
        String lmeas = Ref.getCode(cs.getLengthMeasurement());
        // The code string is read before this test, so it is only used in the branch where the
        // reference is set.
        if (Ref.isNULL(cs.getLengthMeasurement())) {
            if (!Ref.isNULL(cs.getSampleProductType())) {
                //SampleProductType can not appear without LengthMeasurementType
                result = invalidValue(id, cs, "lengthmeasurement", null, "sampleproducttype", cs.getSampleProductType());
            } else {
                // Length measurement is required for sample type 10 or 20..29,
                // except for mission types 10, 3, 9 and 13
                Integer sampType = Ref.getCodeAsInt(cs.getSampleType());
                Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());

                // The required range here is sample type 10 or 20..29, which is wider than the
                // 20..23 used for the length sample weight and the sample product type.
                if (sampType != null && mt != null && mt != 10 && mt != 3 && mt != 9 && mt != 13 && (sampType == 10 || (sampType >= 20 && sampType <= 29))) {
                    result = invalidValue(id, cs, "lengthmeasurement", null, "sampletype", sampType);
                } else {
                    result = ok(id, cs);
                }
            }
        } else {
            if (cs.getSpecies() == null) {
                result = notPerformed(id, cs);
            } else if (Bio.isSnowCrab(cs) && !Bio.isSnowCrabLengthMeasurement(lmeas)) {
                result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, Bio.getSpeciesNameInCurrentLocale(cs), "L");
            } else if (Bio.isKingCrab(cs) && !Bio.isKingCrabLengthMeasurement(lmeas)) {
                result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, Bio.getSpeciesNameInCurrentLocale(cs), "C");
            } else if (Bio.isCrustacean(cs.getSpecies())) {
                if (!Bio.isCrustaceanLengthMeasurement(lmeas)) {
                    result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, Bio.getSpeciesNameInCurrentLocale(cs), "C, E, L..P");
                } else {
                    // A crustacean code that is valid in general can still be too loose for a
                    // given species. Further narrowing is by Norwegian name, then by Latin name.
                    String noName = Bio.getNoName(cs);
                    // Stays null while no failure is found
                    result = null;
                    switch (noName) {
                        case "NORSK STORKRILL":
                            if (!"E".equals(lmeas)) {
                                result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, Bio.getSpeciesNameInCurrentLocale(cs), "E");
                            }
                            break;
                        default:
                            break;
                    }
                    // The name check can leave result null only when it passed.
                    if (result == null) {
                        String latinName = Bio.getLatinName(cs);
                        String englishName = Bio.getEnName(cs);
                        // Only species without Norwegian and English name are checked by their Latin name
                        if ((noName != null && !"".equals(noName.trim())) || (englishName != null && !"".equals(englishName.trim()))) {
                            result = ok(id, cs);
                        } else {
                            // These five Latin names require code E. The message quotes the Latin
                            // name because the species has no other name to show.
                            switch (latinName) {
                                case "THYSANOESSA LONGICAUDATA":
                                case "THYSANOESSA INERMIS":
                                case "THYSANOESSA RASCHII":
                                case "THEMISTO ABYSSORUM":
                                case "THEMISTO LIBELLULA":
                                    if (!"E".equals(lmeas)) {
                                        result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, "\"" + latinName + "\"", "E");
                                    } else {
                                        result = ok(id, cs);
                                    }
                                    break;
                                default:
                                    result = ok(id, cs);
                                    break;
                            }
                        }
                    }
                }
            } else {
                // Nation defaults to 58 when the station has none
                final Integer nation = cs.getFishStation().getNation() != null ? cs.getFishStation().getNation().getNation() : 58;
                // The species supplies the expected code. A null expectation means any code is
                // accepted.
                String expLMeas = Bio.getExpectedLengthMeasurment(cs.getSpecies());
                // For nation 140, the two names listed override the species' expected code with
                // "E".
                if (nation == 140) {
                    switch (Bio.getNoName(cs.getSpecies())) {
                        case "LAKSESILD":
                        case "LAKS":
                            expLMeas = "E";
                            break;
                        default:
                            break;
                    }
                }
                // The comparison is exact string equality against the code read from the sample.
                if (expLMeas != null) {
                    if (!expLMeas.equals(lmeas)) {
                        result = invalidValueWhenSpeciesLegalValues(id, cs, "lengthmeasurement", lmeas, Bio.getSpeciesNameInCurrentLocale(cs), expLMeas);
                    } else {
                        result = ok(id, cs);
                    }
                } else {
                    result = ok(id, cs);
                }
            }
        }
        return result;
    }

    /**
     * Checks the sample product type. When it is missing, it is required by sample type. When it
     * is given, product types 3 and 7 must carry the same code.
     */
    public TestResult testSampleProductType(String id, ICatchSampleBO cs) {
        TestResult result;
        String smeas = Ref.getCode(cs.getSampleProductType());
        if (Ref.isNULL(cs.getSampleProductType())) {
            // Not required for mission types 10, 3, 9 and 13
            Integer sampType = Ref.getCodeAsInt(cs.getSampleType());
            Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());

            // A missing sample product type fails only for sample types 20..23, and never for
            // mission types 10, 3, 9 and 13.
            if (sampType != null && mt != null && mt != 10 && mt != 3 && mt != 9 && mt != 13 && (sampType >= 20 && sampType <= 23)) {
                result = invalidValue(id, cs, "sampleproducttype", smeas, "sampletype", sampType);
            } else {
                result = ok(id, cs);
            }
        } else {
            // Without a product type there is nothing to compare the sample product type with.
            if (Ref.isNULL(cs.getProductType())) {
                result = notPerformed(id, cs);
            } else {
                String meas = Ref.getCode(cs.getProductType());
                // Only product types "3" and "7" force the sample product type to be identical.
                // For example, product type 3 with sample product type 1 fails with legal value 3,
                // while product type 2 accepts any sample product type.
                if ((meas.equals("3") || meas.equals("7")) && !smeas.equals(meas)) {
                    result = invalidValueLegalValues(id, cs, "sampleproducttype", smeas, "producttype", meas, meas);
                } else {
                    result = ok(id, cs);
                }
            }
        }
        return result;
    }

    /**
     * Checks the product type. A missing product type is allowed only when no weight is given. A
     * given one is checked against the station date and the species.
     */
    public TestResult testProductType(String id, ICatchSampleBO cs) {
        TestResult result;
        Integer meas = Ref.getCodeAsInt(cs.getProductType());
        if (cs.getSpecies() == null) {
            result = notPerformed(id, cs);
        } else if (meas == null) {
            // A weight without a product type fails, with the legal value shown as "not empty".
            if (cs.getWeight() != null) {
                result = invalidValueLegalValues(id, cs, "producttype", null, "weight", cs.getWeight(), "<>" + NbBundle.getMessage(TTests.class, "EMPTY"));
            } else {
                result = ok(id, cs);
            }
        } else {
            // Product types 5 and 6 are not accepted for stations starting after 2014-01-01
            if ((meas == 5 || meas == 6) && cs.getFishStation().getStartDate() != null && cs.getFishStation().getStartDate().after(IMRdate.encodeDate(2014, 1, 1))) {
                result = invalidValue(id, cs, "producttype", meas);
            } else if (Bio.isCrustacean(cs.getSpecies()) && Bio.isGuttedMeasurement(meas)) {
                result = invalidValueWhenSpecies(id, cs, "producttype", meas, Bio.getSpeciesNameInCurrentLocale(cs));
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Runs three checks in turn: aging structure against sample type, then species rules, then the
     * presence of aged individuals. Each later stage runs only while result is still null, so the
     * first failure wins.
     */
    public TestResult testAgingStructure(String id, ICatchSampleBO cs) {
        // Stays null while no failure is found
        TestResult result = null;
        Integer agingStructure = Ref.getCodeAsInt(cs.getAgingStructure());
        String noName = Bio.getNoName(cs);
        Integer sampType = Ref.getCodeAsInt(cs.getSampleType());

        // Check the aging structure against the sample type
        if (sampType != null) {
            if (agingStructure == null) {
                // A missing aging structure fails for sample types 21, 23, 30, 31 and 32.
                if (sampType == 21 || sampType == 23 || sampType == 30 || sampType == 31 || sampType == 32) {
                    result = invalidValueLegalValues(id, cs, "agingstructure", agingStructure, "sampletype", sampType, null);
                }
            } else {
                // A given aging structure fails unless the sample type is 20, 21, 23, 30, 31, 32
                // or 35. For example, type 10 with structure 2 fails. A missing sample type skips
                // this stage.
                if (!(sampType == 20 || sampType == 21 || sampType == 23 || sampType == 30 || sampType == 31 || sampType == 32 || sampType == 35)) {
                    result = invalidValueLegalValues(id, cs, "agingstructure", agingStructure, "sampletype", sampType, null);
                }
            }
        }
        if (result == null) {
            // Names are compared exactly in upper case, as in the other tests.
            if (noName.equals("BREIFLABB")) {
                // Only aging structures 4 and 2 are accepted
                if (agingStructure != null && agingStructure != 4 && agingStructure != 2) {
                    // Both 4 and 2 pass, but the message shows only 4 as the legal value.
                    result = invalidValueWhenSpeciesLegalValues(id, cs, "agingstructure", agingStructure, Bio.getSpeciesNameInCurrentLocale(cs), 4);
                }
            } else if (Bio.isCrustacean(cs.getSpecies()) && agingStructure != null) {
                //Crustaceans are not to have agingStructure given
                result = invalidValueWhenSpeciesLegalValues(id, cs, "agingstructure", agingStructure, Bio.getSpeciesNameInCurrentLocale(cs), null);
            }
        }
        // An aging structure requires aged individuals and the other way round
        if (result == null) {
            // The TestUtil helper gives the number of individuals of this sample that have ages.
            int numAgedInds = TestUtil.getNumIndividualWithAges(cs);
            if (agingStructure == null && numAgedInds > 0) {
                // For example, no aging structure with 3 aged individuals fails and reports the
                // count 3 in the message.
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("agingstructure"), agingStructure, NbBundle.getMessage(TTests.class, "AGE_COUNT"), numAgedInds, null);
            } else if (agingStructure != null && numAgedInds == 0) {
                // An aging structure with no aged individuals fails, with 0 as the reported count.
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("agingstructure"), agingStructure, NbBundle.getMessage(TTests.class, "AGE_COUNT"), 0, null);
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Checks the stomach code against the recorded preys: a code needs preys and preys need a
     * code. Crustaceans may not have one, and a few species expect a fixed code.
     */
    public TestResult testStomach(String id, ICatchSampleBO cs) {
        TestResult result;
        if (cs.getSpecies() == null) {
            result = notPerformed(id, cs);
        } else {
            Integer stomach = Ref.getCodeAsInt(cs.getStomach());
            if (stomach == null) {
                // Preys without a stomach code fail, with the prey count shown.
                if (cs.getPreys().size() > 0) {
                    result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("stomach"), stomach, NbBundle.getMessage(TTests.class, "PREY_COUNT"), cs.getPreys().size(), null);
                } else {
                    // Neither a stomach code nor preys: nothing to check.
                    result = notPerformed(id, cs);
                }
            } else if (cs.getPreys().isEmpty()) {
                // A stomach code without any prey fails, with 0 as the prey count.
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("stomach"), stomach, NbBundle.getMessage(TTests.class, "PREY_COUNT"), 0, null);
            } else if (Bio.isCrustacean(cs.getSpecies())) {
                // Crustaceans fail whenever a stomach code is set. No legal values are given.
                result = invalidValueWhenSpeciesLegalValues(id, cs, "stomach", Ref.getCode(cs.getStomach()), Bio.getSpeciesNameInCurrentLocale(cs), null);
            } else {
                String noName = Bio.getNoName(cs);
                Integer expVal = null;
                // Herring-group names expect 3 and the name "TORSK" expects 2. Every other name
                // accepts any code.
                switch (noName) {
                    case "SILD":
                    case "LODDE":
                    case "POLARTORSK":
                    case "MAKRELL":
                        expVal = 3;
                        break;
                    case "TORSK":
                        expVal = 2;
                        break;
                    default:
                        break;
                }
                if (expVal != null && !expVal.equals(stomach)) {
                    // The species name in the message follows the default locale.
                    String species = Bio.getSpeciesNameInCurrentLocale(cs);
                    // The legal values read as "empty, N". The text for empty comes from the
                    // bundle.
                    result = invalidValueLegalValues(id, cs, "stomach", stomach, "species", species, NbBundle.getMessage(TTests.class, "EMPTY") + ", " + expVal);
                } else {
                    result = ok(id, cs);
                }
            }
        }
        return result;
    }

    /**
     * Checks the catch weight against upper limits and checks that a weight is
     * given where the sample type, mission type and conservation or a missing
     * count require it.
     */
    public TestResult testWeight(String id, ICatchSampleBO cs
    ) {
        // This mirrors the length sample weight rule: when count equals length sample count, a
        // known length sample weight makes the catch weight mandatory, and the length sample
        // weight is given as the expected value.
        TestResult result;
        if (cs.getWeight() == null && cs.getLengthSampleWeight() != null && cs.getCount() != null && cs.getLengthSampleCount() != null && cs.getCount().equals(cs.getLengthSampleCount())) {
            result = invalidValueLegalValues(id, cs, "weight", cs.getWeight(), cs, "lengthsampleweight", cs.getLengthSampleWeight(),
                    cs, "lengthsamplecount", cs.getLengthSampleCount(), cs, "count", cs.getCount(), cs.getLengthSampleWeight());
        } else {
            // The weight is read in tonnes, so the thresholds below are in tonnes.
            Double w = cs.getWeight("t");

            String noName = Bio.getNoName(cs);
            // The three names are matched exactly in upper case. Together with the call sign
            // length they select the stricter thresholds below.
            Boolean isHyseSeiTorsk = noName.equals("HYSE") || noName.equals("SEI") || noName.equals("TORSK");
            String callSign = Bio.getCallSignal(cs);
            Integer callSignLen = callSign.length();

            // A weight of exactly 0 is handled like a missing weight.
            if (w != null && w != 0.0) {
                // The thresholds are tried in order, and the first exceeded one decides. The
                // tonnage in each message is fixed text and is not computed from the threshold it
                // follows.
                if (w > 2445.05113) {
                    result = invalidValue(id, cs, "weight", "> 2500t");
                } else if (w > 232.2511 && callSignLen == 4 && isHyseSeiTorsk) {
                    result = invalidValueWhenSpecies(id, cs, "weight", "> 125t", Bio.getSpeciesNameInCurrentLocale(cs) + NbBundle.getMessage(TTests.class, "ERROR_WEIGHT_125T"));
                } else if (w > 50.0 && Ref.getCode(cs.getFishStation().getMission().getMissionType()).equals("4")) {
                    result = invalidValueWhenSpecies(id, cs, "weight", "> 50t", Bio.getSpeciesNameInCurrentLocale(cs) + NbBundle.getMessage(TTests.class, "ERROR_WEIGHT_50T")).
                            addDependency(cs.getFishStation().getMission());
                } else if (w > 24.1 && callSignLen == 6 && isHyseSeiTorsk) {
                    result = invalidValueWhenSpecies(id, cs, "weight", "> 21t", Bio.getSpeciesNameInCurrentLocale(cs) + NbBundle.getMessage(TTests.class, "ERROR_WEIGHT_21T"));
                } else if (w > 3.803 && Bio.getNoName(cs).equals("BREIFLABB")) {
                    result = invalidValueWhenSpecies(id, cs, "weight", "> 1.56t", Bio.getSpeciesNameInCurrentLocale(cs));
                } else {
                    result = ok(id, cs);
                }
            } else {
                Integer sType = Ref.getCodeAsInt(cs.getSampleType());
                Integer c = cs.getCount();
                Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
                Integer conservationType = Ref.getCodeAsInt(cs.getConservation());
                boolean fresh = conservationType != null && conservationType == 1;
                // This list of mission types includes 10, unlike the count test. Together with
                // sample type and conservation code 1 it makes the weight mandatory. The mission
                // is attached as a dependency.
                if (sType != null && (sType == 10 || (sType >= 20 && sType <= 23) || (sType >= 30 && sType <= 35) || (sType >= 91 && sType <= 93))
                        && mt != null && (mt == 1 || mt == 2 || mt == 4 || mt == 5 || mt == 10) && fresh) {
                    result = invalidValueLegalValues(id, cs, "weight", w, cs, "sampletype", sType, cs.getFishStation().getMission(), "missiontype", mt, null).
                            addDependency(cs.getFishStation().getMission());
                } else if ((sType == null || sType == 90 || sType == 51 || sType == 52) && c == null) {
                    result = invalidValueLegalValues(id, cs, "weight", w, "sampletype", sType, "count", c, null);
                } else {
                    // In every remaining case a missing weight is not an error and the test is not
                    // performed.
                    result = notPerformed(id, cs);
                }
            }
        }
        return result;
    }

    /**
     * Joins prefix and name with a hyphen. For example, testId("T", "CF") gives "T-CF", the same
     * form as the id constants.
     */
    protected static String testId(String prefix, String name) {
        return prefix + "-" + name;
    }

    public TestResult testLengthSampleCount(String id, ICatchSampleBO cs) {
        TestResult result;

        Integer lc = cs.getLengthSampleCount(); //antall som inngår i deltmåling, er ikke feltet count!
        Integer cc = cs.getCount();
        Integer sampType = Ref.getCodeAsInt(cs.getSampleType());
        // A length sample count is given exactly when the sample type requires it
        Boolean lcGiven = lc != null;
        // Sample types 10, 20..35 and 91..93 require a length sample count, and every other type
        // forbids one.
        Boolean sampTypeValid = sampType != null && (sampType == 10
                || (sampType >= 20 && sampType <= 35)
                || (sampType >= 91 && sampType <= 93));

        // The XOR fails whenever exactly one side holds. For example, type 10 with no count fails,
        // and type 90 with a count of 5 fails.
        if (lcGiven ^ sampTypeValid) {
            result = invalidValue(id, cs, "lengthsamplecount", lc, "sampletype", sampType);

        } else if (lc == null) {
            // Reached only when the count is missing and the sample type does not need one.
            result = notPerformed(id, cs);
        } else if (cc != null && lc > cc) {
            result = invalidValue(id, cs, "lengthsamplecount", " > " + cc, "count", cc);
        } else //Antall delprøve målinger skal stemme med linjer lagt til delprøven

        {
            String estVar = NbBundle.getMessage(TTests.class, "NUMBER_LENGTHSAMPLES");

            // The count must equal the number of individual lines on the sample.
            int numLSampLines = cs.getIndividuals().size();
            int numLSampleCount = cs.getLengthSampleCount() != null ? cs.getLengthSampleCount() : 0;
            if (numLSampleCount != numLSampLines) {
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("lengthsamplecount"), numLSampleCount, estVar, numLSampLines, null);
            } else if (numLSampLines > 0 && ((numLSampleCount < 1) || (numLSampleCount > 4133))) {
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("lengthsamplecount"), numLSampleCount, estVar, numLSampLines, "1..4133");
            } else {
                result = ok(id, cs);
            }

        }
        return result;
    }

    /**
     * Checks the specimen sample count against the sample type, the aging
     * structure, the length sample count and the individuals.
     */
    public TestResult testSpecimenSampleCount(String id, ICatchSampleBO cs
    ) {
        TestResult result;
        Integer isc = cs.getSpecimenSampleCount();
        Integer sampType = Ref.getCodeAsInt(cs.getSampleType());
        // A specimen sample count is given exactly when the sample type requires it
        Boolean lcGiven = isc != null;
        // Type 25 is left out of the sample types that require a specimen sample count, so a type
        // 25 sample must leave the count empty.
        Boolean sampTypeValid = sampType != null && ((sampType >= 20 && sampType <= 24)
                || (sampType >= 26 && sampType <= 35)
                || (sampType >= 92 && sampType <= 93));

        // As in the length sample count test, the count must be present exactly when the sample
        // type is in the set above.
        if (lcGiven ^ sampTypeValid) {
            result = invalidValue(id, cs, "specimensamplecount", isc, "sampletype", sampType);

        } else if (sampType != null && sampType == 25 && cs.getLengthSampleWeight() != null) {
            //Samples of type 25 may not have a length sample weight
            result = invalidValueLegalValues(id, cs, "lengthsampleweight", cs.getLengthSampleWeight(), "sampletype", sampType, " blank");
        } else {
            Integer ageSample = Ref.getCodeAsInt(cs.getAgingStructure());
            // An aging structure requires a specimen sample count.
            if (ageSample != null && (lcGiven == false)) {
                result = invalidValue(id, cs, "specimensamplecount", isc, "agingstructure", ageSample);

            } else if (isc != null && isc > 500) {
                result = invalidValue(id, cs, "specimensamplecount", " > 500");
            } else {
                Integer lsc = cs.getLengthSampleCount();
                // The specimen count may not exceed the length sample count. When either is
                // missing, this check is skipped.
                if (isc != null && lsc != null && isc > lsc) {
                    result = invalidValue(id, cs, "specimensamplecount", " > " + lsc, "lengthsamplecount", lsc);
                } else {
                    int numISampleLines = 0;
                    //Only individuals accepted by Bio.isVIndividual are counted
                    for (IIndividualBO individual : cs.getIndividuals()) {
                        // The two true flags are passed to Bio.isVIndividual as they stand. The
                        // count below is compared with the specimen sample count.
                        if (Bio.isVIndividual(individual, true, true)) {
                            numISampleLines++;
                        }
                    }
                    // An empty count with no qualifying individuals is consistent.
                    if (isc == null && numISampleLines == 0) {
                        result = ok(id, cs);
                    } else //Antall inkluderte individuelle linjer skal stemme med verdi i feltet SpecimenSampleCount
                    if (isc == null || isc != numISampleLines) {

                        String estVar = NbBundle.getMessage(TTests.class, "NUMBER_INDIVIDUALS");
                        result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("specimensamplecount"), isc, estVar, numISampleLines, null);
                    } else {
                        result = ok(id, cs);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The conservation must be given, and for mission types 9 and 13 it must
     * be 1.
     */
    public TestResult testConservation(String id, ICatchSampleBO cs) {
        TestResult result;
        // Conservation is mandatory for every sample, whatever the mission type.
        if (Ref.isNULL(cs.getConservation())) {
            result = invalidValue(id, cs, "conservation", cs.getConservation());
        } else {
            Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
            Integer conservation = Ref.getCodeAsInt(cs.getConservation());
            // Mission types 9 and 13 accept only conservation code 1. The mission is added as a
            // dependency.
            if (mt != null && (mt == 9 || mt == 13) && conservation != 1) {
                result = invalidValueLegalValues(id, cs, "conservation", conservation,
                        cs.getFishStation().getMission(), "missiontype", mt, "1").
                        addDependency(cs.getFishStation().getMission());
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }

    /**
     * Requires weight or count for some mission types, and compares the count
     * with the count estimated from the weights and the length sample count.
     */
    public TestResult testEstimatedCount(String id, ICatchSampleBO cs
    ) {
        TestResult result;
        Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
        // Mission types 2, 3, 9, 10, 11 and 13 need at least one of weight and count. Either one
        // alone passes this check.
        if (cs.getWeight() == null && cs.getCount() == null && mt != null && (mt == 2 || mt == 3 || mt == 9 || mt == 10 || mt == 11 || mt == 13)) {
            result = invalidValueLegalValues(id, cs, "weight", cs.getWeight(), cs, "count", cs.getCount(),
                    cs.getFishStation().getMission(), "missiontype", mt, NbBundle.getMessage(TTests.class, "CATCHSAMPLE_WEIGHT_AND_OR_CATCHSAMPLE_COUNT"));
        } else if (cs.getLengthSampleCount() == null || cs.getLengthSampleWeight() == null || cs.getLengthSampleWeight() == 0 || cs.getWeight() == null || cs.getCount() == null) {
            result = notPerformed(id, cs);
        } else {
            // Estimated count = catch weight × length sample count ÷ length sample weight. For
            // example, weight 10, length sample count 40 and length sample weight 2 give 200.
            double calculatedDouble = cs.getWeight() * cs.getLengthSampleCount() / cs.getLengthSampleWeight();
            // The rounded value is used only for the message. The comparison uses the unrounded
            // estimate.
            int calculatedCount = (int) Math.round(calculatedDouble);

            // For example, an estimate of 200 with a count of 199 differs by 1 and fails,
            // reporting 200. An estimate of 200.4 with a count of 200 differs by 0.4 and passes.
            if (Math.abs(calculatedDouble - cs.getCount()) >= 0.51) {
                result = invalidValueLegalValuesBundle(id, cs, cs.getLevel().getFieldDescr("count"),
                        cs.getCount(), NbBundle.getMessage(TTests.class, "ESTIMATED_CATCH_COUNT"), calculatedCount, null);
            } else {
                result = ok(id, cs);
            }
        }
        return result;
    }
}
