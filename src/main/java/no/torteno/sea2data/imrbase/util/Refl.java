package no.torteno.sea2data.imrbase.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Util class for reflection based code. When using reflection we should always
 * use safe wrappers, since most exceptions are technical for the developer only
 * and we should not ruin the rest of the business domain code with these.
 *
 */
public class Refl {

    /**
     * Runtime exception specific to ReflectionUtil exception handling.
     */
    public static class IMRReflectionException extends RuntimeException {

        public IMRReflectionException(Throwable cause) {
            super(cause);
        }

    }

    /**
     * Constructs an object by reflection. This is seldom the best way to
     * construct a class. It may be used with parameterized classes and when one
     * can get the class at runtime as an argument from a method call. In most
     * other cases one should construct the object explicitly, so the it is more
     * clear how the object is intended to be used.
     *
     * @param <T>   The type of the return object
     * @param cl    Class to instantiate
     * @param c     Constructor method type array
     * @param v     The values of the constructor
     * @return      Instantiation of class
     */
    public static <T> T constructObjectByClass(Class cl, Class[] c, Object... v) {
        try {
            // Any reflection failure is wrapped in the unchecked IMRReflectionException. This
            // includes an exception thrown by the constructor itself.
            return (T) cl.getConstructor(c).newInstance(v);
        } catch (Exception ex) {
            throw new IMRReflectionException(ex);
        }
    }

    /**
     * Constructs an object by reflection. This is seldom the best way to
     * construct a class. It may be used with parameterized classes and when one
     * can get the class at runtime as an argument from a method call. In most
     * other cases one should construct the object explicitly, so the it is more
     * clear how the object is intended to be used.
     *
     * @param <T>   The type of the return object
     * @param cl    Class to instantiate
     * @param v     Values passed to the constructor
     * @return      Instantiation of class
     */
    public static <T> T constructObjectByClass(Class cl, Object... v) {
        try {
            // Parameter types come from the runtime classes of the values, so the public
            // constructor must declare exactly those types. An Integer value will not match an int
            // or Number parameter, and a null value throws here.
            Class[] c = new Class[v.length];

            for (int i = 0; i < c.length; i++)
                c[i] = v[i].getClass();

            return constructObjectByClass(cl, c, v);
        } catch (Exception ex) {
            throw new IMRReflectionException(ex);
        }
    }

    /**
     * Get a method by reflection. This is used when a method is expected to be
     * dynamic for the class at runtime.
     *
     * @param obj   Owner of the method
     * @param m     The name of the method
     * @return      The method
     * @throws NoSuchMethodException    On a non existing method
     */
    public static Method getMethod(Object obj, String m) throws NoSuchMethodException {
        Class c = obj.getClass();
        // Only public methods without parameters are found, including inherited ones.
        return c.getMethod(m);
    }

    /**
     * Invokes a method on an object. This is used when a method is expected to
     * be dynamic for the class at runtime.
     *
     * @param obj   The object to call a method on
     * @param m     The name of the method
     * @return      The values returned invoking the method
     */
    public static Object invoke(Object obj, String m) {
        try {
            return getMethod(obj, m).invoke(obj);
        } catch (Exception ex) {
            throw new IMRReflectionException(ex);
        }
    }

    /**
     * Invokes a method on an object. This is used when a method is expected to
     * be dynamic for the class at runtime.
     *
     * @param obj   The object to invoke a method on
     * @param m     The name of the method to invoke
     * @param v     The value of the parameter
     */
    public static void invoke(Object obj, String m, Object v) {
        try {
            Method[] methods;
            Method method;

            // If invoking with null values
            if (v == null) {
                // With a null value no parameter type can be derived. The first public method with
                // that name in getMethods order is called, whatever its parameters; that order is
                // not defined. If no method has the name, nothing happens.
                methods = obj.getClass().getMethods();

                for (Method mMethod : methods) {
                    if (mMethod.getName().equals(m)) {
                        mMethod.invoke(obj, v);
                        break;
                    }
                }
            }
            else {
                // The parameter type must equal the runtime class of the value exactly.
                method = obj.getClass().getMethod(m, v.getClass());

                if (method != null) {
                    method.invoke(obj, v);
                }
            }
        } catch (Exception ex) {
            throw new IMRReflectionException(ex);
        }
    }

    /**
     * Invokes a method on an object. This is used when a method is expected to
     * be dynamic for the class at runtime.
     *
     * @param obj   The object to invoke a method on
     * @param m     The name of the method
     * @param v     The value of the parameter
     * @param c     The class of the parameter
     */
    public static void invoke(Object obj, String m, Object v, Class c) {
        try {
            // Use this overload when the declared parameter type differs from the runtime class of
            // the value, e.g. an interface or a primitive.
            obj.getClass().getMethod(m, c).invoke(obj, v);
        } catch (Exception ex) {
            throw new IMRReflectionException(ex);
        }
    }

    /**
     * Get the declared field using reflection.
     *
     * @param c     The class the field is a member of.
     * @param f     The name of the field
     * @return      The declared field
     */
    private static Field getDeclaredField(Class c, String f) {
        // Only fields declared directly in c are searched, not inherited ones.
        Field[] fields = c.getDeclaredFields();

        for (Field field : fields) {
            if (field.getName().equals(f)) {

                return field;
            }
        }

        return null;
    }

    /**
     * True if the class contains a field with the given name.
     *
     * @param c     The class to test
     * @param f     The field to find
     * @return      True if the class has the given field
     */
    public static boolean hasDeclaredField(Class c, String f) {
        return getDeclaredField(c, f) != null;
    }

    /**
     * Return all the declared fields with the fields id and serial number
     * ignored.
     *
     * @param selectedClass The class to extract fields from
     * @param id            The name of the ID field
     * @return              A map of field names and field classes
     */
    public static Map<String, Class> getDeclaredFieldsWithOutTheIMRspecificOnes(Class selectedClass, String id) {
        Map<String, Class> pojofieldnames = new HashMap();

        Field[] fieldarr = selectedClass.getDeclaredFields();

        for (int i = 0; i < fieldarr.length; i++) {
            Class fieldclass = fieldarr[i].getType();
            String fieldname = fieldarr[i].getName();

            // The id field is matched ignoring case, and serialVersionUID is always left out.
            // Inherited fields are not included, but static ones are.
            if (!fieldname.toLowerCase().equals(id.toLowerCase()) &&
                    !fieldname.equals("serialVersionUID")) {

                pojofieldnames.put(fieldname, fieldclass);
            }
        }

        return pojofieldnames;
    }
}
