package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceListPNuts;

/**
 * <p>
 * Interface for a choice list PNuts.
 * </p>
 * <p>
 * <ul>
 * <li>isMultiSelectable: used to identify whether this choice list supports multi- or single-selectable choice list
 * elements.
 * </ul>
 * </p>
 * 
 */
public interface IMESChoiceListPNuts extends IMESGeneratedChoiceListPNuts {
	/**
	 * <p>
	 * PNuts for {@link IMESChoiceList#isMultiSelectable()}.
	 * </p>
	 * 
	 * @return The check-value: true: multi-selectable, false: single-selectable
	 */
	Response isMultiSelectable();

	/**
	 * <p>
	 * Returns true if value of choice list must be set and false when the choice list is optional
	 * </p>
	 */
	Response isAlwaysMandatory();

	/**
	 * <p>
	 * PNuts for getting the messagepackname.
	 * </p>
	 * 
	 * @return The messagepackname.
	 */
	Response getMessagePackName();

	/**
	 * <p>
	 * PNuts for setting the messagepackname
	 * </p>
	 * 
	 * @param packName the name of the message pack
	 */
	Response setMessagePackName(String packName);

	/**
	 * <p>
	 * PNuts for setting the {@link IMESChoiceList#isMultiSelectable()}) flag.
	 * </p>
	 * 
	 * @param multi
	 *            The check-value: true: multi-selectable, false: single-selectable
	 */
	Response setMultiSelectable(boolean multi);

}
