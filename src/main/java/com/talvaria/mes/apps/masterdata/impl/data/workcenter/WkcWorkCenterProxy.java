/*
 * Card and search representation of a work center. It adds the localized step type and storage
 * area to the card after a separator, and feeds the step type, assigned station names and storage
 * area to the search texts. The handler fills it through the package-private init methods before
 * marking it initialized. Storage area and step type go through assureNotInitialized, while
 * station names are appended.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.workcenter.WkcUIConstants;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataProxy;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Proxy for {@link WkcWorkCenterDataHolder}.
 */
public class WkcWorkCenterProxy extends AbstractMasterDataProxy<WkcWorkCenterDataHolder>
{
  /**
   * Name of the storage location, taken from the location column or from the backend object's
   * storage area.
   */
  private String storageAreaIdentifier;

  /**
   * Only the localized text of the choice element is kept; stays null when the work center has no
   * step type.
   */
  private String forStepTypeLocalizedMessage ;

  /**
   * Kept in the order given; the handler always passes the names sorted alphabetically.
   */
  private final List<String> stationNames = new ArrayList<String>();

  /**
   * Constructs WkcWorkCenterProxy with given values.
   * The object type is set to {@link WkcObjectType#WKC_WORKCENTER_TYPE}.
   * 
   * @param inBackgroundColor the card background color
   * @param inForegroundColor the card foreground color
   * @param inIconName the icon name
   */
  public WkcWorkCenterProxy(final Color inBackgroundColor, final Color inForegroundColor,
      final String inIconName)
  {
    super(WkcObjectType.WKC_WORKCENTER_TYPE, null, inBackgroundColor, inForegroundColor, inIconName);
  }

  @Override
  public boolean isDraggable()
  {
    // Work center cards cannot be dragged, whereas station cards can.
    return false;
  }

  @Override
  protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues)
  {
    super.addPropertyValuesForCardView(propertyValues);
    propertyValues.add(PropertyValue.createSeparator());
    // Null values are passed on to the card unchanged.
    propertyValues.add(PropertyValue.createNameValuePair(WkcUIConstants.FOR_STEP_TYPE_CARD_LABEL,
        forStepTypeLocalizedMessage));
    propertyValues.add(PropertyValue.createNameValuePair(WkcUIConstants.STORAGE_AREA_CARD_LABEL,
        storageAreaIdentifier));
  }

  /**
   * Sets StorageArea-related value of this proxy from given {@link Location}.
   * 
   * @param storageArea the location where the workcenter is stored
   */
  void initStorageArea(final Location storageArea)
  {
    // A Location is reduced to its name, and null stays null, before the string overload's check.
    initStorageArea(storageArea != null ? storageArea.getName() : null);
  }

  /**
   * Sets StorageArea-related value of this proxy from given String.
   * 
   * @param storageArea the location where the workcenter is stored
   */
  void initStorageArea(final String storageArea)
  {
    assureNotInitialized("StorageArea");
    this.storageAreaIdentifier = storageArea;
  }


  /**
   * Sets ForStepType-related value of this proxy.
   * 
   * @param inForStepType the ForStepType- object which the proxy is prepared for
   */
  void initForStepType(final IMESChoiceElement inForStepType)
  {
    assureNotInitialized("ForStepType");
    // inForStepType must not be null; the handler checks this before every call.
    forStepTypeLocalizedMessage = inForStepType.getLocalizedMessage();
  }

  @Override
  protected void addSearchTexts(final Collection<String> texts)
  {
    super.addSearchTexts(texts);
    // The step type is added only when one was set.
    if (forStepTypeLocalizedMessage != null)
    {
      texts.add(forStepTypeLocalizedMessage);
    }
    // Each station name becomes its own search text, so a work center can be found by any of its
    // stations.
    for (final String s : stationNames)
    {
      texts.add(s);
    }
    texts.add(storageAreaIdentifier);
  }

  void initStationNames(final Collection<String> stationNames)
  {
    // Each call appends to the names already held.
    this.stationNames.addAll(stationNames);
  }
}
