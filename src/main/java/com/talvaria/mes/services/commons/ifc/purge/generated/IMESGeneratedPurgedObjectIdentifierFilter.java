package com.talvaria.mes.services.commons.ifc.purge.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifier;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifierFilter;

import java.util.List;

/**
 * IMESGeneratedPurgedObjectIdentifierFilter
 * 
 */

public interface IMESGeneratedPurgedObjectIdentifierFilter
    extends IMESATObjectFilter
{
  List<IMESPurgedObjectIdentifier> getFilteredObjects();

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
  IMESPurgedObjectIdentifierFilter forObjectDisplayTypeEqualTo(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType >= value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectDisplayTypeGreaterThanOrEqualTo(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType < value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectDisplayTypeLessThan(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectDisplayType (objectDisplayType). <br/>
   * The filter expression is: objectDisplayType != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectDisplayTypeNotEqualTo(final Long value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectIdentifierEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier). <br/>
   * The filter expression is: objectIdentifier != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectIdentifierNotEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier).<br/>
   * The filter expression is: objectIdentifier starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectIdentifierStartingWith(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectIdentifier (objectIdentifier).<br/>
   * The filter expression is: objectIdentifier contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectIdentifierContaining(final String value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectKeyEqualTo(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey >= value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectKeyGreaterThanOrEqualTo(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey < value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectKeyLessThan(final Long value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectKey (objectKey). <br/>
   * The filter expression is: objectKey != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectKeyNotEqualTo(final Long value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectRevisionEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectRevision (objectRevision). <br/>
   * The filter expression is: objectRevision != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectRevisionNotEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectRevision (objectRevision).<br/>
   * The filter expression is: objectRevision starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectRevisionStartingWith(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectRevision (objectRevision).<br/>
   * The filter expression is: objectRevision contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectRevisionContaining(final String value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectStatusEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectStatus (objectStatus). <br/>
   * The filter expression is: objectStatus != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectStatusNotEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectStatus (objectStatus).<br/>
   * The filter expression is: objectStatus starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectStatusStartingWith(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectStatus (objectStatus).<br/>
   * The filter expression is: objectStatus contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectStatusContaining(final String value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectSubtypeEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype). <br/>
   * The filter expression is: objectSubtype != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectSubtypeNotEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype).<br/>
   * The filter expression is: objectSubtype starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectSubtypeStartingWith(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectSubtype (objectSubtype).<br/>
   * The filter expression is: objectSubtype contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectSubtypeContaining(final String value)
    throws DatasweepException;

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
  IMESPurgedObjectIdentifierFilter forObjectTypeEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectType (objectType). <br/>
   * The filter expression is: objectType != value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectTypeNotEqualTo(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectType (objectType).<br/>
   * The filter expression is: objectType starts with value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectTypeStartingWith(final String value)
    throws DatasweepException;

  /**
   * Add a condition on the attribute objectType (objectType).<br/>
   * The filter expression is: objectType contains value. <br/>
   *
   * @param value
   *          The value to compare to.
   */
  IMESPurgedObjectIdentifierFilter forObjectTypeContaining(final String value)
    throws DatasweepException;

}
// eof
