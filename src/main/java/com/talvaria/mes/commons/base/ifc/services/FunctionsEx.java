/*
 * Adds helpers to the inherited scripting function set that create, fetch, save, delete, duplicate
 * and uncache server objects, along with dialog, image, unit-of-measure, e-mail and query helpers.
 * Most methods get the matching manager from PCContext.getServerImpl() and hand the call to it,
 * while AT rows are sent to the AT manager of their own definition. When object revisioning covers
 * all objects, saving a categorical object wraps the save in a check-out and check-in; that flag
 * is read once when the class loads. Shared state sits in environment properties (current work
 * area, sender e-mail address) and in the static uomCount, which holds the unit-of-measure count
 * taken on first use.
 */
package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.IAccessControl;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.LibraryHolder;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.ProductionLine;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.client.UnitOfMeasureFilter;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.compatibility.manager.ProcessOrderManager;
import com.datasweep.compatibility.manager.UnitOfMeasureManager;
import com.datasweep.compatibility.pnuts.FunctionsImpl;
import com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting;
import com.datasweep.compatibility.pnutsfunctions.utility.subroutine;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.utility.Utility;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DProcessBom;
import com.datasweep.plantops.common.dataobjects.DProcessBomItem;
import com.datasweep.plantops.common.dataobjects.DRoute;
import com.datasweep.plantops.common.dataobjects.IAccessControlled;
import com.datasweep.plantops.common.dataobjects.IStateful;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;

import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.PnutsFunction;

class FunctionsEx extends FunctionsImpl implements IFunctionsEx {
    private static final Log LOGGER = LogFactory.getLog(FunctionsEx.class);

    /**
     * Environment property key that holds the current work area Location; getCurrentWorkArea reads
     * it and setCurrentWorkArea writes it.
     */
    private static final String PROPERTY_CURRENT_WORK_AREA = "_CURRENT_WORK_AREA_";

    /**
     * Evaluated once when the class is loaded, so a later change of the revisioning level does not
     * affect this class until it is loaded again.
     */
    private static final boolean OBJECT_REVISIONING_ENABLED = ObjectRevisionLevel.getCurrentObjectRevisioningLevel() == ObjectRevisionLevel.ALL_OBJECTS;

    /**
     * Server-side count of units of measure, where -1 means not yet counted. It is shared by all
     * instances, filled on the first getAllUnitOfMeasures call and never refreshed after that.
     */
    private static long uomCount = -1;

    public FunctionsEx(Context context) {
        super(context);
    }

    @Override
    public Equipment createEquipment(String aEquipmentName) {
        return PCContext.getServerImpl().getEquipmentManager().createEquipment(aEquipmentName);
    }

    @Override
    public Station createStation(String aStationName) {
        return PCContext.getServerImpl().getStationManager().createStation(aStationName);
    }

    @Override
    public ProductionLine createProductionLine(String aProductionLineName) {
        return PCContext.getServerImpl().getProductionLineManager().createProductionLine(aProductionLineName);
    }

    @Override
    public WorkCenter createWorkCenter(String aWorkCenterName) {
        return PCContext.getServerImpl().getWorkCenterManager().createWorkCenter(aWorkCenterName);
    }

    @Override
    public LibraryHolder getLibraryHolder(String aLibraryHolderName) {
        try {
            // A DatasweepException from the manager is wrapped in the unchecked
            // MESRuntimeException together with the requested name, so callers need no checked
            // handling.
            return (LibraryHolder) PCContext.getServerImpl().getLibraryHolderManager().getObject(aLibraryHolderName);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Couldn't get library holder: " + aLibraryHolderName, e);
        }
    }

    @Override
    public UnitOfMeasure createUnitOfMeasure(String aSymbol, String aFullName, String aUnit, String aSystem) {
        return PCContext.getServerImpl().getUnitOfMeasureManager().createUnitOfMeasure(aSymbol, aFullName, aUnit, aSystem);
    }

