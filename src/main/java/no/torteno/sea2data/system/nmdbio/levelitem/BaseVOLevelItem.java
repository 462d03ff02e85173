/*
 * Adapts a BaseVO to the entry framework's level items. Field reads and writes map a level field
 * name to a VO property through fieldMap and call its getter or setter by reflection. Properties
 * the VO class does not declare but that have an object property id are kept as UdpValueVO entries
 * in udpValueMap. Child items come from ISP queries in this VO's context, with UDP values
 * batch-loaded when a subclass enables supportUdpValue. Saving inserts or updates the VO, then
 * replaces its UDP values, and turns database errors into LevelItemSaveException.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveException;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;

import org.openide.util.Exceptions;

public class BaseVOLevelItem extends MappedLevelItem {
    // UDP values of this item's VO, keyed by idVObjectProperty
    private Map<String, Set<UdpValueVO>> udpValueMap = new HashMap<String, Set<UdpValueVO>>();
    
    
    public BaseVOLevelItem(ILevelItemProvider provider, Level level, Object object, Map levelMap, Map fieldMap) {
        super(provider, level, object, levelMap, fieldMap);
    }

    @Override
    public List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        // Items built by the superclass come first. When the sub-level maps to a VO class, one
        // item per VO that ISP finds in this VO's context is appended after them.
        List<LevelItem> levelItems = super.getInternalLevelItemsAtSubLevel(subLevel);
        Class voClass = getObjectClassFromSubLevel(subLevel);
        if (voClass != null) {
            List<BaseVO> vos = ISP.queryForObjectListByContext(voClass, getVo());
            for (BaseVO v : vos) {
                levelItems.add(createLevelItemByObject(subLevel, v));
            }
        }
        // Returns false by default, so the UDP batch query runs only for sub-levels a subclass
        // enables. It runs before the hook, so subclasses receive items whose UDP caches are
        // already filled.
        if (supportUdpValue(subLevel))
            cacheUdpsAtVOs((List) levelItems);
        onLevelItemsRetrieved(subLevel, levelItems);
        return levelItems;
    }
    
    protected boolean supportUdpValue(String subLevel) {
        return false;
    }

  /**
   * by default BO controlled levelitems are read-only if origin != 1
   * @return whether the user is allowed to edit them
   */
    @Override
    public boolean canEdit() {
        // True only for a non-null VO whose original flag equals 1; a null VO or a null flag gives
        // false.
        return getVo() != null && getVo().getOriginal() != null && getVo().getOriginal().equals(1);
    }

    /**
     * Creates the child VO and links it to this VO via its context id when the
     * child has the matching id field.
     *
     * @param subLevel
     * @return
     */
    @Override
    protected BaseVO createObjectBySubLevel(String subLevel) {
        BaseVO svo = (BaseVO) super.createObjectBySubLevel(subLevel);
        String idField = Linguistic.fieldIdFromVOClass(getVo().getClass());
        // The derived id field name is matched by exact name against the child class's declared
        // fields, so this spelling is rewritten to camel-case "idMission" before the check.
        if (idField.equals("idmission")) {
            idField = "idMission";
        }
        // Only a child that declares that id field gets its context set to this VO. Other children
        // are created without the link, and init runs in both cases.
        if (Refl.hasDeclaredField(svo.getClass(), idField)) {
            svo.putContextID(getVo());
        }
        svo.init();
        return svo;
    }
    
    
    /**
     * Tells whether the item's VO has the given id.
     *
     * @param item
     * @param idVO
     * @param field
     * @return
     */
    protected boolean lookupLevelItemById(BaseVOLevelItem item, String idVO, Field field) {
        return (item.getVo().getId().compareToIgnoreCase(idVO) == 0);
    }

    /**
     * Returns the first item, in list order, whose VO matches idVO, or null for a null list or
     * when nothing matches.
     */
    private BaseVOLevelItem lookupLevelItemById(List<BaseVOLevelItem> items, String idVO, Field field) {
        if (items != null) {
            HashSet set = new HashSet(items);
            Iterator<BaseVOLevelItem> it = items.iterator();
            while (it.hasNext()) {
                BaseVOLevelItem item = it.next();
                if (lookupLevelItemById(item, idVO, field)) {
                    return item;
                }
            }
        }
        return null;
    }
    
    /**
     * The getter name is "get" plus the property with its first letter capitalised, so
     * "hyalineZones" gives "getHyalineZones". An undeclared property is served from the UDP cache
     * by its object property id, and one with no such id gives null.
     */
    private Object invokeGetter(String prop, Field field) {
        BaseVO target = getFieldTargetVO(field);
        String getter = "get" + StrUtils.capitalizeFirstLetter(prop);
        if (Refl.hasDeclaredField(target.getClass(), prop)) {
            return Refl.invoke(target, getter);
        } else {
            String propId = ISPReference.getVObjectPropertyId(target.getClass(), prop);
            if (propId != null) {
                return getUdpValue(propId, field);
            }
        }
        return null;
    }    
    
     /**
      * Mirrors invokeGetter. Declared properties go through the "set" method, others with an
      * object property id go into the UDP cache, and anything else is dropped without error.
      */
     private void invokeSetter(String prop, Field field, Object value) {
        BaseVO target = getFieldTargetVO(field);
        String etter = "set" + StrUtils.capitalizeFirstLetter(prop);
        if (Refl.hasDeclaredField(target.getClass(), prop)) {
            Refl.invoke(target, etter, value);
        } else {
            String propId = ISPReference.getVObjectPropertyId(target.getClass(), prop);
            if (propId != null) {
                setUdpValue(propId, field, value);
            }
        }
    }  
    
    @Override
    public Object getValueInternal(String fieldName) {
        Field field = getLevel().fieldByName(fieldName);
        if (field == null) {
            return super.getValueInternal(fieldName);
        }
        // An unmapped level field is used unchanged as the VO property name.
        String voProp = getObjectFieldNameFromLevelItemFieldName(fieldName);
        if (voProp == null) {
            voProp = fieldName;
        }
        Object o = invokeGetter(voProp, field);
        if (o != null) {
            if (field.getType() == Field.FieldType.ftList) {
                // List fields hold the selected VO's id, as stored by setValueInternal, so the id
                // is turned back into the matching item of the field's value list. An id with no
                // match yields null.
                o = lookupLevelItemById((List) getValueList(field), (String) o, field);
            // we obviously work with SQLTimestamp that extends from java Date, but not equal to it
            // so whe need to correct levelitem cells type representation to get data properly
            } else if (field.getType() == Field.FieldType.ftDate || field.getType() == Field.FieldType.ftTime) {
                if (o instanceof java.sql.Timestamp) {
                    o = new java.util.Date(((java.sql.Timestamp) o).getTime());
                }
            }
        }
        return o;
    }

    private static Object getMapKeyFromValue(Map map, Object value) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            if (value.equals(pairs.getValue())) {
                return pairs.getKey();
            }
        }
        return null;
    }

    /**
     * For list fields the id of the selected item's VO is stored.
     *
     * @param fieldName
     * @param value
     */
    @Override
    public void setValueInternal(String fieldName, Object value) {
        // Fields unknown to the level are ignored here, while getValueInternal passes them to the
        // superclass.
        Field field = getLevel().fieldByName(fieldName);
        if (field == null) {
            return;
        }
        // A list field accepts only a BaseVOLevelItem and stores its VO id. Any other non-null
        // value is ignored, and null passes through to clear the property.
        if ((value != null) && (field.getType() == Field.FieldType.ftList)) {
            if (!(value instanceof BaseVOLevelItem)) {
                return;
            }
            value = ((BaseVOLevelItem) value).getVo().getId();
        }
        String voProp = getObjectFieldNameFromLevelItemFieldName(fieldName);
        if (voProp == null) {
            voProp = fieldName;
        }
        invokeSetter(voProp, field, value);
    }
        
    /**
     * Called from internalsave. A new item is inserted and an edited one is updated or inserted;
     * an item that is neither touches neither the VO nor its UDP values.
     */
    private void save(BaseVO vo) {
        try {
            if (isNue()) {
                ISP.insert(vo, Boolean.TRUE);
            } else if (isEdited()) {
                ISP.updateOrInsert(vo);
            }
            if (isNue() || isEdited()) {
                if (!getUdpValueMap().isEmpty()) {
                    // The values of every UDP property are merged into one set that replaces the
                    // stored values for this VO. Properties cleared to null contribute nothing, so
                    // their values are absent from the replacement.
                    Collection<UdpValueVO> total = new HashSet<>();
                    Iterator<Map.Entry<String, Set<UdpValueVO>>> it = getUdpValueMap().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Set<UdpValueVO>> pairs = it.next();
                        if (pairs != null && pairs.getValue() != null) {
                            total.addAll(pairs.getValue());
                        }
                    }
                    ISP.replaceUdpValuesByGuid(ISP.getConnectionTarget(), vo, total);
                }
            }
        } catch (Throwable ex) {
                // Database errors are recognised only by substrings of the exception message and
                // rethrown as LevelItemSaveException, with text built from the item address or the
                // failing column.
                if (ex.getMessage().contains("duplicate key value violates unique constraint")) {
                    throw new LevelItemSaveException("Adresse " + getAddress() + " er brukt allerede. Duplikater ikke tillatt. ");

                }
                
                if (ex.getMessage().contains("null value in column")) {
                    // Both greedy parts make the group capture the text between the last two
                    // double quotes, so a message like null value in column "id_type" violates ...
                    // yields id_type.
                    Pattern pattern = Pattern.compile("^.+[\"](.+)[\"].*"); // column name is the quoted part of the message
                    Matcher m = pattern.matcher(ex.getMessage());
                    if (m.find()) {
                        String idField = m.group(1);
                        // The column is mapped back to its level field name. A mapped key field is
                        // reported as "a key", other mapped fields as "an important", and an
                        // unmapped column by its raw name.
                        String col = (String) getMapKeyFromValue(fieldMap, idField);
                        String s = "an important";
                        if (col == null) {
                            col = idField;
                        } else {
                            if (this.getLevel().fieldByName(col).isKey()) {
                                s = "a key";
                            }
                        }
                        throw new LevelItemSaveException("'" + col + "' cannot be empty. It's " + s + " column");
                    }
                    throw new LevelItemSaveException("Save did not succeeded due to the following technical database error message: " + ex.getMessage());
                    
                } else {
                    throw new LevelItemSaveException("Save did not succeeded due to the following technical database error message: " + ex.getMessage());
                }   
        }
    }
    
     /**
      * Runs only for an edited item that has an integer key field with a value. Unless
      * isDuplicateKey reports a duplicate, it first saves with the key raised by 1000000000,
      * ignoring failures, then restores the key and flags it edited. For example, key 7 is written
      * as 1000000007, then as 7; keys above 1147483647 wrap under int arithmetic.
      */
     @Override
    public void onBeforeSave() {
        if (!isEdited()) {
            return;
        }
        Field field = null;
        for (Field f : getLevel().getFields()) {
            if (f.isKey() && f.getType().equals(Field.FieldType.ftInt)) {
                field = f;
                break;
            }
        }
        if (field == null)
            return;

        Integer val = getValueAsInteger(field.getName());
        if (val == null)
            return;
        
        // do we have a duplicate record in mission ? Do not change index in that case, let the VO saving fail
        if (isDuplicateKey())
            return;
        if (avoidIndexError()) {
            // save once with the key value temporarily offset
            setValue(field.getName(), Integer.valueOf(val+1000000000));
            try {
                save((LevelItemSaveNotify) null);
            } catch (Throwable ex) {
            }
        }
        setValue(field.getName(), val);
        setEdited(field.getName(), true);
    }
    
    @Override
    public void internalsave() {
        save(getVo());
        super.internalsave();
    }
    
    public BaseVO getVo() {
        return (BaseVO) obj;
    }

    public BaseVO getFieldTargetVO(Field field) {
        return getVo();
    }

    @Override
    public void delete() {
        try {
            // Only an item already persisted is deleted from the database. An
            // IllegalAccessException is printed, and the superclass delete still runs.
            if (!isNue()) {
                ISP.delete(getVo());
            }
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        }
        super.delete();
    }

    @Override
    public boolean canDelete() {
        return (super.canDelete());
    }

    @Override
    public boolean isEditable(Field f) {
        return super.isEditable(f) && (getVo().getOriginal() != null && getVo().getOriginal().intValue() == 1);
    }

    
    private Map<String, Set<UdpValueVO>> getUdpValueMap() {
        return udpValueMap;
    }

    private static List<String> idListFromControllerList(List<BaseVOLevelItem> l) {
        List<String> lo = new ArrayList<String>();
        for (BaseVOLevelItem item : l) {
            lo.add(item.getVo().getId());
        }
        return lo;
    }
    
    /**
     * Loads UDP values for all items with one query over their VO ids, built from the first item's
     * VO; an empty list skips the query. Each returned value is filed, grouped by
     * idVObjectProperty, into every item whose VO id equals its idGuid.
     */
    private static void cacheUdpsAtVOs(List<BaseVOLevelItem> items) {
        if (items.isEmpty()) {
            return;
        }
        UdpValueVO askUdpValueVO = new UdpValueVO(items.get(0).getVo());
        List<UdpValueVO> udpValues = ISP.queryForVOList(askUdpValueVO, "getUdpValuesByIdGuids", BaseVOLevelItem.idListFromControllerList(items));
        if (udpValues == null || udpValues.isEmpty()) {
            return;
        }
        for (UdpValueVO udpValueVO : udpValues) {

            for (BaseVOLevelItem item : items) {
                BaseVO vo = item.getVo();
                if (udpValueVO.getIdGuid().equals(vo.getId())) {
                    Set<UdpValueVO> udps = item.getUdpValueMap().get(udpValueVO.getIdVObjectProperty());
                    if (udps == null) {
                        udps = new HashSet<>();
                        item.getUdpValueMap().put(udpValueVO.getIdVObjectProperty(), udps);
                    }
                    udps.add(udpValueVO);
                }
            }
        }
    }    

    /**
     * Reads the typed value matching the field type: the list guid, integer, double or text. Other
     * field types, and absent or cleared properties, give null.
     */
    private Object getUdpValue(String idObjectProperty, Field field) {
        Collection<UdpValueVO> udpValues = getUdpValueMap().get(idObjectProperty);
        if (udpValues == null) {
            return null;
        }
        // when several values exist, the first one is used
        UdpValueVO udpValue = udpValues.iterator().next();
        if (field.getType().equals(Field.FieldType.ftList)) {
            return udpValue.getValueUdpListGuid();

        } else if (field.getType().equals(Field.FieldType.ftInt)) {
            return (udpValue.getValueInteger());

        } else if (field.getType().equals(Field.FieldType.ftFloat)) {
            return (udpValue.getValueDouble());

        } else if (field.getType().equals(Field.FieldType.ftString)) {
            return (udpValue.getValueText());
        }
        return null;
    }


    private void setUdpValue(String idObjectProperty, Field field, Object value) {
        // Null clears the property by mapping its key to a null set rather than removing the key;
        // save then skips that entry.
        if (value == null) {
            getUdpValueMap().put(idObjectProperty, null);
            return;
        }
        Set<UdpValueVO> udpValues = getUdpValueMap().get(idObjectProperty);
        if (udpValues == null) {
            udpValues = new HashSet<>();
            getUdpValueMap().put(idObjectProperty, udpValues);
        }
        assert udpValues.size() <= 1;
        // The first non-null write creates a single UDP value linked to this VO by its id, so
        // later writes update that one entry.
        if (udpValues.isEmpty()) {
            UdpValueVO udpValue = new UdpValueVO(getVo());
            udpValue.init();
            // idguid is same as original vo id
            udpValue.setIdGuid(getVo().getId());
            udpValue.setIdVObjectProperty(idObjectProperty);
            udpValues.add(udpValue);
        }
        UdpValueVO udpValue = udpValues.iterator().next();
        assert udpValue != null;
        if (field.getType().equals(Field.FieldType.ftList)) {
            udpValue.setValueUdpListGuid((String) value);

        } else if (field.getType().equals(Field.FieldType.ftInt)) {
            // Int fields expect an Integer, which is widened to long for storage, and float fields
            // expect a Double.
            udpValue.setValueInteger(((Integer) value).longValue());
        } else if (field.getType().equals(Field.FieldType.ftFloat)) {
            udpValue.setValueDouble((Double) value);
        } else if (field.getType().equals(Field.FieldType.ftString)) {
            udpValue.setValueText((String) value);
        }
    }

    protected boolean avoidIndexError() { return true; }
    
    /**
     * Hook for subclasses, called with a sub-level's items after they are built and their UDP
     * values cached.
     */
    protected void onLevelItemsRetrieved(String sublevel, List<LevelItem> levelItems) {}
}
