package com.talvaria.mes.commons.base.ifc.converter;

import com.jidesoft.converter.ConverterContext;

/**
 * Class PSConverterContext is analog of
 * com.jidesoft.converter.ConverterContext but used in context of
 * ObjectConverter exchange of MES PS Generality.
 * 
 */
public class PSConverterContext extends ConverterContext {

// =================== CONSTANTS ===================================

	private static final long serialVersionUID = 1L;

	/**
	 * Built from the inherited library default context, which the superclass initializes first, so
	 * it carries that context's name and user object.
	 */
	public static final PSConverterContext MES_DEFAULT_CONTEXT = create(DEFAULT_CONTEXT);

// =================== CONSTRUCTION ================================

	public PSConverterContext(String name) {
		super(name);
	}

	public PSConverterContext(String name, Object userObject) {
		super(name, userObject);
	}

// =================== HELPERS =====================================

	/**
	 * Converts this object into a string containing the context and, if present, its user object.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		Object userObject = getUserObject();
		// Example: with user object "x" the result is the superclass string followed by " (x)".
		if (userObject != null) {
			sb.append(" (");
			sb.append(userObject.toString());
			sb.append(")");
		}

		return sb.toString();
	}

	public static PSConverterContext create( ConverterContext aContext) {
		// A null context gives null; an existing PSConverterContext is returned as is; any other
		// context is copied by name and user object.
		if( aContext == null ) {
			return null;
		}
		if( aContext instanceof PSConverterContext ) {
			return (PSConverterContext) aContext;
		}
		
		return new PSConverterContext( aContext.getName(), aContext.getUserObject());
	}
}
