/*
 * Versioning-service exception whose message ID is resolved in the "srv_versioning" message pack.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESLocalizedExceptionSuppressingLog;

public class MESVersioningServiceException extends MESLocalizedExceptionSuppressingLog
  {
  private static final long serialVersionUID = 1L;

  public MESVersioningServiceException(String aMessageID, String... messArgs)
    {
    super("srv_versioning", aMessageID, messArgs);
    }
  }
