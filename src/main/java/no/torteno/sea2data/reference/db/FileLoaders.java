/*
 * Contract for loaders that report a type and schema and parse a file through a MyBatis session.
 */
package no.torteno.sea2data.reference.db;

import java.io.File;

import org.apache.ibatis.session.SqlSession;

public interface FileLoaders {
    String getType();
    String getSchemaName();
    void parseFile(File f, SqlSession connection);
}
