/*
 * Handles prey records under a predator. Besides ordinary fields, it exposes a virtual
 * smallestfreq field and numbered columns "1", "2", and so on, which read and write the counts of
 * the prey's length children, or of its copepod stage children when devstage is C. Column i
 * addresses the child whose key is smallestfreq plus (i - 1) intervals, and getFreqLevelItem finds
 * or creates that child. Changing the interval or smallestfreq rescales stored prey lengths
 * through updatePreyLengths, and changing fishno or species renumbers partno.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.utils.PreyUtils;
import no.torteno.sea2data.core.util.UnitHelper;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdbio.lbo.PreyLBO;
import no.torteno.sea2data.system.nmdbio.lbo.PreyLengthLBO;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;

/**
 * LevelItem for predators' food (prey)
 */
public class PreyImpl extends LevelItemImpl {

    /**
     * A new preylength child starts with a count, and a new copepodedevstage child is preset to
     * the first copepodedevstage reference item. Null arguments are ignored.
     */
    @Override
    public void onChildCreated(LevelItem item, LevelItem child, String subLevel) {
        // callback method called when any child is instantiated
        if (item == null || child == null || subLevel == null) {
            return;
        }

        if (subLevel.equals("preylength")) {
            child.setValue("count", 1); // Default count is 1
        } else if (subLevel.equals("copepodedevstage")) {
            // get(0) requires the reference list to be non-empty.
            child.setValue("copepodedevstage", item.getRefLevelItems(item.getEf(), "copepodedevstage").get(0));
        }
    }

    @Override
    public Object getValueInternal(LevelItem item, String f) {

        // smallestfreq reads the key of the smallest child. For a length child that is its length
        // in the interval display unit, and for a copepod child it is the stage key with no unit.
        // The result is null when the prey has no such child.
        if (f.equals("smallestfreq")) {
            LevelItem it = getTransparentTargetLevelItem(item, f, false, null);
            boolean isCope = item.getValueAsKey("devstage").equalsIgnoreCase("C");
            if(it != null) {
                return it.getValueAsKey(isCope ? "copepodedevstage" : "length", isCope ? null : getIntervalDisplayUnit(item));
            }
        } else {
            // A field that does not convert to a nonzero integer is handled as an ordinary field.
            // Otherwise it is a column index, and the result is that child's count, or null when
            // the child is missing, because nothing is created on read.
            int i = Conversion.safeStringtoInteger(f);
            if (i == 0) {
                return super.getValueInternal(item, f);
            } else {
                LevelItem it = getTransparentTargetLevelItem(item, f, false, null);
                if(it != null) {
                    return it.getValue("count");
                }
            }
        }
        return null;
    }
    
