package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * This class implements the fully generated ATEntity "RtPhaseOutputOWIdentCont0610" for extending the functionality.
 */
public class MESRtPhaseOutputOWIdentCont0610 extends MESGeneratedRtPhaseOutputOWIdentCont0610 implements IMESRtPhaseOutput {

  /**
   * This constructor creates a new entity instance with the values
   * for the primary key set to the given value.
   *
   * @param id The primary key value.
   */
  public MESRtPhaseOutputOWIdentCont0610(final long id) {
    // Every constructor only delegates to the generated superclass, so this class adds nothing but
    // the IMESRtPhaseOutput type.
    super(id);
  }

  /**
   * This is the copy constructor.
   *
   * @param copy The template entity.
   */
  public MESRtPhaseOutputOWIdentCont0610(final MESRtPhaseOutputOWIdentCont0610 copy) {
    // The template goes straight to the superclass, which decides what is taken from it.
    super(copy);
  }

  /**
   * This constructor creates an object based on generics.
   *
   * @param baseATRow The generic ATRow object this object is based on.
   */
  public MESRtPhaseOutputOWIdentCont0610(final ATRow baseATRow) {
    // Builds the entity on an existing generic ATRow instead of creating a new one.
    super(baseATRow);
  }

  /**
   * Default constructor.
   */
  public MESRtPhaseOutputOWIdentCont0610() {
    super();
  }

}
