/*
 * A non-editable list combo box whose height is fixed at its preferred height while its width
 * follows the superclass. It names both itself and its editor after the string given to either
 * constructor. Each constructor stores that string in the field before init runs.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.combobox.ListComboBox;

import java.awt.Dimension;

/**
 * Non-editable list combo box whose minimum and maximum height is fixed to its preferred height.
 */
public class FixedHeightListComboBox extends ListComboBox {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a field because createEditorComponent needs it after construction. The combo box
	 * gets this name with a "ComboBox" suffix, and the editor gets it unchanged.
	 */
	private final String marathonName;

	public FixedHeightListComboBox(final String theMarathonName, final Object[] items) {
	    super(items);
		marathonName = theMarathonName;
		init(theMarathonName);
    }

	public FixedHeightListComboBox(final String theMarathonName, final String[] items, final Class<?> theType) {
	    super(items, theType);
		marathonName = theMarathonName;
		init(theMarathonName);
    }

	/**
	 * Common initialization steps.
	 *
	 * @param theMarathonName
	 */
	private void init(final String theMarathonName) {
		setName(theMarathonName + "ComboBox");
		setEditable(false);
	}

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getMinimumSize()
     */
    @Override
    public Dimension getMinimumSize() {
		// Only the height is pinned, so a layout can still shrink or stretch the box horizontally
		// but never change its height.
		return new Dimension(super.getMinimumSize().width, getPreferredSize().height);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getMaximumSize()
     */
    @Override
    public Dimension getMaximumSize() {
        return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
    }

	@Override
	public EditorComponent createEditorComponent() {
		EditorComponent editor = super.createEditorComponent();
		editor.setName(marathonName);
		return editor;
	}
}
