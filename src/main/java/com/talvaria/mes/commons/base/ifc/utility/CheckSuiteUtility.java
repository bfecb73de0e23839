/*
 * Builds an ordered list of check objects of one requested type from bean names. The names are
 * either given directly or read from configuration along with a default list. Each non-blank name
 * is trimmed and passed to the object factory, and the result is type-checked before it is added.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Utility for  handling check suites
 *
 */
public class CheckSuiteUtility {

  /**
   * Bean names are looked up in configuration under the key, with the default list and description
   * passed to that lookup. The chosen names then go through the same path as the list overload.
   */
  public static <ICheckInterface> List<ICheckInterface> getCheckSuite(final String configurationKey, 
        final List<String> defaultCheckNames, final String configurationItemDescription,
        final Class<ICheckInterface> checkInterfaceClass) {

    final List<String> checkBeanNames =
        getCheckBeanNames(configurationKey, defaultCheckNames, configurationItemDescription);

    return getCheckSuite(checkBeanNames, checkInterfaceClass);
  }

  public static <ICheckInterface> List<ICheckInterface> getCheckSuite(final List<String> beanNames,
      final Class<ICheckInterface> checkInterfaceClass) {
    final List<ICheckInterface> checks = new ArrayList<>(beanNames.size());
    for (final String beanName : beanNames) {
      // Blank entries are skipped, so the result can be shorter than the name list; the order of
      // the names is kept.
      if (StringUtils.isBlank(beanName)) {
        continue;
      }
      checks.add(getCheck(beanName, checkInterfaceClass));
    }
    return checks;
  }

  private static <ICheckInterface> ICheckInterface getCheck(final String beanName,
      final Class<ICheckInterface> checkInterfaceClass) {
    final Object check;
    try {
      check = ObjectFactory.getInstance().createObject(checkInterfaceClass, beanName.trim());
    } catch (final RuntimeException ex) {
      throw new MESRuntimeException("could not instantiate bean: " + beanName, ex);
    }
    // Checked explicitly because the factory result is typed as Object and the generic cast below
    // is unchecked.
    if (!checkInterfaceClass.isInstance(check)) {
      throw new MESRuntimeException(
          "bean " + beanName + " does not implement " + checkInterfaceClass.getSimpleName());
    }
    return (ICheckInterface) check;
  }

  private static List<String> getCheckBeanNames(String configurationKey, List<String> defaultCheckNames,  String configurationItemDescription) {
    return MESConfiguration.getMESConfiguration().getList(
      configurationKey,
      defaultCheckNames, 
      configurationItemDescription);
  }

  private CheckSuiteUtility() {
  }

}
