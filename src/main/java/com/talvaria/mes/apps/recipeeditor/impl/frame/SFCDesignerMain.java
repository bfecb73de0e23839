/*
 * Starts and assembles the recipe designer window. The static main(Form, RDPerspective) registers
 * a JVM shutdown hook, records the development mode and resolves the host frame and resources,
 * then builds a holder and calls the inherited main. createEditor fills an RDEditorInstance with
 * settings, model, kit and factory in that order, each made by an overridable create/configure
 * pair. Focus listeners on the WorkAreaFocusManager singleton keep the kit's action states
 * current, and shutdown hooks stored in the settings remove them. Graphs come from the inner
 * SFCCreateGraphFactory, which calls back into createGraph and configureGraph; most other choices
 * are delegated to RDPerspectiveTraits with the launch perspective, which is null when started
 * through main(Form).
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Form;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorManager;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.AbstractFocusedGraphListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorEditAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorFileAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorHelpAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorKit;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorPerspectiveAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorSettings;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorViewAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.RDDockableFrameFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorPaneFactoryMethod;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorWindowMenu;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree.RecipeTreePathConverter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.commons.ifc.ShutDownHookThread;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPaneFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.event.UndoableEditEvent;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.graph.GraphLayoutCache;
import org.xml.sax.SAXException;

/**
 * Main class for the SFC designer.
 */
@SuppressWarnings("PMD.NcssMethodCount")
public class SFCDesignerMain extends MESAbstractDockableHolder
{
    private static final long serialVersionUID                       = 1L;
    private static final Log  LOGGER                                 = LogFactory.getLog(SFCDesignerMain.class);
    public static final String RECIPE_DESIGNER_CONFIG_PATH            = "LibraryHolder/apps-recipeeditor-impl.jar/";
    
    /**
     * Written by each call of main(Form, RDPerspective) from AppConfigurationUtility and read
     * through isDevelopmentMode; volatile so that a read on any thread sees the latest write.
     */
    private static volatile boolean   developmentMode;

    /**
     * Perspective chosen at launch and passed to RDPerspectiveTraits for the client type,
     * perspective manager, button configuration, layout key, model, window name and launch error
     * messages; null when launched through main(Form).
     */
    private final RDPerspective       initialPerspective;
    /**
     * External name of the launching form, handed on to RDThirdPartyAdapter.createInstance.
     */
    private final String              mainFormName;

    // Methods
    // --------------------------------------------------------------------------------------------------------------
    /**
     * Instantiate the recipe designer with the given {@link RDPerspective}.
     * @param externalNameOfMainForm the external name of the main form of the recipe designer
     * @param internalNameOfMainWindow internal name of the main window
     * @param standAloneMode see {@link #isStandAlone}
     * @param startPerspective see {@link RDPerspective}
     * @param theEditorResources see {@link MESAbstractEditorResources}
     */
    protected SFCDesignerMain(String externalNameOfMainForm, String internalNameOfMainWindow,
            boolean standAloneMode, RDPerspective startPerspective, MESAbstractEditorResources theEditorResources)
    {
        // The superclass constructor runs first, so the two fields below are still unset during
        // it.
        super(internalNameOfMainWindow, standAloneMode, theEditorResources);
        initialPerspective = startPerspective;
        mainFormName = externalNameOfMainForm;
        // workflow drawing done on this layer:
        SingletonProviderRecipeDesigner.getLayerFactory().createLayer("WF", "Workflow");
        
        // Runs after the "WF" layer is created and both fields are assigned.
        initSettings();
    }
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder#initSettings()
     */
    @Override
    protected final void initSettings()
    {
        // The superclass settings are set up first; the expression function descriptors are then
        // preloaded and the equipment property editor and recipe tree path converter registered.
        super.initSettings();

        /* preload the function descriptors */
        RDExpressionContext.preloadFunctionDesciptors();
        /* registration of the property editor */
        EquipmentPropertyEditorManager.register();
        /* registration for the path converter */
        RecipeTreePathConverter.register();
    }
    

    protected void createThirdPartyAdapter()
    {
        // The adapter is keyed by the external form name given to the constructor.
        RDThirdPartyAdapter.createInstance(mainFormName);
    }

