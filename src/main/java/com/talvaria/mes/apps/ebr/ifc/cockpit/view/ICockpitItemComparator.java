/*
 * Defines a sort criterion for cockpit entries, with one compare method for each level of the
 * hierarchy: the top-level item and its type, then procedure, unit procedure, operation, runtime
 * operation and operation runtime template. The implementation holds the sort order, and
 * setSortOrder can change it after creation.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view;

import com.talvaria.mes.commons.base.ifc.utility.SortOrder;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

public interface ICockpitItemComparator
{
  int compareTopLevelItem(CockpitTopLevelItem firstTopLevelItem, CockpitTopLevelItem secondTopLevelItem);

  int compareTopLevelType(CockpitTopLevelItem.TopLevelType firstTopLevelType,
      CockpitTopLevelItem.TopLevelType secondTopLevelType);

  int compareOperationRtTemplate(IMESOperationRtTemplate firstOperationRtTemplate,
      IMESOperationRtTemplate secondOperationRtTemplate);

  int compareProcedure(IMESProcedure firstProcedure, IMESProcedure secondProcedure);

  int compareUnitProcedure(IMESUnitProcedure firstUnitProcedure, IMESUnitProcedure secondUnitProcedure);

  int compareOperation(IMESOperation firstOperation, IMESOperation secondOperation);

  int compareRtOperation(IMESRtOperation firstRtOperation, IMESRtOperation secondRtOperation);

  SortOrder getSortOrder();

  void setSortOrder(SortOrder sortOrder);
}
