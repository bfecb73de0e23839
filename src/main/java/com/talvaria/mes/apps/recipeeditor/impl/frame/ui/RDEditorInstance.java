/*
 * Holds the state of one recipe designer editor: the file model, the diagram browser,
 * per-perspective explorer models and set lists, and a lazily built comparison handler. Two
 * synchronizer listeners pass file events from the model into the open-explorer and
 * universe-explorer model maps, and setModel moves them from the old model to the new one.
 * Per-perspective objects are created on first request and cached in EnumMaps; a set list also
 * registers with the universe model of the same perspective. destruct releases these objects once
 * and clears the caches.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFileEventListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.ISetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.FileModelToUniverseModelsSynchronizer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison.IRecipeStructureComparisonHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison.RecipeStructureComparisonHandler;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class RDEditorInstance extends MESAbstractEditorInstance<RDPerspective> implements IRDEditorInstance {
    private RecipeDesignerModel model;

    private SFCEditorTabPanelBrowser diagramBrowser = null;
    private final Map<RDPerspective, UniverseModelForOpenExplorer> modelsForOpenExplorer = new EnumMap<RDPerspective, UniverseModelForOpenExplorer>(RDPerspective.class);
    private final Map<RDPerspective, UniverseModelForUniverseExplorer> modelsForUniverseExplorer = new EnumMap<RDPerspective, UniverseModelForUniverseExplorer>(RDPerspective.class);
    private final Map<RDPerspective, ISetList> setListsForPerspective = new EnumMap<RDPerspective, ISetList>(RDPerspective.class);

    /**
     * Each synchronizer is built over the same map instance that the getters fill later, not over
     * a snapshot of it.
     */
    private final IRecipeDesignerFileEventListener synchronizerForModelForOpenExplorer = new FileModelToUniverseModelsSynchronizer(modelsForOpenExplorer);
    private final IRecipeDesignerFileEventListener synchronizerForModelForUniverseExplorer = new FileModelToUniverseModelsSynchronizer(modelsForUniverseExplorer);

    private IRecipeStructureComparisonHandler comparisonHandler;

    /**
     * User setting under which the open explorer's exclude-retired-states flag is kept between
     * sessions.
     */
    private static final String EXCLUDE_RETIRED_STATES_SETTINGS_KEY = "openExplorer.excludeRetiredStates";

    /**
     * With model still null, setModel(null) detaches and attaches nothing; the browser receives
     * this editor while the constructor is still running.
     */
    public RDEditorInstance() {
        super(SFCEditorResources.getInstance());
        setModel(null);
        diagramBrowser = new SFCEditorTabPanelBrowser(this);
    }

    public RecipeDesignerModel getModel() {
        return model;
    }

    /**
     * Detaches both listeners from the old model before the switch and attaches them to the new
     * one, so no model keeps stale listeners and none gets them twice. The method is final, so a
     * subclass cannot change what the constructor calls.
     */
    public final void setModel(final RecipeDesignerModel theModel) {
        uninstallModelSynchronizers();
        model = theModel;
        installModelSynchronizers();
    }

    private void installModelSynchronizers() {
        if (model != null) {
            model.addFileEventListener(synchronizerForModelForOpenExplorer);
            model.addFileEventListener(synchronizerForModelForUniverseExplorer);
        }
    }

    private void uninstallModelSynchronizers() {
        if (model != null) {
            model.removeFileEventListener(synchronizerForModelForOpenExplorer);
            model.removeFileEventListener(synchronizerForModelForUniverseExplorer);
        }
    }

    public SFCEditorTabPanelBrowser getDiagramBrowser() {
        return diagramBrowser;
    }

    /**
     * On the first request for a perspective, this builds the model with the stored exclude flag
     * and registers a shutdown hook that writes the model's current flag back; the hook is added
     * once per perspective, because later calls return the cached model.
     */
    public UniverseModelForOpenExplorer getModelForOpenExplorer(RDPerspective perspective) {
        if (modelsForOpenExplorer.containsKey(perspective)) {
            return modelsForOpenExplorer.get(perspective);
        } else {
            final MESEditorSettings settings = getSettings();
            final UniverseModelForOpenExplorer uniModel = new UniverseModelForOpenExplorer(4, perspective, getSettingsForExcludeRetiredStates(settings));
            settings.addShutdownHook(() -> setSettingsForExcludeRetiredStates(settings, uniModel));
            modelsForOpenExplorer.put(perspective, uniModel);
            return uniModel;
        }
    }

    /**
     * A missing setting defaults to true. Otherwise Boolean.valueOf applies, so "TRUE" gives true
     * and "yes" gives false.
     */
    private boolean getSettingsForExcludeRetiredStates(IMESEditorSettings settings) {
        final String userSetting = settings.getUserSetting(EXCLUDE_RETIRED_STATES_SETTINGS_KEY);
        if (userSetting == null) {
            return true;
        }
        return Boolean.valueOf(userSetting);
    }

    private void setSettingsForExcludeRetiredStates(IMESEditorSettings settings, UniverseModelForOpenExplorer modelForOpenExplorer) {
        settings.setUserSetting(EXCLUDE_RETIRED_STATES_SETTINGS_KEY, Boolean.toString(modelForOpenExplorer.getExcludeRetiredStates()));
    }

    /**
     * Same create-and-cache pattern as the open explorer, but with no persisted settings.
     */
    public UniverseModelForUniverseExplorer getModelForUniverseExplorer(RDPerspective perspective) {
        if (modelsForUniverseExplorer.containsKey(perspective)) {
            return modelsForUniverseExplorer.get(perspective);
        } else {
            final UniverseModelForUniverseExplorer uniModel = new UniverseModelForUniverseExplorer(4, perspective);
            modelsForUniverseExplorer.put(perspective, uniModel);
            return uniModel;
        }
    }

    /**
     * A null perspective returns null and is never cached, which matters because an EnumMap
     * rejects null keys.
     */
    public ISetList getSetList(RDPerspective perspective) {
        return perspective != null ? setListsForPerspective.computeIfAbsent(perspective, this::createNewSetList) : null;
    }

    /**
     * Asking for the universe model here creates and caches it too if the perspective has none
     * yet.
     */
    private ISetList createNewSetList(final RDPerspective perspective) {
        final ISetList list = new SetList(this, perspective);
        list.registerUniverseListener(getModelForUniverseExplorer(perspective));
        return list;
    }

    /**
     * Resolves the set list of the editor's current perspective; a null perspective yields null.
     */
    public ISetList getSetList() {
        return getSetList(getCurrentPerspective());
    }

    /**
     * The view is read-only but still shows set lists created later.
     */
    public Map<RDPerspective, ISetList> getSetListsForPerspective() {
        return Collections.unmodifiableMap(setListsForPerspective);
    }

    @Override
    public IRecipeStructureComparisonHandler getComparisonHandler() {
        if (comparisonHandler == null) {
            comparisonHandler = new RecipeStructureComparisonHandler(this);
        }
        return comparisonHandler;
    }

    /**
     * The wasDestructed guard makes repeated calls do nothing. The base class is destructed first,
     * then the model and the browser; the comparison handler is only dropped.
     */
    @Override
    public void destruct() {
        if (!wasDestructed()) {
            super.destruct();

            if (model != null) {
                model.destruct();
                model = null;
            }

            if (diagramBrowser != null) {
                diagramBrowser.destruct();
                diagramBrowser = null;
            }

            if (comparisonHandler != null) {
                comparisonHandler = null;
            }

            modelsForOpenExplorer.clear();
            modelsForUniverseExplorer.clear();
            setListsForPerspective.clear();
        }
    }

    /**
     * Finds the editor instance that owns the component. Anything that is not an RDEditorInstance,
     * null included, causes an MESRuntimeException.
     */
    public static RDEditorInstance getRDEditorInstance(Component component) {
        MESAbstractEditorInstance<?> editorInstance = getEditorInstance(component);
        if (editorInstance instanceof RDEditorInstance) {
            return (RDEditorInstance) editorInstance;
        } else {
            throw new MESRuntimeException("editor instance is not an RDEditorInstance.");
        }
    }
}
