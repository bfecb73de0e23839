/*
 * Hooks for intercepting server method calls. After init with a plugin object, callbacks named
 * before, after, afterThrowing and afterFinally each receive the server, the method and its
 * arguments.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;

import java.lang.reflect.Method;

public interface IAOPInterceptor {
    void init(Object pluginClass);

    void before(ServerImpl aServer, Method aMethod, Object[] aArguments);

    void after(ServerImpl aServer, Method aMethod, Object[] aArguments);

    void afterThrowing(ServerImpl aServer, Method aMethod, Object[] aArguments, Throwable aException);

    void afterFinally(ServerImpl aServer, Method aMethod, Object[] aArguments, Object aRetval);
}
