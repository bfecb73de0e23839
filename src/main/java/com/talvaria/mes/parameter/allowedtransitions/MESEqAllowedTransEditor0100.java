/*
 * Provides a table cell editor for a String parameter value that opens a popup in which the user
 * picks an FSM equipment property type and ticks which of its transitions are allowed. The static
 * factory registers the editor for String cells. The editor puts in a non-editable combo box whose
 * popup is the panel below. The panel loads property type identifiers into its own combo, and its
 * item listener refills the transition table on each selection change. setSelectedObject decodes a
 * stored string into a selection plus ticked rows, and getSelectedObject encodes the current state
 * back into one string.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESSortableTable;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESMultilineStringCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MESEqAllowedTransEditor0100 extends MESMultilineStringCellEditor {

	private static final long serialVersionUID = 1L;
	/**
	 * Created once; getCellEditorFactory hands out this same instance every time.
	 */
	private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESEqAllowedTransEditorFactory();

	public static class MESEqAllowedTransEditorFactory extends DefaultMESCellEditorFactory {

		/**
		 * Context keyed by this editor's simple class name and passed to the superclass with
		 * String as the single supported value type.
		 */
		public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext(
				MESEqAllowedTransEditor0100.class.getSimpleName());

		public MESEqAllowedTransEditorFactory() {
			super(MESEqAllowedTransEditor0100.class, CONVERTER_CONTEXT, new Class<?>[] { String.class });
		}
	}

	public static IMESCellEditorFactory getCellEditorFactory() {
		return CELL_EDITOR_FACTORY;
	}

	@Override
	protected AbstractMESMultilineStringCellEditor.AbstractMESMultilineStringComboBox createMultilineStringComboBox() {
		AbstractMESMultilineStringCellEditor.AbstractMESMultilineStringComboBox multiline = new MESEqAllowedTransEditorAccessButton();
		multiline.setEditable(false);
		return multiline;
	}

	private static class MESEqAllowedTransEditorAccessButton
			extends AbstractMESMultilineStringCellEditor.AbstractMESMultilineStringComboBox {

		private static final long serialVersionUID = 1L;

		@Override
		public AbstractButton createButtonComponent() {
			// Keeps the superclass button and only gives it a fixed component name.
			AbstractButton result = super.createButtonComponent();
			result.setName("openEqAllowedTransDialog");
			return result;
		}

		@Override
		public MESCellEditorPopupPanel createPopupComponent() {
			// initData runs after the constructor has registered the item listener. Adding the
			// first identifier to the empty combo therefore selects it and already fills the table
			// with that type's transitions.
			MESEqAllowedTransEditorPanel result = new MESEqAllowedTransEditorPanel();
			result.setResizable(true);
			result.setStretchToFit(true);
			result.initData();
			return result;
		}

		protected void configureEditorComponent(Component component) {
			component.setName("eqAllowedTransTextField");
		}
	}

	private static class MESEqAllowedTransEditorPanel extends MESCellEditorPopupPanel implements ItemListener {

		private static final long serialVersionUID = 1L;
		/**
		 * Message pack from which the popup title and the property type label are localized.
		 */
		public static final String MSGPACK = "DataDictionary_Default_MESEqAllowedTransEditor0100";
		private static final int PADDING_BOTTOM = 5;
		private static final int PADDING_LEFT = 5;
		private static final int PADDING_RIGHT = 5;
		private static final int PADDING_TOP = 8;
		/**
		 * Preferred popup size in pixels, 460 wide by 250 high. The empty border takes 8 px at the
		 * top and 5 px on the other sides inside that size.
		 */
		private static final Dimension POPUP_SIZE = new Dimension(460, 250);

		private final JComboBox propertyTypeCombo;
		private final SortableTableEx transitionsTable;

		private MESEqAllowedTransEditorPanel() {
			super(new BorderLayout());

			this.setBorder(BorderFactory.createEmptyBorder(PADDING_TOP, PADDING_LEFT, PADDING_BOTTOM, PADDING_RIGHT));
			this.setPreferredSize(POPUP_SIZE);
			this.setTitle(I18nMessageUtility.getLocalizedMessage(MSGPACK, "Title"));

			JPanel panel = new JPanel();
			JLabel propertyTypeLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSGPACK, "PropertyType_Label"));
			panel.add(propertyTypeLabel);

			// The panel is its own listener, so every selection change in this combo rebuilds the
			// transition rows.
			propertyTypeCombo = new JComboBox<String>();
			propertyTypeCombo.addItemListener(this);
			panel.add(propertyTypeCombo);

			MESEqAllowedTransModel0100 transModel = new MESEqAllowedTransModel0100();
			// The table wraps the model. Later code reaches the model again through getActualModel
			// and casts it back.
			transitionsTable = new SortableTableEx(transModel);
			transitionsTable.setAutoResizeMode(IMESSortableTable.AUTO_RESIZE_FILL);

			JScrollPane scrollPane = new JScrollPane(transitionsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			// One horizontal row: label and combo on the left, a 10 px gap, then the scrollable
			// transition table.
			JPanel uiPanel = new JPanel();
			uiPanel.setLayout(new BoxLayout(uiPanel, BoxLayout.LINE_AXIS));
			uiPanel.add(panel);
			uiPanel.add(Box.createRigidArea(new Dimension(10, 5)));
			uiPanel.add(scrollPane);

			this.add(uiPanel);
		}

		public Object getSelectedObject() {
			// Encodes the selected identifier with the names of all ticked rows. With nothing
			// selected the identifier is null, and so is the result.
			return MESParamEqAllowedTrans0100.encodeEqAllowedTrans((String) propertyTypeCombo.getSelectedItem(),
					((MESEqAllowedTransModel0100) transitionsTable.getActualModel()).getAllowedTransitions());
		}

		public void initData() {
			IS88EquipmentService equipService = ServiceFactory.getService(IS88EquipmentService.class);
			// Combo items are the identifiers of the loaded FSM property types, in the order the
			// service returns them.
			List<IMESEquipmentPropertyType> fsmEqPropertyTypes = equipService
					.loadEquipmentPropertyTypes(FSMEquipmentPropertyType.class);
			for (IMESEquipmentPropertyType<?> fsmEqPropertyType : fsmEqPropertyTypes) {
				propertyTypeCombo.addItem(fsmEqPropertyType.getIdentifier());
			}
		}

		@Override
		public void itemStateChanged(ItemEvent evt) {
			// Switching from type A to type B fires DESELECTED for A, which clears all rows, then
			// SELECTED for B, which appends B's transitions. initTransitionsByPropertyType does
			// not clear on its own, so this clear step keeps rows from piling up.
			MESEqAllowedTransModel0100 transModel = ((MESEqAllowedTransModel0100) transitionsTable.getActualModel());

			if (evt.getStateChange() == ItemEvent.SELECTED) {
				transModel.initTransitionsByPropertyType((String) evt.getItem());
				// Columns are refitted only after rows for a newly selected type were added.
				MESTableUtils.autoResizeAllColumns(transitionsTable, null, true, false);
			} else {
				transModel.initTransitionsByPropertyType(null);
			}
		}

		public void setSelectedObject(Object selectedObject) {
			MESParamEqAllowedTrans0100.EqAllowedTransDecoded decoded = MESParamEqAllowedTrans0100
					.decodeEqAllowedTrans((String) selectedObject);
			// Must come before setAllowedTransitions, because selecting the type is what fills the
			// table and only rows already present get ticked. If the type is already selected, no
			// event fires and the existing rows stay.
			propertyTypeCombo.setSelectedItem(decoded.getPropertyType());
			((MESEqAllowedTransModel0100) transitionsTable.getActualModel())
					.setAllowedTransitions(decoded.getAllowedTransitions());
		}
	}

}
