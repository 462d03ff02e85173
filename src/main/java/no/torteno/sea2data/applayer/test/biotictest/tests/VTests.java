/*
 * Validation rules for individual-level biotic records: each test method takes a test id and one
 * individual, reads the individual together with its catch sample, species, fish station and
 * mission, and returns a single TestResult. addTestMethods binds every method to a V-* id and, for
 * most of them, the name of the field it checks. Each method returns at its first finding, through
 * ok, notPerformed, failed, invalidValue or invalidValueLegalValues, and often attaches the catch
 * sample or station as a dependency. Species-specific rules switch on the Norwegian name from
 * Bio.getNoName, and no state is kept between calls.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.ArrayUtil;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

import org.openide.util.NbBundle;

/**
 * Test collection for one level; the ILevel goes to the base class, and tests later use
 * ii.getLevel() to get field descriptions for their messages.
 */
public class VTests extends TestClass {

    /**
     * Test identifiers. Each one is paired with one test method in addTestMethods and is passed to
     * that method as its id argument.
     */
    public static final String V_SPECIMENNO = "V-SPECIMENNO";
    public static final String V_CF = "V-CF";
    public static final String V_SEX = "V-SEX";
    public static final String V_FAT = "V-FAT";
    public static final String V_PRODUCTTYPE = "V-PRODUCTTYPE";
    public static final String V_WEIGHT = "V-WEIGHT";
    public static final String V_LENGTHUNIT = "V-LENGTHUNIT";
    public static final String V_LENGTH = "V-LENGTH";
    public static final String V_STAGE = "V-STAGE";
    public static final String V_SPECIALSTAGE = "V-SPECIALSTAGE";
    public static final String V_DIGESTION = "V-DIGESTION";
    public static final String V_LIVERWEIGHT = "V-LIVERWEIGHT";
    public static final String V_LIVERPARASITE = "V-LIVERPARASITE";
    public static final String V_SWOLLENGILLS = "V-SWOLLENGILLS";
    public static final String V_GILLWORMS = "V-GILLWORMS";
    public static final String V_FUNGUSHEART = "V-FUNGUSHEART";
    public static final String V_FUNGUSSPORES = "V-FUNGUSSPORES";
    public static final String V_FUNGUSOUTER = "V-FUNGUSOUTER";
    public static final String V_BLACKSPOT = "V-BLACKSPOT";
    public static final String V_VERTEBRAE = "V-VERTEBRAE";
    public static final String V_AGE = "V-AGE";
    public static final String V_SPAWNINGAGE = "V-SPAWNINGAGE";
    public static final String V_READABILITY = "V-READABILITY";
    public static final String V_OTOLITHEDGE = "V-OTOLITHEDGE";
    public static final String V_OTOLITHCENTRE = "V-OTOLITHCENTRE";
    public static final String V_CALIBRATION = "V-CALIBRATION";
    public static final String V_GROWTHZONE = "V-GROWTHZONE";
    public static final String V_TAGNO = "V-TAGNO";
    public static final String V_GONADWEIGHT = "V-GONADWEIGHT";
    public static final String V_STOMACHWEIGHT = "V-STOMACHWEIGHT";
    public static final String V_SUMPREYWEIGHT = "V-SUMPREYWEIGHT";
    public static final String V_CARAPACEWIDTH = "V-CARAPACEWIDTH";
    public static final String V_RIGHTCLAWWIDTH = "V-RIGHTCLAWWIDTH";
    public static final String V_RIGHTCLAWLENGTH = "V-RIGHTCLAWLENGTH";
    public static final String V_ABDOMENWIDTH = "V-ABDOMENWIDTH";
    public static final String V_EGGSTAGE = "V-EGGSTAGE";
    public static final String V_MOULTINGSTAGE = "V-MOULTINGSTAGE";
    public static final String V_CARAPACELENGTH = "V-CARAPACELENGTH";

    @Override
    protected void addTestMethods() {

        addMethod(this::testSpecimenNo, V_SPECIMENNO, "specimenno");
        addMethod(this::testProductType, V_PRODUCTTYPE, "producttype");
        addMethod(this::testWeight, V_WEIGHT, "weight");
        addMethod(this::testLengthUnit, V_LENGTHUNIT, "lengthunit");
        addMethod(this::testLength, V_LENGTH, "length");
        addMethod(this::testFat, V_FAT, "fat");
        addMethod(this::testSex, V_SEX, "sex");
        addMethod(this::testStage, V_STAGE, "stage");
        addMethod(this::testSpecialStage, V_SPECIALSTAGE, "specialstage");
        addMethod(this::testDigestion, V_DIGESTION, "digestion");
        addMethod(this::testLiverParasite, V_LIVERPARASITE, "liverparasite");
        addMethod(this::testGillWorms, V_GILLWORMS, "gillworms");
        addMethod(this::testSwollenGills, V_SWOLLENGILLS, "swollengills");
        addMethod(this::testFungusHeart, V_FUNGUSHEART, "fungusheart");
        addMethod(this::testFungusSpores, V_FUNGUSSPORES, "fungusspores");
        addMethod(this::testFungusOuter, V_FUNGUSOUTER, "fungusouter");
        addMethod(this::testBlackSpot, V_BLACKSPOT, "blackspot");
        addMethod(this::testVertebrae, V_VERTEBRAE, "vertebrae");
        addMethod(this::testAge, V_AGE, "age");
        addMethod(this::testSpawningAge, V_SPAWNINGAGE, "spawningage");
        addMethod(this::testReadability, V_READABILITY, "readability");
        addMethod(this::testOtolithEdge, V_OTOLITHEDGE, "otolithedge");
        addMethod(this::testOtolithCentre, V_OTOLITHCENTRE, "otolithcentre");
        addMethod(this::testCalibration, V_CALIBRATION, "calibration");
        addMethod(this::testTagNo, V_TAGNO, "tagno");
        addMethod(this::testGonadWeight, V_GONADWEIGHT, "gonadweight");
        addMethod(this::testLiverWeight, V_LIVERWEIGHT, "liverweight");
        addMethod(this::testStomachWeight, V_STOMACHWEIGHT, "stomachweight");
        addMethod(this::testCarapaceWidth, V_CARAPACEWIDTH, "carapacewidth");
        addMethod(this::testRightClawWidth, V_RIGHTCLAWWIDTH, "rightclawwidth");
        addMethod(this::testRightClawLength, V_RIGHTCLAWLENGTH, "rightclawlength");
        addMethod(this::testAbdomenWidth, V_ABDOMENWIDTH, "abdomenwidth");
        addMethod(this::testEggStage, V_EGGSTAGE, "eggstage");
        addMethod(this::testMoultingStage, V_MOULTINGSTAGE, "moultingstage");
        addMethod(this::testCarapaceLength, V_CARAPACELENGTH, "carapacelength");

        // The condition factor reads weight and length, the growth zone test reads readability,
        // and the prey sum reads weight, as listed in each set.
        addMethod(this::testCondition, V_CF, null, ArrayUtil.cSet("weight", "length"));
        addMethod(this::testGrowthzone, V_GROWTHZONE, null, ArrayUtil.cSet("readability"));
        addMethod(this::testSumPreyWeight, V_SUMPREYWEIGHT, null, ArrayUtil.cSet("weight"));

    }

