package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant with the same columns and the same ValueEditable default. Only the Advanced Type
 * name differs.
 */
public class MESRtParamBoolValid0100 extends MESParamBoolValid0100 {
	/**
	 * Internal name of the Advanced Type represented by this class. Modifier is
	 * protected so it is usable from extending class.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParBoolValid0100";

	/**
	 * Internal name of the Advanced Type represented by this class.
	 */
	@Override
	public String getATDefinitionName() {
		// Needed because the static field below only hides the parent's field. The override is
		// what makes this object use RS_RtParBoolValid0100.
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor with the ATRow object identifier.
	 * 
	 * @param objectId Object identifier
	 */
	public MESRtParamBoolValid0100(final long objectId) {
		super(objectId);
	}

	/**
	 * Constructor for clone.
	 * 
	 * @param source Source object
	 */
	public MESRtParamBoolValid0100(final MESParamBoolValid0100 source) {
		// Accepts any MESParamBoolValid0100 as the source, including non-runtime ones.
		super(source);
	}

	/**
	 * Constructor for existing datasweep row.
	 * 
	 * @param row Existing datasweep row
	 */
	public MESRtParamBoolValid0100(final ATRow row) {
		super(row);
	}

	/**
	 * Default constructor.
	 */
	public MESRtParamBoolValid0100() {
		super();
	}
}
