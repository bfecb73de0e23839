package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.swing.AutoResizingTextArea;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Auto-resizing text area in which the Tab key (and Shift+Tab) transfers the focus instead of being inserted as text.
 */
public class NoTabAutoResizingTextArea extends AutoResizingTextArea implements IDestructible {

	/** Serialization id */
	private static final long serialVersionUID = 1L;

	/** KeyListener for the Tab key */
	private NoTabKeyListener noTabKeyListener = new NoTabKeyListener();

	/**
	 * Creates a new NoTabAutoResizingTextArea instance with the specified minimum and maximum number of rows
	 * 
	 * @param minRows minimum rows
	 * @param maxRows maximum rows
	 */
	public NoTabAutoResizingTextArea(final int minRows, final int maxRows) {
		super(minRows, maxRows);
		// The listener is added here once and is removed only by destruct().
		addKeyListener(noTabKeyListener);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Note: Removes the Tab key listener. There is no public method in this class to re-add it.
	 */
	@Override
	public void destruct() {
		// A null listener field marks the instance as destructed, so repeated calls do nothing and
		// wasDestructed() reads the same field.
		if (noTabKeyListener != null) {
			removeKeyListener(noTabKeyListener);
			noTabKeyListener = null;
		}
	}

	/**
	 * @return <code>true</code> if {@link #destruct()} has been called
	 */
	public boolean wasDestructed() {
		// Once true, this never turns false again, because nothing can assign a new listener.
		return (noTabKeyListener == null);
	}

}
