/*
 * Wraps a single LevelItem and forwards the generic business-object operations to it: key,
 * address, display text, save, delete, content comparison and copying. Subclasses add typed
 * getters and setters that read and write named fields of the same item. Equality and the hash
 * code depend only on the wrapped item, so two wrappers around the same item are equal.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.level.ILevel;

public class BaseLBO implements IBO {

    LevelItem item;

    public BaseLBO(LevelItem item) {
        this.item = item;
    }

    public LevelItem getItem() {
        return item;
    }

    /**
     * The compiler picks this overload only when the argument's static type is BaseLBO;
     * collections and other Object-typed callers use equals(Object) below.
     */
    public boolean equals(BaseLBO obj) {
        return this.item.equals(obj.getItem());
    }

    @Override
    public String getKey() {
        return this.getItem().getKey();
    }

    @Override
    public String getValueAsTableDescription(String field) {
        // Looks up the field's display unit on the item's level, so the table text for the field
        // is formatted in that unit.
        return getItem().getValueAsTableDescription(field, getItem().getLevel().getField(field).getDisplayUnit());
    }
    
    @Override
    public String getAdress() {
        return getItem().getAddress();
    }
    
    @Override
    public IRefSys getRefSys() {
        return new RefSys(getItem().getSystemArea().getRefSystemArea());
    }
    
    @Override
    public String toString() {
        return getItem().getTableDescription();
    }
    
    @Override
    public boolean equals(Object obj) {
        // For null or a non-BaseLBO argument this falls back to Object.equals, which compares
        // identity.
        if (obj == null || (!(obj instanceof BaseLBO)))
            return super.equals(obj);
        return getItem().equals(((BaseLBO)obj).getItem());
    }
    
    @Override
    public boolean hasSameContent(IBO bo) {
        if (bo == null)
            return false;
        // The argument is cast to BaseLBO, so another IBO implementation raises
        // ClassCastException.
        return LevelItem.hasSameContent(item, ((BaseLBO)bo).getItem());
    }
    
    @Override
    public void copyFrom(IBO source) {
        if (source == null)
            return;
        LevelItem.copy(((BaseLBO)source).getItem(), item);
        // Runs after the copy so that a subclass holding derived data rebuilds it from the copied
        // values.
        clearCache();
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Uses only the item, which keeps it consistent with equals(Object); a null item hashes to
        // 3 * 41 = 123.
        hash = 41 * hash + (this.item != null ? this.item.hashCode() : 0);
        return hash;
    }

    @Override
    public void delete() {
        getItem().delete();
    }

    @Override
    public void save() {
        getItem().save(null);
    }

    @Override
    public List<IBO> getLevelObjects(String level) {
        return null;
    }

    @Override
    public String getKeyAsString() {
        return getItem().getKeyAsString();
    }
    
    @Override
    public void clearCache() {
    }
    
    @Override
    public String getDict() {
        // Lists every method declared by the interfaces that the runtime class names directly, one
        // per CRLF-terminated line as "Type name(ParamType paramName); ". Parameters are joined
        // with no separator between them. For FixedCoastalStationLBO this reads
        // IFixedCoastalStationBO only, not the interfaces inherited from BaseLBO.
        String dict = "";
        for (Class cl : getClass().getInterfaces()) {
            for (Method m : cl.getDeclaredMethods()) {
                String me = m.getReturnType().getSimpleName() + " " + m.getName() + "(";
                for (Parameter p : m.getParameters()) {
                    me += p.getType().getSimpleName() + " " + p.getName();
                } 
                me += "); ";
                dict += me + "\r\n";
            }
        }
        return dict;
    }
    
    @Override
    public ILevel getLevel() {
        return getItem().getLevel();
    }
}
