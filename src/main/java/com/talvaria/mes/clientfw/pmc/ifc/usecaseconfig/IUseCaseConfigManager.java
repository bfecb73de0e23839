package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Convenience interface to access the {@link UseCaseConfig} management
 * functionality. It centralizes all functionality around the usage and
 * maintenance of the {@link UseCaseConfig}.
 * Implementation MUST return unique IDs for {@link UseCaseConfig} instances.
 * 
 */
public interface IUseCaseConfigManager extends IMESService
{
   /**
    * Creates an XML String for the passed configuration.
    * 
    * @param useCaseConfig the use case configuration to create the XML for
    * 
    * @return the String containing the XML or <code>null</code> in case of an exception
    * 
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws ValidationException if the bean has validation errors
    * @throws IOException if an IO error occurs
    * @throws MappingException if problems occur loading the mapping file
    */
   String useCaseConfigToXml(final UseCaseConfig useCaseConfig)
         throws MarshalException, ValidationException, IOException,
         MappingException;

   /**
    * Creates a config object for the passed XML string.
    * 
    * @param xmlString used to create the configuration
    * 
    * @return the usecase configuration or <code>null</code> in case of an exception
    * 
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws ValidationException if the bean has validation errors
    * @throws IOException if an IO error occurs
    * @throws MappingException if problems occur loading the mapping file
    */
   UseCaseConfig xmlToUseCaseConfig(String xmlString) throws MarshalException,
         ValidationException, IOException, MappingException;

   /**
    * Saves a UseCaseConfig with the specified ID to the 
    * IUiUsecaseConfiguration-compound - wrapped in a transaction.
    * @param preferencesId the ID to save the config to
    * @param content the xml content of the config object
    * @throws ValidationException if the bean has validation errors
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws MappingException if problems occur loading the mapping file
    * @throws IOException if an IO error occurs
    * @throws MESException if saving fails
    */
   void saveUseCaseConfig(final String preferencesId, final String content) throws MarshalException, ValidationException, IOException, MESException, MappingException;

   /**
    * Retrieves a UseCaseConfig with the specified ID from the server.
    * @param preferencesId the ID of the config to retrieve
    * @return the UseCaseConfig which has been retrieved from the server.
    * @throws MESException if retrieving fails
    */
   UseCaseConfig getUseCaseConfig(final String preferencesId) throws MESException;

   /**
    * Checks existence of a UseCaseConfig registered with the passed ID.
    * 
    * @param id ID to get {@link UseCaseConfig} for
    * @return <code>true</code>, in case it exists; <code>false</code>
    *         otherwise.
    */
   boolean existsUseCaseConfig(final String id);
   
   /**
    * Retrieves the xml content of a UseCaseConfig with the specified id and
    * returns it as a String.
    * @param preferencesId the ID of the config
    * @return the xml content of the config
    * 
    * @throws MappingException if problems occur loading the mapping file
    * @throws IOException if an IO error occurs
    * @throws ValidationException if the bean has validation errors
    * @throws MarshalException if an exception occurs while marshalling the bean
    */
   String getUseCaseConfigXML(final String preferencesId)
         throws MarshalException, ValidationException, IOException,
         MappingException;

   /**
    * Deletes a UseCaseConfig with the passed ID from the database. 
    * @param preferencesId the ID of the config to delete
    */
   void deleteUseCaseConfig(String preferencesId);

   /**
    * Supplies all known possible IDs of {@link UseCaseConfig}.
    * 
    * @param sort whether the IDs are sorted alphabetically
    * @return all known possible IDs of {@link UseCaseConfig} in an array
    */
   String[] getAllUseCaseConfigIdentifiers(boolean sort);
   
   /**
    * Retrieves a {@link IMESUiUsecaseConfiguration}
    * 
    * @param preferencesId the ID of the UseCaseConfig object to retrieve
    * @return the {@link IMESUiUsecaseConfiguration} or <code>null</code> no
    *         object with the passed id exists.
    */
   IMESUiUsecaseConfiguration getUiUseCaseConfig(String preferencesId);
   
