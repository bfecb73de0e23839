package com.talvaria.mes.services.commons.ifc.purge;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * IPurgedObjectsIdentifierServicePNuts
 */

public interface IPurgedObjectsIdentifierServicePNuts
    extends IMESServicePNuts
{
  /**
   * Checks whether an identifier for the given object was stored.
   * 
   * @param objectType
   * @param objectSubtype
   * @param objectIdentifier
   * @return a response holding true if an identifier with the given values is existing else false
   */
  Response wasObjectEverPurged(String objectType,
                               String objectSubtype,
                               String objectIdentifier);

  /**
   * Looks up the stored meta data of a purged object.
   * 
   * @param objectType
   * @param objectSubtype
   * @param objectIdentifier
   * @return a response holding the found meta data
   */
  Response getMetaDataOfPurgedObject(String objectType,
                                     String objectSubtype,
                                     String objectIdentifier);

  /**
   * Stores the identifier of a purged object.
   * 
   * @param objectType
   * @param objectSubtype
   * @param objectIdentifier
   * @param objectRevision
   * @param objectDisplayType
   * @param objectStatus
   * @param objectKey
   */
  Response storeIdentifier(String objectType,
                           String objectSubtype,
                           String objectIdentifier,
                           String objectRevision,
                           IMESChoiceElement objectDisplayType,
                           String objectStatus,
                           long objectKey);
}

// eof
