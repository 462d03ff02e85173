/*
 * Builds namespaced command names of the form "Pojo.command" from a pojo name. The pojo name is
 * derived from a VO class by dropping its last two characters. Higher-level helpers compose lower
 * ones called with withNS false and apply the namespace once at the end.
 */
package no.torteno.sea2data.core.db;

import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.Refl;

public class Linguistic {

    public static String ns(String POJOName, String cmd){ 
        return ns( POJOName,  cmd, true);
    }
    /**
     * A cmd that already starts with "Pojo." is returned unchanged, even when withNS is false.
     */
    public static String ns(String pojoName, String cmd, Boolean withNS){ // ns - namespace = POJOName.method_name
        String prefix = pojoName + ".";
        if (cmd.startsWith(prefix)){
// command already contains pojo name in the beginning
            return cmd;
        } else{
            return withNS ? (prefix + cmd) : cmd;
        }
    }

    public static String cmdById(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, "get" + pojoName, withNS);
    }

    public static String cmdByKey(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        // For "Catch" this gives "Catch.getCatchByKey".
        return ns(pojoName, cmdById(pojoName, false) + "ByKey", withNS);
    }

    public static String cmdInsert(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, "insert" + pojoName, withNS);
    }

    public static String cmdUpdate(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, "update" + pojoName, withNS);
    }

    public static String cmdDelete(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, "delete" + pojoName, withNS);
    }

    /**
     * For "Sample" this gives "Sample.getSamples".
     */
    public static String cmdAll(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, cmdById(cmdPlural(pojoName), false), withNS);
    }

    /**
     * The "es" test must come first, or "Species" would become "Specieses"; here it becomes
     * "AllSpecies". "Catch" becomes "Catches", and "Category" becomes "Categories".
     */
    private static String cmdPlural(String pojoName){
        String s = pojoName;
        if (s.endsWith("es")){
            s = "All" + s;
        } else if (s.endsWith("s") || s.endsWith("tch")){
            s = s + "es";
        } else if (s.endsWith("y")){
            s = s.substring(0, s.length() - 1) + "ies";
        } else{
            s = s + "s";
        }
        return s;
    }

    public static String cmdOperationBy(String Operation, String ancestorPOJOName){ // ns - namespace = POJOName.method_name
        return Operation + "By" + ancestorPOJOName;
    }

    public static String cmdBy(String pojoName, String ancestorPOJOName, Boolean withNS){ // ns - namespace = POJOName.method_name
        // For "Sample" and "Catch" this gives "Sample.getSamplesByCatch".
        return ns(pojoName, cmdOperationBy(cmdAll(pojoName, false), ancestorPOJOName), withNS);
    }

    public static String cmdCountAll(String pojoName, Boolean withNS){ // ns - namespace = POJOName.method_name
        return ns(pojoName, "count" + cmdPlural(pojoName), withNS);
    }

    public static String cmdCountBy(String pojoName, String ancestorPOJOName, Boolean withNS){ 
        return ns(pojoName, cmdOperationBy(cmdCountAll(pojoName, false), ancestorPOJOName), withNS);
    }

    public static String cmdDeleteBy(String pojoName, String ancestorPOJOName, Boolean withNS){ 
        return ns(pojoName, cmdOperationBy("delete" + cmdPlural(pojoName), ancestorPOJOName), withNS);
    }

    /**
     * For baseClass SampleVO, the result is the cmdBy name of "Sample" under the context's pojo
     * name.
     */
    public static String cmdByContext(Class baseClass, BaseVO context){
        return cmdBy(pojoNameFromVOClass(baseClass), context.getPojoName(), true);
    }

    /**
     * "mission" in any case gives "IdMission". Any other name gives "Id_" plus the lowercased
     * name, e.g. "Catch" gives "Id_catch".
     */
    public static String cmdIdContext(String contextPOJOName){
        if (contextPOJOName.toLowerCase().equals("mission")){
            return "IdMission";
        } else{
            return "Id_" + contextPOJOName.toLowerCase();
        }
    }

    public static String cmdIdFromVOClass(Class voClass){
        return cmdIdContext(pojoNameFromVOClass(voClass));
    }

    public static String fieldIdFromVOClass(Class voClass){
        return cmdIdFromVOClass(voClass).toLowerCase();
    }

    /**
     * On a reflection failure, the error is logged and null is returned, so callers must check for
     * null.
     */
    public static BaseVO voFromVOClass(Class voClass){
        try{
            return (BaseVO) Refl.constructObjectByClass(voClass);
        } catch (Refl.IMRReflectionException ex){
            Logger.getLogger(Linguistic.class.getName()).log(Level.SEVERE, "Exception ", ex);
            return null;
        }
    }

    public static String pojoNameFromVOClass(Class voClass){

        String pojoname = voClass.getSimpleName();
        // This assumes the class name ends in "VO": "SampleVO" gives "Sample". A simple name
        // shorter than two characters throws.
        return pojoname.substring(0, pojoname.length() - 2); // remove VO
    }

    public static String cmdIdNoUnderscoreContext(String pojoNameFromVOClass){
        return "Id" + pojoNameFromVOClass;
    }
}