    @Override
    public void setValueInternal(LevelItem item, String f, Object value) {

        // If no child exists, the first one is created from the value; otherwise the smallest
        // child is used. For copepods, that child's stage is replaced. For lengths, every length
        // is shifted with the interval unchanged, so with interval 1, smallest 20 and a new value
        // of 25, the lengths 20, 21 and 23 become 25, 26 and 28.
        if (f.equals("smallestfreq")) {
            LevelItem it = getTransparentTargetLevelItem(item, f, true, value);
            if(it != null) {
                boolean isCope = item.getValueAsKey("devstage").equalsIgnoreCase("C");                
                if(isCope) {
                    it.setValue("copepodedevstage", value, null);
                } else {
                    if (value == null) {
                        return;
                    }
                    value = Conversion.safeStringtoDouble(value.toString());                
                    IPreyBO pr = new PreyLBO(item);
                    Double lsTo = Conversion.safeStringtoDoubleNULL(value.toString());
                    if (lsTo == null) {
                        return;
                    }
                    String intvFromCode = pr.getInterval() != null ? pr.getInterval().getCode() : null;
                    String intvToCode = intvFromCode;
                    updatePreyLengths(pr, intvToCode, intvFromCode, lsTo);
                }
            }
        } else {
            int i = Conversion.safeStringtoInteger(f);
            if (i == 0) {
                // The side effects below run only when the entry framework is not silent. The
                // value itself is always stored by the superclass call after the switch.
                if (item.getSystemArea() != null
                        && item.getSystemArea().getEf() != null
                        && !item.getSystemArea().getEf().isSilent()) {
                    switch (f) {
                        case "fishno":
                        case "species":
                            // On individual or species change, calculate a new part no.
                            List<LevelItem> items = item.getParentProvider().getLevelItemsAtSubLevel("prey");
                            Integer partNo = 1;
                            for (LevelItem li : items) {
                                Object indv = f.equals("fishno") ? value : item.getValue("fishno");
                                Object sp = f.equals("species") ? value : item.getValue("species");
                                if (!li.equals(item)) {
                                    if (Objects.equals(li.getValue("fishno"), indv)
                                            && Objects.equals(li.getValue("species"), sp)
                                            ) {
                                        partNo++;
                                    }
                                }
                            }
                            if (!partNo.equals(item.getValue("partno"))) {
                                item.setValue("partno", partNo);
                            }
                            item.clearValueMap();
                            break;
                        case "interval":
                            // Adjust interval change
                            Double lsTo = null;
                            IPreyBO pr = new PreyLBO(item);
                            String intvToCode = value != null ? value.toString() : null;
                            // Lengths are rescaled before super.setValueInternal stores the new
                            // interval, so pr.getInterval() still returns the old code here.
                            // Passing a null lsTo keeps the smallest length at its rescaled value.
                            String intvFromCode = pr.getInterval() != null ? pr.getInterval().getCode() : null;
                            updatePreyLengths(pr, intvToCode, intvFromCode, lsTo);
                            item.clearValueMap();
                            break;
                        // The old weight resolution is read from pr before super stores the new
                        // one. The incoming value is a reference LevelItem whose key is the new
                        // resolution code. The total-weight figure read in the old unit is written
                        // back as the same figure in the new unit.
                        case "weightresolution":
                            // Convert weights
                            pr = new PreyLBO(item);
                            // Get unit before the change
                            String dispUnitFrom = PreyUtils.getDisplayUnitByWeightResolution(Ref.getCodeAsInt(pr.getWeightResolution()));
                            // Get unit after change
                            String wrTo = value != null ? ((LevelItem) value).getKeyAsString() : null;
                            String dispUnitTo = PreyUtils.getDisplayUnitByWeightResolution(Conversion.safeStringtoIntegerNULL(wrTo));
                            // Get value before the change in units from changed wr
                            Double totWeight = pr.getTotalWeight(dispUnitFrom);
                            // Set value after change in units according to changed wr
                            pr.setTotalWeight(totWeight, dispUnitTo);
                            item.clearValueMap();
                            break;
                    }
                }
                super.setValueInternal(item, f, value);
            } else {
                // For a column write, the target child is created when it is missing. A non-blank
                // value is parsed to an integer count, while a null or blank value deletes the
                // child.
                LevelItem it = getTransparentTargetLevelItem(item, f, true, value);                
                if(it != null) {
                    if(value != null && !value.toString().trim().isEmpty()) {
                        value = Conversion.safeStringtoInteger(value.toString());
                        it.setValue("count", value);
                    } else {
                        // Delete count when null input
                        it.delete();
                    }
                }
            }
        }
    }
    
    @Override
    public boolean fieldIsList(LevelItem li, Field f) {
        if (f.getName().equals("smallestfreq")) {
            // smallestfreq is a list only for copepods, where it holds a stage reference instead
            // of a number.
            return li.getValueAsKey("devstage").equalsIgnoreCase("C");
        } else {
            return super.fieldIsList(li, f);
        }
    }

    @Override
    public Date getSourceDate(LevelItem item) {
        IPreyBO p = new PreyLBO(item);
        // The prey must have a catch sample with a fish station, and the result is that station's
        // start date.
        return p.getCatchSample().getFishStation().getStartDate();
    }

