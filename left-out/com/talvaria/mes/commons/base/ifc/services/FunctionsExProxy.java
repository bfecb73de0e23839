package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.pnuts.Functions;
import com.datasweep.compatibility.pnuts.FunctionsImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import pnuts.lang.Context;

/**
 * Proxy handler that sends each IFunctionsEx call to FunctionsEx when that class declares the
 * method, and otherwise to the Functions object it wraps.
 */
class FunctionsExProxy implements InvocationHandler {

    protected FunctionsEx target;

    public FunctionsExProxy(FunctionsEx targetObject) {
        target = targetObject;
    }

    /**
     * Invoke the method declared by the target class, otherwise the method of the wrapped Functions object
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object result = null;

        try {

            try {
                // to call the target method
                Method targetTmp = target.getClass().getDeclaredMethod(method.getName(), method.getParameterTypes());
                // getDeclaredMethod sees only methods declared by the target's own runtime class,
                // not inherited ones, so an inherited method falls through to the Functions
                // object.
                result = targetTmp.invoke(target, args);
            } catch (NoSuchMethodException nsme) {
                // to call the method of the wrapped Functions object
                Functions funcs = target.getFunctions();

                // If the Functions class does not declare the method either, NoSuchMethodException
                // leaves invoke.
                Method methodCombine = funcs.getClass().getDeclaredMethod(method.getName(), method.getParameterTypes());
                result = methodCombine.invoke(funcs, args);
            }
        } catch (InvocationTargetException ite) {
            // Unwrapping lets callers see the exception the called method threw, not the
            // reflection wrapper.
            throw ite.getTargetException();
        }

        return result;
    }

    /**
     * to instantiate the class, use java.lang.reflect.Proxy directly
     */
    public static IFunctionsEx newInstance(Context ctx) {
        Functions fucts = new FunctionsImpl(ctx);

        Class[] clsList = new Class[]{IFunctionsEx.class};
        // Each proxy gets a new FunctionsEx around a FunctionsImpl built from ctx.
        return (IFunctionsEx) Proxy.newProxyInstance(fucts.getClass().getClassLoader(), clsList, new FunctionsExProxy(new FunctionsEx(fucts)));
    }
}
