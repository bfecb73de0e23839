package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.CheckBoxListExComboBox;
import com.jidesoft.combobox.MultiSelectListChooserPanel;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CheckBoxListComboBoxCellEditor;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceElementDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.editor.IMESMultiSelectionChoiceEditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.CellEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific {@link CellEditor cell editor} class for choice lists that allow more than one element per value. 
 */
public class MESMultiSelectionChoiceCellEditor extends CheckBoxListComboBoxCellEditor implements ItemListener, IMESMultiSelectionChoiceEditor {

	private static final long				serialVersionUID		= 1L;
	private static final Log				LOGGER					= LogFactory.getLog(MESMultiSelectionChoiceCellEditor.class);

	private static final IMESCellEditorFactory	CELL_EDITOR_FACTORY		= new MESMultiSelectionChoiceCellEditorFactory();
	private static final IPSObjectConverter		MULTI_SELECTION_CHOICE_CONVERTER
											= new MesMultiSelectionChoiceConverter();
	private static final MesMultiSelectionChoiceArrayConverter
												MULTI_SELECTION_CHOICE_ARRAY_CONVERTER
											= new MesMultiSelectionChoiceArrayConverter();

	private static final PSConverterContext			CONVERTER_CONTEXT		= new PSConverterContext(
																					"MESMultiSectionChoice");

	static {
		// Registers label rendering for Long values under CONVERTER_CONTEXT.
		PSObjectConverterManager.registerConverter(Long.class, MULTI_SELECTION_CHOICE_CONVERTER, CONVERTER_CONTEXT);
	}
	/**
	 * Holds the previously selected values as long as the currently selected value is not known.
	 */
	private transient Object[]					previouslySelectedValues= null;

	/**
	 * Constructor 
	 */
	public MESMultiSelectionChoiceCellEditor() {
		super();
		setConverter(MULTI_SELECTION_CHOICE_ARRAY_CONVERTER);
		// Auto-stop is off, so toggling a check box does not end editing by itself;
		// itemStateChanged decides when to stop.
		setAutoStopCellEditing(false);
	}

	// ---------------------------------------------------------------------- 
	// overriding implementations from ContextSensitiveCellEditor
	// ---------------------------------------------------------------------- 

	@Override
	public boolean isEditorStyleSupported(final int editorStyle) {
		return editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY || editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;
	}

	// ---------------------------------------------------------------------- 
	// overriding implementations from CheckBoxListComboBoxCellEditor
	// ---------------------------------------------------------------------- 

	@Override
	public Object getCellEditorValue() {
		// Collapses the selected descriptors into one bitmask Long. For example, descriptors with
		// values 1 and 4 give 5. A null array gives MESChoiceListHelper.NO_CHOICE_VAL.
		return convertSelectedChoiceElementsArray2Value((Object[]) super.getCellEditorValue());
	}

	@Override
	public void setCellEditorValue(final Object value) {
		// The value must be a Long or this cast throws. It is expanded into descriptors using the
		// array held as the converter context's user object.
		super.setCellEditorValue(convertValue2SelectedChoiceElements((Long) value));
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row,
			final int column) {
		Component tableCellEditorComponent = super.getTableCellEditorComponent(table, value, isSelected, row, column);

		boolean hasListener = false;
		// The editor component is reused for every cell, so the listener is added only when not
		// already present. A duplicate would run itemStateChanged twice per event.
		for (ItemListener listener : _comboBox.getItemListeners()) {
			if (listener == this) {
				hasListener = true;
			}
		}

		if (!hasListener) {
			_comboBox.addItemListener(this);
		}
		
		// Editor style 2 makes the field read-only. createListChooserPanel also disables the popup
		// list for this style.
		if (getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
			//by default, the text field of the combobox is editable. Depending on the actual button visible state,
			// the editable state of the textfield has to be changed. 
			_comboBox.setEditable(false);
			_comboBox.setButtonVisible(true);
		}
		
		return tableCellEditorComponent;
	}

