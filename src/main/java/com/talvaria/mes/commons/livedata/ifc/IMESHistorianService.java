package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.sql.SQLException;

/**
 * Historian configuration access. Defaults for servers and provider come from the configuration
 * keys below.
 */
public interface IMESHistorianService extends IMESService {
  /**
   * Name of the list of available historian providers.
   */
  public final static String HISTORIAN_PROVIDERS_LIST_NAME = "HistorianProviders"; //$NON-NLS-1$

  /**
   * Shared prefix for the historian keys. The keys below repeat it in full, so a change must be
   * made in every one of them.
   */
  public final static String HISTORIAN_CONFIG = "Equipment/"; //$NON-NLS-1$

  /**
   * The configuration of the default historian access server name.
   */
  public final static String DEFAULT_HISTORIAN_ACCESS_SERVER_NAME_CONFIG =
      "Equipment/DefaultHistorianAccessServerName"; //$NON-NLS-1$

  /**
   * Key read by getDefaultHistorianServer, which returns null when the key is unset.
   */
  public final static String DEFAULT_HISTORIAN_SERVER_NAME_CONFIG = "Equipment/DefaultHistorianServerName"; //$NON-NLS-1$

  /**
   * Key read by getDefaultHistorianAIServer, which returns null when the key is unset.
   */
  public final static String DEFAULT_HISTORIAN_AI_SERVER_NAME_CONFIG =
      "Equipment/DefaultHistorianAIServerName"; //$NON-NLS-1$
  
  /**
   * A prefix, not a complete key. getHistorianAccessUser takes an instance name to use together
   * with it, so each instance has its own user entry.
   */
  public final static String DEFAULT_HISTORIAN_ACCESS_USER_CONFIG_PREFIX =
      "Equipment/HistorianAccessUser."; //$NON-NLS-1$

  /**
   * Same scheme for passwords. setHistorianAccessPassword and getHistorianAccessPassword work on
   * the entry for the same instance name.
   */
  public final static String DEFAULT_HISTORIAN_ACCESS_PASSWORD_CONFIG_PREFIX =
      "Equipment/HistorianAccessPassword."; //$NON-NLS-1$

  /**
   * Retrieve configured default name of the historian provider.
   * 
   * @return the default historian provider
   */
  public String getDefaultHistorianProvider();

  /**
   * Retrieve configured default name of the historian access server.
   * 
   * @return value of {@link #DEFAULT_HISTORIAN_ACCESS_SERVER_NAME_CONFIG}
   */
  public String getDefaultHistorianAccessServer();

  /**
   * Retrieve configured access user name to the historian access server.
   * @param theHistorianOLEDBInstanceName 
   * 
   * @return value of {@link #DEFAULT_HISTORIAN_ACCESS_USER_CONFIG_PREFIX}
   */
  public String getHistorianAccessUser(String theHistorianOLEDBInstanceName);

  /**
   * Retrieve configured access password to the historian access server.
   * @param theHistorianOLEDBInstanceName 
   * 
   * @return value of {@link #DEFAULT_HISTORIAN_ACCESS_PASSWORD_CONFIG_PREFIX}
   */
  public String getHistorianAccessPassword(String theHistorianOLEDBInstanceName);

  /**
   * Set configured access password to the historian access server.
   * @param theHistorianOLEDBInstanceName 
   * @param theNewPassword
   */
  public void setHistorianAccessPassword(String theHistorianOLEDBInstanceName, String theNewPassword);

  /**
   * Retrieve configured default name of the historian server.
   * 
   * @return value of {@link #DEFAULT_HISTORIAN_SERVER_NAME_CONFIG} or NULL
   */
  public String getDefaultHistorianServer();

  /**
   * Retrieve configured default name of the historian AI server.
   * 
   * @return value of {@link #DEFAULT_HISTORIAN_AI_SERVER_NAME_CONFIG} or NULL
   */
  public String getDefaultHistorianAIServer();

  /**
   * Verify the tag path of the given tag identifier.
   * 
   * @param historianAIServer
   * @param historianProvider
   * @param historianAccessServer
   * @param historianServer
   * @param theUser
   * @param thePassword
   * @param tagPath
   * @param expectedDataType
   * @return
   */
  public String verifyTagPath(String historianAIServer,
                              String historianProvider,
                              String historianAccessServer,
                              String historianServer,
                              String theUser,
                              String thePassword,
                              String tagPath,
                              Long expectedDataType)
      throws SQLException;

}
