/*
 * Rebuilds the shared UDF tables from a list of FilterBO. For each filter it joins its texts into
 * one where clause, marks the class when a text is of type UDP, and stores the filter's global
 * where clause. The finished list is also published as the "Filtersdefined" setup parameter.
 */
package no.torteno.sea2data.core.filter;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.core.bo.FilterBO;
import no.torteno.sea2data.core.util.IMRSetupParameters;

/**
 * The concrete UDF: the where clause of a class is its filter texts joined with "and".
 */
public class DefaultUDF extends UDF {

    /**
     * True once setFilters stored a non-empty joined clause or a UDP text for the class.
     */
    @Override
    public Boolean pojoHasFilterOrWhereClause(String classname) {
        return POJO_WHERE_CLAUSES.containsKey(classname) || HAS_UDP_FILTER.contains(classname);
    }

    @Override
    public void setFilters(List<FilterBO> filterbos) {
        // Callers pass FILTER_BOS itself back in, so it is copied before clearing.
        List<FilterBO> filters = filterbos != null ? new ArrayList<>(filterbos) : new ArrayList<FilterBO>();
        FILTER_BOS.clear();
        GLOBAL_WHERE_CLAUSES.clear();
        HAS_UDP_FILTER.clear();
        POJO_WHERE_CLAUSES.clear();
        for (FilterBO filterBO : filters) {
            // Index 4 of each text holds the condition and index 2 its type; for example, "a=1"
            // and "b=2" give "(a=1) and (b=2)".
            String where = "";
            for (List<String> cql : filterBO.getCqlfiltertexts()) {
                where += (where.isEmpty() ? "" : " and ") + "(" + cql.get(4) + ")";
                if (cql.get(2).equals("UDP")) {
                    HAS_UDP_FILTER.add(filterBO.getClazzname());
                }
            }
            FILTER_BOS.add(filterBO);
            GLOBAL_WHERE_CLAUSES.put(filterBO.getClazzname(), filterBO.getGlobalwhereclause());
            // A filter without texts still gets its global clause but no entry here.
            if (!where.isEmpty()) {
                POJO_WHERE_CLAUSES.put(filterBO.getClazzname(), where);
            }
        }
        IMRSetupParameters.setParameter("Filtersdefined", FILTER_BOS);
    }
}
