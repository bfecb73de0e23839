package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * Class to get the configured values to create the messages.
 * <p>
 */
public class MessageCreationHelper {
  /** The configuration path */
  private static final String CONFIG_PATH = "LibraryHolder/services-externaleqm-ifc.jar/";
  /** The configuration item path */
  private static final String EXTERNAL_EQM_RECEIVER_CONFIG_PATH = CONFIG_PATH + "ExternalEqmReceiver";

  /**
   * Get the configured ExternalEqmReceiver
   * 
   * @return The configured ExternalEqmReceiver
   */
  public static String getExternalEqmReceiver() {
    // The key combines the jar-specific path with "ExternalEqmReceiver"; "MES" and the description
    // are passed along with the key.
    return MESConfiguration.getMESConfiguration()
        .getString(
            EXTERNAL_EQM_RECEIVER_CONFIG_PATH,
            "MES",
            "Defines the logical name of this PharmaSuite system that receives the eqm requests of a external system.");
  } // END getExternalEqmReceiver

} // END CLASS MessageCreationHelper
