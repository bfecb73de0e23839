/*
 * Builds the popup-based cell editor for status graph assignments: register() installs a factory
 * under CONTEXT_FOR_ENTITIES, so MESCellEditorManager gets a new editor from it for
 * IMESS88StatusGraphAssignment values. createPopupPanel opens a
 * StatusGraphAssignmentCellEditorPopupPanel and passes it a read-only flag that isReadOnly forces
 * to true when the assignment's equipment is a template. The combo box shows its entries through
 * one renderer instance that all editors share.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.combobox.ExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import javax.swing.CellEditor;
import javax.swing.ListCellRenderer;

public class StatusGraphAssignmentCellEditor
		extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESS88StatusGraphAssignment> {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every editor created by the factory reuses this single renderer instead of
	 * building its own.
	 */
	private static final ListCellRenderer<IMESS88StatusGraphAssignment> STATUS_GRAPH_ASSIGNMENT_LIST_CELL_RENDERER = new StatusGraphAssignmentCellRenderer();
	public static final MESEditorContext CONTEXT_FOR_ENTITIES = new MESEditorContext("StatusGraphAssignmentForEntities");

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESS88StatusGraphAssignment> createPopupPanel(
			final IMESS88StatusGraphAssignment objectToEdit) {
		// The read-only flag is decided per edited object, so the same editor can open editable or
		// read-only popups.
		return new StatusGraphAssignmentCellEditorPopupPanel(objectToEdit, getHelpMsgID(), isReadOnly(objectToEdit));
	}

	@Override
	protected String getHelpNameDatatype() {
		return "StatusGraphAssignment";
	}

	@Override
	public boolean isEditorStyleSupported(int editorStyle) {
		return true;
	}

	@Override
	protected boolean isEditingPropertyType() {
		return false;
	}

	@Override
	public ExComboBox createExComboBox() {
		final ExComboBox comboBox = super.createExComboBox();
		comboBox.setRenderer(STATUS_GRAPH_ASSIGNMENT_LIST_CELL_RENDERER);
		return comboBox;
	}

	// Status graph assignments of templates are always shown read-only.
	private boolean isReadOnly(final IMESS88StatusGraphAssignment statusGraphAssignment) {
		final IMESS88Equipment equipmentEntity = statusGraphAssignment.getEquipmentEntity();
		// getIsTemplate is checked for null before unboxing; a missing equipment or a null flag
		// falls through to the editor's normal read-only style.
		if (equipmentEntity != null && equipmentEntity.getIsTemplate() != null && equipmentEntity.getIsTemplate()) {
			return true;
		}
		return super.hasReadOnlyStyle();
	}

	public static void register() {
		// Each create() call returns a fresh editor, so cells never share editor state.
		final IMESCellEditorFactory editorFactory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new StatusGraphAssignmentCellEditor();
			}
		};
		MESCellEditorManager.registerEditor(IMESS88StatusGraphAssignment.class, editorFactory, CONTEXT_FOR_ENTITIES);
	}
}
