package com.talvaria.mes.apps.ebr.ifc.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

/**
 * Focus traversal policy cycling through the components of a given ordered list.
 */
public class ListFocusTraversalPolicy extends FocusTraversalPolicy {

	/** Contains the components */
	private List<JComponent> orderedList;

	/**
	 * Returns an unmodifiable view of the internal ordered list.
	 * 
	 * @return unmodifiable view of the internal ordered list.
	 */
	public List<JComponent> getOrderedList() {
		return Collections.unmodifiableList(orderedList);
	}

	public ListFocusTraversalPolicy(List<JComponent> list) {
		// The list is kept by reference, so later changes to the caller's list change the
		// traversal order.
		orderedList = list;
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {

		int i;

		// just a sanity check
		if (orderedList.size() == 0) {
			return null;
		}

		// A component not in the list gives indexOf -1, so i is 0 and the first component is
		// returned. The last component wraps to the first.
		i = orderedList.indexOf(aComponent) + 1;
		if (i >= orderedList.size()) {
			return orderedList.get(0);
		} else {
			return orderedList.get(i);
		}
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {

		int i;

		// just a sanity check
		if (orderedList.size() == 0) {
			return null;
		}

		// A component not in the list gives -1 - 1 = -2, so the last component is returned. The
		// first component wraps to the last.
		i = orderedList.indexOf(aComponent) - 1;
		if (i < 0) {
			return orderedList.get(orderedList.size() - 1);
		} else {
			return orderedList.get(i);
		}
	}

	@Override
	public Component getFirstComponent(Container aContainer) {

		if (orderedList.size() == 0) {
			return null;
		}

		return orderedList.get(0);
	}

	@Override
	public Component getLastComponent(Container aContainer) {

		if (orderedList.size() == 0) {
			return null;
		}

		return orderedList.get(orderedList.size() - 1);
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {

		if (orderedList.size() == 0) {
			return null;
		}

		return orderedList.get(0);
	}

}
