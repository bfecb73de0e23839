package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleForExternalActions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the editor kit acting as controller sample.
 */
public class MESAbstractEditorKit
    implements
    IMESEditorKit
{
    private static final Log LOGGER = LogFactory.getLog(MESAbstractEditorKit.class);

    /**
     * Editor instance this kit belongs too.
     */
    private MESAbstractEditorInstance editor;

    /**
     * Hash-table for actions belonging to this kit.
     */
    private Map<String, MESAbstractEditorAction> actions = new Hashtable<>();

    /**
     * List of action names which have been used to get an action.
     */
    private Set<String> usedActions = new HashSet<>();

    /**
     * Bundles of this kit.
     */
    private List<IMESEditorActionBundle> bundles = new ArrayList<>();

    /**
     * Special bundle for external actions.
     */
    private MESEditorActionBundleForExternalActions bundleForExternalActions;


    /**
     * Create instance with the give editor instance.
     * 
     * @param theEditor
     *     editor instance
     */
    public MESAbstractEditorKit(MESAbstractEditorInstance theEditor)
    {
        editor = theEditor;
    }

    /**
     * Get the related editor instance.
     * 
     * @return editor instance
     */
    @Override
    public MESAbstractEditorInstance getEditor()
    {
        return editor;
    }

    /**
     * Add a bundle to the kit.
     * 
     * @param bundle
     *     bundle
     */
    public void addBundle(final IMESEditorActionBundle bundle)
    {
        // Every action of the bundle is offered to registerAction. Rejected ones are only logged,
        // but the bundle is still added, so init, update and destruct reach it.
        final MESAbstractEditorAction[] actions = bundle.getActions();
        for (final MESAbstractEditorAction action : actions)
        {
            registerAction(action);
        }
        bundles.add(bundle);
    }

    /**
     * Register an action with this editor kit.
     * 
     * @param action
     *     action
     * 
     * @return <code>true</code> if the action was successfully registered
     */
    protected boolean registerAction(MESAbstractEditorAction action)
    {
        // A null action is rejected without logging.
        if (action == null)
        {
            return false;
        }
        String name = action.getName();
        // check if action has already been used
        if (usedActions.contains(name))
        {
            // A name handed out by getAction is frozen. No later action, external or not, can
            // replace the one callers already hold.
            LOGGER.warn("Action '" + name
                + "' has already been used, cannot register it anymore.");
            return false;
        }
        // Rules for a taken name: an existing external action always stays. A built-in action
        // never replaces an existing one. An external action replaces a built-in one.
        final MESAbstractEditorAction oldAction = actions.get(name);
        if (oldAction != null)
        {
            if (isExternal(oldAction))
            {
                LOGGER.warn("Already have an external action '" + name + "'.");
                return false;
            }
            if (isBuiltIn(action))
            {
                // Equality only selects the log message. The action is rejected either way.
                if (oldAction.equals(action))
                {
                    LOGGER.warn("Tried to register action '" + name + "' more than once.");
                }
                else
                {
                    LOGGER.warn("Tried to register different actions with same name '" + name + "'.");
                }
                return false;
            }
            // an external action replaces the built-in one
            LOGGER.info("Replacing built-in action '" + name + "' by an external one.");
        }
        // ordinary register
        actions.put(name, action);
        return true;
    }

    private boolean isBuiltIn(MESAbstractEditorAction action)
    {
        // A null action counts as neither built-in nor external.
        return action != null && !isExternal(action);
    }

    private boolean isExternal(MESAbstractEditorAction action)
    {
        return action instanceof IMESExternalEditorAction;
    }

    /**
     * Add an external action to the kit.
     * 
     * @param action
     *     action
     * 
     * @return <code>true</code> if action had been added
     */
    @Override
    public boolean addExternalAction(IMESExternalEditorAction action)
    {
        // The external bundle is created on first use and added to bundles once, so external
        // actions take part in update and destruct like the others.
        if (bundleForExternalActions == null)
        {
            // create special bundle for external actions
            bundleForExternalActions = new MESEditorActionBundleForExternalActions();
            bundles.add(bundleForExternalActions);
        }
        // Registration goes through the converted editor action. The external action joins the
        // bundle only if that succeeds.
        final boolean register = registerAction(action.toEditorAction());
        if (register)
        {
            bundleForExternalActions.add(action);
        }
        return register;
    }

    /**
     * Get the action according to the given name.
     * 
     * @param name
     *     name
     * 
     * @return action
     */
    @Override
    public MESAbstractEditorAction getAction(String name)
    {
        // The name is recorded even when no action is registered under it, so that name can never
        // be registered later.
        usedActions.add(name);
        return actions.get(name);
    }

    /**
     * Each bundle gets the container. Bundles added afterwards are not initialised here.
     */
    public void init(IMESDockableContainer dockableContainer)
    {
        for (final IMESEditorActionBundle bundle : bundles)
        {
            bundle.init(dockableContainer);
        }
    }

    @Override
    public void update()
    {
        for (final IMESEditorActionBundle bundle : bundles)
        {
            bundle.update();
        }
    }

    @Override
    public void destruct()
    {
        // Repeated calls do nothing once bundles is null.
        if (this.wasDestructed())
        {
            // nothing to do
            return;
        }
        // Bundles are destructed before the fields are nulled. After this, getAction and
        // registerAction must not be called, since actions is null.
        clearBundles();
        bundles = null;
        bundleForExternalActions = null;

        // clear actions
        actions.clear();
        actions = null;

        editor = null;
    }

    private void clearBundles()
    {
        for (final IMESEditorActionBundle bundle : bundles)
        {
            bundle.destruct();
        }
        bundles.clear();
    }

    public boolean wasDestructed()
    {
        // Tied to bundles alone, which only destruct sets to null.
        return bundles == null;
    }
}
