/*
 * Provides a table cell editor for choosing an equipment property type: the cell shows a
 * non-editable text combo box with a "..." button, and its popup is a selection panel filtered by
 * the usage and technical type stored on the editor. The nested subclass factories build the
 * editor through DefaultMESCellEditorFactory and then preset those two filters, so each yields an
 * editor bound to one usage and, for four of them, also to one technical type. The popup reads the
 * filters when it is created, so they must be set before it opens.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.jidesoft.combobox.MultilineStringExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.MultilineStringCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;

public class MESEquipmentPropertyTypeSelectionEditor extends MultilineStringCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Technical type filter handed to the popup panel; it stays null unless set, as with the
	 * Historian and plain Automation factories, and being transient it is also null after
	 * deserialization.
	 */
	private transient IMESChoiceElement technicalType;

	/**
	 * Usage filter passed both to the panel's UI and to its table model; like technicalType it is
	 * not serialized.
	 */
	private transient IMESChoiceElement usage;

	public void setTechnicalType(IMESChoiceElement choiceElement) {
		this.technicalType = choiceElement;
	}

	public void setUsage(IMESChoiceElement choiceElement) {
		this.usage = choiceElement;
	}

	/**
	 * Converter context handed to DefaultMESCellEditorFactory together with String.class, so every
	 * editor built by the nested factories converts its cell values as strings under a context
	 * named after this class.
	 */
	public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext(MESEquipmentPropertyTypeSelectionEditor.class.getSimpleName());
	static {
		// Registers the default converters once when the class loads, before any factory below can
		// pass CONVERTER_CONTEXT on.
		PSObjectConverterManager.initDefaultConverter();
	}

	/**
	 * Swaps in the inner combo box so that its popup becomes the property type panel; with editing
	 * turned off the value cannot be typed and changes only through that popup.
	 */
	@Override
	protected MultilineStringExComboBox createMultilineStringComboBox() {
		final MultilineStringExComboBox box = new SelectionEditorAccessButton();
		box.setEditable(false);
		return box;
	}

	/**
	 * Base factory: its editors have neither filter set, while the subclasses call the
	 * one-argument constructor and adjust the editor returned by create.
	 */
	public static class MESEquipmentPropertyTypeSelectionEditorFactory extends DefaultMESCellEditorFactory {
		public MESEquipmentPropertyTypeSelectionEditorFactory() {
			this(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		/**
		 * Takes the editor class so that a subclass of this editor could be produced; the subclass
		 * factories below cast the result, so a class other than this editor would fail there.
		 */
		public MESEquipmentPropertyTypeSelectionEditorFactory(Class<? extends CellEditor> editorCellClass) {
			super(editorCellClass, CONVERTER_CONTEXT, String.class);
		}

		/**
		 * The context is named after the runtime factory class, so each factory subclass gets a
		 * distinct context name even though all of them build the same editor class.
		 */
		@Override
		protected MESEditorContext createEditorContextWithUserObject(Object userObject) {
			return new MESEditorContext(this.getClass().getName(), userObject);
		}
	}

	/**
	 * Restricts the editor to historian usage and leaves the technical type open.
	 */
	public static class MESEqmPTSEFactoryForHistorian extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForHistorian() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			// The cast holds because the constructor passes this editor class to the base factory;
			// a different class would raise ClassCastException here.
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.HISTORIAN);
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Automation usage limited to the string technical type.
	 */
	public static class MESEqmPTSEFactoryForAutomationString extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForAutomationString() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.AUTOMATION);
			eqmPropertySelectionCellEditor.setTechnicalType(EnumEqmPropertyTechnicalType.STRING.getChoiceElement());
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Automation usage limited to the boolean technical type.
	 */
	public static class MESEqmPTSEFactoryForAutomationBoolean extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForAutomationBoolean() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.AUTOMATION);
			eqmPropertySelectionCellEditor.setTechnicalType(EnumEqmPropertyTechnicalType.BOOLEAN.getChoiceElement());
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Automation usage limited to the flexible tag definition technical type.
	 */
	public static class MESEqmPTSEFactoryForAutomationFlexibleTagDefinition extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForAutomationFlexibleTagDefinition() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.AUTOMATION);
			eqmPropertySelectionCellEditor.setTechnicalType(EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement());
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Automation usage limited to the decimal technical type.
	 */
	public static class MESEqmPTSEFactoryForAutomationDecimal extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForAutomationDecimal() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.AUTOMATION);
			eqmPropertySelectionCellEditor.setTechnicalType(EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement());
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Automation usage with any technical type, since only the usage is set.
	 */
	public static class MESEqmPTSEFactoryForAutomation extends MESEquipmentPropertyTypeSelectionEditorFactory {

		public MESEqmPTSEFactoryForAutomation() {
			super(MESEquipmentPropertyTypeSelectionEditor.class);
		}

		@Override
		public CellEditor create() {
			final MESEquipmentPropertyTypeSelectionEditor eqmPropertySelectionCellEditor = (MESEquipmentPropertyTypeSelectionEditor) super.create();
			eqmPropertySelectionCellEditor.setUsage(EnumEqmPropertyTypeUsage.AUTOMATION);
			return eqmPropertySelectionCellEditor;
		}

	}

	/**
	 * Non-static inner class so that its popup reads the enclosing editor's current usage and
	 * technicalType fields.
	 */
	private class SelectionEditorAccessButton extends MultilineStringExComboBox {

		private static final long serialVersionUID = 1L;

		@Override
		public AbstractButton createButtonComponent() {
			final JButton button = new JButton("...");
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setName("openEQMPropertySelectionDialog");

			return button;
		}

		@Override
		public PopupPanel createPopupComponent() {
			final MESEquipmentPropertyTypeSelectionEditorPanel eqmSelEditorPanel = new MESEquipmentPropertyTypeSelectionEditorPanel();
			eqmSelEditorPanel.createUI(usage, technicalType);
			eqmSelEditorPanel.initTableModel(usage, MESEquipmentPropertyTypeSelectionEditor.this.getComboBox().getSelectedItem());
			eqmSelEditorPanel.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					// Only deselection is handled: it clears this combo box's selected item to
					// null, while selection events pass through unchanged.
					if (e.getStateChange() == ItemEvent.DESELECTED) {
						setSelectedItem(null);
					}
				}
			});
			return eqmSelEditorPanel;
		}

		@Override
		public void setEditor(final ComboBoxEditor anEditor) {
			super.setEditor(anEditor);

			anEditor.getEditorComponent().setName("eqmPropertySelectionTextField");
		}

	}
}
