package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * This class contains the domain data of a generic instruction block.
 */
public class MESParamInstruction0200 extends MESGeneratedParamInstruction0200 implements IMESProcessParameterData{

	/**
	 * Computed once at class load. cutToMaxLengthIfNecessary relies on it matching the length of
	 * the ellipsis it appends.
	 */
	private static final int ELLIPSIS_LENGTH = StringUtilsEx.getLocalizedEllipsis().length();
	
	/**
	 * Lazily loads and caches the maximum lengths of the database fields.
	 */
	private static final class FieldHolder{
		/**
		 * The JVM initializes this holder only on first access, so the definition lookups run when
		 * a setter first needs a limit. ATDEFINITION_NAME here is the generated parent's static,
		 * so the runtime subclass is cut to these same limits.
		 */
		private static final int MAX_LENGTH_COLUMN_1 = getMaxLength("RS_Column1");
		private static final int MAX_LENGTH_COLUMN_2 = getMaxLength("RS_Column2");
		private static final int MAX_LENGTH_COLUMN_3 = getMaxLength("RS_Column3");

		private static int getMaxLength(String atdefinitionAttribute) {
			return AtDefinitionUtility.getMaxLength(ATDEFINITION_NAME, atdefinitionAttribute);
		}
	}

	/**
	 * The class copy constructor. Allows to create a wrapper from an existing object of that type.
	 */
	public MESParamInstruction0200(MESParamInstruction0200 obj) {
		super(obj);
	}
	
	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row.
	 */
	public MESParamInstruction0200(ATRow row) {
		super(row);
	}
	
	/**
	 * The class factory constructor. Allows to create a new wrapper and AT row in the database.
	 */
	public MESParamInstruction0200() {
		super();
	}

	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row by its object ID.
	 */
	public MESParamInstruction0200(long oid) {
		super(oid);
	}
	
	@Override
	public void setColumn1(String aValue) {
		// Cut before calling super, so the stored value and the change event both carry the
		// shortened text.
		aValue = cutToMaxLengthIfNecessary(aValue, FieldHolder.MAX_LENGTH_COLUMN_1);
		super.setColumn1(aValue);
	}
	
	@Override
	public void setColumn2(String aValue) {
		aValue = cutToMaxLengthIfNecessary(aValue, FieldHolder.MAX_LENGTH_COLUMN_2);
		super.setColumn2(aValue);
	}
	
	@Override
	public void setColumn3(String aValue) {
		aValue = cutToMaxLengthIfNecessary(aValue, FieldHolder.MAX_LENGTH_COLUMN_3);
		super.setColumn3(aValue);
	}
	
	
	private String cutToMaxLengthIfNecessary(String aValue, int maxLength) {
		
		if (!DataBaseUtility.fitsIntoDatabaseColumn(aValue, maxLength)) {
			// Leaves room for the ellipsis. With a limit of 20 and an ellipsis of length 3, the
			// text is cut to 17 and the ellipsis brings it back to 20.
			aValue = DataBaseUtility.fitIntoDatabaseColumn(aValue, maxLength - ELLIPSIS_LENGTH);
			aValue = aValue + StringUtilsEx.getLocalizedEllipsis();
		}
		
		return aValue;
	}

	@Override
	public String getDataAsString() {
		// Null columns become empty strings, so three empty columns give "; ; " and the separators
		// always stay in place.
		return StringUtils.defaultString(getColumn1()) + "; " + StringUtils.defaultString(getColumn2()) + "; " + StringUtils.defaultString(getColumn3());
	}


}
