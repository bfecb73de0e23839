package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Provides functions for the calculation of actual quantities of input positions.<br>
 * </p>
 */
public class OrderStepInputGroupInfo implements IOrderStepInputGroupInfo {

    
    /**
     * Position as passed to the constructor. It differs from mfcPosition when the master is
     * reached through a replacement chain that ends at an OSI with another position.
     */
    private final String originalMFCPosition;
    
    /**
     * Position of the master OSI when one is found, otherwise the original position. It may be
     * null, and then all OSIs with a null position form the group.
     */
    private String mfcPosition;
    
    private IOrderStepMFCItemInputModel masterOSI;
    private IOrderStepMFCItemInputModel osiOfLastAttachedSublot;
    /**
     * Built in initialize() and never null. It holds the OSIs of mfcPosition in descending order,
     * minus alternative masters, and is empty when there is no master.
     */
    private List<IOrderStepMFCItemInputModel> allOSIsOriginatingFromMasterInDescendingOrder;
    
    /** contain ALL OSIs of control recipe */
    private final List<IOrderStepMFCItemInputModel> osisOfControlRecipe;
    
    /** cache of the OSIs per MFC position, sorted in descending order */
    private final Map<String, List<IOrderStepMFCItemInputModel>> osisOfMFCPositionCache = new ArrayMap<>();
    
    
    /**
     * constructor
     * 
     * @param theMFCPosition MFC position
     * @param allOsisOfControlRecipe all OSIs of the control recipe
     */
    public OrderStepInputGroupInfo(final String theMFCPosition, final List<IOrderStepMFCItemInputModel> allOsisOfControlRecipe) {
        // The control recipe list is kept by reference. Results cached per position do not see
        // later changes to it.
        originalMFCPosition = theMFCPosition;
        osisOfControlRecipe = allOsisOfControlRecipe;
        // Order matters here: the master must be found before mfcPosition is set, and mfcPosition
        // is needed to build the originating list.
        initialize();
    }
    
    /**
     * initialize the order step input group
     */
    private void initialize() {
        // find master OSI starting from the given mfc position
        masterOSI = findMasterOSIOfMFCPosition(originalMFCPosition);
        // The master found through getReplacingOSI can come from any position of the control
        // recipe, so its position is used from here on.
        if (masterOSI != null) {
            // take the MFC position of the master OSI found recursive
            mfcPosition = masterOSI.getMfcPosition();
        } else {
            mfcPosition = originalMFCPosition;
        }
        initializeOSIsOriginatingFromMasterOSI();
        // Searched at the original position, not at the master's position.
        osiOfLastAttachedSublot = findOSIOfLastAttachedSublot(originalMFCPosition);
    }
    
    /**
     * get all OSIs for Mfc Position in descending order picked from control recipe list of OSIs
     * 
     * @param theMFCPosition MFC position
     * @return all OSIs of MFC position in descending order
     */
    private List<IOrderStepMFCItemInputModel> getAllOSIsOfMFCPositionInDescendingOrder(final String theMFCPosition) {
        // Cached lists are unmodifiable, so callers cannot alter what later lookups return.
        if (osisOfMFCPositionCache.containsKey(theMFCPosition)) {
            return osisOfMFCPositionCache.get(theMFCPosition);
        }
        
        // if MFC position is missing, all OSIs will be found with NULL position
        final List<IOrderStepMFCItemInputModel> osisOfMFCPosition = new ArrayList<>();
        for (final IOrderStepMFCItemInputModel osiInModel : osisOfControlRecipe) {
            // StringUtils.equals is null-safe, so a null position matches exactly the OSIs whose
            // position is null.
            if (StringUtils.equals(theMFCPosition, osiInModel.getMfcPosition())) {
                osisOfMFCPosition.add(osiInModel);
            }
        }
        // Descending means the highest split number comes first.
        sortByMFCPositionAndSplitNumberInDescendingOrder(osisOfMFCPosition);
        
        final List<IOrderStepMFCItemInputModel> unmodifiableOsisOfMFCPosition
                = Collections.unmodifiableList(osisOfMFCPosition);
        osisOfMFCPositionCache.put(theMFCPosition, unmodifiableOsisOfMFCPosition);
        return unmodifiableOsisOfMFCPosition;
    }
    
