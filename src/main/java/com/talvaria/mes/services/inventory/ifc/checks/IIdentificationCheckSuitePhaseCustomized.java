package com.talvaria.mes.services.inventory.ifc.checks;

/**
 *
 * Base type for check controls with an phase customized check-method to test objects.</p>
 *
 * <p>
 * The customized check-method in classes that implement this interface has context sensitive parameters of type
 * <code>com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter</code> or member parameters from developers.</p>
 *
 * <p>
 * A phase customized check-suite must be thread safe.</p>
 *
 */
public interface IIdentificationCheckSuitePhaseCustomized<IdentifiedType> {
  long getMaxRisk();

  /**
   * The risk limit and the suite go together with the messages below.
   */
  com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite getCheckSuite();

  /**
   * The exception messages take the identified object, while getErrorMessage takes none and cannot
   * name it.
   */
  String getExceptionMessage(IdentifiedType aIdentifiedObject);

  String getExtendedExceptionMessage(IdentifiedType aIdentifiedObject);

  String getErrorMessage();
}
