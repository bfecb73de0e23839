/*
 * Builds and maintains the application table definition that stores runtime phase data for a phase
 * library. parseArguments reads the description file named by a system property into a string, and
 * loadSource parses that string into RtPhaseDataAttributes. loadTarget fetches or creates the
 * ATDefinition whose name comes from the phase lib description. update sets the runtime data class
 * name on the phase lib and reconciles columns for the described attributes and for extra
 * attributes from a bundled resource. save then persists the definition and export writes it. The
 * raw file content, the parsed description and the definition are shared through the context, so a
 * second run against the same context reuses them instead of reading or parsing again.
 */
package com.talvaria.mes.tools.phases.impl.phase;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttribute;
import com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributes;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.shared.AbstractATDefinitionManager;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.shared.IArtifactManager;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;
import com.talvaria.mes.tools.phases.impl.util.RunnableWithReturn;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PhaseDataManager extends AbstractATDefinitionManager {

    /**
     * Part of the phase data ATDefinition name between the prefix and the phase lib base name.
     */
    public static final String PHASE_DATA_ATDEF_PREFIX = "PhDat";

    /**
     * The name of the XSD file.
     */
    private static final String XSD_FILE_NAME = "RtPhaseDataAttributes.xsd";
    /**
     * A classpath resource whose attributes are added as columns with the fixed prefix "X_" on
     * every update.
     */
    private static final String ADDITIONAL_DATA_FILE_NAME = "AdditionalPhaseDataDescription.xml";

    /**
     * Property key for getting the input file name.
     */
    private static final String KEY_PHASEDATA_DESC_FILE = "phaseDataDescFile";
    /**
     * Key referencing the phaseData description.
     */
    private static final String KEY_PHASEDATA_DESC = RtPhaseDataAttributes.class.getSimpleName();
    /**
     * Key referencing the ATDefinition of the phase data.
     */
    private static final String KEY_PHASE_DATA_AT_DEFINITION = "PhaseDataATDefinition";
    private static final String RT_DATA_CLASS_NAME_PREFIX = "MESRtPhaseData";
    /**
     * Context flag that parseArguments sets to true when a description file is configured.
     */
    public static final String KEY_HAS_PHASE_DATA = "hasRtPhaseData";
    /**
     * The name of the input file.
     */
    private String dataDescFileName;
    /**
     * The XML content of the phaseData input file.
     */
    private String phaseDataDescString;
    /**
     * Java class hirachy representation of the phase data description.
     */
    private RtPhaseDataAttributes phaseDataDesc;
    private RtPhaseDataAttributes additionalPhaseDataDesc;
    /**
     * The ATDefinition holding all the phase data.
     */
    private ATDefinition atDefinition;

    @Override
    public boolean parseArguments(String[] args) {
        if (!super.parseArguments(args)) {
            return false;
        }
        // The file name comes from a JVM system property, not from args.
        dataDescFileName = System.getProperty(KEY_PHASEDATA_DESC_FILE);

        if (dataDescFileName == null) {
            getLogger().info("Couldn't find 'phaseDataDescFile' property, skipping phase data generation.");
            // A missing property is not an error. False is stored under this class's simple name
            // and success is returned, leaving dataDescFileName null.
            getContext().put(getClass().getSimpleName(), false);
            return true;
        } else {
            getContext().put(KEY_HAS_PHASE_DATA, true);
        }

        // The file-name key is reused to hold the file content. When it is already present, the
        // file is not read again and the stored content is taken instead.
        if (!this.getContext().containsKey(KEY_PHASEDATA_DESC_FILE)) {
            File phasedataDescFile = new File(dataDescFileName);
            try {
                phaseDataDescString = FileUtils.readFile(phasedataDescFile);
            } catch (IOException e) {
                getLogger().error("Failed to read phaselib desription file content", e);
                return false;
            }
            this.getContext().put(KEY_PHASEDATA_DESC_FILE, phaseDataDescString);
        } else {
            getLogger().info("phase data description key already available in context, skipping initialization");
            phaseDataDescString = (String) getContext().get(KEY_PHASEDATA_DESC_FILE);
        }
        return true;
    }

    @Override
    public boolean loadSource() {
        // The parsed description is cached in the context under the simple name of
        // RtPhaseDataAttributes and reused without parsing again.
        if (this.getContext().containsKey(KEY_PHASEDATA_DESC)) {
            getLogger().info("Phase data description already loaded skipping initialization");
            phaseDataDesc = (RtPhaseDataAttributes) getContext().get(KEY_PHASEDATA_DESC);
            return true;
        }
        getLogger().info("Initializing runtime phase data description from XML file");
        // The XML string is parsed into the generated class, with the XSD file name passed along.
        phaseDataDesc = CastorXMLHelper.getDesc(RtPhaseDataAttributes.class, phaseDataDescString, getXSDFileName());
        getContext().put(KEY_PHASEDATA_DESC, phaseDataDesc);
        return true;
    }

    @Override
    public boolean loadTarget() {
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            getLogger().error("Couldn't find phase lib description in the context, breaking up execution");
            return false;
        }
        PhaseLibDescription phaseLibDesc = (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);
        // Example: AT prefix "AB" and base name "Weigh" give the name "ABPhDatWeigh".
        String name = phaseLibDesc.getATDefinitionPrefix() + PHASE_DATA_ATDEF_PREFIX + phaseLibDesc.getPhaseLibBaseName();
        // A name that is too long aborts before the server is asked for the definition.
        if (!checkATDefNameLength(name)) {
            return false;
        }

        // An existing definition is reused so that update reconciles its columns in place.
        // Otherwise a new one is created, and it is not stored until save.
        atDefinition = PCContext.getFunctions().getATDefinition(name);
        if (atDefinition == null) {
            atDefinition = PCContext.getFunctions().createATDefinition(name);
        }
        this.getContext().put(KEY_PHASE_DATA_AT_DEFINITION, atDefinition);
        return true;
    }

    @Override
    protected String getXSDFileName() {
        return XSD_FILE_NAME;
    }

    @Override
    public List<Class<? extends IArtifactManager>> getDependencies() {
        List<Class<? extends IArtifactManager>> list = new ArrayList<>();
        list.add(PhaseLibManager.class);
        return list;
    }

    @Override
    public boolean generateSource() {
        return generateSource(dataDescFileName, FMPPConfiguration.PHASE_DATA_CONF);
    }

    @Override
    public boolean update() {
        if (!this.getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)) {
            getLogger().error("Couldn't find phase lib description in the context, breaking up execution");
            return false;
        }
        PhaseLibDescription phaseLibDesc = (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);

        IMESPhaseLib phaseLib = (IMESPhaseLib) this.getContext().get(PhaseLibManager.KEY_PHASELIB);

        // Example: package "a.b" and base name "Weigh" give "a.b.MESRtPhaseDataWeigh".
        final String rtDataClassName = phaseLibDesc.getPackageName() + "." + RT_DATA_CLASS_NAME_PREFIX + phaseLibDesc.getPhaseLibBaseName();
        phaseLib.setRtPhaseDataClassName(rtDataClassName);

        String atDefDescription = "Runtime phase data for PhaseLib <" + phaseLibDesc.getName() + ">";
        atDefinition.setDescription(atDefDescription);
        String atDatColPrefix = phaseLibDesc.getATDefinitionPrefix();
        createParentColumn(atDefinition);
        // Described columns are handled before the additional ones. Any failure returns false
        // before the definition's remaining properties are set or it is put back into the context.
        if (!addPhaseDataColumns(phaseDataDesc, atDatColPrefix)) {
            return false;
        }

        if (!addAdditionalPhaseData()) {
            return false;
        }

        atDefinition.setLoggingLevel((short) 0);
        atDefinition.setDataManagementType((short) 1);
        atDefinition.setLazyFetchDetails(true);
        getContext().put(KEY_PHASE_DATA_AT_DEFINITION, atDefinition);
        return true;
    }

    private boolean addPhaseDataColumns(final RtPhaseDataAttributes rtDesc, final String atColumnPrefix) {
        // Each described attribute is looked up by its prefixed column name, created if missing,
        // and then checked. Columns already in the definition that no attribute names are left
        // untouched.
        for (RtPhaseDataAttribute desc : rtDesc.getRtPhaseDataAttribute()) {
            ATColumnDefinition column = atDefinition.getATColumnDefinition(atColumnPrefix + desc.getName());
            ATColumnDefinition reCreatedColumn;
            if (column == null) {
                column = newColumn(desc, atColumnPrefix);
                // newColumn returns null when the prefixed name is too long.
                if (column == null) {
                    return false;
                }
            }
            // A null result means a check or recreation failed. The returned column is not used
            // further here.
            reCreatedColumn = checkSetColumn(atColumnPrefix, desc, column);
            if (reCreatedColumn == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Add additional data description from the resource file.
     *
     * @return false if the description could not be read or a column could not be set up
     */
    protected boolean addAdditionalPhaseData() {
        // The resource is parsed only once per instance, and later updates reuse the cached
        // description.
        if (additionalPhaseDataDesc == null) {
            // try-with-resources closes the stream even though getStringFromInputStream closes it
            // as well. A second close has no effect on a Closeable that is already closed.
            try (InputStream inputStream = PhaseDataManager.class.getClassLoader().getResourceAsStream(ADDITIONAL_DATA_FILE_NAME)) {
                if (inputStream == null) {
                    getLogger().error("File '" + ADDITIONAL_DATA_FILE_NAME + " 'with additional phase data description not found");
                    return false;
                }

                String fileString = getStringFromInputStream(inputStream);

                additionalPhaseDataDesc = CastorXMLHelper.getDesc(RtPhaseDataAttributes.class, fileString, this.getXSDFileName());
            } catch (IOException e) {
                getLogger().error("Failed to read additional phase data description file content", e);
                return false;
            }
        }

        // Example: an additional attribute "Foo" maps to the column "X_Foo".
        return addPhaseDataColumns(additionalPhaseDataDesc, "X_");
    }

    /**
     * Read a inputStream into String and close inputStream.
     *
     * @param is {@link InputStream}
     * @return String
     * @throws IOException
     *             error reading InputStream
     */
    private static String getStringFromInputStream(InputStream is) throws IOException {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));

            // readLine strips line terminators and lines are joined without separators, so
            // "<a>\n<b/>\n</a>" becomes "<a><b/></a>".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } finally {
            if (br != null) {
                br.close();
            }
        }

        return sb.toString();
    }

    /**
     * Checks if the column still fits the needs. If not, remove that column and create a new one.
     *
     * @param atColumnPrefix
     *            Prefix from phaselib to be used for column names
     * @param attr
     *            The column description.
     * @param column
     *            The column to be checked.
     * @return The new or modified ATColumnDefinition.
     */
    protected ATColumnDefinition checkSetColumn(final String atColumnPrefix, final RtPhaseDataAttribute attr, ATColumnDefinition column) {
        // Removes the given column from the definition and builds a fresh one from the same
        // attribute. It is handed to the checks below, which call it when they decide a column
        // must be rebuilt.
        RunnableWithReturn<ATColumnDefinition> recreator = new RunnableWithReturn<ATColumnDefinition>() {

            @Override
            public ATColumnDefinition run(ATColumnDefinition oldColumn) {
                atDefinition.removeATColumnDefinition(oldColumn);
                return newColumn(attr, atColumnPrefix);
            }

        };

        ATColumnDefinition retColumn = column;
        ATColumnDefinition dataTypeStringColumn;
        // Maps the attribute's declared type to the short type code that is compared with the
        // column's current type.
        short dataType = getDataType(attr.getDataType());

        // Check if comlumn typ changed
        retColumn = checkSet(dataType != retColumn.getDataType(), "Column type changed: "
                + attr.getName(), null, recreator, null, retColumn);
        // A null result means the column could not be rebuilt after its type changed. Otherwise
        // retColumn may now be a new column.
        if (retColumn == null) {
            return null;
        }

        // Data type specific checks
        switch (dataType) {
            // Each branch passes the column and the recreator to a type-specific handler, and the
            // column it returns may be a replacement.
            case 4:
                dataTypeStringColumn = handleStringColumns(attr.getDataType(), retColumn, recreator);
                if (dataTypeStringColumn == null) {
                    return null;
                } else {
                    retColumn = dataTypeStringColumn;
                }
                break;
            case 8:
                retColumn = handleObjectTypeColumns(attr.getDataType(), retColumn, recreator);
                if (retColumn == null) {
                    return null;
                }
                break;
            case 10:
                retColumn = handleMeasuredValueColumns(retColumn, recreator);
                break;
            default:
        }

        // Update column description
        String description;
        // BigDecimal attributes get the marker "<BIGDECIMAL>" in front of their description, so
        // "Net weight" becomes "<BIGDECIMAL>Net weight".
        if (attr.getDataType().getBigDecimal() != null) {
            description = "<BIGDECIMAL>".concat(attr.getDescription());
        } else {
            description = attr.getDescription();
        }
        retColumn.setDescription(description);
        // Every phase data column is nullable, whether it is new, reused or rebuilt.
        retColumn.setNullable(true);

        return retColumn;
    }

    /**
     * Creates a new column in the ATDefinition.
     *
     * @param attr
     *            The column description.
     * @param atColumnPrefix
     *            Prefix from phaselib to be used for column names
     * @return The new column.
     */
    protected ATColumnDefinition newColumn(RtPhaseDataAttribute attr, String atColumnPrefix) {
        // The column is first built from the attribute's data type and only named afterwards. The
        // name is the prefix followed by the attribute name.
        ATColumnDefinition column = addNewColumn(atDefinition, attr.getDataType(), atColumnPrefix);
        String newColumnName = atColumnPrefix + attr.getName();
        if (!checkATColNameLength(newColumnName)) {
            return null;
        }
        column.setName(newColumnName);
        getLogger().info("Added new column '" + newColumnName + "' in " + atDefinition.getName());
        return column;
    }

    @Override
    public boolean save() {
        // Saves through a check-out/check-in cycle with a fixed comment, then refreshes the
        // definition. A refresh failure makes save return false even though the save call has
        // already run.
        PCContext.getFunctions().saveWithCheckOutCheckIn(atDefinition, null,
                                                                 "Runtime phase data, automatically generated by PhaseDataManager",
                                                                 PCContext.getDefaultAccessPrivilege());
        try {
            atDefinition.refresh();
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("failed to refresh ATDefinition", e);
            getLogger().error(message, e);
            return false;
        }
        return true;
    }

    @Override
    public boolean export() {
        // Writes the definition to the output directory that PhaseLibManager derives from the
        // context.
        return DSXExportHelper.export(atDefinition, PhaseLibManager.getOutputDir(getContext()));
    }
}
