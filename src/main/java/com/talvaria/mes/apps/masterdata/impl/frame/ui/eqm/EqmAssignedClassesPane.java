package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.util.Arrays;
import java.util.List;

/**
 * This pane lists the classes assigned to the edited equipment entity. Each row pairs a class with
 * that entity so the entity's style class flag can be shown and edited per class.
 */
public class EqmAssignedClassesPane
   extends AbstractAssignedObjectsPane<IEquipmentEntityBaseDataHolder, IEquipmentClassDataHolder>
{
   /**
    * Serial version UID needed for serialization.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * The action name for deleting the assigned class.
    */
   private final static String DELETE_ACTION = "removeAssignedEntity";

   /**
    * The column index of style class
    */
   private static final int STYLE_CLASS_COLUMN_INDEX = 0;
   
   /**
    * Creates a new instance.
    */
   public EqmAssignedClassesPane(String identifier, IEquipmentEntityBaseDataHolder objectToEdit,
         String helpMessage, MESAbstractEditorInstance editor)
   {
      super(identifier, objectToEdit, helpMessage, editor);
   }

   @Override
   protected List<IEquipmentClassDataHolder> getAssignedObjects()
   {
      return objectToEdit.getAssignedClasses();
   }

   @Override
   protected EqmClass getWrappedObject(IEquipmentClassDataHolder assignedObject)
   {
      // The wrapper holds the edited entity because the style class flag is stored on the entity,
      // not on the class.
      return new EqmClass(assignedObject, objectToEdit);
   }

   @Override
   protected Class getWrappedObjectClass()
   {
      return EqmClass.class;
   }
   
   @Override
   protected boolean removeAssignment(IEquipmentClassDataHolder eqmClass)
   {
      // Unassignment is done by the editor controller, and its result is returned unchanged.
      return EqmEditorController.getInstance().doUnassignEquipmentClassFromEntity(eqmClass, objectToEdit);
   }

   @Override
   protected String getDeleteActionName()
   {
      return DELETE_ACTION;
   }

   @Override
   protected void refreshAssignedObjects()
   {
      objectToEdit.refreshAssignedClasses();
   }
   
   /**
    * The class defines fixed width columns.
    */
   @Override
   protected List<Integer> getFixedWidthColumnIndexes()
   {
      // Only column 0, the style class column, has a fixed width.
      return Arrays.asList(new Integer[] {STYLE_CLASS_COLUMN_INDEX});
   }
   
   
   /**
    * Helper class to wrap the holder so the assigned stuff can be displayed in style class properties.
    */
   public static class EqmClass extends AbstractAssignedObject<IEquipmentClassDataHolder>
   {
      /**
       * The wrapped equipment class. 
       */
      private final IEquipmentClassDataHolder myEQClassHolder;

      /**
       * The related entity holder.
       */
      private final IEquipmentEntityBaseDataHolder<?> relatedEntityHolder;
      
      /**
       * Constructor.
       * @param inEQClassHolder
       *           the holder to which the fields are bound.
       * @param eqEntityHolder
       *           the related entity
       */
      public EqmClass(IEquipmentClassDataHolder inEQClassHolder, IEquipmentEntityBaseDataHolder eqEntityHolder)
      {
         this.myEQClassHolder = inEQClassHolder;
         this.relatedEntityHolder = eqEntityHolder;
      }

      /**
       * @return the identifier 
       */
      public String getIdentifier()
      {
         return this.myEQClassHolder.getIdentifier();
      }
         
      /**
       * @return the status as string
       */
      public String getStatus()
      {
         return this.myEQClassHolder.getStatus().getLocalizedName();
      }

      /**
       * @return the short description 
       */
      public String getShortDescription()
      {
         return this.myEQClassHolder.getObject().getShortDescription();
      }

      /**
       * @return the (long) description 
       */
      public String getDescription()
      {
         return this.myEQClassHolder.getDescription();
      }

      /**
       * @return the style class indicator
       */
      public boolean isStyleClass()
      {
         return this.relatedEntityHolder.isStyleClass(this.myEQClassHolder);
      }

      /**
       * Set the style class flag: but only one should be a style class - the other classes should be updated
       * @param newValue
       *           the new style class setting
       */
      public void setStyleClass(boolean newValue)
      {
         // When the value already matches, nothing is written, so the other classes are left
         // untouched.
         if (newValue == this.isStyleClass())
         {
            return;
         }
         
         // Setting the flag first clears it on every other assigned class, so at most one class
         // stays flagged afterwards, even if several were flagged before. Clearing it only affects
         // this class and can leave none flagged.
         if (newValue)
         {
            // new style class: unset old style class: there can be only one - maybe more in import
            for (IEquipmentClassDataHolder classHolder : this.relatedEntityHolder.getAssignedClasses())
            {
               // The own holder is skipped by equals, not by identity.
               if (classHolder.equals(this.myEQClassHolder))
               {
                  continue;
               }
               if (this.relatedEntityHolder.isStyleClass(classHolder))
               {
                  // The value passed here is always false, because this branch runs only when
                  // newValue is true.
                  this.relatedEntityHolder.setStyleClass(classHolder, !newValue);
               }
            }
         }
         this.relatedEntityHolder.setStyleClass(this.myEQClassHolder, newValue);
      }
      
      /**
       * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane.AbstractAssignedObject#getWrappedObject()
       */
      @Override
      public IEquipmentClassDataHolder getWrappedObject()
      {
         return this.myEQClassHolder;
      }
      
      @Override
      public String toString()
      {
         return this.myEQClassHolder.toString();
      }
   }
}
