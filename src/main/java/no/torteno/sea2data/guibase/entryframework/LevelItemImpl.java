package no.torteno.sea2data.guibase.entryframework;

import java.util.Date;
import java.util.List;

import javax.swing.Action;

import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

/**
 * Per-level hook object; every method has a default that subclasses override. Defaults delegate to
 * the LevelItem or Field, or return null/true.
 */
public class LevelItemImpl {

    /** Override to set default values when a sublevel is created */
    public void onChildCreated(LevelItem parent, LevelItem child, String level) {
    }

    /** Override if the value of a field is gotten from another source than the levelitem */
    public Object getValueInternal(LevelItem li, String fieldName) {
        return li.getValueInternal(fieldName);
    }
    
    /** Override if the value of a field is gotten from another source than the levelitem */
    public void setValueInternal(LevelItem li, String fieldName, Object value) {
        li.setValueInternal(fieldName, value);
    }    
    
    /** Override to resolve list values of a field (where list type is evaluated from lookuplist attribute)
     */
    public List<String> resolveLookupList(LevelItem li, String listName){ 
        return null; 
    }
    
    /** Override to return a key for a dynamic value list of a field.
     */
    public String getDynamicListKey(LevelItem li, Field field){ 
        return null; 
    }
    
    /** Override to return a value list by using a key from getDynamicListKey.
     */
    public List<LevelItem> getValueList(LevelItem li, Field field){ 
        return null; 
    }
    
    /** Override to dynamically determine the sublevels of a levelItem. */
    public List<Level> getSubLevels(LevelItem li) {
        return li.getLevel().getSubLevels();
    }
    
    /** Override to re-order collection of sublevelitems. */
    public void sortSublevelItems(LevelItem li, List<LevelItem> items){
        
    }

    /** Override to implement dynamic display entry unit (i.e. depending on an underlying fields value) */
    public String getEntryUnit(LevelItem li, Field field){
        return field.getDisplayUnit();
    }

    /** Override to implement dynamic display unit (i.e. depending on an underlying fields value) */
    public String getDisplayUnit(LevelItem li, Field field){
        return field.getDisplayUnit();
    }
    
    /** Override to disable delete */
    public boolean canDelete(LevelItem li){
        // Deleting needs both the system area and the item itself to allow editing.
        return li.getSystemArea().canEdit() && li.canEdit();
    }
    
    /** Override to determine whether a given field is a list */
    public boolean fieldIsList(LevelItem li, Field f){
        return f.getType().equals(Field.FieldType.ftList);
    }
    
    /** Override to get an efficient way to determine whether a levelItem is valid. */
    public Boolean isValid(LevelItem li){
        return true;
    }
    
    /** Override to provide a source date for a LevelItem, allowing for displaying this as as special date in a calendar context. */
    public Date getSourceDate(LevelItem li) { 
        return null; 
    }
    
    /** Override to disable duplicates on import. */
    public boolean allowDuplicatesOnImport(LevelItem li, String subLevel) {
        return true; 
    }
    
    /** Override to add actions for a field */
    public void getActionsForField(LevelItem li, Field fld, List<Action> actions){
    }

    /** Override to manipulate the default functionality for field value to string */
    public String getValueAsString(Field fld, Object o) {

        // A null field, or a type other than date, time or timestamp, falls through to toString; a
        // null value then throws NullPointerException.
        if (fld != null) {
            if (fld.getType() == Field.FieldType.ftDate) {
                return IMRdate.formatDate((Date) o);
            } else if (fld.getType() == Field.FieldType.ftTime) {
                return IMRdate.formatTime((Date) o);
            } else if (fld.getType() == Field.FieldType.ftTimeStamp) {
                // Timestamps keep milliseconds, e.g. 05/03/2021 14:07:09.123.
                return IMRdate.formatDate((Date) o, "dd/MM/yyyy HH:mm:ss.SSS");
            }
        }
        return o.toString();
    }    
    
    /** Override to manipulate the default functionality for string to field value */
    public Object getStringAsValue(Field field, String value) {
        Object o = value;
        if (field.getType() == Field.FieldType.ftInt) {
            // The NULL-suffixed conversion is expected to yield null rather than throw on
            // unparsable text.
            o = Conversion.safeStringtoIntegerNULL(value);
        } else if (field.getType() == Field.FieldType.ftFloat) {
            // Decimal digit handling
            if (value != null) {
                // A decimal comma is accepted, so "3,5" and "3.5" both parse to 3.5.
                value = value.replace(',', '.');
            }
            o = Conversion.safeStringtoDoubleNULL(value);
        } else if (field.getType() == Field.FieldType.ftDate) {
            o = IMRdate.strToDate(value);
        } else if (field.getType() == Field.FieldType.ftTime) {
            o = IMRdate.strToTime(value);
        } else if (field.getType() == Field.FieldType.ftTimeStamp) {
            o = IMRdate.strToDateTimeWithMS(value);
        } else {
            // Every other field type keeps the raw string, including null.
            o = value;
        }
        return o;
    }
}
