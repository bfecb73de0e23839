/*
 * Provides the grid cell editor for scales configuration equipment properties. The outer class
 * registers a factory and builds a popup panel that shows the connection settings (driver, COM
 * port, remote IP and port, terminal number, resolution factor) beside ten feature flags, with the
 * manual-scale flag placed in the connection column. Data goes in through
 * transferDataFromEditedObjectToUI, which copies the property's scales configuration into the
 * widgets. It comes back out through transferDataFromUIToEditedObject, which writes the widgets to
 * the property's setters. Flags appear as plain check boxes when the property has no parent
 * equipment class and as None/False/True combo boxes otherwise; FeatureBox hides this choice, and
 * the null-keeping widgets let a null value survive a round trip. The manual-scale flag switches
 * the communication fields off and on, and the OK button's action is wrapped in
 * ActionWithValidation with the panel as its validator.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScalesConfigurationEquipmentPropertyType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI to edit a IMESScalesConfigurationProperty
 */
public class ScalesConfigurationEquipmentPropertyCellEditor extends
        AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentProperty<IMESScalesConfiguration>> {

    private static final long serialVersionUID = 1L;

    /**
     * Used only for the info line written when data is loaded into the popup.
     */
    private static final Log LOGGER = LogFactory.getLog(ScalesConfigurationEquipmentPropertyCellEditor.class);

    /**
     * Localized once when the class loads. The driver combo box lists this entry first, and saving
     * maps it back to a null driver.
     */
    private static final String CHOICELIST_NULL_ITEM = I18nMessageUtility.getLocalizedMessage("ui_Common",
            "choiceListNoneEntry"); //$NON-NLS-1$
    /**
     * These three texts fill every tri-state combo box. ComboBoxWithKeepingNull and the
     * manual-scale listener turn a selection back into null, false or true by comparing it with
     * these texts using equals, so the three texts must differ from one another.
     */
    private static final String BOOLEAN_NULL_ITEM = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_null"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String BOOLEAN_TRUE_ITEM = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_true"); //$NON-NLS-1$ //$NON-NLS-2$
    private static final String BOOLEAN_FALSE_ITEM = I18nMessageUtility.getLocalizedMessage("ui_Common", //$NON-NLS-1$
            "Boolean_false"); //$NON-NLS-1$

    @Override
    protected String getHelpNameDatatype() {
        // Also forms the middle part of the help message id built in getHelpMsgID.
        return "ScalesConfiguration"; //$NON-NLS-1$
    }

    @Override
    public boolean isEditorStyleSupported(int style) {
        // Every style is accepted, whatever value is passed.
        return true;
    }

    @Override
    protected String getHelpMsgID() {
        // Example: while a property type is edited the id becomes
        // PropertyType_Editor_ScalesConfiguration_PropertyType; otherwise it becomes
        // PropertyType_Editor_ScalesConfiguration_Property.
        String propWithOrWithoutType = isEditingPropertyType() ? "PropertyType" : "Property"; //$NON-NLS-1$ //$NON-NLS-2$

        return "PropertyType_Editor_" + getHelpNameDatatype() + "_" + propWithOrWithoutType; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESScalesConfiguration>> createPopupPanel(
            IMESEquipmentProperty<IMESScalesConfiguration> objectToEdit) {
        // The read-only flag passed here controls whether the panel's widgets can be changed and
        // whether the OK action gets validation.
        return new MyPopupPanel(objectToEdit, getHelpMsgID(), hasReadOnlyStyle());
    }

    /**
     * Registers a factory for ScalesConfigurationEquipmentPropertyType in SPECIFICATION usage.
     * Each create call builds a fresh editor, so cells share no editor state.
     */
    public static void register() {
        EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(
                new IMESCellEditorFactory() {
                    @Override
                    public CellEditor create() {
                        return new ScalesConfigurationEquipmentPropertyCellEditor();
                    }
                }, ScalesConfigurationEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);

    }

    // Inner classes
    static class MyPopupPanel extends
            AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESScalesConfiguration>>
            implements IActionValidator {

        private static final long serialVersionUID = 1L;

        private static final String POPUP_PANEL_NAME = "ScalesConfigurationPopupPanel"; //$NON-NLS-1$

        /**
         * Empty border widths in pixels, used by the popup and by both sub-panels. The features
         * panel leaves out the right one.
         */
        private static final int PANEL_BORDER_TOP = 10;
        private static final int PANEL_BORDER_BOTTOM = 5;
        private static final int PANEL_BORDER_LEFT = 5;
        private static final int PANEL_BORDER_RIGHT = 5;

        /**
         * Message catalog for every label, the title and the error text of this panel.
         */
        private static final String MSCAT = "ui_MasterDataEditor"; //$NON-NLS-1$

        /**
         * Each label's text is looked up when the panel is constructed. The widget it describes is
         * built later, in createConnectionPanel or createFeaturesPanel.
         */
        private JLabel isManualScaleLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_IsManual_Label")); //$NON-NLS-1$

        /**
         * Each feature box holds either a check box or a tri-state combo box, depending on
         * inEntityContext; see FeatureBox.
         */
        private FeatureBox isManualScaleFeatureBox;

        private JLabel canAdjustLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanAdjust_Label")); //$NON-NLS-1$

        private FeatureBox canAdjustFeatureBox;

        private JLabel canCalibrateLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanCalibrate_Label")); //$NON-NLS-1$

        private FeatureBox canCalibrateFeatureBox;

        private JLabel canIdLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanId_Label")); //$NON-NLS-1$

        private FeatureBox canIdFeatureBox;

        private JLabel canSetDefTareLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanManSetDefTare_Label")); //$NON-NLS-1$

        private FeatureBox canSetDefTareFeatureBox;

        private JLabel canLockKeysLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanLockKeys_Label")); //$NON-NLS-1$

        private FeatureBox canLockKeysFeatureBox;

        private JLabel canTareLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanTare_Label")); //$NON-NLS-1$

        private FeatureBox canTareFeatureBox;

        private JLabel canNominalValueLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanNominalValue_Label")); //$NON-NLS-1$

        private FeatureBox canNominalValueFeatureBox;

        private JLabel canWeighLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanWeigh_Label")); //$NON-NLS-1$

        private FeatureBox canWeighFeatureBox;

        private JLabel canZeroLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_CanZero_Label")); //$NON-NLS-1$

        private FeatureBox canZeroFeatureBox;

        private JLabel lockKeysLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_LockKeys_Label")); //$NON-NLS-1$

        private FeatureBox lockKeysFeatureBox;

        private JLabel comPortLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_ComPort_Label")); //$NON-NLS-1$

        /**
         * Numeric fields are built by createRestrictedNumericField. On save, empty text becomes
         * null and any other text goes through Long.parseLong.
         */
        private JFormattedTextField comPortField;

        private JLabel scaleDriverLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_ScaleDriver_Label")); //$NON-NLS-1$

        /**
         * Holds CHOICELIST_NULL_ITEM followed by the driver names from the ScaleDrivers list, all
         * as strings.
         */
        private JComboBox scaleDriverComboBox;

        private JLabel remotePortLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_RemotePort_Label")); //$NON-NLS-1$

        private JFormattedTextField remotePortField;

        private JLabel remoteIPLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_RemoteIP_Label")); //$NON-NLS-1$

        /**
         * Keeps the value last given to setText, so an untouched field can give that value back
         * unchanged, null included.
         */
        private TextFieldWithKeepingNull remoteIPField;

        private JLabel resolutionFactorLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_ResolutionFactor_Label")); //$NON-NLS-1$

        private JFormattedTextField resolutionFactorField;

        private JLabel terminalNrLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_TerminalNr_Label")); //$NON-NLS-1$

        private JFormattedTextField terminalNrField;

        // Other constants

        private static final String SCALESDRIVER_DSLIST_NAME = "ScaleDrivers"; //$NON-NLS-1$

        private JLabel featuresTitleLabel = new JLabel(I18nMessageUtility.getLocalizedMessage(MSCAT,
                "CellEditor_ScalesConfiguration_FeaturesTitle_Label")); //$NON-NLS-1$

        /**
         * Copy of the read-only flag. It makes the fields non-editable and the boxes disabled, and
         * it makes addNotify skip the OK validation.
         */
        private boolean isReadOnly;
        /**
         * True when the edited property has no parent equipment class. It decides between check
         * boxes and tri-state combo boxes for the flags, and which manual-scale listener is
         * installed.
         */
        private boolean inEntityContext;

        // Constructor
        public MyPopupPanel(IMESEquipmentProperty<IMESScalesConfiguration> objectToEdit, String helpMsgID,
                boolean readOnly) {
            super(objectToEdit, helpMsgID, readOnly);

            // Both flags must be set before addPanels runs, because createFeatureBox,
            // configureManualScaleListeners and the field setup all read them.
            this.inEntityContext = (objectToEdit.getParentEquipmentClass() == null);
            this.isReadOnly = readOnly;

            setName(POPUP_PANEL_NAME);
            // The title is built from the localized template with the property identifier as its
            // only argument.
            setTitle(I18nMessageUtility.getLocalizedMessage(MSCAT, "CellEditor_ScalesConfiguration_Title",
                    new String[] { objectToEdit.getIdentifier() }));
            setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM,
                    PANEL_BORDER_RIGHT));
            addPanels();
        }

        private void addPanels() {
            // Places the two panels side by side: gridx stays at RELATIVE, so each add takes the
            // next column. The 30 pixel right inset separates the connection panel from the
            // features panel, and NORTH keeps the connection panel at the top when the features
            // column is taller.
            this.setLayout(new GridBagLayout());
            JPanel connectionPanel = createConnectionPanel();
            GridBagConstraints gcPanel1 = new GridBagConstraints();
            gcPanel1.insets = new Insets(0, 0, 0, 30);
            gcPanel1.anchor = GridBagConstraints.NORTH;
            this.add(connectionPanel, gcPanel1);

            GridBagConstraints gcPanel2 = new GridBagConstraints();
            gcPanel2.insets = new Insets(0, 0, 0, 0);
            this.add(createFeaturesPanel(), gcPanel2);
        }

        private JPanel createConnectionPanel() {
            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM,
                    PANEL_BORDER_RIGHT));

            // Shared preferred size for the single-width numeric fields.
            Dimension shortFieldDimension = new Dimension(147, 21);
            int gridy = 0;
            panel.setLayout(new GridBagLayout());
            // Connection (first column)
            isManualScaleFeatureBox = createFeatureBox("isManualScaleFeatureBox"); //$NON-NLS-1$
            // The manual-scale box comes first, and its listener is attached before the driver and
            // port fields exist. The listener reads those fields only when it fires, so its
            // selection must not change before this method has finished.
            addLabelAndComponentFilled(isManualScaleLabel, isManualScaleFeatureBox.getJComponent(), panel, gridy++);
            configureManualScaleListeners();

            scaleDriverComboBox = new JComboBox<>();
            // Disabled outright in read-only mode; enableCommunicationAttributes keeps that rule.
            scaleDriverComboBox.setEnabled(!isReadOnly);
            // Driver names come from the ScaleDrivers list of the PC context functions. The none
            // entry is added first, so it sits at index 0 and is the starting selection.
            List<String> driverList = PCContext.getFunctions().getList(SCALESDRIVER_DSLIST_NAME).getItems();
            scaleDriverComboBox.addItem(CHOICELIST_NULL_ITEM);

            for (String driver : driverList) {
                scaleDriverComboBox.addItem(driver);
            }
            scaleDriverComboBox.setName("scaleDriverComboBox"); //$NON-NLS-1$
            addLabelAndComponentFilled(scaleDriverLabel, scaleDriverComboBox, panel, gridy++);

            // The number is passed to createNumericField as its precision: 3 for the COM port, 5
            // for the remote port, 2 for the terminal number and 4 for the resolution factor.
            comPortField = createRestrictedNumericField("comPortField", 3); //$NON-NLS-1$
            comPortField.setEditable(!isReadOnly);

            comPortField.setPreferredSize(shortFieldDimension);
            addLabelAndComponentFilled(comPortLabel, comPortField, panel, gridy++);

            // The IP and the remote port share one row, laid out by add2LabelAnd2Component.
            remoteIPField = new TextFieldWithKeepingNull();
            remoteIPField.setEditable(!isReadOnly);
            remoteIPField.setPreferredSize(new Dimension(92, 21));
            remoteIPField.setName("remoteIPField"); //$NON-NLS-1$
            remotePortField = createRestrictedNumericField("remotePortField", 5); //$NON-NLS-1$
            remotePortField.setEditable(!isReadOnly);
            remotePortField.setPreferredSize(new Dimension(40, 21));
            add2LabelAnd2Component(remoteIPLabel, remotePortLabel, remoteIPField, remotePortField, panel, gridy++);

            terminalNrField = createRestrictedNumericField("terminalNrField", 2); //$NON-NLS-1$
            terminalNrField.setEditable(!isReadOnly);
            terminalNrField.setPreferredSize(shortFieldDimension);
            addLabelAndComponentFilled(terminalNrLabel, terminalNrField, panel, gridy++);

            // The resolution factor is not among the fields switched by the manual-scale flag.
            resolutionFactorField = createRestrictedNumericField("resolutionFactorField", 4); //$NON-NLS-1$
            resolutionFactorField.setEditable(!isReadOnly);
            resolutionFactorField.setPreferredSize(shortFieldDimension);
            addLabelAndComponentFilled(resolutionFactorLabel, resolutionFactorField, panel, gridy++);

            return panel;
        }

        private void configureManualScaleListeners() {
            // In entity context the flag is a check box, so the event's state change gives the new
            // value, and checked means manual.
            if (inEntityContext) {
                final CheckBoxWithKeepingNull isManual = (CheckBoxWithKeepingNull)isManualScaleFeatureBox
                        .getJComponent();
                // a manual scale disables the communication attributes
                isManual.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {

                        // Checking the manual flag disables the communication fields, and
                        // unchecking it enables them again.
                        if (ItemEvent.DESELECTED == e.getStateChange()) {
                        enableCommunicationAttributes();   
                        } else if (ItemEvent.SELECTED == e.getStateChange()) {
                        disableCommunicationAttributes();                          
                        }


                    }
                });
            } else {
                // Outside entity context the flag is the tri-state combo box, so the decision
                // rests on the item text.
                final ComboBoxWithKeepingNull isManual = (ComboBoxWithKeepingNull)isManualScaleFeatureBox.getJComponent();
                // a manual scale disables the communication attributes
                isManual.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {

                        // The item is tested without looking at the state change. A switch fires
                        // DESELECTED for the old item and then SELECTED for the new one, so the
                        // last event wins. Example: going from True to False first disables the
                        // fields for the deselected True, then enables them for the selected
                        // False, leaving them enabled.
                        if (BOOLEAN_NULL_ITEM.equals(e.getItem()) || BOOLEAN_FALSE_ITEM.equals(e.getItem())) {
                            enableCommunicationAttributes();
                        } else if (BOOLEAN_TRUE_ITEM.equals(e.getItem())) {
                            disableCommunicationAttributes();                            
                        }
                    }
                });               
            }

        }

        private void enableCommunicationAttributes() {
            // The driver combo box and the IP field follow the read-only flag. The numeric fields
            // are only enabled here; in read-only mode they stay non-editable, as
            // createConnectionPanel set them.
            scaleDriverComboBox.setEnabled(!isReadOnly);
            comPortField.setEnabled(true);
            remoteIPField.setEditable(!isReadOnly);
            remotePortField.setEnabled(true);
            terminalNrField.setEnabled(true);
        }

        private void disableCommunicationAttributes() {
            // Turns off the same five fields, whatever the read-only flag says.
            scaleDriverComboBox.setEnabled(false);
            comPortField.setEnabled(false);
            remoteIPField.setEditable(false);
            remotePortField.setEnabled(false);
            terminalNrField.setEnabled(false);
        }

        private void addLabelAndFeatureBox(JLabel l, FeatureBox b, JPanel panel, int gridy) {
            // Puts the label in column 0 and the box's component in column 1 of the given row.
            // GridBagLayout copies the constraints on each add, so one constraints object can be
            // changed and reused for the second cell.
            GridBagConstraints gcLabel = new GridBagConstraints();
            gcLabel.insets = new Insets(0, 5, 0, 5);
            gcLabel.anchor = GridBagConstraints.WEST;
            gcLabel.gridx = 0;
            gcLabel.gridy = gridy;
            panel.add(l, gcLabel);

            JComponent comp = b.getJComponent();

            if (comp != null) {
                // Smaller vertical insets than the other rows keep the ten feature rows compact.
                gcLabel.insets = new Insets(2, 5, 2, 0);
                gcLabel.gridx = 1;
                gcLabel.gridy = gridy;
                panel.add(comp, gcLabel);
            }
        }

        private void addLabelAndComponent(JLabel l, JComponent comp, JPanel panel, int gridy) {
            // The same two-column row with equal insets. The component cell is skipped when comp
            // is null, which lets the features title sit alone in column 0.
            GridBagConstraints gcLabel = new GridBagConstraints();
            gcLabel.insets = new Insets(8, 5, 8, 5);
            gcLabel.anchor = GridBagConstraints.WEST;
            gcLabel.gridx = 0;
            gcLabel.gridy = gridy;
            panel.add(l, gcLabel);
            if (comp != null) {
                gcLabel.gridx = 1;
                gcLabel.gridy = gridy;
                panel.add(comp, gcLabel);
            }
        }

        /**
         * Like addLabelAndComponent, but the component spans the rest of the row and takes all
         * spare width through weightx. Fill stays NONE, so the component keeps its preferred size
         * and sits at the west edge.
         */
        private void addLabelAndComponentFilled(JLabel l, JComponent comp, JPanel panel, int gridy) {
            GridBagConstraints gcLabel = new GridBagConstraints();
            gcLabel.insets = new Insets(8, 5, 8, 5);
            gcLabel.anchor = GridBagConstraints.WEST;
            gcLabel.gridx = 0;
            gcLabel.gridy = gridy;
            panel.add(l, gcLabel);
            if (comp != null) {
                gcLabel.insets = new Insets(8, 5, 8, 0);
                gcLabel.gridx = 1;
                gcLabel.gridy = gridy;
                gcLabel.gridwidth = GridBagConstraints.REMAINDER;
                gcLabel.weightx = 1.0d;
                panel.add(comp, gcLabel);
            }
        }

        private void add2LabelAnd2Component(JLabel l1, JLabel l2, JComponent comp1, JComponent comp2, JPanel panel,
                int gridy) {
            // Four cells on one row: l1 in column 0, comp1 in column 1, l2 in column 2 and comp2
            // in column 3.
            GridBagConstraints gcLabel = new GridBagConstraints();
            gcLabel.insets = new Insets(8, 5, 8, 5);
            gcLabel.anchor = GridBagConstraints.WEST;
            gcLabel.gridx = 0;
            gcLabel.gridy = gridy;
            panel.add(l1, gcLabel);

            // gridx advances even when comp1 is null, so l2 and comp2 stay in columns 2 and 3.
            gcLabel.gridx++;
            if (comp1 != null) {
                gcLabel.insets = new Insets(8, 5, 8, 0);
                panel.add(comp1, gcLabel);
            }
            gcLabel.insets = new Insets(8, 4, 8, 2);
            gcLabel.gridx++;
            panel.add(l2, gcLabel);

            gcLabel.gridx++;
            if (comp2 != null) {
                panel.add(comp2, gcLabel);
            }
        }

        private JPanel createFeaturesPanel() {
            // Row 0 is the title, and rows 1 to 10 are the flags in the order they are added
            // below.
            int gridy = 0;

            JPanel panel = new JPanel();
            // Has no right border, since this panel is the last column.
            panel.setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM,
                    0));

            panel.setLayout(new GridBagLayout());

            addLabelAndComponent(featuresTitleLabel, null, panel, gridy++);

            canZeroFeatureBox = createFeatureBox("canZeroFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canZeroLabel, canZeroFeatureBox, panel, gridy++);

            canSetDefTareFeatureBox = createFeatureBox("canSetDefTareComboBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canSetDefTareLabel, canSetDefTareFeatureBox, panel, gridy++);

            canTareFeatureBox = createFeatureBox("canTareFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canTareLabel, canTareFeatureBox, panel, gridy++);

            canWeighFeatureBox = createFeatureBox("canWeighFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canWeighLabel, canWeighFeatureBox, panel, gridy++);

            canIdFeatureBox = createFeatureBox("canIdFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canIdLabel, canIdFeatureBox, panel, gridy++);

            canLockKeysFeatureBox = createFeatureBox("canLockKeysFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canLockKeysLabel, canLockKeysFeatureBox, panel, gridy++);

            lockKeysFeatureBox = createFeatureBox("lockKeysFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(lockKeysLabel, lockKeysFeatureBox, panel, gridy++);

            canNominalValueFeatureBox = createFeatureBox("canNominalValueFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canNominalValueLabel, canNominalValueFeatureBox, panel, gridy++);

            canCalibrateFeatureBox = createFeatureBox("canCalibrateFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canCalibrateLabel, canCalibrateFeatureBox, panel, gridy++);

            canAdjustFeatureBox = createFeatureBox("canAdjustFeatureBox"); //$NON-NLS-1$
            addLabelAndFeatureBox(canAdjustLabel, canAdjustFeatureBox, panel, gridy++);

            return panel;
        }

        private FeatureBox createFeatureBox(String name) {
            // Picks a check box or a combo box from inEntityContext, names it, and disables it in
            // read-only mode.
            FeatureBox ret = new FeatureBox(inEntityContext);
            ret.setName(name);
            ret.setEnabled(!isReadOnly);
            return ret;
        }

        private JFormattedTextField createRestrictedNumericField(String name, int precision) {
            // Only the name and precision vary; the other createNumericField arguments are fixed
            // to null and false.
            return createNumericField(name, null, precision, null, false);
        }

        @Override
        protected void transferDataFromEditedObjectToUI() {
            // The edited object must be an IMESScalesConfigurationProperty with a non-null scales
            // configuration. The cast fails otherwise, and the log line calls getKey on the
            // configuration.
            IMESScalesConfigurationProperty eqmProp = (IMESScalesConfigurationProperty)getEditedObject();
            IMESScalesConfiguration scaleConfiguration = eqmProp.getScalesConfiguration();

            LOGGER.info(String.format("EquipmentProperty(Ident,Key): (%s,%d) ScalesConfiguration-Key: %d", //$NON-NLS-1$
                    eqmProp.getIdentifier(), eqmProp.getKey(), scaleConfiguration.getKey())); // $NON-NLS-1$

            // Connection fields are filled before the flags. If loading the manual flag fires its
            // listener, the enabled state it sets applies to fields that already hold the loaded
            // values.
            transferDataFromEditedObjectToConnectionPanel(scaleConfiguration);
            transferDataFromEditedObjectToFeaturesPanel(scaleConfiguration);

        }

        private void transferDataFromEditedObjectToConnectionPanel(IMESScalesConfiguration scaleConfiguration) {

            // 1-st column
            Long port = scaleConfiguration.getComPort();
            // A null number leaves the field empty; otherwise the field shows its decimal text, so
            // 3 becomes "3".
            comPortField.setText(port == null ? null : Long.toString(port));

            port = scaleConfiguration.getRemotePort();
            remotePortField.setText(port == null ? null : Long.toString(port));

            String ip = scaleConfiguration.getRemoteIP();
            // Stored as the field's initial value, so an unchanged field returns it exactly as
            // loaded.
            remoteIPField.setText(ip);

            String driver = scaleConfiguration.getDriver();
            // A null driver selects the none entry. A name that is not in the list leaves the
            // current selection as it is, because setSelectedItem on a non-editable JComboBox
            // ignores unknown items.
            if (driver == null) {
                scaleDriverComboBox.setSelectedItem(CHOICELIST_NULL_ITEM);
            } else {
                scaleDriverComboBox.setSelectedItem(driver);
            }

            port = scaleConfiguration.getTerminalNumber();
            terminalNrField.setText(port == null ? null : Long.toString(port));

            port = scaleConfiguration.getResolutionFactor();
            resolutionFactorField.setText(port == null ? null : Long.toString(port));

        }

        private void transferDataFromEditedObjectToFeaturesPanel(IMESScalesConfiguration scaleConfiguration) {
            // In a check box, setSelectedWithNull also records a null value. If loading the manual
            // flag changes its selection, its listener fires and switches the communication fields
            // to match.
            Boolean attr = scaleConfiguration.getIsManual();
            isManualScaleFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanAdjust();
            canAdjustFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanCalibrate();
            canCalibrateFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanId();
            canIdFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanManSetDefTare();
            canSetDefTareFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanLockKeys();
            canLockKeysFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanTare();
            canTareFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanNominalValue();
            canNominalValueFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanWeigh();
            canWeighFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getCanZero();
            canZeroFeatureBox.setSelectedWithNull(attr);

            attr = scaleConfiguration.getLockKeys();
            lockKeysFeatureBox.setSelectedWithNull(attr);
        }

        @Override
        protected void transferDataFromUIToEditedObject() {
            // Writes back to the same property object the UI was filled from.
            IMESScalesConfigurationProperty eqmProp = (IMESScalesConfigurationProperty)getEditedObject();

            transferDataFromConnectionPanelToEditedObject(eqmProp);
            transferDataFromFeaturesPanelToEditedObject(eqmProp);

        }

        private Long transferForDBAsLong(String valueAsStr) {
            // Null or empty text gives null; anything else goes through Long.parseLong, which
            // throws NumberFormatException for non-digit text or values outside the long range.
            // Example: "12" gives 12, and "" gives null.
            return (StringUtils.isEmpty(valueAsStr) ? null : Long.valueOf(Long.parseLong(valueAsStr)));
        }

        private void transferDataFromConnectionPanelToEditedObject(IMESScalesConfigurationProperty eqmProp) {

            // Column 1
            eqmProp.setComPort(transferForDBAsLong(comPortField.getText()));
            eqmProp.setRemotePort(transferForDBAsLong(remotePortField.getText()));
            // The IP field returns its loaded value when it is unchanged, which keeps a null IP
            // null.
            eqmProp.setRemoteIP(remoteIPField.getText());

            // Maps the none entry back to a null driver; any other item is saved as its text.
            String driver = (String)scaleDriverComboBox.getSelectedItem();
            if (driver.equals(CHOICELIST_NULL_ITEM)) {
                eqmProp.setDriver(null);
            } else {
                eqmProp.setDriver(driver);
            }

            eqmProp.setTerminal(transferForDBAsLong(terminalNrField.getText()));
            eqmProp.setResolutionFactor(transferForDBAsLong(resolutionFactorField.getText()));

        }

        private void transferDataFromFeaturesPanelToEditedObject(IMESScalesConfigurationProperty eqmProp) {
            // Each flag is saved as true, false or null; see FeatureBox and the two null-keeping
            // boxes.
            eqmProp.setLockKeys(lockKeysFeatureBox.isSelectedWithNull());
            eqmProp.setCanId(canIdFeatureBox.isSelectedWithNull());
            eqmProp.setCanManSetDefTare(canSetDefTareFeatureBox.isSelectedWithNull());
            eqmProp.setCanLockKeys(canLockKeysFeatureBox.isSelectedWithNull());
            eqmProp.setCanTare(canTareFeatureBox.isSelectedWithNull());
            eqmProp.setCanNominalValue(canNominalValueFeatureBox.isSelectedWithNull());
            eqmProp.setCanWeigh(canWeighFeatureBox.isSelectedWithNull());
            eqmProp.setCanZero(canZeroFeatureBox.isSelectedWithNull());
            eqmProp.setCanCalibrate(canCalibrateFeatureBox.isSelectedWithNull());
            eqmProp.setCanAdjust(canAdjustFeatureBox.isSelectedWithNull());
            eqmProp.setIsManual(isManualScaleFeatureBox.isSelectedWithNull());
        }

        @Override
        public boolean verifyFieldConsistency() {

            // Three setups are accepted: COM only (COM port set, IP and remote port empty),
            // network only (IP and remote port both set, COM port empty), or none of the three
            // set.
            boolean fCom = (StringUtils.isNotEmpty(comPortField.getText()) &&
                    StringUtils.isEmpty(remoteIPField.getText()) && StringUtils.isEmpty(remotePortField.getText()));
            boolean fRemote = (StringUtils.isNotEmpty(remoteIPField.getText()) &&
                    StringUtils.isNotEmpty(remotePortField.getText()) && StringUtils.isEmpty(comPortField.getText()));

            boolean fEmpty = (StringUtils.isEmpty(comPortField.getText()) &&
                    StringUtils.isEmpty(remoteIPField.getText()) && StringUtils.isEmpty(remotePortField.getText()));

            // Example: a COM port of 3 with an IP entered fits no accepted case, so the result is
            // false. An IP without a remote port is rejected too. The driver, terminal number and
            // resolution factor are not checked.
            boolean result = (fCom || fRemote || fEmpty);
            if (!result) {
                // The error dialog is shown here, so a caller only needs the returned boolean.
                SingletonProviderMasterDataEditor
                        .getDialogSupport()
                        .errorDialogWithLocalizedMessage(
                                this,
                                I18nMessageUtility.getLocalizedMessage(MSCAT,
                                        "CellEditor_ScalesConfiguration_ErrorMsg"));
            }
            return result;
        }

        @Override
        public void addNotify() {
            // super.addNotify runs first. Then, if the OK button is found and the panel is not
            // read-only, its action is replaced by ActionWithValidation wrapping the original
            // action, with this panel as the IActionValidator.
            super.addNotify();
            JButton okButton = getButton("OK"); //$NON-NLS-1$
            if (okButton != null && !isReadOnly) {
                final Action origAction = okButton.getAction();
                okButton.setAction(new ActionWithValidation(origAction, this));
            }

        }

    }
    // Inner class

    private static class FeatureBox {

        /**
         * Exactly one of the two is non-null, chosen in the constructor from isEntity. Every
         * method below dispatches on isEntityContext to reach it.
         */
        private final CheckBoxWithKeepingNull checkBox;
        private final ComboBoxWithKeepingNull comboBox;
        private final boolean isEntityContext;

        public FeatureBox(boolean isEntity) {
            this.isEntityContext = isEntity;
            if (isEntity) {
                this.comboBox = null;
                this.checkBox = new CheckBoxWithKeepingNull();
            } else {
                this.checkBox = null;
                this.comboBox = new ComboBoxWithKeepingNull();
                // Fixed preferred size for the tri-state combo box.
                Dimension DIMENSION = new Dimension(50, 20);

                comboBox.setPreferredSize(DIMENSION);
                // Items are added in the order None, False, True. A new box therefore starts on
                // None, which reads back as null.
                final String items[] = new String[] { BOOLEAN_NULL_ITEM, BOOLEAN_FALSE_ITEM, BOOLEAN_TRUE_ITEM };

                for (String item : items) {
                    comboBox.addItem(item);
                }
            }
        }

        public Boolean isSelectedWithNull() {
            return (isEntityContext ? checkBox.isSelectedWithNull() : comboBox.isSelectedWithNull());
        }

        public void setSelectedWithNull(Boolean value) {
            if (isEntityContext) {
                checkBox.setSelectedWithNull(value);
            } else {
                comboBox.setSelectedWithNull(value);
            }
        }

        public void setName(String name) {
            if (isEntityContext) {
                checkBox.setName(name);
            } else {
                comboBox.setName(name);
            }

        }

        public void setEnabled(boolean isEnabled) {
            if (isEntityContext) {
                checkBox.setEnabled(isEnabled);
            } else {
                comboBox.setEnabled(isEnabled);
            }

        }

        public JComponent getJComponent() {
            if (isEntityContext) {
                return checkBox;
            } else {
                return comboBox;
            }

        }
    }

    // Inner Class to react to null value
    private static class ComboBoxWithKeepingNull extends JComboBox {

        private static final long serialVersionUID = 1L;

        /**
         * Maps null, TRUE and FALSE to the three localized items. setSelectedItem fires item
         * events when the selection changes, which drives the manual-scale listener.
         */
        public void setSelectedWithNull(Boolean value) {

            if (value == null) {
                super.setSelectedItem(BOOLEAN_NULL_ITEM);
            } else {

                if (value.equals(Boolean.TRUE)) {
                    super.setSelectedItem(BOOLEAN_TRUE_ITEM);
                } else {
                    super.setSelectedItem(BOOLEAN_FALSE_ITEM);
                }
            }
        }

        @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "I am also interested also in NULL value here")
        public Boolean isSelectedWithNull() {
            // No selection and the None item both read as null. Any item other than the three
            // texts throws MESRuntimeException.
            String item = (String)super.getSelectedItem();
            if (item == null) {
                return null;
            }
            if (item.equals(BOOLEAN_NULL_ITEM)) {
                return null;
            }
            if (item.equals(BOOLEAN_TRUE_ITEM)) {
                return Boolean.TRUE;
            }
            if (item.equals(BOOLEAN_FALSE_ITEM)) {
                return Boolean.FALSE;
            }

            throw new MESRuntimeException("Illegal Value for combobox"); //$NON-NLS-1$

        }

    }

    // Inner class
    private static class CheckBoxWithKeepingNull extends JCheckBox {

        /**
         * The value given to the last setSelectedWithNull call, used to tell a loaded null apart
         * from a false set by the user.
         */
        private Boolean initialValue;
        private static final long serialVersionUID = 1L;

        public void setSelectedWithNull(Boolean value) {
            this.initialValue = value;
            // Null is shown as unchecked.
            super.setSelected((value == null) ? false : value.booleanValue());
        }

        public Boolean isSelectedWithNull() {

            boolean result = super.isSelected();

            // Returns null only when the box is unchecked and the loaded value was null. Examples:
            // loaded null and untouched gives null; loaded true and unchecked gives false; loaded
            // null, checked, then unchecked again gives null.
            if (!result && initialValue == null) {
                return initialValue;
            }
            return result;
        }

    }

    // Inner class
    /**
     * TextField, which keeps null value
     */
    private static class TextFieldWithKeepingNull extends JTextField {

        /**
         * The last value passed to setText, null included.
         */
        private String initialValue;
        private static final long serialVersionUID = 1L;

        @Override
        public void setText(String t) {
            // The text field shows null as empty text, so the raw value is kept for getText.
            this.initialValue = t;
            super.setText(t);
        }

        @Override
        public String getText() {
            String result = super.getText();
            // When StringUtilsEx.areEquivalent accepts the shown text as matching the stored
            // value, the stored value is returned, so loading and saving an untouched field gives
            // back exactly what was loaded.
            if (StringUtilsEx.areEquivalent(initialValue, result)) {
                return initialValue;
            }
            return result;
        }

        @Override
        public void setEditable(boolean b) {
            // Only switching to non-editable changes the background, to the inactive colour;
            // switching back leaves the colour as it is.
            super.setEditable(b);
            if (!b) {
                setBackground(AbstractEquipmentPropertyTypeCellEditorPopupPanel.TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
            }
        }
    }

}
