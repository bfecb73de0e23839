/*
 * Quick filter pane for the property selection model that uses the adapter's messages when it has
 * them, can keep chosen lists disabled, and gives each list it creates the focus highlight
 * listener. disableList only records an index; the list is switched off on the next setEnabled
 * call.
 */
package com.talvaria.mes.shared.ai.editor;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickFilterPane;
import com.jidesoft.swing.CheckBoxList;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype.MESEquipmentPropertyTypeSelectionEditorThirdPartyAdapter;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JList;

class EqAIQuickFilterPane0100 extends QuickFilterPane
{
   private static final long serialVersionUID = 2824870659440773069L;

   /**
    * Zero-based positions in the superclass's _lists that stay disabled whatever value setEnabled
    * receives.
    */
   private Set<Integer> disabledListIndices = new HashSet<Integer>();
   private boolean allowRowSelection = true;

   public EqAIQuickFilterPane0100(EqAIPropertySelectionModel0100 model, int[] indices)
   {
      super(model, indices);
   }

   protected String getPluralForm(String message)
   {
      // The text is returned unchanged; no plural form is built.
      return message;
   }

   @Override
   protected String getResourceString(String key)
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
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      int i = 0;
      // Example: after disableList(1), setEnabled(true) enables lists 0 and 2 but leaves list 1
      // disabled.
      for (JList list : _lists)
      {
         list.setEnabled(enabled & !this.disabledListIndices.contains(Integer.valueOf(i)));
         i++;
      }
   }

   public void disableList(int index)
   {
      this.disabledListIndices.add(Integer.valueOf(index));
   }

   public void setAllowRowSelectionToCheckCheckBoxes()
   {
      this.allowRowSelection = true;
   }


   @Override
   protected JList createQuickFilterList(IFilterableTableModel tableModel, int filterColumnIndex)
   {
      // While allowRowSelection is true, a click anywhere on a row toggles its check box, not only
      // a click on the box itself.
      JList list = super.createQuickFilterList(tableModel, filterColumnIndex);
      if (list instanceof CheckBoxList)
      {
         ((CheckBoxList) list).setClickInCheckBoxOnly(!this.allowRowSelection);
      }
      // add listener to highlight the list header while the list has the focus:
      list.addFocusListener(new EqAIQuickFilterListFocusListener0100());

      return list;
   }
}