    /**
     * When interval is changed on prey, adjust current lengths in preylengths to correct units and correct lengths also
     * @param pr Prey object
     * @param intvToCode New interval code "3"
     * @param intvFromCode Current interval code "5"
     * @param lsTo New smallest length, or null to keep the current smallest length
     */
    private void updatePreyLengths(IPreyBO pr, String intvToCode, String intvFromCode, Double lsTo) {
        String unitFrom = PreyUtils.getIntervalDisplayUnit(intvFromCode); // Current prey interval display unit
        String unitTo = PreyUtils.getIntervalDisplayUnit(intvToCode); // To be prey interval display unit

        // Both intervals are converted from metres to their own code's display unit, so each
        // length and interval is in the unit of the code it belongs to.
        Double intvFromInM = getIntervalInM(intvFromCode); // Current prey interval in m
        Double intvToInM = getIntervalInM(intvToCode); // To be prey interval in m

        Double intvFrom = UnitHelper.convertUnit(intvFromInM, "m", unitFrom);
        Double intvTo = UnitHelper.convertUnit(intvToInM, "m", unitTo);

        // The smallest length child is looked up without being created; when the check yields
        // null, no lengths change.
        IPreyLengthBO prSmallest = LBOUtils.check(new PreyLengthLBO(getFreqLevelItem(((BaseLBO)pr).getItem(), false, true, null)));
        if(prSmallest == null) {
            return;
        }
        
        Double ls = prSmallest.getLength(unitFrom); // Current smallest length
        if (lsTo == null) {
            lsTo = prSmallest.getLength(unitTo); // If null, use the re-scaled ls
        }

        // The target smallest length is passed through ImrMath.trunc with the new interval before
        // any length is placed.
        lsTo = ImrMath.trunc(lsTo, intvTo);

        for (IPreyLengthBO plb : pr.getPreyLengths()) {
            Double l = plb.getLength(unitFrom);
            if (l != null && ls != null) {
                // Each length keeps its bin position counted from the smallest. For example, with
                // old interval 5 and smallest 20, a length of 35 has index 3; with new interval 1
                // and new smallest 20 it becomes 23. Rounding to 8 decimals removes floating-point
                // residue, and null lengths are left as they are.
                Double idx = (l - ls) / intvFrom; // Index after smallest prey length for this measurement
                Double lTo = Calc.roundTo(lsTo + idx * intvTo, 8);
                plb.setLength(lTo, unitTo);
            }
        }
    }
    
    @Override
    public String getEntryUnit(LevelItem item, Field field) {        
        return getDisplayUnit(item, field);
    }
    
    /**
     * totalweight uses the unit given by the weight resolution code, and every other field uses
     * the inherited unit.
     */
    @Override
    public String getDisplayUnit(LevelItem item, Field field) {
        switch (field.getName()) {
            case "totalweight": {
                IPreyBO pr = new PreyLBO(item);
                return PreyUtils.getDisplayUnitByWeightResolution(Ref.getCodeAsInt(pr.getWeightResolution()));
            }
            default: return super.getDisplayUnit(item, field);
        }
    }
    
    /**
     * For field "smallestfreq" on a copepode prey the copepodedevstage lookup is used
     *
     * @param item
     * @param f
     * @return list of gateways to use, or null if nothing should be done
     */
    @Override
    public List<String> resolveLookupList(LevelItem item, String f) {
        if (f.equals("smallestfreq")) {
            boolean isCope = item.getValueAsKey("devstage").equalsIgnoreCase("C");
            return isCope ? Arrays.asList("copepodedevstage") : null;
        }
        return null;
    }

    private String getIntervalDisplayUnit(LevelItem item) {
        return PreyUtils.getIntervalDisplayUnit(item.getValueAsKey("interval"));
    }

    private Double getIntervalInDisplayUnit(LevelItem item) {
        return UnitHelper.convertUnit(getIntervalInM(item), "m", getIntervalDisplayUnit(item));
    }

    private Double getIntervalInM(LevelItem item) {
        String lenint = item.getValueAsKey("interval");
        return getIntervalInM(lenint);
    }

    /**
     * Only the first character of the interval code is used to pick a length in metres. A null,
     * blank or unlisted code falls back to 0.01.
     */
    private static Double getIntervalInM(String lenint) {
        if (lenint != null && !lenint.trim().isEmpty()) {
            switch (lenint.charAt(0)) {
                case '1':
                    return 0.001;
                case '2':
                    return 0.005;
                case '3':
                    return 0.01;
                case '4':
                    return 0.03;
                case '5':
                    return 0.05;
                case '6':
                    return 0.0005;
                case 'P':
                    return 0.0001;
                case 'Q':
                    return 0.002;
                case 'R':
                    return 0.003;
                case 'S':
                    return 0.02;
                case 'T':
                    return 0.1;
                case 'U':
                    return 0.2;
            }
        }
        return 0.01; // Fall back
    }

