package no.torteno.sea2data.core.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import no.torteno.sea2data.core.bo.FilterBO;
import no.torteno.sea2data.core.util.IMRSetupParameters;
import no.torteno.sea2data.core.vo.BaseVO;

/**
 * The Base Class of a UserDifinedFilter
 */
abstract public class UDF {

    /**
     * the defined filters
     */

    protected static final List<FilterBO> FILTER_BOS = new ArrayList<>();

    /**
     * stores the globalwhereclause for the whole pojouserfilter
     */
    protected static final Map<String, Boolean> GLOBAL_WHERE_CLAUSES = new HashMap<String, Boolean>();
    
    /**
     * Shared by every instance, as are the other static collections, so loading filters in one
     * instance changes what all others see.
     */
    protected static final Set<String> HAS_UDP_FILTER = new HashSet<String>();
    
    protected static final Logger LOGGER = Logger.getLogger(UDF.class.getName());
    
    /**
     * tells whether a filter or a where clause is defined for the given class
     */
    public abstract Boolean pojoHasFilterOrWhereClause(String classname);

    public abstract void setFilters(List<FilterBO> filterbos);
    
    protected static final Map<String, String> POJO_WHERE_CLAUSES = new HashMap<String, String>();

    /**
     * sets the usefilter to true or false
     * 
     * @param usefilter the settings if the filter shoulld be usedded or not
     */
    public void setUsefilter(Boolean usefilter) {
        IMRSetupParameters.setParameter("usefilter", usefilter);
    }

    /**
     * returns the usefilter flag
     *
     * @return the state of the usefilter flag
     */
    public Boolean isUsefilter() {
        return (Boolean) (IMRSetupParameters.getParameter("usefilter"));
    }
    
    public <T extends BaseVO> Boolean isUsefilter(T object)
    {
        // Unboxing throws NullPointerException while the usefilter parameter is unset.
        return (this.isUsefilter() && this.pojoHasFilterOrWhereClause(object.getClass().getName()));
    }
    

    /**
     * returns if a filterwhereclause should be generated
     *
     * @param className the name of the class to be checked
     * @return the result
     */
    public Boolean isGlobalWhereClause(String className) {

        // Throws NullPointerException for a class that has no entry in the map.
        return GLOBAL_WHERE_CLAUSES.get(className).booleanValue();
    }

    /**
     * returns the list of the filters
     *
     * @return all defined filters
     */
    public List<FilterBO> getFilterBOs() {
        return FILTER_BOS;
    }

    /**
     * returns the joinclause for the pojo corresponding to the <i>classname</i>
     *
     * @param classname the name of the pojo
     * @return the joinclause if it exists, empty if not
     */
    public String getPojoJoinClause(String classname) {
        for (FilterBO filterBO : FILTER_BOS) {
            if (filterBO.getClazzname().equals(classname)) {
                return filterBO.getJoinclause();
            }
        }
        // Both "no filter for the class" and "filter with empty join clause" give an empty string.
        return "";
    }

    /**
     * delivers the whereclause for a pojo
     *
     * @param classname the name of the pojo
     * @return the whereclause of the given pojoname
     */
    public String getPojoWhereClause(String classname) {
        String sqlwhereclause = POJO_WHERE_CLAUSES.get(classname);
        // A missing entry and an empty clause both come back as an empty string, never null.
        if (sqlwhereclause == null || sqlwhereclause.equals("")) {
            sqlwhereclause = "";
        }
        return sqlwhereclause;
    }

    protected String filterxmlfile;

    /**
     * saves the FILTER_BOS to the file passed as a parameter, or to the
     * stored filter file if none is given
     *
     * @param filterxmlfile the name of the file containing the filterdefinitions
     */
    public void saveFiltersToFile(String filterxmlfile) {
        String filterxmlfileout = "";
        // Null and empty both fall back to the file last loaded through setFilters(String).
        if (filterxmlfile != null) {
            if (!filterxmlfile.isEmpty()) {
                filterxmlfileout = filterxmlfile;
            } else {
                filterxmlfileout = this.filterxmlfile;
            }
        } else {
            filterxmlfileout = this.filterxmlfile;
        }
        FilterHandler fh = new FilterHandler();
        fh.createDocument(FILTER_BOS, filterxmlfileout);
    }

    /**
     * deletes the first filter with the class name of the filterBO given as a
     * parameter from the defined filters
     *
     * @param filterBOToDelete the filterbo to be deleted
     */
    public void deleteFilterBO(FilterBO filterBOToDelete) {
        String clazzname = filterBOToDelete.getClazzname();
        for (int i = 0; i < FILTER_BOS.size(); i++) {
            FilterBO filterBO = FILTER_BOS.get(i);
            if (filterBO.getClazzname().equals(clazzname)) {
                FILTER_BOS.remove(i);
                // The parameter is reset to the same shared list after each removal.
                IMRSetupParameters.setParameter("Filtersdefined", FILTER_BOS);
                return;
            }
        }
    }
    
    /**
     * loads the filters defined in the xml-filterdefinition-file
     * <i>filterxmlfile</i>
     *
     * @param filterxmlfile the file containing the userdefinitions
     */
    public void setFilters(String filterxmlfile) {
        // An empty name keeps the earlier stored file, and that stored file is what gets
        // parsed below.
        if (!filterxmlfile.equals("")) {
            this.filterxmlfile = filterxmlfile;
        } else if (this.filterxmlfile != null) {
            filterxmlfile = this.filterxmlfile;
        }

        FilterHandler fh = new FilterHandler();
        List<FilterBO> filterBOList = fh.getFilterlist(filterxmlfile);

        // getFilterlist can return null, which is passed on as it is.
        this.setFilters(filterBOList);
    }

}
