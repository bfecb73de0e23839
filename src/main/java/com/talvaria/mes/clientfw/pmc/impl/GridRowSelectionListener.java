package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGridActivity;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.MultiReferenceSelector;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.UserFilterActivity;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.beans.PropertyVetoException;

import org.apache.commons.lang3.StringUtils;

/**
 * Sets the controller's focused object when a row is selected or clicked, either in a standard
 * grid or in the result grid of a user filter.
 */
public class GridRowSelectionListener implements CComponentEventListener
{
   private IClientController clientController;

   public GridRowSelectionListener( IClientController clientController )
   {
      this.clientController = clientController;
   }

   /**
    * Must list the same source types that ccomponentEventFired handles, since it ignores all other
    * sources.
    */
   public static boolean supportsCComponent( final CComponent component )
   {
      return component instanceof IMESStandardGridActivity || component instanceof UserFilterActivity;
   }

   public Object ccomponentEventFired( final CComponentEvent event )
   {
      IMESStandardGridActivity grid = null;

      final Object source = event.getSource();
      if ( source instanceof IMESStandardGridActivity )
      {
         grid = (IMESStandardGridActivity)source;
      }
      else if ( source instanceof UserFilterActivity )
      {
         final UserFilterActivity uf = (UserFilterActivity)event.getSource();
         grid = uf.getResultGridActivity();
      }
      else
      {
         return null;
      }

      // A user filter may have no result grid.
      if ( grid == null )
      {
         return null;
      }

      final Object selObj = grid.getSelectedRowObject();
      final IDataNode selNode = clientController.getSelectedDataNode();
      final String eventName = event.getEvent();

      if ( "rowSelected".equals( eventName ) )
      {
         final boolean editable = isSelectedRowEditable( grid, selObj, selNode );
         // The same value is passed for both flags, so a lock is requested exactly when editing is
         // allowed.
         setFocusedObject( selObj, editable, editable );
      }
      else if ( "rowSingleClicked".equals( eventName ) )
      {
         final boolean editable = isSelectedRowEditable( grid, selObj, selNode );

         // The client also needs to know on single click whether the focused object is editable, since a click on
         // an already selected row does not change the selection.
         setFocusedObject( selObj, editable, editable );
      }

      return null;
   }

   /**
    * Editable only with single selection, outside a MultiReferenceSelector, an editable selected
    * node, and a row object that is an instance of the node's data class.
    */
   private boolean isSelectedRowEditable( final IMESStandardGridActivity grid, final Object selObj,
         final IDataNode selNode )
   {
      // Grid allows multi selection would not lead to anything
      if ( grid.getAllowMultiSelection() )
      {
         return false;
      }

      // Grid is inside a multi selector so would not lead to anything
      final CContainer parent = grid.getParent();
      // The grandparent is checked because the grid sits inside a container within the selector.
      final boolean isInsideMultiSelector = parent != null && parent.getParent() instanceof MultiReferenceSelector;
      if ( isInsideMultiSelector )
      {
         return false;
      }

      // Selected node is not editable so grid object that is not editable through the property pane won't lead to anything
      if ( !isSelectedNodeEditable( selNode ) )
      {
         return false;
      }

      // Without a data class of the node nothing can be edited
      final String objClass = selNode.getTemplate().getDataClass();
      if ( StringUtils.isAllEmpty( objClass ) )
      {
         return false;
      }

      // Node contains a list of the objects being selected in the grid
      // Check whether the object contained in the grid is of the node's data class
      final Class cls = MesClassUtility.getBeanClass( objClass );
      if ( cls != null )
      {
         return cls.isInstance( selObj );
      }

      return false;
   }

   // Returns the work area configuration. If no work area view is found, null is returned.
   private EmbeddedFormView getWorkAreaConfiguration( final DataTemplate dataTemplate )
   {
      final EmbeddedFormView[] configurations = dataTemplate.getEmbeddedFormView();
      for ( EmbeddedFormView embeddedFormView : configurations )
      {
         if ( embeddedFormView.getTargetRegion().equalsIgnoreCase( "workArea" ) )
         {
            return embeddedFormView;
         }
      }

      return null;
   }

   /**
    * A veto of the focus change goes to the controller's exception handler instead of being
    * thrown.
    */
   private void setFocusedObject( final Object focusedObject, final boolean editAllowed, final boolean lockRequested )
   {
      try
      {
         clientController.setFocusedObject( focusedObject, editAllowed, lockRequested );
      }
      catch ( PropertyVetoException ex )
      {
         clientController.getExceptionHandler().handleVeto( ex );
      }
   }

   /**
    * Requires the node to be enabled, locked by this session and not disabled by version control.
    * It also needs a "workArea" embedded form view (name compared ignoring case) that allows
    * editing grid objects through the property pane.
    */
   private boolean isSelectedNodeEditable( final IDataNode selectedNode )
   {
      boolean changeable = selectedNode.isEnabled() && selectedNode.isLockedByCurrentSession();
      if ( changeable )
      {
         changeable &= !selectedNode.isDisabledBecauseOfVersionControl();
         if ( changeable )
         {
            final EmbeddedFormView workAreaConfig = getWorkAreaConfiguration( selectedNode.getTemplate() );
            changeable = workAreaConfig != null
                  && workAreaConfig.getGridObjectsEditableThroughPropertyPane();
         }
      }

      return changeable;
   }
}