    protected final IMESChoiceElement getClientType()
    {
        // Maps the launch perspective to a client type and returns that type's choice element.
        IMESChoiceElement clientType =
                RDPerspectiveTraits.getPharmaSuiteClientType(initialPerspective).getChoiceElement();
        return clientType;
    }
    
    protected boolean getLightweightComponentEnabled()
    {
        // Lightweight components are disabled here; subclasses may override.
        return false;
    }
    
    protected MESAbstractEditorPaneFactoryMethod createEditorPaneFactorMethod(MESAbstractEditorInstance theEditor)
    {
        // Builds the pane factory from getEditor(), the holder's current editor cast to
        // RDEditorInstance, not from the argument.
        return new SFCEditorPaneFactoryMethod(getEditor());
    }
    
    protected MESAbstractPerspectiveManager createPerspectiveManager(MESAbstractEditorInstance theEditor)
    {
        return RDPerspectiveTraits.createPerspectiveManager(initialPerspective, theEditor);
    }
    
    protected void displayErrorDialogNoInitialPerspective()
    {
        // Both this method and the next resolve the same launch-not-allowed message ID from the
        // perspective; this one shows it as a startup error, the next returns its text.
        displayStartupErrorMessage(RDPerspectiveTraits.getLaunchNotAllowedMessageID(initialPerspective));
    }
    
    protected String getErrorMessageUserHasNotEnoughAccessRightsToLaunch()
    {
        return getErrorMessage(RDPerspectiveTraits.getLaunchNotAllowedMessageID(initialPerspective));
    }
    
    protected void addDockableFrames(DockingManager dm, MESAbstractEditorInstance editor)
    {
        // The editor is cast to RDEditorInstance, so another editor type fails here with a
        // ClassCastException.
        RDDockableFrameFactory rdDockableFrameFactory = new RDDockableFrameFactory(dm, (RDEditorInstance) editor);
        // Adds the dockable frames configured under the "buttonConfiguration" key for the launch
        // perspective.
        rdDockableFrameFactory.addConfiguredDockableFrames("buttonConfiguration", initialPerspective);
    }
    
    @Override
    protected RDEditorInstance createEditor()
    {
        RDEditorInstance instance = new RDEditorInstance();
        try
        {
            // Fills the instance with settings, model, kit and factory; any step may read
            // configuration and throw.
            configureEditor(instance);
        }
        catch (ParserConfigurationException | SAXException | IOException e)
        {
            LOGGER.error("Could not configure editor instance.", e);
            // On a parser, SAX or I/O failure the error is logged and null is returned instead of
            // a half-configured editor.
            instance = null;
        }
        return instance;
    }
    
    @Override
    protected RDEditorInstance getEditor()
    {
        // Narrows the inherited editor; valid because createEditor only ever produces
        // RDEditorInstance objects.
        return (RDEditorInstance)super.getEditor();
    }

    @SuppressWarnings({"PMD.UncommentedEmptyConstructor", "EmptyMethodInAbstractClassShouldBeAbstract"})
    protected void configureEditor(RDEditorInstance theEditor)
        throws ParserConfigurationException, SAXException, IOException
    {
        // The order matters: createKit reads theEditor.getSettings() to register its shutdown
        // hooks, and createFactory reads theEditor.getKit(), so settings must come before the kit
        // and the kit before the factory.
        theEditor.setSettings(createSettings());
        theEditor.setModel(createModel(theEditor));
        theEditor.setKit(createKit(theEditor));
        theEditor.setFactory(createFactory(theEditor));
    }
    
    protected MESEditorSettings createSettings()
        throws ParserConfigurationException, SAXException, IOException
    {
        // Creates the concrete SFC settings and lets configureSettings fill them before they are
        // returned.
        SFCEditorSettings settings = new SFCEditorSettings();
        configureSettings(settings);
        return settings;
    }

    protected void configureSettings(MESEditorSettings settings)
        throws ParserConfigurationException, SAXException, IOException
    {
        // The button configuration name comes from the perspective; the code editor shortcuts are
        // loaded after that configuration is applied.
        String configurationName = RDPerspectiveTraits.getButtonConfigurationName(initialPerspective);
        configureSettings(settings, configurationName);
        /* Load keyboard shortcuts for the code editor. */
        loadCodeEditorShortcuts();
    }

