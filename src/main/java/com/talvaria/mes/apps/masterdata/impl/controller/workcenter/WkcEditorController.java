/*
 * Implements the work-center perspective's editor logic as a lazily created singleton bound to the
 * master controller's editor. It loads proxies for every work-center object type through one
 * shared load context, reports the types sorted by sort ID, and supplies one action bundle holding
 * the create-work-center and create-station actions. Search-area actions enter through
 * handleSearchAreaAction: "newTileable" creates an object of the selected proxy's type after a
 * unique-name prompt, while "assignTileable" hands a selected station to the focused work center's
 * open edit view. The availability and sensitivity checks only narrow the parent's answers, so
 * assignment appears just for a station over a focused work center.
 */
package com.talvaria.mes.apps.masterdata.impl.controller.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.data.ObjectDescriptor;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcStationProxy;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext.WkcLoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectIndependentAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTAbstractEditorAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter.WkcEditWorkCenterView;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The editor related application logic for the WKC perspective (work centers and stations).
 */
public class WkcEditorController extends MDTAbstractEditorController
    implements IEditorControllerForPerspective {

  private static final Log LOGGER = LogFactory.getLog(WkcEditorController.class);

  public static final String NAME_NEW_WORKCENTER = "newWorkcenter";
  public static final String NAME_NEW_STATION = "newStation";

  /**
   * Created on the first call to getInstance and reused afterwards.
   */
  private static WkcEditorController theInstance = null;

  /**
   * The editor is read from the master controller only on the first call; later calls return the
   * same instance even if the master controller's editor has changed.
   */
  public static WkcEditorController getInstance() {
    if (theInstance == null) {
      theInstance = new WkcEditorController(MDTEditorMasterController.getInstance().getEditor());
    }
    return theInstance;
  }

  private WkcEditorController(MDTEditorInstance theEditor) {
    super(theEditor);
  }

  @Override
  public MDTPerspective getPerspective() {
    return MDTPerspective.WKC_PERSPECTIVE;
  }

  @Override
  public List<IMasterDataProxy> loadMasterDataProxiesFromDB() {
    // A single context serves the loads for every object type and is destructed once all of them
    // have finished.
    ILoadMasterDataProxiesContext ctx = createLoadMasterDataProxiesContext();
    List<IMasterDataProxy> proxies = new ArrayList<IMasterDataProxy>();
    // Proxies are appended grouped by type, in the enum's declaration order.
    for (WkcObjectType objectType : WkcObjectType.values()) {
      proxies.addAll(objectType.getDataHandler().loadAllDataFromDB(ctx));
    }
    ctx.destruct();
    return proxies;
  }

  private ILoadMasterDataProxiesContext createLoadMasterDataProxiesContext() {
    return new WkcLoadMasterDataProxiesContext();
  }

  @Override
  public Set<IMasterDataObjectType> getFilterableObjectTypes() {
    // The comparator looks at sort ID alone, so two types with equal sort IDs count as duplicates
    // in the TreeSet and only the first one added is kept.
    SortedSet<IMasterDataObjectType> sortedTypes =
        new TreeSet<IMasterDataObjectType>(new Comparator<IMasterDataObjectType>() {
          @Override
          public int compare(IMasterDataObjectType o1, IMasterDataObjectType o2) {
            return o1.getSortID().compareTo(o2.getSortID());
          }
        });
    WkcObjectType[] objectTypes = WkcObjectType.values();
    for (WkcObjectType objectType : objectTypes) {
      sortedTypes.add(objectType);
    }
    return sortedTypes;
  }

  @Override
  public List<IMESEditorActionBundle> getActions() {
    // A new bundle, holding new action objects, is built on each call.
    List<IMESEditorActionBundle> bundles = new ArrayList<IMESEditorActionBundle>();
    bundles.add(new AllActions(this.editor));
    return bundles;
  }

  /**
   * Starts from an empty name with the given type; the caller treats a null result from the
   * inherited prompt as a cancel.
   */
  private IObjectDescriptor enterNewUniqueObjectName(WkcObjectType wkcObjectType) {
    IObjectDescriptor objectIdentifier = new ObjectDescriptor<>("", wkcObjectType);
    return enterUniqueMasterDataIdentifier(objectIdentifier, "new");
  }

  /**
   * Prompts for a name, creates the object, adds it to the editor's model and refreshes the kit,
   * all inside a try-with-resources that closes the wait cursor even if creation throws.
   */
  private MDTActionResult doNewWkcObject(WkcObjectType wkcObjectType) {

    IObjectDescriptor objectIdentifier = enterNewUniqueObjectName(wkcObjectType);
    if (objectIdentifier == null) {
      return MDTActionResult.CanceledByUser;
    }
    try (AutoWaitCursor wc = new AutoWaitCursor(this.editor.getFrame())) {
      IMasterDataHolder newDataHolder = createNewObject(objectIdentifier);
      editor.getModel().addMasterDataObject(newDataHolder);
      // Refreshes the kit so the actions reflect the new model content.
      editor.getKit().update();
    }

    return MDTActionResult.Handled;
  }

  /**
   * The new object takes the type of the selected proxy, so selecting a station tile creates a
   * station; the cast fails if that proxy's type is not a work-center type.
   */
  private MDTActionResult newWkcObject(String actionName, ITileable tileable) {
    if (!(tileable instanceof AbstractMasterDataProxy)) {
      throw new MESActionFailedException("need AbstractMasterDataProxy for " + actionName);
    }
    WkcObjectType wkcObjectType = (WkcObjectType) ((AbstractMasterDataProxy) tileable)
        .getObjectType();
    return doNewWkcObject(wkcObjectType);
  }

  /**
   * The result is true whether or not the unassignment succeeded; a failure only logs a warning.
   */
  public boolean doUnassignStationFromWorkCenter(IWkcStationDataHolder selectedObject,
      IWkcWorkCenterDataHolder focusedObject) {
    checkClass(focusedObject, IWkcWorkCenterDataHolder.class);

    // When the work center has no open edit view this is null, and the helper below then reports
    // failure.
    WkcEditWorkCenterView viewFocusedObj = getMainComponent(focusedObject,
        WkcEditWorkCenterView.class);
    boolean success = doUnassignStationFromWorkcenter(viewFocusedObj, selectedObject);
    if (!success) {
      LOGGER.warn("Could not unassign station '" + selectedObject.getIdentifier()
      + "' from work-center '" + focusedObject.getIdentifier() + "'.");
    }
    return true;
  }

  /**
   * False when no edit view is given; otherwise the view's own unassignment result is returned.
   */
  public boolean doUnassignStationFromWorkcenter(WkcEditWorkCenterView focusedView,
      IWkcStationDataHolder selectedObject) {
    if (focusedView == null) {
      return false;
    }
    return focusedView.unassignStation(selectedObject);
  }

  /**
   * Passes three checks in turn: the types must be station onto work center, the station's data
   * holder must be obtainable (silent is passed through to that lookup), and the work center must
   * accept that station.
   */
  public boolean isStationAssignable(IMasterDataProxy selectedObjectProxy,
      IMasterDataHolder focusedObject, boolean silent) {
    boolean principallyAssignable = isStationAssignableInPrinciple(selectedObjectProxy,
        focusedObject);
    if (!principallyAssignable) {
      return false;
    }

    // The in-principle check above has already confirmed that the focused object is an
    // IWkcWorkCenterDataHolder.
    IWkcWorkCenterDataHolder wkcDataHolder = (IWkcWorkCenterDataHolder) focusedObject;
    IWkcStationDataHolder stationDataHolder = (IWkcStationDataHolder) getDataHolderForProxy(
        selectedObjectProxy, silent);
    if (stationDataHolder == null) {
      return false;
    }
    return wkcDataHolder.isStationAssignable(stationDataHolder);
  }

  /**
   * Only type information is used, so no data is loaded; for example, a selected work center with
   * a work center focused gives false.
   */
  private boolean isStationAssignableInPrinciple(IMasterDataProxy selectedObject,
      IMasterDataHolder focusedObject) {
    IMasterDataObjectType selectedObjectType = selectedObject.getObjectType();
    IMasterDataObjectType focusedObjectType = focusedObject.getObjectType();
    return selectedObjectType == WkcObjectType.WKC_STATION_TYPE
        && focusedObjectType == WkcObjectType.WKC_WORKCENTER_TYPE // station to work-center
        && focusedObject instanceof IWkcWorkCenterDataHolder;
  }

  /**
   * Looks up the station's holder non-silently and refuses when it is missing or has unsaved
   * changes; otherwise the view performs the assignment and its result is returned.
   */
  public boolean doAssignStationToWorkcenter(WkcEditWorkCenterView focusedView,
      WkcStationProxy selectedObjectProxy) {
    if (focusedView == null) {
      return false;
    }

    IWkcStationDataHolder selectedObject = (IWkcStationDataHolder) getDataHolderForProxy(
        selectedObjectProxy, false);
    if (selectedObject == null) {
      return false;
    }

    if (hasObjectToAssignUnsavedChanges(selectedObject)) {
      return false;
    }

    return focusedView.assignStation(selectedObject);
  }

  /**
   * The result is Handled even when the assignment fails, which only logs a warning, so the caller
   * still refreshes the kit.
   */
  private MDTActionResult doAssignStationToWorkCenter(IMasterDataProxy selectedObject,
      IMasterDataHolder focusedObject) {
    checkClass(focusedObject, WkcWorkCenterDataHolder.class);

    // checkClass also returns the object typed as the requested class.
    WkcStationProxy selectedObjectProxy = checkClass(selectedObject, WkcStationProxy.class);

    WkcEditWorkCenterView viewFocusedObj = getMainComponent(focusedObject,
        WkcEditWorkCenterView.class);
    boolean success = doAssignStationToWorkcenter(viewFocusedObj, selectedObjectProxy);
    if (!success) {
      LOGGER.warn("Could not assign station '" + selectedObject.getIdentifier()
      + "' to work-center '" + focusedObject.getIdentifier() + "'.");
    }

    return MDTActionResult.Handled;
  }

  /**
   * Only station proxies are acted on; every other work-center type leaves the result Unhandled,
   * which the caller logs.
   */
  private MDTActionResult assignStationToWorkCenter(String actionName, ITileable tileable) {
    if (!(tileable instanceof IMasterDataProxy)) {
      throw new MESActionFailedException(
          "need proxy for " + actionName + " (" + tileable + ")");
    }
    MDTActionResult result = MDTActionResult.Unhandled;
    IMasterDataProxy selectedObject = (IMasterDataProxy) tileable;
    // A proxy whose type is not a WkcObjectType fails here with a ClassCastException.
    WkcObjectType wkcObjectType = (WkcObjectType) selectedObject.getObjectType();
    switch (wkcObjectType) {
      case WKC_STATION_TYPE:
        result = doAssignStationToWorkCenter(selectedObject, editor.getFocusedObject());
        break;
      default:
        // not assignable
        break;
    }
    return result;
  }

  @Override
  public MDTActionResult handleSearchAreaAction(String actionName, ITileable tileable) {
    MDTActionResult result = MDTActionResult.Unhandled;

    // Only these two names are handled here; any other name goes to the parent and skips the
    // refresh and logging below.
    if (actionName.equals("assignTileable")) {
      result = assignStationToWorkCenter(actionName, tileable);

    } else if (actionName.equals("newTileable")) {
      result = newWkcObject(actionName, tileable);

    } else {
      return super.handleSearchAreaAction(actionName, tileable);
    }

    // bundle updating sensitivity and behavior
    if (result == MDTActionResult.Handled) {
      this.editor.getKit().update();
    } else if (result == MDTActionResult.Unhandled) {
      LOGGER.warn("Action '" + actionName + "' not handled");
    }

    return result;
  }

  @Override
  public boolean isSearchAreaActionAvailable(String actionName, IMasterDataProxy selectedObject) {
    // The parent's answer acts as a gate, so this override can only narrow availability and never
    // widen it.
    boolean availabilityFromParent = super.isSearchAreaActionAvailable(actionName, selectedObject);
    // THEN check whether there are further restrictions:
    if (!availabilityFromParent) {
      return false;
    }
    // Assignment is shown only while some object is focused and the pair is station onto work
    // center.
    if ("assignTileable".equals(actionName)) {
      IMasterDataHolder focusedObject = this.editor.getFocusedObject();
      if (focusedObject == null) {
        return false;
      }
      return isStationAssignableInPrinciple(selectedObject, focusedObject);
    } else if ("assignTileableAsChild".equals(actionName)) {
      return false;
    } else {
      return availabilityFromParent;
    }
  }

  @Override
  public boolean isSearchAreaActionSensitive(String actionName, IMasterDataProxy selectedObject) {
    // Same gate as availability, but here the deeper check loads the station's holder silently and
    // asks the work center whether it accepts that station.
    boolean availabilityFromParent = super.isSearchAreaActionSensitive(actionName, selectedObject);
    // THEN check whether there are further restrictions:
    if (!availabilityFromParent) {
      return false;
    }
    if ("assignTileable".equals(actionName)) {
      IMasterDataHolder focusedObject = this.editor.getFocusedObject();
      if (focusedObject == null) {
        return false;
      }
      return isStationAssignable(selectedObject, focusedObject, true);
    } else {
      return availabilityFromParent;
    }
  }

  /********* Helper-class of class WkcEditorController*******/

  private class AllActions extends MESEditorActionBundleAdapter {
    private final MDTEditorFileAction actionNewWorkcenter;
    private final MDTEditorFileAction actionNewStation;

    /**
     * Both actions receive the editor passed in, which getActions supplies from the controller's
     * own editor.
     */
    public AllActions(MDTEditorInstance theEditor) {
      actionNewWorkcenter = new NewWorkcenterAction(theEditor);
      actionNewStation = new NewStationAction(theEditor);
    }

    @Override
    public MDTAbstractEditorAction[] getActions() {
      return new MDTAbstractEditorAction[] { actionNewWorkcenter, actionNewStation };
    }

    @Override
    public void init(IMESDockableContainer dockableContainer) {
      // essentially updateSensitivity on all actions
      update();
    }

    /**
     * init delegates here as well, so a newly initialised bundle starts with current sensitivity
     * on both actions.
     */
    @Override
    public void update() {
      actionNewWorkcenter.updateSensitivity();
      actionNewStation.updateSensitivity();
    }

  }

  /**
   * Creates a work center after the unique-name prompt; unlike newTileable, it ignores any
   * selected tile.
   */
  private class NewWorkcenterAction extends MDTEditorFileAction
      implements IMDTObjectIndependentAction {
    private static final long serialVersionUID = 1L;

    public NewWorkcenterAction(MDTEditorInstance theEditor) {
      super(NAME_NEW_WORKCENTER, theEditor);
    }

    @Override
    public MDTActionResult performAction() {
      return doNewWkcObject(WkcObjectType.WKC_WORKCENTER_TYPE);
    }
  };

  /**
   * Creates a station the same way, with its type fixed rather than taken from a selection.
   */
  private class NewStationAction extends MDTEditorFileAction
      implements IMDTObjectIndependentAction {
    private static final long serialVersionUID = 1L;

    public NewStationAction(MDTEditorInstance theEditor) {
      super(NAME_NEW_STATION, theEditor);
    }

    @Override
    public MDTActionResult performAction() {
      return doNewWkcObject(WkcObjectType.WKC_STATION_TYPE);
    }
  };

}
