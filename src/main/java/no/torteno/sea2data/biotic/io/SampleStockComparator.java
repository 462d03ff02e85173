/*
 * Orders samples by stock name, looked up through storage on every comparison. A sample without a
 * stock id compares as the empty string, so it sorts according to how ImrSort.compareString orders
 * "".
 */
package no.torteno.sea2data.biotic.io;

import java.util.Comparator;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.imrbase.util.ImrSort;

//Klasse for sortering av sample etter stockname
class SampleStockComparator implements Comparator<SampleVO>  {
    
    final ISPDStorage storage;
    final ExportSpd outer;
    
    SampleStockComparator (ExportSpd outer, ISPDStorage storage) {
        this.outer = outer;
        this.storage = storage;
    }

    @Override
    public int compare(SampleVO o1, SampleVO o2) {
        String o1S ="";
        String o2S ="";
        if (o1.getIdStock() != null) {
            // The lookup runs on each compare call, so sorting n samples makes storage calls in
            // proportion to the number of comparisons.
            o1S = storage.getStockNameByStockId(o1.getIdStock());
        }
        
        if (o2.getIdStock() != null) {
            o2S = storage.getStockNameByStockId(o2.getIdStock());
        }
        
        return ImrSort.compareString(o1S, o2S);
    }
}