    /**
     * Reads the user settings using the default layout settings key of the initial perspective.
     */
    protected final void readUserSettings(MESEditorSettings settings)
    {
        // The settings key is the perspective's default layout key, so each perspective keeps its
        // own stored user layout.
        String key = RDPerspectiveTraits.getDefaultLayoutSettingsKey(initialPerspective);
        readUserSettings(settings, key);
    }

    protected MESAbstractEditorFactory createFactory(RDEditorInstance theEditor)
    {
        // Reads the kit from the editor, so setKit must already have been called.
        SFCCreateGraphFactory factory = new SFCCreateGraphFactory(theEditor.getKit());
        configureFactory(theEditor, factory);
        return factory;
    }

    protected void configureFactory(RDEditorInstance theEditor, MESAbstractEditorFactory factory)
    {
        // Adds the window menu factory method to the factory.
        factory.addMethod(new SFCEditorWindowMenu.SFCWindowMenuFactoryMethod(theEditor));
    }

    protected RecipeDesignerModel createModel(RDEditorInstance theEditor)
    {
        // The model type is chosen by the launch perspective; configureModel is then applied to
        // it.
        RecipeDesignerModel model = RDPerspectiveTraits.createRecipeDesignerModel(initialPerspective, theEditor);
        configureModel(model);
        return model;
    }

    /**
     * Empty hook that subclasses may override to adjust the model before it is set on the editor.
     */
    protected void configureModel(RecipeDesignerModel model)
    {
    }

    protected MESAbstractEditorKit createKit(RDEditorInstance theEditor)
    {
        // The kit is built for this editor and fully configured before it is returned and stored.
        SFCEditorKit mesAbstractEditorKit = new SFCEditorKit(theEditor);
        configureKit(theEditor, mesAbstractEditorKit);
        return mesAbstractEditorKit;
    }

    protected void configureKit(RDEditorInstance theEditor, MESAbstractEditorKit kit)
    {
        // Actions are added first so that the listeners and the final update act on the complete
        // set; kit.update() then sets the initial enabled states.
        addActions(theEditor, kit);
        installKitUpdaterForFocusChanges(theEditor.getSettings(), kit);
        installKitUpdaterForChangesInFocusedObjects(theEditor.getSettings(), kit);
        kit.update();
    }

    protected void installKitUpdaterForFocusChanges(MESEditorSettings settings, MESAbstractEditorKit kit)
    {
        // install a listener that updates the status of the actions when the permanent focus owner changes
        WorkAreaFocusManager instance = WorkAreaFocusManager.getInstance();
        // Updates the kit whenever the permanent focus owner changes.
        MESKitUpdaterAfterPermanentFocusOwnerChange changeListener = new MESKitUpdaterAfterPermanentFocusOwnerChange(kit);
        instance.addPermanentFocusOwnerChangeListener(changeListener);
        // The settings own the listener's lifetime: their shutdown hook unregisters it from the
        // focus manager singleton.
        settings.addShutdownHook(() -> instance.removePermanentFocusOwnerChangeListener(changeListener));
    }
    
    /**
     * Listens for focused-file events; a change of focused file, a file property change and an
     * undoable edit each call kit.update() to recompute action states.
     */
    private static class KitUpdaterForFocusedFile implements IFocusedFileListener
    {
        private final MESAbstractEditorKit kit;
        
        public KitUpdaterForFocusedFile(MESAbstractEditorKit theKit)
        {
            this.kit = theKit;
        }

        @Override
        public void focusedFileChanged(IRecipeDesignerFile oldFocusedFile, IRecipeDesignerFile newFocusedFile)
        {
            kit.update();
        }
        
        @Override
        public void filePropertyChanged(IRecipeDesignerFile file, PropertyChangeEvent e)
        {
            kit.update();
        }

        @Override
        public void undoableEditHappened(UndoableEditEvent undoableEditEvent)
        {
            kit.update();
        }
    }
    
    /**
     * Graph counterpart of KitUpdaterForFocusedFile: model, selection and property changes on the
     * focused graph each call kit.update().
     */
    private static class KitUpdaterForFocusedGraph extends AbstractFocusedGraphListener
    {
        private final MESAbstractEditorKit kit;
        
        public KitUpdaterForFocusedGraph(MESAbstractEditorKit theKit)
        {
            this.kit = theKit;
        }

