/*
 * Gives access to a weigh model, typed to an IWeighBaseModel0500 subtype, together with a phase
 * executor.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

public interface IDelegate0500<ModelType extends IWeighBaseModel0500 >
{
  ModelType getModel();
  IPhaseExecutor getExecutor();
}
