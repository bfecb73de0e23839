/*
 * Moves focus through a fixed array of components, wrapping from last to first and back. Each
 * candidate is checked first for being enabled: a disabled one is skipped in the same direction,
 * while an enabled one the helper refuses is replaced by the first entry of the order. When no
 * entry is enabled, null is returned.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SortingFocusTraversalPolicy;

/**
 * Focus traversal policy following a fixed tab order of components.
 *
 */
public class TabOrderTraversalPolicy extends SortingFocusTraversalPolicy {

	private final FocusTraversalHelper focusHelper;

	private final Component[] order;
	private final List<Component> list;
	private final int length;

	public TabOrderTraversalPolicy(JDialog aParent, JButton aSaveButton, JButton aCancelButton, Component[] aTabOrder) {
		this.focusHelper = new FocusTraversalHelper(aParent, aSaveButton, aCancelButton);

		this.order = aTabOrder.clone();
		this.list = Arrays.asList(aTabOrder);
		this.length = aTabOrder.length;
	}

	@Override
	public Component getFirstComponent(Container focusCycleRoot) {
		return acceptOrGotoDefault(focusCycleRoot, order[0], true);
	}

	@Override
	public Component getLastComponent(Container focusCycleRoot) {
		return acceptOrGotoDefault(focusCycleRoot, order[length - 1], false);
	}

	@Override
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		// Wraps around: with 3 components, after index 2 comes (2 + 1) % 3 = 0. A component not
		// found gives index -1, so this yields index 0.
		int i = (getIndex(aComponent) + 1) % length;
		return acceptOrGotoDefault(focusCycleRoot, order[i], true);
	}

	@Override
	public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
		// Adding length keeps the value non-negative: before index 0 of 3 comes (0 - 1 + 3) % 3 =
		// 2.
		int i = (getIndex(aComponent) - 1 + length) % length;
		return acceptOrGotoDefault(focusCycleRoot, order[i], false);
	}

	@Override
	public Component getDefaultComponent(Container focusCycleRoot) {
		return order[0];
	}

	@Override
	public Component getInitialComponent(Window window) {
		return order[0];
	}

	@Override
	protected boolean accept(Component aComponent) {
		return focusHelper.accept(aComponent);
	}

	private Component acceptOrGotoDefault(Container focusCycleRoot, Component comp, boolean forward) {
		// Skipping recurses through getComponentAfter or getComponentBefore until an enabled entry
		// is reached; the scan below returns null first when no entry is enabled, which would
		// otherwise recurse without end.
		if (!comp.isEnabled()) {
			boolean anyEnabled = false;
			for (Component c : order) {
				anyEnabled |= c.isEnabled();
			}
			if (!anyEnabled) {
				return null;
			}
			if (forward) {
				return getComponentAfter(focusCycleRoot, comp);
			} else {
				return getComponentBefore(focusCycleRoot, comp);
			}
		}
		if (accept(comp))
			return comp;
		return getDefaultComponent(focusCycleRoot);
	}

	private int getIndex(Component aComponent) {
		int indexOf = list.indexOf(aComponent);
		// A component not in the order, such as a child of a listed container, is looked up by its
		// parent; only one level up is tried.
		if (indexOf < 0)
			indexOf = list.indexOf(aComponent.getParent());
		return indexOf;
	}
}