        @Override
        public void graphModelChanged(GraphModelEvent e)
        {
            kit.update();
        }

        @Override
        public void graphSelectionChanged(GraphSelectionEvent e)
        {
            kit.update();
        }
        
        @Override
        public void graphPropertyChanged(PropertyChangeEvent e)
        {
            kit.update();
        }
    }

    protected void installKitUpdaterForChangesInFocusedObjects(MESEditorSettings settings,
            MESAbstractEditorKit kit)
    {
        // Both listeners are attached to the focus manager singleton and are removed together by a
        // single shutdown hook in the settings.
        WorkAreaFocusManager instance = WorkAreaFocusManager.getInstance();
        KitUpdaterForFocusedFile kitUpdaterForFocusedFile = new KitUpdaterForFocusedFile(kit);
        instance.addFocusedFileListener(kitUpdaterForFocusedFile);
        KitUpdaterForFocusedGraph kitUpdaterForFocusedGraph = new KitUpdaterForFocusedGraph(kit);
        instance.addFocusedGraphListener(kitUpdaterForFocusedGraph);
        settings.addShutdownHook(new Runnable()
            {
                @Override
                public void run()
                {
                    instance.removeFocusedFileListener(kitUpdaterForFocusedFile);
                    instance.removeFocusedGraphListener(kitUpdaterForFocusedGraph);
                }
            });
    }

    protected void addActions(RDEditorInstance theEditor, MESAbstractEditorKit kit)
    {
        // Five action bundles are added: file, edit, view, help and perspective, each bound to
        // this editor.
        kit.addBundle(new SFCEditorFileAction.AllActions(theEditor));
        kit.addBundle(new SFCEditorEditAction.AllActions(theEditor));
        kit.addBundle(new SFCEditorViewAction.AllActions(theEditor));
        kit.addBundle(new SFCEditorHelpAction.AllActions(theEditor));
        kit.addBundle(new SFCEditorPerspectiveAction.AllActions(theEditor));
    }

    protected JGraph createGraph(MESAbstractEditorInstance theEditor, GraphLayoutCache graphLayoutCache)
    {
        JGraph graph;
        // SFC views get a graph made by ObjectFactory for ISFCGraph, whose layout cache is set
        // afterwards; any other cache gets a plain JGraph. Both kinds pass through configureGraph.
        if (graphLayoutCache instanceof ISFCGraphView)
        {
            graph = (JGraph)ObjectFactory.getInstance().createObject(ISFCGraph.class);
            graph.setGraphLayoutCache(graphLayoutCache);
        }
        else
        {
            graph = new JGraph(graphLayoutCache);
        }
        configureGraph(theEditor, graph);
        return graph;
    }

    protected void configureGraph(MESAbstractEditorInstance theEditor, JGraph graph)
    {
        // Editing is stopped when the cell editor loses focus, and connections go to the default
        // port.
        graph.setInvokesStopCellEditing(true);
        graph.setJumpToDefaultPort(true);

        // Do not change the properties of the model with the Graph - we want to see and control those changes only using the Model!!!
        graph.setMoveOutOfGroups(false);
        // Graph-side group moves are off, so group membership changes only come from the model.
        graph.setMoveIntoGroups(false);

        // By default no interaction is allowed on the graph.
        graph.setDragEnabled(false);
        // Drag, drop, clone, disconnect, connect and resize are disabled; bending edges is the
        // only interaction enabled here.
        graph.setDropEnabled(false);
        graph.setCloneable(false);
        graph.setBendable(true);
        graph.setDisconnectable(false);
        graph.setConnectable(false);
        graph.setSizeable(false);
        graph.setHighlightColor(Color.RED);
        graph.setLockedHandleColor(Color.RED);

        // Cells snap to a grid with a spacing of 5.
        graph.setGridSize(5.);
        graph.setGridEnabled(true);
    }

    /**
     * Shuts down the focus manager and releases the memory held by the graph editor.<br>
     * {@inheritDoc}
     */
    @Override
    public void destruct()
    {
        // After the superclass teardown, the focus manager is shut down, then memory held by the
        // graph editor is released.
        super.destruct();
        // Destroy the focus manager cleanly.
        WorkAreaFocusManager.shutdown();
        SingletonProviderGraphEditor.getMemoryReleaser().releaseMemory();
    }

