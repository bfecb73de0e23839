/*
 * Attaches an "X" clear button to a cell editor's component. Clicking it sets the editor value to
 * null and stops editing, but only while the editor style is NORMAL or EDITABLE; in any other
 * style it throws. Two layout helpers put the button at the line end and move the editor's single
 * existing button next to it. The button is shown only when the editor value is non-null, and
 * enabled only then and when the editor, if it is a JComponent, is enabled.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class ClearButtonSupport
{
	
	/**
	 * Interface for CellEditors that support the clear button feature
	 */
	public interface IClearableCellEditor
	{
		int getEditorStyle();
		Object getCellEditorValue();
		void setCellEditorValue(Object value);
		boolean stopCellEditing();
	}

	/**
	 * Every button action and visibility check reads this editor's style and value.
	 */
	private final IClearableCellEditor clearableCellEditor;
	private final JButton clearButton;
	
	public ClearButtonSupport(final IClearableCellEditor _clearableCellEditor)
	{
		this.clearableCellEditor = _clearableCellEditor;
		this.clearButton = createClearButton();
	}
	
	public boolean needsClearButton()
	{
		return hasEditableEditorStyle() && isValueSet();
	}
	
	public JButton getClearButton()
	{
		return this.clearButton;
	}
	
	private boolean isValueSet()
	{
		return this.clearableCellEditor.getCellEditorValue() != null;
	}
	
	private JButton createClearButton()
	{
		final JButton _clearValueButton = new JButton("X");
		_clearValueButton.setName("clearValueButton");
		// The tight margin keeps the small button from widening the cell.
		_clearValueButton.setMargin(new Insets(0, 1, -1, 0));
		_clearValueButton.addActionListener((ActionEvent e) ->
		{
			clearValue();
		});
		// The button starts disabled. A later event-queue turn enables it only if it is visible by
		// then and the editor is enabled.
		_clearValueButton.setEnabled(false);
		SwingUtilities.invokeLater(() -> enableClearButtonWhenVisible(_clearValueButton));
		
		return _clearValueButton;
	}
	
	private void clearValue()
	{
		if (hasEditableEditorStyle())
		{
			clearableCellEditor.setCellEditorValue(null);
			clearableCellEditor.stopCellEditing();
		}
		else
		{
			// A click while the editor is in SELECT_ONLY or READ_ONLY style raises a runtime
			// exception instead of clearing.
			throw new MESRuntimeException("Cannot clear selected value in read-only mode!");
		}
	}
	
	private void enableClearButtonWhenVisible(final Component _clearValueButton)
	{
		if (_clearValueButton.isVisible())
		{
			updateSensitivity(true);
		}
	}
	
	private final boolean hasEditableEditorStyle()
	{
		final int editorStyle = clearableCellEditor.getEditorStyle();
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE || editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL;
	}
	
	public Component createEditorPanelWithClearButton(final Container _actualEditorComponent)
	{
		final EditorComponentPanel _clearEditorPanel = new EditorComponentPanel();
		_clearEditorPanel.setLayout(new BorderLayout());
		_clearEditorPanel.add(clearButton, BorderLayout.LINE_START);
		
		final List<JButton> _buttons = GUIHelper.getComponentsOfClass(_actualEditorComponent, JButton.class);
		// The existing button is moved only when exactly one is found. With none or several, the
		// editor keeps its buttons and only the clear button is added.
		if (_buttons.size() == 1)
		{
			final JButton _omittingButton = _buttons.get(0);
			_actualEditorComponent.remove(_omittingButton);
			_clearEditorPanel.add(_omittingButton, BorderLayout.CENTER);
		}
		
		final EditorComponentPanel _editorPanel = new EditorComponentPanel();
		_editorPanel.setName("actualEditorPanel");
		_editorPanel.setLayout(new BorderLayout());
		_editorPanel.add(_actualEditorComponent, BorderLayout.CENTER);
		_editorPanel.add(_clearEditorPanel, BorderLayout.LINE_END);
		
		return _editorPanel;
	}
	
	/**
	 * Add the clear button after the editor component, and take over its single
	 * button if one is present.
	 *
	 * @param comp
	 */
	public void addClearButton(final Container comp)
	{
		final EditorComponentPanel _clearEditorPanel = new EditorComponentPanel();
		_clearEditorPanel.setLayout(new BorderLayout());
		_clearEditorPanel.add(clearButton, BorderLayout.LINE_START);
		
		final List<JButton> _buttons = GUIHelper.getComponentsOfClass(comp, JButton.class);
		if (_buttons.size() == 1)
		{
			final JButton _omittingButton = _buttons.get(0);
			comp.remove(_omittingButton);
			_clearEditorPanel.add(_omittingButton, BorderLayout.CENTER);
		}
		
		// comp's layout is replaced with BorderLayout, and the clear panel takes its LINE_END
		// slot.
		comp.setLayout(new BorderLayout());
		comp.add(_clearEditorPanel, BorderLayout.LINE_END);
	}
	
	/**
	 * Call this after the editor value changes. For example, a null value hides and disables the
	 * button.
	 */
	public void updateVisiblity()
	{
		final boolean _isValueSet = isValueSet();
		clearButton.setVisible(_isValueSet);
		this.updateSensitivity(_isValueSet);
	}
	
	private void updateSensitivity(final boolean _isValueSet)
	{
		clearButton.setEnabled(_isValueSet && isParentEnabled());
	}
	
	private boolean isParentEnabled()
	{
		if (this.clearableCellEditor instanceof JComponent)
		{
			return ((JComponent) this.clearableCellEditor).isEnabled();
		}
		// Editors that are not JComponents are treated as enabled.
		return true;  // default: assume enabled
	}
}
