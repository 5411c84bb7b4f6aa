package com.fenlelin.android.library.base.view;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型实例化
 * It creates the presenter and model named by a screen's type arguments.
 */
public class TUtil {

    /**
     * Instantiates the i-th type argument of o's generic superclass with its no-arg constructor.
     *
     * @return null for a raw superclass, a missing argument, or a type that cannot be created
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type superType = o.getClass().getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                return null;
            }
            Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
            if (i < 0 || i >= args.length) {
                return null;
            }
            Type arg = args[i];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (!(arg instanceof Class)) {
                return null;
            }
            Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
