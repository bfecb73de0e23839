/*
 * Controls editing in the equipment perspective of the master data editor. It decides which
 * search-area actions are offered (available) and enabled (sensitive) for a selected equipment
 * proxy, and dispatches those actions. It creates, derives, force-unbinds, mass-updates and
 * exports equipment objects. Checks and assignments between property types, classes, entities,
 * template entities and status graphs go to four helper controllers created once per instance. One
 * lazily created instance is shared and bound to the master controller's editor; the inner action
 * classes reach back into it, and AllActions recomputes every equipment action's sensitivity
 * against the focused object.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.ObjectDescriptor;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContextSmartSearch;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange.EqmMassChangeUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectIndependentAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectModifyingAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTAbstractEditorAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.eqm.EqmEditorContextAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.eqm.EqmEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EqmMassChangeDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentAutomationTagExportDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentAutomationTagImportDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentAutomationTagVerifyDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentChangeStatusDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentClassUsageListDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentExportDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EquipmentImportDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.AbstractEqmEditViewWithDynamicPropertyPanes;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmDynamicPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentClassView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityBaseView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentStatusGraphView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmPropertyTypePanel;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IS88EquipmentExportImportService;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains the logic to handle actions while editing data in the
 * equipment perspective. It contains controller logic which is
 * common to all views.
 */
