package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;

/**
 * Extensions of {@link Response} for local errors besides of server errors.
 */
public class MESResponse extends Response {
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param server server used as author
	 * @param throwable local error
	 */
	public MESResponse(Server server, Throwable throwable) {
		// The throwable becomes the single initial error of this response.
		super(new MESError(throwable, server));
	}
	
	/**
	 * Use the current context used as author
	 * 
	 * @param throwable local error
	 */
	public MESResponse(Throwable throwable) {
		// The author is the server of the current PCContext.
		this(PCContext.getServerImpl(), throwable);
	}
	
	/**
	 * Use the current context used as author
	 * 
	 * @param messagePackName message pack internal name
	 * @param messageKey label in given message pack
	 * @param messageArgs optional message arguments
	 */
	public MESResponse(String messagePackName, String messageKey,String... messageArgs) {
		this(PCContext.getServerImpl(), messagePackName,messageKey,messageArgs);
	}
	
	/**
	 * @param server server used as author
	 * @param messagePackName message pack internal name
	 * @param messageKey label in given message pack
	 * @param messageArgs optional message arguments
	 */
	public MESResponse(Server server, String messagePackName, String messageKey,String... messageArgs) {
		// When called with no message arguments, messageArgs is an empty array rather than null.
		super(new MESError(messagePackName,messageKey,messageArgs,server));
	}
	
	/**
	 * local error with given parameters
	 * 
	 * @param object store for error
	 * @param throwable local error
	 */
	public MESResponse(Keyed object, Throwable throwable) {
		super(new MESError(object, throwable));
	}

	
	/**
	 * Add local error to existing errors for this response
	 * 
	 * @param throwable local error
	 */
	public void addError(Throwable throwable) {
		// The added error uses the current PCContext server as author, whichever server built this
		// response.
		addError(new MESError(throwable));
	}
}
