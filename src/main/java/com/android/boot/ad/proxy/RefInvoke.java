/*
 * Reaches classes, methods and fields by their names through reflection, so callers need no
 * compile-time link to them. Methods are found only among public ones, inherited ones included, by
 * name and argument count alone. invokeStaticMethod, setFieldObj and getStaticFieldObj log any
 * failure through Logger and then return null or do nothing. invokeMethod lets exceptions reach
 * its caller.
 */
package com.android.boot.ad.proxy;

import com.android.boot.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RefInvoke {

    // Matched by name and argument count, since boxed arguments meet primitive parameters
    private static Method getMethod(Class<?> clazz, String methodName, int argCount) throws NoSuchMethodException {
        // getMethods returns methods in no fixed order, and the first match wins, so two overloads
        // with the same arity make the choice unpredictable.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object... args) {
        try {
            // A null receiver works only when the found method is static; reflection unboxes each
            // argument to a matching primitive parameter.
            return getMethod(Class.forName(className), methodName, args.length).invoke(null, args);
        } catch (Exception e) {
            Logger.log(e + "");
            return null;
        }
    }

    public static Object invokeMethod(Object obj, String methodName, Object... args) throws Exception {
        return getMethod(obj.getClass(), methodName, args.length).invoke(obj, args);
    }

    public static void setFieldObj(Object obj, String fieldName, Object value) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses;
            // setAccessible lets private fields be written.
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            Logger.log(e + "");
        }
    }

    public static Object getStaticFieldObj(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // A null receiver reads the field as static.
            return field.get(null);
        } catch (Exception e) {
            Logger.log(e + "");
            return null;
        }
    }
}
