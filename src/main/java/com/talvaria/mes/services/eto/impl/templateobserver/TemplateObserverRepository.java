/*
 * Looks up, by SQL on the active database, which operations are set as triggerable by a given
 * phase, and the newest runtime templates of those operations for one runtime unit procedure. Both
 * public queries reuse the FROM/WHERE text built by getRelevantOperationsSQL. The first turns the
 * matched operation keys into recipe operations through the S88 recipe service. The second keeps
 * only templates of those operations that are not ended before the runtime phase's parent was
 * created and that have the highest template count, then loads them refreshed through the object
 * manager.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateObserverRepository implements ITemplateObserverRepository {

  private static final Log LOGGER = LogFactory.getLog(TemplateObserverRepository.class);

  private static final String NL = StringConstants.LINE_BREAK;

  @Override
  public List<IMESOperation> getETOOperationsToObserve(final IMESPhase triggerPhase) {

    // DISTINCT removes repeats when one operation matches several capability parameter or trigger
    // attribute rows; column 0 is the building block key, which the join makes equal to the
    // operation's atr_key.
    final String sql_select = " SELECT DISTINCT AT_X_CapabilityParameter.X_buildingBlockKey_I, AT_X_Operation.X_operationName_S" + NL
                            + getRelevantOperationsSQL(triggerPhase);
    final List<String[]> resultSet_ETO = PCContext.getFunctions().getArrayDataFromActive(sql_select);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(sql_select);
    }

    final List<Long> listETOOps = new ArrayList<>();

    // A null result skips the loop, so createOperations receives an empty list.
    if (null != resultSet_ETO) {
      if (LOGGER.isDebugEnabled()) {
        if (resultSet_ETO.size() > 0) {
          LOGGER.debug(String.format("Relevant ETO Operations detected for current TriggerPhase '%s'", triggerPhase.getName()));
        } else {
          LOGGER.debug(String.format("NO ETO Operations detected for current TriggerPhase '%s'", triggerPhase.getName()));
        }
      }

      // columns: 0 = operation key, 1 = operation name
      for (String[] strRow : resultSet_ETO) {

        final String key = strRow[0];
        final String ident = strRow[1];

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug(String.format("ETO-Operation-KEY='%s', ETO-Operation-Ident='%s'", key, ident));
        }

        // Long.valueOf throws NumberFormatException if the key column is not a plain integer
        // string.
        listETOOps.add(Long.valueOf(key));

      }
    }

    final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    return recipeService.createOperations(listETOOps);

  }

  @Override
  public List<IMESOperationRtTemplate> getOpRtTemplatesToServe(final IMESRtPhase triggerRtPhase) {
    final IMESRtUnitProcedure rtUnitProcedure = triggerRtPhase.getRtUnitProcedure();
    final IMESPhase triggerPhase = triggerRtPhase.getPhase();

    final String rupKey = Long.toString(rtUnitProcedure.getKey());
    // The parent's creation time is converted to universal time and formatted as a database
    // literal; only templates with no end time, or an end time later than this, pass the X_ended_u
    // condition.
    final String rtp_creation_ts = TimeUtility.timeStamp2DbDateTimeString(triggerRtPhase.getParent().getCreationTime().toUniversalTime());

    // Example: if operation 42 has templates with counts 1, 2 and 3 in this unit procedure, the
    // MAX subquery keeps only count 3; if that template ended before the creation time, no row is
    // returned for 42, because the maximum is taken over ended rows as well.
    final String sql = "SELECT A.atr_key, A.X_templateCount_I, AT_X_Operation.X_operationName_S" + NL + " FROM AT_X_OperationRtTemplate A, AT_X_RtUnitProcedure, AT_X_Operation" + NL

                       + " WHERE A.X_rtUnitProcedure_64 = " + rupKey + NL

                       + "   AND AT_X_RtUnitProcedure.atr_key = " + rupKey + NL

                       + " AND (A.X_ended_u IS null OR A.X_ended_u > " + rtp_creation_ts + ")" + NL

                       + "   AND A.X_operation_64 = AT_X_Operation.atr_key" + NL

                       + "   AND A.X_operation_64 IN " + NL + "      (SELECT DISTINCT AT_X_CapabilityParameter.X_buildingBlockKey_I " + NL + getRelevantOperationsSQL(triggerPhase) + ")" + NL

                       + "   AND A.X_templateCount_I = (" + NL + "    SELECT MAX(X_templateCount_I) from AT_X_OperationRtTemplate B" + NL
                       + "      WHERE B.X_rtUnitProcedure_64 = " + rupKey + NL + "        AND B.X_operation_64 = A.X_operation_64)" + NL
                       + "  ORDER BY A.X_rtUnitProcedure_64";

    LOGGER.debug(sql);

    final List<String[]> resultSet_ETO = PCContext.getFunctions().getArrayDataFromActive(sql);

    final List<Long> keys = new ArrayList<>();

    for (String[] strRow : resultSet_ETO) {

      final String key = strRow[0];

      // Columns 1 and 2 are read only for this log line.
      if (LOGGER.isInfoEnabled()) {
        final String templateCount = strRow[1];
        final String ident = strRow[2];

        LOGGER.info(String.format("ETO-Operation-Template-KEY='%s', Template-Count='%s', ETO-Operation-Ident='%s'", key, templateCount, ident));
      }

      keys.add(Long.valueOf(key));
    }

    // The key list follows the SQL ORDER BY order.
    return MESATObjectManager.<IMESOperationRtTemplate>getRefreshedInstances(IMESOperationRtTemplate.class, keys);
  }

  /**
   * Needs the trigger phase to have a parent operation and a grandparent unit procedure. Both
   * names go through convertToDbStringConstant so they are embedded as SQL string literals. The
   * returned text begins at FROM, so each caller supplies its own SELECT. It is also nested inside
   * an IN subquery, where the select list must be the single building block key column. Operations
   * are restricted to those whose parent is the unit procedure's key.
   */
  private String getRelevantOperationsSQL(final IMESPhase triggerPhase) {
    final IMESUnitProcedure up = triggerPhase.getParent().getParent();
    final IMESOperation op = triggerPhase.getParent();
    final String triggerPhaseName = DataBaseUtility.convertToDbStringConstant(triggerPhase.getName());
    final String triggerOPName = DataBaseUtility.convertToDbStringConstant(op.getName());

    return " FROM AT_X_CapabilityParameter" + NL + "  JOIN AT_X_Operation " + NL
           + "    ON AT_X_Operation.atr_key = AT_X_CapabilityParameter.X_buildingBlockKey_I" + NL + "  JOIN AT_X_CapabilityParTriggerAttr" + NL
           + "    ON AT_X_CapabilityParTriggerAttr.X_capabilityParameter_64 = AT_X_CapabilityParameter.atr_key" + NL
           + " WHERE AT_X_CapabilityParameter.X_capabilityIdentifier_S = 'Triggerable'" + NL + "   AND AT_X_CapabilityParameter.X_buildingBlockType_S = 'MESOperation'" + NL
           + "   AND AT_X_CapabilityParTriggerAttr.X_triggerPhaseName_S = " + triggerPhaseName + NL + "   AND AT_X_CapabilityParTriggerAttr.X_triggerPhase_OPName_S = " + triggerOPName
           + NL + "   AND AT_X_CapabilityParTriggerAttr.X_buildingBlockKey_I " + NL + "      IN (SELECT atr_key" + NL + "            FROM AT_X_Operation" + NL + "           WHERE X_parent_64 = "
           + Long.toString(up.getKey()) + ")" + NL;
  }

}
