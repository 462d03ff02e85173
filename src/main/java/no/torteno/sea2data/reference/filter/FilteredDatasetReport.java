package no.torteno.sea2data.reference.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.core.bo.FilterBO;
import no.torteno.sea2data.core.filter.UDF;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.ObjectVO;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.vo.VobjectVO;

/**
 * Used for reporting the database objects reachable from a particular selected mission.
 *
 */
public class FilteredDatasetReport {

    /**
     * Structure containing the id and its parent id for each vobject.
     *
     * Maps from vobject class name to the pair of ID and parend ID for the selected dataset
     */
    private Map<String, Map<String, String>> theIdAndParentIdLists;
    /**
     * The vobject class/table list to report on
     */
    private List<VobjectVO> vobjects;
    /**
     * The class/table names and parent class names
     */
    private Map<String, String> vobjectNameAndVobjectParentName;
    /**
     * All ids which should be included in the transfer scheme.
     */
    private Map<String, Set<String>> theIdsToInclude;

    private final TaskBase task;

    /**
     * theIdsToInclude starts empty, so the count methods return 0 before anything has been marked.
     */
    public FilteredDatasetReport(TaskBase task) {
        this.task = task;
        theIdsToInclude = new HashMap<String, Set<String>>();
    }

    /**
     * Remove temporarily the filter for a specific class (table)
     */
    private FilterBO removeTemporarilyFilter(final Object objectVO) {
        // Returns null when this class has no filter; addTemporarilyRemovedFilter then does
        // nothing.
        FilterBO filter = null;
        //  removing the filter from the filter list to be able to retrieve all data.
        List<FilterBO> filters = DBConnectionManager.getWorkInstance().getUdf().getFilterBOs();
        for (int h = 0; h < filters.size(); h++) {
            FilterBO filterBO = filters.get(h);
            if (filterBO.getClazzname().equals(objectVO.getClass().getName())) {
                filter = filterBO;
                // Removing inside the loop is only safe because of the break that follows. Only
                // the first filter matching this class name is removed.
                filters.remove(filter);
                break;
            }
        }
        DBConnectionManager.getWorkInstance().getUdf().setFilters(filters);
        return filter;
    }

    /**
     * Add the filter of a specific class (table) which was removed temporarily.
     */
    private void addTemporarilyRemovedFilter(final FilterBO filter) {
        if (filter != null) {
            List<FilterBO> filterBOs = DBConnectionManager.getWorkInstance().getUdf().getFilterBOs();
            filterBOs.add(filter);
            DBConnectionManager.getWorkInstance().getUdf().setFilters(filterBOs);
        }
    }

