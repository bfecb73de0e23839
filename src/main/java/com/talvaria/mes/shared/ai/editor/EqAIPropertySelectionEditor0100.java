package com.talvaria.mes.shared.ai.editor;

import com.jidesoft.combobox.MultilineStringExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.MultilineStringCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;

/**
 * EQM Allowed Transition Cell editor item class
 */
public class EqAIPropertySelectionEditor0100 extends MultilineStringCellEditor {

    /**
     * Inner, not static, so each popup reads the owning editor's usageType and current combo value
     * when it is built.
     */
    private class EqAIPropertySelectionEditorAccessButton extends MultilineStringExComboBox {

        /**
         * Constructor for toggle dialog button (opens and closes the popup)
         */
        public EqAIPropertySelectionEditorAccessButton() {

        }

        /**
         * Dummy button which opens the dialog
         */
        public AbstractButton createButtonComponent() {

            final JButton button = new JButton("...");

            button.setMargin(new Insets(0, 0, 0, 0));
            // Fixed component name for the button that opens the popup.
            button.setName("openEQMPropertySelectionDialog");

            return button;
        }

        /**
         * Returns the EQMPropertySelectionEditor panel
         */
        public PopupPanel createPopupComponent() {

            // A fresh panel is built for each popup, with usageType read now; so a setUsageType
            // call made after create() still applies to every later popup.
            final EqAIPropertySelectionEditorPanel0100 panel = new EqAIPropertySelectionEditorPanel0100();
            panel.createUI(usageType);
            // Preselects the row whose first model column equals the cell's current value.
            panel.initTableModel(EqAIPropertySelectionEditor0100.this.getComboBox().getSelectedItem());

            panel.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(final ItemEvent ie) {
                    // Only a deselection is handled here, and it clears the combo box value.
                    if (ie.getStateChange() == ItemEvent.DESELECTED) {
                        setSelectedItem(null);
                    }
                }
            });

