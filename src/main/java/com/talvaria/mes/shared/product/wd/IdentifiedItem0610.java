/*
 * Wraps either a sublot or a container equipment behind one identified-item interface and offers
 * static helpers that convert and filter lists of such items. The private constructors set exactly
 * one of the two fields, and the factories return null for null input, so each instance holds one
 * non-null reference. Each accessor branches on isSublot, and the container branch often falls
 * back to the sublot assigned to the container, so container values depend on that assignment.
 * Display, identification and output status lookups go through the container equipment service.
 */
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
import java.util.stream.Collectors;

public class IdentifiedItem0610 implements IIdentifiedItem0610
{

  /**
   * Exactly one of sublot and container is non-null; isSublot and isContainer test these fields,
   * and getSublot or getContainer throw when asked for the other variant.
   */
  private final Sublot sublot;
  private final IMESContainerEquipment container;

  public static IIdentifiedItem0610 createItem(final Sublot item)
  {
    return item != null ? new IdentifiedItem0610(item) : null;
  }

  public static IIdentifiedItem0610 createItem(final IMESContainerEquipment item)
  {
    return item != null ? new IdentifiedItem0610(item) : null;
  }

  public static List<IIdentifiedItem0610> createSublotItems(final List<Sublot> sublots)
  {
    // Null entries are dropped because createItem maps them to null; a null list itself is not
    // accepted.
    return sublots.stream().map(s -> createItem(s)).filter(item -> item != null).collect(Collectors.toList());
  }

  public static List<IIdentifiedItem0610> createContainerItems(final List<IMESContainerEquipment> containers)
  {
    return containers.stream().map(s -> createItem(s)).filter(item -> item != null).collect(Collectors.toList());
  }

  private IdentifiedItem0610(final Sublot item)
  {
    this.sublot = item;
    this.container = null;
  }

  private IdentifiedItem0610(final IMESContainerEquipment item)
  {
    this.sublot = null;
    this.container = item;
  }

  @Override
  public boolean isSublot()
  {
    return this.sublot != null;
  }

  @Override
  public Sublot getSublot()
  {
    if(this.sublot == null)
    {
      throw new IllegalStateException("This item does not represent a sublot.");
    }
    return this.sublot;
  }

  @Override
  public boolean isContainer()
  {
    return this.container != null;
  }

  @Override
  public IMESContainerEquipment getContainer()
  {
    if(this.container == null)
    {
      throw new IllegalStateException("This item does not represent a container.");
    }
    return this.container;
  }

  /**
   * @param items
   * @return True if exactly one of the items references a sublot.
   */
  public static boolean hasSingleSublot(final List<IIdentifiedItem0610> items)
  {
    // An empty list gives false, and so do two sublots. Containers are not counted, even if they
    // have an assigned sublot.
    return items.stream().filter(item -> item.isSublot()).count() == 1;
  }

  public static List<Sublot> getSublots(final List<IIdentifiedItem0610> items)
  {
    return items.stream().filter(item -> item.isSublot()).map(item -> item.getSublot()).collect(Collectors.toList());
  }

  /**
   * @param items
   * @return The sublot if exactly one sublot is referenced in the given list of items, <code>null</code> otherwise.
   */
  public static Sublot getUniqueSublot(final List<IIdentifiedItem0610> items)
  {
    List<Sublot> sublots = getSublots(items);
    // Example: [sublot A, container C] gives A, while [A, B] or an empty list gives null.
    return sublots.size() == 1 ? sublots.get(0) : null;
  }

  public static List<IMESContainerEquipment> getContainers(final List<IIdentifiedItem0610> items)
  {
    return items.stream().filter(item -> item.isContainer()).map(item -> item.getContainer()).collect(Collectors.toList());
  }

  /**
   * @param items
   * @return A sublot if any is referenced by the items, <code>null</code> otherwise.
   */
  public static Sublot getAnySublot(final List<IIdentifiedItem0610> items)
  {
    // Direct sublot items win over container assignments: the first sublot item is returned even
    // if an earlier container has an assigned sublot. Only when no sublot item exists are the
    // containers scanned in list order for the first assigned sublot.
    List<Sublot> sublots = getSublots(items);
    if (!sublots.isEmpty())
    {
      return sublots.get(0);
    }
    for (IMESContainerEquipment equipment : getContainers(items))
    {
      Sublot assignedSublot = equipment.getAssignedSublot();
      if (assignedSublot != null)
      {
        return assignedSublot;
      }
    }
    return null;
  }