    /**
     * @deprecated Use {@link #Delete(Keyed, Time, String, AccessPrivilege)}
     *             instead
     */
    @Override
    @Deprecated
    public Response delete(Keyed aKeyed, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege) {
        // Starts as an empty Response that is returned unchanged on success. On failure it is
        // replaced by the response the exception carries, so errors come back through the return
        // value and are not thrown.
        Response response = new Response();
        try {
            Delete(aKeyed, aModifiedAt, aComment, aPrivilege);
        } catch (DatasweepException e) {
            response = e.getResponse();
        }
        return response;
    }

    @Override
    public void delete(Keyed aKeyed) throws DatasweepException {
        // Deletes with no modification time and no comment, using the default access privilege
        // from PCContext.
        Delete(aKeyed, null, null, PCContext.getDefaultAccessPrivilege());
    }

    @Override
    public void Delete(Keyed aKeyed, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege) throws DatasweepException {
        // AT rows are deleted through the AT manager of their own AT definition. Every other keyed
        // object goes through the object manager looked up by its runtime class.
        if (aKeyed instanceof ATRow) {
            ATRow atRow = (ATRow)aKeyed;
            atRow.getServerImpl().getATManager(atRow.getATDefinition()).delete(atRow, aModifiedAt, aComment, aPrivilege);
        } else {
            //@formatter:off
            PCContext.getServerImpl().getObjectManager(aKeyed.getClass()).delete(
                aKeyed, aModifiedAt, aComment, aPrivilege);
            //@formatter:on
        }
    }

    @Override
    public void saveWithCheckOutCheckIn(final Categorical aCategorical, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege) {
        // Set only when a check-out may be needed; it stays non-null whenever
        // needCheckoutAndCheckin becomes true, which the check-out and saveCategorical rely on.
        IAccessControl aSavedObject = null;

        boolean needCheckoutAndCheckin = false;
        if (aCategorical != null) {
            // A null object, or one that is neither new nor changed, is skipped entirely: nothing
            // is saved and nothing is thrown.
            boolean objectIsChanged = aCategorical.isChanged() || aCategorical.isNew();
            if (objectIsChanged) {
                // only checkout, if it is not already done, or if it is not
                // browse only (access level 1)
                if (OBJECT_REVISIONING_ENABLED && aCategorical instanceof IAccessControl) {
                    aSavedObject = (IAccessControl) aCategorical;
                    if (aSavedObject.getAccessLevel() != 1) {
                        // Only an existing object that has changes and is not yet checked out gets
                        // checked out here. A new object is saved without check-out, and an object
                        // that is already checked out is saved but not checked in, so its existing
                        // check-out stays open.
                        if ((!aCategorical.isNew() && aCategorical.isChanged()) && !aSavedObject.isCheckedOut()) {
                            needCheckoutAndCheckin = true;
                        }
                    }
                }
                // first try to checkout - if there are other problems
                // with the object, the checkout will fail
                if (needCheckoutAndCheckin) {
                    try {
                        // If the check-out fails, the failure is logged and rethrown, so the save
                        // never runs.
                        aSavedObject.checkOut(false);
                    } catch (Exception e) {
                        LOGGER.error("failed to checkout object " + aSavedObject + " before save: " + e.getMessage(), e);
                        throw new MESRuntimeException("failed to checkout object " + aSavedObject + " before save: " + e.getMessage(), e);
                    }
                }
                // do the save and do checkin after
                // that only if checkout has been done in front
                saveCategorical(aCategorical, aModifiedAt, aComment, aPrivilege, aSavedObject, needCheckoutAndCheckin);
            }
        }
    }

    @Override
    public void saveWithCheckOutCheckIn(final Categorical aCategorical) {
        saveWithCheckOutCheckIn(aCategorical, null, null, PCContext.getDefaultAccessPrivilege());
    }

