package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IUseCaseConfigManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.operationalreporting.ByteArrayUtility;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * This class is used to persist uCCs in database and any other interactions with this objects.
 */
public class UseCaseConfigManager implements IUseCaseConfigManager
{

    private final static Log LOGGER = LogFactory.getLog(UseCaseConfigManager.class);

    private static UseCaseConfigManager singletonInstance = null;

    /**
     * Map with all loaded UI configuration.
     * Maps the id of a configuration to its representing <tt>UseCaseConfig</tt> instance.
     */
    private final Map<String, UseCaseConfig> loadedUIConfigs = new HashMap<String, UseCaseConfig>();

    private static final String XSD_FILE_NAME = "UiUseCaseConfig.xsd";
    private static URL xsdValidationFile = null;


    private XmlManager xmlManager = new XmlManager();

    private JFileChooser importFileChooser = null;
    private JFileChooser exportFileChooser = null;

    /**
     * A global instance of use-case-config-manager can be created using a static method.
     * An error is logged if more than one instance is created.
     */
    public UseCaseConfigManager()
    {
        // This only detects a second instance when getInstance has already run; instances created
        // with new do not set singletonInstance.
        if (null != singletonInstance)
        {
            LOGGER.error("System instantiated more one instance of class 'UseCaseConfigManager'.");
        }
    }


    /**
     * @return The singleton instance.
     */
    public static synchronized UseCaseConfigManager getInstance()
    {
        // Synchronized so concurrent first calls create a single instance.
        if (null == singletonInstance)
        {
            singletonInstance = new UseCaseConfigManager();
        }
        return singletonInstance;
    }


    /**
     * @return The XSD validation file for the use case configurations.
     */
    public synchronized String getXsdValidationFileName()
    {
        // The XSD file is created once on first use and its path reused by every later parse.
        if (null == xsdValidationFile)
        {
            xsdValidationFile = XmlManager.createTempXsdFile(XSD_FILE_NAME);
        }
        return xsdValidationFile.getPath();
    }


    /**
     * Converts a use case configuration to an XML string.
     *
     * @param ucc
     *            The use case configuration.
     * @return The XML string.
     * @throws java.io.IOException
     *             IO-Error on un-marshaling.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    public String useCaseConfigToXml(final UseCaseConfig ucc)
            throws MarshalException, ValidationException, IOException, MappingException
    {

        return this.xmlManager.convertObjectToXml(ucc);
    }


    /**
     * Converts an XML string to a use case configuration.
     *
     * @param configXml
     *            The configuration in XML format.
     * @param checkRefs
     *            If TRUE, unresolved references are checked during import.
     * @return The use case configuration as a Java object.
     *
     * @throws java.io.IOException
     *             IO-Error on un-marshaling.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    protected UseCaseConfig xmlToUseCaseConfig(final String configXml, final boolean checkRefs)
            throws MarshalException, ValidationException, IOException,
            MappingException
    {
        UseCaseConfig ucc;
        // The reader takes a byte stream, so the string is encoded as UTF-8 first.
        final byte []byteArray = MesXMLConstants.toUTF8Bytes(configXml);
        final ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(byteArray);

        if (checkRefs)
        {
            // Use optional list of unresolved references => will be filled on import.
            final Set<String> unresolvedRefs = new HashSet<String>();
            ucc = (UseCaseConfig) this.xmlManager.readObject(
                UseCaseConfig.class,
                xmlInputStream,
                getXsdValidationFileName(),
                unresolvedRefs);

            // check for unresolved references
            checkUnresolvedIdRefs(ucc, unresolvedRefs);
        }
        else
        {
            // Passing null instead of a set skips collecting unresolved references.
            ucc = (UseCaseConfig) this.xmlManager.readObject(UseCaseConfig.class, xmlInputStream,
                getXsdValidationFileName(), null);
        }

        return ucc;
    }


    /**
     * Public variant that never checks unresolved references.
     */
    public UseCaseConfig xmlToUseCaseConfig(final String configXml)
            throws MarshalException, ValidationException, IOException, MappingException
    {
        return xmlToUseCaseConfig(configXml, false);
    }


