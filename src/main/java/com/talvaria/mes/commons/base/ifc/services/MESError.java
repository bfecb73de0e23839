package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Extension of {@link com.datasweep.compatibility.client.Error} for local errors besides of server errors
 */
public class MESError extends com.datasweep.compatibility.client.Error {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Keeps the original exception. It is null only when the error was built from a message key.
	 */
	private final Throwable throwable;
	
	public MESError(Throwable throwable) {
		// The current PCContext server becomes the author.
		super(throwable, PCContext.getServerImpl());
		this.throwable = throwable;
	}
	
	public MESError(Throwable throwable, Server server) {
		super(throwable, server);
		this.throwable = throwable;
	}
	
	public MESError(Keyed object, Throwable throwable) {
		super(object, throwable);
		this.throwable = throwable;
	}
	
	/**
	 * @param messageKey message pack internal name
	 * @param messageLabel label in given message pack
	 * @param args string array with message arguments
	 * @param server given server used as author
	 */
	public MESError(String messageKey, String messageLabel, String args[], Server server){
		super(messageKey, messageLabel, args, server);
		this.throwable = null;
	}
	
	/**
	 * @return the stored throwable or null
	 */
	public Throwable getThrowable() {
		return throwable;
	}
	
	@Override
	public String getLocalizedErrorMessage() {
		// Local errors report the throwable's own message and skip the message pack. The
		// message-key path unescapes special characters instead.
		if (throwable != null) {
			return throwable.getLocalizedMessage();
		}
		
		return I18nMessageUtility.unescapeSpecialCharacters(super.getLocalizedErrorMessage());
	}
	
	/**
	 * @param response the response to check
	 * @param errorMessageId the message id to check
	 * @return true if the response of the service call contains an errors with the given message id, otherwise false.
	 */
	public static boolean containsErrorWithMessageId(final Response response, final String errorMessageId) {
		
		if (response == null || response.getErrors() == null) {
			return false;
		}
		
		for (final com.datasweep.compatibility.client.Error error : response.getErrors()) {
			
			// errorMessageId must not be null whenever the response holds errors. An error whose
			// message id is null simply does not match.
			if (errorMessageId.equals(error.getMessageId())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * @param exception server error
	 * @return first stored throwable in response of given exception
	 */
	public static Throwable extractFirstThrowable(final DatasweepException exception) {
		// A null response is handled by the overload below and yields null.
		Response response = exception.getResponse();
		return extractFirstThrowable(response);
	}
	
	/**
	 * @param response server error response
	 * @return first stored throwable in given server error response
	 */
	public static Throwable extractFirstThrowable(final Response response) {
		if (response != null && response.isError()) {
			// Only MESError entries carry a throwable, so server errors are skipped. The first
			// MESError wins even if its throwable is null.
			for (com.datasweep.compatibility.client.Error error : response.getErrors()) {
				if (error instanceof MESError) {
					return ((MESError)error).getThrowable();
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Create a response object with an MESError object containing the given throwable
	 * 
	 * @param throwable original throwable
	 * @return the response object with an MESError
	 */
	public static Response getErrorResponse(final Throwable throwable) {
		MESError error =  new MESError(throwable);
		return new Response(error);
	}
}
