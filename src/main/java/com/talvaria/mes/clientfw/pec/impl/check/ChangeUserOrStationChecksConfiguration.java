package com.talvaria.mes.clientfw.pec.impl.check;

import com.talvaria.mes.clientfw.commons.ifc.check.IChangeUserOrStationCheck;
import com.talvaria.mes.commons.base.ifc.utility.CheckSuiteUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.List;

/**
 * This class is responsible for providing all {@link IChangeUserOrStationCheck}s that are defined for a specified form.
 */
public class ChangeUserOrStationChecksConfiguration {

   /**
    * This constant contains a list of {@link IChangeUserOrStationCheck} bean names which form the change-user/station-dependent check suite.
    */
   private static final List<String> CHECK_SUITE_BEAN_NAMES = CollectionUtility.createUnmodifiableListWithElements("RunningConfidentialOrdersCheck");

   private ChangeUserOrStationChecksConfiguration() {
      // prevent instantiation of this utility class
   }

   /**
    * Returns the check suite for one form. The key is built from the form name, so each form has
    * its own suite, and the single default bean name is passed along with a description.
    */
   public static List<IChangeUserOrStationCheck> getChangeUserOrStationChecks(String formName) {
      return CheckSuiteUtility.getCheckSuite("Form/" + formName + "/ChangeUserOrStationChecks ", CHECK_SUITE_BEAN_NAMES, "Check suite that is applied when user or station is changed in a PharmaSuite application.", IChangeUserOrStationCheck.class);
   }

}
