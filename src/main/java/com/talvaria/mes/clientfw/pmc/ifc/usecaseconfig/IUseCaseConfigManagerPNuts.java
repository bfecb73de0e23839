package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.awt.Component;
import java.io.File;

/**
 * A simple convenience interface with {@link UseCaseConfig} providing
 * accessors, etc. to the methods available from
 * {@link IUseCaseConfigManager} - namely,
 * {@link IUseCaseConfigManager#useCaseConfigToXml(UseCaseConfig)},
 * {@link IUseCaseConfigManager#xmlToUseCaseConfig(String)} and all other
 * methods.
 * 
 */
public interface IUseCaseConfigManagerPNuts extends IMESServicePNuts
{
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#existsUseCaseConfig(String)}.
    * 
    * @param preferencesId the ID of the config to check
    * 
    * @return {@link IUseCaseConfigManager#existsUseCaseConfig(String)}
    */
   Response existsUseCaseConfig(String preferencesId);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#exportUseCaseConfig(String, Component)}.
    * 
    * @param preferencesId the id of the object to export
    * @param parent the parent component
    * 
    * @return {@link IUseCaseConfigManager#exportUseCaseConfig(String, Component)}
    */
   Response exportUseCaseConfig(String preferencesId, Component parent);

   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#exportUseCaseConfig(String, File)}.
    * 
    * @param preferencesId the id of the object to export
    * @param exportFile the file to export to
    * 
    * @return {@link IUseCaseConfigManager#exportUseCaseConfig(String, File)}
    */
   Response exportUseCaseConfig(String preferencesId, File exportFile);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getUiUseCaseConfig(String)}.
    * 
    * @param preferencesId the ID of the UseCaseConfig to retrieve
    * 
    * @return {@link IUseCaseConfigManager#getUiUseCaseConfig(String)}
    */
   Response getUiUseCaseConfig(String preferencesId);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getUserUseCaseConfigs(boolean, boolean)}.
    * 
    * @param isAdministrative creates configs for administrative user
    * @param sortList whether the configurations are sorted
    * 
    * @return {@link IUseCaseConfigManager#getUserUseCaseConfigs(boolean, boolean)}
    */
   Response getUserUseCaseConfigs(boolean isAdministrative, boolean sortList);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getUseCaseConfig(String)}.
    * 
    * @param useCaseConfigId the ID of the UseCaseConfig to retrieve
    * 
    * @return {@link IUseCaseConfigManager#getUseCaseConfig(String)}
    */
   Response getUseCaseConfig(String useCaseConfigId);

   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#xmlToUseCaseConfig(String)}.
    * 
    * @param useCaseData the String containing the XML data to create the
    *           {@link UseCaseConfig} from.
    * 
    * @return {@link IUseCaseConfigManager#xmlToUseCaseConfig(String)}
    */
   Response xmlToUseCaseConfig(String useCaseData);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getExportFile(String, Component)}.
    * 
    * @param identifier the ID of the UseCaseConfig to export
    * @param parent the parent component
    * 
    * @return {@link IUseCaseConfigManager#getExportFile(String, Component)} .
    */
   Response getExportFile(String identifier, Component parent);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getAccessPrivilege(String)}.
    * 
    * @param id the ID of the UseCaseConfig
    * 
    * @return the associated privilege
    */
   Response getAccessPrivilege(String id);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getUseCaseConfigXML(String)}.
    * 
    * @param preferencesId the ID of the config to retrieve
    * 
    * @return {@link IUseCaseConfigManager#getUseCaseConfigXML(String)}
    */
   Response getUseCaseConfigXML(String preferencesId);

   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#importUseCaseConfig(Component)}.
    * 
    * @param parent the parent component
    * 
    * @return {@link IUseCaseConfigManager#importUseCaseConfig(Component)}
    */
   Response importUseCaseConfig(final Component parent);

   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#useCaseConfigToXml(UseCaseConfig)}.
    * 
    * @param useCaseConfig the config to create the xml for
    * 
    * @return {@link IUseCaseConfigManager#useCaseConfigToXml(UseCaseConfig)}
    */
   Response useCaseConfigToXml(UseCaseConfig useCaseConfig);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getAllUseCaseConfigIdentifiers(boolean)}.
    * 
    * @param sort whether the IDs are sorted alphabetically
    * 
    * @return {@link IUseCaseConfigManager#getAllUseCaseConfigIdentifiers(boolean)} .
    */
   Response getAllUseCaseConfigIdentifiers(boolean sort);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#checkConsistency(UseCaseConfig)} .
    * 
    * @param config the UseCaseConfig to check
    * @return {@link IUseCaseConfigManager#checkConsistency(UseCaseConfig)} .
    */
   Response checkConsistency(UseCaseConfig config);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#checkConsistency(String)} .
    * 
    * @param preferencesId the ID of the UseCaseConfig to check
    * @return {@link IUseCaseConfigManager#checkConsistency(String)} .
    */
   Response checkConsistency(String preferencesId);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#getAllUseCaseConfigs()} .
    * @return {@link IUseCaseConfigManager#getAllUseCaseConfigs()} .
    */
   Response getAllUseCaseConfigs();
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#deleteUseCaseConfig(String)} .
    * @param preferencesId the ID of the config to delete
    * @return {@link IUseCaseConfigManager#deleteUseCaseConfig(String)} .
    */
   Response deleteUseCaseConfig(String preferencesId);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#saveUseCaseConfig(String, String)} .
    * @param preferencesId the ID of the config to save
    * @param content content to save, xmlString of UseCaseConfiguration
    * @return {@link IUseCaseConfigManager#saveUseCaseConfig(String, String)} .
    */
   Response saveUseCaseConfig(String preferencesId, String content);
   
   /**
    * Convenience function for accessing
    * {@link IUseCaseConfigManager#setAccessPrivilege(String, String)} .
    * @param configId the ID of the UseCaseConfig to save
    * @param privilege the privilege to store in the config
    * @return {@link IUseCaseConfigManager#setAccessPrivilege(String, String)} .
    */
   Response setAccessPrivilege(String configId, String privilege);
   
}