    /**
     * sort OSIs by descending mfc position and split number
     * mapping of mfc position and split number to {@link com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorModel}
     * 
     * @param listOfOSIs list OSIs
     */
    private void sortByMFCPositionAndSplitNumberInDescendingOrder(final List<IOrderStepMFCItemInputModel> listOfOSIs) {
        OrderStepMFCItemInputModelByMFCPositionComparator.sort(listOfOSIs, true);
    }
    
    /**
     * find the master OSI of given mfc position
     * 
     * @param theMFCPosition MFC position
     * @return the master OSI, null if not found
     */
    private IOrderStepMFCItemInputModel findMasterOSIOfMFCPosition(final String theMFCPosition) {
        final List<IOrderStepMFCItemInputModel> osisOfMFCPositionInDescendingOrder
                = getAllOSIsOfMFCPositionInDescendingOrder(theMFCPosition);
        if (osisOfMFCPositionInDescendingOrder.isEmpty()) {
            return null;
        }
        
        // walk in ascending order: the first OSI that is not a split position is the master,
        // unless it was replaced, then the master is searched along the replacing OSIs
        final ListIterator<IOrderStepMFCItemInputModel> listIterator = osisOfMFCPositionInDescendingOrder.listIterator(osisOfMFCPositionInDescendingOrder.size());
        while (listIterator.hasPrevious()) {
            final IOrderStepMFCItemInputModel model = listIterator.previous();
            if (model.isSplitPosition()) {
                continue;
            }
            if (model.isReplaced()) {
                // May return null when the replacement chain ends without a replacing OSI.
                return getMasterOSIOfReplacedMasterOSI(model);
            }
            // Only the lowest non-split OSI is examined. The end of the method is reached only
            // when every OSI is a split position.
            return model;
        }
        return null;
    }
    
    /**
     * Find the last OSI with an attached sublot of given MFC position
     *
     * @param theMFCPosition MFC position
     * @return the found OSI or <code>null</code> if not found
     */
    private IOrderStepMFCItemInputModel findOSIOfLastAttachedSublot(final String theMFCPosition) {
        final List<IOrderStepMFCItemInputModel> osisOfMFCPosition
            = getAllOSIsOfMFCPositionInDescendingOrder(theMFCPosition);
        // Descending order, so the highest split number carrying a positive sublot key wins.
        for (final IOrderStepMFCItemInputModel osi : osisOfMFCPosition) {
            final Long sublotKey = osi.getAttachedSublotKey();
            if (sublotKey != null && sublotKey > 0) {
                return osi;
            }
        }
        return null;
    }
    
    /**
     * find the master OSI of given replaced {@link #masterOSI}
     * @param osiReplaced OSI that got replaced, i.e. by a wrong target sublot or re-adress to another resource
     *
     * @return the master OSI, null if no replacing OSI is found
     */
    private IOrderStepMFCItemInputModel getMasterOSIOfReplacedMasterOSI(
        final IOrderStepMFCItemInputModel osiReplaced) {
        
        // Follows the replaced-by chain. It stops at a missing replacement, at an OSI that is not
        // replaced, or before a split position. Example: A is replaced by B, and B is replaced by
        // split C; the result is B.
        IOrderStepMFCItemInputModel currentOSI = osiReplaced;
        do {
            final IOrderStepMFCItemInputModel previousOSI = currentOSI;
            currentOSI = getReplacingOSI(currentOSI);
            if (currentOSI != null && currentOSI.isSplitPosition()) {
                // replaced by a split position, keep the OSI before it
                return previousOSI;
            }
        } while (currentOSI != null && currentOSI.isReplaced());
        return currentOSI;
    }

    private IOrderStepMFCItemInputModel getReplacingOSI(final IOrderStepMFCItemInputModel replacedOsi) {
        // Unboxed below, so a replaced OSI must carry a non-null replaced-by key.
        final Long replacedByOSIKey = replacedOsi.getReplacedByOSIKey();
        
        // The whole control recipe is scanned, so the replacing OSI may have another position.
        for (final IOrderStepMFCItemInputModel osiCandidate : osisOfControlRecipe) {
            if (osiCandidate.getKey() == replacedByOSIKey.longValue()) {
                return osiCandidate;
            }
        }
        return null;
    }

