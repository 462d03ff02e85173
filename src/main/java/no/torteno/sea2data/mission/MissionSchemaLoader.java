/*
 * Describes the mission module's database schema to the schema-loading mechanism: its name, the
 * value-object classes mapped in it, and whether a class may be deleted.
 */
package no.torteno.sea2data.mission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.mission.db.MissionConstants;
import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionDatabaseStatusVO;
import no.torteno.sea2data.mission.vo.MissionLogVO;
import no.torteno.sea2data.mission.vo.MissionSeaAreaVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.SchemaLoader;

/**
 * The schema loader for the mission module
 *
 */
public class MissionSchemaLoader implements SchemaLoader {

    @Override
    public String getSchemaName() {
        return MissionConstants.SCHEMA_NAME;
    }

    @Override
    public List<Class> getSchemaPojos() {
        // A new mutable list of the five mission value classes is built on every call.
        return new ArrayList<Class>(Arrays.asList(MissionVO.class, 
                CruiseMissionVO.class,  MissionDatabaseStatusVO.class, 
                MissionSeaAreaVO.class, MissionLogVO.class));
    }

    @Override
    public Boolean canDelete(Class clazz) {
        // Deletion is allowed for any class passed in.
        return true;
    }
}