    /**
     * Checks for unresolved references after import a C-file and throw an exception if references exist.
     *
     * @param ucc
     *            The UI-use-case-configuration.
     * @param unresolvedRefs
     *            Set with all unresolved refs.
     *
     * @throws MarshalException
     *             If unresolved references found.
     */
    private void checkUnresolvedIdRefs(final UseCaseConfig ucc, final Set<String> unresolvedRefs)
            throws MarshalException
    {
        // The size test runs after the checker, so the exception reflects the set as the checker
        // leaves it.
        UiUseCaseConfigChecker.checkUnresolvedIdRefs(ucc, unresolvedRefs);

        if (unresolvedRefs.size() > 0)
        {
            // Joins the references with ", ", e.g. {a, b} gives "a, b". HashSet iteration order is
            // not defined, so the order in the message may vary.
            final StringBuilder unresolvedRefsStr = new StringBuilder();
            boolean first = true;
            for (final String ref : unresolvedRefs)
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    unresolvedRefsStr.append(", ");
                }
                unresolvedRefsStr.append(ref);
            }
            throw new MarshalException("Unresolved references found: '" + unresolvedRefsStr);
        }
    }


    /**
     * Turns the stored bytes into a string and parses it without the reference check.
     */
    protected UseCaseConfig binaryToUseCaseConfig(final byte[] xmlBinary)
            throws MarshalException, ValidationException,
            IOException, MappingException
    {
        return xmlToUseCaseConfig(ByteArrayUtility.byteArray2String(xmlBinary));
    }


    /**
     * Adds a user info configuration object to the cache.
     *
     * @param ucc
     *            The configuration object.
     */
    public synchronized void addUseCaseConfigToCache(final UseCaseConfig ucc)
    {
        final String id = ucc.getId();
        // The first instance cached under an id is kept; a later call with the same id is ignored.
        // Use replaceUseCaseConfigInCache to overwrite.
        if (!this.loadedUIConfigs.containsKey(id))
        {
            this.loadedUIConfigs.put(id, ucc);
        }
    }




    /**
     * Replaces a user info configuration in the cache. If the configuration is not already in the cache,
     * it is added.
     *
     * @param ucc
     *            The use case configuration.
     */
    protected synchronized void replaceUseCaseConfigInCache(final UseCaseConfig ucc)
    {
        final String id = ucc.getId();
        // After this method the cache always maps the id to the given instance, whether or not an
        // entry existed.
        if (this.loadedUIConfigs.containsKey(id))
        {
            this.loadedUIConfigs.remove(id);
        }
        this.loadedUIConfigs.put(id, ucc);
    }




    /**
     * @param identifier
     *            The uCC id.
     * @return The uCC, if loaded before, otherwise <tt>null</tt>.
     */
    protected synchronized UseCaseConfig getUseCaseConfigFromCache(final String identifier)
    {
        UseCaseConfig ucc = null;

        // Look in map
        if (this.loadedUIConfigs.containsKey(identifier))
        {
            ucc = this.loadedUIConfigs.get(identifier);
        }

        return ucc;
    }




    /**
     * Removes a user info configuration from the cache.
     *
     * @param identifier
     *            The uCC id.
     *
     * @return TRUE, if uCC removed.
     */
    protected synchronized boolean removeUseCaseConfigFromCache(final String identifier)
    {
        if (!this.loadedUIConfigs.containsKey(identifier))
        {
            // False means nothing was cached under that id.
            return false;
        }
        else
        {
            this.loadedUIConfigs.remove(identifier);
            return true;
        }

    }




    protected synchronized void clearCache()
    {
        this.loadedUIConfigs.clear();
        // Clears both cache levels together so this manager and MESUiUsecaseConfiguration never
        // disagree after a clear.
        MESUiUsecaseConfiguration.clearCache();
    }




    /**
     * Store the given user info configuration in DB.
     *
     * @param ucc
     *            user info configuration
     * @param xmlString
     *            configuration binary
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
     *             When error on storing user config.
     */
    protected void saveUseCaseConfigToDB(final UseCaseConfig ucc, final String xmlString)
            throws MESException
    {
        try
        {
            MESUiUsecaseConfiguration.saveUseCaseConfigToDB(ucc, xmlString);
        }
        catch (final DatasweepException ex)
        {
            // The configuration id goes into the message so the failing save can be identified in
            // the log.
            final String msg = "Error when saving ui-use-case-configuration '" + ucc.getId() + "'";
            throw new MESException(MESRuntimeException.buildMessage(msg, ex), ex);
        }
    }




    /**
     * Store the given UI use case configuration in DB.
     *
     * @param ucc
     *            user info configuration
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
     *             When error on storing UI use case configuration.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    protected void saveUseCaseConfigToDB(final UseCaseConfig ucc)
            throws MarshalException, ValidationException, IOException,
            MESException, MappingException
    {
        // Here the stored XML is the marshalled form of the object, which can differ in layout
        // from any text it was read from.
        saveUseCaseConfigToDB(ucc, useCaseConfigToXml(ucc));
    }




    /**
     * Deletes the given UI use case configuration in DB.
     *
     * @param identifier
     *            UI use case configuration.
     */
    protected void deleteUseCaseConfigFromDB(final String identifier)
    {
        MESUiUsecaseConfiguration.deleteUseCaseConfigFromDB(identifier);
    }




    /**
     * @param sort
     *            If TRUE, alphabetical ordering of identifiers.
     * @return The identifiers of all stored UI use case configuration.
     */
    @Override
    public String[] getAllUseCaseConfigIdentifiers(final boolean sort)
    {
        final List<String> ids = getAllUseCaseConfigIdentifiersAsList(sort);
        return ids.toArray(new String[ids.size()]);
    }




    /**
     * @param sort
     *            If TRUE, alphabetical ordering of identifiers.
     * @return The identifiers of all stored user info configurations.
     */
    public List<String> getAllUseCaseConfigIdentifiersAsList(final boolean sort)
    {
        // Listing identifiers has a side effect: it empties this manager's cache and the cache in
        // MESUiUsecaseConfiguration, so later getUseCaseConfig calls re-read from the database.
        clearCache();
        final List<String> ids = new ArrayList<String>();

        for (final IMESUiUsecaseConfiguration mesuc : MESUiUsecaseConfiguration.getAll())
        {
            ids.add(mesuc.getID());
        }

        if (sort)
        {
            // Natural String order compares UTF-16 code units, so it is case-sensitive: "B" sorts
            // before "a".
            Collections.sort(ids);
        }

        return ids;
    }


    @Override
    public List<IMESUiUsecaseConfiguration> getAllUseCaseConfigs()
    {
        // Reads straight from MESUiUsecaseConfiguration and, unlike the identifier list, leaves
        // both caches untouched.
        return MESUiUsecaseConfiguration.getAll();

    }


    @Override
    public IMESUiUsecaseConfiguration getUiUseCaseConfig(final String identifier)
    {
        // Always reads from the database; this manager's cache is not consulted.
        return MESUiUsecaseConfiguration.readUseCaseConfigFromDB(identifier);
    }


    /**
     * Gets the user info configuration specified by its id either from the cache or from DB.
     *
     * @param identifier
     *            The id of the configuration.
     * @return UI use case configuration binary (castor object).
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
     *             If error on getting the UI use case configuration.
     */
    @Override
    public UseCaseConfig getUseCaseConfig(final String identifier)
            throws MESException
    {
        // Cache first, then database. Any failure on a miss, including an id unknown to the
        // database, is logged and rethrown as MESException, and nothing is cached.
        UseCaseConfig ucc = getUseCaseConfigFromCache(identifier);

        if (null == ucc)
        {
            try
            {
                final IMESUiUsecaseConfiguration uiUccDAO = getUiUseCaseConfig(identifier);
                ucc = binaryToUseCaseConfig(uiUccDAO.getXML());
                addUseCaseConfigToCache(ucc);
            }
            catch (final Exception ex)
            {
                LOGGER.error("Could not get UI-use-case-configuration: '" + identifier + "'", ex);
                throw new MESException(ex);
            }
        }

        return ucc;
    }




    /**
     * @param identifier
     *            UI use case configuration identifier.
     * @return TRUE, if UI use case configuration exists.
     */
    @Override
    public boolean existsUseCaseConfig(final String identifier)
    {
        // Existence is decided by MESUiUsecaseConfiguration.getByID alone; this manager's cache is
        // not consulted.
        return null != MESUiUsecaseConfiguration.getByID(identifier);
    }




    /**
     * Gets the UI use case configuration XML string.
     *
     * @param identifier
     *            The use case configuration id.
     * @return XML string of UI use case configuration, or <tt>null</tt> if not existing.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    @Override
    public String getUseCaseConfigXML(final String identifier)
            throws MarshalException, ValidationException, IOException,
            MappingException
    {
        // The database is asked first and the cache only as a fallback, so a configuration that
        // was imported but not yet saved can still be exported. Returns null when neither source
        // knows the id.
        IMESUiUsecaseConfiguration uiUccDAO = MESUiUsecaseConfiguration.readUseCaseConfigFromDB(identifier);
        String ucXml = null;

        if (null != uiUccDAO)
        {
            ucXml = ByteArrayUtility.byteArray2String(uiUccDAO.getXML());
        }
        else
        {
            final UseCaseConfig ucc = getUseCaseConfigFromCache(identifier);
            if (null != ucc)
            {
                ucXml = useCaseConfigToXml(ucc);
            }

        }

        return ucXml;
    }




    /**
     * Saves the given UI use case configuration to DB.
     *
     * @param ucc
     *            UI use case configuration.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
     *             If error on storing UI use case configuration.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    public void saveUseCaseConfig(final UseCaseConfig ucc)
            throws MarshalException, ValidationException, IOException,
            MESException, MappingException
    {
        // The database is written before the cache, so when the save throws, the cached entry
        // stays as it was.
        saveUseCaseConfigToDB(ucc);

        replaceUseCaseConfigInCache(ucc);
    }




    /**
     * Saves the given UI use case configuration XML string to DB.
     *
     * @param identifier
     *            UI use case configuration identifier.
     * @param xmlString
     *            UI use case configuration XML string.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESException
     *             If error on storing UI use case configuration.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    @Override
    public void saveUseCaseConfig(final String identifier, final String xmlString)
            throws MarshalException, ValidationException, IOException,
            MESException, MappingException
    {
        // The XML is parsed before the id comparison, so malformed XML fails before the id is
        // checked. On an id mismatch nothing is saved or cached.
        final UseCaseConfig ucc = xmlToUseCaseConfig(xmlString);

        final String id2 = ucc.getId();
        if (!id2.equals(identifier))
        {
            final String msg = "ID of UI-use-case-configuration in XML string '" + id2
                    + "' differs from entered identifier '" + identifier + "'.";
            throw new MESException(msg);
        }
        else
        {
            // The caller's XML string is stored as given rather than re-marshalled from the parsed
            // object.
            saveUseCaseConfigToDB(ucc, xmlString);

            replaceUseCaseConfigInCache(ucc);
        }

    }




    /**
     * Deletes the given UI use case configuration.
     *
     * @param identifier
     *            The UI use case configuration identifier.
     */
    @Override
    public void deleteUseCaseConfig(final String identifier)
    {
        // Database first, then cache; whether the id was cached does not matter.
        deleteUseCaseConfigFromDB(identifier);
        removeUseCaseConfigFromCache(identifier);
    }




    /**
     * @param idConfig
     *            The uCC id.
     * @param parent
     *            The parent component for modal dialog.
     * @return The export file.
     */
    @Override
    public File getExportFile(final String idConfig, final Component parent)
    {
        File exportFile = null;

        // The chooser is created once and reused, so later exports keep its state; for another id
        // it is only updated.
        if (null == exportFileChooser)
        {
            exportFileChooser = UiUsecaseConfigFileUtils.createExportFileChooser(idConfig);
        }
        else
        {
            UiUsecaseConfigFileUtils.updateFileChooser(exportFileChooser, idConfig);
        }

        // Returns null when the dialog is cancelled or closed.
        if (exportFileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION)
        {
            exportFile = exportFileChooser.getSelectedFile();
        }
        return exportFile;
    }


    /**
     * @param idConfig
     *            The uCC id.
     * @param selFile
     *            The export file for uCC.
     * @return TRUE, if export succeeded.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    @Override
    public boolean exportUseCaseConfig(final String idConfig, File selFile)
            throws MarshalException, ValidationException, IOException, MappingException
    {
        final String binaryString = getUseCaseConfigXML(idConfig);
        // Returns true whenever no exception is thrown.
        XmlManager.writeAsciiFile(selFile, binaryString);
        return true;
    }




    /**
     * Exports the UI-use-case-configuration with the given id to a file.
     *
     * @param identifier
     *            UI use case configuration id.
     * @param parent
     *            The parent component for the modal dialog.
     * @return TRUE, if the configuration has been exported successfully.
     *
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    @Override
    public boolean exportUseCaseConfig(final String identifier, final Component parent)
            throws MarshalException, ValidationException, IOException, MappingException
    {
        final File exportFile = getExportFile(identifier, parent);
        if (null == exportFile)
        {
            return false;
        }
        return exportUseCaseConfig(identifier, exportFile);
    }




    /**
     * Imports a UI use case configuration from a file.
     *
     * @param parent
     *            The parent component for the modal dialog.
     * @return ID of imported UI use case configuration.
     * @throws org.exolab.castor.xml.MarshalException
     *             Marshalling error.
     * @throws org.exolab.castor.xml.ValidationException
     *             Error when checking against XSD file.
     * @throws java.io.IOException
     *             IO-Error on marshaling.
     * @throws org.exolab.castor.mapping.MappingException
     *             Error when loading mapping file.
     */
    @Override
    public String importUseCaseConfig(final Component parent)
            throws MarshalException, ValidationException, IOException, MappingException
    {
        String idConfig = null;

        // Created on first import and reused afterwards, so the chooser keeps its state between
        // imports.
        if (null == importFileChooser)
        {
            importFileChooser = UiUsecaseConfigFileUtils.createImportFileChooser();
        }

        if (importFileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
        {

            final String content = XmlManager.readAsciiFile(importFileChooser.getSelectedFile());
            // Import is the only path that parses with the unresolved-reference check;
            // saveUseCaseConfig(String, String) and main parse without it.
            final UseCaseConfig ucc = xmlToUseCaseConfig(content, true);

            // An imported configuration is only placed in the two caches together with its file
            // text; nothing is written to the database here, so it is lost on the next cache clear
            // unless saved.
            replaceUseCaseConfigInCache(ucc);

            MESUiUsecaseConfiguration.addUseCaseConfigToCache(ucc, content);

            idConfig = ucc.getId();
        }

        // Null when the dialog was cancelled.
        return idConfig;

    }




    /**
     * Checks the consistency of a UI use case configuration (stored in DB).
     *
     * @param identifier
     *            The UI use case configuration id.
     * @return List of errors found during check.
     */
    @Override
    public List<String[]> checkConsistency(final String identifier)
    {
        return UiUseCaseConfigChecker.check(identifier);
    }




    /**
     * Checks the consistency of a UI use case configuration.
     *
     * @param ucc
     *            The UI use case configuration.
     * @return List of errors found during check.
     */
    @Override
    public List<String[]> checkConsistency(final UseCaseConfig ucc)
    {
        return UiUseCaseConfigChecker.check(ucc);
    }




    /**
     * Sets the access privilege of the UI use case configuration.
     *
     * @param identifier
     *            The UI use case configuration id.
     * @param accessPrivilege
     *            The access privilege.
     */
    @Override
    public void setAccessPrivilege(final String identifier, final String accessPrivilege)
    {
        MESUiUsecaseConfiguration.setAccessPrivilege(identifier, accessPrivilege);
    }




    /**
     * Gets the access privilege of the UI use case configuration.
     *
     * @param identifier
     *            The UI use case configuration id.
     * @return The access privilege.
     */
    @Override
    public String getAccessPrivilege(final String identifier)
    {
        // The identifier must exist, since the privilege is read straight off the lookup result.
        return MESUiUsecaseConfiguration.getByID(identifier).getPRIVILEGE();
    }




    /**
     * @param isAdministrative
     *            If TRUE, return the administrative configurations, otherwise the non-administrative ones.
     * @param sortList
     *            If TRUE, sort list in alphabetical order.
     *
     * @return The logged-in user's configurations, or the administrative configurations.
     */
    @Override
    public IMESUiUsecaseConfiguration[] getUserUseCaseConfigs(final boolean isAdministrative, final boolean sortList)
    {
        // As with the identifier list, this empties both caches before reading all configurations.
        clearCache();
        final List<IMESUiUsecaseConfiguration> userUccs = new ArrayList<IMESUiUsecaseConfiguration>();

        for (final IMESUiUsecaseConfiguration mesuc : MESUiUsecaseConfiguration.getAll())
        {
            // A configuration is listed only when the user may execute it and its administrative
            // flag equals the requested one; the boolean is boxed, so it only equals a Boolean of
            // the same value.
            if (com.talvaria.mes.clientfw.pmc.impl.SecurityManager.hasPrivilegeToExecute(mesuc)
                    && mesuc.getISADMINISTRATIVE().equals(isAdministrative))
            {
                // If user has privilege to execute UI use case configuration.
                userUccs.add(mesuc);
            }
        }

        if (sortList)
        {
            // Uses the natural ordering of the IMESUiUsecaseConfiguration elements.
            Collections.sort(userUccs);
        }

        return userUccs.toArray(new IMESUiUsecaseConfiguration[userUccs.size()]);

    }




    /**
     * If not already a member, add the current user to the user group 'MinimalAccess'.
     */
    private static void ensureCurrentUserHasDefaultAccessPrivilege()
    {
        // Get current session user.
        final User user = PCContext.getFunctions().getCurrentUser();
        // Membership is tested by exact, case-sensitive group name.
        final List<UserGroup> userGroups  = user.getUserGroups();
        boolean isInUserGroup = false;

        for (final UserGroup ug : userGroups)
        {
            if (ug.getName().equals("MinimalAccess"))
            {
                isInUserGroup = true;
                break;
            }
        }

        if (!isInUserGroup)
        {
            final UserGroup minimalAccess = PCContext.getFunctions().getUserGroupByName("MinimalAccess");
            // The user is added in memory first; the membership only persists with the Save below.
            minimalAccess.addUser(user);

            try
            {
                minimalAccess.Save(null, null, PCContext.getDefaultAccessPrivilege());
            }
            catch (final DatasweepException dex)
            {
                final String errMsg = MESRuntimeException.buildMessage("Error when saving user group 'MinimalAccess' ", dex);
                LOGGER.error(errMsg, dex);
                // A failed save ends the whole process, so this helper suits only the standalone
                // entry point.
                System.exit(1);
            }
        }
    }




    /**
     * Main entry for standalone execution for importing UI use case configurations into MES database.
     *
     * @param args
     *            List of files with user info configuration to import.
     */
    public static void main(final String[] args)
    {
        try
        {
            // Without files the process exits with code 1 before any database access.
            if (args.length == 0)
            {
                LOGGER.error("There must be 1 to n parameters, which contain the UI-use-case-configuration file(s) to imported.");
                System.exit(1);
            }

            // Make sure the current user is a member of the user group 'MinimalAccess'.
            ensureCurrentUserHasDefaultAccessPrivilege();

            // The returned identifiers are discarded; the call is made because listing identifiers
            // empties both caches, so the imports below start from an empty cache.
            UseCaseConfigManager.getInstance().getAllUseCaseConfigIdentifiers(false);

            for (int idx = 0; idx < args.length; idx++)
            {
                final String fileName = args[idx];
                LOGGER.debug("Try to import file: " + fileName);
                final String xmlString = XmlManager.readAsciiFile(new File(fileName));
                final UseCaseConfig ucc = UseCaseConfigManager.getInstance().xmlToUseCaseConfig(xmlString);
                // The file text is stored exactly as read, not re-marshalled, and this manager's
                // cache is not updated.
                UseCaseConfigManager.getInstance().saveUseCaseConfigToDB(ucc, xmlString);
                LOGGER.debug("Imported UI-use-case-configuration: " + ucc.getId() + " from file: " + fileName);
            }
        }
        catch (final Exception ex)
        {
            // The first failing file ends the run with exit code 1; files imported before it stay
            // in the database.
            LOGGER.error("Unexpected exception in use case configuration manager => exit", ex);
            System.exit(1);
        }

        // Reached only when every file was imported.
        System.exit(0);
    }
}
