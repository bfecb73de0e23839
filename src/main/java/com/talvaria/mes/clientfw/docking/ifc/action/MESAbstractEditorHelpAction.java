package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorAboutDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;

/**
 * One class serves the about, top level help and context help commands, chosen by the action name.
 */
public abstract class MESAbstractEditorHelpAction
   extends MESAbstractEditorAction
   implements IHelpURLProvider
{
   private static final long serialVersionUID = 1L;


   public static final String FALLBACK_MARKER = "_Fallback";
   
   /** ID for action to show the about dialog. */
   public static final String NAME_ABOUT = "about";
   
   /** ID for action to open the top level Online Help. */
   public static final String NAME_TOPLEVEL_HELP = "toplevelHelp";

   /** ID for action to show the Online Help depending on the focused element. */
   public static final String NAME_CONTEXT_HELP = "onlineHelp";
   
   

   /**
    * Message ID referring to the first resource (TOC) of the http help.
    */
   public static final String TOPLEVEL_HELP_MSG_ID = "HelpContents";
   

   
   public MESAbstractEditorHelpAction(String commandKey, MESAbstractEditorInstance editor) {
      super(commandKey, editor);
      
      // HTML control logging is switched off only for the context help instance.
      if (NAME_CONTEXT_HELP.equals(commandKey)) {
         HTMLHelper.disableHtmlControlLogging();
      }
   }



   @Override
   public void actionPerformed(final ActionEvent event) {
      final String commandKey = getName();
      
      // Names that match none of the three commands do nothing.
      if (commandKey.equals(NAME_ABOUT)) {
         doAbout();
      }
      else if (NAME_TOPLEVEL_HELP.equals(commandKey)) {
         doToplevelHelp();
      }
      else if (NAME_CONTEXT_HELP.equals(commandKey)) {
         doContextHelp();
      }
   }
   
   
   
   private void doToplevelHelp() {
      MESHelpUtil.openHelpPage(getToplevelHelpURL());
   }
   
   
   
   protected String getToplevelHelpURL() {
      // Resolves the help contents link ID against the current perspective.
      return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(getEditor(), TOPLEVEL_HELP_MSG_ID);
   }
   
   

   private void doContextHelp() {
      MESHelpUtil.openHelpPageForFocusOwner(this);
   }



   @Override
   public final String getHelpURL() {
      // Final so that subclasses customise the URL only through getFallbackHelpURLForContextHelp.
      // A null from that method falls back to top level help.
      String url = getFallbackHelpURLForContextHelp();

      if (url != null)
         return url;
      else
         return getToplevelHelpURL();
   }


   
   /**
    * Can be overridden to provide a URL. If it returns <code>null</code>, the top level
    * help URL will be used instead.
    * 
    * <p>Default implementation returns <code>null</code>.
    * 
    * @return URL to show or <code>null</code> if top level help document should be shown.
    */
   protected String getFallbackHelpURLForContextHelp() {
      return null;
   }



   /**
    * Action implementation for the about dialog.
    */
   private void doAbout() {
      // The wait cursor is restored when showAsModalDialog returns or throws.
      try(final AutoWaitCursor busy = new AutoWaitCursor(getEditor().getFrame())) {
         createAboutDialog().showAsModalDialog();
      }
   }


   
   /**
    * Create the about dialog.
    * @return the about dialog
    */
   protected abstract MESEditorAboutDialog createAboutDialog();

}
