package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Automatically sorts objects by the {@link StructureHeader} they reference. The constructor sorts the objects passed, and {@link #addObject(ActionListObject)} inserts
 * objects so the model remains sorted.
 */
public class SortedActionListTableModel extends ActionListTableModel {

	private static final long serialVersionUID = 1L;

	public SortedActionListTableModel() {
	}

	public SortedActionListTableModel(List<ActionListObject> items) {
		// Sorts the caller's list in place. The binary search in indexOfObject depends on this
		// order.
		Collections.sort(items, ActionListObjectComparator.INSTANCE);
		setObjects(items);
	}

	/**
	 * Inserts the object at the position that keeps the model sorted. An object already contained in the model (as found by {@link #indexOfObject(ActionListObject)}) is not
	 * added again.
	 */
	@Override
	public void addObject(ActionListObject newObject) {
		int index = indexOfObject(newObject);
		if (index >= 0) {
			return;
		} // else -> negative
		// binarySearch returns -(insertion point) - 1 for a missing object; for example, -3
		// becomes index 2.
		index = -index - 1;
		super.addObject(index, newObject);
	}

	@Override
	public int indexOfObject(ActionListObject object) {
		// Matching goes by comparator, so two objects with equal level, name and version count as
		// the same, and the second is not added.
		return Collections.binarySearch(getObjects(), object, ActionListObjectComparator.INSTANCE);
	}

	private enum ActionListObjectComparator implements Comparator<ActionListObject> {

		INSTANCE;

		@Override
		public int compare(ActionListObject alo1, ActionListObject alo2) {
			return S88StructureHeaderComparison.compareByLevelNameAndVersion(alo1.getStructureHeader(), alo2.getStructureHeader());
		}

	}

}