   /**
    * Returns a List with {@link IMESUiUsecaseConfiguration objects} for all
    * entries in the actually connected database.
    * @return a List with {@link IMESUiUsecaseConfiguration objects} retrieved from the database 
    * or an empty list if no {@link IMESUiUsecaseConfiguration objects} exist.
    */
   List<IMESUiUsecaseConfiguration> getAllUseCaseConfigs();

   /**
    * Returns an array of {@link IMESUiUsecaseConfiguration objects} for all
    * entries in the actually connected database for the given user.
    * @param isAdministrative creates configs for administrative user
    * @param sortList whether the configurations are sorted
    * @return an array with {@link IMESUiUsecaseConfiguration objects} retrieved from the database 
    *         or an empty array if no {@link IMESUiUsecaseConfiguration objects} exist.
    */
   IMESUiUsecaseConfiguration[] getUserUseCaseConfigs(
         final boolean isAdministrative, final boolean sortList);

   /**
    * Supplies the file to export to.
    * 
    * @param identifier the ID of the UseCaseConfig to export
    * @param parent the parent component if present
    * @return the {@link File} to export to. <code>Null</code> if there are no
    *         objects which can be exported
    */
   File getExportFile(final String identifier, final Component parent);
   
   /**
    * Exports the UseCaseConfig with the passed id to the passed xml-file.
    * @param preferencesId the id of the object to export
    * @param exportFile the file to export
    * @return <code>true</code> if the export was successful, <code>false</code> if the
    *         export failed.
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws ValidationException if the bean has validation errors
    * @throws IOException if an IO error occurs
    * @throws MappingException if problems occur loading the mapping file
    */
   boolean exportUseCaseConfig(final String preferencesId, File exportFile)
         throws MarshalException, ValidationException, IOException,
         MappingException;

   /**
    * Exports the UseCaseConfig with the passed id to an xml-file in the file
    * system.
    * 
    * @param preferencesId the id of the object to export
    * @param parent the parent component if present
    * @return <code>true</code> if the export was successful, <code>false</code> if the
    *         export failed.
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws ValidationException if the bean has validation errors
    * @throws IOException if an IO error occurs
    * @throws MappingException if problems occur loading the mapping file
    */
   boolean exportUseCaseConfig(final String preferencesId, Component parent)
         throws MarshalException, ValidationException, IOException,
         MappingException;

   /**
    * Imports a UseCaseConfig from an xml-file.
    * 
    * @param parent the parent component if present
    * @return a String containing the error messages if ocurred, <code>null</code> otherwise
    * @throws MarshalException if an exception occurs while marshalling the bean
    * @throws ValidationException if the bean has validation errors
    * @throws IOException if an IO error occurs
    * @throws MappingException if problems occur loading the mapping file
    */
   String importUseCaseConfig(Component parent)
         throws MarshalException, ValidationException, IOException,
         MappingException;

   /**
    * Checks the consistency of the UseCase-Configuration with passed ID.
    * @param preferencesId the ID of the UseCaseConfig to check
    * @return a List containing String-arrays which combine the type of inconsistency
    *         and the concerned views. Returns <code>null</code> if the matching
    *         configuration could not be found.
    */      
   List<String[]> checkConsistency(String preferencesId);
   
   /**
    * Checks the consistency of the passed UseCase-Configuration.
    * @param useCaseConfig UseCaseConfig to check.
    * @return a List containing String arrays.
    *         Returns <code>null</code> if the passed parameter is
    *         <code>null</code> 
    */
   List<String[]> checkConsistency(UseCaseConfig useCaseConfig);

   /**
    * Stores the new privilege for accessing the configuration.
    * @param configId the ID of the UseCaseConfig
    * @param privilege the new privilege to set - might be <code>null</code>
    */
   void setAccessPrivilege(final String configId, final String privilege);

   /**
    * Supplies the privilege associated with the configuration.
    * @param id the ID of the UseCaseConfig
    * @return currently used privilege
    */
   String getAccessPrivilege(final String id);
}