    /**
     * Initialize OSIs becoming from master OSI in descending order
     */
    private void initializeOSIsOriginatingFromMasterOSI() {
        // Always assigned, so later loops never see null.
        allOSIsOriginatingFromMasterInDescendingOrder = new ArrayList<>();
        if (masterOSI == null) {
            // nothing to do
            return;
        }
        
        final List<IOrderStepMFCItemInputModel> osisOfMFCPositionInDescendingOrder = getAllOSIsOfMFCPositionInDescendingOrder(mfcPosition);
        for (final IOrderStepMFCItemInputModel osiOfPosition : osisOfMFCPositionInDescendingOrder) {
            // An alternative master is any other non-split OSI of a non-null position. It must be
            // both cancelled and replaced, or the group is inconsistent. With a null position the
            // check is skipped, because unrelated OSIs share that group.
            final boolean isAlternativeMasterOSI = !ObjectUtilsEx.isSame(osiOfPosition, masterOSI)
                                                            && !osiOfPosition.isSplitPosition()
                                                            && mfcPosition != null;
            if (isAlternativeMasterOSI) {
                if (!osiOfPosition.isCancelled()) {
                    throw new MESRuntimeException("alternative master OSI " + osiOfPosition.getNumber() + " should be cancelled!");
                }
                if (!osiOfPosition.isReplaced()) {
                    throw new MESRuntimeException("alternative master OSI " + osiOfPosition.getNumber() + " should be replaced!");
                }
                // Alternative masters take no part in the quantity calculations.
                continue;
            }
            
            allOSIsOriginatingFromMasterInDescendingOrder.add(osiOfPosition);
        }
    }
    
    public String getOriginalMFCPosition() {
        return originalMFCPosition;
    }

    public String getActualMFCPosition() {
        return mfcPosition;
    }
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo#getMasterOSI()
     */
    @Override
    public IOrderStepMFCItemInputModel getMasterOSI() {
        return masterOSI;
    }
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo#getOsiOfLastAttachedSublot()
     */
    @Override
    public IOrderStepMFCItemInputModel getOsiOfLastAttachedSublot() {
        return osiOfLastAttachedSublot;
    }
    
    /**
     * @inheritDoc
     * @see com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo#getActualQuantity()
     */
    @Override
    public MeasuredValue getActualQuantity() {
        // Without a master there is no quantity, not even zero.
        if (masterOSI == null) {
            return null;
        }
        try {
            MeasuredValue actualQuantity = calculateActualQuantity();
            if (actualQuantity == null) {
                // A null sum means no OSI qualified, so zero in the position's unit is reported
                // instead.
                actualQuantity = createZeroUoMOfPosition();
            }
            return actualQuantity;
        } catch (final MESIncompatibleUoMException eUoM) {
            throw new MESRuntimeException("Problems calculating the actual quantity of the position "
                    + mfcPosition, eUoM);
        }
    }
    
    private MeasuredValue createZeroUoMOfPosition() {
        // The planned quantity's unit is preferred; the part unit is the fallback.
        if (masterOSI.getPlannedQuantity() != null) {
            return MeasuredValueUtilities.createZero(masterOSI.getPlannedQuantity().getUnitOfMeasure());
        }
        return MeasuredValueUtilities.createZero(masterOSI.getPartUoM());
    }

