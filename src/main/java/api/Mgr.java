package api;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import main.ResultTopComponent;
import main.SqlusedTopComponent;

import oracle.jdbc.driver.OracleDriver;

import org.openide.windows.WindowManager;

/**
 * Database manager
 */
public class Mgr {

    public static Connection con = null;
    /**
     * These defaults are used by the argument-less connect, which getResult and dump call when no
     * open connection exists. The system properties pgnapes.jdbc.url, pgnapes.jdbc.user and
     * pgnapes.jdbc.password override the URL and these defaults.
     */
    public static String userID = "no";
    public static String userPassword = "";

    /**
     * Connect to the database server
     */
    public static Boolean connect() {
        return connect(System.getProperty("pgnapes.jdbc.user", userID), System.getProperty("pgnapes.jdbc.password", userPassword));
    }

    /**
     * Connect to the database server
     * @param userID Database user name
     * @param userPassword User password
     * @return true if the connection succeeded
     */
    public static Boolean connect(String userID, String userPassword) {
        String connectionURLThin = "";

        try {
            // Registering the driver on every connect adds another driver instance each time.
            DriverManager.registerDriver(new OracleDriver());
            String host = "dbserver.example";
            connectionURLThin = System.getProperty("pgnapes.jdbc.url", "jdbc:oracle:thin:@" + host + ":1521:XE");
            System.out.print("  Connecting to        -> " + connectionURLThin + "\n");
            // The new connection replaces the shared static one; the previous connection is not
            // closed.
            con = DriverManager.getConnection(connectionURLThin, userID, userPassword);
        } catch (SQLException ex) {
            if (!GraphicsEnvironment.isHeadless()) {
                JOptionPane.showMessageDialog(null, ex.getMessage() + " Connection: " + connectionURLThin);
            }
            ex.printStackTrace();
            // Failure is shown in a dialog and leaves con unchanged, so callers continue with a
            // null or closed connection.
            return false;
        }
        return true;
    }

    /**
     * Get a list of rows from a query. List<Object> rows, and each row contains a list of columns.
     * @param qry Query text to run
     * @return the rows, or null on error
     */
    public static List<List<Object>> getResult(String qry) {
        try {
            List<List<Object>> res = new ArrayList<List<Object>>();
            Statement stmt = null;
            ResultSet rset = null;
            if (con == null || con.isClosed()) {
                connect();
            }
            stmt = con.createStatement();
            rset = stmt.executeQuery(qry);
            ResultSetMetaData meta = rset.getMetaData();
            String s = "";
            int colmax = meta.getColumnCount();

            Object o = null;
            while (rset.next()) {
                List<Object> row = new ArrayList<Object>();
                res.add(row);
                for (int i = 0; i < colmax; i++) {
                    // JDBC columns are numbered from 1, so index i maps to column i + 1.
                    row.add(rset.getObject(i + 1));
                }
            }
            stmt.close();
            rset.close();
            return res;

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Any failure, including a failed connection, gives null rather than an empty list.
        return null;
    }

    /**
     * try to dump query output in string to gui
     * @param qry Query text to run
     * @param hdr Header to use, parameter not in use
     */
    public static void dump(String qry, String hdr) {
        try {
            if (con == null || con.isClosed()) {
                connect();
            }
            Statement stmt = null;
            ResultSet rset = null;
            stmt = con.createStatement();
            rset = stmt.executeQuery(qry);
            ResultSetMetaData meta = rset.getMetaData();
            String s = "";
            int colmax = meta.getColumnCount();

            // Write column header
            for (int j = 0; j < colmax; j++) {
                // The first line of the text holds the column labels separated by tabs.
                s = s + meta.getColumnLabel(j + 1) + "\t";
            }
            s = s + "\n";
            System.out.println("");

            Object o = null;
            while (rset.next()) {
                for (int i = 0; i < colmax; i++) {
                    o = rset.getObject(i + 1);
                    if (o != null) {
                        s = s + o.toString() + "\t";
                    } else {
                        // A null column still gets a tab so columns stay aligned.
                        s = s + "\t";
                    }
                }
                s = s + "\n";
            }
            stmt.close();
            rset.close();
            ((ResultTopComponent)WindowManager.getDefault().findTopComponent("ResultTopComponent")).resultText.setText(s);
            ((SqlusedTopComponent)WindowManager.getDefault().findTopComponent("SqlusedTopComponent")).sqlText.setText(qry);
        } catch (Throwable ex) {
            ((ResultTopComponent)WindowManager.getDefault().findTopComponent("ResultTopComponent")).resultText.setText(ex.getMessage() + ":\n\n" + qry);
        }
    }
}