    /**
     * Maps from vobject class name to the pair of ID and parend ID for the selected dataset. The filter rules
     * defined in the database for each object is disabled during this process to ensure that all objects
     * are included.
     *
     * @return The maps representing the dataset
     */
    private Map<String, Map<String, String>> getIdAndParentIdList(final List<VobjectVO> vobjects, final IValueObjectServiceProvider serviceprovider) {

        // Result to be filled in
        theIdAndParentIdLists = new HashMap<String, Map<String, String>>();
        // Parameters for the following queries
        Map<String, Object> params = new HashMap<String, Object>();

        // The where and join clauses come from the current UDF. Mission keeps its filter, so the
        // selected missions define the dataset.
        UDF udf = DBConnectionManager.getWorkInstance().getUdf();

        //  retrieve all available mission ids for selected mission
        VobjectVO vobject = vobjects.get(0);
        Object objectVO = ObjectVO.constructObjectByClassName(vobject.getName());
        String sqlwhereclause = udf.getPojoWhereClause(objectVO.getClass().getName());
        String sqljoinclause = udf.getPojoJoinClause(objectVO.getClass().getName());
        params.put("whereclause", sqlwhereclause);
        params.put("joinclause", sqljoinclause);
        // All mission entries in current database
        List<Object> missionList = serviceprovider.queryForObjectList((BaseVO) objectVO,
                "getMissionVOByWhereClause", params);

        // One progress unit per vobject; the mission entry at index 0 has no doProgress call.
        task.initializeTask(vobjects.size());

        // Add all mission Ids from this database to the maps.
        Map<String, String> idMissionList = new HashMap<String, String>();
        for (Object mission : missionList) {
            BaseVO myVo = (BaseVO) mission;
            // Missions are roots, so each gets an empty parent id.
            idMissionList.put(myVo.getId(), "");
        }
        theIdAndParentIdLists.put(vobject.getName(), idMissionList);

        // for all objects after mission retrieve the database entries of each mission
        for (int i = 1; i < vobjects.size(); i++) {
            task.setTaskState(vobjects.get(i).getName() + "\n", true);
            vobject = vobjects.get(i);
            objectVO = ObjectVO.constructObjectByClassName(vobject.getName());
            sqlwhereclause = udf.getPojoWhereClause(objectVO.getClass().getName());
            sqljoinclause = udf.getPojoJoinClause(objectVO.getClass().getName());
            params.put("whereclause", sqlwhereclause);
            params.put("joinclause", sqljoinclause);
            // The child table's own filter is lifted for the query so that every row under the
            // selected missions is returned. It is put back at the end of this iteration; if a
            // query throws, it stays removed.
            FilterBO filtertoremember = removeTemporarilyFilter(objectVO);

            // For the current class/table
            Map<String, String> idParentIdList = new HashMap<String, String>();
            task.initializeSubTask(missionList.size());
            // For all missions in dataset
            for (int j = 0; j < missionList.size(); j++) {
                // The id is wrapped in single quotes here, presumably because the parameter is
                // inserted as text into the query.
                params.put("missionid", "'" + ((BaseVO) missionList.get(j)).getId() + "'");

                List<Object> objectVOList = serviceprovider.queryForObjectList((BaseVO) objectVO,
                        "get" + objectVO.getClass().getSimpleName() + "ByWhereClauseCombined", params);

                if (objectVOList != null && objectVOList.size() > 0) {
                    for (int k = 0; k < objectVOList.size(); k++) {
                        BaseVO vo = (BaseVO) objectVOList.get(k);
                        // If two missions return the same id, the later put overwrites the earlier
                        // one, so each id is kept once.
                        idParentIdList.put(vo.getId(), vo.getIdParentID());
                    }
                }
                task.doSubProgress();
            }
            theIdAndParentIdLists.put(vobject.getName(), idParentIdList);

            addTemporarilyRemovedFilter(filtertoremember);

            task.doProgress();
        }
        task.done();
        return theIdAndParentIdLists;
    }

    /**
     * Main method of class FilteredDatasetReport. Collects all ids from all objects belonging to the missions
     * of the selected dataset.
     *
     * @param vobjects The vobject table/class names which should be included and from which ids should be collected
     * @param vobjectNameAndVobjectParentName Map listing the parent for each vobject
     * @return Maps from the name of the vobject class to the map which in turn maps from it id to the id of its parent
     */
    public Map<String, Map<String, String>> createFilteredDatasetList(List<VobjectVO> vobjects, Map<String, String> vobjectNameAndVobjectParentName, final IValueObjectServiceProvider serviceprovider) {
        this.vobjects = vobjects;
        theIdAndParentIdLists = getIdAndParentIdList(vobjects, serviceprovider);
        this.vobjectNameAndVobjectParentName = vobjectNameAndVobjectParentName;
        return theIdAndParentIdLists;
    }

    /**
     * retrieve the structure holding the ids which should be included in the data transfer
     *
     * @return id and parent id data structure
     */
    public Map<String, Set<String>> theIdsToInclude() {
        return theIdsToInclude;
    }

    /**
     * Count of objects in theIdAndParentIdLists
     *
     * @param vobjectName Table/class name to get count for
     * @param beforeThinning If true - counts for table as originally selected. If false - counts unique ids so far on
     * lower levels tables when selecting items at higher levels.
     * @return Integer count of selected items
     */
    public Integer numberSelected(String vobjectName, Boolean beforeThinning) {
        Integer n = 0;
        if (beforeThinning) {
            if (theIdAndParentIdLists.get(vobjectName) != null) {
                n = theIdAndParentIdLists.get(vobjectName).size();
            }
        } else {
            if (theIdsToInclude.get(vobjectName) != null) {
                n = theIdsToInclude.get(vobjectName).size();
            }
        }
        return n;
    }

    /**
     * Find count of elements excluded compared with datset for distinct classes in theIdAndParentIdLists
     *
     * @return The count of elements for which distinct ids are NOT found in theIdsToInclude
     */
    public Integer noOfElementsExcluded() {
        // Total ids loaded minus ids marked for inclusion. For example, 10 loaded with 7 included
        // gives 3.
        Integer numberInput = 0;
        Integer numberAfterThinning = 0;
        Set<String> vobjectNames = theIdAndParentIdLists.keySet();
        for (String vobjectName : vobjectNames) {
            numberInput += theIdAndParentIdLists.get(vobjectName).size();
        }
        vobjectNames = theIdsToInclude.keySet();
        //TODO Count distinct elemets in theIdsToInclude
        for (String vobjectName : vobjectNames) {
            numberAfterThinning += theIdsToInclude.get(vobjectName).size();
        }
        return numberInput - numberAfterThinning;
    }

