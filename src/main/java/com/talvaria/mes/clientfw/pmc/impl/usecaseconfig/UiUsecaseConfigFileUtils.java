package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Use case configuration file utility class.
 */
public class UiUsecaseConfigFileUtils
{
    //Postfix for xml files.
    private static final String XML_EXT = ".xml";
    //File extension description used by FileChooser.
    private static final String XML_EXTENSION_DESCRIPTION = "UI usecase configuration XML *.xml";

    /**
     * Hidden Ctor.
     */
    private UiUsecaseConfigFileUtils()
    {
        super();
    }

    /**
     * Build a file in the user directory with the xml file type extension.
     *
     * @param filename is the desired filename
     * @return the built file
     */
    public static File buildExportFile(final String filename)
    {
        // The export file always carries the ".xml" extension.
        return MESFileUtils.buildFileInUserDirectory(filename, XML_EXT);
    }

    /**
     * Create an import file chooser with name filter file extension *.xml.
     *
     * @return the correctly set up file chooser
     */
    public static JFileChooser createImportFileChooser()
    {
        // Import and export choosers share the same extension and description, so both offer the
        // same *.xml filter.
        return MESFileUtils.createImportFilterFileChooser(XML_EXT, XML_EXTENSION_DESCRIPTION);
    }

    /**
     * Create a JFileChooser from a file with correctly set name filter.
     *
     * @param curFile the file from where the current directory should be taken
     * @return the created JFileChooser
     */
    public static JFileChooser createExportFileChooser(final File curFile)
    {
        return MESFileUtils.createExportFilterFileChooser(curFile, XML_EXT, XML_EXTENSION_DESCRIPTION);
    }

    /**
     * Create a JFileChooser from a file name with correctly set name filter.
     *
     * @param currentFileName the file name from where the current directory should be taken
     * @return the created JFileChooser
     */
    public static JFileChooser createExportFileChooser(final String currentFileName)
    {
        return MESFileUtils.createExportFilterFileChooser(currentFileName, XML_EXT, XML_EXTENSION_DESCRIPTION);
    }

    /**
     * Updates the given file chooser with the given file name.
     *
     * @param fileChooser the file chooser
     * @param curFileName the current file name
     */
    public static void updateFileChooser(final JFileChooser fileChooser, final String curFileName)
    {
        // The extension is passed along so the updated name keeps the ".xml" type.
        MESFileUtils.updateFileChooser(fileChooser, curFileName, XML_EXT);
    }

    /**
     * Convert a DsList into a string.
     *
     * @param list the list to convert
     * @return the string representation
     */
    public static String listToString(final DsList list)
    {
        // The second argument, true, is passed unchanged to DsListUtility.
        return DsListUtility.listToString(list, true);
    }
}