    /**
     * The level handed to the base class is the one whose getFieldDescr supplies the field labels
     * used in failure messages.
     */
    public VTests(ILevel level) {
        super(level);

    }

    /**
     * A blank specimen number passes. Only a recorded value below 1, such as 0 or a negative
     * number, is reported as invalid.
     */
    public TestResult testSpecimenNo(String id, IIndividualBO ii) {
        if (ii.getSpecimenNo() != null && (ii.getSpecimenNo() < 1)) {
            return invalidValue(id, ii, "specimenno", ii.getSpecimenNo());
        }
        return ok(id, ii);
    }

    /**
     * Runs only when length, weight, catch sample, species and both species condition bounds are
     * present; any gap ends in notPerformed. The factor comes from TestUtil.getCond using whole
     * weight in grams and the cube of length from TestUtil.getLCube.
     */
    public TestResult testCondition(String id, IIndividualBO ii) {
        if (ii.getLength() != null && ii.getWeight() != null && ii.getCatchSample() != null
                && ii.getCatchSample().getSpecies() != null && ii.getCatchSample().getSpecies().getMinCond() != null && ii.getCatchSample().getSpecies().getMaxCond() != null) {

            ICatchSampleBO cs = ii.getCatchSample();
            Double l3 = TestUtil.getLCube(ii);
            Double weight = TestUtil.getWholeWeight(ii, "g");
            Double minCond = cs.getSpecies().getMinCond();
            Double maxCond = cs.getSpecies().getMaxCond();
            // The group code is read here because group 10 changes the lower bound just below.
            Integer group = Ref.getCodeAsInt(cs.getGroup());

            // zero group and very short individuals get a lower minimum condition factor
            if ((group != null && group == 10)
                    || ii.getLength() < 5.0){
                // The check uses the raw getLength() value, not a unit-converted length, so the
                // 5.0 limit applies in whatever unit the length is stored.
                minCond = 0.13;
            }

            // If getCond returns null, no factor could be formed and the test is reported as not
            // performed rather than failed.
            Double cond = TestUtil.getCond(weight, l3);
            if (cond == null) {
                return notPerformed(id, ii);
            }

            // Both bounds are inclusive. For example, with species bounds 0.6 and 1.4, a factor of
            // 0.5 fails, but for a group 10 individual the minimum drops to 0.13 and 0.5 passes.
            // Rounding to 4 decimals affects only the message text.
            if ((cond < minCond) || (cond > maxCond)) {
                return failed(id, ii, NbBundle.getMessage(VTests.class, "CONDITION_FACTOR", Calc.roundTo(cond, 4), Calc.roundTo(minCond, 4), Calc.roundTo(maxCond, 4)));
            } else {
                return ok(id, ii);
            }
        }
        return notPerformed(id, ii);
    }

    /**
     * Two independent rules apply. First, a sex recorded on an individual shorter, in cm, than the
     * species minimum length for individual measurement is invalid. Second, king crab and snow
     * crab individuals must have a sex. The length rule runs before the catch sample null check,
     * so it can fire even without a catch sample.
     */
    public TestResult testSex(String id, IIndividualBO ii) {

        String noName = Bio.getNoName(ii);
        Integer sex = Ref.getCodeAsInt(ii.getSex());
        Double len = ii.getLength("cm");

        if (len != null && sex != null) {
            // A null minimum length means the species has no such limit, and the length rule is
            // skipped.
            Double minLen = TestUtil.getMinLengthForIndividualMeasurement(noName);
            if (minLen != null) {
                if (len < minLen) {
                    return invalidValueLegalValues(id, ii, "sex", sex, "length", len, null);
                }
            }
        }
        ICatchSampleBO cs = ii.getCatchSample();

        if (cs == null) {
            return notPerformed(id, ii);
        }
        // For both crab species a blank sex is reported, with the legal value text "<> blank" and
        // the species name as context.
        if (Bio.isKingCrab(cs) && (sex == null)) {
            return invalidValueLegalValues(id, ii, "sex", sex, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " <> blank");
        }
        if (Bio.isSnowCrab(cs) && (sex == null)) {
            return invalidValueLegalValues(id, ii, "sex", sex, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " <> blank");
        }

        return ok(id, ii);
    }

