/*
 * Plausibility tests for prey records from stomach samples, each bound to a W- identifier and run
 * through the TestClass framework. Every test takes a test id and one prey and returns a
 * TestResult built by the inherited ok, invalidValue, invalidValueLegalValues(Bundle), failed or
 * notPerformed helpers. Where they explain a failure, related records such as the predator
 * individual or the prey lengths are added as dependencies. Most tests check consistency between
 * prey fields (length measurement, interval, development stage, counts). The weight, condition and
 * length tests instead compare numbers derived through TestUtil against species limits such as max
 * condition, max weight and max length, with messages taken from the class bundle via NbBundle
 * keys.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.ArrayUtil;

import org.openide.util.NbBundle;

/**
 * TestClass for the testing of BioticData frequency tables
 *
 */
public class WTests extends TestClass {

    /**
     * Public identifiers under which addTestMethods registers each test.
     */
    public static final String W_TOTALCOUNT = "W-TOTALCOUNT";
    public static final String W_CF = "W-CF";
    public static final String W_LENGTHMEASUREMENT = "W-LENGTHMEASUREMENT";
    public static final String W_WEIGHTUNIT = "W-WEIGHTUNIT";
    public static final String W_DEVSTAGE = "W-DEVSTAGE";
    public static final String W_INTERVAL = "W-INTERVAL";
    public static final String W_SPECIES = "W-SPECIES";
    public static final String W_WEIGHT = "W-WEIGHT";
    public static final String W_MEANWEIGHT = "W-MEANWEIGHT";
    public static final String W_MINLENGTH = "W-MINLENGTH";
    public static final String W_MAXLENGTH = "W-MAXLENGTH";

    /**
     * The first seven tests are registered with the prey field they check. The condition, mean
     * weight and length tests pass null there plus a set of field names: "totalweight" for W-CF,
     * "totalweight" and "totalcount" for W-MEANWEIGHT, and an empty set for the two length tests.
     */
    @Override
    protected void addTestMethods() {
        {
            addMethod(this::testSpecies, W_SPECIES, "species");
            addMethod(this::testTotalCount, W_TOTALCOUNT, "totalcount");
            addMethod(this::testWeightResolution, W_WEIGHTUNIT, "weightresolution");
            addMethod(this::testWeight, W_WEIGHT, "totalweight");
            addMethod(this::testInterval, W_INTERVAL, "interval");
            addMethod(this::testDevStage, W_DEVSTAGE, "devstage");
            addMethod(this::testLengthMeasurement, W_LENGTHMEASUREMENT, "lengthmeasurement");
            addMethod(this::testCondition, W_CF,  null, ArrayUtil.cSet(new String[]{"totalweight"}));
            addMethod(this::testMeanWeight, W_MEANWEIGHT,  null, ArrayUtil.cSet(new String[]{"totalweight", "totalcount"}));
            addMethod(this::testMinLength, W_MINLENGTH, null, ArrayUtil.cSet(new String[0]));
            addMethod(this::testMaxLength, W_MAXLENGTH, null, ArrayUtil.cSet(new String[0]));
        }

    }

    /**
     * The level is handed to TestClass unchanged.
     */
    public WTests(ILevel level) {
        super(level);
    }

    /**
     * Method W-LENGTHMEASUREMENT
     * Length measurement shall be given exactly when prey lengths are present.
     *
     * @param pr prey to be tested
     */
    public TestResult testLengthMeasurement(String id, IPreyBO pr) {
        // The exclusive or fails in both directions: prey lengths present with no length
        // measurement, or a measurement given with no prey lengths. The report shows the
        // measurement and the sum of the length counts, which is null when no length has a count.
        if (pr.getPreyLengths().isEmpty() ^ Ref.isNULL(pr.getLengthmeasurement())) {
            return invalidValueLegalValuesBundle(id, pr,
                    equalExpr(pr, "lengthmeasurement", pr.getLengthmeasurement(), false),
                    equalExpr(NbBundle.getMessage(WTests.class, "PREY_LENGTHS"), getPreyLengthSum(pr)), null
            );
        }
        return ok(id, pr);
    }

