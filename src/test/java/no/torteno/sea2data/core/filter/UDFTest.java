/*
 * Loads user-defined filters from an XML file and checks the where and join clauses they give for
 * each class. It then deletes, saves and reloads to show that the file round-trips. A missing file
 * gives an empty filter list.
 */
package no.torteno.sea2data.core.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UDFTest {

    /**
     * Class names the clauses are asked for; of the two, only CATCH gets a where clause from the
     * file.
     */
    static final String CATCH = "no.torteno.sea2data.biotic.vo.CatchVO";
    static final String MISSION = "no.torteno.sea2data.mission.vo.MissionVO";

    @Test
    void loadsFiltersGivesClausesAndSavesThemBack(@TempDir Path dir) throws Exception {
        // The file is copied into a temporary folder, since saving with no name writes back to the
        // file loaded.
        Path file = Files.copy(Paths.get(getClass().getResource("filters.xml").toURI()), dir.resolve("filters.xml"));
        UDF udf = new DefaultUDF();
        udf.setFilters(file.toString());

        assertEquals(2, udf.getFilterBOs().size());
        assertEquals("(p.species = '164712') and (uvlength.value_double > 10)", udf.getPojoWhereClause(CATCH));
        assertEquals(" join udp_value as uvlength on p.id = uvlength.id_guid ", udf.getPojoJoinClause(CATCH));
        // Catch has its own clause; mission has none, counts as global, and gets an empty where
        // clause.
        assertFalse(udf.isGlobalWhereClause(CATCH));
        assertTrue(udf.isGlobalWhereClause(MISSION));
        assertTrue(udf.pojoHasFilterOrWhereClause(CATCH));
        assertFalse(udf.pojoHasFilterOrWhereClause(MISSION));
        assertEquals("", udf.getPojoWhereClause(MISSION));

        // Saving with no name writes back to the file loaded; it reads back the same.
        udf.deleteFilterBO(udf.getFilterBOs().get(1));
        udf.saveFiltersToFile(null);
        udf.setFilters(file.toString());
        assertEquals(1, udf.getFilterBOs().size());
        assertEquals("(p.species = '164712') and (uvlength.value_double > 10)", udf.getPojoWhereClause(CATCH));
        // Index 5 of the first filter text holds "cod".
        assertEquals("cod", udf.getFilterBOs().get(0).getCqlfiltertexts().get(0).get(5));

        // An ampersand is written so that it reads back; an empty name reloads the stored file.
        udf.getFilterBOs().get(0).getCqlfiltertexts().get(0).set(5, "cod & ling <25 cm>");
        udf.saveFiltersToFile(null);
        // After the save, an empty name loads the file saved last.
        udf.setFilters("");
        assertEquals("cod & ling <25 cm>", udf.getFilterBOs().get(0).getCqlfiltertexts().get(0).get(5));
    }

    @Test
    void missingFileGivesNoFilters(@TempDir Path dir) {
        // The handler gives null for a missing file, and setFilters turns that into an empty list.
        assertNull(new FilterHandler().getFilterlist(dir.resolve("none.xml").toString()));
        UDF udf = new DefaultUDF();
        udf.setFilters(dir.resolve("none.xml").toString());
        assertTrue(udf.getFilterBOs().isEmpty());
    }
}
