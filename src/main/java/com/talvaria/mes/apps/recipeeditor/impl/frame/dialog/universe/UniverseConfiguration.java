package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Universe;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Reads xml-configuration, which contains definitions for universes (Universal Object Selectors)
 */
public class UniverseConfiguration {
    /**
     * Logger for this class
     */
    private static final Log LOGGER = LogFactory.getLog(UniverseConfiguration.class);

    /**
     * Created lazily by the synchronized getInstance, so only one instance exists.
     */
    private static UniverseConfiguration singletonInstance = null;
    private XmlManager xmlManager = new XmlManager();

    /** The name of the xsd file */
    private static final String XSD_FILE_NAME = "universe.xsd";

    /** The xsd validation file */
    private static URL xsdValidationFile = null;

    /**
     * The configuration prefix for refresh property.
     */
    private static final String CONFIG_PREFIX_UNIVERSE = "Form/Universe/";

    /**
     * The default configuration
     */
    private static MESConfiguration dfltConf = MESConfiguration.getMESConfiguration();

    /**
     * Constructor
     */
    private UniverseConfiguration() {

    }

    /**
     * Returns class instance (singleton)
     * @return UniverseConfiguration
     */
    public static synchronized UniverseConfiguration getInstance() {
        if (null == singletonInstance) {
            singletonInstance = new UniverseConfiguration();
        }
        return singletonInstance;
    }

    /**
     * Returns file name of validation file (XSD)
     * @return xsd validation file name
     */
    protected synchronized String getXsdValidationFileName() {
        // The XSD is written to a temporary file once. The path is reused for every later
        // validation, since the field is static.
        if (null == xsdValidationFile) {
            xsdValidationFile = XmlManager.createTempXsdFile(XSD_FILE_NAME);
        }
        return xsdValidationFile.getPath();
    }

    /**
     * Returns a boolean value interpreted by property.
     *
     * @param xmlConfigName the xmlConfigName of the concrete universum.
     *
     * @return "true" or "false" while reading universum every time
     */
    public static boolean refreshUniverseAlways(String xmlConfigName) {
        // For example, a config name "Materials" gives the key
        // "Form/Universe/Materials.refreshAlways". The value defaults to false when not
        // configured.
        String configKey = CONFIG_PREFIX_UNIVERSE + xmlConfigName + ".refreshAlways";

        return dfltConf.getBoolean(configKey,
                                   false,
                                   "Refresh this XML-configuration every time update button is pressed (for developers)?");
    }

    /**
     * Reads xml-configuration and returns xml-data back object representation.
     * @param xmlConfigName name of xml-configuration
     * @return Universe object (never <code>null</code>)
     */
    public Universe readUniverseConfiguration(String xmlConfigName) {
        return readUniverseConfiguration(xmlConfigName, false);
    }

    /**
     * Reads xml-configuration and returns xml-data back as object representation.
     * @param xmlConfigName name of xml-configuration
     * @param refresh in case of a xml based configuration: If <code>true</code>, configuration is reloaded even if it
     * has already been loaded and cached.
     * @return Universe object (never <code>null</code>)
     */
    public Universe readUniverseConfiguration(String xmlConfigName, boolean refresh) {
        // The file-or-database decision uses the given name, but the configuration actually read
        // is the customer config name derived from it.
        boolean readFromFile = SFCEditorResources.readConfigFromFile(xmlConfigName);
        return readUniverseConfiguration(SFCEditorResources.getCustomerConfigName(xmlConfigName), readFromFile, refresh);
    }

    /**
     * Reads xml-configuration (or uses xml-String directly for testing) and returns xml-data back as object
     * representation.
     * @param xmlConfigName Either name of xml-configuration or XML-String (for test)
     * @param readFromFile flag, indicating whether the configuration is expected to be found in a local file
     * @param refreshIfReadout If <code>true</code>, configuration is reloaded even if it has already been loaded and
     * cached. This parameter is only relevant if the configuration is read from data base
     * @return Universe object (never <code>null</code>)
     */
    Universe readUniverseConfiguration(String xmlConfigName, boolean readFromFile, boolean refreshIfReadout) {
        try {
            String xmlTextValue;

            // The file source appends ".xml" to the name. The refresh flag only affects the
            // database list source.
            if (readFromFile) {
                xmlTextValue = XmlManager.readAsciiFile(xmlConfigName + ".xml");
            }
            else {
                xmlTextValue = DsListUtility.getList(xmlConfigName, refreshIfReadout, true);
            }

            // A missing configuration from either source becomes an exception, which keeps the
            // never-null return contract.
            if (xmlTextValue == null) {
                String msg = "Universe XML configuration '" + xmlConfigName + "' not found!";
                throw new MESRuntimeException(msg);
            }
            return (Universe) xmlManager.readString(xmlTextValue, Universe.class, this.getXsdValidationFileName());
        }
        catch (IOException | ValidationException | MarshalException | MappingException exc) {
            LOGGER.error("Reading universe configuration (file) failed", exc);
            throw new MESRuntimeException(exc);
        }
    }
}
