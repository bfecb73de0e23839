/*
 * Edits FSM-typed equipment properties in a popup. The abstract editor leaves four choices to its
 * subclasses: which FSMs and semantic properties are offered, which of the two can be edited, and
 * how values move between the edited object and the popup. createPopupPanel builds an inner panel
 * with two combo boxes and a read-only description area. The panel wires the FSM combo so the
 * description follows its selection, and lays the parts out as three label/value rows. The panel's
 * transfer methods call back into the outer editor's abstract transfer hooks, which use the
 * panel's setSelected/getSelected accessors. destruct detaches the listener and nulls the
 * components, and wasDestructed detects this from the null FSM combo.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.SemanticProperty;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.helper.UIWrapperForKeyed;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMDisplayStringBuilder;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

public abstract class FSMEquipmentPropertyAbstractCellEditor<T> extends AbstractEquipmentPropertyTypeCellEditorWithPopup<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * The panel combines this with its own read-only state once, at construction. A false result
	 * disables the FSM combo and leaves out the leading empty entry.
	 */
	protected abstract boolean isFSMEditable();

	/**
	 * This is also combined with !isCompletelyReadOnly() and only enables or disables the semantic
	 * property combo; its empty entry is added either way.
	 */
	protected abstract boolean isSemanticPropertyEditable();

	/**
	 * Called once while the panel is built and iterated directly, so a null collection would throw
	 * a NullPointerException. Order does not matter because the wrapped items are sorted.
	 */
	protected abstract Collection<FlexibleStateModel> getAvailableFSMs();

	protected abstract Collection<SemanticProperty> getAvailableSemanticProperties();

	/**
	 * Reached through the panel's own transferDataFromEditedObjectToUI. Implementations fill the
	 * panel through setSelectedFSM or setSelectedSemanticProperty.
	 */
	protected abstract void transferDataFromEditedObjectToUI(FSMEquipmentPropertyPopupPanel thePopupPanel);

	/**
	 * Reached through the panel's transferDataFromUIToEditedObject. Implementations read back
	 * through getSelectedFSM or getSelectedSemanticProperty.
	 */
	protected abstract void transferDataFromUIToEditedObject(FSMEquipmentPropertyPopupPanel thePopupPanel);

	@Override
	public boolean isEditorStyleSupported(int theStyle) {
		// FSMEquipmentProperty supports all styles.
		return true;
	}

	@Override
	protected FSMEquipmentPropertyPopupPanel createPopupPanel(T theEditedObject) {
		return new FSMEquipmentPropertyPopupPanel(theEditedObject);
	}

	@Override
	protected String getHelpNameDatatype() {
		return "FSM";
	}

	/**
	 * Message ids are prefixed, so "Title" is looked up as "CellEditorEqmProperty_FSM_Title".
	 */
	private static String getMessage(String msgId, Object... args) {
		return MDTEditorMessages.getMessage("CellEditorEqmProperty_FSM_" + msgId, args);
	}

	/**
	 * A non-static inner class, so it can call the enclosing editor's abstract hooks and help
	 * settings while being built.
	 */
	protected class FSMEquipmentPropertyPopupPanel extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> implements IDestructible {
		private static final long serialVersionUID = 1L;

		private static final int BORDER_TOP = 10;
		private static final int BORDER_BOTTOM = 5;
		private static final int BORDER_LEFT = 5;
		private static final int BORDER_RIGHT = 5;

		private static final int GRIDLAYOUT_HGAP = 5;
		private static final int GRIDLAYOUT_VGAP = 5;

		private static final int MIN_WIDTH_SECOND_COLUMN = 350;

		/**
		 * Computed once in the constructor, so an open panel does not follow later changes in the
		 * outer hooks.
		 */
		private final boolean fsmEditable;

		private final boolean semanticPropertyEditable;

		private JComboBox fsmIdCombobox;

		private JTextArea fsmDescriptionText;

		private JComboBox semanticPropertyCombobox;

		private transient ItemListener fsmSelectionListener;

		/**
		 * The two flags must be set before createUI, because building the FSM combo and enabling
		 * both combos read them.
		 */
		public FSMEquipmentPropertyPopupPanel(T theObjectToEdit) {
			super(theObjectToEdit, FSMEquipmentPropertyAbstractCellEditor.this.getHelpMsgID(),
					FSMEquipmentPropertyAbstractCellEditor.this.hasReadOnlyStyle());

			fsmEditable = !isCompletelyReadOnly() && FSMEquipmentPropertyAbstractCellEditor.this.isFSMEditable();
			semanticPropertyEditable = !isCompletelyReadOnly() && FSMEquipmentPropertyAbstractCellEditor.this.isSemanticPropertyEditable();

			setTitle(FSMEquipmentPropertyAbstractCellEditor.getMessage("Title", FSMEquipmentPropertyAbstractCellEditor.this.getPropertyTypeIdentifier()));
			createUI();
		}

		/**
		 * The components are created first because the row methods only configure and place
		 * existing fields.
		 */
		private void createUI() {
			createComponentsForFSMAttributes();
			createComponentForSemanticProperty();

			// Init as empty border.
			setBorder(BorderFactory.createEmptyBorder(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT));
			setLayout(new GridBagLayout());

			// Rows 0, 1 and 2 hold the FSM identifier, its description and the semantic property.
			int row = 0;
			createFSMIdentifierRow(row++);
			createFSMDescriptionRow(row++);
			createSemanticPropertyRow(row++);
		}

		private void createComponentsForFSMAttributes() {
			Vector<FSMHolder> fsmHoldersVector = new Vector<FSMHolder>(this.getAvailableFSMHolders());
			if (fsmEditable) {
				// When the FSM is editable, an empty holder goes at index 0 so the FSM can be
				// cleared. Its getDescription returns an empty string.
				fsmHoldersVector.add(0, new FSMHolder(null));
			}

			fsmIdCombobox = new JComboBox(fsmHoldersVector);
			fsmDescriptionText = new JTextArea();
			fsmSelectionListener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					updateFSMDescription();
				}
			};
			fsmIdCombobox.addItemListener(fsmSelectionListener);

			// A JComboBox built from a non-empty Vector selects its first item, so this initial
			// call shows that item's description before any selection event.
			updateFSMDescription();
		}

		private List<FSMHolder> getAvailableFSMHolders() {
			Collection<FlexibleStateModel> availableFSMs = FSMEquipmentPropertyAbstractCellEditor.this.getAvailableFSMs();
			List<FSMHolder> result = new ArrayList<FSMHolder>();

			for (FlexibleStateModel fsm : availableFSMs) {
				result.add(new FSMHolder(fsm));
			}

			// Sorted by the holders' natural order, so the combo order does not depend on the
			// order of the collection.
			Collections.sort(result);
			return result;
		}

		private void updateFSMDescription() {
			// This is null only when the combo has no items, for example a non-editable FSM with
			// nothing available; the text is then left as it was.
			FSMHolder fsmHolder = (FSMHolder) fsmIdCombobox.getSelectedItem();
			if (fsmHolder != null) {
				String descr = fsmHolder.getDescription();
				fsmDescriptionText.setText(descr);

				// Set to start of line
				fsmDescriptionText.setCaretPosition(0);
			}
		}

		private void createComponentForSemanticProperty() {
			List<SemanticPropertyHolder> semanticPropertyHolders = getAvailableSemanticPropertyHolders();

			Vector<SemanticPropertyHolder> semanticPropertyHoldersVector = new Vector<SemanticPropertyHolder>();
			// The empty holder is always first and is not sorted, so "no semantic property" stays
			// selectable above the sorted entries.
			semanticPropertyHoldersVector.add(new SemanticPropertyHolder(null));
			for (SemanticPropertyHolder holder : semanticPropertyHolders) {
				semanticPropertyHoldersVector.add(holder);
			}

			semanticPropertyCombobox = new JComboBox(semanticPropertyHoldersVector);
		}

		private List<SemanticPropertyHolder> getAvailableSemanticPropertyHolders() {
			Collection<SemanticProperty> availableSemanticProperties = FSMEquipmentPropertyAbstractCellEditor.this.getAvailableSemanticProperties();
			List<SemanticPropertyHolder> result = new ArrayList<SemanticPropertyHolder>();

			for (SemanticProperty fsm : availableSemanticProperties) {
				result.add(new SemanticPropertyHolder(fsm));
			}

			Collections.sort(result);
			return result;
		}

		private void createFSMIdentifierRow(int theRow) {
			GridBagConstraints constraints = createGridBagConstraints(theRow);

			JLabel label = new JLabel(FSMEquipmentPropertyAbstractCellEditor.getMessage("FSMIdentifier_Label"));
			label.setName("fsmIdLabel");
			add(label, constraints);

			constraints.gridx++;
			fsmIdCombobox.setName("fsmCombobox");
			fsmIdCombobox.setEnabled(fsmEditable);

			// Set min width
			Dimension minimumSize = fsmIdCombobox.getPreferredSize();
			minimumSize.width = Math.max(minimumSize.width, MIN_WIDTH_SECOND_COLUMN);
			fsmIdCombobox.setPreferredSize(minimumSize);

			add(fsmIdCombobox, constraints);
		}

		/**
		 * Fresh constraints for column 0 of the given row; callers increment gridx to place the
		 * value in column 1. Only the top and left insets are set, both 5, and zero weights keep
		 * the cells at their preferred size.
		 */
		private GridBagConstraints createGridBagConstraints(int theRow) {
			GridBagConstraints result = new GridBagConstraints();

			result.gridy = theRow;
			result.gridx = 0;
			result.anchor = GridBagConstraints.LINE_START;
			result.insets = new Insets(GRIDLAYOUT_VGAP, GRIDLAYOUT_HGAP, 0, 0);
			result.weightx = 0;
			result.weighty = 0;
			result.fill = GridBagConstraints.HORIZONTAL;

			return result;
		}

		private void createFSMDescriptionRow(int theRow) {
			GridBagConstraints constraints = createGridBagConstraints(theRow);

			JLabel label = new JLabel(FSMEquipmentPropertyAbstractCellEditor.getMessage("FSMDescription_Label"));
			label.setName("fsmDescriptionLabel");
			add(label, constraints);

			constraints.gridx++;
			fsmDescriptionText.setName("fsmDescriptionText");
			fsmDescriptionText.setEditable(false);
			fsmDescriptionText.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
			fsmDescriptionText.setRows(3);
			fsmDescriptionText.setLineWrap(true);
			fsmDescriptionText.setWrapStyleWord(true);
			// Lines wrap at word boundaries, so only a vertical scrollbar is needed; three rows
			// are visible.
			add(new JScrollPane(fsmDescriptionText, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), constraints);
		}

		private void createSemanticPropertyRow(int theRow) {
			GridBagConstraints constraints = createGridBagConstraints(theRow);

			JLabel label = new JLabel(FSMEquipmentPropertyAbstractCellEditor.getMessage("SemanticProperty_Label"));
			label.setName("semanticPropertyLabel");
			add(label, constraints);

			constraints.gridx++;
			semanticPropertyCombobox.setName("semanticPropertyCombobox");
			semanticPropertyCombobox.setEnabled(semanticPropertyEditable);
			add(semanticPropertyCombobox, constraints);
		}

		@Override
		protected void transferDataFromEditedObjectToUI() {
			FSMEquipmentPropertyAbstractCellEditor.this.transferDataFromEditedObjectToUI(this);
		}

		@Override
		protected void transferDataFromUIToEditedObject() {
			FSMEquipmentPropertyAbstractCellEditor.this.transferDataFromUIToEditedObject(this);
		}

		/**
		 * A new holder is matched by equality against the combo's items. A non-editable JComboBox
		 * ignores an item it does not contain, which leaves the selection unchanged. Focus is
		 * requested either way.
		 */
		protected void setSelectedFSM(FlexibleStateModel fsm) {
			FSMHolder fsmHolder = new FSMHolder(fsm);
			fsmIdCombobox.setSelectedItem(fsmHolder);

			// Set initial focus
			setInitialFocusComponent(fsmIdCombobox);
		}

		/**
		 * Returns null when nothing is selected; otherwise it returns the selected holder's
		 * wrapped object.
		 */
		protected FlexibleStateModel getSelectedFSM() {
			FlexibleStateModel result;
			FSMHolder fsmHolder = (FSMHolder) fsmIdCombobox.getSelectedItem();

			if (fsmHolder != null) {
				result = fsmHolder.getObject();
			} else {
				result = null;
			}

			return result;
		}

		/**
		 * A linear scan compares the id with each holder's object name. Only the first match is
		 * selected and given the initial focus; with no match, both are left unchanged.
		 */
		protected void setSelectedSemanticProperty(String theSemanticPropertyId) {
			int size = semanticPropertyCombobox.getItemCount();
			int index = 0;

			while (index < size) {
				SemanticPropertyHolder holder = (SemanticPropertyHolder) semanticPropertyCombobox.getItemAt(index);

				if (ObjectUtilsEx.areEqual(theSemanticPropertyId, holder.getObjectName())) {
					semanticPropertyCombobox.setSelectedItem(holder);

					// Set initial focus
					setInitialFocusComponent(semanticPropertyCombobox);

					break;
				}

				index++;
			}
		}

		/**
		 * The inverse of setSelectedSemanticProperty: it reports the selected holder's object
		 * name, and null only when nothing is selected.
		 */
		protected String getSelectedSemanticProperty() {
			SemanticPropertyHolder semanticPropertyHolder = (SemanticPropertyHolder) semanticPropertyCombobox.getSelectedItem();
			String result = null;

			if (semanticPropertyHolder != null) {
				result = semanticPropertyHolder.getObjectName();
			}

			return result;
		}

		@Override
		public void destruct() {
			// Running this twice is harmless: after the first call, wasDestructed is true and
			// nothing happens.
			if (!wasDestructed()) {
				fsmIdCombobox.removeItemListener(fsmSelectionListener);
				fsmIdCombobox = null;
				fsmDescriptionText = null;
				semanticPropertyCombobox = null;
				fsmSelectionListener = null;
			}
		}

		@Override
		public boolean wasDestructed() {
			// fsmIdCombobox serves as the marker because destruct nulls it and it is set in every
			// constructed panel.
			return fsmIdCombobox == null;
		}
	}

	private static class SemanticPropertyHolder extends UIWrapperForKeyed<SemanticProperty> {

		public SemanticPropertyHolder(SemanticProperty theSemanticProperty) {
			super(theSemanticProperty);
		}

		@Override
		public String getDisplayString() {
			// The label is built from the property's object name, not from the wrapped object.
			return FSMDisplayStringBuilder.getDisplayStringForSemanticProperty(getObjectName());
		}

	}

	private static class FSMHolder extends UIWrapperForKeyed<FlexibleStateModel> {

		public FSMHolder(FlexibleStateModel theFSM) {
			super(theFSM);
		}

		/**
		 * Prefers the "fsm_description" text from the FSM's message pack when it has one. It falls
		 * back to the plain description, with null turned into "". The empty holder also yields
		 * "".
		 */
		public String getDescription() {
			String result;

			if (getObject() == null) {
				result = "";
			} else {
				String localizedDescription = null;

				String messagePackName = getObject().getMessagePackName();
				if (messagePackName != null) {
					localizedDescription = I18nMessageUtility.getLocalizedMessage(messagePackName, "fsm_description", false);
				}

				if (localizedDescription == null) {
					// No localized description available => description non-localized
					localizedDescription = StringUtils.defaultString(getObject().getDescription());
				}

				result = localizedDescription;
			}

			return result;
		}

		@Override
		public String getDisplayString() {
			return FSMEquipmentPropertyType.getDisplayString(getObject());
		}
	}
}
