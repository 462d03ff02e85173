package no.torteno.sea2data.core.vo;

import no.torteno.sea2data.imrbase.util.Refl;

/**
 * Builds value objects from the class names kept in the vobject table.
 */
public class ObjectVO {

    /**
     * @param className fully qualified class name, e.g. no.torteno.sea2data.biotic.vo.CatchVO
     * @return a new instance made with the no-argument constructor
     * @throws Refl.IMRReflectionException when the class is unknown or cannot be made
     */
    public static Object constructObjectByClassName(String className) {
        try {
            // Class.forName uses this class's loader and runs the static initializer of the named
            // class. Only ClassNotFoundException is wrapped here.
            return Refl.constructObjectByClass(Class.forName(className));
        } catch (ClassNotFoundException ex) {
            throw new Refl.IMRReflectionException(ex);
        }
    }
}
