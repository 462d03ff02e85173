package no.torteno.sea2data.hub.io;

import java.util.List;

/**
 * The VO class and the names of its UDP properties whose vobjectproperty ids InsertUDPValue loads.
 */
public class UDPpropertyLoader {

    /**
     * Raw Class, so any VO class fits; the names below are properties of this class.
     */
    private Class clazz;
    private List<String> propertyNames;

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public List<String> getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(List<String> propertyNames) {
        this.propertyNames = propertyNames;
    }
}
