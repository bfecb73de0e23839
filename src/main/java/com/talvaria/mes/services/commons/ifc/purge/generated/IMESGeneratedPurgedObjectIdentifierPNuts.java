/*
 * Declares the fields of a stored purged-object record (type, subtype, identifier, revision,
 * status, key and display type) as getters and setters that each return a Response, where the
 * plain interface returns the value itself or nothing.
 */
package com.talvaria.mes.services.commons.ifc.purge.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * IMESGeneratedPurgedObjectIdentifierPNuts
 * 
 */

public interface IMESGeneratedPurgedObjectIdentifierPNuts
    extends IMESATObjectPNuts
{
  /**
   * The display type can be read three ways: as a choice element, as its Long value or as its
   * meaning string.
   */
  Response getObjectDisplayType();

  Response getObjectDisplayTypeAsValue();

  Response getObjectKey();

  Response getObjectDisplayTypeAsMeaning();

  Response getObjectIdentifier();

  Response getObjectRevision();

  Response getObjectStatus();

  Response getObjectSubtype();

  Response getObjectType();

  Response setObjectDisplayType(final IMESChoiceElement objectDisplayType);

    Response setObjectDisplayTypeAsMeaning(final String objectDisplayType);

    Response setObjectDisplayTypeAsValue(final Long objectDisplayType);

  Response setObjectIdentifier(final String objectIdentifier);

  /**
   * Takes a boxed Long, so null is accepted, unlike the primitive long key in storeIdentifier.
   */
  Response setObjectKey(final Long objectKey);

  Response setObjectRevision(final String objectRevision);

  Response setObjectStatus(final String objectStatus);

  Response setObjectSubtype(final String objectSubtype);

  Response setObjectType(final String objectType);

}
// eof
