/*
 * Shows the change history of an equipment class by filling in the hooks of
 * AbstractEqmChangeHistoryPane with class-specific parts. The reader is a shared singleton for
 * equipment class history, the owner is the domain object wrapped by the edited holder, and each
 * history entry bean becomes an EqmClassChangeHistoryEntryRowModel.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmClassChangeHistoryReader;

public class EqmChangeHistoryClassPane extends AbstractEqmChangeHistoryPane<IEquipmentClassDataHolder>
{
   /**
    * Serial version UID needed for serialization.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a new instance.
    * 
    * @param title
    *           the editor elements title.
    * @param objectWithCCMO
    *           the object edited belongs to the wrapper.
    * @param helpMessageId
    *           the message ID of the help.
    */
   public EqmChangeHistoryClassPane(final String title, final IEquipmentClassDataHolder objectWithCCMO,
                                    String helpMessageId)
   {
      // The row model class passed here is the same type that createRowModel builds, so the two
      // must be changed together.
      super(title, objectWithCCMO, EqmClassChangeHistoryEntryRowModel.class, helpMessageId);
   }

   @Override
   protected IMESChangeHistoryReader getReader()
   {
      // The class-specific reader interface is the lookup key, and the singleton is cast to the
      // generic reader type, which throws ClassCastException if the registered instance does not
      // implement IMESChangeHistoryReader.
      return (IMESChangeHistoryReader) ObjectFactory.getInstance().getSingletonInstance(IEqmClassChangeHistoryReader.class);
   }

   @Override
   protected IMESChangeHistoryOwner getHistoryOwner()
   {
      // History is tied to the wrapped object returned by getObject, not to the holder itself.
      return this.objectToEdit.getObject();
   }

   @Override
   protected AbstractChangeHistoryEntryRowModel createRowModel(IMESExtendedBeanIntrospector ebi,
                                                               IEqmChangeHistoryEntryBean historyEntryBean)
   {
      // Builds one row for each history entry bean, using the given introspector.
      return new EqmClassChangeHistoryEntryRowModel(ebi, historyEntryBean);
   }
}
