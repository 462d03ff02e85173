/*
 * Converts JTS MultiPolygon values to and from well-known binary (WKB) so MyBatis can bind and
 * read them as byte arrays. IbatisDBConnection registers it for the MultiPolygon Java type.
 * Writing uses WKBWriter and reading uses WKBReader. Reading works by column label and for
 * callable statements, and SQL NULL maps to null in both directions.
 */
package no.torteno.sea2data.reference.dbprivate;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;
import com.vividsolutions.jts.io.WKBWriter;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class MultiPolygonTypehandler implements TypeHandler {

    public Object valueOf(String s) {
        return s;
    }

    public void setParameter(PreparedStatement ps, int i, Object parameter, JdbcType jt)
            throws SQLException {
        // check for null 
        if (parameter == null) {
            // A null geometry is bound as SQL NULL with the LONGVARBINARY type code.
            ps.setNull(i, java.sql.Types.LONGVARBINARY);
        } else {
            WKBWriter writer = new WKBWriter();
            // The parameter must be a MultiPolygon; any other type fails the cast before anything
            // is bound.
            ps.setBytes(i, writer.write((MultiPolygon) parameter));
        }
    }

    public Object getResult(ResultSet rs, String columnLabel) throws SQLException {
        Object value = rs.getObject(columnLabel);

        // wasNull is checked right after getObject, as JDBC requires, so NULL columns are never
        // decoded.
        if (rs.wasNull()) {
            return null;
        } else {
            WKBReader reader = new WKBReader();
            try {
                // The cast of the value to byte[] and the final cast to MultiPolygon both sit
                // inside the try. A wrong column type, bad WKB or a different geometry type all
                // surface as SQLException.
                Geometry mygeom = reader.read((byte[]) value);
                return (MultiPolygon) mygeom;
            } catch (ParseException pe) {
                throw new SQLException(pe);
            } catch (Exception ioe) {
                throw new SQLException(ioe);
            }
        }
    }

    /**
     * Same decoding as the label variant, for output parameters of callable statements.
     */
    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {

            Object value = cs.getObject(columnIndex);
        if (cs.wasNull()) {
            return null;
        }
        WKBReader reader = new WKBReader();
        try {
            Geometry mygeom = reader.read((byte[]) value);
            return (MultiPolygon) mygeom;
        } catch (ParseException pe) {
            throw new SQLException(pe);
        } catch (Exception ioe) {
            throw new SQLException(ioe);
        }
    }

    @Override
    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
