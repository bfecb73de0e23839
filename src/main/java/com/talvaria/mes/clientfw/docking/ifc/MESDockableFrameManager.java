package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * This class manages hiding and showing a {@link DockableFrame} and keeps the selected state of the
 * corresponding {@link MESAbstractEditorAction} in sync with it.
 */
public class MESDockableFrameManager
   implements IDestructible
{
   /**
    * Non-null only between attachToDockingFrame and detachFromDockingFrame. While it is null,
    * updateSelectedState and detachFromDockingFrame do nothing.
    */
   private MESDockableFrameHideShowListener dockableFrameListener;
   private final MESAbstractEditorAction viewDockingFrameAction;
   private IMESEditorInstance editor;
   
   
   
   /**
    * The obligatory {@link MESAbstractEditorAction} (which manages the {@link MESDockableFrameManager}) has to be passed.
    * For every {@link DockableFrame} you use, you need one {@link MESDockableFrameManager}.
    * @param action - the {@link MESAbstractEditorAction}
    */
   public MESDockableFrameManager(MESAbstractEditorAction action) {
      viewDockingFrameAction = action;
      // The editor is captured once here. toggleSubFrame and attachToDockingFrame must not be
      // called after destruct(), because this field is null then.
      editor=action.getEditor();
   }
   
   
   
   /**
    * Toggles a {@link DockableFrame} by hiding and showing it. 
    * The {@link DockableFrame} is taken from {@link IMESEditorSettings}.
    * @param windowKey - the key for {@link IMESEditorSettings} where the {@link DockableFrame} is stored
    * @param methodName - the factory method used to create the frame if it is not stored yet
    */
   public void toggleSubFrame (final String windowKey, final String methodName) {
      // A frame already stored in the settings under the key wins. The factory method runs only
      // when nothing is stored.
      Object subFrame = editor.getSettings().getObject(windowKey);
      if (subFrame==null) {
         subFrame = editor.getFactory().executeMethod(methodName);
      }
      
      // Anything that is not a DockableFrame is ignored without notice, including a null returned
      // by the factory.
      if (subFrame instanceof DockableFrame) {
         toggleDockingFrame((DockableFrame) subFrame);
      }
   }

   
   
   
   private void toggleDockingFrame(DockableFrame dockingFrame) {
	   if (dockingFrame==null) return;
	   
	   // The frame counts as not shown only when it is both invisible and hidden. Every other
	   // combination counts as shown and leads to hideFrame.
	   final boolean isShown = !(dockingFrame.isVisible() == false && dockingFrame.isHidden() == true);

	   final DockingManager dockingManager = editor.getDockableContainer().getDockingManager();
	   
       if (isShown) {
          // The docking manager addresses frames by their key, not by the frame instance.
          dockingManager.hideFrame(dockingFrame.getKey());
       }
       else {
          dockingManager.showFrame(dockingFrame.getKey());
       }
   }
   
   
   
   /**
    * Attaches the action passed in the constructor to the {@link DockableFrame} identified by the windowKey.
    * This window key refers to a {@link DockableFrame} which is already part of {@link IMESEditorSettings}.
    * @param windowKey - the key in the {@link IMESEditorSettings} for identifying the {@link DockableFrame}
    * @see #detachFromDockingFrame()
    * @see #updateSelectedState()
    * @see #destruct()
    */
   public void attachToDockingFrame(final String windowKey) {
      Object subFrame = editor.getSettings().getObject(windowKey);
      if (subFrame instanceof DockableFrame) {
         final DockableFrame dockableFrame = (DockableFrame) subFrame;
         
         // A second attach overwrites this reference, so only the newest listener can later be
         // detached.
         dockableFrameListener = new MESDockableFrameHideShowListener(dockableFrame, viewDockingFrameAction);
         dockableFrameListener.attach();
      }
   }
   
   
   /**
    * Detaches the current {@link DockableFrame} if it was attached by {@link #attachToDockingFrame(String)}.
    * If no {@link DockableFrame} was attached, nothing is done.
    * @see #attachToDockingFrame(String)
    * @see #destruct()
    */
   public void detachFromDockingFrame() {
      if (dockableFrameListener != null) {
         dockableFrameListener.detach();
         // Clearing the reference makes repeated detach calls harmless.
         dockableFrameListener = null;
      }
   }
   
   
   
   /**
    * Updates the "isSelected" state of the {@link MESAbstractEditorAction} passed in the constructor.
    * This state reflects whether the {@link DockableFrame} is visible.
    * @see #attachToDockingFrame(String)
    * @see #destruct()
    */
   public void updateSelectedState() {
      if (dockableFrameListener != null) {
         // The event listener sets the value according to the current state of the docking frame.
         dockableFrameListener.updateSelectedStateOfAction();
      }
   }
   

   
   @Override
   public void destruct() {
      detachFromDockingFrame();
      // A null editor is the destructed marker read by wasDestructed().
      editor = null;
   }

   public boolean wasDestructed() {
      return editor == null;
   }

}
