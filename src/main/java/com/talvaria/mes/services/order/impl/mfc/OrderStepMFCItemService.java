/*
 * Loads order step input and output items through the fast bean reader, keyed by control recipe or
 * by order step. Before any grouping it narrows the items so that each MFC position keeps the
 * items of only one order step. For inputs, each distinct position then gets an
 * OrderStepInputGroupInfo built over the whole narrowed list. Positions whose info finds no master
 * OSI are dropped. The remaining infos are wrapped into group objects created through
 * ObjectFactory. The static state sets are filled once at class load and only read afterwards.
 */
package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroup;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepInputGroupInfo;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItem;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemOutputModel;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrderStepMFCItemService implements IOrderStepMFCItemService {
    
    private static final Log LOGGER = LogFactory.getLog(OrderStepMFCItemService.class);
    private static final Set<String> NON_PROCESSED_OS_STATES = new HashSet<>();
    /**
     * Order step statuses that count as processed; when several order steps share a position, one
     * in any of these states is preferred.
     */
    private static final Set<String> PROCESSED_OS_STATES = new HashSet<>();
    
    static {
        NON_PROCESSED_OS_STATES.add("Generated");
        NON_PROCESSED_OS_STATES.add("Anulled");

        PROCESSED_OS_STATES.add("In process");
        PROCESSED_OS_STATES.add("Finished");
        PROCESSED_OS_STATES.add("Cancelled");
        PROCESSED_OS_STATES.add("Reactivated");
        PROCESSED_OS_STATES.add("Aborted");
        PROCESSED_OS_STATES.add("Held");
    }
    
    
    /**
     * The implementation class is looked up by name in ObjectFactory and used, with an unchecked
     * cast, as the bean class for every input fetch.
     */
    public Class<? extends IOrderStepMFCItemInputModel> getOrderStepMFCInputItemImplementationClass() {
        return ObjectFactory.getInstance().getImplementationClass(IOrderStepMFCItemInputModel.class, "OrderStepMFCInputItem");
    }

    public Class<? extends IOrderStepMFCItemOutputModel> getOrderStepMFCOutputItemImplementationClass() {
        return ObjectFactory.getInstance().getImplementationClass(IOrderStepMFCItemOutputModel.class, "OrderStepMFCOutputItem");
    }

    public Class<? extends IOrderStepInputGroup> getOrderStepMFCItemImplementationClass() {
        return ObjectFactory.getInstance().getImplementationClass(IOrderStepInputGroup.class, "OrderStepMFCInputGroup");
    }

    
    /**
     * Creates an object of order step mfc item model.
     *
     * @param osMFCItemInfo order step input mfc item info
     * @return order step mfc item model
     */
    private IOrderStepInputGroup createOrderStepMFCItemForOSIs(final IOrderStepInputGroupInfo osMFCItemInfo) {
        // The constructor signature is passed alongside the argument so the group object can be
        // created from a single IOrderStepInputGroupInfo.
        final Class<?>[] parameterTypes = new Class<?>[] {IOrderStepInputGroupInfo.class};
        final Object[] arguments = new Object[] {osMFCItemInfo};
        return ObjectFactory.getInstance().createObject(IOrderStepInputGroup.class, "OrderStepMFCInputGroup", parameterTypes, arguments);
    }
    
    /**
     * Returns null when the recipe yields no items to consider, or when no master OSI is found for
     * the position.
     */
    public IOrderStepMFCItem getOSIGroup(final ControlRecipe controlRecipe, final String mfcPosition) {
        final List<IOrderStepMFCItemInputModel> osIsOfControlRecipe = getOSIsOfControlRecipe(controlRecipe);
        if (osIsOfControlRecipe.isEmpty()) {
            return null;
        }
        // The info is given every considered item of the recipe, not just those of mfcPosition,
        // because the master search follows replacing-OSI keys across the whole list.
        final IOrderStepInputGroupInfo osiGroupInfo = createOrderStepInputGroupInfo(mfcPosition, osIsOfControlRecipe);

        if (osiGroupInfo.getMasterOSI() == null) {
            return null;
        }
        return createOrderStepMFCItemForOSIs(osiGroupInfo);  
    }
    
    public List<IOrderStepMFCItem> getOSIGroupsOfControlRecipe(final ControlRecipe controlRecipe) {
        // Yields one group per distinct MFC position that has a master OSI; the result is copied
        // into a new list.
        final List<? extends IOrderStepMFCItem> groups = filterMasterOrderSteps(getOSIsOfControlRecipe(controlRecipe));
        return new ArrayList<IOrderStepMFCItem>(groups);
    }
    
    public List<IOrderStepMFCItem> getOSIGroupsOfControlRecipe(final OrderStep orderStep) {
        // Works like the recipe variant, but only over one order step's items, so a replacing OSI
        // that belongs to another order step cannot be found.
        final List<? extends IOrderStepMFCItem> groups = filterMasterOrderSteps(getOSIsOfOrderStep(orderStep));
        return new ArrayList<IOrderStepMFCItem>(groups);
    }
    
    private List<IOrderStepMFCItemInputModel> getOSIsOfOrderStep(final OrderStep orderStep) {
        final List<IOrderStepMFCItemInputModel> osisOfOrderStep = 
            FastBeanReaderSingletonProvider.getFastBeanReader().fetchData(
                (Class<IOrderStepMFCItemInputModel>) getOrderStepMFCInputItemImplementationClass(),
                new Object[] {
                        "orderStepKey",
                        Short.valueOf((short) 1),
                        Long.valueOf(orderStep.getKey()),
                });
        return getAllOSIsToConsider(osisOfOrderStep);
    }
    
    /**
     * Each distinct position, null included, builds a new group info that scans the full list, so
     * the work grows with positions times items.
     */
    private List<? extends IOrderStepMFCItem> filterMasterOrderSteps(final List<IOrderStepMFCItemInputModel> osis) {
        return osis.stream()
                .map(osi -> osi.getMfcPosition())
                .distinct()
                .map(mfcPosition -> createOrderStepInputGroupInfo(mfcPosition, osis))
                .filter(infoObj -> infoObj.getMasterOSI() != null)
                .map(groupInfo -> createOrderStepMFCItemForOSIs(groupInfo))
                .collect(Collectors.toList());
    }

    public List<IOrderStepMFCItemInputModel> getOSIsOfControlRecipe(final ControlRecipe controlRecipe) {
        final List<IOrderStepMFCItemInputModel> osisOfControlRecipe = 
            FastBeanReaderSingletonProvider.getFastBeanReader().fetchData(
                (Class<IOrderStepMFCItemInputModel>) getOrderStepMFCInputItemImplementationClass(),
                new Object[] {
                        "controlRecipeKey",
                        Short.valueOf((short) 1),
                        Long.valueOf(controlRecipe.getKey()),
                });
        return getAllOSIsToConsider(osisOfControlRecipe);
    }
    
    public IOrderStepMFCItemOutputModel getOSO(final ControlRecipe controlRecipe, final String mfcPosition) {

        // take all order step outputs for the given MFC position of the control recipe
        final List<IOrderStepMFCItemOutputModel> ososOfMFCPosition = 
            FastBeanReaderSingletonProvider.getFastBeanReader().fetchData(
                (Class<IOrderStepMFCItemOutputModel>) getOrderStepMFCOutputItemImplementationClass(),
                new Object[] {
                        "controlRecipeKey",
                        Short.valueOf((short) 1),
                        Long.valueOf(controlRecipe.getKey()),
                        "mfcPosition",
                        Short.valueOf((short) 1),
                        mfcPosition,
                });
        // getAllOSIsToConsider is generic over IOrderStepMFCItem, so despite its name it narrows
        // output items the same way.
        List<IOrderStepMFCItemOutputModel> filteredOSOs = getAllOSIsToConsider(ososOfMFCPosition);
        
        // With several outputs left, the first alternative is returned; for example, two outputs
        // with one alternative give that one, and two with no alternative throw
        // MESRuntimeException.
        if (filteredOSOs.size() > 1) {

            // we expect here that there is one alternative order step output
            // within a set with the same MFC position

            return filteredOSOs.stream().filter(osoModel -> osoModel.isAlternative()).findFirst()
                .orElseThrow(() -> new MESRuntimeException("More than 1 order step output with MFC position '"
                                + mfcPosition + "' found, but no alternative"));

        } else if (filteredOSOs.isEmpty()) {
            return null;
        } else {
            return filteredOSOs.get(0);
        }
        
    }
    
    /**
     * Each call builds a new info, and its constructor resolves the master OSI and the group at
     * once.
     */
    public IOrderStepInputGroupInfo createOrderStepInputGroupInfo(
        final String mfcPosition, final List<IOrderStepMFCItemInputModel> allOSIs) {
        return new OrderStepInputGroupInfo(mfcPosition, allOSIs);
    }
    
    public void sortByMFCPositionAndSplitNumber(final List<IOrderStepMFCItemInputModel> listOfOSIs, final boolean descending) {
        // Sorts the caller's list in place.
        OrderStepMFCItemInputModelByMFCPositionComparator.sort(listOfOSIs, descending);
    }
    
    /** If for same position there are multiple order steps, this method filters the set to get only the one with further order step status. 
     * If no order step has further status the first one is returned */
    public <OSxType extends IOrderStepMFCItem> List<OSxType> getAllOSIsToConsider(final List<OSxType> allOSIs) {
        /**
         * <ul>
         * <li> Key1: MFC position
         * <li> Key2: OS key
         * <li> Value: OSI
         */
        final MultiMap<String, Long> ossPerMfcPos = new MultiMap();
        // Items are bucketed under a combined string key per position and order step, while
        // ossPerMfcPos records which order steps occur for each position.
        final MultiMap<String, OSxType> osisPerMfcPosAndOS = new MultiMap();
        final Map<Long, String> osStatePerOS = new HashMap<>();
        for (final OSxType item : allOSIs) {
            Long orderStepKey = item.getOrderStepKey();
            String mfcPosition = item.getMfcPosition();
            // Each order step key is stored once per position, so getValueCount counts distinct
            // order steps.
            if (!ossPerMfcPos.containsKeyValue(mfcPosition, orderStepKey)) {
                ossPerMfcPos.add(mfcPosition, orderStepKey);
            }
            osisPerMfcPosAndOS.add(getMfcPosOSKey(mfcPosition, orderStepKey), item);
            // The status is taken from the first item seen for each order step; status values on
            // its later items are ignored.
            if (!osStatePerOS.containsKey(orderStepKey)) {
                osStatePerOS.put(orderStepKey, item.getOrderStepStatusValue());
            }
        }
        return getAllOSIsToConsider(ossPerMfcPos, osisPerMfcPosAndOS, osStatePerOS);
    }
    
    private String getMfcPosOSKey(final String mfcPos, final Long osKey) {
        // Null parts are written as "(null)"; for example, position "0010" with order step key 42
        // gives "0010_42".
        return (mfcPos != null ? mfcPos : "(null)") + "_" + (osKey != null ? osKey : "(null)");
    }
    
    @SuppressFBWarnings(value = "NP_LOAD_OF_KNOWN_NULL_VALUE",
            justification = "null reference passed to method call by intent")
    private <OSxType extends IOrderStepMFCItem> List<OSxType> getAllOSIsToConsider(
        final MultiMap<String, Long> ossPerMfcPos,
        final MultiMap<String, OSxType> osisPerMfcPosAndOS,
        final Map<Long, String> osStatePerOS) {
        final List<OSxType> osisToConsider = new ArrayList<>();
        
        for (final String mfcPos : ossPerMfcPos.keySet()) {
            final List<Long> ossOfMfcPos = ossPerMfcPos.getValuesAsList(mfcPos);
            // With a null position no narrowing is done, and the items of every order step are
            // kept.
            if (mfcPos == null) {
                // when MFC position is null add the items of all order steps
                for (final Long osKey : ossOfMfcPos) {
                    osisToConsider.addAll(osisPerMfcPosAndOS.getValuesAsList(getMfcPosOSKey(mfcPos, osKey)));
                }
            } else if (ossPerMfcPos.getValueCount(mfcPos) == 1) {
                // if we have only one order step per MFC position just add its items to list
                osisToConsider.addAll(osisPerMfcPosAndOS.getValuesAsList(getMfcPosOSKey(mfcPos, ossOfMfcPos.get(0))));
            } else if (ossPerMfcPos.getValueCount(mfcPos) > 1) {
                // if we have multiple order steps for same position select for which one we want to fetch items
                final Long osKeyToConsider = getOSToConsiderForSameMFCPosition(ossOfMfcPos, mfcPos, osStatePerOS);
                osisToConsider.addAll(osisPerMfcPosAndOS.getValuesAsList(getMfcPosOSKey(mfcPos, osKeyToConsider)));
            }
        }
        return osisToConsider;
    }

    /**
     * Picks one order step key for a position shared by several order steps. It takes the first
     * key in a processed state; failing that, the first "Generated" one; failing that, the first
     * key given. For example, keys 5 and 7 with states Generated and In process give 7, both
     * Generated give 5, and neither state in either set gives 5.
     */
    private Long getOSToConsiderForSameMFCPosition(
        final List<Long> osKeys, final String mfcPos, final Map<Long, String> osStatePerOS) {
        // The LinkedHashSet keeps the keys in osKeys order, so "first" below means first in the
        // input list.
        final Set<Long> possibleOrderSteps = new LinkedHashSet<>();
        for (final Long osKey : osKeys) {
            final String osState = osStatePerOS.get(osKey);
            if (PROCESSED_OS_STATES.contains(osState)) {
                possibleOrderSteps.add(osKey);
            }
        }
        if (possibleOrderSteps.isEmpty()) {
            // no processed order step, take the first generated one
            for (final Long osKey : osKeys) {
                final String osState = osStatePerOS.get(osKey);
                if ("Generated".equals(osState)) {
                    possibleOrderSteps.add(osKey);
                    break;
                }
            }
        }

        // if we don't get results then return first one 
        if (possibleOrderSteps.isEmpty()) {
            possibleOrderSteps.add(osKeys.get(0));
        }
        // Several processed order steps are only logged; the first of them is still used.
        if (possibleOrderSteps.size() > 1) {
            LOGGER.error("Unexpected: Order Step to consider for MFC Position " + mfcPos
                    + " is not unique, there are multiple order steps to consider: " + possibleOrderSteps);
        }
        // The set holds at least one key here, since osKeys is not empty for a shared position, so
        // get() does not throw.
        return possibleOrderSteps.stream().findFirst().get();
    }
}
