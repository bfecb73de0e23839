package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.ui.NoTabAutoResizingTextArea;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *  CellEditor für das Property {@link ScaleTestAndCalibrationEquipmentPropertyType}.
 */
public class ScaleTestAndCalibrationEquipmentPropertyCellEditor
    extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentProperty<IMESScaleTestAndCalibration> >                                                                                 {

    /**
     */
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(ScaleTestAndCalibrationEquipmentPropertyCellEditor.class);

    /**
     * @see com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.AbstractEquipmentPropertyTypeCellEditorWithPopup#getHelpNameDatatype()
     */
    @Override
    protected String getHelpNameDatatype() {
        // This name forms the middle part of the help message ID built in getHelpMsgID.
        return "ScaleTestAndCalibration";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEditorStyleSupported(int editorStyle) {
        // This editor accepts every editor style.
        return true;
    }

    @Override
    protected String getHelpMsgID() {
        // Selects the help key for a property type or a property. For example,
        // PropertyType_Editor_ScaleTestAndCalibration_PropertyType when a property type is being
        // edited.
        String typeSuffix = isEditingPropertyType() ?"PropertyType" : "Property";
        return "PropertyType_Editor_" + getHelpNameDatatype()+"_"+typeSuffix;
    }

    @Override
    protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESScaleTestAndCalibration> >
    createPopupPanel(IMESEquipmentProperty<IMESScaleTestAndCalibration>  objectToEdit)
    {
        // The popup shares this editor's help ID and read-only state, so a read-only editor always
        // opens a read-only popup.
        return new ScaleTestAndCalibrationEquipmentPropertyPopupPanel(objectToEdit, this.getHelpMsgID(), this.hasReadOnlyStyle());
    }

    @Override
    protected void customizeDialog(JDialog parent) {
        super.customizeDialog(parent);
        // Set after the superclass customization so that this 500 by 500 minimum takes precedence.
        parent.setMinimumSize(new Dimension(500,500));
    }

    /**
     * Registers a factory that returns a fresh editor on every create() call, for the
     * SPECIFICATION usage of this property type.
     */
    public static void register()
    {
        EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(
            new IMESCellEditorFactory()
            {

                @Override
                public CellEditor create()
                {
                    return new ScaleTestAndCalibrationEquipmentPropertyCellEditor();
                }
            },
            ScaleTestAndCalibrationEquipmentPropertyType.class,
            EnumEqmPropertyTypeUsage.SPECIFICATION);
    }

    /**
     * This listener is used to check, if an item on the scale test weight table was edited.
     * If so, the item is marked as erroneous if it is not valid.
     */
    private static class TestWeightItemValidationListener implements TableModelListener, IDestructible {
        private BasicTableModel<ScaleTestWeightItem> tableModel;

        // column index of icon column
        private final int iconColumn;

        /**
         * The listener attaches itself to the model here. It must be released with destruct(),
         * which detaches it again.
         */
        private TestWeightItemValidationListener(BasicTableModel<ScaleTestWeightItem> theTableModel) {
            tableModel = theTableModel;
            tableModel.addTableModelListener(this);
            iconColumn = BasicTableModelEx.getColumnIndexOfProperty(tableModel, "icon");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void tableChanged(TableModelEvent tableModelEvent) {
            // ignore icon set events
            if (tableModelEvent.getColumn() == iconColumn) {
                return;
            }
            // Only the first row named by the event is validated. Missing objects and empty
            // placeholder rows are never marked.
            int firstRow = tableModelEvent.getFirstRow();
            ScaleTestWeightItem object = tableModel.getObject(firstRow);
            if (object == null || object.isEmptyElement()) {
                return;
            }
            object.markAsErrorIfNecessary();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void destruct() {
            // A second call does nothing. After the first call wasDestructed() returns true.
            if (tableModel != null) {
                tableModel.removeTableModelListener(this);
                tableModel = null;
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean wasDestructed() {
            return tableModel == null;
        }
    }

    private static class RemoveElementListener implements ActionListener {
        /**
         * The associated table.
         */
        private SortableTableEx grid;

        private RemoveElementListener(SortableTableEx theTable) {
            grid = theTable;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            removeSelectedRows();
        }

        private void removeSelectedRows() {
            boolean removed = MESTableUtils.removeSelectedRows(grid, ScaleTestWeightItem.class);
            if (removed) {
                updateSequenceIndexes();
            }
        }

        /**
         * Renumbers the remaining rows as 1..n in table order after a removal. For example,
         * sequences 1, 2, 3 with row 2 removed become 1, 2.
         */
        private void updateSequenceIndexes() {
            BasicTableModel model = (BasicTableModel)grid.getModel();
            int rowCount = grid.getRowCount();
            for (int i = 0; i < rowCount; i++) {
                ScaleTestWeightItem object = (ScaleTestWeightItem)model.getObject(i);
                object.setSequence(i + 1l);
            }
        }
    }

    /**
     * Listener responsible for adding a new empty line on the scale test weight table, when necessary.
     */
    private static class AddEmptyElementListener extends AbstractAddEmptyElementListener {

        /**
         * Constructs the AddEmptyElementListener for the scale test weight table model
         *
         * @param tableModel the scale test weight table model
         */
        private AddEmptyElementListener(BasicTableModelEx<ScaleTestWeightItem> tableModel) {
            super(tableModel);
        }

        /**
         * Creates an empty scale test weight item.
         *
         * @return an empty scale test weight item.
         * @see com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener#createEmptyElement()
         */
        @Override
        protected AbstractDynamicTableEntry createEmptyElement()  {
            // find the desired sequence value
            int rowCount = getTableModel().getRowCount();
            // At most 20 rows, counting the trailing empty row. With 19 rows the new item gets
            // sequence 20; with 20 rows no element is created.
            if (rowCount >= 20) { // no more than 20 weights defined
                return null;
            }
            // The sequence is one past the current row count. With 3 rows the new empty item gets
            // 4.
            Long sequence = (long)(rowCount + 1);
            return new ScaleTestWeightItem(sequence);
        }

    }

    /**
     * Popup panel displayed by the cell editor.
     *
     */
    private static class ScaleTestAndCalibrationEquipmentPropertyPopupPanel
        extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentProperty<IMESScaleTestAndCalibration> >
        implements IActionValidator, IDestructible  {
        /**
         */
        private static final long serialVersionUID = 1L;

        /** The marathon name of this popup panel */
        private static final String MARATHON_NAME = "ScalesConfigurationPopupPanel";

        // the message catalog to use for internationalization
        private static final String MSG_CAT = "ui_MasterDataEditor";

        // panel border in top dimension
        private static final int PANEL_BORDER_TOP = 10;

        // panel border in bottom dimension
        private static final int PANEL_BORDER_BOTTOM = 5;

        // panel border in left dimension
        private static final int PANEL_BORDER_LEFT = 5;

        // panel border in right dimension
        private static final int PANEL_BORDER_RIGHT = 5;

        // true, if the whole panel is in read only mode
        private boolean isReadOnly;

        // the model of the scale test weight table
        private BasicTableModelEx<ScaleTestWeightItem> testWeightTableModel;

        // the listener that gets called when the test weight table model changes
        private transient TableModelListener tableModelChangedListener;

        // the editable table with ScaleTestWeightItems
        private SortableTableEx testWeightGrid;

        // name of action used to remove a new scale weight
        private static final String REMOVE_ITEM_ACCELERATOR_NAME = "removeScaleTestWeight";

        // button to remove a new scale test weight - displayed in the tool bar panel
        private JButton removeRowButton;

        // key action listener to remove a scale test weight
        private transient ActionListener removeRowListener;

        // custom listener to be able to add new empty rows
        private transient AddEmptyElementListener addEmptyRowListener;

        // listener that marks edited items of the table as erroneous if they are not valid
        private transient TestWeightItemValidationListener editedRowListener;

        // the panel containing the toolbar
        private JPanel toolbarPanel;

        // text areas for the testing and calibration comments
        private NoTabAutoResizingTextArea testingCommentTextArea = createCommentTextArea();
        /**
         * Both text areas are created at field initialization, before the constructor body runs,
         * so createCommentsPanel in addPanels always finds them.
         */
        private NoTabAutoResizingTextArea calibrationCommentTextArea = createCommentTextArea();

        /**
         * Creates the popup panel.
         *
         * @param objectToEdit    object which will be edited.
         * @param helpMsgIDP      the HelpMessageID
         * @param isReadOnlyP     if true the elements are grayed (disabled for editing).
         */
        public ScaleTestAndCalibrationEquipmentPropertyPopupPanel(IMESEquipmentProperty<IMESScaleTestAndCalibration> objectToEdit, String helpMsgIDP, boolean isReadOnlyP)
            {
            super(objectToEdit, helpMsgIDP, isReadOnlyP);
            isReadOnly = isReadOnlyP;
            setName(MARATHON_NAME);
            setResizable(true);

            // Build up the model
            testWeightTableModel = createTestWeightsModel();
            // Only an editable panel gets the change, empty-row and validation listeners. A
            // read-only panel keeps all of these fields null, and its model rejects edits.
            if (!isReadOnly) {
                addTableModelChangedListener();
                addEmptyRowListener = new AddEmptyElementListener(testWeightTableModel);
                editedRowListener = new TestWeightItemValidationListener(testWeightTableModel);
            }
            else {
                // all cells are read only
                testWeightTableModel.setEditable(false);
            }

            // Build up the grid of this dialog.
            testWeightGrid = createTestWeightsTable(testWeightTableModel, !isReadOnly);

            setTitle(I18nMessageUtility.getLocalizedMessage(MSG_CAT, "CellEditor_ScaleTestAndCalibration_Title", new String[] {objectToEdit.getIdentifier()}));

            // The arguments are in the order top, left, bottom, right: 10 pixels on top and 5 on
            // the other sides.
            setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));

            // Setup the contentPane
            addPanels();
        }

        private void addPanels() {
            setLayout(new BorderLayout());

            // add toolbar panel
            toolbarPanel = createToolbarPanel();
            add(toolbarPanel, BorderLayout.NORTH);

            // the scales test weight grid
            add(createGridPanel(testWeightGrid), BorderLayout.CENTER);

            // documentation fields
            add(createCommentsPanel(), BorderLayout.SOUTH);
        }

        private static JPanel createToolbarPanel() {
            return new ComponentOrientationAwareJPanel(new BorderLayout());
        }

        private static JPanel createGridPanel(JTable gridP) {

            // Build up a scroll pane to display the table.
            JScrollPane tablePane = new JScrollPane(gridP);
            tablePane.setPreferredSize(new Dimension(500, 200));

            // The BorderLayout panel factory is reused here as a plain container: label on top,
            // table in the center.
            JPanel panel = createToolbarPanel();
            panel.add(createJLabel("CellEditor_ScaleTestAndCalibration_GridTitle_Label"), BorderLayout.NORTH);
            panel.add(tablePane, BorderLayout.CENTER);
            return panel;
        }

        private static NoTabAutoResizingTextArea createCommentTextArea() {
            return new NoTabAutoResizingTextArea(3, 7);
        }

        /**
         * The testing comment goes above the calibration comment. Both follow the panel's
         * read-only flag.
         */
        private JPanel createCommentsPanel() {
            final JPanel testingPanel = createCommentPanel("CellEditor_ScaleTestAndCalibration_TestingCommentTitle_Label",
                    testingCommentTextArea, "testingCommentTextArea", !isReadOnly);
            final JPanel calibrationPanel = createCommentPanel("CellEditor_ScaleTestAndCalibration_CalibrationCommentTitle_Label",
                    calibrationCommentTextArea, "calibrationCommentTextArea", !isReadOnly);
            final JPanel commentsPanel = createToolbarPanel();
            commentsPanel.add(testingPanel, BorderLayout.NORTH);
            commentsPanel.add(calibrationPanel, BorderLayout.SOUTH);
            return commentsPanel;
        }

        private static JPanel createCommentPanel(String titleMsgID, JTextArea textAreaField, String textAreaName,
                boolean editable) {

            JPanel panel = new JPanel(new BorderLayout());
            // A 12-pixel vertical gap separates each comment block from the content above it.
            panel.add(Box.createRigidArea(new Dimension(0, 12)), BorderLayout.NORTH);
            panel.add(createJLabel(titleMsgID), BorderLayout.CENTER);

            textAreaField.setBorder(BorderFactory.createEmptyBorder());
            textAreaField.setEditable(editable);
            if (!editable) {
                // A non-editable area gets the inactive background so the read-only state is
                // visible.
                textAreaField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
            }
            textAreaField.setName(textAreaName);

            JScrollPane scrollPane = new JScrollPane(textAreaField);
            scrollPane.setBorder(new LineBorder(Color.GRAY, 1));
            panel.add(scrollPane, BorderLayout.SOUTH);

            return panel;
        }

        /**
         * In read-only mode there is no remove button and the OK action is not wrapped, so OK
         * closes without field verification.
         */
        @Override
        public void addNotify() {
            super.addNotify();
            if (isReadOnly) {
                return;
            }

            // The remove listener and button are built here, not in the constructor, because the
            // editor factory is looked up from this panel's editor instance.
            removeRowListener = new RemoveElementListener(testWeightGrid);
            removeRowButton = createRemoveButton(this, removeRowListener);
            toolbarPanel.add(removeRowButton, BorderLayout.EAST);

            // the OK button must verify the input, before it performs the action.
            // hence we replace its action by one which combines the verification and the previous action.
            JButton okButton = getButton("OK");
            if (okButton != null) {
                Action action = okButton.getAction();
                okButton.setAction(new ActionWithValidation(action, this));
            }
        }

        /**
         * Creating a simple jlabel
         *
         * @param msgID message bundle key for the JLabel
         * @return the JLabel
         */
        private static JLabel createJLabel(String msgID) {
            return new JLabel(I18nMessageUtility.getLocalizedMessage(MSG_CAT, msgID));
        }

        /**
         * Creation of the button responsible for removing a new scale test weight item from the table.
         *
         * @param parentComponent the component that will cover the button
         * @param theRemoveTestWeightListener the listener assigned to the button
         * @return the remove button
         */
        private JButton createRemoveButton(JComponent parentComponent, ActionListener theRemoveTestWeightListener) {
            JButton button = getEditorFactory().createToolbarButton(
                    parentComponent,
                    MDTEditorResources.getInstance(),
                    REMOVE_ITEM_ACCELERATOR_NAME,
                    "remove",
                    REMOVE_ITEM_ACCELERATOR_NAME,
                    theRemoveTestWeightListener);
            // if there is no action assigned then the button is inaccessible
            button.setEnabled(theRemoveTestWeightListener != null);
            return button;
        }

        private MESAbstractEditorFactory getEditorFactory() {
            MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
            return editorInstance.getFactory();
        }

        /**
         * Updates the status of the toolbar buttons
         * according to the state of the contents displayed
         * by the grid table
         */
        private void updateToolbarButtonsStatus() {
            if (removeRowButton != null) {
                // The remove button is enabled only when the grid has at least two rows. A single
                // row keeps it disabled. While the button does not exist yet, nothing is updated.
                boolean hasMultipleRows = testWeightGrid.getRowCount() > 1;
                removeRowButton.setEnabled(hasMultipleRows);
            }
        }

        /**
         * Adds an empty new scale test weight if needed
         */
        private void addEmptyElementIfNecessary() {
            // An empty row is added only if no row is currently empty, so deletions never leave
            // two placeholders. An empty table counts as all filled and gets one new empty row.
            boolean allFilled = true;
            int rowCount = testWeightTableModel.getRowCount();
            for (int row = 0; row < rowCount; row++) {
                ScaleTestWeightItem object = testWeightTableModel.getObject(row);
                allFilled = allFilled && !object.isEmptyElement();
            }
            if (allFilled) {
                addEmptyRowListener.addEmptyRow();
            }
        }

        /**
         * Creates the table model for Test weights
         *
         * @return the test weight table model
         */
        private static BasicTableModelEx<ScaleTestWeightItem> createTestWeightsModel() {
            BasicTableModelEx<ScaleTestWeightItem> result = BeanTableModelCreator.createTableModel(ScaleTestWeightItem.class, null, null);
            // Every column header uses the short label of its property.
            for (int i = 0; i < result.getColumnCount(); i++) {
                ((IMESExtendedPropertyDescriptor)result.getPropertyAt(i)).setUseShortLabel(true);
            }
            return result;
        }

        /**
         * Adds the table model changed listener to the model
         */
        private void addTableModelChangedListener() {
            tableModelChangedListener = new WeightItemsTableChangedListener();
            testWeightTableModel.addTableModelListener(tableModelChangedListener);
        }

        /**
         * Creation of the test weight items table
         *
         * @param theTestWeightModel the test weight items table model
         * @param isEnabled if true the table is displayed enabled, otherwise - grayed
         * @return the test weight items table
         */
        private SortableTableEx createTestWeightsTable(TableModel theTestWeightModel, boolean isEnabled) {
            SortableTableEx result = new SortableTableEx(theTestWeightModel);

            result.setName("testWeightGrid");
            // Sorting stays off so that view row i is always model row i. updateSequenceIndexes
            // reads model objects by the grid's row count and relies on this.
            result.setSortable(false);
            result.setRenderReadOnlyCellsWithSpecialStyle(true);
            result.setTableStyleProvider(new RowStripeTableStyleProvider());
            result.setShowToolTips(true);
            // Standard JTable client property. Editing stops when the table loses focus, so a
            // value typed into a cell is not left pending when the user moves to another control.
            result.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            result.setEnabled(isEnabled);
            // The icon and sequence columns are given a fixed width of 25.
            setColumnWidth(result, "icon", 25, true);
            setColumnWidth(result, "sequence", 25, true);
            return result;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void transferDataFromEditedObjectToUI() {
            IMESScaleTestAndCalibrationProperty editedObject =
                (IMESScaleTestAndCalibrationProperty)getEditedObject();
            // The guard avoids building the log text with String.format when info logging is off.
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("EquipmentProperty(Ident,Key): (%s,%d)",
                        editedObject.getIdentifier(), editedObject.getKey()));
            }
            transferDataFromEditedObjectToBasicPanel(editedObject);
        }

        /**
         * Copies the data from the given equipment property to the UI
         *
         * @param eqmProperty the source equipment property
         */
        private void transferDataFromEditedObjectToBasicPanel(IMESScaleTestAndCalibrationProperty eqmProperty) {
            List<ScaleTestWeightItem> items = new ArrayList<ScaleTestWeightItem>();
            for (IMESScaleTestWeight weight : eqmProperty.getTestWeights()) {
                items.add(new ScaleTestWeightItem(weight));
            }
            // The change listener is detached while the model is cleared and refilled. Otherwise
            // the delete event from clear() would run addEmptyElementIfNecessary and append an
            // empty row before the stored weights are loaded.
            testWeightTableModel.removeTableModelListener(tableModelChangedListener);
            testWeightTableModel.clear();
            testWeightTableModel.addObjects(items);
            testWeightTableModel.addTableModelListener(tableModelChangedListener);

            testingCommentTextArea.setText(eqmProperty.getTestingComment());
            calibrationCommentTextArea.setText(eqmProperty.getCalibrationComment());

            // The single trailing empty row is added only after the real items are in place. In
            // read-only mode this listener is null, so no empty row appears.
            if (addEmptyRowListener != null) {
                addEmptyRowListener.addEmptyRow();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void transferDataFromUIToEditedObject() {
            transferDataFromBasicPanelToEditedObject((IMESScaleTestAndCalibrationProperty)getEditedObject());
        }

        /**
         * Copies the data from the UI to the given equipment property
         *
         * @param eqmProperty the target equipment property
         */
        private void transferDataFromBasicPanelToEditedObject(IMESScaleTestAndCalibrationProperty eqmProperty) {
            // Test weights are synchronized before the comments are copied. Each text area is
            // copied as is, including empty text.
            synchronzigeScaleWeightItems(eqmProperty);

            eqmProperty.setTestingComment(testingCommentTextArea.getText());
            eqmProperty.setCalibrationComment(calibrationCommentTextArea.getText());
        }

        /**
         * Synchronizes the test weights of the given property with the items of the table
         *
         * @param scaleTestAndCalibrationProperty the target equipment property
         */
        private void synchronzigeScaleWeightItems(final IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationProperty) {

            // collect scale test weights to being removed
            List<IMESScaleTestWeight> allTestWeights = scaleTestAndCalibrationProperty.getTestWeights();
            // Weights missing from the table are only collected here and removed after the loop,
            // so allTestWeights is never changed while it is being iterated.
            List<IMESScaleTestWeight> removedTestWeights = new ArrayList<IMESScaleTestWeight>();
            for (IMESScaleTestWeight testWeight : allTestWeights) {
                ScaleTestWeightItem weightItem = findTestWeightItem(testWeight);
                if (weightItem == null) {
                    removedTestWeights.add(testWeight);
                }
                else if (!weightItem.isEquivalent(testWeight)) {
                    weightItem.copyTo(testWeight);
                }
            }

            // remove them
            for (IMESScaleTestWeight removedTestWeight : removedTestWeights) {
                scaleTestAndCalibrationProperty.removeTestWeight(removedTestWeight);
            }

            // add new scale test weights (items not yet associated with it)
            for (int i = 0; i < testWeightTableModel.getRowCount(); i++) {
                ScaleTestWeightItem item = testWeightTableModel.getObject(i);
                // Only rows not yet bound to a stored weight get a new one. The empty placeholder
                // row is never stored.
                if (item.isNew() && !item.isEmptyElement()) {
                    IMESScaleTestWeight testWeight = scaleTestAndCalibrationProperty.createTestWeight();
                    item.copyTo(testWeight);
                    scaleTestAndCalibrationProperty.addTestWeight(testWeight);
                }
            }

        }

        /**
         * Finds in the table model the item the wraps the given scale test weight
         * if any.
         *
         * @param scaleTestWeight the scale test weight object instance
         * @return the item that wraps the scale test weight
         */
        private ScaleTestWeightItem findTestWeightItem(IMESScaleTestWeight scaleTestWeight) {
            for (int i = 0; i < testWeightTableModel.getRowCount(); i++) {
                ScaleTestWeightItem item = testWeightTableModel.getObject(i);
                if (item.wraps(scaleTestWeight)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean verifyFieldConsistency() {
            // If any row carries an error, the user sees the localized error dialog and false is
            // returned. If no row has an error, true is returned without a dialog.
            if (allTestWeightItemValid()) {
                return true;
            }
            SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this,
                    I18nMessageUtility.getLocalizedMessage(MSG_CAT, "CellEditor_ScaleTestAndCalibration_ErrorMsg"));
            return false;
        }

        /**
         * @return true if all scale test weight items are valid
         */
        private boolean allTestWeightItemValid() {
            for (int i = 0; i < testWeightTableModel.getRowCount(); i++) {
                ScaleTestWeightItem item = testWeightTableModel.getObject(i);
                if (item.hasError()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void destruct() {
            // Listeners are detached before the model is cleared, so clear() triggers no empty-row
            // or validation handling on a panel that is being torn down. The outer null check
            // makes repeated calls a no-op, which also protects the text areas from being
            // destructed twice.
            if (testWeightTableModel != null) {
                if (tableModelChangedListener != null) {
                    testWeightTableModel.removeTableModelListener(tableModelChangedListener);
                    tableModelChangedListener = null;
                }
                if (addEmptyRowListener != null) {
                    addEmptyRowListener.destruct();
                    addEmptyRowListener = null;
                }
                if (editedRowListener != null) {
                    editedRowListener.destruct();
                    editedRowListener = null;
                }
                if (removeRowListener != null) {
                    // The remove accelerator is unregistered only if addNotify created the remove
                    // listener, which happens only in editable mode.
                    getEditorFactory().unregisterKeyActionListener(this, REMOVE_ITEM_ACCELERATOR_NAME);
                    removeRowListener = null;
                }
                testingCommentTextArea.destruct();
                testingCommentTextArea = null;
                calibrationCommentTextArea.destruct();
                calibrationCommentTextArea = null;
                // The model is cleared before the field is nulled. After this, wasDestructed()
                // reports true.
                testWeightTableModel.clear();
                testWeightTableModel = null;
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean wasDestructed() {
            return testWeightTableModel == null;
        }

        /**
         * Test Weight Items table changed listener.
         */
        private class WeightItemsTableChangedListener implements TableModelListener {

            /**
             * {@inheritDoc}
             */
            @Override
            public void tableChanged(TableModelEvent e) {
                // verify the state of the toolbar buttons
                // as the table may have become empty
                updateToolbarButtonsStatus();

                // verify if a new weight item should be added on the table after rows were removed
                if (e.getType() == TableModelEvent.DELETE) {
                    addEmptyElementIfNecessary();
                }
            }

        }

    }
}