    private MeasuredValue calculateActualQuantity() throws MESIncompatibleUoMException {
        // Aborted or cancelled positions always report zero, whatever was booked.
        if (isPositionAborted() || isPositionCanceled()) {
            return createZeroUoMOfPosition();
        }
        MeasuredValue resultQuantity = null;
        
        boolean checkOSIsWritten = false;
        for (final IOrderStepMFCItemInputModel osi : allOSIsOriginatingFromMasterInDescendingOrder) {
            
            // Replaced OSIs neither start the sum nor add to it.
            if (osi.isReplaced()) {
                continue;
            }

            // Walking from the highest split downward, the sum starts at the first completed
            // non-waste OSI with an actual quantity. It then continues while each OSI is an
            // intended split that keeps the target sublot. Example: split 3 (keeps sublot), split
            // 2 (keeps sublot), split 1 (does not) gives 3 + 2 + 1. If split 3 does not keep the
            // sublot, only split 3 is counted.
            if (!checkOSIsWritten
                && osi.isCompleted()
                && !osi.isWaste()
                && !osi.isCompletedAndNoActualQuantity()) {
                // start summing at the first completed non-waste OSI with an actual quantity
                checkOSIsWritten = true;
            }
            if (!checkOSIsWritten) {
                continue;
            }
            
            if (!osi.isWaste()) {
                // resultQuantity starts as null, so the first addition has a null left operand.
                // Waste OSIs add nothing but still take part in the break check below.
                resultQuantity = MeasuredValueUtilities.addArgsOptional(resultQuantity, osi.getActualQuantity(), null);
            }
            
            if (!osi.isIntendedSplitKeepTargetSublot()) {
                break;
            }
        }
        
        // Null when no OSI qualified.
        return resultQuantity;
    }

    
    /* (non-Javadoc)
     * @see com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo#getTotalActualQuantity()
     */
    @Override
    public MeasuredValue getTotalActualQuantity() {
        if (masterOSI == null) {
            return null;
        }
        return calculateTotalActualQuantity();
    }
    
    /**
     * calculates the total actual quantity of the position
     * 
     * @return the total actual quantity
     */
    private MeasuredValue calculateTotalActualQuantity() {
        
        if (isPositionAborted() || isPositionCanceled()) {
            return createZeroUoMOfPosition();
        }
        
        // the total actual quantity of the master order step reduced by the
        // actual quantities of the replaced order steps
        MeasuredValue totalActualQuantity = masterOSI.getTotalActualQuantity();
        // Nothing to reduce, so zero is returned in the position's unit.
        if (MeasuredValueUtilities.isNullOrZero(totalActualQuantity)) {
            return createZeroUoMOfPosition();
        }

        for (final IOrderStepMFCItemInputModel osi : allOSIsOriginatingFromMasterInDescendingOrder) {
            // Example: a master total of 10 kg with a replaced OSI that has an actual of 3 kg
            // gives 7 kg.
            if (osi.isReplaced() && !MeasuredValueUtilities.isNullOrZero(osi.getActualQuantity())) {
                try {
                    totalActualQuantity = MeasuredValueUtilities.subtract(totalActualQuantity,
                                                                          osi.getActualQuantity(), null);
                } catch (final MESIncompatibleUoMException eUoM) {
                    throw new MESRuntimeException("Problems calculating the total "
                            + "valid actual quantity of the position "
                            + mfcPosition, eUoM);
                }
            }
        }
        return totalActualQuantity;
    }

    private boolean isPositionAborted() {
        // Aborted means all three hold: the master is completed with no actual quantity, it is not
        // completed in tolerance, and the last OSI's planned quantity is not yet calculated.
        return masterOSI.isCompletedAndNoActualQuantity() && !isPositionCompletedInTolerance() && isAbortCheckDynamicAsProduce();
    }

  
    /**
     * @return determines whether the planned quantity of the last OSI of {@link #allOSIsOriginatingFromMasterInDescendingOrder} is not yet calculated
     */
    private boolean isAbortCheckDynamicAsProduce() {
        // The list is never empty here. A non-null master is a non-split OSI at mfcPosition, so it
        // is always in the list. The last index is the entry that sorts lowest.
        int lastIndex = allOSIsOriginatingFromMasterInDescendingOrder.size() - 1;
        IOrderStepMFCItemInputModel latestOSI = allOSIsOriginatingFromMasterInDescendingOrder.get(lastIndex);
        return latestOSI.isPlannedQuantityNotYetCalculatedNull() || latestOSI.isPlannedQuantityNotYetCalculated();
    }
    
    /**
     * @return determines whether the position has been cancelled
     */
    private boolean isPositionCanceled() {
        return masterOSI.isCancelled();
    }

    /**
     * @return determines whether the master OSI is completed in tolerance
     */
    private boolean isPositionCompletedInTolerance() {
        return OSIPositionStatus.COMPLETED_INTOLERANCE.equals(OSIPositionStatus.valueOf(masterOSI.getTotalPositionStatusAsValue()));
       
    }
    
    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + mfcPosition + " - "
                + allOSIsOriginatingFromMasterInDescendingOrder;
    }
}
