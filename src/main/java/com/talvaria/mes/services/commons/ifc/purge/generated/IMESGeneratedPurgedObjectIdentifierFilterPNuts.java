package com.talvaria.mes.services.commons.ifc.purge.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * IMESGeneratedPurgedObjectIdentifierFilterPNuts
 * 
 */

public interface IMESGeneratedPurgedObjectIdentifierFilterPNuts
    extends IMESATObjectFilterPNuts
{
  Response getFilteredObjects();

  //
  // objectDisplayTypeAsValue:
  //

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType).<br/>
   * The filter expression is: objectDisplayType == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectDisplayTypeEqualTo(final Long value);

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType >= value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectDisplayTypeGreaterThanOrEqualTo(final Long value);

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType < value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectDisplayTypeLessThan(final Long value);

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectDisplayTypeNotEqualTo(final Long value);

  //
  // objectIdentifier:
  //

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier).<br/>
   * The filter expression is: objectIdentifier == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectIdentifierEqualTo(final String value);

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier). <br/>
   * The filter expression is: objectIdentifier != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectIdentifierNotEqualTo(final String value);

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier).<br/>
   * The filter expression is: objectIdentifier starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectIdentifierStartingWith(final String value);

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier).<br/>
   * The filter expression is: objectIdentifier contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectIdentifierContaining(final String value);

  //
  // objectKey:
  //

  /**
   * Add a condition on the attribute objectKey (objectKey).<br/>
   * The filter expression is: objectKey == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectKeyEqualTo(final Long value);

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey >= value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectKeyGreaterThanOrEqualTo(final Long value);

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey < value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectKeyLessThan(final Long value);

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectKeyNotEqualTo(final Long value);

  //
  // objectRevision:
  //

  /**
   * Add a condition on the attribute objectRevision (objectRevision).<br/>
   * The filter expression is: objectRevision == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectRevisionEqualTo(final String value);

  /**
   * Add a condition on the attribute objectRevision (objectRevision). <br/>
   * The filter expression is: objectRevision != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectRevisionNotEqualTo(final String value);

  /**
   * Add a condition on the attribute objectRevision (objectRevision).<br/>
   * The filter expression is: objectRevision starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectRevisionStartingWith(final String value);

  /**
   * Add a condition on the attribute objectRevision (objectRevision).<br/>
   * The filter expression is: objectRevision contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectRevisionContaining(final String value);

  //
  // objectStatus:
  //

  /**
   * Add a condition on the attribute objectStatus (objectStatus).<br/>
   * The filter expression is: objectStatus == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectStatusEqualTo(final String value);

  /**
   * Add a condition on the attribute objectStatus (objectStatus). <br/>
   * The filter expression is: objectStatus != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectStatusNotEqualTo(final String value);

  /**
   * Add a condition on the attribute objectStatus (objectStatus).<br/>
   * The filter expression is: objectStatus starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectStatusStartingWith(final String value);

  /**
   * Add a condition on the attribute objectStatus (objectStatus).<br/>
   * The filter expression is: objectStatus contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectStatusContaining(final String value);

  //
  // objectSubtype:
  //

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype).<br/>
   * The filter expression is: objectSubtype == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectSubtypeEqualTo(final String value);

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype). <br/>
   * The filter expression is: objectSubtype != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectSubtypeNotEqualTo(final String value);

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype).<br/>
   * The filter expression is: objectSubtype starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectSubtypeStartingWith(final String value);

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype).<br/>
   * The filter expression is: objectSubtype contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectSubtypeContaining(final String value);

  //
  // objectType:
  //

  /**
   * Add a condition on the attribute objectType (objectType).<br/>
   * The filter expression is: objectType == value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectTypeEqualTo(final String value);

  /**
   * Add a condition on the attribute objectType (objectType). <br/>
   * The filter expression is: objectType != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectTypeNotEqualTo(final String value);

  /**
   * Add a condition on the attribute objectType (objectType).<br/>
   * The filter expression is: objectType starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectTypeStartingWith(final String value);

  /**
   * Add a condition on the attribute objectType (objectType).<br/>
   * The filter expression is: objectType contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  Response forObjectTypeContaining(final String value);

}
// eof
