package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * MESRtParamTwoRangeLimit0100 class : AT Class representation of the AT-definition RS_RtParTwoRangeLimit0100
 *
 */
public class MESRtParamTwoRangeLimit0100 extends MESParamTwoRangeLimit0100 {

	/**
	 * AT definition of this object.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParTwoRangeLimit0100";

	/**
	 * Static fields are not overridden. Without this method, the inherited getter would report
	 * RS_ParamTwoRangeLimit0100 for these objects.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	// ===========================================================
	// ===========================================================
	// === F O R M A L I T I E S
	// ===========================================================
	// ===========================================================
	/**
	 * Creates a MESRtParamTwoRangeLimit0100 object representing an existing AT '{@link #ATDEFINITION_NAME
	 * RS_RtParTwoRangeLimit0100}' object.
	 * <p>
	 * The AT instance corresponding to the given OID must exist for the result to be useful,
	 * otherwise the object is evaluated as '{@link MESATObject#isWrapped isWrapped()}==false'.
	 *
	 * @param key
	 *            the ATRow OID
	 */
	public MESRtParamTwoRangeLimit0100(final long key) {
		super(key);
	}

	/**
	 * Creates a MESRtParamTwoRangeLimit0100 wrapper of the ATRow.
	 * <p>
	 * The ATRow must not be modified outside this object!
	 *
	 * @param baseATRow
	 *            the ATRow to wrap.
	 */
	public MESRtParamTwoRangeLimit0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a MESRtParamTwoRangeLimit0100 same instance.
	 *
	 * @param source
	 *            the object to be copied
	 */
	public MESRtParamTwoRangeLimit0100(final MESParamTwoRangeLimit0100 source) {
		// Accepts any MESParamTwoRangeLimit0100, not only an instance of this class, so a
		// base-definition object can be passed in.
		super(source);
	}

	/**
	 * Creates a MESRtParamTwoRangeLimit0100 not wrapping any object ! See {@link MESATObject#MESATObject() super()} for more
	 * details.
	 */
	public MESRtParamTwoRangeLimit0100() {
		super();
	}

}
