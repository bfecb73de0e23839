/*
 * Wraps a target in a JDK dynamic proxy that brackets each call with interceptor hooks: before,
 * then after or afterThrowing, then afterFinally. For PNuts proxies, methods declared by service
 * or object interfaces are looked up on the target's own class. Their result, or a checked
 * exception they throw, comes back as a Response. Other calls pass results and exceptions through
 * unchanged, and rethrown exceptions are logged at error level. Suppressible kinds are logged only
 * when info or debug is enabled.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.dataobjects.DError;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class DynamicProxyInvocationHandler implements InvocationHandler {

	private static final Log LOGGER = LogFactory.getLog( DynamicProxyInvocationHandler.class );

	protected Object target;
	protected IAOPInterceptor interceptor;
	protected ServerImpl server;
	protected boolean forPNuts;

	/**
	 * The server is read once here, and the interceptor is initialised with the target before any
	 * proxied call.
	 */
	public DynamicProxyInvocationHandler( final Object targetObject, final IAOPInterceptor aopInterceptor, boolean createForPNuts ) {
		target = targetObject;
		interceptor = aopInterceptor;
		server = PCContext.getServerImpl();
		forPNuts = createForPNuts;
		interceptor.init( target );
	}

	@Override
	public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable {
		Throwable e = null;
		Object o = null;
		Class<?> declaringClass = method.getDeclaringClass();
		final boolean pnutsServiceOrObjectMethod = forPNuts
				&& ( IMESService.class.isAssignableFrom( declaringClass ) || IMESObject.class.isAssignableFrom( declaringClass ) );

		interceptor.before( server, method, args );

		try {
			if ( pnutsServiceOrObjectMethod ) {
				// Resolving by name and parameter types on the runtime class lets any public
				// method with a matching signature serve the call.
				o = target.getClass().getMethod( method.getName(), method.getParameterTypes() ).invoke( target, args );
			} else {
				o = method.invoke( target, args );
			}
			// Reached only when the target returned normally.
			interceptor.after( server, method, args );
		} catch ( Throwable e1 ) {
			interceptor.afterThrowing( server, method, args, e1 );
			// Reflection wraps what the target threw, so it is unwrapped before being logged,
			// rethrown or turned into a Response; afterThrowing still sees the wrapper.
			if ( e1 instanceof InvocationTargetException ) {
				e = ( (InvocationTargetException) e1 ).getTargetException();
			} else {
				e = e1;
			}
			// checked exceptions from PNuts service and object methods are turned into a response (and logged) below
			if ( !pnutsServiceOrObjectMethod || e instanceof RuntimeException || e instanceof Error ) {
				logThrowable( e );
				throw e;
			}
		} finally {
			// Runs on every path; o is still null when the call threw.
			interceptor.afterFinally( server, method, args, o );
		}
		// A non-null e can survive to here only on the PNuts path.
		if ( pnutsServiceOrObjectMethod ) {
			return buildResponse( method, args, o, e );
		} else {
			return o;
		}
	}

	private static void logThrowable( Throwable throwable ) {
		logThrowable( throwable, LOGGER );
	}

	public static void logThrowable( Throwable throwable, Log theLogger ) {
		boolean suppressExceptionLog = suppressExceptionLog( throwable );

		boolean noInfoOrDebug = !theLogger.isInfoEnabled() && !theLogger.isDebugEnabled();
		// Skips logging only when the throwable is suppressible and both info and debug are off; a
		// unique-constraint violation with info enabled is still logged.
		if ( !suppressExceptionLog || !noInfoOrDebug ) {
			theLogger.error( "Exception occurred", throwable );
		}
	}

	/**
	 * Suppressible means the exception class carries SuppressExceptionLog, or it is a
	 * DatasweepException that is a unique-constraint violation or an object-referenced error.
	 */
	public static boolean suppressExceptionLog( Throwable throwable ) {
		if ( AnnotationUtility.getAnnotation( throwable.getClass(), SuppressExceptionLog.class ) != null ) {
			return true;
		}
		if ( throwable instanceof DatasweepException ) {
			DatasweepException e = (DatasweepException) throwable;
			if ( DataBaseUtility.isUniqueConstraintViolation( e ) ) {
				return true;
			}
			if ( DataBaseUtility.isObjectReferencedError( e ) ) {
				return true;
			}
		}
		return false;
	}

	private Object buildResponse( Method method, Object[] args, Object realResult, Throwable throwable ) {
		if ( throwable != null ) {
			// This DatasweepException type differs from the one tested in suppressExceptionLog;
			// its DError message id yields a localized client Error.
			if ( (Object) throwable instanceof com.datasweep.plantops.common.exceptions.DatasweepException ) {
				DError dError = ( (com.datasweep.plantops.common.exceptions.DatasweepException) (Object) throwable ).getDError();
				com.datasweep.compatibility.client.Error e = new com.datasweep.compatibility.client.Error( dError.getMessageId(), null, server );
				LOGGER.error( e.getLocalizedErrorMessage(), throwable );
				return new Response( e );
			} else {
				LOGGER.error( "In method " + method.getName() + "(" + Arrays.toString( args ) + ")", throwable );
				return new Response( new MESError( throwable, server ) );
			}
		} else if ( realResult instanceof Response ) {
			return (Response) realResult;
		} else {
			// Any other result, null included, is wrapped as the result of a fresh Response.
			Response response = new Response();
			response.setResult( realResult );
			return response;
		}
	}

	@SuppressWarnings( "rawtypes" )
	public static Object newInstance( Object obj, Class[] interfaces, IAOPInterceptor aopInterceptor, boolean forPNuts ) {
		// The proxy uses the target's class loader and implements only the given interfaces.
		return Proxy.newProxyInstance( obj.getClass().getClassLoader(), interfaces, new DynamicProxyInvocationHandler( obj, aopInterceptor, forPNuts ) );
	}

}
