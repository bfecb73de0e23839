/*
 * A non-editable ExComboBox whose popup panel is supplied by subclasses. Each time the popup is
 * created, a support object is made to track the new panel. When the popup becomes invisible, that
 * object destructs the panel and is dropped. A registered key listener opens the popup by feeding
 * a synthetic mouse press through the normal mouse handling.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.AbstractButton;

/**
 * <code>AbstractMESExComboBox</code> is an extended combo box that supports
 * popup panels and is customized for MES editor cells.
 */
public abstract class AbstractMESExComboBox extends ExComboBox implements OpenPopupKeyListener.IComponentWithPopup {

	private static final long serialVersionUID = 1L;

	private MESComboBoxPopupSupport popupPanelSupport;

	public AbstractMESExComboBox() {
		super(1);
		initialize();
	}

	public AbstractMESExComboBox(ConverterContext converterContext) {
		super(1, converterContext);
		initialize();
	}

	/**
	 * Shared by both constructors, so every instance registers itself with OpenPopupKeyListener,
	 * which calls openPopup.
	 */
	private void initialize() {
		setEditable(false);
		OpenPopupKeyListener.registerOpenKeyListener(this);
	}

	/**
	 * Creates the button that opens the popup dialog.
	 */
	@Override
	public AbstractButton createButtonComponent() {
		return MESCellEditorUtils.createOpenDialogButton(this);
	}

	protected abstract MESCellEditorPopupPanel createCellEditorPopupPanel();

	@Override
	public PopupPanel createPopupComponent() {
		// Each call builds a fresh panel and replaces any previous support reference.
		MESCellEditorPopupPanel popupPanel = createCellEditorPopupPanel();

		popupPanelSupport = createPopupPanelSupport(popupPanel);

		return popupPanel;
	}

	/**
	 * @param popupPanel
	 *            the popup panel to support
	 * @return the support object that destructs the popup panel when the popup closes
	 */
	protected MESComboBoxPopupSupport createPopupPanelSupport(final MESCellEditorPopupPanel popupPanel) {
		return new MESComboBoxPopupSupport(popupPanel);
	}

	@Override
	public void firePopupMenuWillBecomeInvisible() {
		// The support is destructed before the superclass notifies listeners and is then nulled,
		// so a repeated invisible event does nothing more.
		if (popupPanelSupport != null) {
			popupPanelSupport.destruct();
			popupPanelSupport = null;
		}

		super.firePopupMenuWillBecomeInvisible();
	}

	@Override
	public void openPopup() {
		// Uses the same mouse-press path as a click on the combo box, so keyboard and mouse open
		// the popup the same way.
		processMouseEvent(OpenPopupKeyListener.createMousePressedEvent(this));
	}

	/**
	 * Holds the panel until destruct. The panel's own destruct runs only if it implements
	 * IDestructible, then the reference is cleared, so wasDestructed turns true and later destruct
	 * calls do nothing.
	 */
	public static class MESComboBoxPopupSupport implements IDestructible {
		private PopupPanel popupPanel;

		public MESComboBoxPopupSupport(PopupPanel forPopupPanel) {
			popupPanel = forPopupPanel;
		}

		protected PopupPanel getPopupPanel() {
			return popupPanel;
		}

		@Override
		public void destruct() {
			if (popupPanel != null) {
				if (popupPanel instanceof IDestructible) {
					((IDestructible) getPopupPanel()).destruct();
				}
				popupPanel = null;
			}
		}

		public boolean wasDestructed() {
			return popupPanel == null;
		}

	}

}
