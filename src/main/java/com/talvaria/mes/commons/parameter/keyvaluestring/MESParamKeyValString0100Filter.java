package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.Server;

/**
 * Object filter for <code>MESParamKeyValString0100</code>. Use it like this.
 * <pre>
 * {@code
 * MESParamKeyValString0100Filter filter = new MESParamKeyValString0100Filter();
 * // Restrict to objects with the given data key
 * filter.forDataKeyEqualTo(key);
 * // java.util.List of objects
 * List<MESParamKeyValString0100> options = filter.getFilteredObjects();
 * }
 * </pre>
 * 
 * For further information consult the javadoc of MESATObjectFilter and the java doc
 * on the filtered objects' `filter setters`.
 * 
 * @see MESATObjectFilter
 * 
 */
public class MESParamKeyValString0100Filter extends MESGeneratedParamKeyValString0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamKeyValString0100Filter(Server srv) {
		super(srv);
	}

	/**
	 * The implicit super() takes the server from PCContext and queries RS_ParamKeyValString0100. A
	 * PCContext server is needed before this is called.
	 */
	public MESParamKeyValString0100Filter() {}
}
