package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Wrapper for item-identification via drawer/container as well as
 * via sublot-id.
 * 
 * When identifying drawers, the containing sublot is considered part of the item.
 * When identifying sublots with the same semantics in mind for lists, please use {@link #getAnySublot(List)}
 * in order to "unwrap" possible sublots within those drawers inside the identified items.
 */
public class IdentifiedItem0500 implements IIdentifiedItem0500 {

	/**
	 * Exactly one of sublot and container is non-null; the private constructors and the
	 * null-checking factories keep this, so the two-way choices below need no third branch.
	 */
	private final Sublot sublot;
	private final IMESContainerEquipment container;
	
	/**
	 * @param sublot a sublot in order to create an {@link IIdentifiedItem0500}, can be null
	 * @return a new {@link IIdentifiedItem0500} if non-null Sublot, null otherwise
	 */
	public static IIdentifiedItem0500 createItem(final Sublot sublot) {
		return (sublot != null) ? new IdentifiedItem0500(sublot) : null;
	}
	
	/**
	 * @param container a container in order to create an {@link IIdentifiedItem0500}, can be null
	 * @return a new {@link IIdentifiedItem0500} if non-null MESContainer, null otherwise
	 */
	public static IIdentifiedItem0500 createItem(final IMESContainerEquipment container) {
		return (container != null) ? new IdentifiedItem0500(container) : null;
	}
	
	/**
	 * Null entries in the input map to null items and are dropped, so the result can be shorter
	 * than the input.
	 */
	public static List<IIdentifiedItem0500> createSublotItems(final List<Sublot> sublots) {
		return sublots.stream() //
				.map(IdentifiedItem0500::createItem) //
				.filter(Objects::nonNull) //
				.collect(Collectors.toList());
	}
	
	public static List<IIdentifiedItem0500> createContainerItems(final List<IMESContainerEquipment> containers) {
		return containers.stream() //
				.map(IdentifiedItem0500::createItem) //
				.filter(Objects::nonNull) //
				.collect(Collectors.toList());
	}
	
	/**
	 * @param sublot  assume non-null
	 */
	private IdentifiedItem0500(final Sublot sublot) {
		this.sublot = sublot;
		this.container = null;
	}
	
	/**
	 * @param container assume non-null
	 */
	private IdentifiedItem0500(final IMESContainerEquipment container) {
		this.sublot = null;
		this.container = container;
	}
	
	@Override
	public boolean isSublot() {
		return sublot != null;
	}
	
	/**
	 * @return the represented sublot
	 * @throws IllegalStateException if this item does not represent a sublot
	 */
	@Override
	public Sublot getSublot() {
		if(sublot == null) {
			throw new IllegalStateException("This item does not represent a sublot.");
		}
		
		return sublot;
	}
	
	@Override
	public boolean isContainer() {
		return container != null;
	}
	
	/**
	 * @return the represented container
	 * @throws IllegalStateException if this item does not represent a container
	 */
	@Override
	public IMESContainerEquipment getContainer() {
		if(container == null) {
			throw new IllegalStateException("This item does not represent a container.");
		}
		
		return container;
	}

	/**
	 * Indicates whether the passed-in list of items contains exactly one sublot item.
	 * Container items are not taken into account.
	 *
	 * @param items list to check
	 * @return true for unique sublot, false otherwise
	 */
	public static boolean hasSingleSublot(final List<IIdentifiedItem0500> items) {
	    // Container items count for nothing here, even when they hold an assigned sublot.
	    final long noOfSublots = items.stream().filter(IIdentifiedItem0500::isSublot).count();
	    return noOfSublots == 1;
	}

	/**
     * Retrieves all sublots that are explicitly represented by an item.
     *
	 * @param items   list of items to extract sublots from
     * @return possibly empty list of sublots.
     */
    public static List<Sublot> getSublots(final List<IIdentifiedItem0500> items) {
        return items.stream() //
                .filter(IIdentifiedItem0500::isSublot) //
                .map(IIdentifiedItem0500::getSublot) //
                .collect(Collectors.toList());
    }

    /**
	 * Performs {@link #getSublots(List)}, applies it's results in order to return the sublot, if it is the only
	 * sublot item in the list of items.
	 * 
	 * @param items   list of items to extract the unique sublot from
	 * @return the unique sublot if a single sublot is present, null otherwise
	 */
	public static Sublot getUniqueSublot(final List<IIdentifiedItem0500> items) {
		// Two or more sublot items give null, the same as none.
		final List<Sublot> sublots = getSublots(items);

		return (sublots.size() == 1) ? sublots.get(0) : null;
	}
    
    public static List<IMESContainerEquipment> getContainers(final List<IIdentifiedItem0500> items) {
		return items.stream() //
				.filter(IIdentifiedItem0500::isContainer) //
				.map(IIdentifiedItem0500::getContainer) //
				.collect(Collectors.toList());
	}

    /**
     * Retrieves the first sublot, whether it is explicitly represented as such within the list of items, or whether this sublot
     * is present inside a container.
     *
	 * @param items   list of items to extract the sublot from
     * @return a sublot from the list, or null if there isn't one.
     */
    public static Sublot getAnySublot(final List<IIdentifiedItem0500> items) {
    	// Explicit sublot items win over sublots inside containers, whatever their order in the
    	// list; containers are checked only when no sublot item exists, and the first one with an
    	// assigned sublot is used.
    	final List<Sublot> sublots = getSublots(items);
        if (!sublots.isEmpty()) {
            return sublots.get(0);
        } else {
            for (IMESContainerEquipment container : getContainers(items)) {
                final Sublot assignedSublot = container.getAssignedSublot();
                if (assignedSublot != null) {
                    return assignedSublot;
                }
            }
        }
        return null;
    }

	@Override
	public String toString() {
		if(isSublot()) {
			return getClass().getSimpleName() + ".Sublot:" + sublot.getName();
		} else if(isContainer()) {
			return getClass().getSimpleName() + ".Container:" + container.getName();
		} else {
			return super.toString();
		}
	}


	@Override
	public String getDisplayString() {
		// A sublot that sits in a container is shown like the container itself, e.g. container
		// "C1" holding sublot "S1" gives "C1", a line break, then "S1"; an empty container shows
		// only its name.
		return isSublot() ? getDisplayStringOfSublot() : getDisplayStringOfContainer(container);
	}


	private String getDisplayStringOfSublot() {
		final IMESContainerEquipmentService containerEquipmentService =
				ServiceFactory.getService(IMESContainerEquipmentService.class);
		final IMESContainerEquipment containerOfSublot = containerEquipmentService.findContainerForSublot(sublot);
		return (containerOfSublot != null) ? getDisplayStringOfContainer(containerOfSublot) : sublot.getName();
	}


	private String getDisplayStringOfContainer(final IMESContainerEquipment containerToDisplay) {
		final Sublot sublotOfContainer = containerToDisplay.getAssignedSublot();
		String displayStr = containerToDisplay.getName();
		if(sublotOfContainer != null) {
			displayStr += StringConstants.LINE_BREAK + sublotOfContainer.getName();
		}
		return displayStr;
	}
	
	
	@Override
	public String getName() {
		return isSublot() ? sublot.getName() : container.getName();
	}
	
	
	@Override
	public MeasuredValue getTare() {
		return isSublot() ? MESNamedUDASublot.getTare(sublot) : (MeasuredValue) container.getTareOfContainer();
	}

	@Override
	public MeasuredValue getProducedQuantity() {
		// For a container the quantity comes from its assigned sublot, and is null if it has none.
		return isSublot() ? sublot.getQuantity() : getQuantityOfContainer();
	}
	
	private MeasuredValue getQuantityOfContainer() {
		final Sublot sublotOfContainer = container.getAssignedSublot();
		return (sublotOfContainer != null) ? sublotOfContainer.getQuantity() : null;
	}
	

	@Override
	public Long getOutputStatus(final OrderStepOutput oso) {
		// The order step output only matters for containers; a sublot reports its own stored
		// status.
		return isSublot() ? MESNamedUDASublot.getOutputStatus(sublot) : getOutputStatusOfContainer(oso);
	}
	
	private Long getOutputStatusOfContainer(final OrderStepOutput oso) {
		// Being prepared for this output overrides whatever status the assigned sublot carries.
		if(isContainerPrepared(container, oso)) {
			// the container is already prepared, status == PREPARED
			return (long)SublotOutputStatus.PREPARED.getCode();
		} else {
			// retrieve the output status of the sublot in the container
			final Sublot sublotOfContainer = container.getAssignedSublot();
			// An empty container that is not prepared has no status and gives null.
			return (sublotOfContainer != null) ? MESNamedUDASublot.getOutputStatus(sublotOfContainer) : null;
		}
	}
	
	private boolean isContainerPrepared(final IMESContainerEquipment container, final OrderStepOutput oso) {
		final IMESContainerEquipmentService containerEquipmentService =
				ServiceFactory.getService(IMESContainerEquipmentService.class);
		return containerEquipmentService.isContainerPreparedForOSO(container, oso);
	}
	
	
	@Override
	public String getIdentificationString() {
		// Sublots use the identifier built by the container service, containers just their name.
		return isSublot() ? getIdentificationStringOfSublot() : getIdentificationStringOfContainer(); 
	}


	private String getIdentificationStringOfSublot() {
		final IMESContainerEquipmentService containerEquipmentService =
				ServiceFactory.getService(IMESContainerEquipmentService.class);
		return containerEquipmentService.createSublotAssignmentIdentifier(sublot);
	}


	private String getIdentificationStringOfContainer() {
		return container.getName();
	}

}
