/*
 * Describes one database schema to the generic loading code: its name, the value-object classes
 * that map its tables, and the few classes whose rows may be deleted. Each method builds its
 * answer from constants on every call, so the class keeps no state and its methods can be called
 * in any order. All fifty imported value-object classes are listed exactly once. PlatformVO comes
 * before PlatformcodeVO, and TaxaVO comes before TaxaSynonymVO.
 */
package no.torteno.sea2data.reference.dbprivate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.reference.db.SchemaLoader;
import no.torteno.sea2data.reference.vo.AcousticCategoryVO;
import no.torteno.sea2data.reference.vo.AnalysismethodVO;
import no.torteno.sea2data.reference.vo.DatabaseVO;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.EventtypeVO;
import no.torteno.sea2data.reference.vo.FixedCoastalStationVO;
import no.torteno.sea2data.reference.vo.HelpdocVO;
import no.torteno.sea2data.reference.vo.InstitutionVO;
import no.torteno.sea2data.reference.vo.LanguageVO;
import no.torteno.sea2data.reference.vo.MeasuretypeVO;
import no.torteno.sea2data.reference.vo.MethodStandardDataVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PersonroleVO;
import no.torteno.sea2data.reference.vo.PlatformInstitutionVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.PlatformcodesysVO;
import no.torteno.sea2data.reference.vo.PlatformtypeVO;
import no.torteno.sea2data.reference.vo.RestrictionVO;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.RoleTypeVO;
import no.torteno.sea2data.reference.vo.RoleVO;
import no.torteno.sea2data.reference.vo.SeaareaVO;
import no.torteno.sea2data.reference.vo.SectionCoverageVO;
import no.torteno.sea2data.reference.vo.SectionParameterVO;
import no.torteno.sea2data.reference.vo.SensorVO;
import no.torteno.sea2data.reference.vo.SerialnumberVO;
import no.torteno.sea2data.reference.vo.SpeciesAtlasVO;
import no.torteno.sea2data.reference.vo.StandardDataVO;
import no.torteno.sea2data.reference.vo.StandardSectionVO;
import no.torteno.sea2data.reference.vo.StandardStationVO;
import no.torteno.sea2data.reference.vo.StationtypeVO;
import no.torteno.sea2data.reference.vo.StockSynonymVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.StrataSystemVO;
import no.torteno.sea2data.reference.vo.StrataVO;
import no.torteno.sea2data.reference.vo.SubcomponentVO;
import no.torteno.sea2data.reference.vo.TaxaSynonymVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.TrackmeasurementtypeVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.UnitVO;
import no.torteno.sea2data.reference.vo.UnitclassVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;
import no.torteno.sea2data.reference.vo.WeekIntervalVO;

/**
 * Deletion is opted into per class through canDelete rather than allowed for every class in the
 * schema.
 */
public class ReferenceSchemaLoader implements SchemaLoader {

    @Override
    public String getSchemaName() {
        // Fixed schema name returned unchanged on every call. Any code that matches schemas by
        // name must use this exact lowercase string.
        return "nmdreference";
    }

    @Override
    public List<Class> getSchemaPojos() {
        // Copying the fixed-size Arrays.asList view into a new ArrayList gives each caller its own
        // modifiable list. Adding, removing or reordering entries in the result does not change
        // what the next call returns. Callers receive the classes in the order written here, so a
        // new class must be placed deliberately relative to its neighbours.
        List<Class> pojoList = new ArrayList<Class>(Arrays.asList(
                AcousticCategoryVO.class,
                DatabaseVO.class,
                EquipmentVO.class,
                EventtypeVO.class,
                LanguageVO.class,
                MissiontypeVO.class,
                NationVO.class,
                PlatformcodesysVO.class,
                PlatformtypeVO.class,
                RoleTypeVO.class,
                RestrictionVO.class,
                SeaareaVO.class,
                SerialnumberVO.class,
                StationtypeVO.class,
                TrackmeasurementtypeVO.class,
                SubcomponentVO.class,
                InstitutionVO.class,
                RoleVO.class,
                UdpVO.class,
                UdpListelementVO.class,
                UnitclassVO.class,
                UnitVO.class,
                SensorVO.class,
                VobjectVO.class,
                VobjectPropertyVO.class,
                HelpdocVO.class,
                PersonVO.class,
                PersonroleVO.class,
                PlatformVO.class,
                PlatformcodeVO.class,
                PlatformInstitutionVO.class,
                TaxaVO.class,
                StockVO.class,
                StockSynonymVO.class,
                TaxaSynonymVO.class,
                RestrictionValueVO.class,
                SpeciesAtlasVO.class,
                VobjectPropertyTaxaVO.class,
                AnalysismethodVO.class,
                MeasuretypeVO.class,
                StandardSectionVO.class,
                MethodStandardDataVO.class,
                StandardStationVO.class,
                WeekIntervalVO.class,
                StandardDataVO.class,
                SectionCoverageVO.class,
                SectionParameterVO.class,
                StrataSystemVO.class,
                StrataVO.class,
                FixedCoastalStationVO.class
        ));
        return pojoList;
    }

    /**
     * Indicate whether a class supports deleting or not.
     *
     * @param clazz
     * @return
     */
    @Override
    public Boolean canDelete(Class clazz) {
        // Only these three classes are reported as deletable. Class.equals is identity, so a
        // subclass of one of them gives false, as do any other schema class and a null argument.
        // The list is rebuilt on each call.
        List l = Arrays.asList(TaxaSynonymVO.class,PersonroleVO.class,RestrictionValueVO.class);
        // The result is a boxed Boolean but is never null, so callers may unbox it directly.
        return l.contains(clazz);
    }

}
