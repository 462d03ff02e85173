/*
 * Maps byte arrays to and from binary columns for MyBatis. Writes stream the array into the
 * statement parameter with its exact length. Reads return the column's bytes as the driver
 * supplies them.
 */
package no.torteno.sea2data.reference.dbprivate;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * Custom TypeHandler to store BLOBs in byte arrays
 *
 */
public class ByteArrayBlobTypeHandler extends BaseTypeHandler {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Object parameter, JdbcType jdbcType) throws SQLException {

        // BaseTypeHandler handles a null parameter itself, so the cast here always receives a
        // non-null byte array.
        byte[] blob = (byte[]) parameter;
        ByteArrayInputStream bis = new ByteArrayInputStream(blob);
        // Passing blob.length tells the driver the stream size up front; for a 3-byte array it
        // reads exactly 3 bytes.
        ps.setBinaryStream(i, bis, blob.length);

    }

    @Override
    public Object getNullableResult(ResultSet rs, String columnName) throws SQLException {

        // JDBC getBytes returns null for SQL NULL, so a null column comes back as null rather than
        // an empty array.
        byte[] blob = rs.getBytes(columnName);
        return blob;
    }

    @Override
    public Object getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        byte[] blob = cs.getBytes(columnIndex);
        return blob;
    }

    @Override
    public Object getNullableResult(ResultSet rs, int columnIndex) throws SQLException {

        throw new UnsupportedOperationException("Not supported yet.");
    }
}