    private static void saveCategorical(Categorical aCategorical, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege, IAccessControl aSavedObject,
            boolean checkedOut) {
        boolean saveSuccessful = true;
        try {
            // Any DatasweepException is turned into MESRuntimeException. The finally block still
            // runs first and settles the check-out state.
            aCategorical.Save(aModifiedAt, aComment, aPrivilege);
        } catch (DatasweepException e) {
            // The flag is cleared before rethrowing, so the finally block undoes the check-out
            // instead of checking in. Only a DatasweepException clears it; any other exception
            // from Save leaves it true, and the check-in path runs.
            saveSuccessful = false;
            throw new MESRuntimeException("failed to save object", e);
        } finally {
            if (checkedOut) {
                if (saveSuccessful) {
                    // in case of save successful do a standard checkin
                    try {
                        // After a successful save the object is checked in, and a failed check-in
                        // is rethrown as MESRuntimeException.
                        aSavedObject.checkIn(true);
                    } catch (Exception e) {
                        LOGGER.error("failed to checkin object " + aSavedObject + " after save: " + e.getMessage(), e);
                        throw new MESRuntimeException("failed to checkin object " + aSavedObject + " after save: " + e.getMessage(), e);
                    }
                } else {
                    // in case of error undo the checkout
                    try {
                        // Failures here are only logged, so the save exception that is already in
                        // flight is the one that reaches the caller.
                        aSavedObject.undoCheckOut();
                    } catch (Exception e) {
                        LOGGER.error("failed to undo checkout of object " + aSavedObject + " after error during save: " + e.getMessage(), e);
                    }
                }
            }
        }
    }

    @Override
    public boolean isCheckinCheckoutEnabledForBuildtimeObjects() {
        return OBJECT_REVISIONING_ENABLED;
    }

    /**
     * @deprecated Use
     *             {@link #Save(com.datasweep.compatibility.client.Keyed, Time, String, AccessPrivilege)}
     *             instead
     */
    @Override
    @Deprecated
    public Response save(Keyed aKeyed, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege) {
        // Uses the same conversion of an exception into a returned Response as the deprecated
        // delete.
        Response response = new Response();
        try {
            Save(aKeyed, aModifiedAt, aComment, aPrivilege);
        } catch (DatasweepException e) {
            response = e.getResponse();
        }
        return response;
    }

    @Override
    public void save(Keyed aKeyed) throws DatasweepException {
        Save(aKeyed, null, null, PCContext.getDefaultAccessPrivilege());
    }

    @Override
    public long Save(Keyed aKeyed, Time aModifiedAt, String aComment, AccessPrivilege aPrivilege) throws DatasweepException {
        long key = -1;

        // AT rows are saved through their AT manager, and categorical objects save themselves;
        // both then report their own key. Every other object is saved by its class's object
        // manager, which returns the key. Only that last branch then marks the object unchanged
        // and fires the saved event through MESObjectManagerSupport.
        if (aKeyed instanceof ATRow) {
            ATRow atRow = (ATRow) aKeyed;
            atRow.getServerImpl().getATManager(atRow.getATDefinition()).save(atRow, aModifiedAt, aComment, aPrivilege);
            key = atRow.getKey();
        } else if (aKeyed instanceof Categorical) {
            Categorical categorical = (Categorical) aKeyed;
            categorical.Save(aModifiedAt, aComment, aPrivilege);
            key = aKeyed.getKey();
        }else {
            key = PCContext.getServerImpl().getObjectManager(aKeyed.getClass()).save(aKeyed, aModifiedAt, aComment, aPrivilege);
            MESObjectManagerSupport.markUnchangedAndFireSaved(aKeyed);
        }
        return key;
    }

    @Override
    public Part duplicatePart(Part aOriginalPart) {
        DKeyed copyObject = null;
        Part rtn = null;
        try {
            // All parameters are loaded first, so that the byte-array round trip below (serialize,
            // then deserialize the inner data) gives a deep copy that includes them.
            ClientUtility.loadAllParameters(aOriginalPart);
            //@formatter:off
            rtn = PCContext.getServerImpl().getPartManager().createPart(aOriginalPart.getPartNumber(), aOriginalPart.getPartRevision());
            //@formatter:on

            //@formatter:off
            copyObject = (DKeyed) Utility.fromByteArray(Utility.toByteArray(ClientUtility.getInnerData(aOriginalPart)));
            //@formatter:on
            if (copyObject instanceof IAccessControlled) {
                // The copy takes the access control info of the newly created part, so the
                // original's access control is not carried over.
                IAccessControlled newPartData = (IAccessControlled) ClientUtility.getInnerData(rtn);
                ((IAccessControlled) copyObject).setAccessControlInfo(newPartData.getAccessControlInfo());
            }
            ((IStateful) copyObject).setCurrentStates(null);
            // With its states cleared just above, the copy takes the new part's key and the
            // original part number, so it stands for the new object and not the source.
            copyObject.setKey(rtn.getKey());
            copyObject.setName(aOriginalPart.getPartNumber());

            // The new part's inner data is replaced by the copy and the part is marked new. The
            // duplicate is not saved here; the caller must save it.
            ClientUtility.setInnerData(rtn, copyObject);
            ClientUtility.markNew(rtn);
        } catch (Exception ex) {
            // Any failure in the steps above, checked or unchecked, comes out as
            // MESRuntimeException.
            throw new MESRuntimeException(ex);
        }
        return rtn;
    }

