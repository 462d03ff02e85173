package no.torteno.sea2data.reference.dbprivate;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

/**
 * TypeHandler to access Dates in UTC instead of the default timezone
 *
 */
public class GMTDateTypeHandler implements TypeHandler {

    /**
     * Shared UTC calendar so timestamps are written and read as UTC whatever the JVM default zone
     * is. It is static and mutable, and JDBC drivers may change it during a call, so each call
     * passes its own copy.
     */
    private static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

    
    @Override
    public void setParameter(PreparedStatement ps, int i, Object parameter, JdbcType jdbcType) throws SQLException {

        // Any non-Date parameter fails here with ClassCastException.
        Date date = (Date) parameter;
        Timestamp timestamp;
        if (date == null) {
            ps.setNull(i, Types.TIMESTAMP);
        } else {
            // Copies the epoch milliseconds, so the instant is kept and only the zone used for the
            // wall-clock form changes.
            timestamp = new Timestamp(date.getTime());
            ps.setTimestamp(i,  timestamp, (Calendar) calendar.clone());
        }
    }

    @Override
    public Object getResult(ResultSet rs, String columnLabel) throws SQLException {
        // Returns a Timestamp, a Date subclass, or null for SQL NULL.
        return rs.getTimestamp(columnLabel, (Calendar) calendar.clone());
    }

    @Override
    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
        
        return cs.getTimestamp(columnIndex, (Calendar) calendar.clone());

    }

    @Override
    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {

        // Column-index reads from a result set are not handled; map dates by column name.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
