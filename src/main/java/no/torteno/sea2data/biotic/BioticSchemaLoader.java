/*
 * Registers the biotic value-object classes under the schema name "nmdbiotic" through the
 * SchemaLoader interface, and reports every class as deletable.
 */
package no.torteno.sea2data.biotic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.reference.db.SchemaLoader;

public class BioticSchemaLoader implements SchemaLoader{

    @Override
    public String getSchemaName() {
        // Same text as BioticConstants.SCHEMA_NAME, but the two literals are separate, so changing
        // one leaves the other as it is.
        return "nmdbiotic";
    }

    @Override
    public List<Class> getSchemaPojos() {
            // Arrays.asList alone returns a fixed-size list, so wrapping it in an ArrayList makes
            // the result resizable and new on each call; the listed order is kept.
            return new ArrayList<Class>(Arrays.asList(FishstationVO.class, 
                                                      CatchVO.class, 
                                                      SampleVO.class,
                                                      IndividualVO.class, 
                                                      AgeDeterminationVO.class, 
                                                      MarkingVO.class, 
                                                      PreyVO.class, 
                                                      PreyLengthVO.class,
                                                      PreyDevStageVO.class));
    }

    @Override
    public Boolean canDelete(Class clazz) {
        // Answers true for any class passed in, including classes not returned by getSchemaPojos
        // and null.
        return true;
    }
    
}
