package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Implements a JIDE Software SortableTable subclass with fixes.
 * 
 */
public class SortableTableFixed extends SortableTable {

	/**
	 * Serial version ID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 */
	public SortableTableFixed() {
	}

	/**
	 * Creates a new instance with a supplied table model.
	 * 
	 * @param dm
	 *            Models the model object used by this table.
	 */
	public SortableTableFixed(TableModel dm) {
		super(dm);
	}

	/**
	 * Returns the text component of the editor component, also finding the
	 * text component inside an editable combo box.
	 */
	@Override
	public JTextComponent getTextComponentForEditorComponent(Component editorComp) {
		// JIDE's own result is computed first. The workaround only replaces it when that result is
		// null.
		return focusHandlingWorkAroundForGetTextComponentForEditorComponent(editorComp,
		        super.getTextComponentForEditorComponent(editorComp));
	}

	/**
	 * Works around {@link SortableTable#getTextComponentForEditorComponent(Component)}
	 * not finding the inner text component of a combo box.
	 * 
	 * @param editorComp
	 *            indicates the editor component being considered
	 * @param textComponent
	 *            indicates JIDE's result into which a fix to be applied
	 * @return Returns the editor's text component. Hence, modifies JIDE's
	 *         result if appropriate. Otherwise, returns <code>textComponent</code>.
	 */
	static JTextComponent focusHandlingWorkAroundForGetTextComponentForEditorComponent(Component editorComp,
	        JTextComponent textComponent) {
		Component actualEditor;
		// A text component is filled in only when JIDE found none, the editor is a JComboBox, and
		// the combo's editor component is a JTextComponent. In every other case, the given value,
		// possibly null, is returned unchanged.
		if (textComponent == null) {
			if (editorComp instanceof JComboBox) {
				JComboBox combo = (JComboBox) editorComp;
				actualEditor = combo.getEditor().getEditorComponent();
				if (actualEditor instanceof JTextComponent) {
					textComponent = (JTextComponent) actualEditor;
				}
			}
		}
		return textComponent;
	}
}
