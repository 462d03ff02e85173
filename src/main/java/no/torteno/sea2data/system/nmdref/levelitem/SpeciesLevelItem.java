/*
 * Presents a species record as a level item in the entry framework, adding a stock VO and
 * restriction values to the fields the base class handles. getValueInternal answers the stock,
 * restriction and old-name fields itself and passes any other field to the base class, and
 * setValueInternal likewise keeps the three old-name fields on this item. Restriction values come
 * from static fields that checkRestriction loads once through ISP queries, and getRestrictionValue
 * looks them up per taxa. For four fields, three listed stock-qualified names get fixed values
 * before any lookup happens.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.List;

import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.RestrictionVO;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;
import no.torteno.sea2data.system.nmdref.lbo.SpeciesLBO;

public class SpeciesLevelItem extends BaseVOLevelItem {

    /**
     * Stock belonging to this species; it may be null, in which case the stock field reads as an
     * empty string.
     */
    StockVO stockvo = null;
    /**
     * The three old-name values live only on this item, set and read through the "...namesold"
     * fields and never written into the VO.
     */
    String norwegianNamesOld = null;
    String latinNamesOld = null;
    String englishNamesOld = null;

    public SpeciesLevelItem(ILevelItemProvider provider, Level level, BaseVO vo, StockVO stockvo) {
        // The first map links the "stock" field to StockVO and StockLevelItem; the second pairs
        // each field name with the name after it, such as latinname with scientificname and
        // russiancode with ru_code.
        super(provider, level, vo,
                MapHelper.mapOf("stock", new Class<?>[]{StockVO.class, StockLevelItem.class}),
                MapHelper.mapOf(
                        "latinname", "scientificname",
                        "tsn", "tsn",
                        "aphia", "aphiaID",
                        "tsn", "tsn",
                        "norwegianname", "norwegianname",
                        "englishname", "englishname",
                        "pgnapes", "pgnapes",
                        "russiancode", "ru_code",
                        "validstatus", "validstatus"
                )
        );
        this.stockvo = stockvo;
    }

    public StockVO getStockvo() {
        return stockvo;
    }

    @Override
    public BaseVO getFieldTargetVO(Field field) {
        // Edits of the stock field go to the stock VO instead of the species VO, so with no stock
        // this returns null.
        if (field.getName().equals("stock")) {
            return stockvo;
        }
        return super.getFieldTargetVO(field);
    }

    /**
     * Static cache shared by every instance and filled all at once by checkRestriction; until then
     * every field here is null.
     */
    private static RestrictionVO minCondition = null;
    private static RestrictionVO maxCondition = null;
    private static RestrictionVO maxLength = null;
    private static RestrictionVO maxAge = null;
    private static RestrictionVO maxWeight = null;
    private static RestrictionVO lheadoffa = null;
    private static RestrictionVO lheadoffb = null;
    private static RestrictionVO wgutheadon = null;
    private static RestrictionVO wgutheadoff = null;
    private static RestrictionVO wjcut = null;
    private static RestrictionVO lwamin = null;
    private static RestrictionVO lwa = null;
    private static RestrictionVO lwamax = null;
    private static RestrictionVO lwb = null;
    private static List<RestrictionValueVO> restrictionValues = null;

    /**
     * Only minCondition is tested, so once a call has set it, later calls return at once and the
     * tables are not queried again.
     */
    private static void checkRestriction() {
        if (minCondition != null) {
            return;
        }
        minCondition = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "MinCondition");
        maxCondition = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "MaxCondition");
        maxLength = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "Maxlength");
        maxAge = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "MaxAge");
        maxWeight = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "MaxWeight");

        restrictionValues = ISP.queryAll(RestrictionValueVO.class);

        lheadoffa = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "L_HEADOFF_A");
        lheadoffb = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "L_HEADOFF_B");
        wgutheadon = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "W_GUTHEADON");
        wgutheadoff = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "W_GUTHEADOFF");
        wjcut = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "W_JCUT");
        lwamin = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "LW_AMIN");
        lwa = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "LW_A");
        lwamax = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "LW_AMAX");
        lwb = ISP.queryForVO(RestrictionVO.class, "getRestrictionByName", "LW_B");
    }

    /**
     * Scans the cached list in order and returns the double of the first row whose restriction id
     * and taxa id both match, or null if none matches; restrictionValues must already be loaded,
     * so every caller runs checkRestriction first.
     */
    Double getRestrictionValue(RestrictionVO r, BaseVO taxa) {
        for (RestrictionValueVO rv : restrictionValues) {
            if (rv.getId_u_restriction().equals(r.getId()) && rv.getId_taxa().equals(taxa.getId())) {
                return rv.getDouble_value();
            }
        }
        return null;
    }

    @Override
    public Object getValueInternal(String f) {
        // Built on every call, though only the four lw fields below use it, to read the Norwegian
        // name with stock.
        ISpeciesBO sp = new SpeciesLBO(this);
        if (f.equals("stock")) {
            // A missing stock gives "" rather than null.
            return stockvo != null ? stockvo.getCode() : "";
        }
        if (f.equals("mincond")) {
            // Each restriction branch calls checkRestriction first because the static list stays
            // null until it has run.
            checkRestriction();
            return getRestrictionValue(minCondition, super.getVo());
        }
        if (f.equals("maxcond")) {
            checkRestriction();
            return getRestrictionValue(maxCondition, super.getVo());
        }
        if (f.equals("maxlen")) {
            checkRestriction();
            return getRestrictionValue(maxLength, super.getVo());
        }
        if (f.equals("maxage")) {
            checkRestriction();
            return getRestrictionValue(maxAge, super.getVo());
        }
        if (f.equals("maxweight")) {
            checkRestriction();
            return getRestrictionValue(maxWeight, super.getVo());
        }
        if (f.equals("lheadoffa")) {
            checkRestriction();
            return getRestrictionValue(lheadoffa, super.getVo());
        }

        if (f.equals("lheadoffb")) {
            checkRestriction();
            return getRestrictionValue(lheadoffb, super.getVo());
        }

        if (f.equals("wgutheadon")) {
            checkRestriction();
            return getRestrictionValue(wgutheadon, super.getVo());
        }

        if (f.equals("wgutheadoff")) {
            checkRestriction();
            return getRestrictionValue(wgutheadoff, super.getVo());
        }
        if (f.equals("wjcut")) {
            checkRestriction();
            return getRestrictionValue(wjcut, super.getVo());
        }

        if (f.equals("lwamin")) {
            // The name with stock is upper-cased, so the match ignores case; the three listed
            // names return a fixed number without reading the restriction tables, and any other
            // name falls back to the LW_AMIN lookup for this taxa.
            switch (sp.getNorwegianNameWithStock().toUpperCase()) {
                case "SILD'G03":
                    return 0.00044;
                case "SILD'G05":
                    return 0.0013;
                case "SILD'G07":
                    return 0.0004;
                default:
                    checkRestriction();
                    return getRestrictionValue(lwamin, super.getVo());
            }
        }
        if (f.equals("lwa")) {
            // Same override as for lwamin, with its own fixed values for the three names and LW_A
            // as the fallback.
            switch (sp.getNorwegianNameWithStock().toUpperCase()) {
                case "SILD'G03":
                    return 0.0012;
                case "SILD'G05":
                    return 0.0026;
                case "SILD'G07":
                    return 0.001;
                default:
                    checkRestriction();
                    return getRestrictionValue(lwa, super.getVo());
            }
        }
        if (f.equals("lwamax")) {
            // Same override again, falling back to LW_AMAX.
            switch (sp.getNorwegianNameWithStock().toUpperCase()) {
                case "SILD'G03":
                    return 0.003;
                case "SILD'G05":
                    return 0.0045;
                case "SILD'G07":
                    return 0.00257;
                default:
                    checkRestriction();
                    return getRestrictionValue(lwamax, super.getVo());
            }
        }
        if (f.equals("lwb")) {
            // Same override again, falling back to LW_B.
            switch (sp.getNorwegianNameWithStock().toUpperCase()) {
                case "SILD'G03":
                    return 3.5417;
                case "SILD'G05":
                    return 3.3538;
                case "SILD'G07":
                    return 3.6485;
                default:
                    checkRestriction();
                    return getRestrictionValue(lwb, super.getVo());
            }
        }
        if (f.equals("latinnamesold")) {
            return latinNamesOld;
        } else if (f.equals("norwegiannamesold")) {
            return norwegianNamesOld;
        } else if (f.equals("englishnamesold")) {
            return englishNamesOld;
        }

        // Any field not handled above, including the mapped name fields, is answered by the base
        // class.
        return super.getValueInternal(f);
    }

    @Override
    public void setValueInternal(String f, Object value) {
        if (f.equals("latinnamesold")) {
            // Non-null values are kept as their toString text, so any object type is accepted;
            // null clears the field.
            latinNamesOld = value != null ? value.toString() : null;
        } else if (f.equals("norwegiannamesold")) {
            norwegianNamesOld = value != null ? value.toString() : null;
        } else if (f.equals("englishnamesold")) {
            englishNamesOld = value != null ? value.toString() : null;
        } else {
            super.setValueInternal(f, value);
        }
    }
}
