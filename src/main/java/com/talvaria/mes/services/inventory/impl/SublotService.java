/*
 * Implements sublot inventory operations on top of the Datasweep compatibility client: creating,
 * producing, consuming, transferring, splitting, relocating, correcting and logically deleting
 * sublots, and reading or changing their quality status. Public entry points fold their arguments
 * into CreateSublotInfo, ProduceSublotInfo or SplitSublotInfo objects and pass them to protected
 * internal methods. Depending on the operation, these convert quantities to the batch unit of
 * measure, ask ISublotOperationPermissionService for permission, and call the PC objects (Batch,
 * Sublot, Carrier, OrderStepOutput). Most changes are bracketed by a TransactionHistoryHandler:
 * historyDataBefore runs before the PC call and historyDataAfter after it, often after a refresh,
 * so the recorded after-state includes server-side changes. Warehouse notifications go to one
 * static IOutboundWarehouseService through AfterCommitRunnable blocks, and the class keeps no
 * instance fields.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Carrier;
import com.datasweep.compatibility.client.CreationSublotInfo;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SourceSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.client.SublotRelation;
import com.datasweep.compatibility.client.TransferSublotInfo;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.base.ifc.utility.debug.CallerInfo;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.inventory.ifc.CreateSublotInfo;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotOperationPermissionService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.SortableSublotInfo;
import com.talvaria.mes.services.inventory.ifc.SplitSublotInfo;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.SublotState;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContextInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryHandler;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtypeHelper;
import com.talvaria.mes.services.inventory.ifc.TransactionType;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAvailableQuantityException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotSplitPreconditionException;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Protected methods are the extension points. A subclass can change the name prefix, the part used
 * for unit conversion, the variation check applied on deletion, or how PC sublots are created,
 * while the public flows that call them stay unchanged.
 */
