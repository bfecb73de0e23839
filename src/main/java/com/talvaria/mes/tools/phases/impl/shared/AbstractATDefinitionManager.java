/*
 * Shared base for managers that build application table (AT) definitions for a phase library. It
 * checks name lengths, maps described data types to the platform's numeric column and object type
 * codes, adds new columns, and ensures a parent reference column with its index. generateSource
 * reads the phase library description that must already be in the shared context under
 * PhaseLibManager.KEY_PHASELIB_DESC, copies it into the FMPP configuration and runs FMPP on one
 * XML data file. The handle*Columns methods adjust existing columns and pass changes that could
 * lose data through the inherited checkSet. Whether such changes go ahead therefore depends on the
 * executeCritical flag set during argument parsing, and a null result tells the caller the change
 * was refused.
 */
package com.talvaria.mes.tools.phases.impl.shared;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATIndexDefinition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable;
import com.talvaria.mes.tools.phases.ifc.generated.DataType;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfigurationHelper;
import com.talvaria.mes.tools.phases.impl.phase.PhaseLibManager;
import com.talvaria.mes.tools.phases.impl.util.RunnableWithReturn;

import fmpp.ProcessingException;
import fmpp.setting.SettingException;

public abstract class AbstractATDefinitionManager extends ArtifactManager {

    /**
     * Longest AT definition name the checks accept; also reported as the overall limit in the
     * column message.
     */
    private static final int AT_DEFINITION_NAME_MAXIMUM_LENGTH = 26;
    /**
     * Columns get two characters less, leaving room for the suffix the platform appends to a
     * column name: 26 - 2 = 24.
     */
    private static final int AT_COLUMN_NAME_MAXIMUM_LENGTH = (AT_DEFINITION_NAME_MAXIMUM_LENGTH - 2);

    protected static final String BIGDECIMAL_AT_COLUMN_MARKER = "<BIGDECIMAL>";

    /**
     * Returns false, without throwing, when the description is missing from the context or FMPP
     * setup or execution fails; returns true only after a successful execute.
     */
    protected boolean generateSource(final String xmlDataFileName, final FMPPConfiguration conf)
    {
        if (!getContext().containsKey(PhaseLibManager.KEY_PHASELIB_DESC)){
            getLogger().error("Couldn't find phaselib description in context, breaking up execution");
            return false;
        }

        PhaseLibDescription description = (PhaseLibDescription) getContext().get(PhaseLibManager.KEY_PHASELIB_DESC);

        // The resource prefix is set before the description's settings are copied in, and the data
        // file is added last, so all three are in place before execute.
        conf.setResourceClassPathPrefix("phaseLib");
        FMPPConfigurationHelper.copyConfiguration(description, conf);

        conf.addXMLDataFile(xmlDataFileName);
        try
        {
            // Both checked FMPP exceptions are logged and turned into a false result rather than
            // propagated to the phase loop.
            conf.getSettings().execute();
        } catch (SettingException e)
        {
            getLogger().error("Failed to setup FMPP", e);
            return false;
        } catch (ProcessingException e)
        {
            getLogger().error("Failed to execute FMPP", e);
            return false;
        }
        finally
        {
            // Runs on success, on both caught failures and on any unchecked exception, so the
            // configuration is always released once execution was attempted.
            conf.cleanup();
        }
        return true;
    }

    /**
     * Logs and returns false for names over the limit: a 26-character name passes and a
     * 27-character name fails.
     */
    protected boolean checkATDefNameLength(final String atDefName)
    {
        if (atDefName.length() > AT_DEFINITION_NAME_MAXIMUM_LENGTH)
        {
            getLogger().error("The name of the AT definition must not exceed " + AT_DEFINITION_NAME_MAXIMUM_LENGTH + " characters. "
                                     + "The length was " + atDefName.length() + " characters. The name was " + atDefName);
            return false;
        }
        return true;
    }

    /**
     * Same style of check for column names against the reduced limit: 24 characters pass and 25
     * fail.
     */
    protected boolean checkATColNameLength(final String atColName)
    {
        if (atColName.length() > AbstractATDefinitionManager.AT_COLUMN_NAME_MAXIMUM_LENGTH)
        {
            getLogger().error("The name of the AT column must not exceed "
            		                    + AbstractATDefinitionManager.AT_COLUMN_NAME_MAXIMUM_LENGTH
            		                    + " characters, because a" + StringConstants.LINE_BREAK + " data type-specific suffix "
            		                    + "will be added internally by the platform, which "
            		                    + "would exceed the maximum length of " + AT_DEFINITION_NAME_MAXIMUM_LENGTH + " characters." + StringConstants.LINE_BREAK
                                     + "The invalid column name was <" + atColName + ">, which is " + atColName.length() + " characters long.");
            return false;
        }
        return true;
    }