    /**
     * Method W-WEIGHTUNIT
     * Weight resolution shall be given when a non-zero total weight is given.
     *
     * @param pr prey to be tested
     */
    public TestResult testWeightResolution(String id, IPreyBO pr) {
        // A missing or zero total weight needs no resolution, so only a non-zero weight without a
        // resolution fails.
        if (pr.getWeightResolution() == null && (pr.getTotalWeight()!=null && pr.getTotalWeight() != 0.0)) {
            return invalidValue(id, pr, "weightresolution", pr.getWeightResolution(), "totalweight", pr.getTotalWeight());
        }
        return ok(id, pr);

    }

    /**
     * Method W-DEVSTAGE
     * Development stage 'C' requires copepod development stages and no prey lengths; other
     * development stages allow no copepod development stages. Development stage and interval
     * shall not both be given.
     *
     * @param pr prey to be tested
     */
    public TestResult testDevStage(String id, IPreyBO pr) {
        // The copepod rules are checked before the devstage/interval exclusion, so a prey breaking
        // both reports only the copepod problem. Devstage "C" with any prey length fails first,
        // and "C" with no copepod stages fails next.
        if ("C".equals(Ref.getCode(pr.getDevstage()))) {
            if (!pr.getPreyLengths().isEmpty()) {
                return invalidValueLegalValuesBundle(id, pr, NbBundle.getMessage(WTests.class, "PREY_LENGTHS") + " > 0",
                        equalExpr(pr, "devstage", pr.getDevstage(), false), null
                );
            } else if (pr.getPreyCopepodeDevStages().isEmpty()) {
                return invalidValueLegalValuesBundle(id, pr, equalExpr(NbBundle.getMessage(WTests.class, "COPEPODE_DEVSTAGES"), 0),
                        equalExpr(pr, "devstage", pr.getDevstage(), false), null
                );
            }
        } else {
            if (!pr.getPreyCopepodeDevStages().isEmpty()) {
                return invalidValueLegalValuesBundle(id, pr, NbBundle.getMessage(WTests.class, "COPEPODE_DEVSTAGES"), 
                        equalExpr(pr, "devstage", pr.getDevstage(), false), null
                );
            }
        }
        // Reached only when the copepod rules pass; it uses plain null checks on both fields.
        if (pr.getDevstage() != null && pr.getInterval() != null) {
            return invalidValue(id, pr, "devstage", pr.getDevstage(), "interval", pr.getInterval());
        } else {
            return ok(id, pr);
        }

    }

    /**
     * Method W-INTERVAL
     * Interval shall be given exactly when length measurement is given. The coarse intervals
     * are not allowed for TANGLOPPER and KRILL.
     *
     * @param pr prey to be tested
     */
    public TestResult testInterval(String id, IPreyBO pr) {
        // Fails when exactly one of length measurement and interval is given; when both or neither
        // are set, it goes on to the species rule.
        if (Ref.isNULL(pr.getLengthmeasurement()) ^ Ref.isNULL(pr.getInterval())) {
            return invalidValue(id, pr, "interval", pr.getInterval(), "lengthmeasurement", pr.getLengthmeasurement());
        } else {
            String noName = Bio.getNoName(pr);
            // For "TANGLOPPER" and "KRILL", interval codes "3", "4", "5", "S", "T" and "U" fail.
            // These are exactly the codes whose TestUtil width is 1.0 or more (1.0, 3.0, 5.0, 2.0,
            // 10.0 and 20.0).
            if (!Ref.isNULL(pr.getInterval())
                    && ("TANGLOPPER".equals(noName) || "KRILL".equals(noName))) {
                switch (pr.getInterval().getCode()) {
                    case "3":
                    case "4":
                    case "5":
                    case "S":
                    case "T":
                    case "U":
                        return invalidValue(id, pr, "interval", pr.getInterval(), "species", Bio.getSpeciesNameInCurrentLocale(pr));
                }
            }
        }
        return ok(id, pr);
    }

