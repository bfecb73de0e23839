package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The comparator to sort assigned objects (equipment properties, instances and binding information) by their UI tab
 * category and their position within the tab.
 *
 */
public class EqmAssignedObjectsComparator implements Comparator<IAssignableEquipmentObject> {

	private static final Log LOGGER = LogFactory.getLog(EqmAssignedObjectsComparator.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(final IAssignableEquipmentObject o1, final IAssignableEquipmentObject o2) {
		// Tab sort index of the category decides first; the position only breaks ties inside the
		// same category. Neither object nor its category may be null.
		int result = 0;
		final MESS88EquipmentPropertyUiCategories category1 = o1.getUiTabCategory();
		final MESS88EquipmentPropertyUiCategories category2 = o2.getUiTabCategory();

		result = Integer.valueOf(category1.getTabSortIndex()).compareTo(Integer.valueOf(category2.getTabSortIndex()));
		if (result == 0) {
			/*
			 * if the same categories compare the positions
			 */
			final long position1 = o1.getUiTabPosition();
			final long position2 = o2.getUiTabPosition();

			result = 0;
			// Explicit comparison instead of subtracting the long positions, so no overflow can
			// occur when narrowing to the int result.
			if (position1 > position2) {
				result = 1;
			} else if (position1 < position2) {
				result = -1;
			} else {
				// Equal category and position yield 0; this is only logged, so the sort still
				// completes.
				LOGGER.error("Unexpected identical sort positions for assigned objects '"
						+ o1.getIdentifier()
						+ "' and '"
						+ o2.getIdentifier()
						+ "': "
						+ o1.getUiTabCategory()
						+ "-"
						+ o1.getUiTabPosition()
						+ ", "
						+ o2.getUiTabCategory()
						+ "-"
						+ o2.getUiTabPosition());
			}
		}

		return result;
	}
}
