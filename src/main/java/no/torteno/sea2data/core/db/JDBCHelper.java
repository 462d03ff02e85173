/*
 * Static JDBC helpers for PostgreSQL. They open connections with role-based user names, run update
 * and query strings, print result sets, and bulk insert rows in one transaction. The synchronized
 * methods share the JDBCHelper class lock, so update, insertRow and querySQL calls never overlap
 * across threads.
 */
package no.torteno.sea2data.core.db;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.Exceptions;

public class JDBCHelper {

    public enum DBROLETYPE {

        SUPER, ADMIN, CRUD, READER;
    }

    /**
     * SUPER and ADMIN map to the same user. For dbName "survey", ADMIN gives "survey_admin", CRUD
     * gives "survey" and READER gives "survey_reader". A null roleType throws NullPointerException
     * at the switch.
     */
    public static String getUserName(DBROLETYPE roleType, String dbName){
        switch (roleType){
            case SUPER:
            case ADMIN:
                return dbName + "_admin";
            case CRUD:
                return dbName;
            case READER:
                return dbName + "_reader";
        }
        return "";
    }

    public static Connection createConnection(DBROLETYPE roleType, String host, String dbName, String password) throws SQLException{
        // The port is always 5432; only host and database name vary.
        String url = "jdbc:postgresql://" + host + ":5432/" + dbName;
        return DriverManager.getConnection(url, getUserName(roleType, dbName), password);
    }

    /**
     * An SQLException becomes a RuntimeException carrying the SQL text, so callers need no checked
     * handling.
     */
    public static synchronized void update(Connection connection, String expression){
        try{
            Statement st = connection.createStatement();
            int i = st.executeUpdate(expression);
            if (i == -1){
                System.out.println("db error : " + expression);
            }
            st.close();
        } catch (SQLException ex){
            throw new RuntimeException("SQL:" + expression + " message:" + ex.getMessage());
        }
    }

    /**
     * The result set is read to its end, so it cannot be read again afterwards. A null cell prints
     * nothing, not even its tab separator.
     */
    public static void dump(ResultSet rs, String hdr){
        try{
            ResultSetMetaData meta;
            meta = rs.getMetaData();

            System.out.println("\nTable name: " + hdr);
            int colmax = meta.getColumnCount();
            for (int j = 0; j < colmax; j++){
                System.out.print(meta.getColumnLabel(j + 1) + "\t");
            }
            System.out.println("");
            while (rs.next()){
                for (int i = 0; i < colmax; i++){
                    Object o = rs.getObject(i + 1);
                    if (o != null){
                        System.out.print(o.toString() + "\t");
                    }
                }
                System.out.println("");
            }

        } catch (SQLException ex){
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * With append false, every row is first deleted inside the batch transaction; the delete and
     * the inserts then commit together.
     */
    public static void insertValues(Connection connection, List<List<Object>> values, String tablename, Boolean append){
        // The starting value true is what gets restored if getAutoCommit itself throws.
        boolean oldautocommit = true;
        try{
            // Autocommit is restored afterwards; after an SQL error the transaction is rolled back
            // and the error thrown.
            oldautocommit = connection.getAutoCommit();
            connection.setAutoCommit(false);
            if (!append){
                // With autocommit off, this delete is rolled back together with the inserts if any
                // insert fails.
                connection.createStatement().executeUpdate("delete from " + tablename);
            }
            // The cache is keyed by table name, so every row reuses the statement prepared for the
            // first row.
            Map<String, PreparedStatement> preparedInserts = new HashMap<>();
            for (List<Object> row : values){
                insertRow(preparedInserts, connection, tablename, row);
            }
            connection.commit();
            connection.setAutoCommit(oldautocommit);
        } catch (SQLException ex){
            try{
                connection.rollback();
                connection.setAutoCommit(oldautocommit);
            } catch (SQLException ex2){
                Exceptions.printStackTrace(ex2);
            }
            throw new RuntimeException("SQL:insert into " + tablename + " message:" + ex.getMessage());
        }
    }

    /**
     * The placeholder count comes from the first row seen, e.g. three cells give "insert into t
     * values (?,?,?)", so every later row needs the same number of cells.
     */
    private static synchronized void insertRow(Map<String, PreparedStatement> preparedInserts, Connection connection, String tablename, List<Object> row) throws SQLException{
        PreparedStatement p = preparedInserts.get(tablename);
        if (p == null){
            String placeholders = "";
            for (Object cell : row){
                if (!placeholders.isEmpty()){
                    placeholders += ',';
                }
                placeholders += "?";

            }
            p = connection.prepareStatement("insert into " + tablename + " values (" + placeholders + ")");
            preparedInserts.put(tablename, p);
        }
        // Clearing drops the previous row's values before this row's are bound.
        p.clearParameters();

        String s = "";
        for (int i = 0; i < row.size(); i++){
            Object cell = row.get(i);
            if (!s.isEmpty()){
                s += ',';
            }

            // Cells are matched by runtime type. A Date is bound as a Timestamp with its
            // milliseconds, and a cell of any unlisted type gets no value bound.
            if (cell == null){
                p.setNull(i + 1, Types.NULL);
            } else if (cell instanceof String){
                p.setString(i + 1, (String) cell);
            } else if (cell instanceof Date){
                p.setTimestamp(i + 1, new Timestamp(((Date) cell).getTime()));
            } else if (cell instanceof Integer){
                p.setInt(i + 1, (Integer) cell);
            } else if (cell instanceof Double){
                p.setDouble(i + 1, (Double) cell);
            } else if (cell instanceof Long){
                p.setLong(i + 1, (Long) cell);
            } else if (cell instanceof BigDecimal){
                p.setBigDecimal(i + 1, (BigDecimal) cell);
            } else if (cell instanceof Boolean){
                p.setBoolean(i + 1, (Boolean) cell);
            }
        }
        p.executeUpdate();
    }

    /**
     * Rows come back in result order and cells in column order, as given by getObject. An empty
     * result gives an empty list. On error, only the driver's message is rethrown.
     */
    public static synchronized List<List<Object>> querySQL(Connection connection, String sql){
        List<List<Object>> table = new ArrayList<>();
        try{
            Statement st = connection.createStatement();
            ResultSet rs = st.executeQuery(sql);
            ResultSetMetaData meta = rs.getMetaData();
            int colmax = meta.getColumnCount();

            while (rs.next()){
                List<Object> row = new ArrayList<>();
                for (int i = 0; i < colmax; i++){
                    Object o = rs.getObject(i + 1);
                    row.add(o);
                }
                table.add(row);
            }
            st.close();

        } catch (SQLException ex){
            throw new RuntimeException(ex.getMessage());
        }
        return table;
    }
}
