/*
 * Shows the properties of an equipment template entity. Each time an entity is bound, the barcode
 * prefix row is shown only when the entity's barcode prefix policy is template specific, and
 * hidden for any other policy.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmTemplateEntityBarcodePrefixPolicy;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

/**
 * S88 Pane
 * 
 * This pane is used to display the properties of an equipment template entity.
 */
public class EqmTemplateEntityPropertyPanel extends MDTPropertyPanel {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Must match the property's name in the property table model; if no property has this name, the
   * show/hide step leaves the table unchanged.
   */
  private static final String BARCODE_PREFIX_PROPERTY_NAME = "barcodePrefix";

  /**
   * Standard constructor
   * 
   * @param identifier
   *          the identifier of this pane
   * @param helpId
   *          the help id of this pane
   */
  public EqmTemplateEntityPropertyPanel(String identifier, String helpId) {
    super(identifier, helpId);
  }

  @Override
  protected void bind(IMasterDataHolder objectToEdit) {
    // The superclass binds first, because the barcode prefix row is then looked up in the property
    // table that this bind fills.
    super.bind(objectToEdit);

    IS88TemplateEntity templateEntity = (IS88TemplateEntity) objectToEdit.getObject();
    showHideActualBarcodePrefix(templateEntity);
  }

  void showHideActualBarcodePrefix(IS88TemplateEntity templateEntity) {
    PropertyTableModel propertyTableModel = (PropertyTableModel) propertyPane.getPropertyTable().getModel();
    EnumEqmTemplateEntityBarcodePrefixPolicy barcodePrefixPolicy = EnumEqmTemplateEntityBarcodePrefixPolicy
            .valueOf(templateEntity.getBarcodePrefixPolicyAsValue());

    Property barcodePrefixProperty = propertyTableModel.getProperty(BARCODE_PREFIX_PROPERTY_NAME);
    // Without a barcode prefix property there is nothing to show or hide, so the table is not
    // refreshed either.
    if (barcodePrefixProperty == null) {
      return;
    }

    if (EnumEqmTemplateEntityBarcodePrefixPolicy.TEMPLATE_SPECIFIC == barcodePrefixPolicy) {
      barcodePrefixProperty.setHidden(false);
    } else {
      barcodePrefixProperty.setHidden(true);
    }

    // The refresh makes the table apply the changed hidden flag to the displayed rows.
    propertyTableModel.refresh();
  }

}
