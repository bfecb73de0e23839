package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceListFilter;

/**
 * <p>
 * Interface for the {@link IMESChoiceList} filter.
 * </p>
 * 
 */
public interface IMESChoiceListFilter extends IMESGeneratedChoiceListFilter {
	/**
	 * <p>
	 * Set sorting in alphabetically order for given name of property.
	 * </p>
	 * 
	 * @param propertyName
	 *            Name of the property.
	 */
	void sortByColumn(String propertyName);

	/**
	 * <p>
	 * Set sorting in alphabetically order for translatedString property.
	 * </p>
	 */
	void sortByName();

	/**
	 * <p>
	 * Add an AND condition to the filter, that only records are accepted, where the Key property is equals given
	 * value.
	 * </p>
	 *
	 * @param key
	 *            Key for which choice lists should be loaded.
	 * @return This filter.
	 */
	IMESChoiceListFilter forKeyEqualTo(long key);
}