    @Override
    protected ISFCEditorDialogs getDialogSupport()
    {
        // Dialogs come from the recipe designer singleton provider.
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }
    
    protected IMESMessageProvider getMessagesProvider()
    {
        // Messages come from the SFCEditorMessages singleton.
        return SFCEditorMessages.getInstance();
    }
    
    /**
     * @return whether the development mode is enabled
     */
    public static boolean isDevelopmentMode()
    {
        return developmentMode;
    }

    /**
     * Called by main(Form, RDPerspective) before the designer is constructed.
     */
    protected static void setDevelopmentMode(boolean newValue)
    {
        developmentMode = newValue;
    }
    
    /**
     * See {@linkplain #main(Form, RDPerspective)}; launches without a perspective.
     * @param ftpcForm see {@linkplain #main(Form, RDPerspective)}
     */
    public static void main(Form ftpcForm)
    {
        // Delegates with a null perspective.
        main(ftpcForm, null);
    }

    /**
     * Entry point for the recipe designer. It is an overloaded version of the {@link #main(Form)} method.
     * It delegates to an instantiation of the {@link SFCDesignerMain} class and to the
     * start-up of the instance. Note that the {@link RDPerspective} can be null, see {@linkplain #main(Form)}.
     * @param ftpcForm see {@link Form}
     * @param forPerspective see {@link RDPerspective}
     */
    public static void main(Form ftpcForm, RDPerspective forPerspective)
    {
        // The JVM shutdown hook is registered before any other start-up step.
        addShutdownHook(forPerspective);
        setDevelopmentMode(AppConfigurationUtility.isDevelopmentMode());
        RDPerspectiveTraits.registerPrimaryMessagePack(forPerspective);
        JFrame jFrameOfForm = GUIHelper.getJFrameOfForm(ftpcForm);
        // Stand-alone mode is derived from the frame of the host form.
        boolean isStandAlone = isStandAlone(jFrameOfForm);

        // Resources must be created for the perspective before getInstance returns them.
        SFCEditorResources.createInstance(forPerspective);
        MESAbstractEditorResources editorResources = SFCEditorResources.getInstance();
        String internalMainWindowName = RDPerspectiveTraits.getInternalMainWindowName(forPerspective);
        // The external name comes from the form; the internal window name comes from the
        // perspective.
        new SFCDesignerMain(ftpcForm.getName(), internalMainWindowName, isStandAlone, forPerspective,
                editorResources).main(jFrameOfForm);
    }

    private static void addShutdownHook(RDPerspective forPerspective)
    {
        // The hook carries the perspective's short identifier, a logged-in user text and the
        // station.
        String shortIdentifier = RDPerspectiveTraits.getShortIdentifier(forPerspective);
        User currentUser = PCContext.getFunctions().getCurrentUser();
        // Stays empty when no user is logged in.
        String loggedInUserIdentifier = "";
        if (currentUser != null)
        {
            // Localized text built from the user's unique name, first name and last name.
            loggedInUserIdentifier = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "LoggedInUser_Text",
                    new Object[]{currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName()});
        }
        Station station = PCContext.getFunctions().getStation();
        ShutDownHookThread sdht = new ShutDownHookThread(shortIdentifier, loggedInUserIdentifier, station);
        // The hook thread runs when the JVM shuts down.
        Runtime.getRuntime().addShutdownHook(sdht);

    }
    
    /**
     * Editor factory that delegates the graph creation to
     * {@link SFCDesignerMain#createGraph(MESAbstractEditorInstance, GraphLayoutCache)}.
     */
    class SFCCreateGraphFactory extends SFCEditorFactory
    {
        /**
         * Non-static inner class, so createGraph can reach the enclosing holder and its editor.
         */
        public SFCCreateGraphFactory(MESAbstractEditorKit theKit)
        {
            super(theKit);
        }

        @Override
        public JGraph createGraph(GraphLayoutCache graphLayoutCache)
        {
            // Routes graph creation back through the holder, so overrides of createGraph or
            // configureGraph apply to every graph this factory builds.
            return SFCDesignerMain.this.createGraph(SFCDesignerMain.this.getEditor(), graphLayoutCache);
        }
    }

}