    /**
     * Maps the described data type to the platform's AT column data type code.
     */
    protected short getDataType(final DataType dt)
    {
        // Alternatives are tested in this fixed order and the first non-null one decides, so a
        // description with several types set gets the earliest one's code. Duration shares code 2
        // with Long, MeasuredValue shares 10 with BigDecimal, and Object and ApplicationTable
        // share 8, which addNewColumn then splits with getObjectType.
        if (dt.getString() != null)
        {
            return 4;
        }
        else if (dt.getLong() != null)
        {
            return 2;
        }
		else if (dt.getDecimal() != null)
		{
		    // Decimal is still accepted and mapped; only a warning is logged, at error level.
		    getLogger().error("WARNING! The Decimal data type is deprecated." + StringConstants.LINE_BREAK
		            + "Using Decimal is not recommended for storing BigDecimal values." + " Please use BigDecimal instead.");
		    return 5;
		}
        else if (dt.getBigDecimal() != null)
        {
            return 10;
        }
        else if (dt.getFloat() != null)
        {
            getLogger().error("WARNING! " + StringConstants.LINE_BREAK
            		                + "Unless you are sure you only need Floats accurateness," +
                                      " consider using a BigDecimal instead.");
            return 3;
        }
        else if (dt.getBool() != null)
        {
            return 9;
        }
        else if (dt.getDateTime() != null)
        {
            return 6;
        }
        else if (dt.getDuration() != null)
        {
            return 2;
        }
        else if (dt.getMeasuredValue() != null)
        {
            return 10;
        }
        else if (dt.getBinary() != null)
        {
            return 7;
        }
        else if (dt.getObject() != null)
        {
            return 8;
        }
        else if (dt.getApplicationTable() != null)
        {
            return 8;
        }
        else
        {
            // A DataType with no recognised alternative set is fatal; the exception propagates
            // through addNewColumn to the phase method.
            getLogger().error("Couldn't establish the type of argument: " + dt);
            throw new MESRuntimeException("Data type not handled!");
        }
    }

    /**
     * Maps the described object class or application table to the platform's object type code.
     */
    protected short getObjectType(final DataType dt)
    {
        // Only object and application-table types are valid here. The table is tested first, so if
        // both are set the result is 64.
        if (dt.getObject() == null && dt.getApplicationTable() == null)
        {
            throw new MESRuntimeException("Illegal argument, was expecting an object type or an application table name attribute");
        }

        if (dt.getApplicationTable() != null)
        {
            return 64;
        }

        // Class names are matched exactly; Part and Material share code 21, and any other name is
        // logged and rejected with an exception.
        final String clazzName = dt.getObject().getClazz().toString();
        if (clazzName.equals("Part"))
        {
            return 21;
        }
        else if (clazzName.equals("Material"))
        {
            return 21;
        }
        else if (clazzName.equals("Station"))
        {
            return 38;
        }
        else if (clazzName.equals("UnitOfMeasure"))
        {
            return 91;
        }
        else if (clazzName.equals("Equipment"))
        {
            return 12;
        }
        else if (clazzName.equals("WorkInstruction")) {
            return 53;
        }
        else if(clazzName.equals("LabelDesign")) {
            return 101;
        }
        getLogger().error("Object type '" + clazzName + "' not handled for argument: " + dt);
        throw new MESRuntimeException("Object type '" + clazzName + "' not handled!");
    }

    /**
     * Reuses an existing X_parent column when present, otherwise adds one referencing the
     * X_RtPhase AT definition. The index step runs in both cases, so repeated calls add neither a
     * second column nor a second index.
     */
    protected void createParentColumn(final ATDefinition atDef)
    {
        final String columnName = "X_parent";
        ATColumnDefinition atColumnDefinition = atDef.getATColumnDefinition(columnName);
        if (atColumnDefinition == null)
        {
            final String typeName = "X_RtPhase";
            final String description = "Reference to runtime phase";
            // The column is typed by the key of the X_RtPhase definition looked up through
            // PCContext.
            atColumnDefinition = atDef.addATColumnDefinitionAppTable(
                                         PCContext.getFunctions().getATDefinition(typeName).getKey());
            atColumnDefinition.setName(columnName);
            atColumnDefinition.setDescription(description);
        }

        createIndexForParentColumn(atDef, atColumnDefinition);
    }

