package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.Server;

/**
 * Object filter for the AT definition <code>RS_RtParKeyValString0100</code>. Use it like this.
 * <pre>
 * {@code
 * MESRtParamKeyValString0100Filter options = new MESRtParamKeyValString0100Filter();
 * // Restrict to objects with the given data key
 * options.forDataKeyEqualTo(key);
 * // java.util.List of objects
 * List<MESParamKeyValString0100> selectedOptions = options.getFilteredObjects();
 * }
 * </pre>
 * 
 * For further information consult the javadoc of MESATObjectFilter and the java doc
 * on the filtered objects' `filter setters`.
 * 
 * @see MESATObjectFilter
 * 
 */
public class MESRtParamKeyValString0100Filter extends MESGeneratedRtParamKeyValString0100Filter
{

	private static final long serialVersionUID = 1L;

	public MESRtParamKeyValString0100Filter(Server srv) {
		super(srv);
	}

	/**
	 * The implicit super() takes the server from PCContext and queries RS_RtParKeyValString0100,
	 * not the definition of MESParamKeyValString0100Filter.
	 */
	public MESRtParamKeyValString0100Filter() {}
}
