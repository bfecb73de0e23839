/*
 * Maps the two GHS statement kinds onto elements of the GHSStatementType choice list. Each
 * constant hands its choice element and numeric value to a ChoiceListEnumDelegate built from its
 * meaning. A meaning string is turned back into its constant by a linear search.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;

import org.apache.commons.lang3.StringUtils;

public enum EnumGHSStatementType implements IMESChoiceListEnum<EnumGHSStatementType>, ILocalizedValue {
    HAZARD_STATEMENT("HazardStatement"), PRECAUTIONARY_STATEMENT("PrecautionaryStatement");

    public static final String CHOICE_LIST_NAME = "GHSStatementType";

    private final ChoiceListEnumDelegate<EnumGHSStatementType> enumDelegate;

    /**
     * The delegate is keyed by the list name and the constant's meaning; for example,
     * HAZARD_STATEMENT uses "HazardStatement".
     */
    private EnumGHSStatementType(final String meaning) {
        this.enumDelegate = new ChoiceListEnumDelegate<>(EnumGHSStatementType.CHOICE_LIST_NAME, meaning);
    }

    @Override
    public String getLocalizedRepresentation() {
        return this.getChoiceElement().getLocalizedMessage();
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
        return this.enumDelegate.getChoiceElement();
    }

    @Override
    public long longValue() {
        return this.enumDelegate.longValue();
    }

	/**
	 * Uses StringUtils.equals, so a null meaning matches no constant and ends in the
	 * MESRuntimeException rather than a NullPointerException.
	 */
	public static EnumGHSStatementType getGHSStatementTypeByMeaning(String meaning) {
		for( EnumGHSStatementType t : EnumGHSStatementType.values()) {
			if( StringUtils.equals(meaning, t.getChoiceElement().getMeaning())) {
				return t;
			}
		}
		throw new MESRuntimeException("GHS Statment type with meaning " + meaning + "does not exist.");
	}

}
