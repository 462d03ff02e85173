/*
 * Wraps a catch sample object from the biotic API as a level item. Its sublevels individual and
 * prey are built from IndividualType and PreyType objects as APIIndividualLevelItem and
 * APIPreyLevelItem. Setting a value writes it through APILevelItem first. For the species field it
 * then copies the species' aphia code and Norwegian name with stock onto the catch sample object.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CatchsampleType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.IndividualType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.PreyType;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.lbo.CatchSampleLBO;

public class APICatchSampleLevelItem extends APILevelItem {

    public APICatchSampleLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                        "individual", new Class[]{IndividualType.class,APIIndividualLevelItem.class},
                        "prey", new Class[]{PreyType.class,APIPreyLevelItem.class}
                ),
                null
        );
    }

    @Override
    public void setValueInternal(String f, Object value) {
        super.setValueInternal(f, value);
        // The species is read back through CatchSampleLBO after the superclass has written the new
        // value.
        ICatchSampleBO cs = new CatchSampleLBO(this);
        CatchsampleType cst = (CatchsampleType)obj;
        switch(f) {
            case "species":{
                // Keep the denormalized species fields in step with the selected species
                ISpeciesBO sp = cs.getSpecies();
                // A null species clears both fields, so no values from the previous species are
                // left behind.
                cst.setAphia((sp == null) ? null : sp.getAphia());
                cst.setNoname((sp == null) ? null : sp.getNorwegianNameWithStock());
                break;
            }
        }
    }

}
