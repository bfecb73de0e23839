/*
 * Passes each interception hook (init, before, after, afterThrowing, afterFinally) down a chain of
 * interceptors: every hook does nothing itself and only forwards its unchanged arguments to the
 * child, if one is set. A subclass that overrides a hook without calling super stops the call from
 * reaching the rest of the chain.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;

import java.lang.reflect.Method;

/**
 * Base Class for Interceptors. 
 * You should subclass this class and override the appropriate methods.
 * Each call is passed on to the child interceptor, if one is set.
 */
public abstract class InterceptorContainer implements IAOPInterceptor {
	/**
	 * Next interceptor in the chain; while null, every hook here is a no-op.
	 */
	private IAOPInterceptor childInterceptor;
	
	public void after(ServerImpl serverImpl, Method aMethod, Object[] args) {
		if (childInterceptor != null) {
			childInterceptor.after(serverImpl, aMethod, args);
		}
	}

	public void afterFinally(ServerImpl serverImpl, Method aMethod, Object[] args, Object returnValue) {
		if (childInterceptor != null) {
			childInterceptor.afterFinally(serverImpl, aMethod, args, returnValue);
		}
	}
	
	
	public void afterThrowing(ServerImpl serverImpl, Method aMethod, Object[] args, Throwable throwable) {
		if (childInterceptor != null) {
			childInterceptor.afterThrowing(serverImpl, aMethod, args, throwable);
		}
	}
	
	public void before(ServerImpl serverImpl, Method aMethod, Object[] args) {
		if (childInterceptor != null) {
			childInterceptor.before(serverImpl, aMethod, args);
		}
	}
	
	public void init(Object proxyObject) {
		if (childInterceptor != null) {
			childInterceptor.init(proxyObject);
		}
	}
	
	/**
	 * Replaces any previous child, so the old child and its own children stop receiving calls;
	 * null ends the chain here.
	 */
	public void setChildInterceptor(IAOPInterceptor aChildInterceptor) {
		childInterceptor = aChildInterceptor;
	}

	public IAOPInterceptor getChildInterceptor() {
		return childInterceptor;
	}
	
}
