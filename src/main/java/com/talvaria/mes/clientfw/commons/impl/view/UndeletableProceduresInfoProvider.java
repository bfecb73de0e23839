/*
 * Adds a system-info section that reports how many procedure rows reference either of two fixed
 * source-entity keys. The count comes from a query run through the active server functions.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.view.ISystemInfoProvider;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class UndeletableProceduresInfoProvider implements ISystemInfoProvider {

   @Override
   public SystemInfoSection collectAllData() {
      SystemInfoSection section = new SystemInfoSection("Obsolete S88 structures");
      List<String[]> result =
            PCContext.getFunctions().getArrayDataFromActive("select count(*) from AT_X_Procedure where X_fkSourceEntity_I in (-43, -53)");
      // count(*) yields one row, so an empty list means the query returned nothing; otherwise the
      // first column of the first row holds the count as text.
      if (result.isEmpty()) {
         section.addEntry("Could not find info.");
      } else {
         section.addEntry("Undeletable procedures", (result.get(0))[0]);
      }
      return section;
   }

}
