package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;

import java.util.List;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Popup panel to edit the live data group description values of a live data group equipment property or equipment requirement
 * property.
 *
 * @param <EquipmentObjectType>
 *            the type of the edited object
 */
class LiveDataGroupEquipmentPropertyPopupPanel<EquipmentObjectType> extends AbstractFlexEquipmentPropertyPopupPanel<
        EquipmentObjectType, LiveDataGroupTagDefinition, String> {
    /**
     * Replaces the default width of the engineering unit column.
     */
    private static final int TABLE_COLUMN_WIDTH_UOM = 100;

    /*
     * UI elements
     */
    private JFormattedTextField inputUpdateRateField;

    /**
     * Wraps the tag table model for the tag verification.
     */
    private EquipmentPropertyTypeAutomationHelper.TagTableModelWrapper tagModelDescriptions = null;

    /**
     * Creates a popup panel for editing of a {@link LiveDataGroupEquipmentPropertyType}.
     *
     * @param theEditor
     *            the editor associated with this panel
     * @param objectToEdit
     *            the object to edit
     * @param helpMsgId
     *            the identifier for the title property of the popup panel (online help title)
     * @param strTitle
     *            the title of the popup panel
     */
    public LiveDataGroupEquipmentPropertyPopupPanel( AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, LiveDataGroupTagDefinition, String, AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, LiveDataGroupTagDefinition, String>> theEditor,
            EquipmentObjectType objectToEdit, String helpMsgId, String strTitle ) {
        super(theEditor, objectToEdit, helpMsgId, strTitle);

        // createUI runs first so the live data lines continue from the panelRowIndex it leaves
        // behind. tagModelDescriptions is only set when the table is created, and
        // createVerifyTagsLine gets whatever value it holds at that point.
        this.createUI();
        this.createLiveDataSpecificUI();
    }

    /**
     * Creates the update rate and tag verification lines, unless a property type is edited.
     */
    private void createLiveDataSpecificUI() {
        if (!isEditingPropertyType()) {
            // Each increment leaves one spacer row. createUpdateRateLine returns its row
            // unchanged, so the verify line at x offset 2 shares the row with the update rate
            // field at offset 0.
            panelRowIndex++;
            panelRowIndex = createDefaultUpdateRateLine(panelRowIndex);
            panelRowIndex++;
            panelRowIndex = createUpdateRateLine(panelRowIndex, 0);
            panelRowIndex = createVerifyTagsLine(panelRowIndex, 2, tagModelDescriptions, null);
        }
    }

    /**
     * {@inheritDoc}
     * <p/>
     * <b>Note:</b> The button is <i>disabled</i> (false) if no tag definitions (table rows) are specified or if the
     * validation of the tag definitions fails.
     */
    @Override
    protected boolean getNewButtonEnabledValue() {
        // Calling this has side effects. Each validation failure disables the button and also
        // shows an error for the offending tag. An empty definition disables the button without
        // any message.
        boolean newButtonEnabled = true;
        // Built from the non-empty rows only, so the trailing empty row never counts as a
        // definition.
        List<TagDefinition> liveDefinition = this.getLiveDataGroupDefinition();

        if (liveDefinition.isEmpty()) {
            newButtonEnabled = false;
        } else {
            try {
                TagDefinition.validateTagDefinitions(liveDefinition);
            } catch (S88NonUniqueIdentifierException nonUniqueError) {
                newButtonEnabled = false;
                displayErrorNonUniqueIdentifier(nonUniqueError.getNonUniqueIdentifier(), nonUniqueError.getLocalizedMessage());
            } catch (S88UnsupportedLiveDataTypeException wrongDatatype) {
                newButtonEnabled = false;
                displayErrorUnsupportedDataType(wrongDatatype.getTagId(), wrongDatatype.getLocalizedMessage(),
                        wrongDatatype.getTagIndex());
            } catch (S88EquEmptyTagIdentifierException emptyTagId) {
                newButtonEnabled = false;
                displayErrorEmptyIdentifier(emptyTagId.getLocalizedMessage(), emptyTagId.getTagIndex());
            }
        }

        return newButtonEnabled;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Getters / Setters
    // ////////////////////////////////////////////////////////////////////////////

    public JFormattedTextField getInputUpdateRateField() {
        return inputUpdateRateField;
    }

    @Override
    protected void createFlexiblePropertyTableWithModel() {
        super.createFlexiblePropertyTableWithModel();
        // overwrite the default column width for unit of measure
        this.setColumnWidth(flexiblePropertyTable, LiveDataGroupTagDefinition.ENGINEERING_UNIT, TABLE_COLUMN_WIDTH_UOM, true);
    }

    /**
     * Creates the ui line with the UpdateRate field.
     *
     * @param yPos
     *            yPos at which the new ui line will be embedded
     * @param groupXOffset
     *            offset to be used for the general layout in the popup panel
     * @return new yPos once the line is created.
     */
    private int createUpdateRateLine( int yPos, int groupXOffset ) {
        // Returns yPos unchanged so that the caller can put another component on the same row.
        this.inputUpdateRateField = createInputUpdateRateLine(yPos, groupXOffset);
        return yPos;
    }

    /**
     * Returns the live data group definition built from the non-empty table rows.
     *
     * @return the tag definitions entered in the table
     */
    public List<TagDefinition> getLiveDataGroupDefinition() {
        // Rows with no data type, identifier or unit are left out of the result.
        return LiveDataGroupTagDefinition.getLiveDataGroupDefinition(getFlexiblePropertiesWithoutEmptyProperty());
    }

    /**
     * Creates one ui line per tag definition by using the live data group definition information. The information for the ui
     * line creation is taken from the passed value.
     *
     * @param tags
     *            The live data group definition information that should be used for the ui line creation.
     */
    public void setLiveDataGroupDefinition( List<TagDefinition> tags ) {
        // The cast picks the two-argument overload. A null map means the rows get no tag paths.
        setLiveDataGroupDefinition(tags, (Map<String, String>) null);
    }

    /**
     * Creates one ui line per tag definition by using the live data group definition information. The information for the ui
     * line creation is taken from the passed value.
     *
     * @param tags
     *            The live data group definition information that should be used for the ui line creation.
     * @param tagPaths
     *            Contains the tag paths for some or all tags.
     */
    public void setLiveDataGroupDefinition( List<TagDefinition> tags, Map<String, String> tagPaths ) {
        // Rows are appended to the current table content. Existing rows are not cleared first.
        for (LiveDataGroupTagDefinition tag : LiveDataGroupTagDefinition.getLiveDataGroupTagDefinitionList(tags, tagPaths)) {
            addTableRow(tag);
        }

        // The table always ends with one empty row, which getLiveDataGroupDefinition filters out
        // again.
        addEmptyRow();
    }

    @Override
    protected String getDeleteActionName() {
        return "removeLiveDataGroupTagDefinition";
    }

    @Override
    protected LiveDataGroupTagDefinition newFlexibleDefinition() {
        return new LiveDataGroupTagDefinition();
    }

    @Override
    protected final BasicTableModelEx<LiveDataGroupTagDefinition> createFlexiblePropertyTableModel() {
        AbstractFlexEquipmentPropertyPopupPanel.ValueElementFilter valueElementsFilter =
                new AbstractFlexEquipmentPropertyPopupPanel.ValueElementFilter();
        return BeanTableModelCreator.createTableModel(LiveDataGroupTagDefinition.class, valueElementsFilter, null);
    }

    @Override
    protected final SortableTableEx createFlexiblePropertyTable(
            BasicTableModelEx<LiveDataGroupTagDefinition> theTableModel ) {
        // tagModelDescriptions is null until this runs, and it wraps the same model the table
        // shows.
        this.tagModelDescriptions = new EquipmentPropertyTypeAutomationHelper.TagTableModelWrapper(theTableModel);
        SortableTableEx flexiblePropertyTable = new LiveDataGroupEquipmentPropertyTable(theTableModel);
        flexiblePropertyTable.setName("tagGroupTable");
        return flexiblePropertyTable;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Private Inner Classes
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Details of the LiveDataGroupDefinition table.
     */
    private final class LiveDataGroupEquipmentPropertyTable extends SortableTableEx {
        private static final long serialVersionUID = 1L;

        /**
         * Constructor.
         *
         * @param tableModel
         *            Table model to install in the table.
         */
        public LiveDataGroupEquipmentPropertyTable(final TableModel tableModel) {
            super(tableModel);
        }

        @Override
        public boolean isCellEditable( final int rowIdx, final int colIdx ) {
            // A read-only panel and the base table rules override every column rule below.
            if ((!LiveDataGroupEquipmentPropertyPopupPanel.this.isEditable()) || (!super.isCellEditable(rowIdx, colIdx))) {
                return false;
            }

            // The identifier column is always editable
            String curColIdentifier = (String) columnModel.getColumn(colIdx).getIdentifier();
            if ("identifier".equals(curColIdentifier)) {
                return true;
            }

            // The other cells are only editable if an identifier is set
            boolean identifierSet = !StringUtils.isEmpty((String) getValueAt(rowIdx,
                    columnModel.getColumnIndex("identifier")));
            if (!identifierSet) {
                return false;
            }

            // UoM column dependent on data type
            if (columnModel.getColumnIndex(LiveDataGroupTagDefinition.ENGINEERING_UNIT) == colIdx) {
                // The unit cell is locked for BOOLEAN and STRING data types. A row with no data
                // type yet keeps it editable, because liveDataTypeWithoutUom(null) is false.
                final Long liveDataTypeLong = (Long) getValueAt(rowIdx,
                        columnModel.getColumnIndex("dataType"));
                boolean liveDataTypeWithoutUom =
                        LiveDataGroupTagDefinition.liveDataTypeWithoutUom(liveDataTypeLong);
                return !liveDataTypeWithoutUom;
            }

            return true;
        }

        @Override
        public EditorContext getEditorContextAt( int rowIdx, int colIdx ) {
            // customize column VALUE
            if ("value".equals((String) columnModel.getColumn(colIdx).getIdentifier())) {
                // The value column uses a tag browser context built from the edited object, the
                // current cell value and the row's data type. When no context is returned, the
                // default editor context applies.
                MESEditorContext mesTagBrowserCellEditorContext =
                        MESTagBrowserCellEditor.getMESTagBrowserCellEditorContext(
                                (IEquipmentPropertyCommons) LiveDataGroupEquipmentPropertyPopupPanel.this.getEditedObject(),
                                (String) getValueAt(rowIdx, colIdx), (Long) getValueAt(rowIdx,
                                        columnModel.getColumnIndex("dataType")));

                if (mesTagBrowserCellEditorContext != null) {
                    return mesTagBrowserCellEditorContext;
                }
            }
            return super.getEditorContextAt(rowIdx, colIdx);
        }
    }
}
