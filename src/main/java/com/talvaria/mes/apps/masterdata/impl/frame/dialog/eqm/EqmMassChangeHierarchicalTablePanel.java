package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IActualSingleChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IAddedGraphInfo;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IAddedPropertyInfo;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IBaseSingleChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IReplacedGraphInfo;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IUpdatedPropertyInfo;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange.EqmMassChangeUtility;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;

/**
 * A panel with a hierarchical table showing the affected entities of a mass change activity as well as the
 * results of this mass change activity on the selected entities.
 */
public class EqmMassChangeHierarchicalTablePanel
    extends JPanel
    implements IHelpURLProvider
{

    /** Serial version UID. */
    private static final long serialVersionUID =
        4320125201785560901L;
    
    /** Table column width for 'identifier'-column. */
    private static final int TABLE_COLUMN_WIDTH_IDENTIFIER = 400;
    /** Table column width for 'shortDescription'-column. */
    private static final int TABLE_COLUMN_WIDTH_SHORT_DESCRIPTION = 650;
    /** Table column width for 'state'-column. */
    private static final int TABLE_COLUMN_WIDTH_STATE = 200;
    /** Table column width for 'boolean'-columns. */
    private static final int TABLE_COLUMN_WIDTH_IS_TEMPLATE = 50;
    
    /** The preferred table width. */
    private static final int TABLE_WIDTH = 1300;
    
    /** EqmMassChangeTablePanel preferred width. */
    private static final int EQM_MASS_CHANGE_TABLE_PANEL_WIDTH = TABLE_WIDTH;
    
    /** EqmMassChangeTablePanel preferred height. */
    private static final int EQM_MASS_CHANGE_TABLE_PANEL_HEIGHT = 750;
    
    /** EqmMassChangeTablePanel minimum height. */
    private static final int EQM_MASS_CHANGE_MINIMUM_TABLE_PANEL_HEIGHT = 450;
    
    /** The UI message catalog for affected entity. */
    private static final String EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG = "DataDictionary_Default_EqmMassChangeAffectedEntity";
    
    /** The UI message catalog for mass change details. */
    private static final String EQM_MASS_CHANGE_DETAILS_MSG_CATALOG = "DataDictionary_Default_EqmMassChangeDetails";
    
    /** 'Added property' label. */
    private static final String PROPERTY_ADDED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangePropertyAddedAction_Label");
    /** 'Updated property' label. */
    private static final String PROPERTY_UPDATED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangePropertyUpdatedAction_Label");
    /** 'Added graph' label. */
    private static final String GRAPH_ADDED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangeGraphAddedAction_Label");
    /** 'Replaced graph' label. */
    private static final String GRAPH_REPLACED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangeGraphReplacedAction_Label");
    
    /** Tabulator character as table column separator;. */
    private static final String COLUMN_SEPARATOR = "\t";
    /** Only used if a column does not contain a value.*/
    private static final String NO_VALUE = "---";
    
    /** String format for printing the affected entity information as text. */
    private static final String AFFECTED_ENTITY_FORMAT_STRING = "%-30s" + COLUMN_SEPARATOR + "%-71s" + COLUMN_SEPARATOR +
        "%-15s" + COLUMN_SEPARATOR + "%-10s";
    /** String format for printing the mass change details as text. */
    private static final String MASS_CHANGE_DETAILS_FORMAT_STRING = "%-20s" + COLUMN_SEPARATOR + "%-30s" + COLUMN_SEPARATOR +
        "%-33s" + COLUMN_SEPARATOR + "%-33s";
    /** The panel name. */
    protected String panelName;
    /** The hierarchical tree table with affected entities of the mas change. */
    protected HierarchicalTable massChangeAffectedEntityTable;
    /** The table model of the mass change affected entity table. */
    protected BasicTableModelEx<EqmMassChangeAffectedEntity> massChangeAffectedEntityTableModel;
    
    /** The list of mass change results. */
    private List<IBaseSingleChangeResult> massChangeResults;
    
    /** The help link id for this panel. */
    private String helpLinkId;
    
    
    
    
    /**
     * Constructor with the parameters as input.
     * 
     * @param thePanelName The name of this panel. The panel name is primarily used to create unique names for child components.
     * @param theMassChangeResults The list with mass change results.
     * @param theHelpLinkId The help link id used to show the perspective dependent help.
     */
    public EqmMassChangeHierarchicalTablePanel(String thePanelName, List<IBaseSingleChangeResult> theMassChangeResults,
        String theHelpLinkId)
    {
        // The fields are assigned before createUI runs, because createUI reads panelName and
        // massChangeResults; moving createUI above these assignments would build the table from
        // null values.
        super();
        panelName = thePanelName;
        massChangeResults = theMassChangeResults;
        helpLinkId = theHelpLinkId;
        
        // Preferred and minimum width are both 1300, so the panel does not shrink horizontally
        // below the table width; only the height can go down, from 750 to 450.
        this.setPreferredSize(new Dimension(EQM_MASS_CHANGE_TABLE_PANEL_WIDTH, EQM_MASS_CHANGE_TABLE_PANEL_HEIGHT));
        this.setMinimumSize(new Dimension(EQM_MASS_CHANGE_TABLE_PANEL_WIDTH, EQM_MASS_CHANGE_MINIMUM_TABLE_PANEL_HEIGHT));
        // Leaves a 6 pixel gap above the table and none on the other sides.
        this.setBorder(BorderUtility.createEmptyBorder(6, 0, 0, 0));
        
        // This is called from the constructor, so an overriding createUI in a subclass runs before
        // that subclass's own field initializers.
        createUI();
    }
    
    /**
     * Creates the UX of the panel.
     */
    protected void createUI()
    {
        // The name has to be set before the table is created, because the table and scroll pane
        // names are built from getName(); a null panelName yields "null_HierarchicalTablePane".
        this.setName(panelName + "_HierarchicalTablePane");
        this.setLayout(new BorderLayout());
        
        createTableWithModel();
        // The table must already exist here, since the scroll pane wraps the
        // massChangeAffectedEntityTable field.
        this.add(createScrollPaneForTable(), BorderLayout.CENTER);
    }
    
    /**
     * Gets the table width..
     * 
     * @return The table width.
     */
    protected int getTableWidth()
    {
        return TABLE_WIDTH;
    }
    
    /**
     * Creates the table model for the mass change affected entity table. The information shown in this table is retrieved from the
     * mass change results and allows an overview of all entities which were affected by the mass change.
     * 
     * @return The table model for the mass change affected entity table.
     */
    private BasicTableModelEx<EqmMassChangeAffectedEntity> createTableModel()
    {
        EqmMassChangeAffectedEntitiesTableModel massChangeAffectedEntitiesTableModel =
            new EqmMassChangeAffectedEntitiesTableModel();
        
        // Adds one entry per result in list order; an empty list gives an empty model, and a null
        // list throws a NullPointerException.
        for ( IBaseSingleChangeResult result : massChangeResults )
        {
            massChangeAffectedEntitiesTableModel.addMassChangeResult(result);
        }
        
        return massChangeAffectedEntitiesTableModel;
    }
    
    /**
     * Sets the column width properties of the given table column.
     * 
     * @param theTable The table.
     * @param propertyName The property name to identify the table column.
     * @param colWidth The column width to set.
     * @param hasFixedWidth States whether the column has a fixed width.
     */
    private void setColumnWidth(SortableTable theTable, String propertyName, int colWidth, boolean hasFixedWidth)
    {
        // The table's model may be wrapped for sorting, so the BasicTableModelEx underneath is
        // unwrapped to find the property's column.
        BasicTableModelEx<?> tableModel =
            TabelModelWrapperUtilsEx.getInnerTableModel(theTable.getModel(), BasicTableModelEx.class);
        
        // The model index is used directly as the column model index, so this holds only while the
        // columns are still in model order.
        int columnIndexOfProperty = BasicTableModelEx.getColumnIndexOfProperty((BasicTableModel) tableModel, propertyName);
        // An unknown property is ignored quietly here, whereas getColumnIndex throws for the same
        // case.
        if ( columnIndexOfProperty == -1 )
        {
            return;
        }
        
        TableColumn identifierColumn = theTable.getColumnModel().getColumn(columnIndexOfProperty);
        identifierColumn.setPreferredWidth(colWidth);
        // Only the maximum is capped, so a fixed column can still be made narrower than colWidth.
        if ( hasFixedWidth )
        {
            identifierColumn.setMaxWidth(colWidth);
        }
        // Setting the identifier to the property name lets the column be looked up by name later.
        identifierColumn.setIdentifier(propertyName);
    }
    
    /**
     * Configures the column width properties of the mass change affected entity table that shows an overview of
     * all entities which were affected by the mass change.
     */
    private void configureColumnWidthOfAffectedEntityTable()
    {
        // The widths add up to the table width: 400 + 650 + 200 + 50 = 1300.
        setColumnWidth(massChangeAffectedEntityTable, "identifier", TABLE_COLUMN_WIDTH_IDENTIFIER, true);
        setColumnWidth(massChangeAffectedEntityTable, "shortDescription", TABLE_COLUMN_WIDTH_SHORT_DESCRIPTION, true);
        setColumnWidth(massChangeAffectedEntityTable, "state", TABLE_COLUMN_WIDTH_STATE, true);
        // isTemplate gets no maximum, so it is the one column that can take any extra width.
        setColumnWidth(massChangeAffectedEntityTable, "isTemplate", TABLE_COLUMN_WIDTH_IS_TEMPLATE, false);
    }
    
    /**
     * Gets the column index for the given property name.
     * @param tableModel The table model.
     * @param propertyName The property name.
     * @return The column index.
     */
    private static int getColumnIndex(TableModel tableModel, String propertyName)
    {
        int columnIndexOfProperty = BasicTableModelEx.getColumnIndexOfProperty(tableModel, propertyName);
        if ( columnIndexOfProperty == -1 )
        {
            // Unlike setColumnWidth, a missing column is an error here, because the sort and the
            // child table names cannot work without it.
            throw new MESRuntimeException("No column found for property: " + propertyName);
        }
        return columnIndexOfProperty;
    }
    
    /**
     * Creates and configures the mass change affected entity table that shows an overview of all entities which
     * were affected by the mass change.
     *
     * @param tableModel
     *        The table model containing the information.
     * @return The created table.
     */
    protected HierarchicalTable createAndConfigureAffectedEntityTable(
        BasicTableModelEx<EqmMassChangeAffectedEntity> tableModel)
    {
        HierarchicalTableEx table = new HierarchicalTableEx();
        // By now createUI has already set the panel name, so this gives "ElementPropertyTable_" +
        // panelName + "_HierarchicalTablePane".
        table.setName("ElementPropertyTable_" + getName());
        table.setRenderReadOnlyCellsWithSpecialStyle(true);
        table.setAutoRefreshOnRowUpdate(true);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setTableStyleProvider(new RowStripeTableStyleProvider());
        table.setEnabled(true);
        table.setSortable(true);
        
        // The child factory is installed before the model is set; expanding a row then creates its
        // details table through this factory.
        new MassChangeDetailsChildTableFactory(this).installInTopLevelTable(table);
        
        HierarchicalTableEx.installExpandAndCollapseAllActions(table, MDTEditorMessages.getInstance());
        
        // Load the data.
        table.setModel(tableModel);
        
        // Default sort: ID column ascending.
        table.sortColumn(getColumnIndex(tableModel, "identifier"), true, true);
        
        // The table is sorted by identifier, ascending.
        return table;
    }
    
    /**
     * Creates the model and the mass change affected entity table that shows an overview of all entities which
     * were affected by the mass change.
     */
    private void createTableWithModel()
    {
        // The order is fixed: the model first, then the table built on it, then the column widths,
        // which need the table's column model.
        massChangeAffectedEntityTableModel = createTableModel();
        massChangeAffectedEntityTable = createAndConfigureAffectedEntityTable(massChangeAffectedEntityTableModel);
        configureColumnWidthOfAffectedEntityTable();
    }
    
    /**
     * Creates the scroll pane for table.
     * 
     * @return The scroll pane for table.
     */
    private JScrollPane createScrollPaneForTable()
    {
        // The scroll pane wraps the field set in createTableWithModel, so that method must have
        // run first.
        JScrollPane scrollPane = new JScrollPane(massChangeAffectedEntityTable);
        
        // Get default shadow color from the UI defaults
        Color color = UIDefaultsLookup.getColor("controlShadow");
        
        // Set margin and border
        scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2),
            BorderFactory.createLineBorder(color)));
        // The name is the panel name, for example panelName + "_HierarchicalTablePane".
        scrollPane.setName("TableScrollPane_" + getName());
        
        return scrollPane;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getHelpURL()
    {
        // helpLinkId is passed through unchanged and resolved against the current perspective.
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
    }
    
    /**
     * Returns all mass change results (for all selected entities) in the format of a table as one string.
     *
     * @return The complete result of the performed mass change in a string.
     */
    public String provideMassChangeResultAsString()
    {
        StringBuilder resultText = new StringBuilder();
        
        // Skipped-type results share one header, printed before the first of them; processed and
        // rolled-back results print their own header every time and do not set this flag.
        boolean isAffectedEntityHeaderAdded = false;
        // index is incremented before use, so it runs 1..size and equals
        // getNumberOfDisplayedEntities() on the last result; an empty list gives an empty string.
        int index = 0;
        
        // Length of the identifier label, used below for the separator lines.
        int identifierLabelLength =
            I18nMessageUtility
                .getLocalizedMessage(EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG, "identifier_Label").length();
        
        // Build the result text.
        for ( IBaseSingleChangeResult singleResult : massChangeResults )
        {
            // Must stay first in the loop, because every branch compares index with the total
            // count.
            index++;
            
            switch (singleResult.getResultType())
            {
                // Change was skipped because there was nothing to change --> Only 'affected entity' info is shown.
                case SKIPPED_NO_CHANGES_NECESSARY:
                    if ( !isAffectedEntityHeaderAdded )
                    {
                        resultText.append(createAffectedEntityColumnHeader());
                        isAffectedEntityHeaderAdded = true;
                    }
                    // Consecutive no-change entries have no separator between them; only the last
                    // result adds a blank line.
                    resultText.append(createAffectedEntityRow(singleResult.getAffectedEntity()));
                    
                    // Add a line break after the last entity.
                    if ( index == getNumberOfDisplayedEntities() )
                    {
                        resultText.append(StringConstants.LINE_BREAK);
                    }
                    break;
                
                // Change was skipped because the entity was locked (in edit mode) or locking performed by change failed.
                // --> Only 'affected entity' info is shown.
                case SKIPPED_LOCKED:
                case LOCKING_FAILED:
                case SKIPPED_BOUND:
                    if ( !isAffectedEntityHeaderAdded )
                    {
                        resultText.append(createAffectedEntityColumnHeader());
                        isAffectedEntityHeaderAdded = true;
                    }
                    // Add 'affected entity' info.
                    resultText.append(createAffectedEntityRow(singleResult.getAffectedEntity()));
                    // Add additional 'skip'-information.
                        resultText.append(singleResult.getAdditionalInformation());
                    // Every skipped, locked, or bound entry ends its additional information with a
                    // line break, before any separator.
                    resultText.append(StringConstants.LINE_BREAK);
                    
                    // Don't add the separator if this entity is the last one.
                    if ( index < getNumberOfDisplayedEntities() )
                    {
                        // A separator is added only between entries, never after the last one.
                        resultText.append(EqmMassChangeDetailsPanel.createSeparator(identifierLabelLength));
                    }
                    else
                    {
                        resultText.append(StringConstants.LINE_BREAK);
                    }
                    break;
                
                // Everything went fine --> Show 'affected entity' info and all modifications performed by the mass change on this
                // entity.
                // Or the mass change for this entity was rolled back since validation failed.
                case  PROCESSED_SUCCESSFULLY:
                case  ROLLBACK_SINCE_VALIDATION_FAILED:
                    // Add 'affected entity' info.
                    resultText.append(createAffectedEntityColumnHeader());
                    resultText.append(createAffectedEntityRow(singleResult.getAffectedEntity()));
                    // Separates the entity row from its details block within one result.
                    resultText.append(EqmMassChangeDetailsPanel.createSeparator(identifierLabelLength));
                    
                    // Add modification infos.
                    resultText.append(createMassChangeDetailsColumnHeader());
                    // The details are listed in a fixed order: added properties, updated
                    // properties, added graphs, replaced graphs. An empty list adds nothing.
                    resultText.append(handleAddedProperties(singleResult));
                    resultText.append(handleUpdatedProperties(singleResult));
                    resultText.append(handleAddedGraphs(singleResult));
                    resultText.append(handleReplacedGraphs(singleResult));
                    // Add additional validation-information.
                        if ( singleResult instanceof IActualSingleChangeResult )
                        {
                            IActualSingleChangeResult actualSingleResult =
                            (IActualSingleChangeResult) singleResult;
                            // A null validation message adds nothing, not even the line break.
                            if ( actualSingleResult.getValidationTextErrorMsg() != null )
                            {
                                resultText.append(actualSingleResult.getValidationTextErrorMsg());
                                resultText.append(StringConstants.LINE_BREAK);
                            }
                        }
                    
                    // Don't add the separator if this entity is the last one.
                    if ( index < getNumberOfDisplayedEntities() )
                    {
                        resultText.append(EqmMassChangeDetailsPanel.createSeparatorWithNewLine(identifierLabelLength));
                    }
                    else
                    {
                        resultText.append(StringConstants.LINE_BREAK);
                    }
                    break;
                
                default:
                    // Any result type not handled above aborts the whole text rather than skipping
                    // that entry.
                    throw new MESRuntimeException("Unknown single result type: " + singleResult.getResultType());
            }
        }
        
        return resultText.toString();
    }
    
    
    /**
     * Creates the details rows for the properties which were added as result of the mass change execution for the given
     * result.
     * 
     * @param singleResult The given result.
     * @return The details rows for the properties which were added.
     */
    private StringBuilder handleAddedProperties(IBaseSingleChangeResult singleResult)
    {
        StringBuilder htmlText = new StringBuilder();

        List<IAddedPropertyInfo> addedPropertiesInfo = singleResult.getAddedPropertiesInfo();
        for ( IAddedPropertyInfo property : addedPropertiesInfo )
        {
            // Added properties carry no old or new value, so both value columns show "---".
            htmlText.append(createMasChangeDetailsRow(PROPERTY_ADDED_ACTION_LABEL, property.getPropertyName(), NO_VALUE, NO_VALUE));
        }

        return htmlText;
    }

    /**
     * Creates the details rows for the properties which were updated as result of the mass change execution for the given
     * result.
     * 
     * @param singleResult The given result.
     * @return The details rows for the properties which were updated.
     */
    private StringBuilder handleUpdatedProperties(IBaseSingleChangeResult singleResult)
    {
        StringBuilder htmlText = new StringBuilder();

        List<IUpdatedPropertyInfo> updatedPropertiesInfo = singleResult.getUpdatedPropertiesInfo();
        for ( IUpdatedPropertyInfo property : updatedPropertiesInfo )
        {
            // The new value comes before the old value, matching the header order Action, Object,
            // New Value, Old Value.
            htmlText.append(createMasChangeDetailsRow(PROPERTY_UPDATED_ACTION_LABEL, property.getPropertyName(), 
                property.getNewValueAsString(), property.getOldValueAsString()));
        }

        return htmlText;
    }

    /**
     * Creates the details rows for the graphs which were added as result of the mass change execution for the given
     * result.
     * 
     * @param singleResult The given result.
     * @return The details rows for the graphs which were added.
     */
    private StringBuilder handleAddedGraphs(IBaseSingleChangeResult singleResult)
    {
        StringBuilder htmlText = new StringBuilder();

        List<IAddedGraphInfo> addedGraphsInfo = singleResult.getAddedGraphsInfo();
        for ( IAddedGraphInfo info : addedGraphsInfo )
        {
            htmlText.append(createMasChangeDetailsRow(GRAPH_ADDED_ACTION_LABEL, info.getGraph().getIdentifier(), NO_VALUE,
                NO_VALUE));
        }

        return htmlText;
    }

    /**
     * Creates the details rows for the graphs which were replaced as result of the mass change execution for the given
     * result.
     * 
     * @param singleResult The given result.
     * @return The details rows for the graphs which were replaced.
     */
    private StringBuilder handleReplacedGraphs(IBaseSingleChangeResult singleResult)
    {
        StringBuilder htmlText = new StringBuilder();

        List<IReplacedGraphInfo> replacedGraphsInfo = singleResult.getReplacedGraphsInfo();
        for ( IReplacedGraphInfo info : replacedGraphsInfo )
        {
            // For replaced graphs, the Object and New Value columns both show the new graph's
            // identifier, and Old Value shows the old one.
            htmlText.append(createMasChangeDetailsRow(GRAPH_REPLACED_ACTION_LABEL, info.getNewGraph().getIdentifier(),
                info.getNewGraph().getIdentifier(), info.getOldGraph().getIdentifier()));
        }

        return htmlText;
    }
    
    /**
     * Creates a localized string which represents a header for the columns of an affected entity row. The columns in this table
     * are the following: Identifier, Short Description, Status, Is Template.
     * 
     * @return A string representing the entity table header.
     */
    private static String createAffectedEntityColumnHeader()
    {
        StringBuilder columnHeader = new StringBuilder();
        
        String identifierLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG, "identifier_Label");
        String shortDescLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG, "shortDescription_Label");
        String statusLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG, "status_Label");
        String isTemplateLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_AFFECTED_ENTITY_MSG_CATALOG, "isTemplate_Label");
        
        // %-30s and the other patterns pad to a minimum width but do not truncate, so a longer
        // label pushes the following columns out of line.
        String header =
            String.format(AFFECTED_ENTITY_FORMAT_STRING, identifierLabel, shortDescLabel, statusLabel, isTemplateLabel);
        
        columnHeader.append(header);
        columnHeader.append(StringConstants.LINE_BREAK);
        
        return columnHeader.toString();
    }
    
    /**
     * Creates a localized string of the given entity which represents a row of the entity table. The columns in this table
     * are the following: Identifier, Short Description, Status, Is Template.
     * 
     * @param entity The given entity.
     * @return A string representing the entity table row.
     */
    private static String createAffectedEntityRow(IS88EquipmentEntityBase entity)
    {
        StringBuilder entityRow = new StringBuilder();
        
        // The localized true and false texts are looked up again for every row.
        String booleanTrue = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_true");
        String booleanFalse = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_false");
        
        // A null or empty short description becomes "", because String.format would print a null
        // value as "null".
        String shortDescString = StringUtils.isNotEmpty(entity.getShortDescription()) ? entity.getShortDescription() : "";
        
        // Identifier 30, description 71, status 15, template 10 characters, separated by tabs; the
        // row uses the same pattern as the header so the columns line up.
        String row =
            String.format(AFFECTED_ENTITY_FORMAT_STRING, entity.getIdentifier(), shortDescString, entity.getLocalizedStatus(),
                EqmMassChangeUtility.isTemplate(entity) ? booleanTrue : booleanFalse);
        
        entityRow.append(row);
        entityRow.append(StringConstants.LINE_BREAK);
        
        return entityRow.toString();
    }

    /**
     * Creates a localized string which represents a header for the columns of the mass change details. The columns in this table
     * are the following: Action, Object, New Value, Old Value.
     * 
     * @return A string representing the mass change details table header.
     */
    private static String createMassChangeDetailsColumnHeader()
    {
        StringBuilder columnHeader = new StringBuilder();
        
        String actionLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_DETAILS_MSG_CATALOG, "action_Label");
        String objectLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_DETAILS_MSG_CATALOG, "object_Label");
        String newValueLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_DETAILS_MSG_CATALOG, "newValue_Label");
        String oldValueLabel =
            I18nMessageUtility.getLocalizedMessage(EQM_MASS_CHANGE_DETAILS_MSG_CATALOG, "oldValue_Label");
        
        String header =
            String.format(MASS_CHANGE_DETAILS_FORMAT_STRING, actionLabel, objectLabel, newValueLabel, oldValueLabel);
        columnHeader.append(header);
        columnHeader.append(StringConstants.LINE_BREAK);
        
        return columnHeader.toString();
    }

    /**
     * Creates a localized string of the mass change details which represents a row of the entity table. The columns in this table
     * are the following: Action, Object, New Value, Old Value.
     * 
     * @param action The action done as part of this mass change.
     * @param object The object affected.
     * @param newValue The new value of the object.
     * @param oldValue The old value of the object.
     * @return A string representing the entity table row.
     */
    private static String createMasChangeDetailsRow(String action, String object, String newValue, String oldValue)
    {
        StringBuilder massChangeDetailsRow = new StringBuilder();

        // Action 20, object 30, new and old value 33 characters each, separated by tabs.
        String row = String.format(MASS_CHANGE_DETAILS_FORMAT_STRING, action, object, newValue, oldValue);

        massChangeDetailsRow.append(row);
        massChangeDetailsRow.append(StringConstants.LINE_BREAK);

        return massChangeDetailsRow.toString();
    }

    /**
     * Returns the number of entities which were affected by the mass change.
     * 
     * @return the number of entities.
     */
    public int getNumberOfDisplayedEntities()
    {
        // Counts every result, including skipped ones; this is also the index of the last entry in
        // provideMassChangeResultAsString.
        return massChangeResults.size();
    }
    
    /**
     * Factory for creating the child table that shows the mass change details for the selected entity.
     */
    private static class MassChangeDetailsChildTableFactory
        extends DefaultHierarchicalChildTableFactory
    {
        
        /** Table column width for 'action'-column. */
        private static final int TABLE_COLUMN_WIDTH_ACTION = 200;
        /** Table column width for 'object'-column. */
        private static final int TABLE_COLUMN_WIDTH_OBJECT = 400;
        /** Table column width for 'newValue'-column. */
        private static final int TABLE_COLUMN_WIDTH_NEW_VALUE = 300;
        /** Table column width for 'oldValue'-column. */
        private static final int TABLE_COLUMN_WIDTH_OLD_VALUE = 300;

        /** The panel this factory is created for. */
        private EqmMassChangeHierarchicalTablePanel parentPanel;
        
        /**
         * Constructor.
         * 
         * @param panel
         *        The panel this factory is created for.
         */
        private MassChangeDetailsChildTableFactory(EqmMassChangeHierarchicalTablePanel panel)
        {
            // Kept so the child tables can use the outer panel's column width logic.
            parentPanel = panel;
        }
        
        /*
         * (non-Javadoc)
         * @see
         * com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory#createChildTable(javax.swing.table.
         * TableModel, com.jidesoft.grid.HierarchicalTable, int)
         */
        @Override
        protected SortableTable createChildTable(TableModel childTableModel, HierarchicalTable parentTable, int rowInParentTable)
        {
            SortableTableEx childTable = new SortableTableEx(childTableModel);
            childTable.setSortable(true);
            childTable.setRenderReadOnlyCellsWithSpecialStyle(true);
            childTable.setTableStyleProvider(new RowStripeTableStyleProvider());
            childTable.setShowToolTips(true);
            // Makes a running cell edit end when the child table loses focus.
            childTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            String baseName = parentTable.getName();
            // Falls back to "mainTable" if the parent table has no name.
            if ( baseName == null )
            {
                baseName = "mainTable";
            }
            
            // Adding the parent row's identifier gives each entity's child table a distinct name;
            // this throws if the parent model has no identifier column.
            childTable.setName(baseName + "_childTable_" +
                parentTable.getModel().getValueAt(parentTable.getSortedRowAt(rowInParentTable),
                    getColumnIndex(parentTable.getModel(), "identifier")));
            
            // Widths are set before the sort below; 200 + 400 + 300 + 300 = 1200, and only action
            // and object are capped.
            configureColumns(childTable);
            // Default sort: object column ascending.
            childTable.sortColumn(getColumnIndex(childTableModel, "object"), true, true);
            
            return childTable;
        }
        
        /**
         * Configure the columns of the given table.
         * 
         * @param theTable
         *        Table to configure the columns for.
         */
        private void configureColumns(SortableTable theTable)
        {
            // setColumnWidth is private to the outer class but reachable from this nested class.
            parentPanel.setColumnWidth(theTable, "action", TABLE_COLUMN_WIDTH_ACTION, true);
            parentPanel.setColumnWidth(theTable, "object", TABLE_COLUMN_WIDTH_OBJECT, true);
            parentPanel.setColumnWidth(theTable, "newValue", TABLE_COLUMN_WIDTH_NEW_VALUE, false);
            parentPanel.setColumnWidth(theTable, "oldValue", TABLE_COLUMN_WIDTH_OLD_VALUE, false);
        }
    }
}
