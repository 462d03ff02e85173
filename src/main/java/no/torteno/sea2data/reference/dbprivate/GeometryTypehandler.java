/*
 * Converts JTS Geometry values to and from well-known binary for MyBatis. Writes turn a Geometry
 * into WKB bytes with a fresh WKBWriter, or set a LONGVARBINARY null. Reads fetch the column
 * object and return null for SQL NULL. Otherwise they cast the object to a byte array, parse it
 * with a fresh WKBReader, and wrap any failure in an SQLException.
 */
package no.torteno.sea2data.reference.dbprivate;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;
import com.vividsolutions.jts.io.WKBWriter;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

/**
 * GeometryTypehandler is used to save Java "Geometry" object parameters into database as WKB
 * Also retrieve WKB from database and parse into a Java "Geometry"
 * objects. 
 *
 */
public class GeometryTypehandler implements TypeHandler {  
    public Object valueOf(String text) {
        return text;
    }

    @Override
    public void setParameter(PreparedStatement ps, int i, Object parameter, JdbcType jdbcType) throws SQLException {

        if (parameter == null) {
            ps.setNull(i, java.sql.Types.LONGVARBINARY);
        } else {
            WKBWriter writer = new WKBWriter();
            // A WKBWriter built with no arguments writes two-dimensional output, so any Z
            // ordinates on the geometry are not stored.
            ps.setBytes(i, writer.write((Geometry) parameter));
        }

    }

    @Override
    public Object getResult(ResultSet rs, String columnLabel) throws SQLException {
        Object value = rs.getObject(columnLabel);
        // wasNull refers to the last column read, so it must follow the getObject call.
        if (rs.wasNull()) {
            return null;
        }
        WKBReader reader = new WKBReader();
        try {
            // If the driver returns something other than byte[] for this column, the cast throws
            // ClassCastException; the general catch below wraps it in an SQLException.
            Geometry mygeom = reader.read((byte[]) value);
            return mygeom;
        } catch (ParseException pe) {
            throw new SQLException(pe);
        } catch(Exception ioe){
            throw new SQLException(ioe);
        }

    }

    @Override
    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {

        // This reads the same way as the column-label overload above: check for SQL NULL, then
        // decode the bytes as WKB.
        Object value = cs.getObject(columnIndex);
        if (cs.wasNull()) {
            return null;
        }

        WKBReader reader = new WKBReader();
        try {
            Geometry mygeom = reader.read((byte[]) value);

            return mygeom;

        } catch (ParseException pe) {
            throw new SQLException(pe);
        } catch(Exception ioe){
            throw new SQLException(ioe);
        }

    }

    @Override
    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
