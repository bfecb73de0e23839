/*
 * Card and search representation of a station in the master data editor. It carries the station's
 * work center identifier, access privilege name and barcode. The card view shows the first two as
 * labelled values after a separator, and the search picks up all three when they are non-empty.
 * The package-private init methods are called while the proxy is built, and each one calls
 * assureNotInitialized first. The object-taking overloads reduce a work center or privilege to its
 * identifier or name, pass null through, and delegate to the string overloads.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.workcenter.WkcUIConstants;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataProxy;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy for {@link WkcStationDataHolder}.
 */
public class WkcStationProxy extends AbstractMasterDataProxy<WkcStationDataHolder>
{
  /**
   * Identifier of the owning work center as shown on the card; stays null when the station has
   * none or the init was given null.
   */
  private String workCenterIdentifier; // may be null
  private String accessPrivilegeIdentifier; // may be null
  /**
   * Not shown on the card; it only reaches the search texts, and only when non-empty.
   */
  private String barcode;

  /**
   * Constructs WkcStationProxy with given values.
   * The object type is set to {@link WkcObjectType#WKC_STATION_TYPE}.
   * 
   * @param inBackgroundColor the card background color
   * @param inForegroundColor the card foreground color
   * @param inIconName the icon name
   */
  public WkcStationProxy(final Color inBackgroundColor, final Color inForegroundColor,
      final String inIconName)
  {
    // The object type is fixed to the station type for every instance, and the second super
    // argument is always null.
    super(WkcObjectType.WKC_STATION_TYPE, null, inBackgroundColor, inForegroundColor, inIconName);
  }

  @Override
  public boolean isDraggable()
  {
    // Station cards can be dragged, whereas WkcWorkCenterProxy returns false.
    return true;
  }

  @Override
  protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues)
  {
    super.addPropertyValuesForCardView(propertyValues);
    // The separator sets the station values apart from what the superclass added; null identifiers
    // are passed on as values unchanged.
    propertyValues.add(PropertyValue.createSeparator());
    propertyValues.add(PropertyValue.createNameValuePair(WkcUIConstants.WORK_CENTER_CARD_LABEL, workCenterIdentifier));
    propertyValues.add(PropertyValue.createNameValuePair(WkcUIConstants.ACCESS_PRIVILEGE_CARD_LABEL,
        accessPrivilegeIdentifier));
  }

  @Override
  protected void addSearchTexts(final Collection<String> texts)
  {
    super.addSearchTexts(texts);

    // StringUtils.isEmpty treats both null and "" as empty, so a station without work center,
    // privilege or barcode adds no blank search entries.
    if (!StringUtils.isEmpty(workCenterIdentifier))
    {
      texts.add(workCenterIdentifier);
    }
    if (!StringUtils.isEmpty(accessPrivilegeIdentifier))
    {
      texts.add(accessPrivilegeIdentifier);
    }
    if (!StringUtils.isEmpty(barcode))
    {
      texts.add(barcode);
    }
  }

  /**
   * Sets WorkCenter-related values of this proxy from given {@link IMESWorkCenter}.
   * 
   * @param workCenter the work center to initialize this proxy with, may be {@code null}
   */
  void initWorkCenter(final IMESWorkCenter workCenter)
  {
    assureNotInitialized("WorkCenter");
    // The guard runs again inside the string overload, so both overloads are subject to the same
    // check.
    initWorkCenter(workCenter != null ? workCenter.getIdentifier() : null);
  }

  /**
   * Sets WorkCenter-related values of this proxy from given identifier.
   * 
   * @param workCenterName the name of the work center to initialize this proxy with, may be {@code null}
   */
  void initWorkCenter(final String workCenterName)
  {
    assureNotInitialized("WorkCenter");
    this.workCenterIdentifier = workCenterName;
  }

  /**
   * Sets AccessPrivilege-related values of this proxy from given {@link AccessPrivilege}.
   * 
   * @param accessPrivilege the accessPrivilege to initialize this proxy with, may be {@code null}
   */
  void initAccessPrivilege(final AccessPrivilege accessPrivilege)
  {
    assureNotInitialized("AccessPrivilege");
    // Only the privilege name is kept; a null privilege leaves the field null.
    initAccessPrivilege(accessPrivilege != null ? accessPrivilege.getName() : null);
  }

  /**
   * Sets AccessPrivilege-related values of this proxy from given identifier.
   * 
   * @param accessPrivilegeName the name of the accessPrivilege to initialize this proxy with, may be {@code null}
   */
  void initAccessPrivilege(final String accessPrivilegeName)
  {
    assureNotInitialized("AccessPrivilege");
    this.accessPrivilegeIdentifier = accessPrivilegeName;
  }

  /**
   * Sets barcode-related value of this proxy.
   * 
   * @param inBarcode the barcode
   */
  void initBarcode(final String inBarcode)
  {
    // Like the other init methods, this must run before the proxy is marked initialized.
    assureNotInitialized("Barcode");
    barcode = inBarcode;
  }
}
