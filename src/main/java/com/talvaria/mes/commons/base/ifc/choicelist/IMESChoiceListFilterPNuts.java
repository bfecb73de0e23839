package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceListFilterPNuts;

/**
 * <p>
 * Interface for the {@link IMESChoiceList} filter.
 * </p>
 * 
 */
public interface IMESChoiceListFilterPNuts extends IMESGeneratedChoiceListFilterPNuts {
	/**
	 * <p>
	 * Add an AND condition to the filter, that only records are accepted, where the Key property is equals given
	 * value.
	 * </p>
	 * 
	 * @param key
	 *            Key of required {@link IMESChoiceList}.
	 * @return This filter.
	 */
	Response forKeyEqualTo(long key);

	/**
	 * <p>
	 * Set sorting in alphabetically order for given name of property.
	 * </p>
	 * 
	 * @param propertyName
	 *            name of the property.
	 * @return This filter.
	 */
	Response sortByColumn(String propertyName);

	/**
	 * <p>
	 * Set sorting in alphabetically order for translatedString property.
	 * </p>
	 * 
	 * @return This filter.
	 */
	Response sortByName();

}
