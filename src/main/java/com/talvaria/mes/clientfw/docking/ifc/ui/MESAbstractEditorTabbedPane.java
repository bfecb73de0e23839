package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Color;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class handles a tabbed pane that owns a reference to its editor.
 */
public class MESAbstractEditorTabbedPane extends JideTabbedPane implements IDestructible {

   /**
    * The serial version Id.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Returned by getIndexOfTabbedPage when no tab title matches.
    */
   public static final int NO_TAB_PAGE = -1;

   private static final int DEFAULT_THEME = 2;

   private static final int DEFAULT_SHAPE = 4;

   private MESAbstractEditorInstance editor;

   /**
    * Constructs an empty tabbed pane with tabs placed in <code>TOP</code>.
    *
    * @param theEditor the reference to the editor that owns this tabbed pane
    */
   public MESAbstractEditorTabbedPane(final MESAbstractEditorInstance theEditor) {
      this(theEditor, JTabbedPane.TOP);
   }

   /**
    * Constructs an empty tabbed pane specifying the placement of the tabs.
    *
    * @param theEditor the reference to the editor that owns this tabbed pane
    * @param tabPlacement the placement for the tabs relative to the content
    */
   public MESAbstractEditorTabbedPane(final MESAbstractEditorInstance theEditor, final int tabPlacement) {
      super(tabPlacement);

      this.editor = theEditor;

      setFocusable(false);
      setColorTheme(DEFAULT_THEME);
      setTabShape(DEFAULT_SHAPE);
      setBoldActiveTab(true);

      // make component to paint all pixels within its bounds
      setOpaque(true);
   }

   @Override
   public NoFocusButton createNoFocusButton(final int direction) {
      final NoFocusButton button = super.createNoFocusButton(direction);

      String buttonName = null;

      // name the buttons after their resource keys
      switch (direction) {
         // Only directions 0, 1, 2 and 5 get a name. Any other value leaves the button unnamed.
         case 0:
            buttonName = "JideTabbedPane.close";
            break;
         case 1:
            buttonName = "JideTabbedPane.scrollForward";
            break;
         case 2:
            buttonName = "JideTabbedPane.scrollBackward";
            break;
         case 5:
            buttonName = "JideTabbedPane.showList";
            break;
         default:
            buttonName = null;
            break;
      }

      if (buttonName != null) {
         button.setName(buttonName);
      }

      return button;
   }

   @Override
   public String getResourceString(final String key) {
      // prefer the MES translation, fall back to JIDE's resource bundle
      return MESAbstractThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
   }

   @Override
   public Color getBackground() {
      // With no tabs the colour comes from the UIManager key, which yields null when that key is
      // unset.
      if (getTabCount() > 0) {
         return super.getBackground();
      } else {
         return (Color) UIManager.get("RA.MESEditorTabbedPane.noTabs.background");
      }
   }

   /**
    * Returns the editor instance this tabbed pane belongs to.
    *
    * @return the <code>MESAbstractEditorInstance</code> of this tabbed pane
    */
   public MESAbstractEditorInstance getEditor() {
      return editor;
   }

   /**
    * Gets the index of the tabbed page in this tabbed pane for which the title
    * matches the title passed as parameter .
    *
    * @param title the title of the page to be looking for a tab
    * @return the index of the tabbed page OR <code>NO_TAB_PAGE</code> when no page for this title was found
    */
   public int getIndexOfTabbedPage(final String title) {
      return getIndexOfTabbedPage(this, title);
   }

   /**
    * Gets the index of the tabbed page in <code>tabbedPane</code> for which the title
    * matches the title passed as parameter.
    *
    * @param tabbedPane the tabbed pane to search
    * @param title the title of the page to be looking for a tab
    * @return the index of the tabbed page OR <code>NO_TAB_PAGE</code> when no page for this title was found
    */
   public static int getIndexOfTabbedPage(final JTabbedPane tabbedPane, final String title) {
      final int noPages = tabbedPane.getTabCount();

      for (int i = 0; i < noPages; i++) {
         // The title must not be null. The lowest matching index is returned.
         if (title.equals(tabbedPane.getTitleAt(i))) {
            return i;
         }
      }

      return NO_TAB_PAGE;
   }

   public boolean wasDestructed() {
      // True only after destruct has run.
      return editor == null;
   }

   @Override
   public void destruct() {
      // Tabs are removed before the editor reference is dropped.
      removeAll();
      editor = null;
      // Validation is queued on the event thread, so it runs after the current event has been
      // handled.
      SwingUtilities.invokeLater(this::validate);
   }

}
