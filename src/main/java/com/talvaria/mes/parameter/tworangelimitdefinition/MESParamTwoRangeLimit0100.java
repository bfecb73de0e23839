package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.math.BigDecimal;

/**
 * MESParamTwoRangeLimit0100 class : AT Class representation of the AT-definition RS_ParamTwoRangeLimit0100
 *
 */
public class MESParamTwoRangeLimit0100 extends MESGeneratedParamTwoRangeLimit0100 implements IMESProcessParameterData {

	/**
	 * Creates a MESParamTwoRangeLimit0100 object representing an existing AT '{@link #ATDEFINITION_NAME
	 * RS_ParamTwoRangeLimit0100}' object.
	 * <p>
	 * The AT instance corresponding to the given OID must exist for the result to be useful,
	 * otherwise the object is evaluated as '{@link MESATObject#isWrapped isWrapped()}==false'.
	 *
	 * @param key
	 *            the ATRow OID
	 */
	public MESParamTwoRangeLimit0100(final long key) {
		super(key);
	}

	/**
	 * Creates a MESParamTwoRangeLimit0100 wrapper of the ATRow.
	 * <p>
	 * The ATRow must not be modified outside this object!
	 *
	 * @param baseATRow
	 *            the ATRow to wrap.
	 */
	public MESParamTwoRangeLimit0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a MESParamTwoRangeLimit0100 same instance.
	 *
	 * @param source
	 *            the object to be copied
	 */
	public MESParamTwoRangeLimit0100(final MESParamTwoRangeLimit0100 source) {
		super(source);
	}

	/**
	 * Creates a MESParamTwoRangeLimit0100 not wrapping any object ! See {@link MESATObject#MESATObject() super()} for more
	 * details.
	 */
	public MESParamTwoRangeLimit0100() {
		super();
	}

	/**
	 * {@inheritDoc} See {@link IMESProcessParameterData#getDataAsString IMESProcessParameterData.getDataAsString()}.
	 */
	@Override
	public String getDataAsString() {

		// Both ranges are always printed, the inner one first. For example, L=1, H=5, LL=0 and
		// HH=10 give "L-H [1..5]; LL-HH [0..10]".
		BigDecimal lowLimit = this.getLLimit();
		BigDecimal lowLowLimit = this.getLLLimit();
		BigDecimal highLimit = this.getHLimit();
		BigDecimal highHighLimit = this.getHHLimit();
		String strLimval = getLHString("L-H", lowLimit, highLimit);
		String strRALimVal = getLHString("LL-HH", lowLowLimit, highHighLimit);
		return strLimval + "; " + strRALimVal;

	}

	/**
	 * An unset bound leaves its side empty, so a missing L gives "L-H [..5]". BigDecimal.toString
	 * may print exponent form, so a value of 1E+3 prints as "1E+3" rather than "1000".
	 */
	private String getLHString(final String inLabel, final BigDecimal inLLimit, final BigDecimal inHLimit) {
		return new StringBuilder(64)
				.append(inLabel)
				.append(" [")
				.append(inLLimit == null ? "" : inLLimit.toString())
				.append("..")
				.append(inHLimit == null ? "" : inHLimit.toString())
				.append("]")
				.toString();
	}

}