  @Override
  public String toString()
  {
    if(isSublot())
    {
      return getClass().getSimpleName() + ".Sublot:" + this.sublot.getName();
    }
    else if(isContainer())
    {
      return getClass().getSimpleName() + ".Container:" + this.container.getName();
    }
    else
    {
      // Not reached for instances made by the factories, since each holds a sublot or a container.
      return super.toString();
    }
  }

  @Override
  public String getDisplayString()
  {
    // A sublot held by a container is shown through that container, so sublot and container items
    // can display the same text.
    return isSublot() ? getDisplayStringOfSublot() : getDisplayStringOfContainer(this.container);
  }

  private String getDisplayStringOfSublot()
  {
    IMESContainerEquipment container = ServiceFactory.getService(IMESContainerEquipmentService.class)
                                                     .findContainerForSublot(this.sublot);
    // Example: a sublot held by container C1 displays as C1, a line break and the name of the
    // sublot assigned to C1; an unheld sublot displays only its own name.
    return container != null ? getDisplayStringOfContainer(container) : this.sublot.getName();
  }

  private String getDisplayStringOfContainer(final IMESContainerEquipment containerToDisplay)
  {
    Sublot sublot = containerToDisplay.getAssignedSublot();
    String displayString = containerToDisplay.getName();
    return sublot != null ? (displayString + StringConstants.LINE_BREAK + sublot.getName())
                          : displayString;
  }

  @Override
  public String getName()
  {
    return isSublot() ? this.sublot.getName() : this.container.getName();
  }

  @Override
  public MeasuredValue getTare()
  {
    // Sublot tare comes from a named UDA of the sublot, container tare from the container itself,
    // cast to MeasuredValue.
    return isSublot() ? MESNamedUDASublot.getTare(this.sublot) : (MeasuredValue) this.container.getTareOfContainer();
  }

  @Override
  public MeasuredValue getProducedQuantity()
  {
    // For a container the produced quantity is the initial weight of its assigned sublot, or null
    // when it holds none.
    return isSublot() ? MESNamedUDASublot.getInitialWeight(this.sublot) : getQuantityOfContainer();
  }

  private MeasuredValue getQuantityOfContainer()
  {
    Sublot sublot = this.container.getAssignedSublot();
    return sublot != null ? MESNamedUDASublot.getInitialWeight(sublot) : null;
  }

  @Override
  public Long getOutputStatus(final OrderStepOutput oso)
  {
    // The order step output is only used on the container branch.
    return isSublot() ? MESNamedUDASublot.getOutputStatus(this.sublot) : getOutputStatusOfContainer(oso);
  }

  private Long getOutputStatusOfContainer(final OrderStepOutput oso)
  {
    // A container prepared for this output reports PREPARED whatever sublot it holds; otherwise
    // the assigned sublot's status is used, or null when there is none.
    if (isContainerPrepared(this.container, oso))
    {
      return Long.valueOf(SublotOutputStatus.PREPARED.getCode());
    }
    Sublot sublot = this.container.getAssignedSublot();
    return sublot != null ? MESNamedUDASublot.getOutputStatus(sublot) : null;
  }

  private boolean isContainerPrepared(final IMESContainerEquipment aContainer, final OrderStepOutput oso)
  {
    return ServiceFactory.getService(IMESContainerEquipmentService.class).isContainerPreparedForOSO(aContainer, oso);
  }

  @Override
  public String getIdentificationString()
  {
    // Sublots are identified by a string the container service builds for sublot assignment,
    // containers by their name alone.
    return isSublot() ? getIdentificationStringOfSublot() : getIdentificationStringOfContainer();
  }

  private String getIdentificationStringOfSublot()
  {
    return ServiceFactory.getService(IMESContainerEquipmentService.class).createSublotAssignmentIdentifier(this.sublot);
  }

  private String getIdentificationStringOfContainer()
  {
    return this.container.getName();
  }

}