    /**
     * Method W-SPECIES
     * Taxon and/or morphological object name
     *
     * @param pr prey to be tested
     */
    public TestResult testSpecies(String id, IPreyBO pr) {
        // A prey without a species is valid only as an empty entry. Any digestion, positive count,
        // weight resolution, interval, devstage, length measurement, prey length or copepod stage
        // makes it invalid.
        if (pr.getSpecies() == null) {
            if (!Ref.isNULL(pr.getDigestion()) || 
                    (pr.getTotalCount() != null && pr.getTotalCount() > 0.0)||
                    !Ref.isNULL(pr.getWeightResolution()) ||
                    !Ref.isNULL(pr.getWeightResolution()) ||
                    !Ref.isNULL(pr.getInterval()) || !Ref.isNULL(pr.getDevstage())||
                    !Ref.isNULL(pr.getLengthmeasurement())||
                    !pr.getPreyLengths().isEmpty() || !pr.getPreyCopepodeDevStages().isEmpty()) {
                return invalidValue(id, pr, "species", null);
            } else if (pr.getIndividual() != null) {
                List<IPreyBO> p = pr.getIndividual().getPreys();
                if (p.size() > 1) {
                    return failed(id, pr, NbBundle.getMessage(WTests.class, "STOMACH_WITHOUT_SPECIES")).addDependency(pr.getIndividual());
                }
            }
        }
        return ok(id, pr);
    }

    /**
     * Method W-WEIGHT
     * Total weight shall be at least 0.0005 * max condition * sum of cubed lengths,
     * and at most 3.5 kg.
     *
     * @param pr prey to be tested
     */
    public TestResult testWeight(String id, IPreyBO pr) {
        ICatchSampleBO cs = pr.getCatchSample();

        
        // The presence rules are skipped when the stomach code is 1. Any other or missing code
        // requires a positive weight when a species is given, and no positive weight when it is
        // not.
        Integer code = Ref.getCodeAsInt(cs.getStomach());
        if (code == null || code != 1) {
            if ((pr.getTotalWeight() == null || pr.getTotalWeight() == 0.0) && pr.getSpecies() != null) {
                return invalidValueLegalValues(id, pr, "totalweight", pr.getTotalWeight("kg"), 
                        "species", Bio.getSpeciesNameInCurrentLocale(pr), ">0");
            } else if (pr.getSpecies() == null && pr.getTotalWeight() != null && pr.getTotalWeight() > 0.0) {
                return invalidValueLegalValues(id, pr, "totalweight", pr.getTotalWeight("kg"), 
                        "species", Bio.getSpeciesNameInCurrentLocale(pr), "0");
            }
        }

        ISpeciesBO preySpecies = pr.getSpecies();
        // The lower bound needs the species' max condition and a cube sum, so it is skipped when
        // the interval code has no width and getSumOfLCube returns null. It is compared in grams:
        // for example, max condition 2.0 and a cube sum of 45.5625 give a minimum of 0.0455625 g.
        if (preySpecies != null && preySpecies.getMaxCond() != null) {
            Double sumLCube = TestUtil.getSumOfLCube(pr);

            if (pr.getTotalWeight() != null && sumLCube != null) {
                Double expectedMinWeight = 0.0005 * preySpecies.getMaxCond() * sumLCube;
                if (pr.getTotalWeight("g") != null) {
                    if (pr.getTotalWeight("g") < 0.0005 * preySpecies.getMaxCond() * sumLCube) {
                        return invalidValueLegalValuesBundle(id, pr,
                                pr.getLevel().getFieldDescr("totalweight"), pr.getTotalWeight("g"),
                                NbBundle.getMessage(WTests.class, "MINIMUM_EXPECTED_WEIGHT_PREY"),
                                Calc.roundTo(expectedMinWeight, 4), ">=" + Calc.roundTo(expectedMinWeight, 4)
                        );
                    }
                }
            }
        }

        // The 3.5 kg upper bound applies whatever the stomach code or species. It is checked after
        // the lower bound, so a prey failing both reports the lower one.
        if (pr.getTotalWeight("kg") != null && pr.getTotalWeight("kg") > 3.5) {
            return invalidValueLegalValues(id, pr, "totalweight", pr.getTotalWeight("kg"), null, null, "<3.5kg");
        }
        return ok(id, pr);
    }

