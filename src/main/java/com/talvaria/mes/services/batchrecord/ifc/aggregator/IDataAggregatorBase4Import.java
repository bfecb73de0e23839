package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/**
 * collection interface for all import Data aggregator bases. This interface does not add anything to the {@link IDataAggregatorBase}, but it
 * joins all import-based views on {@link IDataAggregatorBase} together.
 */
public interface IDataAggregatorBase4Import extends IDataAggregatorBase {

}
