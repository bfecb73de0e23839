package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

/**
 * The Class PlannedQuantityMode describes the calculation method for the planned quantity of activity sets in the recipe structure
 */
public enum PlannedQuantityMode implements IMESChoiceListEnum<PlannedQuantityMode>, ILocalizedValue{
	/** None: activityset will not have a planned quantity. */
	NONE("None"),

	/** As defined: the planned quantity is given by the master recipe. */
	AS_DEFINED("AsDefined"),

	/** As produced: the planned quantity will be calculated via the output parameters. */
	AS_PRODUCED("AsProduced");

	/** The Constant CHOICE_LIST_NAME. */
	public static final String CHOICE_LIST_NAME = "PlannedQuantityMode";

	/** The enum delegate. */
	private final ChoiceListEnumDelegate<PlannedQuantityMode> enumDelegate;

	/**
	 * Instantiates a new planned quantity mode.
	 * 
	 * @param <MT> the generic type
	 * @param meaning the meaning
	 */
	private <MT extends IPharmaSuiteMessage>PlannedQuantityMode(final String meaning) {
		// The meaning must name an element of the PlannedQuantityMode choice list; numeric values
		// come from that element, not from the ordinal.
		this.enumDelegate = new ChoiceListEnumDelegate<PlannedQuantityMode>(CHOICE_LIST_NAME, meaning);
	}

	@Override
	public IMESChoiceElement getChoiceElement() {
		return this.enumDelegate.getChoiceElement();
	}

	@Override
	public long longValue() {
		// Persisted numbers follow the choice list, so reordering the constants does not change
		// them.
		return this.enumDelegate.longValue();
	}
	
    @Override
    public String getLocalizedRepresentation() {
      return getChoiceElement().getLocalizedMessage();
    }

	/**
	 * Converts from {@link IMESChoiceElement} to the enum constant which uses the given choice list element as choice value
	 * delegate.
	 * 
	 * @param choiceElement
	 *            The choice element to interpret as choice value delegate.
	 * 			  
	 * @return The enum constant which delegates to the given {@link IMESChoiceElement}.
	 */
	public static PlannedQuantityMode valueOf(final IMESChoiceElement choiceElement) {
		// Matches against the choice element each constant delegates to.
		return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
	}

	/**
	 * Converts from a long value denoting an choice value to the enum constant which uses the given value as choice value
	 * delegate.
	 * 
	 * @param choiceElementValue The choice element value to interpret as choice value delegate.
	 * 			  
	 * @return The enum constant which delegates to the given {@link IMESChoiceElement}.
	 */
	public static PlannedQuantityMode valueOf(final long choiceElementValue) {
		// Matches against each constant's choice list value, not its ordinal.
		return ChoiceListEnumDelegate.valueOf(values(), choiceElementValue);
	}
}