public class EqmEditorController extends MDTAbstractEditorController implements
        IEditorControllerForPerspective {


    /** the logger */
    private static final Log LOGGER = LogFactory.getLog(EqmEditorController.class);

    // action names
    public static final String NAME_NEW_EQUIPMENT_PROPERTY_TYPE = "newEquipmentPropertyType";

    /**
     * Action names used as keys for the creation actions; each concrete NewEquipment…Action passes
     * its constant to the base file action constructor, so code looking up one of these actions
     * must use the same string.
     */
    public static final String NAME_NEW_EQUIPMENT_CLASS = "newEquipmentClass";

    public static final String NAME_NEW_EQUIPMENT_ENTITY = "newEquipmentEntity";

    public static final String NAME_NEW_EQUIPMENT_TEMPLATE_ENTITY = "newTemplateEquipmentEntity";

    public static final String NAME_NEW_EQUIPMENT_STATUS_GRAPH = "newEquipmentStatusGraph";

    /**
     * Both service lookups run once, when the class is initialised, so ServiceFactory must be able
     * to serve them before this class is first used. The equipment service derives classes,
     * entities and template entities from templates below; the execution service supplies binding
     * context, GxP context reset and release during force unbind.
     */
    private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory
            .getService(IS88EquipmentService.class);

    private static final IS88EquipmentExecutionService S88_EQUIPMENT_EXECUTION_SERVICE = ServiceFactory
            .getService(IS88EquipmentExecutionService.class);

    /**
     * Filled by getInstance on its first call and never reset here, so every later call returns
     * the same controller.
     */
    private static EqmEditorController theInstance = null;

    /**
     * Each helper controller is created in the constructor and kept for this controller's
     * lifetime. The public is…Assignable, doAssign… and doUnassign… methods only forward to them,
     * so the rules for assignments live in the helpers.
     */
    private EqmClassEntityAssignmentController classEntityAssignmentController;

    private EqmPropertyTypeAssignmentController propertyTypeAssignmentController;

    private EqmChildEntityAssignmentController childEntityAssignmentController;

    private EqmStatusGraphController statusGraphController;

    /**
     * Access to the singleton of this controller.
     *
     * @return the controller singleton
     */
    public static EqmEditorController getInstance() {
        // The first call fixes the editor this singleton works with: whatever editor the master
        // controller returns at that moment is kept for the singleton's lifetime.
        if (null == theInstance) {
            theInstance = new EqmEditorController(MDTEditorMasterController.getInstance().getEditor());
        }
        return theInstance;
    }

    /** constructor */
    protected EqmEditorController(final MDTEditorInstance theEditor) {
        // Hands the editor to the base class; the inherited editor field and getEditor() are what
        // the methods below use for the focused object, the frame, the model and the kit.
        super(theEditor);

        classEntityAssignmentController = new EqmClassEntityAssignmentController();

        propertyTypeAssignmentController = new EqmPropertyTypeAssignmentController();

        childEntityAssignmentController = new EqmChildEntityAssignmentController();

        statusGraphController = new EqmStatusGraphController();
    }

    /**
     * Ties this controller to the equipment perspective; NewEquipmentAction later casts the master
     * controller's controller for the current perspective back to this type.
     */
    @Override
    public MDTPerspective getPerspective() {
        return MDTPerspective.EQM_PERSPECTIVE;
    }

    @Override
    public List<IMasterDataProxy> loadMasterDataProxiesFromDB() {
        // One smart-search context is created for the whole load and handed to every equipment
        // object type's data handler, so all handlers share it. It is destructed only after the
        // last type has been loaded.
        final ILoadMasterDataProxiesContext loadProxiesContext = createLoadMasterDataProxiesContext();
        final List<IMasterDataProxy> result = new ArrayList<IMasterDataProxy>();

        // load equipment data
        for (final EquipmentObjectType objectType : EquipmentObjectType.values()) {
            // The result is each type's proxies appended in the declaration order of
            // EquipmentObjectType; nothing here removes duplicates across types.
            result.addAll(objectType.getDataHandler().loadAllDataFromDB(loadProxiesContext));
        }

        // destruct created context
        loadProxiesContext.destruct();

        return result;
    }

    /**
     * Create the context to load proxies.
     *
     * @return a new context
     */
    private ILoadMasterDataProxiesContext createLoadMasterDataProxiesContext() {
        return new EqmLoadMasterDataProxiesContextSmartSearch();
    }

    /**
     * Decides whether an action is listed at all for the selected proxy, depending on its
     * equipment type and, for assignments, on the type of the focused object. Sensitivity, whether
     * a listed entry is enabled, is decided separately in isSearchAreaActionSensitive.
     */
    @Override
    public boolean isSearchAreaActionAvailable(final String actionName, final IMasterDataProxy selectedObject) {
        // The base class decides first and its false is final. For action names not handled below,
        // its answer is returned unchanged.
        boolean available = super.isSearchAreaActionAvailable(actionName, selectedObject);
        if (!available) {
            return false;
        }
        // The selected proxy must carry an equipment object type; any other type makes this cast
        // throw ClassCastException.
        final IEquipmentObjectType proxyObjectType = (IEquipmentObjectType) selectedObject.getObjectType();
        if ("assignTileable".equals(actionName)) {
            // Evaluate case by case

            // Check whether existing objects can be assigned to current object (as defined by EqmEditor)
            final IEquipmentObjectType focusedObjectType = (IEquipmentObjectType) getObjectTypeOfFocusedObject();
            // Selected type against focused object: a property type goes onto a class, entity,
            // template entity or status graph. A class goes onto an entity or template entity. An
            // entity or template entity goes onto a class. A status graph goes onto a class,
            // entity or template entity. Example: a selected class gives true while an entity is
            // focused and false while a status graph is focused.
            switch (proxyObjectType.getType()) {
                case PROPERTY_TYPE:
                    available = focusedObjectType.isClass() || focusedObjectType.isEntity()
                            || focusedObjectType.isTemplateEntity() || focusedObjectType.isStatusGraph();
                    break;
                case CLASS:
                    available = focusedObjectType.isEntity() || focusedObjectType.isTemplateEntity();
                    break;
                case ENTITY:
                case TEMPLATE_ENTITY:
                    available = focusedObjectType.isClass();
                    break;
                case STATUS_GRAPH:
                    available = focusedObjectType.isClass() || focusedObjectType.isEntity()
                            || focusedObjectType.isTemplateEntity();
                    break;
                default:
                    // Any other type keeps the base class's answer.
                    break;
            }
        } else if ("assignTileableAsChild".equals(actionName)) {
            final IEquipmentObjectType focusedObjectType = (IEquipmentObjectType) getObjectTypeOfFocusedObject();
            // A child assignment needs plain entities on both sides; a template entity on either
            // side makes it unavailable.
            available = proxyObjectType.isEntity() && focusedObjectType.isEntity();
        } else if ("createFromTileable".equals(actionName)) {
            // The label context in getActionLabelContext names the type that this action would
            // create from the selected proxy.
            available = proxyObjectType.isEntity() || proxyObjectType.isTemplateEntity()
                    || proxyObjectType.isClass();
        } else if ("createTemplateEntityFromTileable".equals(actionName)) {
            available = proxyObjectType.isClass();
        } else if ("changeStatusOfTileable".equals(actionName)) {
            available = proxyObjectType.isClass() || proxyObjectType.isEntity() || proxyObjectType.isTemplateEntity()
                    || proxyObjectType.isStatusGraph();
        } else if ("unbindTileable".equals(actionName)) {
            // Unbind is listed only for entities whose data holder has no unsaved changes. A
            // holder that reports its object as deleted makes the entry unavailable instead of
            // letting the exception escape.
            final boolean menuEntry = proxyObjectType.isEntity();
            try {
                available = menuEntry && !selectedObject.getDataHolder().isChanged();
            } catch (MESObjectDeletedCheckedException e) {
                available = false;
            }
        } else if ("updateAssignedEntitiesTileable".equals(actionName)) {
            // The same guard as for unbind, applied to classes: the mass update of assigned
            // entities is listed only while the class holder is unchanged.
            final boolean menuEntry = proxyObjectType.isClass();
            try {
                available = menuEntry && !selectedObject.getDataHolder().isChanged();
            } catch (MESObjectDeletedCheckedException e) {
                available = false;
            }
        } else if ("duplicateWithAssignedObjectsTileable".equals(actionName)) {
            available = proxyObjectType.isEntity() || proxyObjectType.isTemplateEntity();
        } else if ("createEntityFromTemplateEntityTileable".equals(actionName)) {
            available = proxyObjectType.isTemplateEntity();
        } else if ("displayClassRecipeUsageTileable".equals(actionName)) {
            available = proxyObjectType.isClass();
        } else if ("exportAutomationTagsTileable".equals(actionName)
                || "verifyAutomationTagsTileable".equals(actionName)) {
            // Automation tag export and verify share one rule, classes and entities only.
            available = proxyObjectType.isClass() || proxyObjectType.isEntity();
        }
        return available;
    }

    /**
     * Computes whether a listed action is enabled for the selected proxy. It can only narrow the
     * base class's answer: every path either returns false early or replaces a true base result.
     */
    @Override
    public boolean isSearchAreaActionSensitive(final String actionName,
                                               final IMasterDataProxy selectedProxyObject) {

        boolean sensitive = super.isSearchAreaActionSensitive(actionName, selectedProxyObject);
        if (!sensitive) {
            return false;
        }
        final IEquipmentObjectType objectType = (IEquipmentObjectType) selectedProxyObject.getObjectType();

        switch (actionName) {
            case "assignTileable":
                // The focused object is the assignment target. Each assignment check runs with
                // silent set to true, unlike the interactive assignment paths that take a display
                // parent.
                final IMasterDataHolder focusedObject = editor.getFocusedObject();
                switch (objectType.getType()) {
                    case PROPERTY_TYPE:
                        sensitive = propertyTypeAssignmentController.isPropertyTypeAssignable(selectedProxyObject, focusedObject);
                        break;
                    case CLASS:
                        sensitive = isClassAssignable(selectedProxyObject, focusedObject, true);
                        break;
                    case ENTITY:
                    case TEMPLATE_ENTITY:
                        sensitive = isEntityAssignable(selectedProxyObject, focusedObject, true);
                        break;
                    case STATUS_GRAPH:
                        sensitive = isStatusGraphAssignable(selectedProxyObject, focusedObject, true);
                        break;
                    default:
                        break;
                }
                break;
            case "assignTileableAsChild":
                sensitive = isChildEntityAssignable(selectedProxyObject, editor.getFocusedObject(), true);
                break;
            case "exportTileable":
            case "export":
                // Export is enabled when the proxy's type is one of getAllEquipmentTypes, so a
                // subclass can narrow exportable types by overriding that method.
                sensitive = getAllEquipmentTypes().contains(objectType);
                break;
            case "exportAutomationTagsTileable":
            case "exportAutomationTags":
                // allow export for entity or class
                sensitive = objectType.isEntity() || objectType.isClass();
                break;
            case "verifyAutomationTagsTileable":
            case "verifyAutomationTags":
                sensitive = objectType.isEntity() || objectType.isClass();
                break;
            case "unbindTileable":
            case "unbind":
                // Unbind needs an entity whose data holder can be obtained and whose S88 object is
                // identified or bound; in every other case the result ends false. Example: an
                // entity that is neither identified nor bound passes the null checks and reaches
                // the false assignment after the inner if.
                sensitive = objectType.isEntity();
                if (sensitive) {
                    final IEquipmentEntityDataHolder dataHolder = (IEquipmentEntityDataHolder) getDataHolderForProxy(
                            selectedProxyObject, true);
                    if (dataHolder == null) {
                        sensitive = false;
                        break;
                    }
                    final IMESS88Equipment s88Entity = dataHolder.getObject();
                    if (s88Entity != null && entityIsBound(s88Entity)) {
                        break;
                    }
                    sensitive = false;
                }
                break;
            case "updateAssignedEntitiesTileable":
            case "updateAssignedEntities":
                // Set by the first assigned entity that is not retired; the loop stops there, so
                // later entities are not inspected.
                boolean hasNotRetiredEntity = false;
                sensitive = objectType.isClass();
                if (sensitive) {
                    final IEquipmentClassDataHolder dataHolder = (IEquipmentClassDataHolder) getDataHolderForProxy(
                            selectedProxyObject, true);
                    if (dataHolder == null) {
                        break;
                    }
                    final List<? extends IEquipmentEntityBaseDataHolder> assignedEntities = dataHolder
                            .getAssignedEntities();
                    for (final IEquipmentEntityBaseDataHolder entityDataHolder : assignedEntities) {
                        if (!entityDataHolder.getObject().isRetired()) {
                            hasNotRetiredEntity = true;
                            break;
                        }
                    }
                    // All four conditions must hold: no other session holds the mass-change lock,
                    // the class holder has no unsaved changes, at least one assigned entity is not
                    // retired, and the class itself is not retired. Example: a class with two
                    // assigned entities that are both retired stays disabled even when unlocked
                    // and unchanged.
                    sensitive = (!EqmMassChangeUtility.isLockedByOtherSession(dataHolder.getObject())
                            && !dataHolder.isChanged() && hasNotRetiredEntity && !dataHolder.getObject()
                            .isRetired());
                }
                break;
            case "eqmRefreshTileable":
                // Refresh is enabled only when a data holder exists and has no unsaved changes, so
                // it is never offered for a holder with pending edits.
                final IMasterDataHolder dataHolder = getDataHolderForProxy(selectedProxyObject, true);
                sensitive = (dataHolder != null) && !dataHolder.isChanged();
                break;
            case "duplicateWithAssignedObjectsTileable":
            case "duplicateWithAssignedObjects":
                sensitive = objectType.isEntity() || objectType.isTemplateEntity();
                if (sensitive) {
                    // Duplicating with assigned objects needs at least one assigned class on the
                    // entity or template entity; a missing holder disables the action.
                    final IMasterDataHolder dataHolderBase = getDataHolderForProxy(selectedProxyObject, true);
                    if (null != dataHolderBase) {
                        sensitive = !((IEquipmentEntityBaseDataHolder) dataHolderBase).getAssignedClasses().isEmpty();
                    } else {
                        sensitive = false;
                    }
                }
                break;
            case "createEntityFromTemplateEntityTileable":
                sensitive = objectType.isTemplateEntity();
                break;
            case "displayClassRecipeUsageTileable":
                sensitive = objectType.isClass();
                break;
            default:
                break;
        }

        return sensitive;
    }

    private boolean entityIsBound(final IMESS88Equipment s88Entity) {
        // Identified counts the same as bound. Either state makes an entity a candidate for unbind
        // sensitivity, for the unbind precondition and for the release of descendants.
        return s88Entity.isIdentified() || s88Entity.isBound();
    }

    @Override
    public List<String> getActionLabelContext(final ITileable tileable, final String actionName,
                                              final List<String> defaultContext) {
        // The list from the base class is appended to in place, so it must be mutable. The
        // appended short label names the type the action would create: an entity for a class
        // proxy, a class for an entity or template entity proxy, and a template entity for a class
        // under the template action. Other actions and proxy types keep the base context
        // unchanged.
        final List<String> result = super.getActionLabelContext(tileable, actionName, defaultContext);
        if ("createFromTileable".equals(actionName)) {
            if (tileable instanceof EquipmentClassProxy) {
                result.add(getEqmEntityObjectType().getLocalizedShortLabel());
            } else if (tileable instanceof EquipmentEntityProxy || tileable instanceof EquipmentTemplateEntityProxy) {
                result.add(this.getEqmClassObjectType().getLocalizedShortLabel());
            }
        } else if ("createTemplateEntityFromTileable".equals(actionName)) {
            if (tileable instanceof EquipmentClassProxy) {
                result.add(getEqmTemplateEntityObjectType().getLocalizedShortLabel());
            }
        }
        return result;
    }

    /**
     * This overload takes a display parent component, which is passed to the helper in place of a
     * silent flag.
     */
    public boolean isPropertyTypeAssignable(final IMasterDataProxy propertyTypeProxy,
                                            final IMasterDataHolder targetHolder, final Component displayParent) {
        return propertyTypeAssignmentController.isPropertyTypeAssignable(propertyTypeProxy, targetHolder,
                displayParent);
    }

    /**
     * The …Assignable checks forward unchanged to the helper that owns the relationship, and
     * silent is passed through as given.
     */
    public boolean isClassAssignable(final IMasterDataProxy eqmClassProxy, final IMasterDataHolder target,
                                     final boolean silent) {
        return classEntityAssignmentController.isClassAssignable(eqmClassProxy, target, silent);
    }

    public boolean isEntityAssignable(final IMasterDataProxy eqmEntityProxy, final IMasterDataHolder target,
                                      final boolean silent) {
        return classEntityAssignmentController.isEntityAssignable(eqmEntityProxy, target, silent);
    }

    public boolean isStatusGraphAssignable(final IMasterDataProxy eqmStatusGraphProxy, final IMasterDataHolder target,
                                           final boolean silent) {
        return statusGraphController.isStatusGraphAssignable(eqmStatusGraphProxy, target, silent);
    }

    public boolean isChildEntityAssignable(final IMasterDataProxy childEntityProxy,
                                           final IMasterDataHolder target, final boolean silent) {
        return childEntityAssignmentController.isChildEntityAssignable(childEntityProxy, target, silent);
    }

    /**
     * Dispatches a search-area action by name to the matching equipment operation, then
     * post-processes the result. Names it does not know go to the base class.
     */
    @Override
    public MDTActionResult handleSearchAreaAction(final String actionName, final ITileable tileable) {

        // Each case stores its result for the post-processing below. Cases that return directly
        // skip both the kit update and the unhandled warning.
        MDTActionResult result;
        switch (actionName) {
            case "assignTileable":
                result = assignEquipmentObject(actionName, tileable);
                break;
            case "assignTileableAsChild":
                result = childEntityAssignmentController.assignEquipmentObjectAsChild(actionName, tileable);
                break;
            case "newTileable":
                result = newEquipmentObject(actionName, tileable);
                break;
            case "createFromTileable":
                // When no master data object can be obtained for the tileable, the action ends as
                // Handled without creating anything and without updating the kit.
                if (null == getMasterDataObject(tileable)) {
                    return MDTActionResult.Handled;
                }
                if (tileable instanceof EquipmentEntityProxy) {
                    createEquipmentClassFromEntity((EquipmentEntityProxy) tileable);
                } else if (tileable instanceof EquipmentClassProxy) {
                    createEquipmentEntityFromClass((EquipmentClassProxy) tileable);
                }
                result = MDTActionResult.Handled;
                break;
            case "createTemplateEntityFromTileable":
                if (null == getMasterDataObject(tileable)) {
                    return MDTActionResult.Handled;
                }
                if (tileable instanceof EquipmentClassProxy) {
                    createEquipmentTemplateEntityFromClass((EquipmentClassProxy) tileable);
                }
                result = MDTActionResult.Handled;
                break;
            case "createEntityFromTemplateEntityTileable":
                if (null == getMasterDataObject(tileable)) {
                    return MDTActionResult.Handled;
                }
                if (tileable instanceof EquipmentTemplateEntityProxy) {
                    createEquipmentEntityFromTemplateEntity((EquipmentTemplateEntityProxy) tileable);
                }
                result = MDTActionResult.Handled;
                break;
            case "unbindTileable":
            case "unbind":
                result = doUnbindEquipmentEntity(getMasterDataObject(tileable));
                break;
            case "updateAssignedEntitiesTileable":
            case "updateAssignedEntities":
                result = doUpdateAssignedEntities((IEquipmentClassDataHolder) getMasterDataObject(tileable));
                break;
            case "eqmRefreshTileable":
                // The refresh and the two automation tag actions reuse the kit's modifying actions
                // under their base names. They are fed the data holder fetched through the master
                // controller, so the tile path runs the same code as the menu path.
                IMasterDataHolder dataHolder = MDTEditorMasterController.getInstance().getDataHolderForProxy(
                        (IMasterDataProxy) tileable, true);
                result = getModifyingAction("eqmRefresh").performAction(dataHolder);
                break;
            case "exportAutomationTagsTileable":
                dataHolder = MDTEditorMasterController.getInstance().getDataHolderForProxy((IMasterDataProxy) tileable,
                        true);
                result = getModifyingAction("exportAutomationTags").performAction(
                        dataHolder);
                break;
            case "verifyAutomationTagsTileable":
                dataHolder = MDTEditorMasterController.getInstance().getDataHolderForProxy((IMasterDataProxy) tileable,
                        true);
                result = getModifyingAction("verifyAutomationTags").performAction(
                        dataHolder);
                break;
            case "displayClassRecipeUsageTileable":
            case "displayClassRecipeUsage":
                result = displayEquipmentClassUsageListDialog(getMasterDataObject(tileable));
                break;
            default:
                // The base class's result is returned as is, without the kit update below.
                return super.handleSearchAreaAction(actionName, tileable);
        }

        // A Handled result triggers a kit update so the editor can reflect the new state.
        // Unhandled is logged as a warning, and canceled results pass through without either step.
        if (result == MDTActionResult.Handled) {
            editor.getKit().update();
        } else if (result == MDTActionResult.Unhandled) {
            LOGGER.warn("Action '" + actionName + "' not handled");
        }

        return result;
    }

    /**
     * Display dialog containing the equipment entities where an equipment class is used in recipe.
     *
     * @param dataHolder data holder of equipment class
     * @return the result of the action
     */
    private MDTActionResult displayEquipmentClassUsageListDialog(final IMasterDataHolder dataHolder) {
        // Shows the usage dialog over the master editor's frame and destructs it once display
        // returns. The action is reported as Handled whatever the user did in the dialog.
        LOGGER.debug(dataHolder);
        final JFrame frame = MDTEditorMasterController.getInstance().getEditor().getFrame();
        final EquipmentClassUsageListDialog dialog = new EquipmentClassUsageListDialog(frame, dataHolder);
        dialog.display();
        dialog.destruct();
        return MDTActionResult.Handled;
    }

    /**
     * Creates a new equipment object.
     *
     * @param actionName the name of the action
     * @param tileable  the clicked proxy
     * @return the result of the action
     */
    private MDTActionResult newEquipmentObject(final String actionName, final ITileable tileable) {
        // Only equipment proxies can start creation; the proxy supplies only its object type, and
        // its own data is not used.
        if (!(tileable instanceof AbstractEquipmentProxy)) {
            throw new MESActionFailedException("need AbstractEquipmentProxy for " + actionName);
        }
        final IEquipmentObjectType proxyObjectType = (IEquipmentObjectType) ((AbstractEquipmentProxy) tileable).getObjectType();
        return doNewEquipmentObject(proxyObjectType);
    }

    /**
     * Assigns an equipment object.
     *
     * @param actionName the name of the action
     * @param tileable  the clicked proxy
     * @return the result of the action
     */
    private MDTActionResult assignEquipmentObject(final String actionName, final ITileable tileable) {
        // Anything other than a master data proxy aborts the action with MESActionFailedException.
        if (!(tileable instanceof IMasterDataProxy)) {
            throw new MESActionFailedException("need proxy for " + actionName);
        }
        // Stays Unhandled for a type not matched by any case, which makes the caller log a
        // warning.
        MDTActionResult result = MDTActionResult.Unhandled;
        final IMasterDataProxy proxyObject = (IMasterDataProxy) tileable;
        final IEquipmentObjectType proxyObjectType = (IEquipmentObjectType) proxyObject.getObjectType();
        switch (proxyObjectType.getType()) {
            case PROPERTY_TYPE:
                // A property type becomes a property when the focused object holds properties.
                // Otherwise the focused object is taken to be a status graph holder, and the cast
                // throws ClassCastException if it is neither.
                final IMasterDataHolder focusObject = editor.getFocusedObject();
                if (focusObject instanceof IEquipmentWithPropertiesDataHolder) {
                    result = propertyTypeAssignmentController.doAssignPropertyTypeToEquipmentWithPropertiesDataHolder(
                            proxyObject, (IEquipmentWithPropertiesDataHolder) focusObject);
                } else {
                    result = statusGraphController.doAssignPropertyTypeToStatusGraph(proxyObject,
                            (IEquipmentStatusGraphDataHolder) focusObject);
                }
                break;
            case CLASS:
                result = classEntityAssignmentController.doAssignEquipmentClassToEntity(proxyObject,
                        editor.getFocusedObject());
                break;
            case ENTITY:
            case TEMPLATE_ENTITY:
                // assign entity or template entity
                result = classEntityAssignmentController.doAssignEquipmentEntityToClass(proxyObject,
                        editor.getFocusedObject());
                break;
            case STATUS_GRAPH:
                result = statusGraphController.doAssignEquipmentStatusGraphToEquipmentObject(proxyObject,
                        editor.getFocusedObject());
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Shared by the search-area path and the creation actions. A cancelled name prompt returns
     * CanceledByUser before anything is created.
     */
    private MDTActionResult doNewEquipmentObject(final IEquipmentObjectType eqmObjectType) {
        final IObjectDescriptor objectDescriptor = enterNewUniqueObjectName(eqmObjectType);
        if (objectDescriptor == null) {
            return MDTActionResult.CanceledByUser;
        }

        // The wait cursor covers creation, the model insert and the kit update; try-with-resources
        // restores it even if one of them throws.
        try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
            final IMasterDataHolder dataHolder = createNewObject(objectDescriptor);
            editor.getModel().addMasterDataObject(dataHolder);
            editor.getKit().update();
        }

        return MDTActionResult.Handled;
    }

    /**
     * The entity serves as the template for the new class, with an empty set as the last service
     * argument. The new class is added to the model but, unlike in the reverse direction, it is
     * not assigned to the entity.
     */
    private void createEquipmentClassFromEntity(final EquipmentEntityProxy equipmentEntityProxy) {
        // Nothing happens when the proxy has no data holder or the name prompt is cancelled;
        // handleSearchAreaAction still reports Handled in both cases.
        final IEquipmentEntityBaseDataHolder entityDataHolder = (IEquipmentEntityBaseDataHolder) getDataHolderForProxy(
                equipmentEntityProxy, false);
        if (entityDataHolder == null) {
            return;
        }
        final IS88EquipmentEntityBase entity = entityDataHolder.getObject();

        // request new class name
        final IEquipmentObjectType eqmClassObjectType = getEqmClassObjectType();
        final IObjectDescriptor objectDescriptor = enterNewUniqueObjectName(eqmClassObjectType);
        if (objectDescriptor == null) {
            return;
        }

        try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
            // create class from entity
            final IMESS88EquipmentClass eqmClass = S88_EQUIPMENT_SERVICE.createEquipmentClassFromTemplate(
                    objectDescriptor.getIdentifier(), entity, Collections.emptySet());
            final IMasterDataHolder classDataHolder = eqmClassObjectType.getDataHandler()
                    .getDataHolder(eqmClass);
            editor.getModel().addMasterDataObject(classDataHolder);
        }
    }

    /**
     * The new entity takes the class as its template, and the class is assigned on the new
     * entity's data holder before that holder is added to the model.
     */
    private void createEquipmentEntityFromClass(final EquipmentClassProxy equipmentClassProxy) {
        final IEquipmentClassDataHolder classDataHolder = (IEquipmentClassDataHolder) getDataHolderForProxy(
                equipmentClassProxy, false);
        if (classDataHolder == null) {
            return;
        }

        final IMESS88EquipmentClass eqmClass = classDataHolder.getObject();
        final IEquipmentObjectType eqmEntityObjectType = getEqmEntityObjectType();
        final IObjectDescriptor objectDescriptor = enterNewUniqueObjectName(eqmEntityObjectType);
        if (objectDescriptor == null) {
            return;
        }

        try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
            // create entity from class and assign the class to it
            final IMESS88Equipment entity = S88_EQUIPMENT_SERVICE.createEquipmentFromTemplate(
                    objectDescriptor.getIdentifier(), eqmClass,
                    Collections.emptySet());
            final IEquipmentEntityDataHolder entityDataHolder = (IEquipmentEntityDataHolder) eqmEntityObjectType
                    .getDataHandler().getDataHolder(entity);
            entityDataHolder.assignClass(classDataHolder);
            editor.getModel().addMasterDataObject(entityDataHolder);
        }
    }

    /**
     * Mirrors createEquipmentEntityFromClass, but the service creates a template entity; the
     * source class is assigned on its holder before it is added to the model.
     */
    private void createEquipmentTemplateEntityFromClass(final EquipmentClassProxy equipmentClassProxy) {
        final IEquipmentClassDataHolder classDataHolder = (IEquipmentClassDataHolder) getDataHolderForProxy(
                equipmentClassProxy, false);
        if (classDataHolder == null) {
            return;
        }

        final IMESS88EquipmentClass eqmClass = classDataHolder.getObject();
        final IEquipmentObjectType eqmTemplateEntityObjectType = getEqmTemplateEntityObjectType();
        final IObjectDescriptor objectDescriptor = enterNewUniqueObjectName(eqmTemplateEntityObjectType);
        if (objectDescriptor == null) {
            return;
        }

        try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
            // create template entity from class and assign the class to it
            final IS88TemplateEntity templateEntity = S88_EQUIPMENT_SERVICE.createEquipmentTemplateEntityFromTemplate(
                    objectDescriptor.getIdentifier(), eqmClass,
                    Collections.emptySet());
            final IEquipmentTemplateEntityDataHolder templateEntityDataHolder = (IEquipmentTemplateEntityDataHolder) eqmTemplateEntityObjectType
                    .getDataHandler().getDataHolder(templateEntity);
            templateEntityDataHolder.assignClass(classDataHolder);
            editor.getModel().addMasterDataObject(templateEntityDataHolder);
        }
    }

    /**
     * The service creates the entity from the template entity itself. The editor-side class
     * assignments are then copied from the template entity's data holder.
     */
    private void createEquipmentEntityFromTemplateEntity(final EquipmentTemplateEntityProxy equipmentTemplateEntityProxy) {
        final IEquipmentTemplateEntityDataHolder templateEntityDataHolder = (IEquipmentTemplateEntityDataHolder) getDataHolderForProxy(
                equipmentTemplateEntityProxy, false);
        if (templateEntityDataHolder == null) {
            return;
        }

        final IS88TemplateEntity templateEntity = templateEntityDataHolder.getObject();
        final IEquipmentObjectType eqmEntityObjectType = getEqmEntityObjectType();
        final IObjectDescriptor objectDescriptor = enterNewUniqueObjectName(eqmEntityObjectType);
        if (objectDescriptor == null) {
            return;
        }

        try (AutoWaitCursor cursor = new AutoWaitCursor(editor.getFrame())) {
            // create entity from template entity and take over its classes including the style class
            final IMESS88Equipment entity = S88_EQUIPMENT_SERVICE.createEquipmentFromTemplateEntity(
                    objectDescriptor.getIdentifier(), templateEntity);
            final IEquipmentEntityDataHolder entityDataHolder = (IEquipmentEntityDataHolder) eqmEntityObjectType
                    .getDataHandler().getDataHolder(entity);
            // Every class of the template entity is assigned and first marked as not being the
            // style class. The template's style class is remembered and set once after the loop,
            // so at most one call makes a class the style class; if several report being the style
            // class, the last one in assignment order wins.
            IEquipmentClassDataHolder styleClassDataHolder = null;
            for (final IEquipmentClassDataHolder classDataHolder : (List<IEquipmentClassDataHolder>) templateEntityDataHolder.getAssignedClasses()) {
                entityDataHolder.assignClass(classDataHolder);
                entityDataHolder.setStyleClass(classDataHolder, false);
                if (templateEntityDataHolder.isStyleClass(classDataHolder)) {
                    styleClassDataHolder = classDataHolder;
                }
            }
            if (styleClassDataHolder != null) {
                entityDataHolder.setStyleClass(styleClassDataHolder, true);
            }
            editor.getModel().addMasterDataObject(entityDataHolder);
        }
    }

    /**
     * Starts the unique-identifier prompt with an empty identifier for the given type. A null
     * result means the user cancelled, which every caller treats as an early exit.
     */
    private IObjectDescriptor enterNewUniqueObjectName(final IEquipmentObjectType eqmObjectType) {
        return enterUniqueMasterDataIdentifier(new ObjectDescriptor<>("", eqmObjectType), "new");
    }

    /**
     * Views reach the helper controllers through these forwarding methods on the singleton; each
     * returns the helper's success flag unchanged.
     */
    public boolean doAssignPropertyTypeToEquipmentProperty(
            final AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentWithPropertiesDataHolder> targetView,
            final EqmDynamicPropertyPanel targetPropertyPane, final IMESEquipmentPropertyType<?> propertyType) {
        return propertyTypeAssignmentController.doAssignPropertyTypeToEquipmentProperty(targetView, targetPropertyPane,
                propertyType);
    }

    public boolean doAssignEquipmentStatusGraphToEquipmentObject(
            final AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentWithPropertiesDataHolder> targetView,
            final IMESS88StatusGraph statusgraph) {
        return statusGraphController.doAssignEquipmentStatusGraphToEquipmentObject(targetView, statusgraph);
    }

    public boolean doAssignEquipmentClassToEntity(final EqmEditEquipmentEntityBaseView targetView,
                                                  final EquipmentClassProxy selectedObject) {
        return classEntityAssignmentController.doAssignEquipmentClassToEntity(targetView, selectedObject);
    }

    /**
     * Each unassignment comes in two overloads, one taking a data holder target and one taking an
     * open edit view; both go to the same helper.
     */
    public boolean doUnassignEquipmentClassFromEntity(final IEquipmentClassDataHolder clazz,
                                                      final IMasterDataHolder dataHolder) {
        return classEntityAssignmentController.doUnassignEquipmentClassFromEntity(clazz, dataHolder);
    }

    public boolean doUnassignEquipmentClassFromEntity(final EqmEditEquipmentEntityBaseView targetView,
                                                      final IEquipmentClassDataHolder clazz) {
        return classEntityAssignmentController.doUnassignEquipmentClassFromEntity(targetView, clazz);
    }

    public boolean doAssignEquipmentEntityToClass(final EqmEditEquipmentClassView targetView,
                                                  final EquipmentEntityProxy selectedObject) {
        return classEntityAssignmentController.doAssignEquipmentEntityToClass(targetView, selectedObject);
    }

    public boolean doUnassignEquipmentEntityFromClass(final IEquipmentEntityBaseDataHolder entity,
                                                      final IMasterDataHolder dataHolder) {
        return classEntityAssignmentController.doUnassignEquipmentEntityFromClass(entity, dataHolder);
    }

    public boolean doUnassignEquipmentEntityFromClass(final EqmEditEquipmentClassView targetView,
                                                      final IEquipmentEntityBaseDataHolder entity) {
        return classEntityAssignmentController.doUnassignEquipmentEntityFromClass(targetView, entity);
    }

    public boolean doAssignPropertyTypeToStatusGraph(final EqmEditEquipmentStatusGraphView targetView,
                                                     final EqmPropertyTypePanel targetPropertyPane, final IMESEquipmentPropertyType<?> propertyType) {
        return statusGraphController.doAssignPropertyTypeToStatusGraph(targetView, targetPropertyPane, propertyType);
    }

    /**
     * Unbind an equipment entity.
     *
     * @param dataHolder data holder which represents the equipment entity to be unbound
     * @return the result of the execution of the unbind action
     */
    private MDTActionResult doUnbindEquipmentEntity(final IMasterDataHolder dataHolder) {
        // The unbind steps run in a fixed order: type check, system preconditions, user
        // confirmation, then a signature for the force-unbind privilege. Each stop has its own
        // result: Unhandled for a holder of the wrong type, CanceledBySystem for failed
        // preconditions, and CanceledByUser for a declined dialog or missing signature.
        if (!(dataHolder instanceof IEquipmentEntityDataHolder)) {
            LOGGER.warn("given data holder is no instance of IEquipmentEntityDataHolder");
            return MDTActionResult.Unhandled;
        }

        final IMESS88Equipment entity = (IMESS88Equipment) dataHolder.getObject();
        if (!checkPreconditionsBySystem(entity)) {
            return MDTActionResult.CanceledBySystem;
        }
        if (!displayUnbindDialog(dataHolder, entity)) {
            return MDTActionResult.CanceledByUser;
        }

        // A privilege that does not exist also yields null here, so it is reported as
        // CanceledByUser, the same as an aborted signature.
        final IESignatureExecutor sigExecutor = requestForceUnbindSignature();
        if (null == sigExecutor) {
            // no signature given
            return MDTActionResult.CanceledByUser;
        }

        try {
            // callable to be executed in a transaction
            Callable<MDTActionResult> unbindAction = new Callable<MDTActionResult>() {
                @Override
                public MDTActionResult call() throws Exception {
                    // create exception record and append to entity
                    final IMESSignature exception = entity.createForceUnbindException(sigExecutor);
                    // reset GxP context
                    S88_EQUIPMENT_EXECUTION_SERVICE.resetGxPContext(entity, null, null, null, null);
                    // The same localized information text goes to every release, parent and
                    // children alike.
                    final String information = MDTEditorMessages.getMessage("forceUnbindByMDT_Information");

                    // release parent
                    releaseAndRefreshEntity(dataHolder, entity, exception, information);

                    // release children if available
                    releaseChildEntities(entity, exception, information);

                    // refresh data holder
                    dataHolder.refresh();

                    return MDTActionResult.Handled;
                }
            };
            // callInTransactionImpl returns the Callable's result, which is Handled when every
            // step succeeds.
            return TransactionInterceptor.callInTransactionImpl(unbindAction);
        } catch (MESTransitionFailedException e) {
            throw new MESRuntimeException("Release of equipment failed: " + entity.getIdentifier(), e);
        } catch (GxpContextSetVetoException e) {
            throw new MESRuntimeException("Reset of GxP context failed for equipment: " + entity.getIdentifier(), e);
        } catch (Exception e) {
            throw new MESRuntimeException("Unbinding equipment entity failed", e);
        }
    }

    private MDTActionResult doUpdateAssignedEntities(final IEquipmentClassDataHolder dataHolder) {
        // The class must be locked for mass change before the dialog opens. Failing to get the
        // lock throws instead of returning a result.
        final boolean isClassLocked = EqmMassChangeUtility.getLock(dataHolder.getObject());
        if (!isClassLocked) {
            throw new MESRuntimeException(
                    "locking of class <" + dataHolder.getIdentifier() + "> failed");
        }

        // After the dialog, the mass-change lock is released only when the data holder has no lock
        // of its own; a holder that is locked keeps the class lock. The result is Handled only
        // when the dialog was closed with OK.
        final boolean isOk = displayMassChangeDialog(dataHolder);
        if (dataHolder.getLock() == null) {
            EqmMassChangeUtility.releaseLock(dataHolder.getObject());
        }
        return isOk ? MDTActionResult.Handled : MDTActionResult.CanceledByUser;
    }

    /**
     * Release goes through the execution service with the signature record and text; the holder is
     * then refreshed so the editor shows the new state. Release failures surface as
     * MESTransitionFailedException.
     */
    private void releaseAndRefreshEntity(final IMasterDataHolder dataHolder,
                                         final IMESS88Equipment entity, final IMESSignature signature,
                                         final String information) throws MESTransitionFailedException {
        // initiate transition in S88 service
        S88_EQUIPMENT_EXECUTION_SERVICE.releaseExc(entity, information, signature);
        // refresh data holder state
        dataHolder.refresh();
    }

    /**
     * Descendants are read from the database, and only those identified or bound are released,
     * each through a data holder from the entity data handler. Example: of three descendants where
     * one is neither identified nor bound, two are released.
     */
    private void releaseChildEntities(final IMESS88Equipment entity,
                                      final IMESSignature signature, final String information) throws MESTransitionFailedException {
        // release children
        final List<? extends IMESS88Equipment> descendants = entity.getDescendantsFromDB();
        // The handler is cast to EquipmentEntityDataHandler to obtain data holders for plain S88
        // entities found in the database.
        final EquipmentEntityDataHandler dataHandler = (EquipmentEntityDataHandler) getEqmEntityObjectType()
                .getDataHandler();
        for (final IMESS88Equipment child : descendants) {
            if (!entityIsBound(child)) {
                continue;
            }
            final IMasterDataHolder childDataHolder = dataHandler.getDataHolder(child);
            releaseAndRefreshEntity(childDataHolder, child, signature, information);
        }
    }

    /**
     * Check whether preconditions to force unbind the entity apply.
     * The following preconditions have to be true:
     *
     * <ul>
     * <li>identified or bound</li>
     * <li>binding context still exists</li>
     * <li>not a child</li>
     * </ul>
     *
     * @param s88Entity s88 equipment entity to be checked
     * @return true - if the preconditions apply (may unbind)<br />
     * false - if the preconditions don't apply (may not unbind)<br />
     */
    private boolean checkPreconditionsBySystem(final IMESS88Equipment s88Entity) {
        // An entity that is neither bound nor identified ends here silently, with no dialog. The
        // two later failures show an error naming the entity, and for a child also its parent.
        if (!entityIsBound(s88Entity)) {
            return false;
        }
        // check if still bound
        if (S88_EQUIPMENT_EXECUTION_SERVICE.getBindingContext(s88Entity) == null) {
            getDialogs().errorDialog(getEditor().getFrame(),
                    "forceUnbindEntityNoLongerBound_Msg",
                    new String[] {s88Entity.getIdentifier()});
            return false;
        }
        // check if entity is a child
        if (s88Entity.getParentEntity() != null) {
            getDialogs().errorDialog(getEditor().getFrame(),
                    "forceUnbindEntityIsAChild_Msg",
                    new String[] {s88Entity.getIdentifier(),
                            s88Entity.getParentEntity().getIdentifier()});
            return false;
        }
        return true;
    }

    private boolean displayUnbindDialog(final IMasterDataHolder dataHolder,
                                        final IMESS88Equipment s88Entity) {
        // collect child identifiers
        final List<? extends IMESS88Equipment> descendants = s88Entity.getDescendantsFromDB();
        final List<String> childIdentifiers = new ArrayList<String>();
        for (final IMESS88Equipment childEntity : descendants) {
            childIdentifiers.add(childEntity.getIdentifier());
        }
        // The identifiers are sorted with EntityIdentifierComparator and then joined into one
        // comma-separated string, with 100 passed as the maximum length.
        Collections.sort(childIdentifiers, new EntityIdentifierComparator());

        final String message = StringUtilsEx.buildCommaSeparatedListForUIWithMaxLength(childIdentifiers,
                100);

        // The message id depends only on whether descendants exist. The child list is passed as
        // the second argument in both cases, so without children it is the string built from an
        // empty list.
        final String messageId = descendants.isEmpty() ? "forceUnbindEntity_Msg"
                : "forceUnbindEntityWithChildren_Msg";
        return getDialogs().confirmDialog(getEditor().getFrame(), messageId,
                new String[] {dataHolder.getIdentifier(), message});
    }

    private boolean displayMassChangeDialog(final IEquipmentClassDataHolder dataHolder) {
        // True only for OK_OPTION; any other way of closing the dialog gives false.
        final AbstractHelpProvidingStandardDialog dlg = new EqmMassChangeDialog(getEditor().getFrame(), dataHolder);
        dlg.showDialog();
        return dlg.getDialogResult() == JOptionPane.OK_OPTION;
    }

    /**
     * Request a signature for the privilege to force the unbinding of an
     * equipment entity.
     *
     * @return signature executor resembling the user
     */
    private IESignatureExecutor requestForceUnbindSignature() {
        // The privilege is looked up by name. If it does not exist, no signature is requested and
        // null is returned, which doUnbindEquipmentEntity reports as CanceledByUser.
        final AccessPrivilege privilege = PCContext.getFunctions().getAccessPrivilegeByName(
                "MDT_ES_ForceUnbind_EE");
        if (null == privilege) {
            return null;
        }
        return getDialogs().requestSignature(privilege, getEditor().getFrame());
    }

    private IMDTObjectModifyingAction getModifyingAction(final String actionName) {
        // Looks up a kit action by name and requires it to implement IMDTObjectModifyingAction; a
        // missing action or one of another type throws MESRuntimeException.
        final MESAbstractEditorAction action = getEditor().getKit().getAction(actionName);
        if (action instanceof IMDTObjectModifyingAction) {
            return (IMDTObjectModifyingAction) action;
        }
        throw new MESRuntimeException("Modifying action '" + actionName + "' not found!");
    }

    private IMDTEditorDialogs getDialogs() {
        // Dialog support comes from the editor's singleton provider and is fetched on every use
        // rather than kept in a field.
        return SingletonProviderMasterDataEditor.getDialogSupport();
    }

    @Override
    public List<IMESEditorActionBundle> getActions() {
        // Each call builds a fresh AllActions bundle, so every call creates new action instances
        // bound to the current editor.
        List<IMESEditorActionBundle> result = new ArrayList<IMESEditorActionBundle>();
        result.add(new AllActions(editor));
        return result;
    }

    /**
     * Gives possible filter types for this perspective.
     *
     * @return list with filter object types
     */
    @Override
    public Set<IMasterDataObjectType> getFilterableObjectTypes() {
        // Types are ordered by sort ID. A TreeSet treats types that compare equal as duplicates,
        // so of two types with the same sort ID only the first one added would be kept.
        final Set<IMasterDataObjectType> filterableObjectsTypes = new TreeSet<IMasterDataObjectType>(
                new Comparator<IMasterDataObjectType>() {
                    @Override
                    public int compare(final IMasterDataObjectType o1, final IMasterDataObjectType o2) {
                        return o1.getSortID().compareTo(o2.getSortID());
                    }
                });
        filterableObjectsTypes.addAll(Arrays.asList(EquipmentObjectType.values()));
        return filterableObjectsTypes;
    }

    /**
     * Get all equipment types involved in this perspective.
     *
     * @return list with all equipment types of this perspective
     */
    protected List<IEquipmentObjectType> getAllEquipmentTypes() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove types. Export
        // sensitivity checks its membership.
        return Arrays.asList(EquipmentObjectType.values());
    }

    /**
     * Assign an equipment entity to another entity as a child.
     *
     * @param targetView targetdialog
     * @param childProxy child which has to be assigned to the dlg-view entity as a parent
     * @return true - if the assignment has been successful<br/>
     * false - otherwise
     */
    public boolean doAssignChildEntityToParent(final EqmEditEquipmentEntityView targetView,
                                               final EquipmentEntityProxy childProxy) {
        // Forwards to the child entity helper and returns its success flag unchanged.
        return childEntityAssignmentController.doAssignChildEntityToParent(targetView, childProxy);
    }

    public boolean doUnassignChildEntityFromParent(final IEquipmentEntityDataHolder childEntity,
                                                   final IEquipmentEntityDataHolder parentEntity) {
        return childEntityAssignmentController.doUnassignChildEntityFromParent(childEntity, parentEntity);
    }

    @Override
    public boolean exportObject(final Object object, final File actionFile, final File logFile) {
        // The generic export path passes no configuration builder; only the class branch of export
        // uses one.
        return export(object, actionFile, logFile, null);
    }

    /**
     * The service is looked up on each call. The object is tested against property type, entity
     * base, class and status graph in that order and exported as a one-element list. An export
     * exception is logged as a warning and reported as false, and an object of none of these types
     * throws MESRuntimeException.
     */
    public boolean export(final Object object, final File actionFile, final File logFile,
                          final IEquipmentExportConfigurationBuilder configurationBuilder) {
        final IS88EquipmentExportImportService exportImportService = ServiceFactory.getService(IS88EquipmentExportImportService.class);
        if (object instanceof IMESEquipmentPropertyType<?>) {
            final List<IMESEquipmentPropertyType<?>> ptList = new ArrayList<IMESEquipmentPropertyType<?>>();
            ptList.add((IMESEquipmentPropertyType<?>) object);
            try {
                exportImportService.exportEquipmentPropertyTypes(actionFile, logFile, (List) ptList);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment property type failed", eee);
                return false;
            }
        } else if (object instanceof IS88EquipmentEntityBase) {
            final List<IS88EquipmentEntityBase> entityBaseList = new ArrayList<IS88EquipmentEntityBase>();
            entityBaseList.add((IS88EquipmentEntityBase) object);
            try {
                // The entity-base branch is tested before the class branch, so an object
                // implementing both interfaces is exported as an entity.
                exportImportService.exportArbitraryEquipmentEntities(actionFile, logFile, entityBaseList);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment entity failed", eee);
                return false;
            }
        } else if (object instanceof IMESS88EquipmentClass) {
            final List<IMESS88EquipmentClass> classList = new ArrayList<IMESS88EquipmentClass>();
            classList.add((IMESS88EquipmentClass) object);
            try {
                exportImportService.exportEquipmentClasses(actionFile, logFile, classList, configurationBuilder);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment class failed", eee);
                return false;
            }
        } else if (object instanceof IMESS88StatusGraph) {
            final List<IMESS88StatusGraph> statusGraphList = new ArrayList<IMESS88StatusGraph>();
            statusGraphList.add((IMESS88StatusGraph) object);
            try {
                exportImportService.exportEquipmentStatusGraphs(actionFile, logFile, statusGraphList);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment status graph failed", eee);
                return false;
            }
        } else {
            throw new MESRuntimeException("Passed object to export is no equipment object");
        }
        return true;
    }

    /**
     * Automation tags are exported only for entities and classes, each as an immutable one-element
     * list. The configuration builder is forwarded for classes only. Failures are logged and give
     * false, and other objects throw.
     */
    public boolean exportAutomationTags(final Object object, final File actionFile, final File logFile,
                                        final IEquipmentExportConfigurationBuilder configurationBuilder) {
        final IS88EquipmentExportImportService exportImportService = ServiceFactory.getService(IS88EquipmentExportImportService.class);
        if (object instanceof IMESS88Equipment) {
            List<IMESS88Equipment> entities = Collections.singletonList((IMESS88Equipment) object);
            try {
                exportImportService.exportAutomationTagsForEquipmentEntities(actionFile, logFile, entities);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment entity failed", eee);
                return false;
            }
        } else if (object instanceof IMESS88EquipmentClass) {
            List<IMESS88EquipmentClass> clazzes = Collections.singletonList((IMESS88EquipmentClass) object);
            try {
                exportImportService.exportAutomationTagsForEquipmentClasses(actionFile, logFile, clazzes,
                        configurationBuilder);
            } catch (EquipmentExportException eee) {
                LOGGER.warn("exporting equipment class failed", eee);
                return false;
            }
        } else {
            throw new MESRuntimeException("Passed object to export is no equipment object");
        }
        return true;
    }

    @Override
    public IMDTDisplayableDialog createExportDialog(final JFrame frame, final IMasterDataProxy dataProxy) {
        // Each dialog factory builds a new dialog over the given frame or data on every call and
        // leaves showing it to the caller.
        return new EquipmentExportDialog(frame, dataProxy);
    }

    public IMDTDisplayableDialog createExportAutomationTagsDialog(final JFrame frame,
                                                                  final IMasterDataProxy dataProxy) {
        return new EquipmentAutomationTagExportDialog(frame, dataProxy);
    }

    @Override
    public IMDTDisplayableDialog createImportDialog(final JFrame frame) {
        return new EquipmentImportDialog(frame);
    }

    public IMDTDisplayableDialog createImportAutomationTagsDialog(final JFrame frame) {
        return new EquipmentAutomationTagImportDialog(frame);
    }

    public IMDTDisplayableDialog createVerifyAutomationTagsDialog(final JFrame frame,
                                                                  final IEquipmentClassEntityCommons equipmentClassOrEntity) {
        return new EquipmentAutomationTagVerifyDialog(frame, equipmentClassOrEntity);
    }

    @Override
    public AbstractHelpProvidingStandardDialog createChangeStatusDialog(final Frame frame,
                                                                        final IStatusControlledMasterDataHolder dataHolder) {
        // The change-status dialog receives the status-controlled data holder; its effect on the
        // holder is handled inside the dialog.
        return new EquipmentChangeStatusDialog(frame, dataHolder);
    }

    public IEquipmentObjectType getEqmEntityObjectType() {
        // These getters decide which object type the creation actions, the label context and the
        // derive operations use. Overriding them in a subclass changes all of those paths at once.
        return EquipmentObjectType.EQM_ENTITY;
    }

    public IEquipmentObjectType getEqmTemplateEntityObjectType() {
        return EquipmentObjectType.EQM_TEMPLATE_ENTITY;
    }

    public IEquipmentObjectType getEqmClassObjectType() {
        return EquipmentObjectType.EQM_CLASS;
    }

    public IEquipmentObjectType getEqmPropertyTypeObjectType() {
        return EquipmentObjectType.EQM_PROPERTY_TYPE;
    }

    public IEquipmentObjectType getEqmStatusGraphObjectType() {
        return EquipmentObjectType.EQM_STATUS_GRAPH;
    }

    /**
     * Each concrete creation action fixes only its action name and the perspective-independent
     * type, taken from the matching getter when the action is constructed.
     */
    private class NewEquipmentPropertyTypeAction extends NewEquipmentAction {
        private static final long serialVersionUID = 1L;

        public NewEquipmentPropertyTypeAction(final MDTEditorInstance theEditor) {
            super(NAME_NEW_EQUIPMENT_PROPERTY_TYPE, theEditor,
                    getEqmPropertyTypeObjectType().getType());
        }
    }

    private class NewEquipmentClassAction extends NewEquipmentAction {
        private static final long serialVersionUID = 1L;

        public NewEquipmentClassAction(final MDTEditorInstance theEditor) {
            super(NAME_NEW_EQUIPMENT_CLASS, theEditor, getEqmClassObjectType().getType());
        }
    }

    private class NewEquipmentEntityAction extends NewEquipmentAction {
        private static final long serialVersionUID = 1L;

        public NewEquipmentEntityAction(final MDTEditorInstance theEditor) {
            super(NAME_NEW_EQUIPMENT_ENTITY, theEditor, getEqmEntityObjectType().getType());
        }
    }

    private class NewEquipmentTemplateEntityAction extends NewEquipmentAction {
        private static final long serialVersionUID = 1L;

        public NewEquipmentTemplateEntityAction(final MDTEditorInstance theEditor) {
            super(NAME_NEW_EQUIPMENT_TEMPLATE_ENTITY, theEditor,
                    getEqmTemplateEntityObjectType().getType());
        }
    }

    private class NewEquipmentStatusGraphAction extends NewEquipmentAction {
        private static final long serialVersionUID = 1L;

        public NewEquipmentStatusGraphAction(final MDTEditorInstance theEditor) {
            super(NAME_NEW_EQUIPMENT_STATUS_GRAPH, theEditor, getEqmStatusGraphObjectType()
                    .getType());
        }
    }

    /**
     * Base of the five creation actions. It implements IMDTObjectIndependentAction and performs
     * without a data holder argument.
     */
    private abstract class NewEquipmentAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
        private static final long serialVersionUID = 1L;
        /**
         * Holds the perspective-independent type; the concrete object type is resolved only when
         * the action runs.
         */
        private final IEquipmentObjectType.Type perspectiveIndependentObjectType;

        public NewEquipmentAction(final String name, final MDTEditorInstance theEditor,
                                  final IEquipmentObjectType.Type theObjectType) {
            super(name, theEditor);
            perspectiveIndependentObjectType = theObjectType;
        }

        @Override
        public boolean isSensitive() {
            // Creation is enabled exactly when the editor is in edit mode, regardless of the
            // focused object.
            return getEditor().isEditModeEnabled();
        }

        @Override
        public MDTActionResult performAction() {
            // get perspective-specific (IEquipmentObjectType) object type
            // which corresponds to perspective-independent object type
            // specified by action

            final EqmEditorController eqmEditorController = (EqmEditorController) MDTEditorMasterController
                    .getInstance().getEditControllerForCurrentPerspective();
            // The controller for the current perspective is cast to EqmEditorController, so this
            // throws ClassCastException if another perspective is active. Mapping through that
            // controller's getters lets a subclass supply its own object types.
            final IEquipmentObjectType objectType;
            switch (perspectiveIndependentObjectType) {
                case PROPERTY_TYPE:
                    objectType = eqmEditorController.getEqmPropertyTypeObjectType();
                    break;
                case CLASS:
                    objectType = eqmEditorController.getEqmClassObjectType();
                    break;
                case ENTITY:
                    objectType = eqmEditorController.getEqmEntityObjectType();
                    break;
                case TEMPLATE_ENTITY:
                    objectType = eqmEditorController.getEqmTemplateEntityObjectType();
                    break;
                case STATUS_GRAPH:
                    objectType = eqmEditorController.getEqmStatusGraphObjectType();
                    break;
                default:
                    // A type without a case here throws, so a new constant in the type enum needs
                    // its own branch.
                    throw new MESRuntimeException(
                            "unknown perspective-independent object type");
            }
            // doNewEquipmentObject runs on the enclosing controller; only the object type comes
            // from the controller looked up above.
            return doNewEquipmentObject(objectType);
        }
    }

    /**
     * Bundle of all equipment actions, including the ones used for the context menu.
     * Declared private within the controller because of tight coupling
     * between this inner class and the enclosing class.
     * <p>
     * This class is to share the enabling/disabling by context.
     */
    private class AllActions extends MESEditorActionBundleAdapter {

        /**
         * The menu actions receive the focused data holder in update, except import, which, like
         * the creation actions, takes none.
         */
        private final MDTEditorFileAction actionNewEquipmentPropertyType;
        private final MDTEditorFileAction actionNewEquipmentClass;
        private final MDTEditorFileAction actionNewEquipmentEntity;
        private final MDTEditorFileAction actionNewEquipmentTemplateEntity;
        private final MDTEditorFileAction actionNewEquipmentStatusGraph;
        private final MDTEditorFileAction actionRefreshEquipmentObject;
        private final MDTEditorFileAction actionExportAutomationTags;
        private final MDTEditorFileAction actionImportAutomationTags;
        private final MDTEditorFileAction actionVerifyAutomationTags;
        private final MDTEditorFileAction actionForceUnbindEntity;
        private final MDTEditorFileAction actionUpdateAssignedEntities;
        private final MDTEditorFileAction actionDisplayUsageList;

        /**
         * The context menu actions are updated without an object from this bundle.
         */
        private final EqmEditorContextAction contextMenuActionForceUnbindEntity;
        private final EqmEditorContextAction contextMenuActionUpdateAssignedEntities;
        private final EqmEditorContextAction.EqmRefreshContextAction contextMenuActionRefreshEquipmentObject;
        private final EqmEditorContextAction contextMenuActionExportAutomationTags;
        private final EqmEditorContextAction contextMenuActionVerifyAutomationTags;
        private final EqmEditorContextAction contextMenuActionCreateEntityFromTemplateEntityTileable;
        private final EqmEditorContextAction contextMenuActionDisplayClassRecipeUsageTileable;


        /**
         * All actions are built once per bundle against the given editor. The five creation
         * actions are inner classes of this controller; the others come from the equipment file
         * and context action classes.
         */
        public AllActions(final MDTEditorInstance theEditor) {
            actionNewEquipmentPropertyType = new NewEquipmentPropertyTypeAction(theEditor);
            actionNewEquipmentClass = new NewEquipmentClassAction(theEditor);
            actionNewEquipmentEntity = new NewEquipmentEntityAction(theEditor);
            actionNewEquipmentTemplateEntity = new NewEquipmentTemplateEntityAction(theEditor);
            actionNewEquipmentStatusGraph = new NewEquipmentStatusGraphAction(theEditor);

            actionForceUnbindEntity = new EqmEditorFileAction.ForceUnbindAction(theEditor);
            actionUpdateAssignedEntities = new EqmEditorFileAction.UpdateAssignedEntitiesAction(theEditor);
            actionDisplayUsageList = new EqmEditorFileAction.DisplayClassRecipeUsageAction(theEditor);
            actionRefreshEquipmentObject = new EqmEditorFileAction.EqmRefreshAction(theEditor);
            actionExportAutomationTags = new EqmEditorFileAction.ExportAutomationTagsAction(theEditor);
            actionImportAutomationTags = new EqmEditorFileAction.ImportAutomationTagsAction(theEditor);
            actionVerifyAutomationTags = new EqmEditorFileAction.VerifyAutomationTagsAction(theEditor);

            contextMenuActionForceUnbindEntity = new EqmEditorContextAction.ForceUnbindContextAction(theEditor);
            contextMenuActionUpdateAssignedEntities = new EqmEditorContextAction.UpdateAssignedEntitiesContextAction(theEditor);
            contextMenuActionRefreshEquipmentObject = new EqmEditorContextAction.EqmRefreshContextAction(theEditor);
            contextMenuActionExportAutomationTags = new EqmEditorContextAction.EqmExportAutomationTagsFromTileableContextAction(theEditor);
            contextMenuActionVerifyAutomationTags = new EqmEditorContextAction.EqmVerifyAutomationTagsFromTileableContextAction(theEditor);
            contextMenuActionCreateEntityFromTemplateEntityTileable = new EqmEditorContextAction.CreateEntityFromTemplateEntityAction(
                    theEditor);
            contextMenuActionDisplayClassRecipeUsageTileable = new EqmEditorContextAction.DisplayClassRecipeUsageAction(
                    theEditor);
        }

        @Override
        public MDTAbstractEditorAction[] getActions() {

            // Actions are handed out in this order: menu actions first, then the context menu
            // actions.
            final MDTAbstractEditorAction[] actions = new MDTAbstractEditorAction[] {
                    actionNewEquipmentPropertyType, actionNewEquipmentClass,
                    actionNewEquipmentEntity, actionNewEquipmentTemplateEntity,
                    actionNewEquipmentStatusGraph, actionForceUnbindEntity,
                    actionUpdateAssignedEntities, actionDisplayUsageList, actionRefreshEquipmentObject,
                    actionExportAutomationTags, actionImportAutomationTags,
                    actionVerifyAutomationTags,
                    // actions used for the context menu:
                    contextMenuActionForceUnbindEntity,
                    contextMenuActionUpdateAssignedEntities,
                    contextMenuActionRefreshEquipmentObject,
                    contextMenuActionExportAutomationTags,
                    contextMenuActionVerifyAutomationTags,
                    contextMenuActionCreateEntityFromTemplateEntityTileable,
                    contextMenuActionDisplayClassRecipeUsageTileable};
            return actions;
        }

        public void init(final IMESDockableContainer dockableContainer) {
            // The container is not used; initialising runs a single sensitivity update.
            update();
        }

        /**
         * Adjust sensitivity of all actions, partly depending on the focused object.
         */
        public void update() {
            // The creation actions depend only on edit mode, so they are updated without an
            // object.
            actionNewEquipmentPropertyType.updateSensitivity();
            actionNewEquipmentClass.updateSensitivity();
            actionNewEquipmentEntity.updateSensitivity();
            actionNewEquipmentTemplateEntity.updateSensitivity();
            actionNewEquipmentStatusGraph.updateSensitivity();

            // Fetched once, so every object-dependent menu action judges the same focused object
            // during one update.
            final IMasterDataHolder dataHolder = EqmEditorController.this.editor.getFocusedObject();

            actionExportAutomationTags.updateSensitivity(dataHolder);
            actionImportAutomationTags.updateSensitivity();
            actionVerifyAutomationTags.updateSensitivity(dataHolder);

            actionForceUnbindEntity.updateSensitivity(dataHolder);
            actionUpdateAssignedEntities.updateSensitivity(dataHolder);
            actionDisplayUsageList.updateSensitivity(dataHolder);
            actionRefreshEquipmentObject.updateSensitivity(dataHolder);

            // No object is passed to the context menu actions here; their sensitivity is worked
            // out without a focused holder from this bundle.
            contextMenuActionForceUnbindEntity.updateSensitivity();
            contextMenuActionUpdateAssignedEntities.updateSensitivity();
            contextMenuActionRefreshEquipmentObject.updateSensitivity();
            contextMenuActionExportAutomationTags.updateSensitivity();
            contextMenuActionVerifyAutomationTags.updateSensitivity();
            contextMenuActionCreateEntityFromTemplateEntityTileable.updateSensitivity();
            contextMenuActionDisplayClassRecipeUsageTileable.updateSensitivity();
        }
    }

    /**
     * Comparator for identifiers to ensure natural order.
     */
    @SuppressFBWarnings(value = {"SE_COMPARATOR_SHOULD_BE_SERIALIZABLE"},
            justification = "serializablity not supported")
    static class EntityIdentifierComparator implements Comparator<String> {

        @Override
        public int compare(final String o1, final String o2) {
            // Delegates to ObjectUtilsEx.compare. displayUnbindDialog uses it to sort child
            // identifiers for the force-unbind confirmation.
            return ObjectUtilsEx.compare(o1, o2);
        }

    }
}
