/*
 * Sets up the PostgreSQL test database and inserts a linked set of reference and mission records.
 * create drops and reloads the database, registers one DBConnection per schema on the work
 * provider and makes that provider global, so later ISP calls go to this database. mission must
 * therefore run after create. scalar opens a new JDBC connection for each query, so tests can read
 * what the code under test wrote.
 */
package no.torteno.sea2data.mission.db;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Calendar;
import java.util.TimeZone;

import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;

/**
 * Test database nmd_jobs_test on 127.0.0.1:5432 (user postgres) loaded from the shipped SQL, one
 * connection per schema, and a mission with its platform, nation and cruise code.
 */
public class NmdTestDatabase {

    public static final String DB = "nmd_jobs_test";
    /**
     * The scripts run in this order, and each entry gets one registered connection.
     */
    private static final String[] SCHEMAS = {"nmdreference", "nmdbiotic", "nmdhub", "nmdmission"};

    public static void create() throws Exception {
        load(DB);
        IValueObjectServiceProvider work = DBConnectionManager.getWorkInstance();
        for (String schema : SCHEMAS) {
            work.registerDBConnection(new DBConnection("localhost", DB, schema, "postgres", ""));
        }
        ISP.setValueObjectServiceProvider(work);
    }

    /** (Re)creates the database db with the four schemas, each followed by default_schema.sql. */
    public static void load(String db) throws Exception {
        // The connection goes to the postgres maintenance database, because a database cannot be
        // dropped by a session connected to it.
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "");
                Statement st = c.createStatement()) {
            // with (force) ends any sessions still open on the database, so the drop does not fail
            // on connections left by an earlier run.
            st.executeUpdate("drop database if exists " + db + " with (force)");
            st.executeUpdate("create database " + db);
        }
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + db, "postgres", "");
                Statement st = c.createStatement()) {
            for (String schema : SCHEMAS) {
                // Each schema script and default_schema.sql are sent together as one
                // multi-statement string, so default_schema.sql runs again after every schema.
                st.execute(sql(schema + ".sql") + sql("default_schema.sql"));
            }
        }
    }

    static String sql(String name) throws Exception {
        // A missing resource gives a null stream, and readAllBytes then fails.
        try (InputStream in = NmdTestDatabase.class.getResourceAsStream("/no/torteno/sea2data/reference/sql/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static Object scalar(String query) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + DB, "postgres", "");
                Statement st = c.createStatement()) {
            java.sql.ResultSet rs = st.executeQuery(query);
            // Only the first column of the first row is returned, or null when there are no rows.
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /** Mission 4-2020-1019-3 of platform "G.O. Sars" (LMEL), nation NO (pgnapes code NOR), cruise 2020103. */
    public static MissionVO mission() throws Exception {
        NationVO nation = new NationVO();
        nation.init();
        nation.setNation(58);
        nation.setNationioc("NO");
        nation.setPgnapescode("NOR");
        // Each record is inserted before the next one stores its id, so the order goes from parent
        // to child: nation, platform, mission type, mission, cruise.
        ISP.insert(nation, true);
        PlatformVO platform = new PlatformVO();
        platform.init();
        platform.setPlatform(1019);
        platform.setPlatformname("G.O. Sars");
        platform.setPlatformcallsignal("LMEL");
        platform.setId_nation(nation.getId());
        ISP.insert(platform, true);
        MissiontypeVO type = new MissiontypeVO(4);
        type.init();
        ISP.insert(type, true);
        MissionVO mission = new MissionVO();
        mission.init();
        mission.setId_missiontype(type.getId());
        mission.setStartyear(2020);
        mission.setMissionnumber(3);
        mission.setId_platform(platform.getId());
        // A GMT calendar with cleared fields gives start and stop days at UTC midnight, with no
        // time of day or milliseconds left over.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.clear();
        cal.set(2020, Calendar.MAY, 1);
        mission.setStart_time(cal.getTime());
        // Only the day changes; hour and the smaller fields stay cleared.
        cal.set(2020, Calendar.MAY, 20);
        mission.setStop_time(cal.getTime());
        ISP.insert(mission, true);
        CruiseMissionVO cruise = new CruiseMissionVO(mission);
        cruise.init();
        cruise.setCruisecode("2020103");
        ISP.insert(cruise, true);
        return mission;
    }
}
