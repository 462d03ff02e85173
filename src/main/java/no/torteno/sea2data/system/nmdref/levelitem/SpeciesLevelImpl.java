/*
 * Builds species display text and validity for species level items. Any field whose name starts
 * with "description" is first offered to getDescription. Table, header and nocode contexts give
 * one uppercase name with stock and invalid markers. Tooltip contexts give a labelled list of
 * identifiers as plain text or an HTML table. Unrecognised contexts return null, so the base
 * implementation answers.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

public class SpeciesLevelImpl extends LevelItemImpl {

    @Override
    public Object getValueInternal(LevelItem item, String f) {
        if (f.startsWith("description")) {
            String s = getDescription(item, f);
            if (s != null) {
                return s;
            }
        }
        return super.getValueInternal(item, f);
    }

    @Override
    public Boolean isValid(LevelItem item) {
        // A missing validstatus counts as valid.
        Integer validStatus = item.getValueAsIntegerNULL("validstatus");
        // validstatus 5 marks an invalid taxon
        return (validStatus == null || !validStatus.equals(5)); 
    }

    private String getDescription(LevelItem item, String descrContext) {
        String s = null;
        String stockCode = item.getValueAsString("stock");
        // Chooses the display language per context: the system area's translated taxa code for
        // tables, its header code for headers, and "no" for nocode.
        if (descrContext.equals("description_table") || descrContext.equals("description_header") || descrContext.equals("description_nocode")) {
            String taxaLanguage = "";
            if (descrContext.equals("description_table")) {
                taxaLanguage = ((NMDREFSystemArea) item.getSystemArea()).getTaxaCodeTableTranslated();
            } else if (descrContext.equals("description_header")) {
                taxaLanguage = ((NMDREFSystemArea) item.getSystemArea()).getTaxaCodeHeader();
            } else if (descrContext.equals("description_nocode")) {
                taxaLanguage = "no";
            }

            String variable = taxaLanguage;
            String language = taxaLanguage;
            // DEFAULT switches to the locale language. If the resolved language is not no, ru, en
            // or latin, variable keeps the raw taxaLanguage, which is then used, lowercased, as
            // the field name. Example: DEFAULT with locale "en" reads englishname.
            if (taxaLanguage.equals("DEFAULT")) {
                language = ((NMDREFSystemArea) item.getSystemArea()).getLocaleLanguage();
            }
            if (language.equalsIgnoreCase("no")) {
                variable = "norwegianname";
            } else if (language.equalsIgnoreCase("ru")) {
                variable = "englishname";    
            } else if (language.equalsIgnoreCase("en")) {
                variable = "englishname";
            } else if (language.equalsIgnoreCase("latin")) {
                variable = "latinname";
            }
            String name = item.getValueAsString(variable.toLowerCase());
            Boolean nameExist = name != null && !name.trim().isEmpty();
            if (nameExist) {
                s = name != null ? name.toUpperCase() : "";
            } else {
                // Falls back to the uppercased Latin name, then to the tsn value as stored.
                String latinname = item.getValueAsString("latinname");
                s = latinname != null && !latinname.trim().isEmpty() ? latinname.toUpperCase() :  item.getValueAsString("tsn");
            }
            // Example: norwegianname "abc" with stock "s1" gives "ABC's1". An invalid taxon then
            // gets " (UGYLDIG)" when the language is no and " (INVALID)" otherwise.
            if (!stockCode.isEmpty()) {
                s += "'" + stockCode;
            }
            if (!isValid(item)) {
                s += " (" + (language.equalsIgnoreCase("no") ? "UGYLDIG" : "INVALID") + ")";
            }
        } else if (descrContext.startsWith("description_tooltip")) {
            // Contexts ending in "html" wrap the rows in a table; any other tooltip context gives
            // comma-separated "Label: VALUE" pairs.
            Boolean html = descrContext.endsWith("html");
            s = "";
            if (html) {
                s = "<table cellspacing=\"0\" border=\"1\" style=\"border-spacing:0; border-collapse: collapse; white-space: nowrap\">";
            }

            s  = appendToTooltip(s, "norwegianname", item, html, false);
            s  = appendToTooltip(s, "stock", item, html, false);
            s  = appendToTooltip(s, "englishname", item, html, false);
            s  = appendToTooltip(s, "latinname", item, html, true);
            s  = appendToTooltip(s, "nodc", item, html, false);
            s  = appendToTooltip(s, "aphia", item, html, false);
            s  = appendToTooltip(s, "tsn", item, html, false);            
            
            if (html) {
                s += "</table>";
            }
        }
        return s;
    }
    
    /**
     * The label is the level field's description and the value is uppercased; empty values add
     * nothing. In HTML the opening table tag already makes s non-empty, so the comma test also
     * checks html. italicValue wraps the value in <i>, which the caller does only for latinname.
     */
    private String appendToTooltip(String s, String f, LevelItem item, Boolean html, Boolean italicValue) {
        Field fld = item.getLevel().fieldByName(f);
        String key = fld.getDescription();
        String value = item.getValueAsString(f).toUpperCase();
        if (!value.isEmpty()) {
            if (!s.isEmpty() && !html) {
                s += ", ";
            }
            if (html) {
                s += "<tr>";
                key = "<td>" + key + "</td>";
                if (italicValue) {
                    value = "<i>" + value + "</i>";
                }
                value = "<td><b>" + value + "</b></td>";
            } else {
                key += ": ";
            }
            s += key + value;
            if (html) {
                s += "</tr>";
            }
        }
        return s;
    }

}
