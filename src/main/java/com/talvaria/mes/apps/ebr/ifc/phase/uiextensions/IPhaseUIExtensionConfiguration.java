package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

/**
 * Interface to be implemented by the related {@link com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor} that shall
 * support enabling/disabling configurations
 *
 *
 */
public interface IPhaseUIExtensionConfiguration {

  /**
   * Check whether a phase UI extension of the given class is enabled or should not be rendered.
   *
   * @param phaseUIExtension for which the enabled status shall be checked.
   * @return if the given UI extension is enabled or should be rendered
   */
  boolean isPhaseUIExtensionEnabled(IPhaseUIExtension phaseUIExtension);

}
