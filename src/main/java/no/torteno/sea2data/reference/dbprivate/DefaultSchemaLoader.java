/*
 * Declares a schema named DEFAULT_SCHEMA through the SchemaLoader contract. It lists
 * TranslationVO, DBPropertyVO and UdpValueVO as the schema's pojo classes, and canDelete answers
 * true for any class passed in.
 */
package no.torteno.sea2data.reference.dbprivate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.core.vo.DBPropertyVO;
import no.torteno.sea2data.core.vo.TranslationVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.reference.db.SchemaLoader;

public class DefaultSchemaLoader implements SchemaLoader {

    @Override
    public String getSchemaName() {
        return "DEFAULT_SCHEMA";
    }

    @Override
    public List<Class> getSchemaPojos() {
        // Arrays.asList alone is fixed-size, so wrapping it in a new ArrayList gives each caller
        // its own list that it can add to.
        return new ArrayList(Arrays.asList(TranslationVO.class, DBPropertyVO.class, UdpValueVO.class));
    }

    @Override
    public Boolean canDelete(Class clazz) {
        return true;
    }

}
