/*
 * Orders catches by the taxa entries an ExportSpd has loaded into its taxaListValues map. Catches
 * are sorted first by taxa type code, then by taxa name, and last by taxa id.
 */
package no.torteno.sea2data.biotic.io;

import java.util.Comparator;

import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.imrbase.util.ImrSort;

//Klasse for sortering av catch etter taxa type, deretter taxa navn og til slutt taxa id
class CatchTaxaComparator implements Comparator<CatchVO>  {
   
    final ExportSpd outer;
    
    CatchTaxaComparator(ExportSpd outer)
    {
        this.outer = outer;
    }

    @Override
    public int compare(CatchVO o1, CatchVO o2) {
        // The outer map must already be filled by initTaxaAndNODCLists. A catch whose taxa id has
        // no entry gets null here.
        TaxaType taxa1 = outer.taxaListValues.get(o1.getIdTaxa());
        TaxaType taxa2 = outer.taxaListValues.get(o2.getIdTaxa());
        if (taxa1 != null && taxa2 != null) {
           if (taxa1.getTaxaCode() == taxa2.getTaxaCode()) {
               int res = ImrSort.compareString(taxa1.getName(), taxa2.getName());
            if (res == 0) {
                res = ImrSort.compareString(o1.getIdTaxa(), o2.getIdTaxa());
            }
           // Names and ids are compared with ImrSort.compareString only when both type codes
           // match.
           return res;
           } else {
            return Integer.compare(taxa1.getTaxaCode(), taxa2.getTaxaCode());
        }
        }
        // When either catch lacks a taxa entry, the pair compares as equal.
        return 0;
    }
    
}
