/*
 * Checked parser failure carrying a flag that tells the catcher whether to log the full stack
 * trace; the one-argument constructor sets that flag to true.
 */
package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

class ActivitySetParserException extends MESException {

	private static final long serialVersionUID = 1L;

	private final boolean logStackTrace;

	public ActivitySetParserException(final String message) {
		this(message, true);
	}

	public ActivitySetParserException(final String message, final boolean logStackTrace) {
		super(message);
		this.logStackTrace = logStackTrace;
	}

	public boolean isLogStackTrace() {
		return logStackTrace;
	}

}
