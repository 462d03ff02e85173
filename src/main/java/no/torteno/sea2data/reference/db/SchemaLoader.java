/*
 * Describes one schema: its name, its POJO classes, and which of them may be deleted.
 */
package no.torteno.sea2data.reference.db;

import java.util.List;

public interface SchemaLoader {

    public String getSchemaName();

    public List<Class> getSchemaPojos();

    public Boolean canDelete(Class pojo);

}
