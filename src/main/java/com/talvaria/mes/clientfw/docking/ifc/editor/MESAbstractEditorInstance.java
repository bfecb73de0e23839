package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * This is super implementation of a 'graphical editor' or simply 'editor' which connects all
 * relevant managers for one particular editor.
 * 
 * This implementation is responsible to manage the frames of Dockables, start & stop perspectives,
 * and other things only relevant within the scope of an editor and its (sub-) perspectives.
 * 
 * @param <PerspectiveType>
 *     perspective type
 */
public abstract class MESAbstractEditorInstance<PerspectiveType extends IMESPerspective>
    implements
    IMESEditorInstance,
    IDestructible
{
    /**
     * Property for root pane to find editor instance.
     */
    private static final String KEY_EDITOR_INSTANCE = "editorInstance";
    /**
     * Only resources is fixed at construction. The other collaborators are null until their
     * setters run and again after destruct.
     */
    private final MESAbstractEditorResources resources;
    private MESAbstractEditorFactory factory;
    private MESEditorSettings settings;
    private MESAbstractEditorKit kit;
    private JFrame frame;
    private IMESDockableContainer dockableContainer;
    private MESAbstractPerspectiveManager<PerspectiveType> perspectiveManager;
    private MESAbstractEditorPane editorPane;


    /**
     * Create empty editor instance with the mandatory resources. These additional managers have to
     * be created and set before initialization:
     * <ul>
     * <li>{@link #setSettings(MESEditorSettings)}</li>
     * <li>{@link #setFactory(MESAbstractEditorFactory)}</li>
     * <li>{@link #setKit(MESAbstractEditorKit)}</li>
     * <li>{@link #setDockableContainer(IMESDockableContainer)}</li>
     * </ul>
     * 
     * Then it can be initialized.
     * 
     * @param theResources
     *     resources
     */
    public MESAbstractEditorInstance(MESAbstractEditorResources theResources)
    {
        resources = theResources;
    }

    /**
     * Get the resources.
     * 
     * @return resources
     */
    public MESAbstractEditorResources getResources()
    {
        return resources;
    }

    @Override
    public IMESMessageProvider getMessageProvider()
    {
        // Served by the resources rather than the settings, so it does not depend on setSettings.
        return resources.getMessageProvider();
    }

    /**
     * Get the settings of this editor instance.
     * 
     * @return editor settings
     */
    @Override
    public MESEditorSettings getSettings()
    {
        return settings;
    }

    /**
     * Set the settings of this editor instance.
     * 
     * @param theSettings
     *     settings
     */
    public void setSettings(MESEditorSettings theSettings)
    {
        settings = theSettings;
    }

    /**
     * Get the factory of this editor instance.
     * 
     * @return editor factory
     */
    @Override
    public MESAbstractEditorFactory getFactory()
    {
        return factory;
    }

    /**
     * Set the factory of this editor instance.
     * 
     * @param theFactory
     *     factory
     */
    public void setFactory(MESAbstractEditorFactory theFactory)
    {
        factory = theFactory;
    }

    /**
     * Get the kit of this editor instance.
     * 
     * @return editor kit
     */
    @Override
    public MESAbstractEditorKit getKit()
    {
        return kit;
    }

    /**
     * Set the kit of this editor instance.
     * 
     * @param theKit
     *     kit
     */
    public void setKit(MESAbstractEditorKit theKit)
    {
        kit = theKit;
    }

    /**
     * Get the user setting corresponding to the given key.
     * 
     * @param key
     *     key
     * @return user setting
     */
    public String getUserSetting(String key)
    {
        // Requires settings. They are null before setSettings and after destruct.
        return settings.getUserSetting(key);
    }

    /**
     * Store setting according to the key.
     * 
     * @param key
     *     key
     * @param value
     *     value
     * @param saveMax
     *     max
     */
    public void setUserSetting(String key, String value, int saveMax)
    {
        settings.setUserSetting(key, value, saveMax);
    }

    /**
     * Store setting according to the key.
     * 
     * @param key
     *     key
     * @param value
     *     value
     */
    public void setUserSetting(String key, String value)
    {
        // This overload stores the value as a last-layout setting. Use the three-argument form to
        // pass a save limit.
        settings.setLastLayoutSetting(key, value);
    }

    /**
     * Get the root frame of this editor instance.
     * 
     * @return frame
     */
    @Override
    public JFrame getFrame()
    {
        return frame;
    }

    /**
     * Set the frame.
     * 
     * @param theFrame
     *     frame
     */
    public void setFrame(JFrame theFrame)
    {
        // Detach from the old frame's root pane before switching, so components of the old frame
        // no longer resolve to this editor. Then register on the new one. Passing null only
        // detaches.
        removeEditorInstanceFromRootPaneContainer();
        frame = theFrame;
        storeEditorInstanceInRootPaneContainer();
    }

    /**
     * Get the dockable holder responsible for dockable management.
     * 
     * @return dockable holder
     */
    @Override
    public IMESDockableContainer getDockableContainer()
    {
        return dockableContainer;
    }

    /**
     * Set the dockable holder
     * 
     * @param theDockableHolder
     *     dockable holder
     */
    public void setDockableContainer(IMESDockableContainer theDockableHolder)
    {
        dockableContainer = theDockableHolder;
    }


    /**
     * Automatically store this editor instance in the root pane when the frame is set. The root pane
     * of the given frame should have been created.
     */
    private void storeEditorInstanceInRootPaneContainer()
    {
        if (frame != null)
        {
            storeEditorInstanceInComponent(frame.getRootPane());
        }
    }

    /**
     * Remove the reference to this editor instance from the root pane. The root pane should be valid.
     */
    private void removeEditorInstanceFromRootPaneContainer()
    {
        if (frame != null)
        {
            removeEditorInstanceFromComponent(frame.getRootPane());
        }
    }

    @Override
    public void storeEditorInstanceInComponent(JComponent rootPane)
    {
        if (rootPane != null)
        {
            // findEditorInstance looks up this client property while walking up from a component.
            rootPane.putClientProperty(KEY_EDITOR_INSTANCE, this);
        }
    }

    @Override
    public void removeEditorInstanceFromComponent(JComponent rootPane)
    {
        if (rootPane != null)
        {
            // In Swing, a null client property value removes the key.
            rootPane.putClientProperty(KEY_EDITOR_INSTANCE, null);
        }
    }

    /**
     * Set perspective manager. Else this editor cannot be used.
     * 
     * @param theManager
     *     manager
     */
    public void setPerspectiveManager(MESAbstractPerspectiveManager<PerspectiveType> theManager)
    {
        // Once a manager is set, assigning a different one throws. Repeating the same one is
        // accepted. Only destruct clears the field, and it does so directly.
        if (perspectiveManager != null && ObjectUtilsEx.isNotSame(perspectiveManager, theManager))
        {
            throw new MESRuntimeException("cannot change perspective manager");
        }
        perspectiveManager = theManager;
    }

    @Override
    public MESAbstractPerspectiveManager<PerspectiveType> getPerspectiveManager()
    {
        return perspectiveManager;
    }

    /**
     * Helper to get current {@link IMESPerspective}.
     * 
     * @return current perspective, or <code>null</code> if there is no perspective manager
     */
    @Override
    @SuppressWarnings("unchecked")
    public PerspectiveType getCurrentPerspective()
    {
        final MESAbstractPerspectiveManager<PerspectiveType> pm = getPerspectiveManager();
        // Null while no perspective manager is set, including after destruct.
        return pm != null
            ? pm.getCurrentPerspective()
            : null;
    }

    /**
     * Return <code>true</code> if the current perspective is enabled *and* in edit mode.
     * 
     * @return <code>true</code> if edit mode
     */
    public boolean isEditModeEnabled()
    {
        final MESAbstractPerspectiveManager<PerspectiveType> pm = getPerspectiveManager();
        // Reports false instead of failing when no manager is set.
        return (pm != null) ? pm.isEditModeEnabledForCurrentPerspective() : false;
    }

    /**
     * Return <code>true</code> if the current perspective is enabled *and* in restricted mode.
     * 
     * @return <code>true</code> if restricted mode
     */
    public boolean isRestrictedModeEnabled()
    {
        final MESAbstractPerspectiveManager<PerspectiveType> pm = getPerspectiveManager();
        return (pm != null) ? pm.isRestrictedModeEnabledForCurrentPerspective() : false;
    }

    public JDesktopPane getDesktopPane()
    {
        // Only filled when the pane was built with createStandardDesktopPane. Requires settings,
        // so it cannot be used after destruct.
        return (JDesktopPane)getSettings().getObject(MESAbstractEditorPane.KEY_DESKTOPPANE);
    }

    public void setEditorPane(MESAbstractEditorPane pane)
    {
        editorPane = pane;
    }

    public MESAbstractEditorPane getEditorPane()
    {
        return editorPane;
    }

    /**
     * Get the related editor instance to this component.
     * 
     * @param component
     *     component
     * @return {@link MESAbstractEditorInstance}
     * 
     * @throws MESRuntimeException
     *     if no editor instance is found
     */
    public static MESAbstractEditorInstance getEditorInstance(Component component)
    {
        // Unlike hasEditorInstance, a missing editor is an error here.
        final MESAbstractEditorInstance editorInstance = findEditorInstance(component);
        if (editorInstance == null)
        {
            throw new MESRuntimeException("no editor instance found");
        }
        return editorInstance;
    }

    public static boolean hasEditorInstance(final Component component)
    {
        return findEditorInstance(component) != null;
    }

    /**
     * Find the editor instance by traversing the component hierarchy. No checked exception is thrown.
     * Return value has to be checked.
     * 
     * @param component
     *     component
     * @return EditorInstanceType
     */
    @SuppressWarnings("unchecked")
    protected static <C extends MESAbstractEditorInstance> C findEditorInstance(final Component component)
    {
        // The component itself is checked first, then each parent. The nearest registered ancestor
        // wins.
        for (Component curComp = component;
            curComp != null;
            curComp = curComp.getParent())
        {
            if (curComp instanceof JComponent)
            {
                final Object property = ((JComponent)curComp).getClientProperty(KEY_EDITOR_INSTANCE);
                if (property != null)
                {
                    return (C)property;
                }
            }
            // Covers starting at a frame itself. A JFrame is no JComponent and sits above its root
            // pane, so the walk upwards would never see that root pane.
            if (curComp instanceof RootPaneContainer)
            {
                final JRootPane rootPane = ((RootPaneContainer)curComp).getRootPane();
                if (rootPane != null)
                {
                    final Object property = rootPane.getClientProperty(KEY_EDITOR_INSTANCE);
                    if (property != null)
                    {
                        return (C)property;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Destruct all managers attached to this editor instance.
     */
    @Override
    public void destruct()
    {
        // Settings go first and are shut down before being destructed. Once settings is null,
        // wasDestructed reports true for the rest of the teardown. Each manager is nulled after
        // its destruct, so a second call does not destruct it again.
        if (settings != null)
        {
            getSettings().shutdown();
            settings.destruct();
            settings = null;
        }
        if (factory != null)
        {
            factory.destruct();
            factory = null;
        }
        if (kit != null)
        {
            kit.destruct();
            kit = null;
        }
        if (perspectiveManager != null)
        {
            perspectiveManager.destruct();
            perspectiveManager = null;
        }
        // setFrame(null) removes the client property from the frame's root pane, so lookups from
        // its components stop finding this instance.
        setFrame(null);
        setDockableContainer(null);
        setEditorPane(null);
    }

    /**
     * Return <code>true</code> if this editor was or is in destructing process.
     * 
     * @return <code>true</code> if destructed
     */
    public boolean wasDestructed()
    {
        // Tied to settings alone: an instance whose settings were never set also counts as
        // destructed.
        return settings == null;
    }
}
