package com.talvaria.mes.services.commons.ifc.purge;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * IPurgedObjectsIdentifierService
 */

public interface IPurgedObjectsIdentifierService
    extends IMESService
{
  /**
   * Checks whether an identifier for the given object was stored.
   * 
   * @param objectType
   * @param objectSubtype
   * @param objectIdentifier
   * @return true if an identifier with the given values is existing else false
   */
  boolean wasObjectEverPurged(String objectType,
                              String objectSubtype,
                              String objectIdentifier);

  /**
   * Looks up the stored meta data of a purged object.
   * 
   * @param objectType
   * @param objectSubtype
   * @param objectIdentifier
   * @return the found meta data
   */
  IMESPurgedObjectIdentifier getMetaDataOfPurgedObject(String objectType,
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
  void storeIdentifier(String objectType,
                       String objectSubtype,
                       String objectIdentifier,
                       String objectRevision,
                       IMESChoiceElement objectDisplayType,
                       String objectStatus,
                       long objectKey);
}

// eof
