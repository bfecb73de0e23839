/*
 * Supplies the candidates and display settings for a quick-filter selection cell editor listing
 * master recipe names. Each call to getRowObjects runs one database query and wraps each returned
 * name in a WorkflowRowModel, which is also the bound class. The query fills three placeholders of
 * a fixed SQL tail: the database's null replacement function, the current user's
 * confidential-object access privileges as an SQL list, and the effective state ids of master
 * workflows. The remaining methods return constant sizes, a help id and a localized title, and
 * turn off the clear button.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorRowModel;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.ISelectionCellEditorWithQuickFilterTraits;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.FSMMasterRecipeHelper;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorkflowRecipeSelectionCellEditorTrait implements ISelectionCellEditorWithQuickFilterTraits {

    private static final Log LOGGER = LogFactory.getLog(WorkflowRecipeSelectionCellEditorTrait.class);

    /**
     * Preferred results table size in pixels, 520 wide by 500 high; the identifier column may
     * widen to the full table width.
     */
    private static final Dimension RESULTS_TABLE_SIZE = new Dimension(520, 500);

    private static final int IDENTIFIER_COLUMN_MAX_WIDTH = 520;

    private static final String HELP_MESSAGE_ID = "CellEditor_WorkflowRecipeSelection";

    //@formatter:off
    private static String sqlTail = " FROM MASTER_RECIPE MASTER_RECIPE\r\n"
                                  + " inner join UDA_MasterRecipe UDA_MasterRecipe"
                                  + "        on (MASTER_RECIPE.master_recipe_key = UDA_MasterRecipe.object_key "
                                  + "  and MASTER_RECIPE.site_num = UDA_MasterRecipe.site_num) \r\n"
                                  + "\r\n"
                                  + "   inner join AT_X_Procedure AT_X_Procedure"
                                  + "      on (MASTER_RECIPE.master_recipe_key = AT_X_Procedure.X_masterRecipe_107 "
                                  + "AND AT_X_Procedure.X_isMasterRecipe_Y = 1)\r\n"
                                  + "    inner join OBJECT_STATE OBJ_STATE_MASTER_RECIPE "
                                  + " on (MASTER_RECIPE.master_recipe_key = OBJ_STATE_MASTER_RECIPE.object_key "
                                  + "  and OBJ_STATE_MASTER_RECIPE.object_type = 107) \r\n"
                                  + " WHERE X_processingType_I=30 and %s(UDA_MasterRecipe.X_accPrivConfidentialObject_98, '-1') in %s\r\n"
                                  + "         AND OBJ_STATE_MASTER_RECIPE.state_key IN (%s)"
                                  + "   group by MASTER_RECIPE.master_recipe_name\r\n"
                                  + "  ORDER BY MASTER_RECIPE.master_recipe_name";
    //@formatter:on

    @Override
    public List<ISelectionCellEditorRowModel> getRowObjects() {
        final List<String[]> data = getData();
        return getListOfRowModels(data);
    }

    private List<String[]> getData() {
        // Only the recipe name is selected, so every result row is an array whose element 0 is
        // read in getListOfRowModels.
        final ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] { new ColumnDescriptor("MASTER_RECIPE.master_recipe_name") };

        final FastLaneReader fastLaneReader = new FastLaneReader();

        final String listOfAccessPrivilegesForConfidentialObjects = getInClauseOfAccessPrivilegesForConfidentialObjects();
        final String effectiveMasterWorkflowStates = FSMMasterRecipeHelper.getEffectiveStateIdsForMasterWorkflows();
        // Arguments follow the placeholder order in sqlTail. Because the tail writes "in %s"
        // without parentheses, the privilege list must bring its own, while the state ids are
        // wrapped in "IN (%s)". A null confidential-object column is replaced by '-1' before the
        // IN test.
        final String sql = String.format(sqlTail,
                DataBaseUtility.getNullReplacementFunction(),
                listOfAccessPrivilegesForConfidentialObjects,
                effectiveMasterWorkflowStates);

        // The finished statement is what gets logged, both after a successful query and on
        // failure.
        final String statement = fastLaneReader.buildStatement(columnDescriptors, true, sql);

        try {
            final List<String[]> queryResult = fastLaneReader.executeQuery(columnDescriptors, statement);

            // Logged only after the query returned, at info level.
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("statement:" + StringConstants.LINE_BREAK + statement);
            }
            return queryResult;

        } catch (final RuntimeException re) {
            // Any runtime failure is logged with the full statement and rethrown wrapped, so
            // callers of getRowObjects see a MESRuntimeException rather than the raw error.
            final String errMsg = "Database query failed for SQL statement:" + StringConstants.LINE_BREAK + statement;

            LOGGER.error(errMsg, re);

            throw new MESRuntimeException(errMsg, re);
        }
    }

    private static String getInClauseOfAccessPrivilegesForConfidentialObjects() {
        // The privileges are fetched from the service on each call, so a new query reflects the
        // current user's privileges at that moment.
        final IConfidentialObjectAccessPrivilegeService objAPService = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);

        final List<?> listOfAccessPrivilegesForConfidentialObjectsOfCurrentUser = objAPService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();

        // Combines the constant NOT_EXISTING_KEY with the user's privileges into one SQL list for
        // the IN test.
        final String listOfAccessPrivilegesForConfidentialObjects = DataBaseUtility.constructSQLList(DataBaseUtility.NOT_EXISTING_KEY, listOfAccessPrivilegesForConfidentialObjectsOfCurrentUser);
        return listOfAccessPrivilegesForConfidentialObjects;
    }

    private List<ISelectionCellEditorRowModel> getListOfRowModels(final List<String[]> queryResult) {
        final List<ISelectionCellEditorRowModel> listOfRowModels = new ArrayList<>(queryResult.size());

        for (final String[] row : queryResult) {
            // Each result row becomes one row model that holds only the recipe name.
            final WorkflowRowModel rowModel = new WorkflowRowModel(row[0]);
            listOfRowModels.add(rowModel);
        }

        return listOfRowModels;
    }

    @Override
    public Class getBoundClass() {
        // Must match the type of the objects returned by getRowObjects.
        return WorkflowRowModel.class;
    }

    @Override
    public String getPopupTitle() {
        // The title is looked up in the ui_CellEditors messages on every call.
        return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "MasterWorkflow_SelectionPanel_Title");
    }

    public Dimension getResultTableSize() {
        return RESULTS_TABLE_SIZE;
    }

    @Override
    public boolean addClearButton() {
        // No clear button is offered, so the user cannot empty the cell from the popup.
        return false;
    }

    @Override
    public int getFirstColumnMaxWidth() {
        return IDENTIFIER_COLUMN_MAX_WIDTH;
    }

    @Override
    public String getHelpMessageId() {
        return HELP_MESSAGE_ID;
    }
}