    /**
     * Method for updating filtered dataset list during filter modifications
     *
     * @param vobjectsToCheckforpath ordererd list of selected vobject names to check for ids.
     */
    public void markObjectIdsToInclude(List<VobjectVO> vobjectsToCheckforpath) {
        theIdsToInclude = new HashMap<String, Set<String>>();

        // Go through the list bottom up
        for (int i = vobjectsToCheckforpath.size() - 1; i >= 0; i--) {
            markObjectIdsToInclude(vobjectsToCheckforpath.get(i).getName());
        }
    }

    /**
     * For each id of this class, follows parent links up to the root. The whole path is recorded
     * only when every ancestor is present in the loaded data; a path with a missing ancestor adds
     * nothing.
     */
    public void markObjectIdsToInclude(final String objectClazzIn) {

        // For the current (intermediate) path
        Map<String, String> pathForObjects = new HashMap<String, String>();

        //Get all ids
        Set<String> idSet = theIdAndParentIdLists.get(objectClazzIn).keySet();
        //For each id, work out path 
        for (String id : idSet) {
            // Clear current path
            pathForObjects.clear();
            pathForObjects.put(objectClazzIn, id);
            String idParent = theIdAndParentIdLists.get(objectClazzIn).get(id);
            Boolean goOn = Boolean.TRUE;
            String parentObjectClazz = vobjectNameAndVobjectParentName.get(objectClazzIn);//determine path for each id
            // A root class ends the whole method at the first id, so root tables add nothing here.
            if (parentObjectClazz == null || parentObjectClazz.isEmpty()) {
                // Table at the root level
                return;
            }

            // Throws NullPointerException if the parent class was never loaded into
            // theIdAndParentIdLists.
            Set<String> idSetParent = theIdAndParentIdLists.get(parentObjectClazz).keySet();

            while (goOn) {

                // Was the parent object already added?
                if (idSetParent != null && idSetParent.contains(idParent)) {
                    pathForObjects.put(parentObjectClazz, idParent);
                    String objectClazz = parentObjectClazz;
                    parentObjectClazz = vobjectNameAndVobjectParentName.get(objectClazz);
                    idParent = theIdAndParentIdLists.get(objectClazz).get(idParent);
                    // Each path entry is keyed by class, so a path holds one id per level. For
                    // example, a Catch whose Station belongs to Mission M adds the Catch id, the
                    // Station id and M.
                    if (parentObjectClazz == null || parentObjectClazz.isEmpty()) {
                        // Reached root level: Save elements on the path in theIdsToInclude
                        for (Map.Entry<String, String> entry : pathForObjects.entrySet()) {
                            String clazz = entry.getKey();
                            String idd = entry.getValue();
                            if (!theIdsToInclude.containsKey(clazz)) {
                                theIdsToInclude.put(clazz, new HashSet<String>());
                            }
                            theIdsToInclude.get(clazz).add(idd);
                        }
                        goOn = Boolean.FALSE;
                    } else {
                        idSetParent = theIdAndParentIdLists.get(parentObjectClazz).keySet();
                    }
                } else {
                    goOn = Boolean.FALSE;
                }
            }
        }
    }

    private List<VobjectVO> getChildrenVobjects(String parentObjectName) { // To be used for finding children of current vobject when checking which ids are available

        List<VobjectVO> childrenVobjects = new ArrayList<VobjectVO>();

        for (Map.Entry<String, String> entry : vobjectNameAndVobjectParentName.entrySet()) {
            if (entry.getValue().equals(parentObjectName)) {
                for (VobjectVO vobject : vobjects) {
                    if (vobject.getName().equals(entry.getKey())) {
                        childrenVobjects.add(vobject);
                    }
                }
            }
        }
        return childrenVobjects;
    }

    /**
     * Add all object ids for all tables in dataset
     *
     */
    public void includeAllObjects() {
        theIdsToInclude = new HashMap<String, Set<String>>();

        for (VobjectVO vobject : vobjects) {
            Set<String> idSet = theIdAndParentIdLists.get(vobject.getName()).keySet();
            // Stores the key set view itself, not a copy, so it stays backed by
            // theIdAndParentIdLists. Every vobject must have been loaded first, or get returns
            // null and this throws.
            theIdsToInclude.put(vobject.getName(), idSet);
        }
    }

}