	@Override
	public boolean stopCellEditing() {
		boolean stopCellEditing = super.stopCellEditing();
		if (stopCellEditing) {
			// The listener is removed only when editing actually stopped. Otherwise the editor
			// stays open and still needs events.
			_comboBox.removeItemListener(this);
		}
		return stopCellEditing;
	}

	// ---------------------------------------------------------------------- 
	// implementation of interface against JComboBox
	// ---------------------------------------------------------------------- 

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// DESELECTED arrives before SELECTED. The old selection is stored here so the SELECTED
		// branch can compare against it.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			Object item = e.getItem();
			// An CellEditor can be added via setCellEditor(TableCellEditor) and if the jgridbinding technique is used
			// getCellEditorValue() is bypassed and so the previouslySelectedValues field is not set - the selection must retrieved
			// from ItemEvent.getItem() directly.
			if(item instanceof String || item instanceof MESChoiceElementDescriptor) {
				// A single String or descriptor is not the full selection, so the array is taken
				// from the editor value instead.
				previouslySelectedValues = (Object[]) super.getCellEditorValue();
			} else {
				previouslySelectedValues = (Object[]) item;				
			}
			
		} else if (e.getStateChange() == ItemEvent.SELECTED) {
			Object[] item = (Object[]) e.getItem();
			boolean selectionChanged;
			if (previouslySelectedValues != null) {
				// The comparison is element by element and order-sensitive. With no stored
				// previous selection, any non-null array counts as a change.
				selectionChanged = !Arrays.asList(previouslySelectedValues).equals(Arrays.asList(item));
			} else {
				selectionChanged = item != null;
			}
			// Editing stops when auto-stop is on or when the selection did not change. With
			// auto-stop off, a changed selection keeps the editor open.
			if (isAutoStopCellEditing() || !selectionChanged) {
				stopCellEditing();
			}
			// Cleared so a stale selection is never compared against the next change.
			previouslySelectedValues = null;
		}
	}

	// ---------------------------------------------------------------------- 
	// own methods
	// ---------------------------------------------------------------------- 

	/**
	 * Calculates the bit value of the array of selected {@link MESChoiceElementDescriptor}s.
	 * 
	 * @param selectedValues the array of selected {@link MESChoiceElementDescriptor}s.
	 * @return The bit value of <code>selectedValues</code>.
	 */
	public static Long convertSelectedChoiceElementsArray2Value(final Object[] selectedValues) {
		if (selectedValues == null) {
			return MESChoiceListHelper.NO_CHOICE_VAL;
		}
		// Bits are ORed, so duplicates do not matter and null elements are skipped. An empty array
		// gives 0, while a null array gives NO_CHOICE_VAL. Non-descriptor elements throw
		// ClassCastException.
		long l = 0;
		for (Object value : selectedValues) {
			MESChoiceElementDescriptor descriptor = (MESChoiceElementDescriptor) value;
			if (descriptor != null) {
				l = l | descriptor.getValue();
			}
		}
		return l;
	}

	/**
	 * Retrieves the meaning of the specified long bit value based on a given array of selectable 
	 * {@link MESChoiceElementDescriptor}s. 
	 * 
	 * @param value the bit value to retrieve the meaning for.
	 * @return An array of {@link MESChoiceElementDescriptor}s corresponding to the specified bit value.
	 */
	public MESChoiceElementDescriptor[] convertValue2SelectedChoiceElements(final Long value) {
		// A missing context or a wrong user object is logged and yields an empty selection instead
		// of an exception.
		ConverterContext converterContext = getConverterContext();
		if (converterContext == null) {
			LOGGER.error("No converter context set.");
			return new MESChoiceElementDescriptor[0];
		}

		Object userObject = converterContext.getUserObject();
		if (!(userObject instanceof MESChoiceElementDescriptor[])) {
			LOGGER.error("No appropriate user object found for converter context.");
			return new MESChoiceElementDescriptor[0];
		}
		return convertValue2SelectedChoiceElements(value, (MESChoiceElementDescriptor[]) userObject);
	}

	/**
	 * Retrieves the meaning of the specified long bit value based on a given array of selectable 
	 * {@link MESChoiceElementDescriptor}s. 
	 * @param value the bit value to retrieve the meaning for.
	 * @param allChoiceElemDescriptors an array of {@link MESChoiceElementDescriptor}s to use for filtering.
	 * @return An array of {@link MESChoiceElementDescriptor}s corresponding to the specified bit value.
	 */
	public static MESChoiceElementDescriptor[] convertValue2SelectedChoiceElements(final Long value,
			final MESChoiceElementDescriptor[] allChoiceElemDescriptors) {

		if (MESChoiceListHelper.isNoChoice(value)) {
			return new MESChoiceElementDescriptor[0];
		}
		List<MESChoiceElementDescriptor> list = new ArrayList<MESChoiceElementDescriptor>();

		long longValue = (long) value;
		// The result keeps the order of allChoiceElemDescriptors and includes every descriptor
		// whose bit is contained in the value.
		for (MESChoiceElementDescriptor descr : allChoiceElemDescriptors) {
			if (MESChoiceListHelper.isBitContainedInBitSet(descr.getValue(), longValue)) {
				list.add(descr);
			}
		}

		return list.toArray(new MESChoiceElementDescriptor[list.size()]);
	}

	protected CheckBoxListExComboBox createCheckBoxListComboBox(final ComboBoxModel model, final Class<?> type) {
		// The requested type is ignored. The combo box always works on
		// MESChoiceElementDescriptor[] and gets this editor so it can check the editor style.
		return new MESMultiSelectionChoiceCellEditorCheckBoxListComboBox(model, this);
	}

	public static IMESCellEditorFactory getCellEditorFactory() {
		return CELL_EDITOR_FACTORY;
	}

	/**
	 * Factory class for {@link MESMultiSelectionChoiceCellEditor}s.
	 */
	public static class MESMultiSelectionChoiceCellEditorFactory extends DefaultMESCellEditorFactory implements
	IMESMultiSelectionChoiceEditor {

		private String								nameOfChoiceList			= null;
		private MESChoiceElementDescriptor[]	allChoiceElemDescriptors	= null;
		private String								loadedChoiceListName		= null;


		public MESMultiSelectionChoiceCellEditorFactory() {
			super(MESMultiSelectionChoiceCellEditor.class, Long.class);
		}


		public MESMultiSelectionChoiceCellEditorFactory(final Class<? extends CellEditor> cellEditorClass, final String choiceName) {
			super(cellEditorClass, Long.class);
			nameOfChoiceList = choiceName;
		}


		@Override
		public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
			// An explicit choice list name overrides the one from the property descriptor.
			final String name = nameOfChoiceList == null ? beanPropDescr.getChoicelistName() : nameOfChoiceList;
			// The descriptors are loaded once per choice list name and reused until a property
			// served by this factory names another choice list.
			if (allChoiceElemDescriptors == null || !Objects.equals(name, loadedChoiceListName)) {
				allChoiceElemDescriptors = MESChoiceListLabels.getAllChoiceElementDescriptors(name);
				loadedChoiceListName = name;
			}
			// The descriptor array is the user object that convertValue2SelectedChoiceElements and
			// the converters read.
			return new MESConverterContext(CONVERTER_CONTEXT.getName(), allChoiceElemDescriptors);
		}
	}

	/**
	 * Converter for multi selection choice values.
	 */
	public static class MesMultiSelectionChoiceConverter implements IPSObjectConverter {

		@Override
		public String toString(final Object object, final ConverterContext context) {
			// Anything other than a Long, including null, is shown as the localized no-choice
			// entry.
			if (object instanceof Long) {
				final Long l = (Long) object;
				return MESChoiceListLabels.toLocalizedMultiSelectionLabel((MESChoiceElementDescriptor[]) context.getUserObject(), l);
			}
			return MESChoiceListLabels.getLocalizedNoChoiceEntry();
		}

		/**
		 * This converter is display-only. supportFromString is false and fromString always returns
		 * null.
		 */
		@Override
		public Object fromString(final String string, final ConverterContext context) {
			return null;
		}

		@Override
		public boolean supportToString(final Object object, final ConverterContext context) {
			return true;
		}

		@Override
		public boolean supportFromString(final String string, final ConverterContext context) {
			return false;
		}
	}

	/**
	 * Converter for arrays of multi selection values.
	 */
	public static class MesMultiSelectionChoiceArrayConverter implements IPSObjectConverter {

		@Override
		public String toString(final Object object, final ConverterContext context) {
			Object[] os;
			// Null is passed on and becomes NO_CHOICE_VAL. A single non-array object is wrapped as
			// a one-element selection.
			if (object == null) {
				os = null;
			} else if (object instanceof Object[]) {
				os = (Object[]) object;
			} else {
				os = new Object[] {object};
			}
			Long l = convertSelectedChoiceElementsArray2Value(os);
			return MULTI_SELECTION_CHOICE_CONVERTER.toString(l, context); 
		}

		
		@Override
		public Object fromString(final String string, final ConverterContext context) {
			return null;
		}

		
		@Override
		public boolean supportToString(final Object object, final ConverterContext context) {
			return true;
		}

		
		@Override
		public boolean supportFromString(final String string, final ConverterContext context) {
			return false;
		}
	}

	protected static class MESMultiSelectionChoiceCellEditorCheckBoxListComboBox extends CheckBoxListExComboBox {
		
		private static final long		serialVersionUID	= 1L;
		private final String marathonPrefix;
		private ContextSensitiveCellEditor cellEditor;

		public MESMultiSelectionChoiceCellEditorCheckBoxListComboBox(final ComboBoxModel model) {
			this(model, "MESMulitSelectionChoice", null);
		}

		public MESMultiSelectionChoiceCellEditorCheckBoxListComboBox(final ComboBoxModel model, final ContextSensitiveCellEditor cellEditor) {
			this(model, "MESMulitSelectionChoice", cellEditor);
		}

		public MESMultiSelectionChoiceCellEditorCheckBoxListComboBox(final ComboBoxModel model, final String marathonPrefix,
				final ContextSensitiveCellEditor cellEditor) {
			super(model, MESChoiceElementDescriptor[].class);
			this.marathonPrefix = marathonPrefix;
			setName(this.marathonPrefix + ".ComboBox");
			this.cellEditor = cellEditor;
		}
		
		@Override
		public void setType (final Class<?> type) {
			// The type is forced to the descriptor array whatever the caller passes.
			super.setType(MESChoiceElementDescriptor[].class);			
		}

		@Override
		public PopupPanel createPopupComponent() {
			PopupPanel popupPanel = super.createPopupComponent();
			popupPanel.setName(marathonPrefix + ".ComboBox.PopupPanel");
			return popupPanel;
		}
		
		@Override
		protected MultiSelectListChooserPanel createListChooserPanel(final ComboBoxModel dataModel, final Class<?> type, final ConverterContext converterContext) {
			MultiSelectListChooserPanel lcPanel = super.createListChooserPanel(dataModel, type, converterContext);
			lcPanel.setName(marathonPrefix + ".ComboBox.ListChooserPanel");
			lcPanel.getList().setName(marathonPrefix + ".ComboBox.ListChooserPanel.List");
			// For editor style 2 the popup is shown but the list, double click and default button
			// are all disabled.
			if (cellEditor != null && cellEditor.getEditorStyle() == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
				lcPanel.getList().setEnabled(false);
				lcPanel.setDoubleClickEnabled(false);
				lcPanel.setEnabled(false);
				lcPanel.getDefaultButton().setEnabled(false);
			}
			return lcPanel;
		}
	}
}