    @Override
    public ProcessBillOfMaterials duplicateProcessBom(ProcessBillOfMaterials aSource) {
        DKeyed copyObject = null;
        ProcessBillOfMaterials rtn = null;
        try {
            ClientUtility.loadAllParameters(aSource);
            // Follows the same steps as duplicatePart: create an empty BOM with the source's name
            // and revision, deep-copy the source data through a byte-array round trip, take over
            // access control and key, and clear the states.
            rtn = PCContext.getServerImpl().getProcessBomManager().createProcessBOM(aSource.getBomName(), aSource.getRevision());
            copyObject = (DKeyed) Utility.fromByteArray(Utility.toByteArray(ClientUtility.getInnerData(aSource)));
            if (copyObject instanceof IAccessControlled) {
                IAccessControlled newData = (IAccessControlled) ClientUtility.getInnerData(rtn);
                ((IAccessControlled) copyObject).setAccessControlInfo(newData.getAccessControlInfo());
            }
            ((IStateful) copyObject).setCurrentStates(null);
            copyObject.setKey(rtn.getKey());
            ((DProcessBom) copyObject).setBomName(aSource.getBomName());
            ((DProcessBom) copyObject).setRevision(aSource.getRevision());
            // Each item's own key and BOM key are reset to -1, so no copied item keeps a key of
            // the source BOM or of its items.
            DProcessBomItem[] items = ((DProcessBom) copyObject).getBomItems();
            // A null items array is allowed, and the loop then does nothing.
            for (int ii = 0; (items != null && ii < items.length); ii++) {
                items[ii].setKey(-1);
                items[ii].setBomKey(-1);
            }

            ClientUtility.setInnerData(rtn, copyObject);
            ClientUtility.markNew(rtn);
        } catch (Exception ex) {
            throw new MESRuntimeException(ex);
        }
        return rtn;
    }

    @Override
    public Route duplicateRoute(Route aSource) {
        DRoute copyObject = null;
        Route rtn = null;
        try {
            ClientUtility.loadAllParameters(aSource);
            // The route copy takes the key and access control info of the new route and drops the
            // current states, in the same way as the part and BOM duplicates.
            rtn = PCContext.getServerImpl().getRouteManager().createRoute(aSource.getName());
            copyObject = (DRoute) Utility.fromByteArray(Utility.toByteArray(ClientUtility.getInnerData(aSource)));

            copyObject.setKey(rtn.getKey());
            // set correct states
            copyObject.setCurrentStates(null);

            // set up correct access
            copyObject.setAccessControlInfo(((IAccessControlled) ClientUtility.getInnerData(rtn)).getAccessControlInfo());
            // set new name and revision
            copyObject.setName(aSource.getName());
            // Unlike the part and BOM duplicates, which keep the source revision, the route copy
            // has its revision and extended revision reset to "0".
            copyObject.setRevision("0");
            copyObject.setExtendedRevision("0");

            ClientUtility.setInnerData(rtn, copyObject);
            ClientUtility.markNew(rtn);
        } catch (Exception ex) {
            throw new MESRuntimeException(ex);
        }
        return rtn;
    }

