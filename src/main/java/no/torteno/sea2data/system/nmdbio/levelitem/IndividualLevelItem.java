/*
 * Level item for an individual, backed by a value object with age-determination and tag child
 * levels. INDIVIDUAL_FIELDS maps framework field names to value-object properties, and the
 * constructor hands it with the child map to BaseVOLevelItem. Only the first retrieved age
 * determination is kept, and eggstage resolves to a species-dependent property.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.List;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.lbo.IndividualLBO;

public class IndividualLevelItem extends BaseVOLevelItem
{
    
    
    /**
     * Alternating framework field name and property name. Both specialstage and eggstage map to
     * the specialstage property; getObjectFieldNameFromLevelItemFieldName keeps that for eggstage
     * only when the species name is LODDE.
     */
    public static final Map INDIVIDUAL_FIELDS = MapHelper.mapOf(
                "specimenno", "individualNo",
                "weight", "weight", "volume", "volume", "length", "length",
                "sex", "idSex", "stage", "idStage", 
                "specialstage", "specialstage",
                "eggstage", "specialstage",
                "developmentalstage", "developmentalstage",
                "moultingstage", "skallalder",
                "digestion", "idDigestDeg", 
                "fat", "idFat", 
                "liver", "idLiver",
                "liverweight", "liverWeight",
                "gonadweight", "gonadWeight",
                "stomachweight", "stomachWeight", 
                "vertebrae", "vertebrae",
                "lengthunit", "idLengthType",
                "producttype", "idMeasurementType",
                "stomachfillfield", "idStomachFill",
                "stomachfilllab", "idStomachFill2",
                "liverparasite", "idLiverParasite",
                "gillworms", "gjellemakk", 
                "swollengills", "gjellesvull", 
                "fungusheart", "sopp_hjerte",
                "fungusspores", "sopp_sporer", 
                "fungusouter", "sopp_ytre", 
                "blackspot", "svartprikk",
                "fatpercent", "fatpercent", 
                "diameter", "diametre", 
                "mantlelength", "mantlelength", 
                "carapacelength", "carapacelength", 
                "headlength", "headlength", 
                "snouttoendoftail", "snouttoendoftail",
                "snouttoendsqueezed", "snouttoendsqueezed",
                "snouttoanalfin", "snouttoanalfin",
                "snouttodorsalfin", "snouttodorsalfin",
                "forklength", "forklength",
                "snouttoboneknob", "snouttoboneknob",
                "lengthwithouthead", "lengthwithouthead",
                "carapacewidth", "carapacewidth",
                "rightclawwidth","rightclawwidth",
                "rightclawlength",  "rightclawlength",
                "meroslength","meroslength",
                "meroswidth", "meroswidth",
                "abdomenwidth", "abdomenwidth",
                "japanesecut", "japanesecut",
                "geneticsnumber", "geneticsnumber",
                "comment", "comment"); 
    
    

    /**
     * Each child level maps to its value-object class first and its level item class second, the
     * order MappedLevelItem reads them in.
     */
    public IndividualLevelItem(ILevelItemProvider provider, Level level, Object object) {
        super(provider, level, object, 
                MapHelper.mapOf(
                "agedetermination", new Class[]{AgeDeterminationVO.class, AgeDeterminationLevelItem.class},
                "tag", new Class[]{MarkingVO.class, TagLevelItem.class}),
                INDIVIDUAL_FIELDS);
    }
    
 
    @Override
    protected void onLevelItemsRetrieved(String sublevel, List<LevelItem> levelItems) {
        // Keeps only the first age determination by removing the rest in place, e.g. three
        // retrieved items leave one; an empty list is left alone. The base hook then runs for
        // every sublevel.
        if (sublevel.equals("agedetermination") && levelItems.size() > 0) {
            levelItems.removeAll(levelItems.subList(1, levelItems.size()));
        }
        super.onLevelItemsRetrieved(sublevel, levelItems);
    }
    

    @Override
    public String getObjectFieldNameFromLevelItemFieldName(String f) {
        // For eggstage, the property depends on the species name. LODDE uses the mapped
        // specialstage property and any other species the eggstage property; all other fields come
        // from the map.
        switch (f) {
            case "eggstage": {
                IIndividualBO ii = new IndividualLBO(this);
                switch (Bio.getNoName(ii)) {
                    case "LODDE":
                        return super.getObjectFieldNameFromLevelItemFieldName(f);
                    default:
                        return "eggstage";
                }
            }
            
        }
        return super.getObjectFieldNameFromLevelItemFieldName(f); 
    }

 
}
