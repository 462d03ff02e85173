/*
 * Binds byte arrays as binary parameters and hands binary column values back as an InputStream
 * over the fetched bytes rather than as the array. SQL NULL maps to null when binding and when
 * reading by column label or from callable statements.
 */
package no.torteno.sea2data.reference.dbprivate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class PdfTypeHandler implements TypeHandler {

    public Object valueOf(String s) {
        return s;
    }

    public void setParameter(PreparedStatement ps, int i, Object parameter, JdbcType jt)
            throws SQLException {
        // check for null 
        if (parameter == null) {
            // A null parameter is bound as SQL NULL with the LONGVARBINARY type code.
            ps.setNull(i, java.sql.Types.LONGVARBINARY);
        } else {
            // The parameter must already be a byte[]; any other type fails the cast.
            ps.setBytes(i, (byte[]) parameter);
        }
    }

    public Object getResult(ResultSet rs, String columnLabel) throws SQLException {
        Object value = rs.getObject(columnLabel);

        // wasNull is read after getObject, so NULL gives null and not an empty stream.
        if (rs.wasNull()) {
            return null;
        } else {
            byte[] o = (byte[]) value;
            // The stream covers the whole array, from offset 0 to its full length.
            return new ByteArrayInputStream(o, 0, o.length);
        }
    }

    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
        Object value = cs.getObject(columnIndex);
        if (cs.wasNull()) {
            return null;
        }
        // A column value that is not a byte[] throws ClassCastException here, since no try
        // converts it.
        byte[] ba = (byte[]) value;
        return new ByteArrayInputStream(ba, 0, ba.length);
    }

    @Override
    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