    @Override
    public Keyed getObject(short aObjectType, long aObjectKey) throws DatasweepException {
        ObjectManager objectManager = PCContext.getServerImpl().getObjectManager(aObjectType);
        // 112: object type of process order items
        if (aObjectType == 112) {
            // Process order items are fetched with getOrderItem on the process order manager and
            // not with the generic getObject.
            return ((ProcessOrderManager) objectManager).getOrderItem(aObjectKey);
        } else {
            return objectManager.getObject(aObjectKey);
        }
    }

    @Override
    public Keyed getObject(Class aObjectClass, long aObjectKey) throws DatasweepException {
        ObjectManager objectManager = PCContext.getServerImpl().getObjectManager(aObjectClass);
        // Overload that takes a class instead of a type code and makes the same special case for
        // ProcessOrderItem.
        if (aObjectClass == ProcessOrderItem.class) {
            return ((ProcessOrderManager) objectManager).getOrderItem(aObjectKey);
        } else {
            return objectManager.getObject(aObjectKey);
        }
    }

    @Override
    public void removeObjectFromCache(final Object objectInstance) {
        // A null argument is logged as a warning and ignored, and it does not throw.
        if (objectInstance == null) {
            LOGGER.warn("Trying to remove null object from cache - ignoring.");
            return;
        }

        // Checks run in this order, so an object that is both Categorical and Dependent is cleared
        // as Categorical. A type outside the four listed throws MESRuntimeException.
        if (objectInstance instanceof Categorical) {
            removeObjectFromCache((Categorical) objectInstance);
        } else if (objectInstance instanceof Dependent) {
            removeObjectFromCache((Dependent) objectInstance);
        } else if (objectInstance instanceof ATRow) {
            removeObjectFromCache((ATRow) objectInstance);
        } else if (objectInstance instanceof IMESATObject) {
            removeObjectFromCache((IMESATObject) objectInstance);
        } else {
            throw new MESRuntimeException("Cannot clear object from PC cache: " + "Unsupported object type " + objectInstance.getClass());
        }
    }

    private void removeObjectFromCache(final Categorical aCategoricalObject) {
        // Categorical objects are removed from the object cache of their runtime class, using
        // their key.
        clearObjectCacheForObject(aCategoricalObject.getClass(), aCategoricalObject.getKey());
    }

    private void removeObjectFromCache(Dependent aDependentObject) {
        // dependent objects are removed via their parent
        removeObjectFromCache(aDependentObject.getParent());
    }

    private void removeObjectFromCache(final ATRow aATRowObject) {
        // AT rows are removed from the AT factory cache of their AT definition, using the row key.
        clearATRowCacheForObject(aATRowObject.getATDefinition().getKey(), aATRowObject.getKey());
    }

    private void removeObjectFromCache(final IMESATObject aIMESATObjectObject) {
        // An IMESATObject is cleared by way of its underlying AT row.
        removeObjectFromCache(aIMESATObjectObject.getATRow());
    }

    @Override
    public Object clearObjectCacheForObject(@SuppressWarnings("rawtypes") final Class aPCObjectClass, final long aObjectKey) {
        // Returns whatever removeFromCache of the class's object cache returns.
        return PCContext.getServerImpl().getSiteCache().getObjectCache(aPCObjectClass).removeFromCache(aObjectKey);
    }

    @Override
    public Object clearATRowCacheForObject(final long aATDefinitionKey, final long aObjectKey) {
        return PCContext.getServerImpl().getSiteCache().getATFactoryCache(aATDefinitionKey).removeFromCache(aObjectKey);
    }

    @Override
    public String i18nWorkaroundForProposalResult(String stateName) {
        // Looks up the key "Trans" plus the state name in the MESVersioningMsgPack message pack;
        // for example, a state name of Released looks up TransReleased. If no message is found
        // (null), the state name itself is returned.
        String rtn = getMessage("MESVersioningMsgPack", "Trans" + stateName);

        if (rtn != null) {
            return rtn;
        }

        return stateName;

    }

    @Override
    public DsImage getDsImage(String aImageName) {
        return getDsImage(aImageName, true);
    }