    /**
     * The index is named after the AT definition itself and covers only the parent column.
     */
    private static void createIndexForParentColumn(final ATDefinition atDef, final ATColumnDefinition parentColumn)
    {
        // Any existing index with the definition's name counts as done, whatever columns it
        // covers.
        if (atDef.getATIndexDefinition(atDef.getName()) != null)
        {
            return;
        }
        final ATIndexDefinition definition = atDef.addATIndexDefinition();
        definition.addColumnInfo(parentColumn);
        definition.setName(atDef.getName());
        definition.setDescription("Index for X_parent column");

    }


    /**
     * Gives measured-value columns a fixed text length of 80 and returns the same column; no
     * critical-change check is made here.
     */
    protected ATColumnDefinition handleMeasuredValueColumns(ATColumnDefinition column, RunnableWithReturn<ATColumnDefinition> criticalAction)
    {
        column.setTextLength(80);
        return column;
    }

    /**
     * Shrinking an existing string column is treated as critical. Example: stored length 100,
     * described 50: with executeCritical off checkSet returns null and so does this method; with
     * it on, criticalAction's result gets length 50. New columns and growing lengths skip the
     * check.
     */
    protected ATColumnDefinition handleStringColumns(DataType dt, ATColumnDefinition column, RunnableWithReturn<ATColumnDefinition> criticalAction)
    {
        com.talvaria.mes.tools.phases.ifc.generated.String string = dt.getString();

        // With no normal action, checkSet hands the column back unchanged when the change is not
        // critical.
        column = checkSet(!column.isNew()
                        && column.getTextLength() > string.getLength(), "String column size reduced: " + column.getName(), null, criticalAction, null, column);

        // Null means the shrink was refused, or criticalAction returned null; the caller must not
        // keep using the column.
        if (column == null)
        {
            return null;
        }

        column.setTextLength(string.getLength());
        return column;
    }

    /**
     * New columns return untouched because addNewColumn already set their type. For existing ones
     * a changed object type is critical, and for application-table columns so is a changed
     * referenced table name.
     */
    protected ATColumnDefinition handleObjectTypeColumns(final DataType dt, ATColumnDefinition column, RunnableWithReturn<ATColumnDefinition> criticalAction)
    {
        if (column.isNew())
        {
            return column;
        }

        final short objectType = getObjectType(dt);
        column = checkSet(objectType != column.getObjectType(), "Column object type changed: " + column.getName(), null, criticalAction, null, column);

        if (column == null)
        {
            return null;
        }

        column.setObjectType(objectType);
        // 64 is the code getObjectType returns for application-table types.
        if (objectType == 64)
        {
            final String name = column.getApplicationTable().getName();
            final ApplicationTable applicationTable = dt.getApplicationTable();
            // The target AT definition is looked up before the name check and is only applied if
            // the check lets the change through.
            final ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(dt.getApplicationTable().getName());
            column = checkSet(!name.equals(applicationTable.getName()),
                            "Column referenced AT changed: " + column.getName(), null, criticalAction, null, column);

            if (column == null)
            {
                return null;
            }

            column.setApplicationTable(atDefinition);
        }

        return column;
    }

    /**
     * Code 8 marks object or application-table types. Type 64 gets a column keyed on the
     * referenced AT definition; other object types get an object column with -1L. Every other code
     * gets a plain data column with that code. The caller sets the name.
     */
    protected ATColumnDefinition addNewColumn(final ATDefinition atDefinition, final DataType dataType, final String atColumnPrefix)
    {
        final short dataTypeCode = getDataType(dataType);
        com.datasweep.compatibility.client.ATColumnDefinition atColumnDefinition = null;
        if (dataTypeCode == 8)
        {
            if (getObjectType(dataType) == 64)
            {
                atColumnDefinition = atDefinition.addATColumnDefinitionAppTable(
                                             PCContext.getFunctions().getATDefinition(dataType.getApplicationTable().getName()).getKey());
            }
            else
            {
                atColumnDefinition = atDefinition.addATColumnDefinitionObject(getObjectType(dataType), -1L);
            }
        }
        else
        {
            atColumnDefinition = atDefinition.addATColumnDefinitionData(dataTypeCode);
        }
        return atColumnDefinition;
    }
}
