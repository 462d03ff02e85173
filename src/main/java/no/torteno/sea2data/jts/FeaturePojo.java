package no.torteno.sea2data.jts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a value object that can be given out as a geographic feature: the property holding its
 * id, the property holding its JTS geometry, and getters to leave out of the feature.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FeaturePojo {

    /**
     * Retained at runtime so the names can be read by reflection; they are property names of the
     * annotated class.
     */
    String idField();

    String geometryField();

    /**
     * Names of getters, not of fields.
     */
    String[] ignoreMethods();
}
