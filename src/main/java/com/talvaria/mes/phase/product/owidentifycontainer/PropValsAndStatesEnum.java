package com.talvaria.mes.phase.product.owidentifycontainer;

/**
 * This is an enum that is used for determining the positions of the
 * required and identified container property values and their data states.
 *
 *
 */
public enum PropValsAndStatesEnum
{
	/**
	 * Hold the position of the required container property values
	 */
	CONT_REQ_PROP_VALS(0),
	/**
	 * Hold the position of the data states of the required container property values
	 */
	CONT_REQ_PROP_VALS_STATES(1),
	/**
	 * Hold the position of the identified container property values
	 */
	CONT_IDENT_PROP_VALS(2),
	/**
	 * Hold the position of the data states of the identified container property values
	 */
	CONT_IDENT_PROP_VALS_STATES(3);

	/** The actual position. */
	private final int position;

	/**
	 * The constructor for PropValsAndStatesEnum.
	 *
	 * @param thePosition
	 *            the position value
	 */
	private PropValsAndStatesEnum(int thePosition)
	{
		// getPosition returns this explicit value, not ordinal(). Reordering the constants keeps
		// positions 0 to 3 unchanged.
		position = thePosition;
	}

	/**
	 * This retrieves the position value
	 *
	 * @return the position value
	 */
	public int getPosition()
	{
		return position;
	}
}
