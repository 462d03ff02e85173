/*
 * Tells a SchemaLoader framework the hub schema's name and its value-object classes, and allows
 * deletion for every class. getSchemaName returns the constant from HubConstants, so changing that
 * constant renames the whole schema for the loader.
 */
package no.torteno.sea2data.hub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.hub.db.HubConstants;
import no.torteno.sea2data.hub.vo.CruiseEquipmentVO;
import no.torteno.sea2data.hub.vo.CruisePersonRoleVO;
import no.torteno.sea2data.hub.vo.CruisePersonVO;
import no.torteno.sea2data.hub.vo.FilesReadVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.SuperStationVO;
import no.torteno.sea2data.hub.vo.TrackMeasurementVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.reference.db.SchemaLoader;

public class HubSchemaLoader implements SchemaLoader {

    @Override
    public String getSchemaName() {
        return HubConstants.SCHEMA_NAME;
    }

    @Override
    public List<Class> getSchemaPojos() {
        // A new ArrayList is built on each call, so a caller may add or remove entries without
        // affecting later calls. The eight classes keep the order listed here.
        return new ArrayList(Arrays.asList(
                new Class[]{
                    CruiseEquipmentVO.class,
                    CruisePersonVO.class,
                    CruisePersonRoleVO.class,
                    SuperStationVO.class,
                    StationVO.class,
                    TrackVO.class,
                    TrackMeasurementVO.class,
                    FilesReadVO.class
                }
        ));
    }

    @Override
    public Boolean canDelete(Class clazz) {
        // Returns true for any class passed in, including classes that are not listed in
        // getSchemaPojos.
        return true;
    }

}
