package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;

/**
 * A template entity is an equipment entity base with copy support. It carries identifier and
 * barcode prefix settings for entities created from it.
 */
public interface IS88TemplateEntity extends IS88EquipmentEntityBase, ICopyable<IS88TemplateEntity> {

  /** Name of attribute that stores barcode prefix policy value. */
  String PROP_NAME_BARCODEPREFIXPOLICY = "barcodePrefixPolicy";

  /** Name of attribute that stores barcode Prefix value. */
  String PROP_NAME_BARCODEPREFIX = "barcodePrefix";

  String getDefaultIdentifierPrefix();

  /**
   * Optional prefix used for generating equipment unique identifier. If the field is blank the default identifier prefix
   * might be
   * used.
   *
   */
  String getIdentifierPrefix();

  void setIdentifierPrefix(String identifierPrefix);

  String getDefaultBarcodePrefix();

  /**
   * Optional prefix used for barcodes of equipment entity instances created from template. Prefix used to avoid
   * duplicate barcodes.
   * If the field is blank the default identifier prefix might be used.
   * In case a changed field contents would cause a unique constraint violation, you *MUST* call method
   * setBarcodePrefixPolicyAsValue(BARCODE_PREFIX_POLICY.USE_CUSTOM_VALUE) as well.
   * The reason is, that neither method set - barcodePrefix nor handler - onChangeBarcodePrefix is called if an entity of
   * this type is
   * reloaded from DB while running in maintenance mode.
   *
   */
  String getBarcodePrefix();

  /**
   * When the new prefix could collide with the barcode uniqueness constraint, also call
   * setBarcodePrefixPolicyAsValue, because a reload in maintenance mode does not pass through this
   * setter.
   */
  void setBarcodePrefix(String barcodePrefix);

  /**
   * Fallback for getGeneratedIdentifierLength. For example, a 3-character prefix with a length of
   * 5 gives identifiers of 8 characters in total.
   */
  Long getDefaultGeneratedIdentifierLength();

  /**
   * Optional length of the numeric part of the identifiers for generated equipment instances.
   * The whole length of generated Identifiers is the prefix + generatedIdentifierLength.
   * If the field is blank the default generated identifier length might be used.
   *
   */
  Long getGeneratedIdentifierLength();

  void setGeneratedIdentifierLength(Long generatedIdentifierLength);

  Long getBarcodePrefixPolicyAsValue();

  /**
   * Numeric barcode prefix policy. It must be set explicitly together with a colliding barcode
   * prefix change, as described at getBarcodePrefix.
   */
  void setBarcodePrefixPolicyAsValue(Long barcodePrefixPolicyAsValue);

  String getBarcodePrefixPolicyAsMeaning();

  /**
   * Tests if the template is allowed for generation of StatusGraph-Entities.
   *
   * <p>With the internal generation of ProductEntities we now implement a constraint for prefix and
   * generatedIdentifierLength. With that constraint we want to ensure that the type prefix+generated identifier how we
   * generate the identifier is
   * valid as a unique (prefix). E.g. if the type prefix ends with a number and the generated identifier starts with a
   * number we could create a
   * prefix which is not unique, because we will cut some digits from the type prefix before we give the prefix to the
   * numberCreator.
   * This constraint can be ensured for all types with filled identifierPrefix, if:
   * <OL>
   * <LI>they are statusGraph-Entities
   * <LI>they are not template
   * <LI>no X are configured in their unique mask, except in the last digit
   * </OL>
   */
  boolean isAllowedForGeneration(State fsmState);

  /**
   * A template entity rejects a parent entity, a template entity and a change of its template
   * flag. These three inherited setters always throw UnsupportedOperationException.
   */
  @Override
  default void setParentEntity(IMESS88Equipment parentEntity) {
    throw new UnsupportedOperationException();
  }

  @Override
  default void setTemplateEntity(IMESS88Equipment templateEntity) {
    throw new UnsupportedOperationException();
  }

  @Override
  default void setIsTemplate(Boolean isTemplate) {
    throw new UnsupportedOperationException();
  }

}