public class SublotService
  implements ISublotService
{
  /**
   * Used for the warnings and errors of the unit-of-measure conversion and for the informational
   * message of the deletion variation check.
   */
  private static final Log LOGGER = LogFactory.getLog(SublotService.class);

  /**
   * Message pack for the split precondition errors; the split checks below pass the same text as a
   * literal instead of this constant.
   */
  private static final String MSG_PACK_NAME = "srv_inventory.checks";

  /**
   * Key of the persistent sequence that yields sublot identifiers; getSublotSequencer pairs it
   * with a width of 10.
   */
  private static final String SEQUENCER_NAME = "SUBLOT_SEQUENCER";

  /**
   * Resolved once when the class loads and shared by every warehouse notification in this class,
   * including those raised inside anonymous AfterCommitRunnable blocks.
   */
  private static final IOutboundWarehouseService WH_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

  /**
   * Direction code for following made-of relations; getAllSourceSublots passes the same value as
   * the literal 1 and getSublotRelation tests for it.
   */
  private static final int TRACKED_SOURCE = 1;

  /**
   * Direction code for following contributed-to relations; getAllTargetSublots passes the same
   * value as the literal 2.
   */
  private static final int TRACKED_TARGET = 2;

  /**
   * Holds the same value as the width literal passed to the sequence builder in
   * getSublotSequencer.
   */
  private static final int NAME_LENGTH = 10;

  /**
   * Draws one identifier from the sublot sequence; produceSublotInternally uses it when the caller
   * supplies no target name.
   */
  public String createSublotName()
  {
    return getSublotSequencer().getNextValue();
  }

  /**
   * Draws the requested number of identifiers in one sequence call, so a multi-sublot creation
   * gets a contiguous run of names instead of one call per sublot.
   */
  protected List<String> createSublotNames(int theNoOfNames)
  {
    return getSublotSequencer().getNextNValues(theNoOfNames);
  }

  /**
   * A new Sequence object is built on every call. The prefix is therefore re-read from the
   * inventory configuration each time, and a changed default prefix applies to the next name
   * drawn.
   */
  protected Sequence getSublotSequencer()
  {
    Sequence aSequencer =
      new Sequence.Builder(SEQUENCER_NAME, 10).
                      prefix(getSublotIdentifierPrefix()).leadingZeroes(true).build();
    return aSequencer;
  }

  /**
   * Extension point; the default reads the configured default sublot prefix through the
   * InventoryConfigurationSupport singleton.
   */
  protected String getSublotIdentifierPrefix()
  {
    return InventoryConfigurationSupport.getInstance().getDefaultSublotPrefix();
  }

  /**
   * Variant without an order step input; the permission check then receives null as the input.
   */
  @Transactional
  public void changeSublotQuantity(Sublot theSublot, MeasuredValue theNewQty, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException
  {
    changeSublotQuantityInternally(theSublot, theNewQty, null, theContext);
  }

  @Transactional
  public void changeSublotQuantity(Sublot theSublot, MeasuredValue theNewQty, OrderStepInput theOSInput, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException
  {
    changeSublotQuantityInternally(theSublot, theNewQty, theOSInput, theContext);
  }

  /**
   * The permission check runs before anything is converted or changed, so a refused correction
   * leaves the sublot untouched. theNewQty is the absolute target quantity, not a delta. It is
   * converted to the batch unit first because performInventoryCorrection subtracts it from the
   * stored quantity. The history entry is tagged CHANGE_QUANTITY_DATA.
   */
  protected void changeSublotQuantityInternally(Sublot theSublot, MeasuredValue theNewQty, OrderStepInput theOSInput, TransactionHistoryContext theContext)
    throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException
  {
    checkIfOperationAllowed("quantityCorrection", theSublot, theOSInput);
    MeasuredValue aNewQty = convertToTargetUoM(theSublot.getBatch(), theNewQty);
    performInventoryCorrection(theSublot, aNewQty, TransactionSubtype.CHANGE_QUANTITY_DATA, theContext);
  }

  /**
   * Consumption is expressed as a delta, unlike changeSublotQuantity. Example: a 10 kg sublot on a
   * kg batch consuming 2500 g converts to 2.5 kg, so the new quantity is 7.5 kg. Consuming more
   * than is held yields a negative new quantity, which performInventoryCorrection rejects with
   * MESQuantityMustNotBeNegativeException.
   */
  @Override
  @Transactional
  public void consumeSublot(Sublot theSublot, MeasuredValue theConsumptionQty, boolean theDoDeleteSublot, OrderStepInput theOSInput, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException
  {
    checkIfOperationAllowed("consumption", theSublot, theOSInput);
    // A negative input would increase the sublot, so it is refused before any conversion takes
    // place.
    if (theConsumptionQty.signum() < 0) {
      throw new MESQuantityMustNotBeNegativeException(getClass().getName() + ".consumeSublot(): consumption quantity must not be negative");
    }
    MeasuredValue aConsumptionQty = convertToTargetUoM(theSublot.getBatch(), theConsumptionQty);

    MeasuredValue aNewQty = null;
    try {
      // Any failure of the subtraction, typically units the PC measured value cannot combine, is
      // reported as an incompatible unit of measure.
      aNewQty = theSublot.getQuantity().subtract(aConsumptionQty);
    }
    catch (Exception e) {
      throw new MESIncompatibleUoMException("consumption quantity incompatible to sublot quantity", e);
    }

    // A null subtype is passed, so the history entry carries whatever subtype the handler derives
    // from the context.
    performInventoryCorrection(theSublot, aNewQty, null, theContext);

    // Deletion runs after the correction. If quantity remains, deletion performs an implicit
    // inventory check down to zero before setting the flag.
    if (theDoDeleteSublot)
      deleteSublotLogically(theSublot, theContext);
  }

  /**
   * Convenience creation with an explicit transaction type and subtype. Quality status is switched
   * off, so the new sublot gets no quality status set by this path.
   */
  @Transactional
  public Sublot createSublot(Batch theBatch, MeasuredValue theQty, Location theLocation, TransactionType theTransactionType, TransactionSubtype theTransactionSubtype, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(theBatch, theQty, theLocation);
    aCreateSublotInfo.considerSublotQualityStatus(false);
    return createSublot(aCreateSublotInfo, theTransactionType, theTransactionSubtype, theContext);
  }

  /**
   * Creates one sublot with a caller-chosen name; it goes through createSublots, so it is recorded
   * as INPUT / GOODS_RECEIPT.
   */
  @Transactional
  public Sublot createSublot(Batch theBatch, String theSublotName, MeasuredValue theQty, Location theLocation, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(theBatch, theQty, theLocation);
    aCreateSublotInfo.sublotIdentifier(theSublotName);
    aCreateSublotInfo.considerSublotQualityStatus(false);
    return createSublot(aCreateSublotInfo, theContext);
  }

  /**
   * Creates theNoOfSublots sublots. Each receives the full theQty, not a share of it, and names
   * come from the sequence.
   */
  @Transactional
  public Sublot[] createSublots(Batch theBatch, int theNoOfSublots, MeasuredValue theQty, Location theLocation, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(theBatch, theQty, theLocation);
    aCreateSublotInfo.numberOfSublots(theNoOfSublots);
    aCreateSublotInfo.considerSublotQualityStatus(false);
    return createSublots(aCreateSublotInfo, theContext);
  }

  /**
   * Creates one sublot per supplied name, each with the full theQty; the list size takes the place
   * of a number of sublots.
   */
  @Transactional
  public Sublot[] createSublots(Batch theBatch, List<String> theSublotNames, MeasuredValue theQty, Location theLocation, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(theBatch, theQty, theLocation);
    aCreateSublotInfo.sublotIdentifiers(theSublotNames);
    aCreateSublotInfo.considerSublotQualityStatus(false);
    return createSublots(aCreateSublotInfo, theContext);
  }

  /**
   * Generated names are written back into the info before the prerequisite check, so the check
   * counts them rather than getNumberOfSublots. If the caller supplied several identifiers, all
   * are created but only the first is returned.
   */
  @Transactional
  public Sublot createSublot(CreateSublotInfo theCreateSublotInfo, TransactionType theTransactionType, TransactionSubtype theTransactionSubtype, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    List aSublotNames = theCreateSublotInfo.getSublotIdentifiers();
    if (aSublotNames == null) {
      aSublotNames = createSublotNames(1);
      theCreateSublotInfo.sublotIdentifiers(aSublotNames);
    }

    checkSublotCreationPrerequisites(theCreateSublotInfo);

    Batch aBatch = theCreateSublotInfo.getBatch();
    String aBatchStatus = ServiceFactory.getService(IBatchService.class).getBatchStatus(aBatch);
    return createSublotsInternally(theCreateSublotInfo, aBatchStatus, theTransactionType, theTransactionSubtype, theContext, true)[0];
  }

  /**
   * Returns the first of the created sublots; if the info names several, the others are still
   * created.
   */
  @Transactional
  public Sublot createSublot(CreateSublotInfo theCreateSublotInfo, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    return createSublots(theCreateSublotInfo, theContext)[0];
  }

  /**
   * Name generation happens before the prerequisite check and is stored on the info. The check
   * then sees a non-null list and counts its entries; a requested count of zero therefore produces
   * an empty list, which fails the count check.
   */
  @Transactional
  public Sublot[] createSublots(CreateSublotInfo theCreateSublotInfo, TransactionHistoryContext theContext) throws MESIncompatibleUoMException
  {
    List aSublotNames = theCreateSublotInfo.getSublotIdentifiers();
    if (aSublotNames == null) {
      aSublotNames = createSublotNames(theCreateSublotInfo.getNumberOfSublots());
      theCreateSublotInfo.sublotIdentifiers(aSublotNames);
    }

    checkSublotCreationPrerequisites(theCreateSublotInfo);

    Batch aBatch = theCreateSublotInfo.getBatch();
    String aBatchStatus = ServiceFactory.getService(IBatchService.class).getBatchStatus(aBatch);
    return createSublotsInternally(theCreateSublotInfo, aBatchStatus, theContext, true);
  }

  /**
   * Defaults warehouse notification to on and the transaction type to INPUT / GOODS_RECEIPT.
   */
  protected Sublot[] createSublotsInternally(CreateSublotInfo theCreateSublotInfo, String theBatchStatus, TransactionHistoryContext theContext, boolean doCreateTxHistoryEntries) throws MESIncompatibleUoMException
  {
    return createSublotsInternally(theCreateSublotInfo, theBatchStatus, theContext, doCreateTxHistoryEntries, true);
  }

  /**
   * Public so that other inventory code can create sublots without the prerequisite checks; it
   * fixes the type to INPUT and the subtype to GOODS_RECEIPT.
   */
  public Sublot[] createSublotsInternally(CreateSublotInfo theCreateSublotInfo, String theBatchStatus, TransactionHistoryContext theContext, boolean doCreateTxHistoryEntries, boolean doInformTheWarehouse)
    throws MESIncompatibleUoMException
  {
    return createSublotsInternally(theCreateSublotInfo, theBatchStatus, TransactionType.INPUT, TransactionSubtype.GOODS_RECEIPT, theContext, doCreateTxHistoryEntries, doInformTheWarehouse);
  }

  /**
   * Keeps the caller's type and subtype and switches warehouse notification on.
   */
  protected Sublot[] createSublotsInternally(CreateSublotInfo theCreateSublotInfo, String theBatchStatus, TransactionType theTransactionType, TransactionSubtype theTransactionSubtype, TransactionHistoryContext theContext, boolean doCreateTxHistoryEntries)
    throws MESIncompatibleUoMException
  {
    return createSublotsInternally(theCreateSublotInfo, theBatchStatus, theTransactionType, theTransactionSubtype, theContext, doCreateTxHistoryEntries, true);
  }

  /**
   * Core creation path. The quantity is converted once to the batch unit, and all sublots are
   * created with that same quantity in one PC call. Each sublot then gets its flags and optional
   * quality status and is saved before the group is moved into the storage bin. History and
   * warehouse steps follow and can be switched off by the split and temporary-sublot callers.
   */
  public Sublot[] createSublotsInternally(CreateSublotInfo theCreateSublotInfo, String theBatchStatus, TransactionType theTransactionType, TransactionSubtype theTransactionSubtype, TransactionHistoryContext theContext, boolean doCreateTxHistoryEntries, boolean doInformTheWarehouse)
    throws MESIncompatibleUoMException
  {
    List aSublotNames = theCreateSublotInfo.getSublotIdentifiers();
    // Fallback for callers that skip createSublots, such as the split path. Here the generated
    // names are not written back into the info.
    if (aSublotNames == null) {
      aSublotNames = createSublotNames(theCreateSublotInfo.getNumberOfSublots());
    }
    Batch aBatch = theCreateSublotInfo.getBatch();
    MeasuredValue aQty = theCreateSublotInfo.getQuantity();
    Location aLocation = theCreateSublotInfo.getStorageLocation();

    MeasuredValue aNewQty = convertToTargetUoM(aBatch, aQty);

    List aVec = createPCSublots(aBatch, aSublotNames, aNewQty);

    boolean theConsSublotQualStat = theCreateSublotInfo.isConsiderSublotQualityStatus();

    IMESChoiceElement theSublotQualStat = theCreateSublotInfo.getSublotQualityStatus();

    boolean theUseDefaultSublotQualStat = theCreateSublotInfo.isUseDefaultSublotQualityStatusFromMaterial();

    // Deleted, identified and allocated flags are set explicitly to false, so readers that test
    // for values above zero find a defined 0 instead of a missing UDA.
    for (Iterator aIter = aVec.iterator(); aIter.hasNext(); ) {
      Sublot aSublot = (Sublot)aIter.next();
      setSublotLogicallyDeleted(aSublot, false);
      MESNamedUDASublot.setIdentifiedForOSI(aSublot, MesClassUtility.LONG_FALSE);
      MESNamedUDASublot.setAllocatedForOSI(aSublot, MesClassUtility.LONG_FALSE);
      // Runs before the save on the next line because setSublotQualityStatusOfNewSublot does not
      // save by itself.
      setSublotQualityStatusOfNewSublot(aSublot, theConsSublotQualStat, theUseDefaultSublotQualStat, aBatch, theSublotQualStat);
      saveSublot(aSublot);
    }

    Sublot[] aSublots = new Sublot[aVec.size()];
    aVec.toArray(aSublots);

    // Runs after the saves. relocateSublotsInternally treats a null location as "stay where
    // created", which is what temporary sublots rely on.
    relocateSublotsInternally(aSublots, aLocation);

    // Each sublot gets its own before/after pair. The before-snapshot passes a null sublot because
    // the sublot did not exist before this call.
    if (doCreateTxHistoryEntries) {
      TransactionHistoryHandler aTxHandler = new TransactionHistoryHandler(theTransactionType, theTransactionSubtype, theContext);

      for (int i = 0; i < aSublots.length; i++) {
        aTxHandler.historyDataBefore(aBatch, null);
        aTxHandler.historyDataAfter(aBatch, aSublots[i]);
      }
    }

    if (doInformTheWarehouse) {
      // Copied to a final local so the anonymous runnable can capture it; the whole list is
      // reported in one sublotsCreated call.
      final List sublotVec2 = aVec;

      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotsCreated(sublotVec2);
        }
      }).execute();
    }

    return aSublots;
  }

  /**
   * Does nothing when the info does not ask for quality status handling. Otherwise it sets the
   * status without a warehouse notification and without a history entry, and it leaves saving to
   * the caller.
   */
  private void setSublotQualityStatusOfNewSublot(Sublot theSublot, boolean theConsSublotQualStat, boolean theUseDefaultSublotQualStat, Batch theBatch, IMESChoiceElement theSublotQualStat)
  {
    if (!theConsSublotQualStat) {
      return;
    }

    IMESChoiceElement aSublotQualityStatus = determineSublotQualityStatus(theBatch, theUseDefaultSublotQualStat, theSublotQualStat);

    changeSublotQualityStatus(theSublot, aSublotQualityStatus, null, null, null, null, false, false);
  }

  /**
   * Decision table: an explicit status is used as given. If the explicit status is null and the
   * material default is requested, the part's default sublot quality status is used. If it is null
   * without that flag, null is returned, and changeSublotQualityStatus then clears the status.
   */
  private IMESChoiceElement determineSublotQualityStatus(Batch theBatch, boolean theUseDefaultSublotQualStat, IMESChoiceElement theSublotQualStat)
  {
    IMESChoiceElement aSublotQualStat;
    if ((theSublotQualStat == null) && (theUseDefaultSublotQualStat))
    {
      Part aPart = theBatch.getPart();
      aSublotQualStat = MESNamedUDAPart.getDefaultSublotQualityStatus(aPart);
    }
    else
    {
      aSublotQualStat = theSublotQualStat;
    }
    return aSublotQualStat;
  }

  /**
   * Builds one CreationSublotInfo per name, all carrying the same quantity, and creates them in a
   * single Batch.createSublots call. An error response becomes a runtime exception with the first
   * PC message. The result is cast to a list of sublots, in the order the PC returns them.
   */
  protected List<Sublot> createPCSublots(Batch theBatch, List<String> theSublotNames, MeasuredValue theQty)
  {
    int aSize = theSublotNames.size();
    Vector aVec = new Vector(aSize);
    for (String aSname : theSublotNames) {
      CreationSublotInfo aSublotInfo = PCContext.getFunctions().createCreationSublotInfo(aSname, theQty);
      aVec.add(aSublotInfo);
    }

    Response aResp = theBatch.createSublots(null, aVec, null, PCContext.getDefaultAccessPrivilege());
    if (aResp.isError()) {
      throw new MESRuntimeException("Batch.createSublots() failed: " + aResp.getFirstErrorMessage());
    }

    return (List<Sublot>) aResp.getResult();
  }

  /**
   * Moves sublots into the bin of theLocation. A null location is a no-op. The first sublot's
   * carrier stands for the current bin of the whole array, so callers pass sublots that share one
   * bin. If that bin already is the target, nothing happens. A sublot that is already in a bin may
   * only leave it when that bin is an intermediate bin.
   */
  protected void relocateSublotsInternally(Sublot[] theSublots, Location theLocation)
  {
    if (theLocation == null) {
      return;
    }
    Carrier aToBin = null;
    if (theSublots.length == 0) {
      throw new IllegalArgumentException("sublots must not be null");
    }

    // Freshly created sublots have no carrier yet. In that case the removal step is skipped and
    // they are only added to the new bin.
    aToBin = theSublots[0].getCarrier();
    Carrier aNewBin = StorageLocationHelper.getBinOfStorageLocation(theLocation);
    if (aNewBin.equals(aToBin)) {
      return;
    }

    // Sublots are saved before the carrier calls, so pending UDA changes made by the caller are
    // persisted ahead of the move.
    saveSublots(theSublots);

    if (aToBin != null) {
      if (!StorageLocationHelper.isIntermediateBin(aToBin)) {
        throw new MESRuntimeException("Bin of sublot <" + theSublots[0].getName() + "> is not the expected one");
      }

      // Removal from the old bin must succeed before the add; on an error response the sublots
      // stay in their old bin and a runtime exception is raised.
      Response aResp = aToBin.removeSublots(theSublots);
      if (aResp.isError()) {
        throw new MESRuntimeException(aResp.getFirstErrorMessage());
      }
    }

    aNewBin.addSublots(theSublots);
  }

  /**
   * Saves a carrier with the default access privilege and wraps the checked DatasweepException
   * into MESRuntimeException.
   */
  protected void saveBin(Carrier theBin)
  {
    try
    {
      theBin.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException de) {
      throw new MESRuntimeException("Carrier.Save() call failed", de);
    }
  }

  /**
   * Counts the sublots from the identifier list when present, else from the requested number. It
   * then rejects a missing batch, a count of zero or less, and a missing storage location, in that
   * order.
   */
  protected void checkSublotCreationPrerequisites(CreateSublotInfo theCreateSublotInfo)
  {
    Batch aBatch = theCreateSublotInfo.getBatch();
    List aSublotNames = theCreateSublotInfo.getSublotIdentifiers();
    int aNoOfSublots;
    if (aSublotNames == null)
      aNoOfSublots = theCreateSublotInfo.getNumberOfSublots();
    else {
      aNoOfSublots = aSublotNames.size();
    }
    Location aLocation = theCreateSublotInfo.getStorageLocation();

    if (aBatch == null) {
      throw new MESRuntimeException(".checkSublotCreationPrerequisites(): Batch is missing");
    }

    if (aNoOfSublots <= 0) {
      throw new MESRuntimeException(".checkSublotCreationPrerequisites(): Number of sublots must be > 0");
    }

    if (aLocation == null)
      throw new MESRuntimeException(".checkSublotCreationPrerequisites(): storage location must be specified");
  }

  /**
   * Source and target get different permission checks: the source must allow consumption and the
   * target a quantity increase. The transfer quantity is converted to the source batch unit. Two
   * history handlers record the source as OUTPUT and the target as INPUT, both with subtype
   * MATERIAL_TRANSFER.
   */
  @Transactional
  public void transferSublot(Sublot theSourceSublot, MeasuredValue theTransferQty, Sublot theTargetSublot, boolean doDeleteSource, OrderStepInput theOSI, TransactionHistoryContext theContext)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESIncompatibleUoMException
  {
    checkIfOperationAllowed("consumption", theSourceSublot, theOSI);
    checkIfOperationAllowed("quantityIncrease", theTargetSublot, theOSI);

    MeasuredValue aTransferQty = convertToTargetUoM(theSourceSublot.getBatch(), theTransferQty);

    Vector aTransSublotInfoVec = new Vector();
    OrderStepInput theSourceOSI = null;
    TransferSublotInfo aTransferSublotInfo = PCContext.getFunctions().createTransferSublotInfo(theSourceSublot, aTransferQty);
    aTransSublotInfoVec.add(aTransferSublotInfo);

    TransactionHistoryHandler aTxHistoryHandlerSource = new TransactionHistoryHandler(TransactionType.OUTPUT, TransactionSubtype.MATERIAL_TRANSFER, theContext);

    aTxHistoryHandlerSource.historyDataBefore(theSourceSublot.getBatch(), theSourceSublot);
    TransactionHistoryHandler aTxHistoryHandlerTarget = new TransactionHistoryHandler(TransactionType.INPUT, TransactionSubtype.MATERIAL_TRANSFER, theContext);

    aTxHistoryHandlerTarget.historyDataBefore(theTargetSublot.getBatch(), theTargetSublot);
    // The transfer is invoked on the target, which pulls the quantity described by the
    // TransferSublotInfo from the source.
    Response aResp = theTargetSublot.transferSublots(theSourceOSI, aTransSublotInfoVec, aTransferQty, null, null);

    if (aResp.isError()) {
      throw new MESRuntimeException(getClass().getName() + ".transferSublot(): PC call Sublot.transferSublots() failed: " + aResp.getFirstErrorMessage());
    }
    try
    {
      // The source object in memory does not reflect the server-side decrease, so it is refreshed
      // before its after-snapshot is taken.
      theSourceSublot.refresh();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(getClass().getName() + ".transferSublot(): PC call Sublot.refresh() failed", e);
    }

    aTxHistoryHandlerSource.historyDataAfter(theSourceSublot.getBatch(), theSourceSublot);
    aTxHistoryHandlerTarget.historyDataAfter(theTargetSublot.getBatch(), theTargetSublot);

    // Optional logical deletion of the source after the transfer. Any quantity left on it is first
    // corrected to zero through the implicit inventory check.
    if (doDeleteSource)
      deleteSublotLogically(theSourceSublot, theContext);
  }

  /**
   * Opens one OUTPUT history handler per order step input, in list order, with a before-snapshot
   * of the sublot attached to that input. The subtype is derived from the first input only and
   * used for all of them. An empty or null list adds no handlers. refreshSourceSublot relies on
   * handlers and inputs sharing the same index.
   */
  protected void prepareForSourceSublot(List<TransactionHistoryHandler> theTxHandlerVec, List<OrderStepInput> theOSIVec, TransactionHistoryContext theContext)
  {
    if (CollectionUtility.isEmpty(theOSIVec)) {
      return;
    }

    TransactionSubtype aTxSubType = TransactionSubtypeHelper.getMaterialConsumptionTransactionSubtype(theOSIVec.get(0));

    for (OrderStepInput aOSI : theOSIVec) {
      Sublot aSublotSource = aOSI.getAttachSublot();
      TransactionHistoryHandler aTxHandler = new TransactionHistoryHandler(TransactionType.OUTPUT, aTxSubType, theContext);

      aTxHandler.historyDataBefore(aSublotSource.getBatch(), aSublotSource);
      theTxHandlerVec.add(aTxHandler);
    }
  }

  /**
   * Closes the handlers opened by prepareForSourceSublot, pairing them with the inputs by index,
   * so both lists must come from the same call. Each attached sublot is refreshed to pick up the
   * server-side consumption, snapshotted, and reported to the warehouse as quantity-adjusted.
   */
  protected void refreshSourceSublot(List<TransactionHistoryHandler> theSourceTxHandlerVec, List<OrderStepInput> theOSIVec)
  {
    for (int i = 0; i < theOSIVec.size(); i++) {
      final Sublot aSublotSource = theOSIVec.get(i).getAttachSublot();

      TransactionHistoryHandler aTxHandler = theSourceTxHandlerVec.get(i);
      try {
        aSublotSource.refresh();
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException(getClass().getName() + ".transferSublot(): PC call Sublot.refresh() failed", e);
      }

      aTxHandler.historyDataAfter(aSublotSource.getBatch(), aSublotSource);

      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotQuantityAdjusted(aSublotSource);
        }
      }).execute();
    }
  }

  /**
   * Logically deletes the sublot attached to each input. deleteSublotLogically corrects any
   * remaining quantity to zero before setting the flag.
   */
  protected void deleteSource(List<OrderStepInput> theOSIVec, TransactionHistoryContext theContext) throws MESQuantityExceedsAllowedVariationException
  {
    for (Iterator aOSIIter = theOSIVec.iterator(); aOSIIter.hasNext(); ) {
      OrderStepInput aOSI = (OrderStepInput)aOSIIter.next();
      Sublot aSublotSource = aOSI.getAttachSublot();

      deleteSublotLogically(aSublotSource, theContext);
    }
  }

  /**
   * Adds produced quantity to an existing, non-prepared target sublot. A zero quantity skips the
   * PC transfer but still reloads the target, records the unconverted quantity as original scale
   * and unit, saves, and notifies the warehouse. The reloaded object is returned, and
   * produceSublotInternally replaces its reference with it.
   */
  protected Sublot transferQuantities(Sublot theTargetSublot, String theTgtSublotName, MeasuredValue theConvTargetQty, List<TransferSublotInfo> theTransfertSublotInfoVec, Batch theBatch, MeasuredValue theTargetQty)
  {
    if (theConvTargetQty.signum() != 0) {
      Response aResp = theTargetSublot.transferSublots(null, (Vector)theTransfertSublotInfoVec, theConvTargetQty, null, null);

      if (aResp.isError()) {
        throw new MESRuntimeException("PC call OrderStepOutput.transferSublots() failed: " + aResp.getFirstErrorMessage());
      }
    }

    // Reloaded by batch and name instead of reusing theTargetSublot, so the returned object
    // carries the quantity the transfer left on the server.
    final Sublot aSublotTarget = loadSublot(theBatch, theTgtSublotName);

    MESNamedUDASublot.setOrgScaleAndUoM(aSublotTarget, theTargetQty);
    saveSublot(aSublotTarget);

    (new AfterCommitRunnable() {
      public void run() {
        SublotService.WH_SERVICE.sublotQuantityAdjusted(aSublotTarget);
      }
    }).execute();

    return aSublotTarget;
  }

  /**
   * Records the producing order step number only once. When a later production adds to the same
   * sublot, the first order step stays recorded.
   */
  protected void setProducedInOSNumber(Sublot theSublotTarget, OrderStepOutput theOSO)
  {
    String aProducedInOS = MESNamedUDASublot.getProducedInOrderStep(theSublotTarget);
    if (aProducedInOS == null)
      MESNamedUDASublot.setProducedInOrderStep(theSublotTarget, MESNamedUDAOrderStep.getNumber(theOSO.getOrderStep()));
  }

  /**
   * Sets the target batch on the info and switches quality status handling off. Note that the info
   * object passed in is modified.
   */
  @Transactional
  public Sublot produceSublot(Batch theTargetBatch, ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec, TransactionHistoryContextInfo theContext)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    theProduceSublotInfo.targetBatch(theTargetBatch);
    theProduceSublotInfo.considerSublotQualityStatus(false);

    return produceSublot(theProduceSublotInfo, theOSO, theOSIVec, theContext);
  }

  /**
   * Same as the previous variant, but returns SublotInfo, which also tells whether a new sublot
   * was produced, and lets the caller suppress the warehouse notification.
   */
  @Transactional
  public SublotInfo produceSublot(Batch theTargetBatch, ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec, TransactionHistoryContextInfo theContext, boolean doInformTheWarehouse)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    theProduceSublotInfo.targetBatch(theTargetBatch);
    theProduceSublotInfo.considerSublotQualityStatus(false);

    return produceSublot(theProduceSublotInfo, theOSO, theOSIVec, theContext, doInformTheWarehouse);
  }

  /**
   * Legacy signature: the individual arguments are packed into a ProduceSublotInfo, with quality
   * status switched off, and the one context is wrapped into a TransactionHistoryContextInfo.
   */
  @Transactional
  public Sublot produceSublot(Batch theTargetBatch, String theSublotName, MeasuredValue theTargetQty, MeasuredValue theTareQty, OrderStepOutput theOSO, boolean doDeleteSource, List theOSIVec, Location theLocation, boolean useInputQty0, TransactionHistoryContext theContext)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    ProduceSublotInfo aProduceSublotInfo = new ProduceSublotInfo(theTargetBatch, theTargetQty, theTareQty);
    aProduceSublotInfo.sublotName(theSublotName).deleteSourceSublot(doDeleteSource).
                       storageLocation(theLocation).removeQty0FromSourceSublot(useInputQty0).
                       considerSublotQualityStatus(false);

    TransactionHistoryContextInfo theContextInfo = new TransactionHistoryContextInfo(theContext);

    return produceSublot(aProduceSublotInfo, theOSO, theOSIVec, theContextInfo);
  }

  /**
   * Like the previous variant, but with separate input and output history contexts.
   * produceSublotInternally uses the input context for the target and the output context for the
   * source sublots.
   */
  @Transactional
  public Sublot produceSublot(Batch theTargetBatch, String theSublotName, MeasuredValue theTargetQty, MeasuredValue theTareQty, OrderStepOutput theOSO, boolean doDeleteSource, List theOSIVec, Location theLocation, boolean useInputQty0, TransactionHistoryContext theContextInput, TransactionHistoryContext theContextOutput)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    ProduceSublotInfo aProduceSublotInfo = new ProduceSublotInfo(theTargetBatch, theTargetQty, theTareQty);
    aProduceSublotInfo.sublotName(theSublotName).deleteSourceSublot(doDeleteSource).
                       storageLocation(theLocation).removeQty0FromSourceSublot(useInputQty0).
                       considerSublotQualityStatus(false);

    TransactionHistoryContextInfo theContextInfo = new TransactionHistoryContextInfo(theContextInput, theContextOutput);

    return produceSublot(aProduceSublotInfo, theOSO, theOSIVec, theContextInfo);
  }

  /**
   * Unwraps the sublot from the SublotInfo result; the warehouse is notified.
   */
  @Transactional
  public Sublot produceSublot(ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec, TransactionHistoryContextInfo theContextInfo)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    return produceSublot(theProduceSublotInfo, theOSO, theOSIVec, theContextInfo, true)
      .getSublot();
  }

  @Transactional
  public SublotInfo produceSublot(ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec, TransactionHistoryContextInfo theContextInfo, boolean doInformTheWarehouse)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    return produceSublotInternally(theProduceSublotInfo, theOSO, theOSIVec, theContextInfo, doInformTheWarehouse);
  }

  /**
   * Production flow: validate, pick or name the target, build source infos, snapshot the sources
   * and the target, then either produce a new sublot through the order step output or transfer
   * into an existing one. After that it stamps production data, saves, closes the source and
   * target history entries, and optionally deletes the sources. The order matters because each
   * after-snapshot needs the refreshed state.
   */
  protected SublotInfo produceSublotInternally(ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec, TransactionHistoryContextInfo theContextInfo, boolean doInformTheWarehouse)
    throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException, MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException
  {
    checkProduceSublotPrerequisites(theProduceSublotInfo, theOSO, theOSIVec);

    Batch aTargetBatch = theProduceSublotInfo.getTargetBatch();
    MeasuredValue aTargetQty = theProduceSublotInfo.getQuantity();
    boolean doUseInputQty0 = theProduceSublotInfo.getRemoveQty0FromSourceSublot();

    String aTgtSublotName = theProduceSublotInfo.getSublotName();
    Sublot aSublotTarget = null;
    // With no name, a new name is drawn and aSublotTarget stays null. With a name, the sublot is
    // looked up in the target batch and may or may not exist.
    if (StringUtils.isEmpty(aTgtSublotName)) {
      aTgtSublotName = createSublotName();
    } else {
      aSublotTarget = loadSublot(aTargetBatch, aTgtSublotName);
    }

    boolean preparedSublot = isSublotPreparedForOSO(aSublotTarget, theOSO);
    // Production goes through produceSublots when no sublot exists under the name, or when the
    // existing one was prepared for this output. Only an existing, unprepared sublot receives
    // quantity by transfer. The choice also decides whether prepareSublotProduction builds
    // SourceSublotInfo or TransferSublotInfo entries.
    boolean newSublot = (aSublotTarget == null) || (preparedSublot);
    List aTransferSublotInfoVec = prepareSublotProduction(theOSIVec, doUseInputQty0, newSublot);

    List aSourceTxHandlerVec = new LinkedList();
    // In zero-quantity mode the sources give up nothing, so no source history is opened here and
    // none is closed later.
    if (!doUseInputQty0) {
      prepareForSourceSublot(aSourceTxHandlerVec, theOSIVec, theContextInfo != null ? theContextInfo.getTransactionHistoryContextOutput() : null);
    }

    TransactionSubtype aTxSubType = TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL;
    TransactionHistoryContext aContext = theContextInfo != null ? theContextInfo.getTransactionHistoryContextInput() : null;

    TransactionHistoryHandler aTxHistoryHandlerTarget = new TransactionHistoryHandler(TransactionType.INPUT, aTxSubType, aContext);

    Time aTime = aContext != null ? aContext.getDcsTimestamp() : null;

    // aSublotTarget is null for a brand-new sublot, which records the before-state as absent.
    aTxHistoryHandlerTarget.historyDataBefore(aTargetBatch, aSublotTarget);

    MeasuredValue aNewTargetQty = convertToTargetUoM(aTargetBatch, aTargetQty);

    if (newSublot) {
      aSublotTarget = produceNewSublot(theProduceSublotInfo, aTgtSublotName, aNewTargetQty, theOSO, aTransferSublotInfoVec, preparedSublot);

      // Copied to a final local for the anonymous runnable, because aSublotTarget is reassigned.
      final Sublot activeSublot = aSublotTarget;
      if (doInformTheWarehouse)
      {
        (new AfterCommitRunnable() {
          public void run() {
            SublotService.WH_SERVICE.sublotsCreated(Collections.singletonList(activeSublot));
          }
        }).execute();
      }
    } else {
      aSublotTarget = transferQuantities(aSublotTarget, aTgtSublotName, aNewTargetQty, aTransferSublotInfoVec, aTargetBatch, aTargetQty);
    }

    // A production that adds a zero quantity leaves the existing production date unchanged.
    if (!MeasuredValueUtilities.isNullOrZero(aNewTargetQty)) {
      MESNamedUDASublot.setProductionDate(aSublotTarget, aTime != null ? aTime : PCContext.getCurrentClientTime());
    }

    setProducedInOSNumber(aSublotTarget, theOSO);

    // For outputs whose processing type is 2, the produced sublot is marked as a transfer sublot.
    if (theOSO.getProcessingType() == 2) {
      setSublotTransfer(aSublotTarget, true);
    }
    // This save persists everything set on the target since the PC call, including the UDAs
    // written in produceNewSublot, which does not save by itself.
    saveSublot(aSublotTarget);

    if (!doUseInputQty0) {
      refreshSourceSublot(aSourceTxHandlerVec, theOSIVec);
    }
    aTxHistoryHandlerTarget.historyDataAfter(aSublotTarget.getBatch(), aSublotTarget);

    // Sources are deleted with the input context, not the output context used for their
    // consumption history.
    if (theProduceSublotInfo.isDeleteSourceSublot()) {
      deleteSource(theOSIVec, aContext);
    }

    return new SublotInfo(aSublotTarget, newSublot);
  }

  /**
   * aSublotTarget may be null here when no sublot with the requested name exists; the order step
   * output service decides what that means.
   */
  private boolean isSublotPreparedForOSO(Sublot aSublotTarget, OrderStepOutput theOSO)
  {
    IOrderStepOutputService aOSOService = ServiceFactory.getService(IOrderStepOutputService.class);
    return aOSOService.isSublotPreparedForOrderStepOutput(theOSO, aSublotTarget);
  }

  /**
   * Despite its name, this sets the target's quantity to theNewQty converted to the batch unit
   * rather than adding to it. It also records that value as the initial weight, marks the output
   * status RECORDED and stamps the production date with the current client time. Conversion goes
   * straight through the part converter, so the fallback to the batch quantity's unit and the
   * scale adjustment of convertToTargetUoM do not apply.
   */
  @Transactional
  public Sublot addQtyToProducedSublot(final Sublot theSublotTarget, MeasuredValue theNewQty, OrderStepOutput theOSO, TransactionHistoryContext theContext)
  {
    TransactionSubtype aTxSubType = TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL;

    TransactionHistoryHandler aTxHistoryHandlerTarget = new TransactionHistoryHandler(TransactionType.INPUT, aTxSubType, theContext);

    aTxHistoryHandlerTarget.historyDataBefore(theSublotTarget.getBatch(), theSublotTarget);

    try
    {
      Batch aBatch = theSublotTarget.getBatch();
      UnitOfMeasure aUOM = MESNamedUDABatch.getUnitOfMeasure(aBatch);

      IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(aBatch.getPart());

      IMeasuredValue aNewTargetQty = converter.convert(theNewQty, aUOM);

      Response aResp = theSublotTarget.changeQuantity(null, (MeasuredValue)aNewTargetQty, null, PCContext.getDefaultAccessPrivilege());

      if (aResp.isError()) {
        throw new MESRuntimeException(aResp.getFirstErrorMessage());
      }

      MESNamedUDASublot.setInitialWeight(theSublotTarget, (MeasuredValue)aNewTargetQty);

      MESNamedUDASublot.setOutputStatus(theSublotTarget, (long)SublotOutputStatus.RECORDED.getCode());

      MESNamedUDASublot.setProductionDate(theSublotTarget, PCContext.getCurrentClientTime());

      theSublotTarget.Save(null, null);
    }
    catch (DatasweepException | MESIncompatibleUoMException de) {
      throw new MESRuntimeException(de);
    }

    aTxHistoryHandlerTarget.historyDataAfter(theSublotTarget.getBatch(), theSublotTarget);

    (new AfterCommitRunnable() {
      public void run() {
                SublotService.WH_SERVICE.sublotQuantityAdjusted(theSublotTarget);
      }
    }).execute();
    return theSublotTarget;
  }

  /**
   * Builds one source entry per order step input, in list order. A new target needs
   * SourceSublotInfo objects for produceSublots, and an existing target needs TransferSublotInfo
   * objects for transferSublots. The quantity in each entry comes from
   * calculateQuantityToRemoveFromOSIsSublot.
   */
  protected List prepareSublotProduction(List<OrderStepInput> theOSIVec, boolean doUseInputQty0, boolean doCreateNewSublot)
    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException
  {
    List aSourceSublotInfoVec = new Vector();
    for (Iterator aOSIIter = theOSIVec.iterator(); aOSIIter.hasNext(); ) {
      OrderStepInput aOSI = (OrderStepInput)aOSIIter.next();

      MeasuredValue aSourceSublotQtyToConsume = calculateQuantityToRemoveFromOSIsSublot(aOSI, doUseInputQty0);

      if (doCreateNewSublot) {
        SourceSublotInfo aSourceSublotInfo = aOSI.createSourceSublotInfo(aSourceSublotQtyToConsume);
        aSourceSublotInfoVec.add(aSourceSublotInfo);
      } else {
        Sublot aSublotSource = aOSI.getAttachSublot();
        TransferSublotInfo aTransferSublotInfo = PCContext.getFunctions().createTransferSublotInfo(aSublotSource, aSourceSublotQtyToConsume);
        aSourceSublotInfoVec.add(aTransferSublotInfo);
      }
    }
    return aSourceSublotInfoVec;
  }

  /**
   * Returns how much to take from the sublot attached to the input, in that sublot's unit. In
   * zero-quantity mode it returns zero without checks. Otherwise it converts the input's actual
   * quantity and refuses results that would leave the sublot negative. Example: a 5 kg sublot with
   * an actual input quantity of 6000 g converts to 6 kg, leaves -1 kg, and raises
   * MESQuantityMustNotBeNegativeException naming the input number.
   */
  protected MeasuredValue calculateQuantityToRemoveFromOSIsSublot(OrderStepInput theOSI, boolean doUseInputQty0)
    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException
  {
    MeasuredValue aSourceSublotQtyToConsume = null;
    Sublot aSublotSource = theOSI.getAttachSublot();
    MeasuredValue aSublotSourceQty = aSublotSource.getQuantity();
    String aSublotSourceName = aSublotSource.getName();

    if (aSublotSourceQty == null) {
      throw new MESRuntimeException("Sublot " + aSublotSourceName + " has no quantity set");
    }
    IUnitOfMeasure toUOMSource = aSublotSourceQty.getUnitOfMeasure();
    if (doUseInputQty0) {
      aSourceSublotQtyToConsume = MeasuredValueUtilities.createZero(toUOMSource);
    }
    else {
      IMeasuredValue aNewSourceQty = null;
      try {
        MeasuredValue aSourceSublotQty = theOSI.getActualQuantity();
        // Conversion uses the source sublot's part and unit, not the target batch, because the
        // subtraction happens on the source sublot.
        aSourceSublotQtyToConsume = (MeasuredValue)performPartSpecificUoMConversion(aSublotSource.getPart(), aSourceSublotQty, toUOMSource);

        aNewSourceQty = aSublotSourceQty.subtract(aSourceSublotQtyToConsume);
      }
      catch (Exception e)
      {
        throw new MESIncompatibleUoMException("OSI quantity incompatible to sublot quantity", e);
      }

      if (aNewSourceQty.signum() < 0) {
        String aOSINumber = MESNamedUDAOrderStepInput.getNumber(theOSI);
        String aNewSourceQtyStr = aNewSourceQty.toString();
        throw new MESQuantityMustNotBeNegativeException("new quantity of source sublot <" + aSublotSourceName + "> attached to OSI <" + aOSINumber + "> would be negative (" + aNewSourceQtyStr + ")");
      }

      // The consumption permission is checked only after the quantity check, so a negative result
      // is reported before a refused operation.
      checkIfOperationAllowed("consumption", aSublotSource, theOSI);
    }
    return aSourceSublotQtyToConsume;
  }

  /**
   * Overload that produces a fresh sublot and never reuses an existing one.
   */
  protected Sublot produceNewSublot(ProduceSublotInfo theProduceSublotInfo, String theTgtSublotName, MeasuredValue theConvTargetQty, OrderStepOutput theOSO, List<SourceSublotInfo> theSourceSublotInfoVec)
    throws MESSublotOperationNotAllowedException
  {
    return produceNewSublot(theProduceSublotInfo, theTgtSublotName, theConvTargetQty, theOSO, theSourceSublotInfoVec, false);
  }

  /**
   * Calls OrderStepOutput.produceSublots for a single target and then initializes it: relocation,
   * flags, quality status, initial weight, tare and original scale. With allowExistingSublot, a
   * prepared sublot of that name must already exist in the batch; it is removed from its bin and
   * flagged for reuse in the creation info. Nothing is saved here; produceSublotInternally saves
   * afterwards.
   */
  protected Sublot produceNewSublot(ProduceSublotInfo theProduceSublotInfo, String theTgtSublotName, MeasuredValue theConvTargetQty, OrderStepOutput theOSO, List<SourceSublotInfo> theSourceSublotInfoVec, boolean allowExistingSublot)
    throws MESSublotOperationNotAllowedException
  {
    Batch aTargetBatch = theProduceSublotInfo.getTargetBatch();
    Location aLocationTarget = theProduceSublotInfo.getStorageLocation();
    MeasuredValue aTargetQuantityTrue = theProduceSublotInfo.getQuantity();
    MeasuredValue aTargetTare = theProduceSublotInfo.getTare();
    boolean theConsSublotQualStat = theProduceSublotInfo.isConsiderSublotQualityStatus();
    IMESChoiceElement theSublotQualStat = theProduceSublotInfo.getSublotQualityStatus();
    boolean theUseDefaultSublotQualStat = theProduceSublotInfo.isUseDefaultSublotQualityStatusFromMaterial();
    String aBatchName = aTargetBatch.getName();

    if (allowExistingSublot) {
      Sublot aSublotTarget = loadSublot(aBatchName, theTgtSublotName);

      if (aSublotTarget == null) {
        throw new MESRuntimeException(String.format("Sublot with name %s does not exist for batch %s.", new Object[] { theTgtSublotName, aBatchName }));
      }

      Carrier bin = aSublotTarget.getCarrier();

      // A prepared sublot may sit in a bin; it is detached before production so the later
      // relocation can place it again.
      if (bin != null) {
        bin.removeSublot(aSublotTarget);
      }
    }

    CreationSublotInfo aCreateSublotInfo = PCContext.getFunctions().createCreationSublotInfo(theTgtSublotName, theConvTargetQty);
    aCreateSublotInfo.setExistingSublot(allowExistingSublot);

    Vector aCreateSublotInfoVec = new Vector();
    aCreateSublotInfoVec.add(aCreateSublotInfo);

    // Pending changes to the output or its order step are persisted ahead of the produceSublots
    // call.
    saveOrderStepOutput(theOSO);

    Response aResp = theOSO.produceSublots(null, aBatchName, aCreateSublotInfoVec, (Vector)theSourceSublotInfoVec, null, null);

    if (aResp.isError()) {
      throw new MESRuntimeException("PC call OrderStepOutput.produceSublots() failed: " + aResp.getFirstErrorMessage());
    }

    // Reloaded by batch name and sublot name, because the produce response is not read for the
    // sublot.
    Sublot aSublotTarget = loadSublot(aBatchName, theTgtSublotName);

    if (aLocationTarget != null) {
      relocateSublotsInternally(new Sublot[] { aSublotTarget }, aLocationTarget);
    }

    setSublotLogicallyDeleted(aSublotTarget, false);
    MESNamedUDASublot.setIdentifiedForOSI(aSublotTarget, MesClassUtility.LONG_FALSE);
    MESNamedUDASublot.setAllocatedForOSI(aSublotTarget, MesClassUtility.LONG_FALSE);

    setSublotQualityStatusOfNewSublot(aSublotTarget, theConsSublotQualStat, theUseDefaultSublotQualStat, aTargetBatch, theSublotQualStat);

    MESNamedUDASublot.setInitialWeight(aSublotTarget, theConvTargetQty);
    // Goes through the internal setter, which refuses a logically deleted sublot; the deleted flag
    // was cleared just above.
    setSublotTareIntern(aSublotTarget, aTargetTare);

    MESNamedUDASublot.setOrgScaleAndUoM(aSublotTarget, aTargetQuantityTrue);

    relocateSublotsInternally(new Sublot[] { aSublotTarget }, aLocationTarget);

    return aSublotTarget;
  }

  /**
   * Rejects a missing target batch, target quantity, output or input list with
   * IllegalArgumentException. An empty input list passes, so production without sources is
   * possible.
   */
  protected void checkProduceSublotPrerequisites(ProduceSublotInfo theProduceSublotInfo, OrderStepOutput theOSO, List<OrderStepInput> theOSIVec)
  {
    Batch aTargetBatch = theProduceSublotInfo.getTargetBatch();
    MeasuredValue aTargetQty = theProduceSublotInfo.getQuantity();

    if (aTargetBatch == null) {
      throw new IllegalArgumentException("targetBatch must not be null");
    }
    if (aTargetQty == null) {
      throw new IllegalArgumentException("targetQty must not be null");
    }
    if (theOSO == null) {
      throw new IllegalArgumentException("oso must not be null");
    }
    if (theOSIVec == null)
      throw new IllegalArgumentException("osis must not be null");
  }

  /**
   * Collects every sublot the given one was made of, transitively; a null start yields an empty
   * list.
   */
  public List<Sublot> getAllSourceSublots(Sublot theTargetSublot)
  {
    Vector sublotVec = new Vector();
    if (theTargetSublot != null) {
      getTrackedSublots(1, theTargetSublot, sublotVec, true);
    }

    return sublotVec;
  }

  /**
   * Collects every sublot the given one contributed to, transitively; a null start yields an empty
   * list.
   */
  public List<Sublot> getAllTargetSublots(Sublot theSourceSublot)
  {
    Vector sublotVec = new Vector();
    if (theSourceSublot != null) {
      getTrackedSublots(2, theSourceSublot, sublotVec, false);
    }

    return sublotVec;
  }

  /**
   * Single-sublot form of relocateSublots, with the same checks and history.
   */
  @Transactional
  public void relocateSublot(Sublot theSublot, Location theNewLocation, TransactionHistoryContext theContext)
    throws MESSublotOperationNotAllowedException
  {
    relocateSublots(new Sublot[] { theSublot }, theNewLocation, theContext);
  }

  /**
   * Unlike relocateSublotsInternally, a null target location is an error here. Permission is
   * checked for all sublots before any history is opened or anything moves, so one refusal leaves
   * every sublot in place. Each sublot gets its own CHANGE_OF_SUBLOT_DATA / RELOCATION history
   * pair around one shared move.
   */
  @Transactional
  public void relocateSublots(Sublot[] theSublots, Location theNewLocation, TransactionHistoryContext theContext) throws MESSublotOperationNotAllowedException
  {
    if (theNewLocation == null) {
      throw new MESRuntimeException(getClass().getName() + ".relocateSublots(): Target location must not be null");
    }

    for (Sublot aSublot : theSublots) {
      checkIfOperationAllowed("relocation", aSublot, null);
    }

    TransactionHistoryHandler[] aTxHandlers = new TransactionHistoryHandler[theSublots.length];

    for (int i = 0; i < theSublots.length; i++) {
      aTxHandlers[i] = new TransactionHistoryHandler(TransactionType.CHANGE_OF_SUBLOT_DATA, TransactionSubtype.RELOCATION, theContext);

      aTxHandlers[i].historyDataBefore(theSublots[i].getBatch(), theSublots[i]);
    }
    relocateSublotsInternally(theSublots, theNewLocation);

    for (int i = 0; i < theSublots.length; i++)
      aTxHandlers[i].historyDataAfter(theSublots[i].getBatch(), theSublots[i]);
  }

  /**
   * Looks the sublot up by its PC key through the PC functions.
   */
  public Sublot loadSublot(long theSublotKey)
  {
    return PCContext.getFunctions().getSublotByKey(theSublotKey);
  }

  /**
   * Looks the sublot up by batch name and sublot name, without regard to the logical-deletion
   * flag.
   */
  @Override
  public Sublot loadSublot(String theBatchName, String theSublotName)
  {
    return PCContext.getFunctions().getSublotByName(theBatchName, theSublotName);
  }

  /**
   * Variant that searches by batch key and name through a filter. A null batch or an empty result
   * yields null, and when several sublots match, the first returned one is used.
   */
  protected Sublot loadSublot(Batch theBatch, String theSublotName)
  {
    if (theBatch == null) {
      return null;
    }

    SublotFilter aFilter = new SublotFilter(PCContext.getServerImpl());
    aFilter.forBatchKeyEqualTo(theBatch.getKey());
    aFilter.forNameEqualTo(theSublotName);

    List aSublotVec = PCContext.getFunctions().getFilteredSublots(aFilter);
    return CollectionUtility.isEmpty(aSublotVec) ? null : (Sublot)aSublotVec.get(0);
  }

  /**
   * Treats a logically deleted sublot as absent only when the flag asks for it; otherwise deleted
   * sublots are returned as well.
   */
  public Sublot loadSublot(String theBatchName, String theSublotName, boolean filterOutInvisibleIfLogicallyDeleted)
  {
    Sublot aSublot = loadSublot(theBatchName, theSublotName);

    if ((aSublot != null) && (filterOutInvisibleIfLogicallyDeleted) && (isSublotLogicallyDeleted(aSublot)))
    {
      return null;
    }

    return aSublot;
  }

  /**
   * Depth-first walk over the sublot relations. The contains check keeps each sublot once and
   * stops cycles. Example for sources: A made of B and C, and B made of C. From A, B is added and
   * expanded, which adds C; back at A, C is already present and is skipped, so the result is [B,
   * C].
   */
  protected void getTrackedSublots(int theTrackedDirection, Sublot theStartSublot, List<Sublot> theSublotVec, boolean theGetSource)
  {
    List aSublotRelVec = getSublotRelation(theTrackedDirection, theStartSublot);
    for (Iterator i = aSublotRelVec.iterator(); i.hasNext(); ) {
      SublotRelation aSublotRel = (SublotRelation)i.next();
      Sublot aTrackedSublot = theGetSource ? aSublotRel.getSourceSublot() : aSublotRel.getTargetSublot();

      if (!theSublotVec.contains(aTrackedSublot)) {
        theSublotVec.add(aTrackedSublot);
        getTrackedSublots(theTrackedDirection, aTrackedSublot, theSublotVec, theGetSource);
      }
    }
  }

  /**
   * Direction 1 follows made-of relations, direction 2 follows contributed-to relations, and any
   * other value gives an empty list, which ends the recursion.
   */
  private List<SublotRelation> getSublotRelation(int theTrackedDirection, Sublot theStartSublot)
  {
    if (theTrackedDirection == 1)
      return theStartSublot.getMadeOfSublotrelations();
    if (theTrackedDirection == 2) {
      return theStartSublot.getContributedToSublotRelations();
    }
    return Collections.emptyList();
  }

  /**
   * Returns the label identifier stored in the sublot's UDA.
   */
  @Override
  public String getSublotLabelID(Sublot theSublot)
  {
    return MESNamedUDASublot.getLabelID(theSublot);
  }

  /**
   * Returns the status of the sublot's batch, not the sublot quality status; it is the same as
   * getBatchQualityStatus.
   */
  public String getSublotStatus(Sublot theSublot)
  {
    return getBatchQualityStatus(theSublot);
  }

  /**
   * A null sublot raises IllegalArgumentException, and a sublot without a batch raises
   * IllegalStateException; the status itself comes from IBatchService.
   */
  public String getBatchQualityStatus(Sublot theSublot)
  {
    assertSublotNotNull(theSublot);

    Batch aBatch = theSublot.getBatch();
    assertBatchNotNull(aBatch);

    IBatchService batchService = ServiceFactory.getService(IBatchService.class);

    return batchService.getBatchStatus(aBatch);
  }

  /**
   * Reads the sublot quality status UDA, which may be null when no status was ever set.
   */
  @Override
  public IMESChoiceElement getSublotQualityStatus(Sublot theSublot)
  {
    assertSublotNotNull(theSublot);

    return MESNamedUDASublot.getQualityStatus(theSublot);
  }

  /**
   * Localized name of the batch status; it delegates to getLocalizedBatchQualityStatusName.
   */
  public String getLocalizedSublotStatusName(Sublot theSublot)
  {
    return getLocalizedBatchQualityStatusName(theSublot);
  }

  /**
   * Same null checks as getBatchQualityStatus, then IBatchService supplies the localized batch
   * status name.
   */
  public String getLocalizedBatchQualityStatusName(Sublot theSublot)
  {
    assertSublotNotNull(theSublot);

    Batch aBatch = theSublot.getBatch();
    assertBatchNotNull(aBatch);

    IBatchService batchService = ServiceFactory.getService(IBatchService.class);

    return batchService.getLocalizedBatchStatusName(aBatch);
  }

  /**
   * When the sublot has no quality status, the localized text of the given default enum value is
   * returned. The default itself must not be null.
   */
  public String getLocalizedSublotQualityStatusName(Sublot theSublot, ISublotService.SublotQualityStatusDefaultIfNullEnum theDefaultIfNull)
  {
    assertSublotNotNull(theSublot);
    if (theDefaultIfNull == null) {
      throw new IllegalArgumentException("defaultIfNull must not be null");
    }

    IMESChoiceElement choiceEl = getSublotQualityStatus(theSublot);
    return choiceEl != null ? choiceEl.getLocalizedMessage() : theDefaultIfNull.localized();
  }

  /**
   * Caller error: the argument was null.
   */
  private void assertSublotNotNull(Sublot theSublot)
  {
    if (theSublot == null)
      throw new IllegalArgumentException("sublot must not be null");
  }

  /**
   * Data error: the sublot exists but has no batch, hence IllegalStateException rather than
   * IllegalArgumentException.
   */
  private void assertBatchNotNull(Batch theBatch)
  {
    if (theBatch == null)
      throw new IllegalStateException("sublot must have a batch");
  }

  /**
   * The location is derived from the sublot's carrier: the carrier's location name is resolved to
   * a Location, and a sublot without a carrier has no location.
   */
  public Location getStorageLocation(Sublot theSublot)
  {
    if (theSublot.getCarrier() == null) {
      return null;
    }

    String aLoc = theSublot.getCarrier().getLocation();
    return PCContext.getFunctions().getLocation(aLoc);
  }

  /**
   * Saves with the default access privilege; a PC failure becomes MESRuntimeException naming the
   * sublot.
   */
  protected void saveSublot(Sublot theSublot)
  {
    try
    {
      theSublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException de) {
      throw new MESRuntimeException("Error when saving sublot: " + theSublot.getName(), de);
    }
  }

  protected void saveSublots(Sublot[] theSublots)
  {
    // Saves in array order; the first failure stops the loop, leaving the earlier sublots saved.
    Sublot[] arrayOfSublot = theSublots; int j = theSublots.length; for (int i = 0; i < j; i++) { Sublot aSublot = arrayOfSublot[i];
      saveSublot(aSublot);
    }
  }

  /**
   * Transactional collection form; it stops at the first failing save.
   */
  @Override
  @Transactional
  public void saveSublots(Collection<Sublot> theSublots)
  {
    for (Sublot aSublot : theSublots)
      saveSublot(aSublot);
  }

  /**
   * Reads the tare from the sublot UDA.
   */
  public MeasuredValue getSublotTare(Sublot theSublot)
  {
    return MESNamedUDASublot.getTare(theSublot);
  }

  /**
   * Refuses a logically deleted sublot, then stores the tare and saves.
   */
  public void setSublotTare(Sublot theSublot, MeasuredValue theTare)
    throws MESSublotOperationNotAllowedException
  {
    setSublotTareIntern(theSublot, theTare);
    saveSublot(theSublot);
  }

  /**
   * Sets the tare without saving, for flows that save the sublot later, such as produceNewSublot.
   */
  protected void setSublotTareIntern(Sublot theSublot, MeasuredValue theTare) throws MESSublotOperationNotAllowedException
  {
    checkIfSublotIsDeleted(theSublot);
    MESNamedUDASublot.setTare(theSublot, theTare);
  }

  /**
   * Processes the sublots in the order that SortableSublotInfo sorts them by batch. Per-sublot
   * warehouse notifications are suppressed, and one sublotsLogicallyDeleted call reports the
   * original collection as given. A non-empty sublot whose variation check fails stops the loop
   * with the earlier sublots already deleted.
   */
  @Transactional
  public void deleteSublotsLogically(Collection<Sublot> theSublots, TransactionHistoryContext theContext) throws MESQuantityExceedsAllowedVariationException
  {
    List<Sublot> sortedSublots = sortSublotsByBatch(theSublots);
    for (Sublot aSublot : sortedSublots) {
      deleteSublotLogicallyInternally(aSublot, theContext, false);
    }

    final Collection sublotsArg2 = theSublots;

    (new AfterCommitRunnable() {
      public void run() {
        SublotService.WH_SERVICE.sublotsLogicallyDeleted(sublotsArg2);
      }
    }).execute();
  }

  /**
   * Wraps each sublot in a SortableSublotInfo and returns them in the order SortableSublotInfo
   * defines.
   */
  public List<Sublot> sortSublotsByBatch(Collection<Sublot> theSublots)
  {
    List sublotInfos = SortableSublotInfo.createSortableSublotInfoList(theSublots);
    return SortableSublotInfo.getSublotsSorted(sublotInfos);
  }

  /**
   * Single deletion, including a warehouse notification for this sublot.
   */
  @Transactional
  public void deleteSublotLogically(Sublot theSublot, TransactionHistoryContext theContext) throws MESQuantityExceedsAllowedVariationException
  {
    deleteSublotLogicallyInternally(theSublot, theContext, true);
  }

  /**
   * An empty sublot is only flagged and saved. A non-empty sublot is first corrected to zero in
   * its own unit, provided checkVariationOnSublotDeletion allows it; otherwise
   * MESQuantityExceedsAllowedVariationException is raised and nothing changes. Example: a 3 kg
   * sublot produces an OUTPUT correction of 3 kg tagged IMPLICIT_INVENTORY_CHECK, then the deleted
   * flag is set.
   */
  private void deleteSublotLogicallyInternally(final Sublot theSublot, TransactionHistoryContext theContext, boolean doInformTheWarehouse) throws MESQuantityExceedsAllowedVariationException
  {
    MeasuredValue aOldQty = theSublot.getQuantity();
    MeasuredValue aNewQty = MeasuredValueUtilities.createZero(aOldQty);

    boolean isOldQtyZero = aOldQty.signum() == 0;

    if ((!isOldQtyZero) && (checkVariationOnSublotDeletion(theSublot)))
    {
      TransactionSubtype oldTxSubType = null;
      if (theContext != null) {
        oldTxSubType = theContext.getTransactionSubtype();
        theContext.setTransactionHistorySubtype(TransactionSubtype.IMPLICIT_INVENTORY_CHECK);
      }
      try
      {
        performInventoryCorrection(theSublot, aNewQty, TransactionSubtype.IMPLICIT_INVENTORY_CHECK, theContext);
      }
      catch (MESIncompatibleUoMException e)
      {
        throw new MESRuntimeException("Unexpected exception", e);
      } catch (MESQuantityMustNotBeNegativeException e) {
        throw new MESRuntimeException("Unexpected exception", e);
      }
      if (theContext != null) {
        theContext.setTransactionHistorySubtype(oldTxSubType);
      }
    } else if (!isOldQtyZero)
    {
      throw new MESQuantityExceedsAllowedVariationException(getClass().getName() + ".deleteSublotLogically()");
    }

    setSublotLogicallyDeleted(theSublot, true);
    saveSublot(theSublot);

    if (doInformTheWarehouse) {
      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotsLogicallyDeleted(Collections.singletonList(theSublot));
        }
      }).execute();
    }
  }

  /**
   * Hook consulted before a non-empty sublot is deleted; a false result makes deletion fail with
   * MESQuantityExceedsAllowedVariationException.
   */
  protected boolean checkVariationOnSublotDeletion(Sublot theSublot)
  {
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Not yet implemented for sublot: " + theSublot);
    }
    return true;
  }

  /**
   * Sets a sublot to an absolute quantity that must already be in a unit compatible with the
   * stored one; callers convert first. The sign of old minus new picks the history type. On
   * success it saves, writes the after-snapshot and notifies the warehouse. On an error response
   * nothing is saved and a runtime exception carries the first PC message.
   */
  protected void performInventoryCorrection(Sublot theSublot, MeasuredValue theNewQty, TransactionSubtype theTXSubtype, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException
  {
    if (theNewQty.signum() < 0)
      throw new MESQuantityMustNotBeNegativeException("new quantity of sublot <" + theSublot.getName() + "> must not be negative (" + theNewQty.toString() + ")");

    MeasuredValue aCorrectionQty = null;
    try {
      aCorrectionQty = theSublot.getQuantity().subtract(theNewQty);
    } catch (Exception e) {
      throw new MESIncompatibleUoMException("performInventoryCorrection(): incompatible UoMs: <" + theSublot.getQuantity().getSymbol() + ">, <" + theNewQty.getSymbol() + ">", e);
    }

    OrderStepInput theOSI = null;

    // A decrease or no change is recorded as OUTPUT, an increase as INPUT. Example: 10 kg
    // corrected to 12 kg gives -2 kg, so the entry is INPUT.
    TransactionType aTxType = aCorrectionQty.signum() >= 0 ? TransactionType.OUTPUT : TransactionType.INPUT;
    TransactionHistoryHandler aTxHandler = new TransactionHistoryHandler(aTxType, theTXSubtype, theContext);

    aTxHandler.historyDataBefore(theSublot.getBatch(), theSublot);
    Response aResp = theSublot.changeQuantity(theOSI, theNewQty, null, null);
    if (aResp.isOk()) {
      saveSublot(theSublot);
      aTxHandler.historyDataAfter(theSublot.getBatch(), theSublot);

      final Sublot aSublot2 = theSublot;

      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotQuantityAdjusted(aSublot2);
        }
      }).execute();
    }
    else
    {
      throw new MESRuntimeException("Sublot.changeQuantity() failed: " + aResp.getFirstErrorMessage());
    }
  }

  /**
   * A missing UDA counts as not deleted; any stored value above zero counts as deleted.
   */
  @Override
  public boolean isSublotLogicallyDeleted(Sublot theSublot)
  {
    Long aIsDeleted = MESNamedUDASublot.getLogicallyDeleted(theSublot);
    if (aIsDeleted != null) {
      return aIsDeleted.intValue() > 0;
    }
    return false;
  }

  /**
   * Stores 1 or 0, matching the greater-than-zero test in isSublotLogicallyDeleted.
   */
  protected void setSublotLogicallyDeleted(Sublot theSublot, boolean doSetDeleted)
  {
    MESNamedUDASublot.setLogicallyDeleted(theSublot, doSetDeleted ? 1L : 0L);
  }

  /**
   * Raises a localized MESSublotOperationNotAllowedException with state IS_DELETED when the sublot
   * carries the deleted flag.
   */
  protected void checkIfSublotIsDeleted(Sublot theSublot) throws MESSublotOperationNotAllowedException
  {
    if (isSublotLogicallyDeleted(theSublot))
    {
      Object[] nlsArgumentArr = { I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Sublot", SublotState.IS_DELETED.toString()) };

      throw new MESSublotOperationNotAllowedException("DataDictionary_Default_Sublot", "operationNotAllowed_Exception", nlsArgumentArr, SublotState.IS_DELETED);
    }
  }

  /**
   * Uneven split: theNoOfSublots new sublots each receive theSplitQty, and the rest stays on the
   * source. Quality status handling is off.
   */
  @Transactional
  public Sublot[] splitSublot(Sublot theSourceSublot, int theNoOfSublots, MeasuredValue theSplitQty, TransactionHistoryContext theContext)
    throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException
  {
    SplitSublotInfo aSplitSublotInfo = new SplitSublotInfo(theSourceSublot, theNoOfSublots).
                                       splitQuantity(theSplitQty).
                                       considerSublotQualityStatus(false);

    return splitSublot(aSplitSublotInfo, theContext);
  }

  /**
   * Even split: the whole source quantity is shared among theNoOfSublots new sublots. Quality
   * status handling is off.
   */
  @Transactional
  public Sublot[] splitSublot(Sublot theSourceSublot, int theNoOfSublots, TransactionHistoryContext theContext)
    throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException
  {
    SplitSublotInfo aSplitSublotInfo = new SplitSublotInfo(theSourceSublot, theNoOfSublots).considerSublotQualityStatus(false);

    return splitSublot(aSplitSublotInfo, theContext);
  }

  /**
   * A null split quantity selects the even split. Parameters are checked before the split
   * permission, and both checks run before any sublot is created.
   */
  @Transactional
  public Sublot[] splitSublot(SplitSublotInfo theSplitSublotInfo, TransactionHistoryContext theContext)
    throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityExceedsAllowedVariationException, MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException
  {
    checkSplitParameters(theSplitSublotInfo, theSplitSublotInfo.getSplitQuantity() == null);
    checkIfOperationAllowed("split", theSplitSublotInfo.getOriginalSublot(), null);
    return splitSublotInternally(theSplitSublotInfo, theContext);
  }

  /**
   * Divides the source quantity by the number of sublots, for example 10 kg by 4 gives 2.5 kg.
   * Only the first n-1 new sublots receive this value; the last receives whatever is left, so any
   * rounding in the division ends up there. Division failures become MESRuntimeException.
   */
  protected MeasuredValue calculateEvenSplitQuantity(Sublot theSourceSublot, int theNoOfSublots)
  {
    MeasuredValue aSourceQty = theSourceSublot.getQuantity();
    try {
      MeasuredValue aQtyPerSublot = MeasuredValueUtilities.divide(aSourceQty, BigDecimal.valueOf(theNoOfSublots));
      return aQtyPerSublot;
    } catch (Exception e) {
      throw new MESRuntimeException(getClass().getName() + ".calculateEvenSplitQuantity(): computation of split quantity failed", e);
    }
  }

  /**
   * Converts the requested split quantity to the batch unit and checks that the source can cover
   * it n times. Example: a 10 kg source split into 3 x 3 kg leaves 1 kg and passes; 3 x 4 kg
   * leaves -2 kg and raises MESQuantityExceedsAvailableQuantityException. A split quantity that
   * becomes zero after conversion is refused.
   */
  protected MeasuredValue calculateUnevenSplitQuantity(Sublot theSourceSublot, int theNoOfSublots, MeasuredValue theSplitQty)
    throws MESIncompatibleUoMException, MESSublotSplitPreconditionException, MESQuantityExceedsAvailableQuantityException
  {
    // A dimensionless factor for the number of sublots, so the split quantity can be multiplied
    // with PC measured-value arithmetic.
    MeasuredValue aFactorToSubtract = PCContext.getFunctions().createMeasuredValue(new BigDecimal(theNoOfSublots), (String)null, 0);

    MeasuredValue aNewSplitQty = convertToTargetUoM(theSourceSublot.getBatch(), theSplitQty);

    if (MeasuredValueUtilities.isNullOrZero(aNewSplitQty)) {
      throw new MESSublotSplitPreconditionException("srv_inventory.checks", "SplitQuantityConvertedMustBeGreaterNull_ErrorMsg", null);
    }

    MeasuredValue aSourceSublotQty = theSourceSublot.getQuantity();
    MeasuredValue aNewSourceQty = null;
    MESIncompatibleUoMException anIllegalArgEx = null;
    try {
      aNewSourceQty = aSourceSublotQty.subtract(aNewSplitQty.multiply(aFactorToSubtract));
    }
    catch (DatasweepException e) {
      // A DatasweepException whose first error has the message id tested here is reported as
      // incompatible units; every other failure of the arithmetic becomes MESRuntimeException.
      if ((e.getResponse().getErrors().length > 0) && "8001".equals(e.getResponse().getErrors()[0].getMessageId())) {
        anIllegalArgEx = new MESIncompatibleUoMException(getClass().getName() + "." + CallerInfo.getCallerInfo(new Class[0]).getMethodName() + "(): incompatible UoMs: <" + aSourceSublotQty.getSymbol() + ">, <" + aNewSplitQty.getSymbol() + ">", e);

        throw anIllegalArgEx;
      }
      throw new MESRuntimeException(getClass().getName() + "." + CallerInfo.getCallerInfo(new Class[0]).getMethodName() + "(): computation of new quantity of original sublot failed", e);
    }
    catch (Exception e)
    {
      throw new MESRuntimeException(getClass().getName() + "." + CallerInfo.getCallerInfo(new Class[0]).getMethodName() + "(): computation of new quantity of original sublot failed", e);
    }

    if (aNewSourceQty.signum() < 0) {
      throw new MESQuantityExceedsAvailableQuantityException(getClass().getName() + "." + CallerInfo.getCallerInfo(new Class[0]).getMethodName() + "(): quantity of original sublot <" + theSourceSublot.getName() + "> not sufficient for split");
    }

    return aNewSplitQty;
  }

  /**
   * Creates the new sublots empty, with zero in the source unit, at the source's location, and
   * copies the source quality status when quality status handling is on. Quantity is then moved
   * from the source inside a SPLIT OUTPUT history pair. Finally each new sublot gets a SPLIT INPUT
   * entry with a null before-state. Creation is called with history off, so these SPLIT entries
   * are the only history for the new sublots.
   */
  protected Sublot[] splitSublotInternally(SplitSublotInfo theSplitSublotInfo, TransactionHistoryContext theContext) throws MESQuantityExceedsAvailableQuantityException, MESIncompatibleUoMException, MESSublotSplitPreconditionException
  {
    Sublot aSourceSublot = theSplitSublotInfo.getOriginalSublot();
    int aNoOfSplits = theSplitSublotInfo.getNumberOfSublots();
    MeasuredValue aNewSplitQty = theSplitSublotInfo.getSplitQuantity();
    boolean isEvenSplit = aNewSplitQty == null;

    if (isEvenSplit) {
      // An even split into zero sublots would divide by zero, so it returns an empty array before
      // anything is created.
      if (aNoOfSplits == 0) {
        return new Sublot[0];
      }
      aNewSplitQty = calculateEvenSplitQuantity(aSourceSublot, aNoOfSplits);
    }
    else {
      aNewSplitQty = calculateUnevenSplitQuantity(aSourceSublot, aNoOfSplits, aNewSplitQty);
    }
    MeasuredValue aNewCreatedSublotsQty = MeasuredValueUtilities.createZero(aSourceSublot.getQuantity());
    IMESChoiceElement theSublotQualStat = null;
    boolean theConsSublotQualStat = theSplitSublotInfo.isConsiderSublotQualityStatus();

    if (theConsSublotQualStat) {
      theSublotQualStat = MESNamedUDASublot.getQualityStatus(aSourceSublot);
    }
    boolean theUseDefaultSublotQualStat = theSplitSublotInfo.isUseDefaultSublotQualityStatusFromMaterial();
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(aSourceSublot.getBatch(), aNewCreatedSublotsQty, getStorageLocation(aSourceSublot)).numberOfSublots(aNoOfSplits).considerSublotQualityStatus(theConsSublotQualStat).sublotQualityStatus(theSublotQualStat).useDefaultSublotQualityStatusFromMaterial(theUseDefaultSublotQualStat);

    // Warehouse notification is left on here, so sublotsCreated is raised for the empty sublots
    // before any quantity arrives.
    Sublot[] aSplitSublotArr = createSublotsInternally(aCreateSublotInfo, getBatchQualityStatus(aSourceSublot), theContext, false);

    TransactionHistoryHandler aTxHandler = new TransactionHistoryHandler(TransactionType.OUTPUT, TransactionSubtype.SPLIT, theContext);

    aTxHandler.historyDataBefore(aSourceSublot.getBatch(), aSourceSublot);

    performQuantityTransfers(aSourceSublot, aNewSplitQty, isEvenSplit, aSplitSublotArr, aNoOfSplits);

    aTxHandler.historyDataAfter(aSourceSublot.getBatch(), aSourceSublot);

    TransactionHistoryHandler aTxHandlerSublots = new TransactionHistoryHandler(TransactionType.INPUT, TransactionSubtype.SPLIT, theContext);

    // The entries are written after the transfers, so each after-snapshot shows the quantity the
    // sublot received.
    for (int i = 0; i < aNoOfSplits; i++) {
      aTxHandlerSublots.historyDataBefore(aSourceSublot.getBatch(), null);

      aTxHandlerSublots.historyDataAfter(aSourceSublot.getBatch(), aSplitSublotArr[i]);
    }

    return aSplitSublotArr;
  }

  /**
   * In an even split, the first n-1 sublots receive the computed share and the last receives the
   * refreshed remainder. In an uneven split, all n receive the split quantity. Example with an
   * even split into 3: fixed transfers go to indexes 0 and 1, the remainder to index 2. The source
   * is then refreshed for the caller's after-snapshot and reported as adjusted.
   */
  protected void performQuantityTransfers(final Sublot theSrcSublot, MeasuredValue theTransferQty, boolean isEvenSplit, Sublot[] theSplitSublotArr, int theNoOfSublots)
  {
    int aNoOfSublotsForTransfer = theNoOfSublots;
    if (isEvenSplit) {
      aNoOfSublotsForTransfer--;
    }
    performQtyTransfersOfFirstSplits(theSrcSublot, theTransferQty, theSplitSublotArr, aNoOfSublotsForTransfer, PCContext.getDefaultAccessPrivilege());

    if (isEvenSplit) {
      performRemainingQtyTransferOfLastSplitForEvenSplit(theSrcSublot, theSplitSublotArr[(theNoOfSublots - 1)], PCContext.getDefaultAccessPrivilege());
    }

    try
    {
      theSrcSublot.refresh();
    }
    catch (DatasweepException e) {
      throw new MESRuntimeException(getClass().getName() + ".splitSublotInternally(): PC call Sublot.refresh() failed", e);
    }

    (new AfterCommitRunnable() {
      public void run() {
        SublotService.WH_SERVICE.sublotQuantityAdjusted(theSrcSublot);
      }
    }).execute();
  }

  /**
   * One TransferSublotInfo is reused. The vector holds it for a single call and is cleared
   * afterwards, so every transfer pulls theSplitQty from the source exactly once. Each receiving
   * sublot is reported as quantity-adjusted.
   */
  protected void performQtyTransfersOfFirstSplits(final Sublot theSrcSublot, MeasuredValue theSplitQty, Sublot[] theSplitSublotArr, int theNoOfTransfers, AccessPrivilege theAP)
  {
    TransferSublotInfo aTransSublotInfo = PCContext.getFunctions().createTransferSublotInfo(theSrcSublot, theSplitQty);

    OrderStepInput anOSI = null;

    Vector aTransferSublotInfoVec = new Vector();
    for (int i = 0; i < theNoOfTransfers; i++) {
      aTransferSublotInfoVec.add(aTransSublotInfo);
      final Sublot aSublotSplit = theSplitSublotArr[i];

      Response aResp = aSublotSplit.transferSublots(anOSI, aTransferSublotInfoVec, theSplitQty, null, theAP);

      if (aResp.isError()) {
        throw new MESRuntimeException("PC call Sublot.transferSublots() failed: " + aResp.getFirstErrorMessage());
      }
      aTransferSublotInfoVec.removeAllElements();

      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotQuantityAdjusted(aSublotSplit);
        }
      }).execute();
    }
  }

  /**
   * The source is refreshed first because the earlier transfers lowered its quantity on the
   * server. The full remaining quantity is then moved to the last sublot, which leaves the source
   * at zero.
   */
  protected void performRemainingQtyTransferOfLastSplitForEvenSplit(Sublot theSrcSublot, final Sublot theTargetSublot, AccessPrivilege theAP)
  {
    try
    {
      theSrcSublot.refresh();
    }
    catch (DatasweepException e) {
      throw new MESRuntimeException("PC call Sublot.refresh() failed", e);
    }

    MeasuredValue aRemainingSrcQty = theSrcSublot.getQuantity();
    TransferSublotInfo aRemainingTransSublotInfo = PCContext.getFunctions().createTransferSublotInfo(theSrcSublot, aRemainingSrcQty);

    Vector aTransferSublotInfoVec = new Vector();
    aTransferSublotInfoVec.add(aRemainingTransSublotInfo);
    OrderStepInput anOSI = null;

    Response aResp = theTargetSublot.transferSublots(anOSI, aTransferSublotInfoVec, aRemainingSrcQty, null, theAP);

    if (aResp.isError()) {
      throw new MESRuntimeException("PC call Sublot.transferSublots() failed: " + aResp.getFirstErrorMessage());
    }

    (new AfterCommitRunnable() {
      public void run() {
        SublotService.WH_SERVICE.sublotQuantityAdjusted(theTargetSublot);
      }
    }).execute();
  }

  /**
   * A null source is a programming error and raises MESRuntimeException. A negative count and, for
   * uneven splits, a missing or non-positive split quantity are reported as
   * MESSublotSplitPreconditionException with message keys from the inventory checks pack. A count
   * of zero is accepted.
   */
  protected void checkSplitParameters(SplitSublotInfo theSplitSublotInfo, boolean isEvenSplit) throws MESSublotSplitPreconditionException
  {
    Sublot theSourceSublot = theSplitSublotInfo.getOriginalSublot();
    int theNoOfSublots = theSplitSublotInfo.getNumberOfSublots();
    MeasuredValue theSplitQty = theSplitSublotInfo.getSplitQuantity();

    if (theSourceSublot == null) {
      throw new MESRuntimeException(getClass().getName() + ".checkSplitParameters(): original sublot must not be null");
    }

    if (theNoOfSublots < 0) {
      throw new MESSublotSplitPreconditionException("srv_inventory.checks", "NumberOfSublotsToSplitOffMustGreaterEqualNull_ErrorMsg", null);
    }

    if (!isEvenSplit) {
      if (theSplitQty == null) {
        throw new MESSublotSplitPreconditionException("srv_inventory.checks", "SplitQuantityMustNotBeNull_ErrorMsg", null);
      }

      if (theSplitQty.signum() <= 0)
        throw new MESSublotSplitPreconditionException("srv_inventory.checks", "SplitQuantityMustBeGreaterEqualNull_ErrorMsg", null);
    }
  }

  /**
   * The operation names used in this class are quantityCorrection, consumption, quantityIncrease,
   * relocation and split; the permission service interprets them together with the sublot and
   * optional order step input.
   */
  protected void checkIfOperationAllowed(String theOperationName, Sublot theSublot, OrderStepInput theOSI)
    throws MESSublotOperationNotAllowedException
  {
    getSublotOperationPermissionService().checkIfOperationAllowed(theOperationName, theSublot, theOSI);
  }

  /**
   * Looked up through ServiceFactory on every call instead of being cached in a field.
   */
  public static ISublotOperationPermissionService getSublotOperationPermissionService() {
    return ServiceFactory.getService(ISublotOperationPermissionService.class);
  }

  /**
   * A missing UDA counts as not temporary; any stored value above zero counts as temporary.
   */
  @Override
  public boolean isSublotTemporary(Sublot theSublot)
  {
    Long aIsTemporary = MESNamedUDASublot.getTemporary(theSublot);
    if (aIsTemporary == null) {
      return false;
    }
    return aIsTemporary.longValue() > 0L;
  }

  /**
   * Creates a temporary sublot without a storage location and with quality status handling off.
   */
  @Transactional
  public Sublot createTemporarySublot(Batch theBatch, MeasuredValue theQty, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    CreateSublotInfo aCreateSublotInfo = new CreateSublotInfo(theBatch, theQty, null);
    aCreateSublotInfo.considerSublotQualityStatus(false);

    return createTemporarySublot(aCreateSublotInfo, theContext);
  }

  @Override
  @Transactional
  public Sublot createTemporarySublot(CreateSublotInfo theCreateSublotInfo, TransactionHistoryContext theContext)
    throws MESIncompatibleUoMException
  {
    return createTemporarySublotInternally(theCreateSublotInfo, theContext);
  }

  /**
   * Temporary sublots skip the creation prerequisites, so no location is required. The info is
   * forced to one sublot and no location, and relocation is then a no-op. A missing context, or
   * one without a subtype, is given TEMPORARY_SUBLOT; a caller's context is modified in place.
   * After creation the temporary flag is set and saved.
   */
  protected Sublot createTemporarySublotInternally(CreateSublotInfo theCreateSublotInfo, TransactionHistoryContext theContext) throws MESIncompatibleUoMException
  {
    Location aLocation = null;
    TransactionHistoryContext aContext = null;

    Batch aBatch = theCreateSublotInfo.getBatch();
    String aBatchStatus = ServiceFactory.getService(IBatchService.class).getBatchStatus(aBatch);

    if (theContext == null) {
      aContext = new TransactionHistoryContext();
      aContext.setTransactionHistorySubtype(TransactionSubtype.TEMPORARY_SUBLOT);
    } else {
      aContext = theContext;
      if (aContext.getTransactionSubtype() == null) {
        aContext.setTransactionHistorySubtype(TransactionSubtype.TEMPORARY_SUBLOT);
      }
    }

    // Overwrites location and count on the caller's info object, so the same info reused later
    // keeps these values.
    theCreateSublotInfo.storageLocation(aLocation).numberOfSublots(1);
    Sublot[] aSublots = createSublotsInternally(theCreateSublotInfo, aBatchStatus, aContext, true);

    if (aSublots.length == 0) {
      throw new MESRuntimeException("Creation of temporary sublot for batch <" + aBatch.getName() + "> failed.");
    }
    Sublot aSublot = aSublots[0];

    MESNamedUDASublot.setTemporary(aSublot, 1L);
    saveSublot(aSublot);

    return aSublot;
  }

  /**
   * A missing UDA counts as not a transfer sublot; any stored value above zero counts as a
   * transfer sublot.
   */
  @Override
  public boolean isSublotTransfer(Sublot theSublot)
  {
    Long aIsTransfer = MESNamedUDASublot.getIsTransfer(theSublot);
    if (aIsTransfer == null) {
      return false;
    }
    return aIsTransfer.intValue() > 0;
  }

  /**
   * Stores 1 or 0, matching the greater-than-zero test in isSublotTransfer.
   */
  protected void setSublotTransfer(Sublot theSublot, boolean isTransfer)
  {
    MESNamedUDASublot.setIsTransfer(theSublot, isTransfer ? 1L : 0L);
  }

  /**
   * Target unit is the batch's unit UDA, or, with a warning, the unit of the batch quantity.
   * Example: a batch in kg and an input of 2500 g yield 2.5 kg. If neither unit exists, the value
   * is returned unconverted and an error is logged instead of raising an exception.
   */
  protected MeasuredValue convertToTargetUoM(Batch theBatch, MeasuredValue mvToBeConverted)
    throws MESIncompatibleUoMException
  {
    MeasuredValue aResultMV;
    UnitOfMeasure uomTarget = MESNamedUDABatch.getUnitOfMeasure(theBatch);
    if (uomTarget == null) {
      MeasuredValue mvQuantity = theBatch.getQuantity();
      if (mvQuantity != null) {
        LOGGER.warn("Batch <" + theBatch.getName() + "> has no dedicated UoM - we use the UoM of its quantity");
        uomTarget = (UnitOfMeasure)mvQuantity.getUnitOfMeasure();
      }
    }

    if (uomTarget != null)
    {
      aResultMV = (MeasuredValue)performPartSpecificUoMConversion(getPartForTargetUoMConversion(theBatch), mvToBeConverted, uomTarget);
    }
    else
    {
      aResultMV = mvToBeConverted;
      LOGGER.error("Batch <" + theBatch.getName() + "> has no UoM!");
    }

    return aResultMV;
  }

  /**
   * Extension point choosing which part's conversion rules apply; by default it is the batch's
   * part.
   */
  protected Part getPartForTargetUoMConversion(Batch theBatch)
  {
    return theBatch.getPart();
  }

  /**
   * Returns the input unchanged when there is no part, no value, or the unit already matches.
   * Otherwise the part-specific converter must accept the unit pair, or
   * MESIncompatibleUoMException names both units. A negative scale on the converted value is
   * raised to 0; if that fails, the error is logged and the value is returned with its original
   * scale.
   */
  protected IMeasuredValue performPartSpecificUoMConversion(Part theRelevantPart, IMeasuredValue mvToBeConverted, IUnitOfMeasure theTargetUoM)
    throws MESIncompatibleUoMException
  {
    if ((theRelevantPart == null) || (mvToBeConverted == null) || (ObjectUtilsEx.areEqual(theTargetUoM, mvToBeConverted.getUnitOfMeasure()))) {
      return mvToBeConverted;
    }

    IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(theRelevantPart);

    if (!converter.canConvert(mvToBeConverted.getUnitOfMeasure(), theTargetUoM))
    {
      throw new MESIncompatibleUoMException("Incompatible UoMs: Source UoM = <%1$s> , UoM of batch = <%2$s>.", mvToBeConverted.getUnitOfMeasure(), theTargetUoM);
    }

    IMeasuredValue convertedMV = converter.convert(mvToBeConverted, theTargetUoM);

    if (convertedMV.getScale() < 0) {
      try {
        convertedMV.setScale(0);
      }
      catch (Exception anUnexpectedException) {
        LOGGER.error("Unexpected exception: ", anUnexpectedException);
      }
    }

    return convertedMV;
  }

  /**
   * Stores the identification mode and saves through a check-out/check-in save rather than
   * saveSublot.
   */
  public void setSublotIdentificationMode(Sublot theSublot, Long theIdentificationMode)
  {
    MESNamedUDASublot.setIdentificationMode(theSublot, theIdentificationMode);
    PCContext.getFunctions().saveWithCheckOutCheckIn(theSublot, null, null, PCContext.getDefaultAccessPrivilege());
  }

  @Override
  public Long getSublotIdentificationMode(Sublot theSublot)
  {
    return MESNamedUDASublot.getIdentificationMode(theSublot);
  }

  /**
   * A sublot with no quantity counts as empty, as does one whose quantity is zero.
   */
  public boolean isEmpty(Sublot theSublot)
  {
    return MeasuredValueUtilities.isNullOrZero(theSublot.getQuantity());
  }

  /**
   * Re-expresses the current quantity in the unit and scale recorded when the sublot was produced
   * or weighed. Example: with a recorded original of grams at scale 1, a 2.5 kg sublot is returned
   * as 2500.0 g. Without a recorded original, the sublot quantity is returned as is.
   */
  public IMeasuredValue getQuantityWithUoMScaleOfLastWeighing(Sublot sublot)
  {
    MeasuredValue orgScaleAndUoM = MESNamedUDASublot.getOrgScaleAndUoM(sublot);

    IMeasuredValue quantityInOrgUoM = sublot.getQuantity();
    if (orgScaleAndUoM != null) {
      try {
        IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(sublot.getPart());

        quantityInOrgUoM = converter.convert(sublot.getQuantity(), orgScaleAndUoM.getUnitOfMeasure());

        quantityInOrgUoM.setScale(orgScaleAndUoM.getScale());
      }
      catch (Exception e)
      {
        throw new MESRuntimeException("Unit of measure conversion failed: " + sublot.getQuantity().toString() + " to: " + orgScaleAndUoM.getUnitOfMeasure().getSymbol(), e);
      }

    }

    return quantityInOrgUoM;
  }

  /**
   * Saving happens only when the output or its order step is new or changed. Only aOS.Save is
   * called, even when only the output is dirty.
   */
  protected void saveOrderStepOutput(OrderStepOutput theOSO)
  {
    OrderStep aOS = theOSO.getOrderStep();

    if ((theOSO.isChanged()) || (theOSO.isNew()) || (aOS.isChanged()) || (aOS.isNew()))
      try {
        aOS.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e) {
        throw new MESRuntimeException("Error when saving OSO and order step", e);
      }
  }

  /**
   * Resolves the sublot referenced by the label report, then the process order item through the
   * producing order step number. A label without a sublot yields null.
   */
  public ProcessOrderItem getProcessOrderItemOfSublotLabel(Report theSublotLabel)
  {
    Sublot aSublot = getSublotOfLabel(theSublotLabel);
    return aSublot != null ? getProcessOrderItemOfSublot(aSublot) : null;
  }

  private Sublot getSublotOfLabel(Report theSublotLabel)
  {
    return MESNamedUDAReport.getSublot(theSublotLabel);
  }

  /**
   * Uses only the order-step-number variant; the other enum variants are not used by this class.
   */
  private ProcessOrderItem getProcessOrderItemOfSublot(Sublot theSublot)
  {
    return VariantToGetPOIOfSublot.BY_ORDER_STEP_NUMBER.getProcessOrderItemOfSublot(theSublot);
  }

  /**
   * Validates that the minimum status belongs to the SublotStatus choice list, then compares
   * choice values. A positive result means the actual value is greater than the minimum. A sublot
   * without a status returns 1, the same sign as an actual value above the minimum.
   */
  public int compareSublotQualityStatus(Sublot theSublot, IMESChoiceElement theMinRequiredSublotQualityStatus)
  {
    assertSublotQualityStatus(theMinRequiredSublotQualityStatus);

    IMESChoiceElement aActualSublotQualityStatus = getSublotQualityStatus(theSublot);

    if (aActualSublotQualityStatus == null) {
      return 1;
    }
    return aActualSublotQualityStatus.getValue().compareTo(theMinRequiredSublotQualityStatus.getValue());
  }

  /**
   * A null status or one from another choice list is rejected before it can be compared or stored.
   */
  private void assertSublotQualityStatus(IMESChoiceElement theMinRequiredSublotQualityStatus)
  {
    if (theMinRequiredSublotQualityStatus == null) {
      throw new IllegalArgumentException("sublot quality status must not be null");
    }

    MESChoiceListHelper.checkBelongsChoiceList(theMinRequiredSublotQualityStatus, "SublotStatus");
  }

  /**
   * Temporary sublots change status without a warehouse notification; all others notify. A history
   * entry is written in both cases, and the sublot is saved afterwards because
   * changeSublotQualityStatus does not save.
   */
  @Override
  public void setSublotQualityStatus(Sublot theSublot, IMESChoiceElement theNewQualityStatus, String theComment, String theTransactionProcess, String theTransactionProcessReference, OrderStep theOrderStep)
  {
    changeSublotQualityStatus(theSublot, theNewQualityStatus, theComment, theTransactionProcess, theTransactionProcessReference, theOrderStep, !isSublotTemporary(theSublot), true);
    saveSublot(theSublot);
  }

  /**
   * The old status is read as its meaning before the change so the warehouse receives the previous
   * value. A null new status clears the UDA, while a non-null one must belong to the SublotStatus
   * list. The warehouse timestamp comes from the history after-entry and is null when no entry is
   * written.
   */
  private void changeSublotQualityStatus(final Sublot theSublot, final IMESChoiceElement theNewQualityStatus, final String theComment, final String theTransactionProcess, final String theTransactionProcessReference, final OrderStep theOrderStep, boolean doInformTheWarehouse, boolean doCreateTrxHistoryEntry)
  {
    assertSublotNotNull(theSublot);

    final String theOldQualityStatus = MESNamedUDASublot.getQualityStatusAsMeaning(theSublot);

    TransactionHistoryHandler aTxHandler = null;

    if (doCreateTrxHistoryEntry)
    {
      aTxHandler = createTrxHistoryHandlerForQualityStatusChange(theComment, theOrderStep);

      aTxHandler.historyDataBefore(theSublot.getBatch(), theSublot);
    }

    if (theNewQualityStatus == null) {
      MESNamedUDASublot.setQualityStatus(theSublot, null);
    }
    else {
      assertSublotQualityStatus(theNewQualityStatus);
      MESNamedUDASublot.setQualityStatus(theSublot, theNewQualityStatus);
    }

    final Time aTimestamp = aTxHandler != null ? aTxHandler.historyDataAfter(theSublot.getBatch(), theSublot).getTimestamp() : null;

    if (doInformTheWarehouse)
      (new AfterCommitRunnable() {
        public void run() {
          SublotService.WH_SERVICE.sublotQualityStatusChanged(theSublot, theOldQualityStatus, theComment, theTransactionProcess, theTransactionProcessReference, aTimestamp, theOrderStep);
        }
      }).execute();
  }

  /**
   * Each quality status change gets a fresh context that carries the comment as remark and, when
   * an order step is given, its process order item and the step itself as identifiers.
   */
  private TransactionHistoryHandler createTrxHistoryHandlerForQualityStatusChange(String theComment, OrderStep theOrderStep)
  {
    TransactionHistoryContext aContext = new TransactionHistoryContext();
    aContext.setRemark(theComment);

    if (theOrderStep != null) {
      aContext.setOrderIdentifier(OrderUtils.getProcessOrderItemOfOrderStep(theOrderStep));

      aContext.setOrderStepIdentifier(theOrderStep);
    }

    TransactionType aTxType = TransactionType.CHANGE_OF_SUBLOT_DATA;

    TransactionSubtype aTxSubtype = TransactionSubtype.CHANGE_QUALITY_DATA;
    TransactionHistoryHandler aTxHandler = new TransactionHistoryHandler(aTxType, aTxSubtype, aContext);

    return aTxHandler;
  }

  /**
   * Ways to determine the process order item a sublot belongs to.
   */
  private static enum VariantToGetPOIOfSublot
  {
    /**
     * Finds the order step whose number the sublot recorded as its producer and returns that
     * step's process order item; a missing number or unknown step yields null.
     */
    BY_ORDER_STEP_NUMBER
    {
      @Override
      ProcessOrderItem getProcessOrderItemOfSublot(Sublot theSublot)
      {
        String aOSNumber = MESNamedUDASublot.getProducedInOrderStep(theSublot);
        if (StringUtils.isEmpty(aOSNumber)) {
          return null;
        }
        OrderStep aOS = ProcessOrderHelper.getOrderStepByNumber(aOSNumber);
        if (aOS == null) {
          return null;
        }
        return ProcessOrderHelper.getProcessOrderItemOfOrderStep(aOS);
      }
    },

    /**
     * Takes the first process order item linked to the sublot's batch, or null when there is none.
     */
    BY_BATCH_OF_ORDER
    {
      @Override
      ProcessOrderItem getProcessOrderItemOfSublot(Sublot theSublot)
      {
        List aPOIVec = ProcessOrderHelper.getProcessOrderItemsOfBatch(theSublot.getBatch());
        if (aPOIVec.isEmpty()) {
          return null;
        }
        return (ProcessOrderItem)aPOIVec.get(0);
      }
    },

    /**
     * Takes the first order step output that produced the sublot and returns the process order
     * item of its parent order step, or null when none is found.
     */
    BY_OSO_OF_SUBLOT
    {
      @Override
      ProcessOrderItem getProcessOrderItemOfSublot(Sublot theSublot)
      {
        List aOSOVec = ServiceFactory.getService(IMFCService.class).getOrderStepOutputsOfSublot(theSublot.getKey());
        if (CollectionUtility.isEmpty(aOSOVec)) {
          return null;
        }
        return ProcessOrderHelper.getProcessOrderItemOfOrderStep((OrderStep)((OrderStepOutput)aOSOVec.get(0)).getParent());
      }
    };

    /**
     * Each variant implements its own lookup and may return null when nothing links the sublot to
     * an order.
     */
    abstract ProcessOrderItem getProcessOrderItemOfSublot(Sublot paramSublot);
  }
}
