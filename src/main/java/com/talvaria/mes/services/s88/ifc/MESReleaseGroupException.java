/*
 * Reports that releasing a group failed for one parent entity and keeps one error text per
 * equipment. It is created with a non-empty error list and exposes that list only as a read-only
 * view.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Thrown when releasing a group fails for a parent entity; holds the release error of each equipment.
 */
@SuppressExceptionLog
public class MESReleaseGroupException extends MESUnlocalizedException {
  private static final long serialVersionUID = 1L;

  private final List<Pair<IMESS88Equipment, String>> allReleaseErrors;
  private final String parentEntityIdentifier;

  public MESReleaseGroupException(String theParentEntityIdentifier, List<Pair<IMESS88Equipment, String>> allErrors) {
    super("release group failed for parent entity" + theParentEntityIdentifier);
    // An empty list is rejected, so every instance holds at least one equipment error.
    if (allErrors.isEmpty()) {
      throw new IllegalArgumentException("need at least one result");
    }
    // The list is copied, so later changes to the caller's list do not alter the errors kept here.
    this.allReleaseErrors = new ArrayList<Pair<IMESS88Equipment, String>>(allErrors);
    this.parentEntityIdentifier = theParentEntityIdentifier;
  }

  public String getParentEntityIdentifier() {
    return parentEntityIdentifier;
  }

  public List<Pair<IMESS88Equipment, String>> getAllErrors() {
    // The view blocks adding or removing entries, but the pair objects are the same ones passed
    // in.
    return Collections.unmodifiableList(allReleaseErrors);
  }

}
