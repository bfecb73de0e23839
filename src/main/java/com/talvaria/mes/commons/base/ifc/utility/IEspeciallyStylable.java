package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Specially stylable to identify whether a nested component needs styling from the parent container its nested. Some components like
 * cards tables in a card should not be styled.
 */
public interface IEspeciallyStylable {

	/**
	 * Applies the component's own styling in place of styling from its parent container.
	 */
	void applySpecialStyling();
}
