package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.JRootPane;

/**
 * actionPerformed is final, so every perspective switch goes through switchPerspective.
 */
public abstract class MESAbstractEditorPerspectiveAction<PerspectiveType extends IMESPerspective>
   extends MESAbstractEditorAction
   implements IMESEditorPerspectiveAction
{
   private static final long serialVersionUID = 1L;

   private final PerspectiveType targetPerspective;
   

   

   /**
    * Instantiates a new perspective action.
    * @param name the name
    * @param perspective the perspective to which the action points
    * @param toggleAction - determines whether the action is a toggle action (works like check-box)
    * @param editor the editor the action works on
    */
   public MESAbstractEditorPerspectiveAction(String name, PerspectiveType perspective, boolean toggleAction, MESAbstractEditorInstance<PerspectiveType> editor) {
      super(name, toggleAction, editor);
      targetPerspective = perspective;
   }
   
   
   
   protected boolean hasUserAccessRightForEntering() {
      return getEditor().getPerspectiveManager().hasUserAccessRightForEntering(targetPerspective);
   }
   
   
   
   /**
    * Switch the current workbench to the specified perspective.
    */
   @Override
   public final void actionPerformed(ActionEvent e) {
      switchPerspective();
   }



   private void switchPerspective() {
      final MESAbstractPerspectiveManager perspectiveManager = getPerspectiveManager();
      // Captured before the switch to tell afterwards whether the perspective changed. The current
      // perspective must not be null here.
      final IMESPerspective prevPerspective = perspectiveManager.getCurrentPerspective();

      final JRootPane rootPane = getEditor().getFrame().getRootPane();
      try(final AutoWaitCursor busy = new AutoWaitCursor(rootPane)) {
         try {
            perspectiveManager.switchPerspective(targetPerspective);
         }
         finally {
            // Unchanged perspective: only this action is resynced and an event is forced, so a
            // toggled control springs back. Changed perspective: the whole kit updates.
            if (prevPerspective.equals(perspectiveManager.getCurrentPerspective())) {
               updateSelectedState();
               fireEventPerspectiveSelected();
            }
            else {
               getEditor().getKit().update();
            }
         }
      }
   }



   private MESAbstractPerspectiveManager<PerspectiveType> getPerspectiveManager() {
      return getEditor().getPerspectiveManager();
   }
   
   
   
   private void updateSelectedState() {
      final MESAbstractPerspectiveManager perspectiveManager = getEditor().getPerspectiveManager();
      // Without a perspective manager the selected state is left as it is.
      if (perspectiveManager != null) {
         setSelected(Objects.equals(perspectiveManager.getCurrentPerspective(), targetPerspective));
      }
   }
   
   
   
   /**
    * Needed because setSelected fires nothing when the value is unchanged.
    */
   private void fireEventPerspectiveSelected() {
      // null as old value, so the event is always fired
      changeSupport.firePropertyChange(PROPERTY_ISSELECTED, null, isSelected());
   }
   
   
   
   
   public static abstract class AllPerspectiveActions
      extends MESEditorActionBundleAdapter
   {
      @Override
      public void init(IMESDockableContainer dockableContainer) {
         for (MESAbstractEditorAction action : getActions()) {
            // Every action of the bundle must be a MESAbstractEditorPerspectiveAction; any other
            // type throws ClassCastException.
            action.setEnabled(((MESAbstractEditorPerspectiveAction<?>)action).hasUserAccessRightForEntering());
         }
      }
      
      
      /**
       * Selects the action for the current perspective, while deselecting the others.
       */
      @Override
      public void update() {         
         // Each action selects itself only if its own target equals the current perspective.
         final MESAbstractEditorAction[] actions = getActions();
         
         // update the selected state of each action
         for (MESAbstractEditorAction action : actions) {
            ((MESAbstractEditorPerspectiveAction<?>)action).updateSelectedState();
         }
      }
   }

}
