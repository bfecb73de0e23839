package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.util.Arrays;
import java.util.List;

/**
 * This pane lists the entities assigned to the edited equipment class. Each row pairs an entity
 * with that class so the style class flag stored on the entity can be shown.
 */
public class EqmAssignedEntitiesPane
   extends AbstractAssignedObjectsPane<IEquipmentClassDataHolder, IEquipmentEntityBaseDataHolder>
{
   /**
    * Serial version UID needed for serialization.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * The action name for deleting the assigned entity.
    */
   private final static String DELETE_ACTION = "removeAssignedClass";

   /**
    * The index of the style class column.
    */
   private static final int STYLE_CLASS_COLUMN_INDEX = 0;
   
   /**
    * The index of the template column.
    */
   private static final int TEMPLATE_COLUMN_INDEX = 5;
   
   /**
    * Creates a new instance.
    */
   public EqmAssignedEntitiesPane(String identifier, IEquipmentClassDataHolder objectToEdit,
         String helpMessage, MESAbstractEditorInstance editor)
   {
      super(identifier, objectToEdit, helpMessage, editor);
   }

   @Override
   protected List<IEquipmentEntityBaseDataHolder> getAssignedObjects()
   {
      return objectToEdit.getAssignedEntities();
   }

   @Override
   protected EqmEntity getWrappedObject(IEquipmentEntityBaseDataHolder assignedObject)
   {
      // The wrapper keeps the edited class so it can ask the entity whether that class is its
      // style class.
      return new EqmEntity(assignedObject, objectToEdit);
   }

   @Override
   protected Class getWrappedObjectClass()
   {
      return EqmEntity.class;
   }
   
   @Override
   protected boolean removeAssignment(IEquipmentEntityBaseDataHolder eqmEntity)
   {
      // Unassignment is done by the editor controller, and its result is returned unchanged.
      return EqmEditorController.getInstance().doUnassignEquipmentEntityFromClass(eqmEntity, objectToEdit);
   }

   @Override
   protected String getDeleteActionName()
   {
      return DELETE_ACTION;
   }

   @Override
   protected void refreshAssignedObjects()
   {
      objectToEdit.refreshAssignedEntities();
   }
   
   /**
    * The class defines fixed width columns.
    */
   @Override
   protected List<Integer> getFixedWidthColumnIndexes()
   {
      // Columns 0 (style class) and 5 (template) have a fixed width.
      return Arrays.asList(new Integer[] {STYLE_CLASS_COLUMN_INDEX, TEMPLATE_COLUMN_INDEX});
   }
   
   /**
    * Helper class to wrap the holder so the assigned stuff can be displayed in class uses properties.
    */
   public static class EqmEntity extends AbstractAssignedObject<IEquipmentEntityBaseDataHolder>
   {
      /**
       * The wrapped equipment entity. 
       */
      private final IEquipmentEntityBaseDataHolder myEQEntityHolder;

      /**
       * The related class (holder).
       */
      private final IEquipmentClassDataHolder relatedClassHolder;
      
      /**
       * Constructor.
       * 
       * @param inEQEntityHolder
       *           the holder to which the fields are bound.
       * @param eqClassHolder
       *           the related class
       */
      public EqmEntity(IEquipmentEntityBaseDataHolder inEQEntityHolder, IEquipmentClassDataHolder eqClassHolder)
      {
         this.myEQEntityHolder = inEQEntityHolder;
         this.relatedClassHolder = eqClassHolder;
      }

      /**
       * @return the identifier 
       */
      public String getIdentifier()
      {
         return this.myEQEntityHolder.getIdentifier();
      }
         
      /**
       * @return the status as string
       */
      public String getStatus()
      {
         return this.myEQEntityHolder.getStatus().getLocalizedName();
      }

      /**
       * @return the short description 
       */
      public String getShortDescription()
      {
         return this.myEQEntityHolder.getObject().getShortDescription();
      }

      /**
       * @return the (long) description 
       */
      public String getDescription()
      {
         return this.myEQEntityHolder.getDescription();
      }

      /**
       * @return the style class indicator
       */
      public boolean isStyleClass()
      {
         // The flag is read from the entity for this particular class. This wrapper has no setter,
         // so it is shown read-only.
         return this.myEQEntityHolder.isStyleClass(this.relatedClassHolder);
      }

      /**
       * @return the template attribute holder
       */
      public boolean isTemplate()
      {
         // The template flag comes from the entity's underlying object, not from the holder.
         return this.myEQEntityHolder.getObject().getIsTemplate();
      }

      /**
       * @see com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane.AbstractAssignedObject#getWrappedObject()
       */
      @Override
      public IEquipmentEntityBaseDataHolder getWrappedObject()
      {
         return this.myEQEntityHolder;
      }

      @Override
      public String toString()
      {
         return this.myEQEntityHolder.toString();
      }
   }
}
