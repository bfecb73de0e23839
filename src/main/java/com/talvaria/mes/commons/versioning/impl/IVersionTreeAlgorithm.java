/*
 * Contract for building a version tree header from a root versioned object.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;

public interface IVersionTreeAlgorithm
  {
  IVersionTreeHeader createObjectRelationshipModel(IVPVersionObject aRootObject) throws DatasweepException;
  }
