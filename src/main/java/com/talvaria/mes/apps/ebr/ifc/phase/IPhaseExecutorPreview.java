/*
 * Preview executor type: minimal accessors plus UI control handling, with no lifecycle methods.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

public interface IPhaseExecutorPreview extends IPhaseExecutorMinimal, IPhaseExecutorUIBasic {
}