    /**
     * Method W-MEANWEIGHT
     * Max Weight for prey species
     *
     * @param pr prey to be tested
     */
    public TestResult testMeanWeight(String id, IPreyBO pr) {
        // Runs only with a species, a total weight and a non-zero total count; otherwise the
        // result is notPerformed rather than ok.
        if (pr.getSpecies() != null && pr.getTotalWeight() != null
                && pr.getTotalCount() != null && pr.getTotalCount() != 0) {
            // Mean weight per prey in kg; for example, 0.6 kg over a count of 4 gives 0.15, which
            // fails when the species max weight is below that. A species without a max weight
            // passes.
            Double weight = pr.getTotalWeight("kg") / pr.getTotalCount();
            Double maxW = pr.getSpecies().getMaxWeight();
            if (maxW != null) {
                if (weight > maxW) {
                    
                    pr.getLevel().getFieldDescr("totalweight");
                    return failed(id, pr, NbBundle.getMessage(WTests.class,
                            "MEAN_WEIGHT_SPECIES_MAX_WEIGHT",
                            Calc.roundTo(weight, 4), Calc.roundTo(maxW, 4)
                    ));

                }
            }
            return ok(id, pr);
        }
        return notPerformed(id, pr);
    }

    /**
     * Method W-MINLENGTH
     * Minimum length in prey should be less then length of individual.
     *
     * @param pr prey to be tested
     */
    public TestResult testMinLength(String id, IPreyBO pr) {
        // minLen stays null until a prey length with a value is seen, then starts at
        // Double.MAX_VALUE so that the first value replaces it. Lengths are compared in cm.
        Double minLen = null;
        for (IPreyLengthBO pl : pr.getPreyLengths()) {
            if (pl.getLength() == null) {
                continue;
            }
            if (minLen == null) {
                minLen = Double.MAX_VALUE;
            }
            if (minLen > pl.getLength("cm")) {
                minLen = pl.getLength("cm");
            }
        }
        // The result is notPerformed when no prey length has a value or when the individual or its
        // length is missing. The test fails when even the shortest prey is longer than the
        // predator, and the individual is added as a dependency.
        if (minLen != null && pr.getIndividual() != null && pr.getIndividual().getLength() != null) {
            if (minLen > pr.getIndividual().getLength("cm")) {
                return invalidValueLegalValuesBundle(id, pr,
                        NbBundle.getMessage(WTests.class, "MIN_PREY_LENGTH"),
                        minLen,
                        pr.getIndividual().getLevel().getFieldDescr("length"),
                        pr.getIndividual().getLength("cm"),
                        "<" + pr.getIndividual().getLength("cm") + "cm").addDependency(pr.getIndividual());
            }
            return ok(id, pr);
        }
        return notPerformed(id, pr);
    }

    /**
     * Method W-MAXLENGTH
     * Max length in prey should not exceed the species max length or 0.6 times the length of
     * the individual.
     *
     * @param pr prey to be tested
     */
    public TestResult testMaxLength(String id, IPreyBO pr) {
        // Same scan as testMinLength but with 0.0 as the starting maximum, so the result is the
        // largest prey length in cm, or null.
        Double maxLenFrq = null;
        for (IPreyLengthBO pl : pr.getPreyLengths()) {
            if (pl.getLength() == null) {
                continue;
            }
            if (maxLenFrq == null) {
                maxLenFrq = 0.0;
            }
            if (maxLenFrq < pl.getLength("cm")) {
                maxLenFrq = pl.getLength("cm");
            }
        }
        // Both limits need a species and a measured individual, and the species max length is
        // checked first.
        if (maxLenFrq != null && pr.getSpecies() != null && pr.getIndividual() != null && pr.getIndividual().getLength() != null) {
            Double maxLenSpec = pr.getSpecies().getMaxLen();
            if (maxLenSpec != null && maxLenFrq > maxLenSpec) {
                return failed(id, pr, NbBundle.getMessage(WTests.class, "MAX_LENGTH_AND_SPECIES",
                        Calc.roundTo(maxLenFrq, 4), Calc.roundTo(maxLenSpec, 4)));

            }

            // Example: a 50 cm individual gives a 30 cm limit, so a 32 cm prey fails even when it
            // is within the species max length.
            Double limit = 0.6 * pr.getIndividual().getLength("cm");
            if (maxLenFrq > limit) {
                
                return failed(id, pr, NbBundle.getMessage(WTests.class, "MAX_LENGTH_AND_INDIVIDUAL",
                        Calc.roundTo(maxLenFrq, 4),
                        Calc.roundTo(limit, 4)
                )).addDependency(pr.getIndividual());
            }
            return ok(id, pr);
        }
        return notPerformed(id, pr);
    }

