/*
 * Exercises JDBCHelper against a real PostgreSQL database that the class creates before its tests
 * run. createDatabase connects as postgres to the default database, recreates the test database
 * and makes its _admin role the owner. Each test then connects through JDBCHelper.createConnection
 * as that admin and works on a table of its own. The tests cover role user names, replacing versus
 * appending inserts, rollback of a failed replacement and the statement text carried in error
 * messages.
 */
package no.torteno.sea2data.core.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs against the local PostgreSQL (127.0.0.1:5432, trust auth); creates database jdbchelpertest
 * and its admin role.
 */
class JDBCHelperTest {

    static final String DB = "jdbchelpertest";

    @BeforeAll
    static void createDatabase() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "");
                Statement st = c.createStatement()) {
            // The database is dropped before the role, because PostgreSQL refuses to drop a role
            // that still owns a database.
            st.executeUpdate("drop database if exists " + DB);
            st.executeUpdate("drop role if exists " + DB + "_admin");
            // The role gets no password, matching the empty password passed to createConnection
            // under trust auth.
            st.executeUpdate("create role " + DB + "_admin login");
            st.executeUpdate("create database " + DB + " owner " + DB + "_admin");
        }
    }

    @Test
    void insertsAndQueriesThroughTheRoleUser() throws Exception {
        // The reader name is the database name plus "_reader", here "jdbchelpertest_reader".
        assertEquals(DB + "_reader", JDBCHelper.getUserName(JDBCHelper.DBROLETYPE.READER, DB));
        try (Connection c = JDBCHelper.createConnection(JDBCHelper.DBROLETYPE.ADMIN, "127.0.0.1", DB, "")) {
            JDBCHelper.update(c, "create table fish (name text, n integer, w double precision)");
            // With append true the rows go in after any already present; the null in the second
            // row is stored as an SQL null.
            JDBCHelper.insertValues(c, Arrays.asList(Arrays.<Object>asList("cod", 3, 1.5), Arrays.<Object>asList("ling", null, 2.0)), "fish", true);
            // Without append the table is emptied first.
            JDBCHelper.insertValues(c, Arrays.asList(Arrays.<Object>asList("saithe", 1, 0.5), Arrays.<Object>asList("tusk", 2, 0.25)), "fish", false);

            List<List<Object>> rows = JDBCHelper.querySQL(c, "select name, n, w from fish order by name");
            assertEquals(Arrays.asList(Arrays.<Object>asList("saithe", 1, 0.5), Arrays.<Object>asList("tusk", 2, 0.25)), rows);
            // insertValues leaves the connection in autocommit, whatever it switches while it
            // runs.
            assertTrue(c.getAutoCommit());
        }
    }

    @Test
    void failedInsertWithoutAppendKeepsTheEarlierRowsAndRestoresAutocommit() throws Exception {
        try (Connection c = JDBCHelper.createConnection(JDBCHelper.DBROLETYPE.ADMIN, "127.0.0.1", DB, "")) {
            // Each test uses a different table, since the database is made once for the class and
            // outlives every test.
            JDBCHelper.update(c, "create table haul (name text, n integer)");
            JDBCHelper.insertValues(c, Arrays.asList(Arrays.<Object>asList("cod", 3)), "haul", false);
            // "many" does not fit the integer column, so the whole replacement fails.
            assertThrows(RuntimeException.class,
                    () -> JDBCHelper.insertValues(c, Arrays.asList(Arrays.<Object>asList("tusk", "many")), "haul", false));

            assertTrue(c.getAutoCommit());
            // The test expects the emptying and the failed insert to be undone together, so the
            // single earlier row is still there.
            assertEquals(Arrays.asList(Arrays.<Object>asList("cod", 3)), JDBCHelper.querySQL(c, "select name, n from haul"));
        }
    }

    @Test
    void sqlErrorCarriesTheStatement() throws Exception {
        try (Connection c = JDBCHelper.createConnection(JDBCHelper.DBROLETYPE.ADMIN, "127.0.0.1", DB, "")) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> JDBCHelper.update(c, "drop table nosuchtable"));
            assertTrue(e.getMessage().startsWith("SQL:drop table nosuchtable"));
        }
    }
}