    /**
     * Get (and create if not exists) a freq levelitem suitable for target prey length
     *
     * @param item
     * @param createifnull should prey length/copepodedevstage be created if it does not exists in practice
     * @param smallest if true the FreqLI with the smallest length is returned
     * @param key NUllable length in preferred display unit
     * @return
     */
    private LevelItem getFreqLevelItem(LevelItem item, boolean createifnull, boolean smallest, Object key) {
        boolean isCope = item.getValueAsKey("devstage").equalsIgnoreCase("C");
        String subLevel = isCope ? "copepodedevstage" : "preylength";
        LevelItem it = null;
        // When smallest is set, the children are sorted by their key parsed as a number and the
        // first one is taken; the key argument is then used only for creation.
        if (smallest) {
            List<LevelItem> items = item.getLevelItemsAtSubLevel(subLevel);
            if (items != null && !items.isEmpty()) {
                Collections.sort(items, new Comparator<LevelItem>(){
                    @Override
                    public int compare(LevelItem t, LevelItem t1) {
                        return Conversion.safeStringtoDouble(t.getKey()).compareTo(Conversion.safeStringtoDouble(t1.getKey()));
                    }
                });
                it = items.get(0);
            }
        } else {
            // Without smallest, the child is looked up by key. A length key is converted from the
            // interval display unit to metres to match metric child keys, while a copepod key is
            // used as given.
            String lookupKey = key.toString();
            if (!isCope) {
                lookupKey = UnitHelper.convertUnit(Conversion.safeStringtoDouble(key.toString()), getIntervalDisplayUnit(item), "m").toString(); // metric key used
            }
            it = item.getLevelItemBySubLevelAndKey(subLevel, lookupKey);
        }

        // A copepod child is created only when a reference stage exists at the address built from
        // the key. A length child is created only for a non-empty key, with its length set in the
        // interval display unit.
        if (it == null && createifnull) {
            if (isCope) {
                String copeKey = key instanceof LevelItem ? ((LevelItem)key).getKey() :  key.toString();
                String address = "COPEPODEDEVSTAGE:NMD-REF/copepodedevstage/" + copeKey;
                LevelItem lookupItem = item.getEf().getLevelItemByAdress(address);
                if (lookupItem != null) {
                    it = item.insertLevelItem(subLevel);
                    it.setValue("copepodedevstage", lookupItem);
                }
            } else {
                // Create and then set length
                if (key != null && !key.toString().isEmpty()) {
                    it = item.insertLevelItem(subLevel);
                    it.setValue("length", Conversion.safeStringtoDouble(key.toString()), getIntervalDisplayUnit(item));
                }
            }
        }
        return it;
    }

    /**
     * Resolve the freq levelitem addressed by field f: "smallestfreq" or an index counted from the smallest frequency
     *
     * @param item
     * @param f
     * @param createifnull
     * @param smallestkey
     * @return
     */
    private LevelItem getTransparentTargetLevelItem(LevelItem item, String f, boolean createifnull, Object smallestkey) {
        LevelItem it = null;
        if (f.equals("smallestfreq")) {
            it = getFreqLevelItem(item, createifnull, true, smallestkey);
        } else {
            int i = Conversion.safeStringtoInteger(f);
            if (i == 0) {
                it = null;
            } else {
                Double intv = 1.0;  // Default for copepodedevstage
                
                boolean isCope = item.getValueAsKey("devstage").equalsIgnoreCase("C");
                if (!isCope) {
                    intv = getIntervalInDisplayUnit(item);
                }
                
                Double d = item.getValueAsDouble("smallestfreq", isCope ? null : getIntervalDisplayUnit(item));
                if (d == null) {
                    return null;
                }
                // With smallestfreq 10 and interval 0.5, field "3" targets key 11.0. With copepod
                // smallestfreq 2, field "4" targets stage 5, because copepod keys step by 1 and
                // are cut to an int. A missing smallestfreq has already returned null.
                Double k = d + (i - 1) * intv;
                Object ko = k;
                if (isCope) {
                    ko = k.intValue();
                }

                it = getFreqLevelItem(item, createifnull, false, ko);
            }
        }
        return it;
    }

    /**
     * fishno uses the fixed dynamic list key "1", and its choices are the individual items under
     * the prey's parent provider.
     */
    @Override
    public String getDynamicListKey(LevelItem item, Field field) {
        if (field.getName().equals("fishno")) {
            return "1";
        }
        return super.getDynamicListKey(item, field);
    }

    @Override
    public List<LevelItem> getValueList(LevelItem item, Field field) {
        if (field.getName().equals("fishno")) {
            return item.getParentProvider().getLevelItemsAtSubLevel("individual");
        }
        return super.getValueList(item, field);
    }

}
