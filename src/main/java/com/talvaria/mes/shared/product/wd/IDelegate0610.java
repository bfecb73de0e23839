package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

/**
 * General description
 * This interface allows to separate the logic for the different Pharma Manual
 * Weigh Phases. It is used to ensure that a Phase is not controlled by states
 * of another phase
 * and also to allow simpler implementation of the different phase
 * requirements. Abstraction over MES Application specific aspects.
 * <p>
 * For accessing data and behavior of different classes performing operations
 * the use of the delegate pattern was decided.
 * <p>
 * All Delegate classes implementing this interface are used for exactly one
 * Weigh Run and should only refer data and target objects belonging to the
 * weigh run.
 */
public interface IDelegate0610<ModelType extends IWeighBaseModel0610>
{

    /**
     * Getter for the model of the CS
     *
     * @return Model of the WD 2.0
     */
    ModelType getModel();

    /**
     * Weigh Executor owning the Delegate
     *
     * @return Owner Weigh Executor
     */
    IPhaseExecutor getExecutor();

}