    /**
     * The year is read through catch sample, fish station and mission, so all three must be
     * present. Year is also unboxed in the comparison below, which requires a non-null year
     * whenever a stage is set.
     */
    public TestResult testStage(String id, IIndividualBO ii) {

        Integer stage = Ref.getCodeAsInt(ii.getStage());
        Double len = ii.getLength("cm");
        String noName = Bio.getNoName(ii);
        Integer year = ii.getCatchSample().getFishStation().getMission().getYear();

        // For "LODDE", any stage from 1976 onward is invalid. Both the catch sample and the
        // mission are added as dependencies, because species and year together decide the result.
        if (stage != null && year >= 1976 && "LODDE".equals(noName)) {
            List<Object> depenedencies = new ArrayList<>();
            depenedencies.add(ii.getCatchSample());
            depenedencies.add(ii.getCatchSample().getFishStation().getMission());
            return invalidValueLegalValues(id, ii, "stage", stage, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()),
                    ii.getCatchSample().getFishStation().getMission(), "year", year, NbBundle.getMessage(VTests.class, "STAGE_1976")).addDependencies(depenedencies);
        }
        if (stage != null) {
            // Pelagic species other than "POLARTORSK" and "LODDE" may not carry a stage at all.
            // "LODDE" before 1976 is excluded here, so it falls on to the length rule.
            if (TestUtil.isPelagic(noName) && !noName.equals("POLARTORSK") && !"LODDE".equals(noName)) {
                return invalidValueLegalValues(id, ii, "stage", stage, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), null);
            }
            // As in testSex, a stage recorded on an individual shorter than the species minimum
            // length for individual measurement is invalid. A null minimum skips this rule.
            if (len != null) {
                Double minLen = TestUtil.getMinLengthForIndividualMeasurement(noName);
                if (minLen != null) {
                    if (len < minLen) {
                        return invalidValueLegalValues(id, ii, "stage", stage, "length", len, null);
                    }
                }
            }
        }
        // King crab stage 5 is rejected. The toString comparison matches the integer code 5
        // exactly.
        if (noName != null && stage != null && noName.equals("KONGEKRABBE") && stage.toString().equals("5")) {
            return invalidValue(id, ii, "stage", stage, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Has three branches. In the first, a special stage whose description equals the fixed
     * Norwegian text (case ignored) is invalid when sex is blank. In the second, with stage,
     * special stage and sex all set, the stage must match the one implied by the special stage,
     * and snow crab males may not have a special stage. Any other combination is not performed. A
     * set special stage is assumed to have a non-null description.
     */
    public TestResult testSpecialStage(String id, IIndividualBO ii) {
        if (ii.getSpecialStage() != null && ii.getSpecialStage().getDescription().equalsIgnoreCase("Spesialstadium uten kjønn ikke gyldig")
                && Ref.isNULL(ii.getSex())) {
            return invalidValueLegalValues(id, ii, "specialstage", ii.getSpecialStage().getCode(), ii, "sex", Ref.getCodeAsInt(ii.getSex()),
                    ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), null);

        } else if (!Ref.isNULL(ii.getStage()) && !Ref.isNULL(ii.getSpecialStage()) && !Ref.isNULL(ii.getSex())) {

            Integer stage = Ref.getCodeAsInt(ii.getStage());
            Integer sex = Ref.getCodeAsInt(ii.getSex());
            Integer specStage = Ref.getCodeAsInt(ii.getSpecialStage());
            String noName = Bio.getNoName(ii);
            // getStageFromSpecStage maps species, sex and special stage to an expected stage. A
            // null result means there is no mapping, so only the snow crab rule can still fire.
            Integer expStage = TestUtil.getStageFromSpecStage(noName, sex, specStage);
            if (expStage != null && !expStage.equals(stage)) {
                return invalidValue(id, ii, "specialstage", specStage, "stage", stage);
            }
            if (Bio.isSnowCrab(ii.getCatchSample())) {
                // Legal value for a male snow crab is a blank special stage; sex and species are
                // both listed as context.
                if (specStage != null && Bio.isMale(ii)) {
                    return invalidValueLegalValues(id, ii, "specialstage", specStage, ii, "sex", sex,
                            ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), "blank");
                }
            }
            return ok(id, ii);

        } else {
            return notPerformed(id, ii);
        }
    }

    /**
     * Fat may be recorded only for "SILD" and "KANINSILD". A blank fat passes for every species,
     * and the code string is used only in the message.
     */
    public TestResult testFat(String id, IIndividualBO ii) {
        String fat = Ref.getCode(ii.getFat());
        String noName = Bio.getNoName(ii);
        if (!noName.equals("SILD") && !noName.equals("KANINSILD") && !Ref.isNULL(ii.getFat())) {
            return invalidValue(id, ii, "fat", fat, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * A blank product type means nothing to check. Otherwise two rules apply in order: a match
     * with the sample's product type, then a species restriction.
     */
    public TestResult testProductType(String id, IIndividualBO ii) {

        if (Ref.isNULL(ii.getProductType())) {
            return notPerformed(id, ii);
        }

        Integer pt = Ref.getCodeAsInt(ii.getProductType());

        // For product types 1, 3 and 4, the individual must repeat the catch sample's sample
        // product type. A blank sample product type counts as a mismatch, because pt.equals(null)
        // is false.
        if (pt == 1 || pt == 3 || pt == 4) {
            Integer spt = Ref.getCodeAsInt(ii.getCatchSample().getSampleProductType());
            if (!pt.equals(spt)) {
                return invalidValue(id, ii, "producttype", pt, ii.getCatchSample(), "sampleproducttype", spt).addDependency(ii.getCatchSample());
            }
        }
        String noName = Bio.getNoName(ii);
        // Types 3 to 5 require a fish species, and type 5 is also limited to "BLÅKVEITE", "VANLIG
        // UER" and "SNABELUER". For example, type 4 on a non-fish is invalid, and type 5 on
        // "TORSK" is invalid by the second clause even though it is a fish.
        if ((pt >= 3 && pt <= 5 && !Bio.isFish(ii.getCatchSample().getSpecies())) || (pt == 5 && (!noName.equals("BLÅKVEITE")) && (!noName.equals("VANLIG UER")) && (!noName.equals("SNABELUER"))) ) {
            return invalidValue(id, ii, "producttype", pt, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        } else {
            return ok(id, ii);
        }
    }

    public TestResult testWeight(String id, IIndividualBO ii) {

        // A weight without a product type is invalid. This is checked before anything else, since
        // the whole-weight conversion below relies on the product type.
        if (ii.getWeight() != null && Ref.isNULL(ii.getProductType())) {
            return invalidValue(id, ii, "weight", ii.getWeight(), "producttype", ii.getProductType());
        }

        ICatchSampleBO cs = ii.getCatchSample();
        // Whole weight in kg from TestUtil. It is compared against the species maximum weight, and
        // its null value drives the crab rule.
        Double weight = TestUtil.getWholeWeight(ii, "kg");
        if (cs.getSpecies() == null) {
            return notPerformed(id, ii);
        }

        // King crab and snow crab individuals must have a whole weight. The legal value shown is
        // "<> blank".
        if (Bio.isKingCrab(cs) || Bio.isSnowCrab(cs)){
            if(weight == null){
                return invalidValueLegalValues(id, ii, "weight", weight, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " <> blank");
            }
        }

        Double maxW = cs.getSpecies().getMaxWeight();
        if (weight != null && maxW != null) {
            // Exceeding the species maximum fails immediately. The length-weight check below then
            // never runs, and the catch sample is the dependency.
            if (weight > maxW) {
                String s = ii.getLevel().getFieldDescr("weight");
                return failed(id, ii, NbBundle.getMessage(VTests.class, "WEIGHT_EXCEEDS_MAXWEIGHT_SPECIES",
                        s, Calc.roundTo(weight, 4), Calc.roundTo(maxW, 4))).addDependency(cs);
            }
        }

        // The length-weight relation needs all three species parameters. If any is missing this
        // step is skipped and the test passes.
        Double amin = cs.getSpecies().getLWAMin();
        Double amax = cs.getSpecies().getLWAMax();
        Double b = cs.getSpecies().getLWB();
        if (amin != null && amax != null && b != null) {
            // Derives the a constant implied by this individual's whole length, whole weight in
            // grams and the species b. A null result means a could not be formed, so the test is
            // not performed.
            Double ares = TestUtil.getAFromLengthWeightAndB(TestUtil.getWholeLength(ii), TestUtil.getWholeWeight(ii, "g"), b);
            if (ares == null) {
                return notPerformed(id, ii);
            } else {
                // Bounds are inclusive. The message shows b, the derived a rounded to 5 decimals,
                // and the allowed range.
                if (ares < amin || ares > amax) {
                    String s = NbBundle.getMessage(VTests.class, "LENGTH_WEIGHT_CONSTANT", Conversion.safeDoubletoString(b), Conversion.safeDoubletoString(Calc.roundTo(ares, 5)), Conversion.safeDoubletoString(amin), Conversion.safeDoubletoString(amax));
                    return failed(id, ii, s);
                }
            }

        }
        return ok(id, ii);
    }

    /**
     * Sums, in kg, the total weights of the catch sample's preys that belong to this individual
     * and have a total weight. The sum stays null when no prey qualifies, which leads to
     * notPerformed, so an individual without weighed prey is never failed.
     */
    public TestResult testSumPreyWeight(String id, IIndividualBO ii) {
        Double weight = TestUtil.getWholeWeight(ii, "kg");
        Double sumPreyWeight = null;
        for (IPreyBO p : ii.getCatchSample().getPreys()) {
            if (p.getTotalWeight() != null && ii.equals(p.getIndividual())) {
                if (sumPreyWeight == null) {
                    sumPreyWeight = 0.0;
                }
                sumPreyWeight += p.getTotalWeight("kg");
            }
        }
        if (weight != null && sumPreyWeight != null) {
            // Fails when prey weight exceeds 35% of whole weight. For example, a 2.0 kg fish with
            // 0.8 kg of prey fails (limit 0.7 kg). Every prey of the catch sample is attached as a
            // dependency, not only the matching ones.
            if (sumPreyWeight > 0.35 * weight) {
                String s = NbBundle.getMessage(VTests.class, "SUM_PREY_WEIGHT", sumPreyWeight);
                return failed(id, ii, s).addDependencies((List) ii.getCatchSample().getPreys());
            } else {
                return ok(id, ii);
            }
        } else {
            return notPerformed(id, ii);
        }
    }

    public TestResult testLength(String id, IIndividualBO ii) {

        ICatchSampleBO cs = ii.getCatchSample();
        Double l = ii.getLength();

        // A null or zero length is invalid outright. Every later rule therefore sees a positive or
        // negative non-zero length.
        if (l == null || l == 0.0) {
            return invalidValue(id, ii, "length", l);
        }

        // Whole length from TestUtil is used for the species maximum and the age outlier check.
        // The raw length l is used for the zero-group limit and the unit grid.
        Double len = TestUtil.getWholeLength(ii);

        if (cs.getSpecies() == null) {
            return notPerformed(id, ii);
        }

        Double maxL = cs.getSpecies().getMaxLen();

        if (maxL != null && len != null) {
            if (len > maxL) {
                String s = ii.getLevel().getFieldDescr("length");
                return failed(id, ii, NbBundle.getMessage(VTests.class, "LENGTH_EXCEEDS_MAXLENGTH_SPECIES",
                        s, Calc.roundTo(len, 4), Calc.roundTo(maxL, 4)));
            }
        }

        // Group code "10" caps the raw length at 11.5 for pelagic species and 16.6 for others. For
        // example, a pelagic group 10 individual of 12.0 is invalid, with the legal text "< 11.5".
        Double maxLForZeroGroup = TestUtil.isPelagic(Bio.getNoName(cs))?11.5:16.6;
        if (l > maxLForZeroGroup && "10".equals(Ref.getCode(cs.getGroup())) ) {
            return invalidValueLegalValues(id, ii, "length", l, cs, "group", cs.getGroup(),
                "< " + maxLForZeroGroup).addDependency(cs);
        }

        Integer age = ii.getAge();

        // With an age present, AgeLengthInfo judges whether the whole length is an outlier for
        // that age and the species name with stock.
        if (age != null) {
            String speciesAndStock = ii.getCatchSample().getSpecies().getNorwegianNameWithStock();
            if (AgeLengthInfo.isLengthByAgeOutlier(age, len, speciesAndStock)) {
                return invalidValue(id, ii, "length", l, "age", age).addDependency(ii.getCatchSample());
            }
        }
        // The length must sit on the grid set by the length unit's interval. With interval 0.5 and
        // length 23.7, 23.7/0.5 = 47.4 truncates to 47, giving a snap-down of 23.5 and a delta of
        // 0.2, so 23.5 is offered. The 1e-8 nudge keeps a quotient such as 46.9999999 from
        // truncating to 46 on an exact multiple.
        Double intv = TestUtil.getLengthIntervalFromLengthUnit(ii.getLengthUnit());
        if (intv != null) {
            if (ii.getLength() != null) {
                Double snapDown = (int) (ii.getLength() / intv + 1e-8) * intv;
                Double delta = Math.abs(ii.getLength() - snapDown);
                if (delta > 1e-7) {
                    return invalidValueLegalValues(id, ii, "length", ii.getLength(), 
                            "lengthunit", ii.getLengthUnit(), Calc.roundTo(snapDown, 4));
                }
            }
        }
        return ok(id, ii);
    }

    /**
     * Applies only to snow crab and king crab. For both, any recorded carapace length in cm is
     * invalid, with legal value blank; a blank value passes.
     */
    public TestResult testCarapaceLength(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isSnowCrab(cs) && !Bio.isKingCrab(cs)) {
            return notPerformed(id, ii);
        }
        Double carapaceLength = ii.getCarapaceLength("cm");
        if ((Bio.isSnowCrab(cs) || Bio.isKingCrab(cs)) && carapaceLength != null) {
            return invalidValueLegalValues(id, ii, "carapacelength", carapaceLength, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " blank");
        }
        return ok(id, ii);
    }

    /**
     * Same rule as carapace length: limited to the two crab species, and any recorded width is
     * reported with legal value blank.
     */
    public TestResult testCarapaceWidth(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isSnowCrab(cs) && !Bio.isKingCrab(cs)) {
            return notPerformed(id, ii);
        }
        Double carapaceWidth = ii.getCarapaceWidth("cm");
        if ((Bio.isSnowCrab(cs) || Bio.isKingCrab(cs)) && carapaceWidth != null) {
            return invalidValueLegalValues(id, ii, "carapacewidth", carapaceWidth, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " blank");
        }
        return ok(id, ii);
    }

    /**
     * Snow crab only. A right claw width is invalid on a female; males and individuals without a
     * sex pass.
     */
    public TestResult testRightClawWidth(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isSnowCrab(cs)) {
            return notPerformed(id, ii);
        }
        Integer sex = Ref.getCodeAsInt(ii.getSex());

        Double rightClawWidth = ii.getRightClawWidth("cm");
        if (rightClawWidth != null && Bio.isFemale(ii)) {
            return invalidValueLegalValues(id, ii, "rightclawwidth", rightClawWidth, ii, "sex", sex, cs, "species",
                    Bio.getSpeciesNameInCurrentLocale(cs), "blank");
        }
        return ok(id, ii);
    }

    /**
     * Snow crab only, mirroring the claw width rule: a right claw length on a female is invalid.
     */
    public TestResult testRightClawLength(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isSnowCrab(cs)) {
            return notPerformed(id, ii);
        }
        Integer sex = Ref.getCodeAsInt(ii.getSex());

        Double rightClawLength = ii.getRightClawLength("cm");
        if (rightClawLength != null && Bio.isFemale(ii)) {
            return invalidValueLegalValues(id, ii, "rightclawlength", rightClawLength, ii, "sex", sex, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), "blank");
        }
        return ok(id, ii);
    }

    /**
     * Snow crab only, the opposite sex from the claw rules: an abdomen width on a male is invalid.
     */
    public TestResult testAbdomenWidth(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isSnowCrab(cs)) {
            return notPerformed(id, ii);
        }
        Integer sex = Ref.getCodeAsInt(ii.getSex());

        Double abdomenWidth = ii.getAbdomenWidth("cm");
        if (abdomenWidth != null && Bio.isMale(ii)) {
            return invalidValueLegalValues(id, ii, "abdomenwidth", abdomenWidth, ii, "sex", sex, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), "blank");
        }
        return ok(id, ii);
    }

    /**
     * Either crab species gets past the guard, but only snow crab has a rule: an egg stage on a
     * male is invalid. King crab always passes.
     */
    public TestResult testEggStage(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if ((!Bio.isSnowCrab(cs)) && (!Bio.isKingCrab(cs))) {
            return notPerformed(id, ii);
        }
        Integer sex = Ref.getCodeAsInt(ii.getSex());
        Integer eggStage = Ref.getCodeAsInt(ii.getEggStage());

        if (Bio.isSnowCrab(cs)) {
            if (eggStage != null && Bio.isMale(ii)) {
                return invalidValueLegalValues(id, ii, "eggstage", eggStage, ii, "sex", sex, ii.getCatchSample(), 
                        "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), "blank");
            }
        }

        return ok(id, ii);
    }

    /**
     * Both crab species must have a moulting stage. Any non-null code passes.
     */
    public TestResult testMoultingStage(String id, IIndividualBO ii) {
        ICatchSampleBO cs = ii.getCatchSample();
        if (!Bio.isKingCrab(cs) && !Bio.isSnowCrab(cs)) {
            return notPerformed(id, ii);
        }
        Integer moultingStage = Ref.getCodeAsInt(ii.getMoultingStage());

        if (moultingStage == null) {
            return invalidValueLegalValues(id, ii, "moultingstage", moultingStage, cs, "species", Bio.getSpeciesNameInCurrentLocale(cs), " <> blank");
        } else {
            return ok(id, ii);
        }

    }

    /**
     * First checks that age and the catch sample's aging structure are given together. Then, for a
     * present age, it checks the species maximum age, the spawning sum and the growth zones,
     * returning the first failure.
     */
    public TestResult testAge(String id, IIndividualBO ii) {
        Integer sampleType = Ref.getCodeAsInt(ii.getCatchSample().getSampleType());
        Integer readablility = Ref.getCodeAsInt(ii.getReadability());
        if (ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        // The pairing rule applies only when sample type and readability are both set and are not
        // 23 and 3 respectively. The XOR fires when exactly one of age and aging structure is
        // present. The legal text is the empty marker when age is given, since the structure is
        // missing, and "<> " plus it when age is missing.
        if (sampleType != null && sampleType != 23 && readablility != null && readablility != 3 ) {
            Boolean ageStructureGiven = !Ref.isNULL(ii.getCatchSample().getAgingStructure());
            Boolean ageGiven = ii.getAge() != null;
            if (ageStructureGiven ^ ageGiven) {
                return invalidValueLegalValues(id, ii, "age", ii.getAge(), ii.getCatchSample(), "agingstructure", ii.getCatchSample().getAgingStructure(), ii.getCatchSample(), "sampletype", sampleType, ii, "readability", readablility, (ageGiven ? "" : "<> ") + NbBundle.getMessage(VTests.class, "EMPTY")).addDependency(ii.getCatchSample());
            }
        }
        // Everything after this needs an age, so an individual without age but with a consistent
        // aging structure is not performed.
        if (ii.getAge() == null) {
            return notPerformed(id, ii);
        }
        Integer age = ii.getAge();
        ICatchSampleBO cs = ii.getCatchSample();
        if (ii.getCatchSample().getSpecies() != null && ii.getCatchSample().getSpecies().getMaxAge() != null) {
            Double maxA = cs.getSpecies().getMaxAge();
            if (age > maxA) {
                String s = ii.getLevel().getFieldDescr("age");
                return failed(id, ii, NbBundle.getMessage(VTests.class, "AGE_EXCEEDS_MAXAGE_SPECIES", s, age, maxA));
            }
        }
        // Age must equal spawning age plus spawning zones. For example, spawning age 4 with 3
        // zones expects 7, so a recorded age of 8 fails.
        if (ii.getSpawningAge() != null && ii.getSpawningZones() != null) {

            Integer expAge = ii.getSpawningAge() + ii.getSpawningZones();
            if (!expAge.equals(age)) {
                String s = ii.getLevel().getFieldDescr("age");
                return failed(id, ii, NbBundle.getMessage(VTests.class, "AGE_DIFFER_SUM_SPAWNING", s, age, expAge));
            }
        }

        // With calibration present, every growth zone up to the age must be filled and non-zero,
        // up to 10 zones, where zone 10 is read from the growth zones total. Age 3 checks zones 1
        // to 3; age 12 checks zones 1 to 9 and the total; age 0 checks nothing.
        if (ii.getCalibration() != null) {
            for (int gz = 1; gz <= Math.min(10, ii.getAge()); gz++) {
                Integer val;
                if (gz == 10) {
                    val = ii.getGrowthZonesTotal();
                } else {
                    val = ii.getGrowthZone(gz);
                }
                if (val == null || val == 0) {
                    String s = ii.getLevel().getFieldDescr("age");
                    return failed(id, ii, NbBundle.getMessage(VTests.class, "AGE_GROWTH_ZONE", s, age));
                }
            }
        }
        return ok(id, ii);
    }

    /**
     * A missing length unit is invalid. Otherwise the rules depend on species name, mission type,
     * group, station nation, length and start date, and each returns at its first mismatch.
     */
    public TestResult testLengthUnit(String id, IIndividualBO ii) {

        Integer lu = Ref.getCodeAsInt(ii.getLengthUnit());
        if (lu == null) {
            return invalidValue(id, ii, "lengthunit", lu);
        }

        if (ii.getCatchSample() != null && ii.getCatchSample().getSpecies() != null) {
            ICatchSampleBO cs = ii.getCatchSample();

            String noName = Bio.getNoName(cs);
            String latinName = Bio.getLatinName(cs);
            String englishName = Bio.getEnName(cs);
            Integer expLU = null;
            // Mission type is read through the station's mission, which must therefore be present
            // whenever the species is known.
            Integer mt = Ref.getCodeAsInt(ii.getCatchSample().getFishStation().getMission().getMissionType());

            switch (noName) {
                // "DYPVANNSREKE" allows units 1, 6 and 7. The rule is enforced only when mission
                // type is set and is not 10.
                case "DYPVANNSREKE":
                    if (lu != 1 && lu != 6 && lu != 7 && mt != null && mt != 10) {
                        return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), "1,6,7").addDependency(cs);
                    }
                    break;
                case "SJØKREPS":
                    // "SJØKREPS" allows only unit 1, under the same mission type condition as
                    // above.
                    if (lu != 1 && mt != null && mt != 10) {
                        return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), 1).addDependency(cs);
                    }
                    break;

                case "NORSK STORKRILL":
                    // "NORSK STORKRILL" allows units 1 and 3 regardless of mission type.
                    if (lu != 1 && lu != 3) {
                        return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), "1,3").addDependency(cs);
                    }
                    break;
                default:
                    Integer group = Ref.getCodeAsInt(cs.getGroup());

                    // Group 49 with unit 1 ends the whole test as not performed, skipping the
                    // nation, species and Latin name rules below.
                    if (group != null && group == 49 && lu == 1) {
                        return notPerformed(id, ii);
                    }

                    // A station without a nation is treated as nation code 58 for the switches
                    // below.
                    Integer nation = cs.getFishStation().getNation() != null ? cs.getFishStation().getNation().getNation() : 58; 

                    // Individuals not in group 10, or with no group, are checked by nation and
                    // species, and only when a length is present. Group 10 goes to the
                    // nation-based zero-group unit in the else branch.
                    if (group == null || group != 10) {

                        if (ii.getLength() != null) {
                            switch (nation) {
                                // For nation 140, only five pelagic names are checked. The
                                // expected unit is 1 when Bio.isVIndividual(ii, true, true, false)
                                // holds and 2 otherwise, and other species pass.
                                case 140:
                                    switch (noName) {
                                        case "KOLMULE":
                                        case "ØYEPÅL":
                                        case "SILD":
                                        case "LODDE":
                                        case "POLARTORSK":
                                            Integer expLu = Bio.isVIndividual(ii, true, true, false) ? 1 : 2;
                                            if (!lu.equals(expLu)) {
                                                return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                                        Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), expLu).addDependency(cs.getFishStation()).addDependency(cs);
                                            }
                                            break;
                                    }
                                    break;
                                default:
                                    // For other nations, a length over 50 cm requires unit 3. A
                                    // matching unit 3 breaks out of the nation switch, so the
                                    // species rule below is skipped. For example, "SILD" of 55 cm
                                    // with unit 2 is invalid with legal value 3.
                                    if (ii.getLength("cm") > 50) {
                                        if (!lu.equals(3)) {
                                            return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), "length", ii.getLength("cm"), 3);
                                        } else {
                                            break;
                                        }
                                    }
                                    switch (noName) {
                                        case "KOLMULE":
                                        case "ØYEPÅL":
                                            // stations before 2014 are not checked, later ones fall through to the check below
                                            if (cs.getFishStation().getStartDate() != null && cs.getFishStation().getStartDate().before(IMRdate.encodeDate(2014, 1, 1))) {
                                                break;
                                            }
                                        case "SILD":
                                        case "LODDE":
                                        case "POLARTORSK":
                                        case "BRISLING":
                                        case "HAVSIL":
                                            // Reached by the six listed species, and by "KOLMULE"
                                            // or "ØYEPÅL" from stations starting in or after 2014
                                            // or with no start date. All of them need unit 2, so
                                            // "SILD" of 30 cm with unit 1 is invalid.
                                            if (!lu.equals(2)) {
                                                return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                                        Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), 2).addDependency(cs.getFishStation()).addDependency(cs);
                                            }
                                    }
                            }
                        }
                    } else {
                        // For group 10 the unit must equal the one TestUtil derives from the
                        // nation, whatever the species or length.
                        if (!lu.equals(TestUtil.getZeroGroupLengthUnitFromNation(nation))) {
                            return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), ii.getCatchSample(), "group", group, 1).addDependency(cs);
                        }
                    }

                    break;
            }

            // A species with neither a Norwegian nor an English name, null or blank, falls back to
            // its Latin name. For the five listed taxa, units 1 and 3 are allowed, and the quoted
            // Latin name stands in for the species name in the message.
            if ((noName == null || "".equals(noName.trim())) && (englishName == null || "".equals(englishName.trim()))) {
                switch (latinName) {
                    case "THYSANOESSA LONGICAUDATA":
                    case "THYSANOESSA INERMIS":
                    case "THYSANOESSA RASCHII":
                    case "THEMISTO ABYSSORUM":
                    case "THEMISTO LIBELLULA":
                        if (lu != 1 && lu != 3) {
                            return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                                    "\"" + latinName + "\"", "1,3").addDependency(cs);
                        }
                        break;
                }
            }

            if (expLU != null && !expLU.equals(lu)) {
                return invalidValueLegalValues(id, ii, "lengthunit", ii.getLengthUnit(), cs, "species",
                        Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()), expLU).addDependency(cs);
            }
            return ok(id, ii);
        } else {
            return notPerformed(id, ii);
        }
    }

    /**
     * Digestion passes when it is blank, or when the stomach fill code is set and is not 1. A
     * digestion value with a blank stomach fill, or a fill of 1, is invalid.
     */
    public TestResult testDigestion(String id, IIndividualBO ii) {
        Integer stomFill = Ref.getCodeAsInt(ii.getStomachFillField());
        if ((stomFill != null && !stomFill.equals(1)) || Ref.isNULL(ii.getDigestion())) {
            return ok(id, ii);
        } else {
            return invalidValue(id, ii, "digestion", ii.getDigestion(), "stomachfillfield", ii.getStomachFillField());
        }
    }

    /**
     * A blank liver weight is not checked. Otherwise the weight limit is tested first and then the
     * species whitelist.
     */
    public TestResult testLiverWeight(String id, IIndividualBO ii) {
        if (ii.getLiverWeight() == null) {
            return notPerformed(id, ii);
        }
        if (ii.getWeight() != null) {
            // The limit is 35% of the individual weight, with both values compared as stored and
            // without unit conversion. For example, weight 1000 gives a limit of 350, so a liver
            // weight of 400 is invalid.
            Double maxLiverWeight = ii.getWeight().doubleValue() * 0.35;
            if (ii.getLiverWeight().doubleValue() > maxLiverWeight) {
                return invalidValueLegalValues(id, ii, "liverweight", ii.getLiverWeight(), "weight", ii.getWeight(), " < 35.0% av individvekt som er " + Calc.roundTo(maxLiverWeight, 4));
            }
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        // A liver weight is accepted only for the listed species; for any other species it is
        // invalid, with the catch sample as dependency.
        switch (noName) {
            case "TORSK":
            case "BLÅKVEITE":
            case "VANLIG UER":
            case "SNABELUER":
            case "BROSME":
            case "HESTMAKRELL":
            case "KOLMULE":
            case "LUSUER":
            case "HYSE":
            case "SEI":
            case "LYSING":
            case "MAKRELL":
            case "RØDSPETTE":
            case "LANGE":
            case "BLÅSTEINBIT":
            case "FLEKKSTEINBIT":
            case "GRÅSTEINBIT":
            case "HVITTING":
            case "NAWAGATORSK":
            case "POLARTORSK":
            case "HAVMUS":
            case "SKJELLBROSME":
            case "KLOSKATE":
                return ok(id, ii);
            default:
                return invalidValue(id, ii, "liverweight", ii.getLiverWeight(), ii.getCatchSample(),
                        "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
    }

    /**
     * A liver parasite value is accepted only for "SILD", "KOLMULE", "MAKRELL" and "LAKS"; a blank
     * value is not performed.
     */
    public TestResult testLiverParasite(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getLiverParasite())) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        switch (noName) {
            case "SILD":
            case "KOLMULE":
            case "MAKRELL":
            case "LAKS":
                return ok(id, ii);
            default:
                return invalidValue(id, ii, "liverparasite", ii.getLiverParasite(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
    }

    /**
     * Gill worms may be recorded only for "TORSK". A blank value or a missing catch sample is not
     * performed.
     */
    public TestResult testGillWorms(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getGillWorms()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("TORSK")) {
            return invalidValue(id, ii, "gillworms", ii.getGillWorms(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Swollen gills may be recorded only for "KOLMULE", with the same not-performed guard as gill
     * worms.
     */
    public TestResult testSwollenGills(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getSwollenGills()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("KOLMULE")) {
            return invalidValue(id, ii, "swollengills", ii.getSwollenGills(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Fungus in the heart may be recorded only for "SILD" and "BRISLING".
     */
    public TestResult testFungusHeart(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getFungusHeart()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("SILD") && !noName.equals("BRISLING")) {
            return invalidValue(id, ii, "fungusheart", ii.getFungusHeart(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Fungus spores follow the same "SILD" and "BRISLING" restriction as the heart fungus field.
     */
    public TestResult testFungusSpores(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getFungusSpores()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("SILD") && !noName.equals("BRISLING")) {
            return invalidValue(id, ii, "fungusspores", ii.getFungusSpores(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Outer fungus follows the same "SILD" and "BRISLING" restriction.
     */
    public TestResult testFungusOuter(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getFungusOuter()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("SILD") && !noName.equals("BRISLING")) {
            return invalidValue(id, ii, "fungusouter", ii.getFungusOuter(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Black spot may be recorded only for "TORSK".
     */
    public TestResult testBlackSpot(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getBlackSpot()) || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equals("TORSK")) {
            return invalidValue(id, ii, "blackspot", ii.getBlackSpot(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * A vertebrae count is accepted only for "SILD", compared ignoring case; a null count or
     * missing catch sample is not performed.
     */
    public TestResult testVertebrae(String id, IIndividualBO ii) {
        if (ii.getVertebrae() == null || ii.getCatchSample() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        if (!noName.equalsIgnoreCase("SILD")) {
            return invalidValue(id, ii, "vertebrae", ii.getVertebrae(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Needs both age and spawning age. Spawning age equal to age passes; only a larger value is
     * invalid.
     */
    public TestResult testSpawningAge(String id, IIndividualBO ii) {
        if (ii.getAge() == null || ii.getSpawningAge() == null) {
            return notPerformed(id, ii);
        }
        if (ii.getSpawningAge() > ii.getAge()) {
            return invalidValue(id, ii, "spawningage", ii.getSpawningAge(), "age", ii.getAge());
        } else {
            return ok(id, ii);
        }
    }

    /**
     * An age without a readability is invalid. A readability on a non-fish species is invalid as
     * well, with the catch sample as dependency.
     */
    public TestResult testReadability(String id, IIndividualBO ii) {
        if (Ref.isNULL(ii.getReadability()) && ii.getAge() != null) {
            return invalidValue(id, ii, "readability", ii.getReadability(), "age", ii.getAge());
        }
        Bio.getNoName(ii.getCatchSample());

        if ((!Ref.isNULL(ii.getReadability())) && !Bio.isFish(ii.getCatchSample().getSpecies())) {
            return invalidValue(id, ii, "readability", ii.getReadability(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }

        return ok(id, ii);
    }

    /**
     * For the seven listed species, an otolith edge is expected whenever an age is given. For all
     * other species, any otolith edge is invalid.
     */
    public TestResult testOtolithEdge(String id, IIndividualBO ii) {

        INationBO fishstationNation = ii.getCatchSample().getFishStation().getNation();
        String noName = Bio.getNoName(ii.getCatchSample());
        Boolean specOK = false;
        Boolean isNull = Ref.isNULL(ii.getOtolithEdge());

        switch (noName) {
            case "TORSK":
            case "HYSE":
            case "SEI":
            case "HVITTING":
            case "ØYEPÅL":
            case "LYR":
            case "SMØRFLYNDRE":
                // The fall-through into the empty default has no effect; specOK stays false only
                // for species not listed.
                specOK = true;
            default:
        }

        if (specOK == true) {

            // A blank edge with an age is reported only when the station has a nation and its IOC
            // code is not "RU" (case ignored). Stations without a nation are not checked.
            if (isNull && ii.getAge() != null && fishstationNation != null) {
                if (!fishstationNation.getIoc().equalsIgnoreCase("RU")) {
                    return invalidValue(id, ii, "otolithedge", null, "age", ii.getAge());
                }
            }
        } else {
            if (!isNull) {
                return invalidValue(id, ii, "otolithedge", ii.getOtolithEdge(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample()));
            }
        }
        return ok(id, ii);
    }

    /**
     * An otolith centre is accepted only for "SILD"; a blank value is not performed.
     */
    public TestResult testOtolithCentre(String id, IIndividualBO ii) {
        String noName = Bio.getNoName(ii.getCatchSample());
        if (Ref.isNULL(ii.getOtolithCentre())) {
            return notPerformed(id, ii);
        }
        if (!noName.equals("SILD")) {
            return invalidValue(id, ii, "otolithcentre", ii.getOtolithCentre(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Blank calibration combined with any growth zone given fails, since zones require
     * calibration. Blank calibration with no zones is not performed.
     */
    public TestResult testCalibration(String id, IIndividualBO ii) {
        if (ii.getCalibration() == null) {
            if (TestUtil.getGrowthZonesGiven(ii)) {
                String s = ii.getLevel().getFieldDescr("calibration");
                return failed(id, ii, NbBundle.getMessage(VTests.class, "CALIBRATION_ILLEGAL", s));
            }
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        // A recorded calibration is accepted only for "SILD" and "LODDE".
        if (!noName.equals("SILD") && !noName.equals("LODDE")) {
            return invalidValue(id, ii, "calibration", ii.getCalibration(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
        return ok(id, ii);
    }

    /**
     * Has three stages. With an age, zones 1 to 9 must be filled up to the age and blank beyond
     * it. The given zones must then strictly increase. Finally, zones without calibration are
     * invalid, as are zones on non-pelagic species.
     */
    public TestResult testGrowthzone(String id, IIndividualBO ii) {
        String noName = Bio.getNoName(ii.getCatchSample());
        Integer age = ii.getAge();
        if (age != null) {
            Integer readability = Ref.getCodeAsInt(ii.getReadability());
            Integer aging = Ref.getCodeAsInt(ii.getCatchSample().getAgingStructure());
            boolean testMissingGrowthZone = false;
            // Every zone up to the age is required only when readability is 1 and the aging
            // structure matches the stock: "SILD'G03" with aging 1, or "LODDE" with aging 2.
            // Otherwise a gap is allowed only before the first filled zone.
            if (readability != null && readability == 1 && aging != null) {
                String noNameWithStock = ii.getCatchSample().getSpecies().getNorwegianNameWithStock();
                switch (noNameWithStock) {
                    case "SILD'G03":
                        testMissingGrowthZone = (aging.intValue() == 1);
                        break;
                    case "LODDE":
                        testMissingGrowthZone = (aging.intValue() == 2);
                        break;
                    default:
                        break;
                }
            }
            Integer gzp = null;
            for (Integer i = 1; i <= 9; i++) {
                Integer gz = ii.getGrowthZone(i);
                if (i <= age) {
                    // gzp holds the previous zone, null or not. With age 4 and zones 5, 9, blank,
                    // zone 3 is invalid with legal text "> 9". Zones past the age must be blank:
                    // with age 2, a filled zone 3 is invalid.
                    if ((gzp != null || testMissingGrowthZone) && gz == null) {
                        return invalidValueLegalValues(id, ii, "growthzone" + i, gz, null, null, gzp != null ? "> " + gzp : " <> blank");
                    }
                } else {
                    if (gz != null) {
                        return invalidValueLegalValues(id, ii, "growthzone" + i, gz, null, null, "blank");
                    }
                }
                gzp = gz;
            }

        }

        Integer gz = null;
        Integer gzp = null;
        // Blank zones are skipped, so only the given zones must strictly increase. For example, 3,
        // blank, 5 passes, while 3, 3 is invalid with ">3". After the loop, gz is the last given
        // zone.
        for (Integer i = 1; i <= 9; i++) {
            if (ii.getGrowthZone(i) != null) {
                gz = ii.getGrowthZone(i);
                if (gzp != null && gz <= gzp) {
                    return invalidValueLegalValues(id, ii, "growthzone" + i, gz, null, null, ">" + gzp);
                }
                gzp = gz;
            }
        }
        // With no individual zone given, the growth zones total is shown in the messages below
        // instead.
        if (gz == null) {
            gz = ii.getGrowthZonesTotal();
        }

        if (!TestUtil.getGrowthZonesGiven(ii)) {
            if (ii.getCalibration() != null) {
                return invalidValue(id, ii, "growthzone", gz, "calibration", ii.getCalibration());
            }
            return notPerformed(id, ii);
        }
        // Pelagic species may carry zones. For any other species, a zone that gets this far is
        // reported against the species.
        if (TestUtil.isPelagic(noName)) {
            return ok(id, ii);
        }

        return invalidValue(id, ii, "growthzone", gz, ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
    }

    /**
     * Tag number and tag type must be given together: both blank is not performed, and exactly one
     * given is invalid. With both present, the species must be listed and the number must be above
     * 0.
     */
    public TestResult testTagNo(String id, IIndividualBO ii) {
        if (ii.getTagNo() == null && ii.getTagType() == null) {
            return notPerformed(id, ii);
        } else if ((ii.getTagNo() == null && ii.getTagType() != null)
                || (ii.getTagNo() != null && ii.getTagType() == null)) {
            return invalidValue(id, ii, "tagno", ii.getTagNo(), "tagtype", ii.getTagType());
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        switch (noName) {

            case "SILD":
            case "HYSE":
            case "SEI":
            case "TORSK":
            case "MAKRELL":
            case "LYSING":
            case "LANGE":
            case "BROSME":
            case "VANLIG UER":
            case "SKJELLBROSME":
            case "GAPEFLYNDRE":
            case "HVITTING":
            case "LOMRE":
            case "SANDFLYNDRE":
            case "RØDSPETTE":
            case "ØYEPÅL":
            case "SYPIKE":
            case "SMØRFLYNDRE":
            case "KOLMULE":
            case "LYR":
            case "BLÅKVEITE":
                if (ii.getTagNo() <= 0) {
                    return invalidValueLegalValues(id, ii, "tagno", ii.getTagNo(), null, null, ">0");
                }
                return ok(id, ii);

            default:
                return invalidValue(id, ii, "tagno", ii.getTagNo(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
    }

    /**
     * A blank gonad weight is not performed and zero is invalid. For listed species, the gonad
     * weight may not exceed 38.7% of the individual weight; for example, weight 1000 gives a limit
     * of 387, so 400 is invalid. For species not listed, any gonad weight is invalid.
     */
    public TestResult testGonadWeight(String id, IIndividualBO ii) {
        if (ii.getGonadWeight() == null) {
            return notPerformed(id, ii);
        }
        if (ii.getGonadWeight() == 0) {
            return invalidValue(id, ii, "gonadweight", ii.getGonadWeight());
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        switch (noName) {
            case "TORSK":
            case "BLÅKVEITE":
            case "VANLIG UER":
            case "SNABELUER":
            case "HYSE":
            case "SEI":
            case "LYSING":
            case "MAKRELL":
            case "LODDE":
            case "LANGE":
            case "BLÅLANGE":
            case "SKJELLBROSME":
            case "HAVMUS":
            case "SILD":
            case "BROSME":
            case "LUSUER":
            case "HVITTING":
                // Without an individual weight only the species rule applies. Both weights are
                // compared as stored.
                if (ii.getWeight() != null) {
                    Double expectedGonadWeight = ii.getWeight() * 0.387;
                    if (ii.getGonadWeight() > expectedGonadWeight) {
                        return invalidValueLegalValues(id, ii, "gonadweight", ii.getGonadWeight(), "weight", ii.getWeight(), " < 38.7% av individvekt som er " + Calc.roundTo(expectedGonadWeight, 4));
                    }
                }
                return ok(id, ii);
            default:
                return invalidValue(id, ii, "gonadweight", ii.getGonadWeight(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
    }

    /**
     * A stomach weight is accepted only for "TORSK", "SILD" and "BLÅKVEITE"; a blank value is not
     * performed.
     */
    public TestResult testStomachWeight(String id, IIndividualBO ii) {

        if (ii.getStomachWeight() == null) {
            return notPerformed(id, ii);
        }
        String noName = Bio.getNoName(ii.getCatchSample());
        switch (noName) {
            case "TORSK":
            case "SILD":
            case "BLÅKVEITE":
                return ok(id, ii);
            default:
                return invalidValue(id, ii, "stomachweight", ii.getStomachWeight(), ii.getCatchSample(), "species", Bio.getSpeciesNameInCurrentLocale(ii.getCatchSample())).addDependency(ii.getCatchSample());
        }
    }

}
