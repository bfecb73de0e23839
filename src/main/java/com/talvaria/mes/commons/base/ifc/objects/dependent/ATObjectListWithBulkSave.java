/*
 * Adds to ATObjectList a method that gathers the modified, not deleted elements of a given list
 * and writes their AT rows through a single saveATRows call on the AT manager.
 */
package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.manager.ATManager;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * List for bulk save of IMESATObjects
 */
@SuppressWarnings("serial")
public class ATObjectListWithBulkSave<E extends IMESATObject> extends ATObjectList<E> {

  protected void saveModifiedElementsToDB(final List<E> elementsToSave, final Time trxTime, final String objComment, final AccessPrivilege accessPrivilege) throws DatasweepException {

    final List<ATRow> atRowsToSave = new ArrayList<ATRow>();

    for (E element : elementsToSave) {
      // Unmodified elements and elements marked deleted are skipped, so only changed live rows
      // reach the save.
      if (this.isModified(element) && !element.isDeleted()) {
        atRowsToSave.add(element.getATRow());
      }
    }

    // With nothing to save, no manager is looked up and no save call is made.
    if (!atRowsToSave.isEmpty()) {
      // The definition of the first row picks the manager for the whole batch, so every row passed
      // in must share one AT definition.
      final ATDefinition atDefinition = atRowsToSave.get(0).getATDefinition();
      final ATManager atManager = PCContext.getServerImpl().getATManager(atDefinition);
      // A null transaction time is passed on as a null calendar instead of being dereferenced.
      final Calendar trxTimeCalendar = (trxTime != null) ? trxTime.getCalendar() : null;

      atManager.saveATRows(trxTimeCalendar, atRowsToSave, null, objComment, accessPrivilege);
    }
  }

}
