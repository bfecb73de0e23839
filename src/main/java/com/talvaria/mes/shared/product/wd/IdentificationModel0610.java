/*
 * Resolves the text of a given text field to an identified item, first as a container equipment
 * name and, failing that, as a sublot name. Lookups go through the container equipment service and
 * a sublot name filter. Quiet mode suppresses every error and info dialog so callers can probe
 * without user interaction; a missing or ambiguous sublot then simply yields null.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;

import java.util.List;

import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class IdentificationModel0610
{

  /**
   * Message pack used by the one-argument constructor; it supplies the keys of the error and info
   * dialogs.
   */
  private static final String DEFAULT_MSGCAT = "wd_UIMessage0610"; //$NON-NLS-1$
  private final String msgPack;
  private final JTextField edtSublotId;
  /**
   * Starts as false, so dialogs are shown until setQuietMode(true) is called.
   */
  private boolean quietMode;

  public IdentificationModel0610(final JTextField itemIdentifierField)
  {
    this(itemIdentifierField, DEFAULT_MSGCAT);
  }

  public IdentificationModel0610(final JTextField itemIdentifierField, final String messagePack)
  {
    this.edtSublotId = itemIdentifierField;
    this.msgPack = messagePack;
  }

  public String getItemIdentifier()
  {
    // A null field gives a null identifier, which hasItemIdentifier treats the same as empty text.
    return this.edtSublotId != null ? this.edtSublotId.getText() : null;
  }

  public IIdentifiedItem0610 getIdentifiedItem()
  {
    if (!hasItemIdentifier())
    {
      if (!isQuietMode())
      {
        WDHelper0610.showErrorDialog(this.msgPack, "noDataForIdentification"); //$NON-NLS-1$
      }
      return null;
    }

    String containerId = getItemIdentifier();
    IMESContainerEquipmentService cntService = ServiceFactory.getService(IMESContainerEquipmentService.class);
    // Container names take precedence: if a container with this name exists, no sublot lookup is
    // made, even if a sublot has the same name.
    IMESContainerEquipment mesContainerEquipment = cntService.loadMESContainerEquipmentByName(containerId);
    if(mesContainerEquipment != null)
    {
      return IdentifiedItem0610.createItem(mesContainerEquipment);
    }

    Sublot sublot = getSublotsBySublotIdentifier(containerId);
    if(sublot != null)
    {
      return IdentifiedItem0610.createItem(sublot);
    }

    // Neither lookup matched; for the sublot case any dialog was already shown by
    // handleResultOfGetSublots.
    return null;
  }

  private Sublot getSublotsBySublotIdentifier(final String sublotID)
  {

    SublotFilter sublotFilter = PCContext.getFunctions().createSublotFilter();
    sublotFilter.forNameEqualTo(sublotID);
    List<Sublot> sublots = PCContext.getFunctions().getFilteredSublots(sublotFilter);

    Sublot handledItem = handleResultOfGetSublots(sublots);
    return handledItem;
  }

  private Sublot handleResultOfGetSublots(final List<Sublot> sublots)
  {
    Sublot item = null;
    // Quiet mode accepts only a unique match, so zero or several sublots both give null silently.
    // Otherwise zero matches shows an error, several matches shows an info dialog naming the
    // identifier, and exactly one match is returned.
    if(isQuietMode())
    {
      if(sublots.size() == 1)
      {
        item = sublots.get(0);
      }
    }
    else
    {
      if(sublots.isEmpty())
      {
        WDHelper0610.showErrorDialog(this.msgPack, "sublotNotFound_ErrorMsg"); //$NON-NLS-1$
      }
      else if(sublots.size() > 1)
      {
        WDHelper0610.showInfoDialog(this.msgPack, "sublotIdNotUnique_ErrorMsg", getItemIdentifier());
      }
      else
      {
        item = sublots.get(0);
      }
    }
    return item;
  }

  private boolean isQuietMode()
  {
    return this.quietMode;
  }

  public void setQuietMode(final boolean value)
  {
    this.quietMode = value;
  }

  public boolean hasItemIdentifier()
  {
    return StringUtils.isNotEmpty(getItemIdentifier());
  }

}