    @Override
    public DsImage getDsImage(String aImageName, boolean aCreateMessage) {
        // When no image is found, the event is logged at error level if aCreateMessage is true and
        // at info level otherwise. Null is still returned to the caller.
        DsImage dsImage = super.getDsImage(aImageName);
        if (dsImage == null) {
            String message = "The image '" + aImageName + "'was not found in the data base.";
            if (aCreateMessage) {
                LOGGER.error(message);
            } else {
                LOGGER.info(message);
            }
        }
        return dsImage;
    }

    @SuppressWarnings("deprecation")
    @Override
    public ImageIcon getImage(String aImageName) {
        return getImage(aImageName, true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public ImageIcon getImage(String aImageName, boolean aCreateMessage) {
        ImageIcon imageIcon = super.getImage(aImageName);
        if (imageIcon == null) {
            String message = "The image '" + aImageName + "' was not found in the data base.";
            if (aCreateMessage) {
                LOGGER.error(message);
            } else {
                LOGGER.info(message);
            }
        } else if (imageIcon.getDescription() == null) {
            imageIcon.setDescription(aImageName);
        }
        return imageIcon;
    }

    @Override
    public Object[] getAllUnitOfMeasures() throws DatasweepException {
        return getAllUnitOfMeasures(true);
    }

    @Override
    public Object[] getAllUnitOfMeasures(boolean aInsertNullAtFirstPos) throws DatasweepException {
        Object[] ret;

        // The server count is taken only once and reused by every later call.
        if (uomCount == -1) {
            uomCount = new UnitOfMeasureFilter(PCContext.getServerImpl()).getCount();
        }

        UnitOfMeasureManager uomManager = PCContext.getServerImpl().getUnitOfMeasureManager();

        // Starts with the cached units. If the cache is empty or holds fewer than the counted
        // units (for example 10 cached out of 12 counted), all units are loaded from the manager.
        // If that load fails, it is logged and the cached array is used.
        IUnitOfMeasure[] uom = (IUnitOfMeasure[]) Utility.toArray(IUnitOfMeasure.class,uomManager.getCachedObjects());
        if (0 == uom.length || uom.length < uomCount) {
            try {
                uom = uomManager.getAllUnitOfMeasures();
            } catch (Exception ex) {
                LOGGER.error(ex.getLocalizedMessage(), ex);
            }
        }

        if (aInsertNullAtFirstPos) {
            // The result is always sorted. With the flag set, a null is put first, so 3 units give
            // an array of 4 with null at index 0.
            ret = Utility.add(new IUnitOfMeasure[] { null }, Utility.sort(uom));
        } else {
            ret = Utility.sort(uom);
        }

        return ret;
    }

    @Override
    public Object callPnutsFunction(String aPnutsString, Object[] aParameters) throws DatasweepException {
        Object[] args;
        // @formatter:off
        if (aParameters.length == 0) {
            args = new Object[] { aPnutsString };
        } else if (aParameters.length == 1) {
            args = new Object[] { aPnutsString, aParameters[0] };
        } else if (aParameters.length == 2) {
            args = new Object[] { aPnutsString, aParameters[0], aParameters[1] };
        } else if (aParameters.length == 3) {
            args = new Object[] { aPnutsString, aParameters[0], aParameters[1], aParameters[2] };
        } else if (aParameters.length == 4) {
            args = new Object[] { aPnutsString, aParameters[0], aParameters[1], aParameters[2], aParameters[3] };
        } else {
            throw new MESRuntimeException("Only 4 parameters are allowed as maximum for calling PNuts functions (PC restriction).");
        }
        Context context = PCContext.getEnvironment().getRootContext();
        subroutine pnutsSubroutine = new subroutine();

        // The subroutine call, given the name and parameters in the root context, returns a
        // PnutsFunction. That function is then called with the parameters alone.
        PnutsFunction pnuts = (PnutsFunction) pnutsSubroutine.call(args, context);

        return pnuts.call(aParameters, context);
        // @formatter:on
    }

    @Override
    public Object showAsDialog(final Form aForm) {
        // The dialog is shown through invokeWithoutUserTransaction, so it runs outside any user
        // transaction. FunctionsEx.super is needed to reach the inherited method from inside the
        // anonymous class.
        return TransactionInterceptor.invokeWithoutUserTransaction(new TransactionInterceptor.RunnableEx() {
            @Override
            public Object run() {
                return FunctionsEx.super.showAsDialog(aForm);
            }
        });
    }

    @Override
    public Object showAsDialog(final String aFormResource) {
        return TransactionInterceptor.invokeWithoutUserTransaction(new TransactionInterceptor.RunnableEx() {
            @Override
            public Object run() {
                return FunctionsEx.super.showAsDialog(aFormResource);
            }
        });
    }

    @Override
    public Location getCurrentWorkArea() {
        // The cast requires that only a Location has been stored under this property.
        return (Location) PCContext.getEnvironment().getProperty(PROPERTY_CURRENT_WORK_AREA);
    }

    @Override
    public void setCurrentWorkArea(Location aCurrentWorkArea) {
        PCContext.getEnvironment().setProperty(PROPERTY_CURRENT_WORK_AREA, aCurrentWorkArea);
    }

    @Override
    public void setCurrentStation(Station aStation) {
        // A null station sets a null station name in both the environment and the options setting.
        String stationName = null;
        if (aStation != null) {
            stationName = aStation.getName();
        }
        PCContext.getEnvironment().setStation(stationName);
        // The options setting is read, its Station entry is updated and it is written back, so it
        // keeps the same station name as the environment.
        OptionsSetting opset = (OptionsSetting) this.getOptionsSetting().getResult();
        opset.set("Station", stationName);
        this.setOptionsSetting(opset);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Response sendEmail(String toAddress, String asSubject, String asMessage) {
        // The default sender address is made sure of before sending; the same is done in the
        // overload below.
        setDefaultFromEmailAdress();
        return super.sendEmail(toAddress, asSubject, asMessage);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Response sendEmail(String toAddress, String ccAddress, String bccAddress, String asSubject, String asMessage, boolean asHTML, Vector vAttachments) {
        setDefaultFromEmailAdress();
        return super.sendEmail(toAddress, ccAddress, bccAddress, asSubject, asMessage, asHTML, vAttachments);
    }

    public static void setDefaultFromEmailAdress() {
        Object fromAddress = PCContext.getEnvironment().getProperty("_EMAIL_FROM_ADDRESS_");

        // The property must hold a String or nothing. Only when it is missing or empty is the
        // JOB_CONFIG table queried for the defaultSMTPFromAddress entry.
        if (StringUtils.isEmpty((String) fromAddress)) {
            //Set one from JOB_CONFIG. defaultSMTPFromAddress
            FastLaneReader fastlane = new FastLaneReader();
            String qry = "";
            try {
                qry = " FROM JOB_CONFIG" + " where item_name='defaultSMTPFromAddress'";
                // A single item_value column is read.
                List<String[]> result = fastlane.executeQuery(new ColumnDescriptor[] { new ColumnDescriptor("item_value", (short) 4, "", "") }, false, qry);

                // The first column of the first row becomes the sender address. If no row is
                // found, the property stays empty and the query is run again on the next send.
                if (result != null && result.size() > 0) {
                    String from_addr = result.get(0)[0];
                    PCContext.getEnvironment().setProperty("_EMAIL_FROM_ADDRESS_", from_addr);
                }
            } catch (Exception e) {
                // A failed query is only logged, and the e-mail is still sent without a stored
                // default sender.
                LOGGER.error("FastLaneReader cant execute the querry '" + qry + "'. Can not set the defaultSMTPFromAddress property.", e);
            }
        }

    }

    @Override
    public Vector getArrayDataFromActive(String aquery) {
        // This and the three wrappers below pass true as the last argument of the inherited query
        // method.
        return super.getArrayDataFromActive(aquery, true);
    }

    public Vector getArrayDataFromActive(String aQuery, int asTimeoutExecuteIn_s) {
        return super.getArrayDataFromActive(aQuery, asTimeoutExecuteIn_s, true);
    }

    public Vector getArrayDataFromHistorical(String aquery) {
        return super.getArrayDataFromHistorical(aquery, true);
    }

    public Vector getArrayDataFromHistorical(String aQuery, int asTimeoutExecuteIn_s) {
        return super.getArrayDataFromHistorical(aQuery, asTimeoutExecuteIn_s, true);
    }

}
