/*
 * Generic level item that wraps an object and describes it with two maps. levelMap ties each
 * sublevel name to a class pair, the child object class first and the level item class second.
 * fieldMap ties framework field names to object property names. Creating a child builds the object
 * reflectively with its no-argument constructor, then builds the item class through a constructor
 * taking provider, Level and Object.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Map;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.Refl;

public class MappedLevelItem extends LevelItem {
    protected Object obj;
    protected Map<String, Class[]> levelMap;
    protected Map<String, String> fieldMap;

    public MappedLevelItem(ILevelItemProvider parentProvider, Level level, Object obj, Map levelMap, Map fieldMap) {
        super(parentProvider, level);
        this.levelMap =  levelMap;
        this.fieldMap = fieldMap;
        this.obj = obj;
    }
    
    /**
     * Null for an unknown sublevel or an empty class array, which makes internalCreateLevelItem
     * return null.
     */
    protected Class getObjectClassFromSubLevel (String subLevel)
    {
        Class[] cl = this.levelMap.get(subLevel); 
        if (cl != null && cl.length > 0)
            return cl[0];
        return null;
    }
    
    /**
     * The sublevel must be in levelMap with at least two classes.
     */
    protected Class getLevelItemClassFromSubLevel(String subLevel) {
        return this.levelMap.get(subLevel)[1]; 
    }
    
    /**
     * Returns null for a field not in fieldMap.
     */
    public String getObjectFieldNameFromLevelItemFieldName (String f)
    {
        return this.fieldMap.get(f);
    }

    protected Object createObjectBySubLevel(String subLevel) {
        Class cl = getObjectClassFromSubLevel (subLevel);
        if (cl == null)
            return null;
        return Refl.constructObjectByClass(cl);
    }
    
    @Override
    protected LevelItem internalCreateLevelItem(String subLevel) {
        Object object = createObjectBySubLevel (subLevel);
        if (object == null)
            return null;
        return createLevelItemByObject(subLevel, object);
    }
    
    protected LevelItem createLevelItemByObject (String subLevel, Object object)
    {
        return createLevelItemByObject (this, subLevel, object);
    }
    
    /**
     * The new item gets the parent as provider, the parent's Level for the sublevel, and the
     * object, so the item class must declare that three-argument constructor.
     */
    protected static LevelItem createLevelItemByObject (MappedLevelItem parent, String subLevel, Object object)
    {
        Class clazz = parent.getLevelItemClassFromSubLevel(subLevel);
        Class[] clazzes = new Class[]{
                ILevelItemProvider.class, Level.class, Object.class};
        return (LevelItem) Refl.constructObjectByClass(clazz, clazzes, new Object[]{parent, parent.getSubLevel(subLevel), object});
    }


}
