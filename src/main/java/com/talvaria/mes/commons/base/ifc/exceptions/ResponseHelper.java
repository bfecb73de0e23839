/*
 * Static helpers that turn an error Response into an exception. Each factory first rejects a null
 * or non-error response, then looks for the first throwable carried in its errors. A carried
 * exception of the wanted type is returned as is; another throwable is wrapped, except by
 * createMESException; and when no throwable is carried, the first error message is used.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.MESError;

public final class ResponseHelper
{
    /*===========================================================================================
    	CONSTRUCTORS
    ===========================================================================================*/

    private ResponseHelper() {
    }

    /*===========================================================================================
    	PUBLIC METHODS
    ===========================================================================================*/

    public static MESRuntimeException createMESRuntimeException(final Response response)
    {
        assertResponseIsError(response);

        final Throwable e = extractFirstThrowable(response);
        // Example: a carried IllegalStateException becomes a new MESRuntimeException with it as
        // cause, while a carried MESRuntimeException is returned unchanged.
        if(e instanceof MESRuntimeException) {
        	return (MESRuntimeException) e;
        }
        else if(e != null) {
        	return new MESRuntimeException(e);
        }
        // No throwable was carried, so only the text of the first error survives; its pack and id
        // are not kept.
        return new MESRuntimeException(response.getFirstErrorMessage());
    }

    public static <T extends MESException> T createMESException(final Class<T> exceptionClass, final Response response)
    {
        assertResponseIsError(response);

        final Throwable e = extractFirstThrowable(response);
        // Unlike the other two factories this one never wraps: a throwable of another type, or
        // none at all, yields null, so callers must handle null.
        if(e != null && exceptionClass.isAssignableFrom(e.getClass())) {
            @SuppressWarnings("unchecked") // checked above
			final T exception = (T) e;
        	return exception;
        }
        return null;
    }

    public static MESPrintException createMESPrintException(final Response response)
    {
    	assertResponseIsError(response);

    	final Throwable e = extractFirstThrowable(response);
    	if(e instanceof MESPrintException) {
    		return (MESPrintException)e;
    	}
    	else if(e != null) {
    		return new MESPrintException(e);
    	}
    	return new MESPrintException(response.getFirstErrorMessage());
    }

    private static void assertResponseIsError(final Response response)
    {
	    // Throws instead of returning, so the factories never build an exception from an ok or
	    // missing response.
	    if(response == null || !response.isError())
	    {
	        throw new MESRuntimeException("Response must contain an error.");
	    }
    }

	private static Throwable extractFirstThrowable(final Response response)
    {
	    return MESError.extractFirstThrowable(response);
    }

	/**
	 * Builds a fresh Response that holds only the result and no errors.
	 */
	public static Response createOkResponseWithResult(final Object result)
	{
	    final Response response = new Response();
	    response.setResult(result);
		return response;
	}
}
