/*
 * Provides the editor's help actions: an about box, top-level help and context help. Its methods
 * supply hooks for a shared help-action base: the recipe designer's dialog support, a fallback
 * help URL built from a fixed link id for the editor's perspective, and an about dialog owned by
 * the editor frame. The nested bundle creates the three actions once and never changes their state
 * afterwards.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorHelpAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorAboutDialog;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

/**
 * Help actions for SFC editor.
 */
public class SFCEditorHelpAction extends MESAbstractEditorHelpAction
{
    private static final long serialVersionUID = 1L;
    /** HTML link ID if no other suitable context link can be found. */
    private static final String FALLBACK_LINK = "WorkArea_Fallback";

    /**
     * Creates a new action.
     * 
     * @param name action name
     * @param theEditor editor
     */
    public SFCEditorHelpAction(final String name, final RDEditorInstance theEditor)
    {
        super(name, theEditor);
    }

    @Override
    protected IMESEditorDialogs getDialogs()
    {
        // Dialogs come from the recipe designer's singleton provider, not from the editor
        // instance.
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }

    protected String getFallbackHelpURLForContextHelp()
    {
        // The fixed link id is turned into a URL that depends on the editor's current perspective,
        // so the fallback page can differ between perspectives.
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(getEditor(), FALLBACK_LINK);
    }

    protected MESEditorAboutDialog createAboutDialog()
    {
        // A new dialog is built on each call, using the editor's message catalog and its frame as
        // owner.
        return new MESEditorAboutDialog(SFCEditorMessages.getInstance(), getEditor().getFrame());
    }

    /**
     * Declares and instantiates the help actions for the SFC editor.
     */
    public static class AllActions extends MESEditorActionBundleAdapter
    {
        private SFCEditorHelpAction actionAbout;
        private SFCEditorHelpAction actionToplevelHelp;
        private SFCEditorHelpAction actionContextHelp;

        /**
         * Creates and initializes all actions.
         * 
         * @param editor the editor instance
         */
        public AllActions(final RDEditorInstance editor)
        {
            // The context help field uses the name onlineHelp, not a name matching the field.
            actionAbout = new SFCEditorHelpAction("about", editor);
            actionToplevelHelp = new SFCEditorHelpAction("toplevelHelp", editor);
            actionContextHelp = new SFCEditorHelpAction("onlineHelp", editor);
        }

        @Override
        public MESAbstractEditorAction[] getActions()
        {
            return new MESAbstractEditorAction[] { actionAbout, actionToplevelHelp, actionContextHelp };
        }

        public void init(IMESDockableContainer dockableContainer)
        {
            // no real functionality
        }

        /**
         * Empty, so this bundle never changes the enabled state the actions got at construction.
         */
        public void update()
        {
            // no real functionality
        }
    }
}