            return panel;
        }

        @Override
        public void setEditor(final ComboBoxEditor editor) {
            super.setEditor(editor);
            // Names the editor component each time an editor is installed; the editor must not be
            // null.
            editor.getEditorComponent().setName("eqmPropertySelectionTextField");
        }

        private static final long serialVersionUID = 1L;
    }

    /**
     * Factory for creating the editor
     */
    public static class EqAIPropertySelectionEditorFactory extends DefaultMESCellEditorFactory {

        /**
         * Constructor
         */
        public EqAIPropertySelectionEditorFactory() {
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Constructor
         * 
         * @param cellEditor
         *            Cell editor
         */
        public EqAIPropertySelectionEditorFactory(final Class<? extends CellEditor> cellEditor) {
            // Raw cast so the narrower CellEditor class type fits the base constructor.
            super((Class) cellEditor);
        }

        public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor propertyDescriptor) {
            // Every descriptor gets the same shared converter context.
            return CONVERTER_CONTEXT;
        }

        /**
         * Registers the editor; only strings are supported.
         */
        @Override
        public MESEditorContext registerFor(final Class<?> type) {
            // Only exactly String.class is accepted; any other type fails at registration, before
            // an editor is ever created.
            if (type != String.class) {
                throw new MESRuntimeException(getCellEditorClass().getSimpleName() + " can only be used for strings");
            }
            return super.registerFor(type);
        }

        /**
         * Creates an editor context named after this factory class, holding the given user object.
         */
        protected MESEditorContext createEditorContextWithUserObject(final Object userObject) {
            // The context name is the runtime class name, so each factory subclass produces its
            // own context name.
            return new MESEditorContext(getClass().getName(), userObject);
        }

    }

    /**
     * EqAIAllPropertySelectionEditorFactory
     * Opens a panel for selecting all types of properties
     */
    public static class EqAIAllPropertySelectionEditorFactory extends EqAIPropertySelectionEditorFactory {

        /**
         * Constructor
         */
        public EqAIAllPropertySelectionEditorFactory() {
            // All subclass factories register the same editor class and differ only in the mode
            // set in create().
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Create AP ALL PropertySelectionEditor Instance.
         * 
         * @return Instance of an AP ALL PropertySelectionEditor
         */
        @Override
        public CellEditor create() {
            // The cast holds only because the constructor registered
            // EqAIPropertySelectionEditor0100; any other class would throw ClassCastException
            // here.
            final EqAIPropertySelectionEditor0100 editor = (EqAIPropertySelectionEditor0100) super.create();
            editor.setUsageType(EqAIPropertySelectionMode0100.MODE_ALL);
            return editor;
        }
    }

    /**
     * EqAINumericPropertySelectionEditorFactory
     * Opens a panel for selecting a numeric property
     */
    public static class EqAINumericPropertySelectionEditorFactory extends EqAIPropertySelectionEditorFactory {

        /**
         * Constructor
         */
        public EqAINumericPropertySelectionEditorFactory() {
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Create EQM NUMERIC PropertySelectionEditor Instance.
         * 
         * @return Instance of an EQM NUMERIC PropertySelectionEditor
         */
        @Override
        public CellEditor create() {
            final EqAIPropertySelectionEditor0100 editor = (EqAIPropertySelectionEditor0100) super.create();
            // The mode is set right after creation and before any popup is built.
            editor.setUsageType(EqAIPropertySelectionMode0100.MODE_NUMERIC);
            return editor;
        }
    }

    /**
     * EqAITagsetGroupPropertySelectionEditorFactory
     * Opens a panel for selecting a tagset group property
     */
    public static class EqAITagsetGroupPropertySelectionEditorFactory extends EqAIPropertySelectionEditorFactory {

        /**
         * Constructor
         */
        public EqAITagsetGroupPropertySelectionEditorFactory() {
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Create EQM TAGSET GROUP PropertySelectionEditor Instance.
         * 
         * @return Instance of an EQM TAGSET GROUP PropertySelectionEditor
         */
        @Override
        public CellEditor create() {
            final EqAIPropertySelectionEditor0100 editor = (EqAIPropertySelectionEditor0100) super.create();
            editor.setUsageType(EqAIPropertySelectionMode0100.MODE_TAG_SET_GROUP);
            return editor;
        }
    }

    /**
     * EqAIBooleanPropertySelectionEditorFactory
     * Opens a panel for selecting a Boolean property
     */
    public static class EqAIBooleanPropertySelectionEditorFactory extends EqAIPropertySelectionEditorFactory {

        /**
         * Constructor
         */
        public EqAIBooleanPropertySelectionEditorFactory() {
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Create EQM BOOLEAN PropertySelectionEditor Instance.
         * 
         * @return Instance of an EQM BOOLEAN PropertySelectionEditor
         */
        @Override
        public CellEditor create() {
            final EqAIPropertySelectionEditor0100 editor = (EqAIPropertySelectionEditor0100) super.create();
            editor.setUsageType(EqAIPropertySelectionMode0100.MODE_BOOLEAN);
            return editor;
        }
    }

    /**
     * EqAIStringPropertySelectionEditorFactory
     * Opens a panel for selecting a String property
     */
    public static class EqAIStringPropertySelectionEditorFactory extends EqAIPropertySelectionEditorFactory {

        /**
         * Constructor
         */
        public EqAIStringPropertySelectionEditorFactory() {
            super(EqAIPropertySelectionEditor0100.class);
        }

        /**
         * Create EQM STRING PropertySelectionEditor Instance.
         * 
         * @return Instance of an EQM STRING PropertySelectionEditor
         */
        @Override
        public CellEditor create() {
            final EqAIPropertySelectionEditor0100 editor = (EqAIPropertySelectionEditor0100) super.create();
            editor.setUsageType(EqAIPropertySelectionMode0100.MODE_STRING);
            return editor;
        }
    }

    /** Context required for defining a cell editor. */
    public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext("EQMPropertySelectionEditor0100");

    /** Message package against which the Editor resides */
    public static final String MSGPACK = "DataDictionary_Default_MESEqAllowedTransEditor0100";

    private static final long serialVersionUID = 1L;

    /** Mode of use for this Editor */
    private EqAIPropertySelectionMode0100 usageType;

    static {
        // Initialize the default object converters
        ObjectConverterManager.initDefaultConverter();
    }

    /**
     * Constructor.
     */
    public EqAIPropertySelectionEditor0100() {
    }

    /**
     * Set usage type of the AI editor
     * 
     * @param usage
     *            the usage type to set
     */
    public void setUsageType(final EqAIPropertySelectionMode0100 usage) {
        // Read only when a popup is created, so a change affects later popups only.
        this.usageType = usage;
    }

    /**
     * Creates the non-editable combo box whose button opens the dialog
     */
    protected MultilineStringExComboBox createMultilineStringComboBox() {
        final MultilineStringExComboBox comboBox = new EqAIPropertySelectionEditorAccessButton();
        // Not editable, so the value changes only through the popup.
        comboBox.setEditable(false);
        return comboBox;
    }
}