    /**
     * Returns null when no prey length has a count, which testTotalCount and the
     * length-measurement report keep apart from a real sum of 0.
     */
    Integer getPreyLengthSum(IPreyBO pr) {
        Integer c = null;
        for (IPreyLengthBO pl : pr.getPreyLengths()) {
            if (pl.getCount() == null) {
                continue;
            }
            if (c == null) {
                c = 0;
            }
            c += pl.getCount();
        }
        return c;
    }

    /**
     * Method W-TOTALCOUNT
     * Total count shall equal the sum of the prey length counts and be below 28200.
     *
     * @param pr prey to be tested
     */
    public TestResult testTotalCount(String id, IPreyBO pr) {
        Integer c = getPreyLengthSum(pr);
        // The count check runs when some length has a count, but a sum of 0 with no total count is
        // let through. Otherwise the total count must equal the sum; a missing total count is a
        // mismatch, and the prey lengths are added as dependencies.
        if (c != null && (c != 0 || pr.getTotalCount() != null)) {
            if (!c.equals(pr.getTotalCount())) {
                return invalidValueLegalValuesBundle(id, pr,
                        pr.getLevel().getFieldDescr("totalcount"),
                        pr.getTotalCount(),
                        NbBundle.getMessage(WTests.class, "SUM_LENGTH_INTERVALS" ),
                        c, c
                ).addDependencies((List) pr.getPreyLengths());
            }
        }
        // The upper bound is checked even when the sum matched, and also when no length has a
        // count.
        if (pr.getTotalCount() != null && pr.getTotalCount() > 28200) {
            return invalidValueLegalValues(id, pr, pr.getLevel().getFieldDescr("totalcount"), pr.getTotalCount(), null, null, "<28200");
        }
        return ok(id, pr);
    }


    /**
     * Test condition (mass/L3)
     *
     */
    public TestResult testCondition(String id, IPreyBO pr) {

        // Needs a total weight, a species and both condition limits; otherwise the result is
        // notPerformed.
        if (pr.getTotalWeight() != null && pr.getSpecies() != null && pr.getSpecies().getMinCond() != null
                && pr.getSpecies().getMaxCond() != null) {
            Double l3 = TestUtil.getSumOfLCube(pr);
            Double weight = pr.getTotalWeight("g");
            if (weight == null) {
                return notPerformed(id, pr);
            }
            // For stomach code 3 the weight is scaled up before the condition is computed: by
            // 5.833 when the length measurement code is "I", and by 5.0 otherwise. Other or
            // missing codes leave the weight unchanged.
            Integer stomach = Ref.getCodeAsInt(pr.getCatchSample().getStomach());
            String lmeas = Ref.getCode(pr.getLengthmeasurement());
            if (stomach != null) {
                switch (stomach) {
                    case 3: {
                        final Double fac = lmeas.equals("I") ? 5.833 : 5.0;
                        weight *= fac;
                    }   break;
                    default:
                        break;


                }
            }

            Double minCond = pr.getSpecies().getMinCond();
            if (minCond == null) {
                switch (lmeas) {
                    case "E":
                        minCond = 0.16;
                        break;
                    case "C":
                        minCond = 0.28;
                        break;
                }

            }
            Double maxCond = pr.getSpecies().getMaxCond();

            // The condition is the weight in grams over the cube sum, times 100; for example, 0.8
            // g over 1000 gives 0.08. A null or zero cube sum, such as when the interval code is
            // unknown or no prey length is usable, gives null, and the test is notPerformed.
            Double cond = TestUtil.getCond(weight, l3);

            if (cond == null) {
                return notPerformed(id, pr);
            }

            // Allowed relative deviation outside the species condition range
            Double delta = 0.15;
            // Failing means cond is below minCond / 1.15 or above maxCond / 0.85. Example: with
            // minCond 0.5, a condition of 0.43 fails (0.43 * 1.15 = 0.4945) while 0.44 passes
            // (0.506). The prey lengths are attached as dependencies.
            if ((minCond != null && cond * (1.0 + delta) < minCond) || (maxCond != null && cond * (1.0 - delta) > maxCond)) {
                return failed(id, pr,
                        NbBundle.getMessage(WTests.class, "CONDITION_FACTOR",
                        Calc.roundTo(cond, 4), Calc.roundTo(minCond, 4), Calc.roundTo(maxCond, 4)
                )).addDependencies((List) pr.getPreyLengths());

            }
            return ok(id, pr);
        }
        return notPerformed(id, pr);
    }

}
