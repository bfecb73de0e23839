/*
 * Quick table filter text field that prefers the adapter's messages over the library's own
 * resource strings and makes its text field 25 columns wide.
 */
package com.talvaria.mes.shared.ai.editor;

import com.jidesoft.grid.QuickTableFilterField;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype.MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter;

import javax.swing.JTextField;
import javax.swing.table.TableModel;

class EqAIQuickTableFilterField0100 extends QuickTableFilterField
{

   private static final long serialVersionUID = 4041075014242388205L;


   public EqAIQuickTableFilterField0100(TableModel tableModel, int[] filterColumnIndices)
   {
      super(tableModel, filterColumnIndices);
   }


   @Override
   public String getResourceString(String key)
   {
      if (MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter.hasMessage(key))
      {
         return MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter.getMessage(key);
      }
      else
      {
         return super.getResourceString(key);
      }
   }


   @Override
   protected JTextField createTextField()
   {
      JTextField textField = super.createTextField();
      // Sets the preferred width to about 25 characters; the length of the text is not limited.
      textField.setColumns(25);
      return textField;
   }
}
