/*
 * Drives a form-based test harness that exercises live data access in two ways: directly through
 * an ILiveDataConnector bound to a LiveDataGroupDescriptor, and through IAutomationService calls
 * keyed by a loaded S88 equipment and its automation properties. initialize must run first to bind
 * the form controls and services. loadEquipment then fills the server name, area path, property
 * list and tag list, and choosing a property fills up to three tag rows and sets the connector and
 * group descriptor back to null, so createLDGroupDescriptorLD must run again before any LD read,
 * write, verify or monitor. Each handler reads tag names, paths and values from controls named by
 * a prefix plus a row number 1 to 3, times only the service call with one shared stopwatch, and
 * appends a formatted line to the result edit. Exceptions are caught and appended instead of
 * thrown, and monitor requests run on a thread pool and report through the same display methods.
 */
package com.talvaria.mes.apps.commons.ifc.forms;

import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.FlatCheckBox;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ListBox;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataNumericType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTag;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTagWithValue;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.ITagResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.LiveDataSource;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * For testing of Automation Connector Services.
 */
public class AutomationIntegrationTestTool {

    /**
     * Receives each exception passed to showException, plus errors about unsupported technical or
     * live data types while random write values are generated.
     */
    private static final Log LOGGER = LogFactory.getLog(AutomationIntegrationTestTool.class);

    /** use for random values. */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** test trace results for Live Data access. */
    private Edit edResult;

    /** measurement of the access time on the server. */
    private FlatCheckBox cbEnabledPerformanceLog;

    /** active dataswitch form, where controls are located. */
    private Form activeDsForm;

    /** AI server name. */
    private ComboBox cbAIServerName;

    /** LdAreaPath. */
    private ComboBox cbLDAreaPath;

    /** Group name. */
    private Edit edGroupName;

    /** TagSet definition name for generated LDAGroup. */
    private Edit edTagGroupDefName;

    /** TagSet name for generated LDAGroup. */
    private Edit edTagGroupName;

    /** OPCUpdateRate in ms, or 0. */
    private Edit edOPCUpdateRate;

    /** Equipment identifier. */
    private Edit edEquipmentIdentifier;

    /** Eqm property identifier (only AUTOMATION). */
    private ComboBox lbEquipmentPropertyIdentifier;

    /** All tags of the automation properties of the current equipment (property identifier + tag ID). */
    private ListBox lbAllEntityTags;

    /** global enabler for Live Data Access. */
    private FlatCheckBox cbEnableLDAccess;

    /** prefix for results with errors. */
    private static final String RESULT_HAS_ERRORS = "Result has errors: ";

    /** A string containing the information about the source of the result and the result itself. */
    private static final String LOG_PREFIX_DELIVERS_RESULT = "%s delivers result: %s";

    /** A string containing the information about the source of the result and the result itself for a specific tag. */
    private static final String TAG_DELIVERS_RESULT = "%s%s for tag '%s' delivers result: %s";

    /** LiveData tag name edit. */
    private static final String FIELD_TAGNAME_PREFIX = "edTagName";

    /** LiveData tag value edit. */
    private static final String FIELD_TAGDATA_PREFIX = "edTagData";

    /** TagPath edit. */
    private static final String FIELD_TAGPATH_PREFIX = "edTagPath";

    /** Monitor tab section: Operators. */
    private static final String FIELD_OP_PREFIX = "cbOp";

    /** Monitor tab section: left operand. */
    private static final String FIELD_OPD_LEFT_PREFIX = "edOpdLeft";

    /** Monitor tab section: right operand. */
    private static final String FIELD_OPD_RIGHT_PREFIX = "edOpdRight";

    /** Monitor tab section: timeout (ms). */
    private static final String FIELD_UPDATE_PREFIX = "edUpdate";

    /** Only three tags are supported in this test GUI. */
    private static final int MAX_TAG_COUNT = 3;

    /** helper constant for GUI, means result is ok. */
    private static final String RESULT_OK = "OK";

    /** Maximum size of the result text; when reached, the result text starts anew. */
    private static final int MAX_RESULT_SIZE = 100000;

    /** singleton instance. */
    private static volatile AutomationIntegrationTestTool instance = null;
    /** connector to Live Data server. */
    private ILiveDataConnector connector;
    /** Live Data group descriptor. */
    private LiveDataGroupDescriptor ldGroupDescriptor;
    /** currently loaded equipment. */
    private IMESS88Equipment equipment;
    /** currently selected equipment property. */
    private IMESEquipmentProperty eqmProperty;
    /** reference of the LiveData service. */
    private ILiveDataService ldService;
    /** reference of the Automation service. */
    private IAutomationService aiService;
    /** reference of the S88Equipment service. */
    private IS88EquipmentService eqmS88Service;

    /**
     * Prefixes that name the connector call behind each result line; every use appends
     * getSuffixOfLogPrefixLD, so the line also shows which connector class and server answered.
     */
    private static final String LOG_PREFIX_LD_WRITE = "(LD) ILiveDataConnector::writeMultipleTagsLiveData()";
    private static final String LOG_PREFIX_LD_READ = "(LD) ILiveDataConnector::readMultipleTagsLiveData()";
    private static final String LOG_PREFIX_LD_WRITE_OLD = "(LD-Old) ILiveDataConnector::writeLiveData()";
    private static final String LOG_PREFIX_LD_READ_OLD = "(LD-Old) ILiveDataConnector::readLiveData()";
    private static final String LOG_PREFIX_LD_MONITOR = "(LD) ILiveDataConnector::monitorLiveData()";
    private static final String LOG_PREFIX_LD_STOP_MONITOR = "(LD) ILiveDataConnector::stopMonitorLiveData()";
    private static final String LOG_PREFIX_LD_VERIFY = "(LD) ILiveDataConnector::verifyTagsOfLiveDataGroup()";
    private static final String LOG_PREFIX_LD_GROUP = "(LD) LiveDataGroupDescriptor::LiveDataGroupDescriptor()";
    private static final String LOG_PREFIX_LD_CACHE = "(LD) ILiveDataConnector::flushLiveDataGroup()";
    private static final String LOG_PREFIX_LD_CONNECTOR = "(LD) ILiveDataConnector::createConnector()";

    /**
     * Prefixes for automation service results; these get getSuffixOfLogPrefixAIS, the dash plus
     * the AI server name of the loaded equipment.
     */
    private static final String LOG_PREFIX_AI_READ = "(AI) IAutomationService::readMultipleTagValues()";
    private static final String LOG_PREFIX_AI_WRITE = "(AI) IAutomationService::writeMultipleTagValues()";
    private static final String LOG_PREFIX_AI_READ_OLD = "(AI-Old) IAutomationService::readValues()";
    private static final String LOG_PREFIX_AI_WRITE_OLD = "(AI-Old) IAutomationService::writeValues()";
    private static final String LOG_PREFIX_AI_VERIFY = "(AI) IAutomationService::verifyTagsOfLiveDataGroup()";

    /**
     * One stopwatch reused by every handler, including the monitor tasks; each handler brackets
     * only the service call with start and end, so the reported figure leaves out control lookups
     * and result formatting.
     */
    private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();

    /**
     * Thread pool for monitor requests: monitorTagDataLD submits the monitorLiveData call here so
     * the handler returns right after writing its scheduled line, and threads are created on
     * demand and reused when idle.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    /**
     * Creates if necessary and returns singleton instance.
     *
     * @return singleton.
     */
    public static AutomationIntegrationTestTool instance() {
        // Created on the first call and returned unchanged afterwards, so the control and service
        // references set by initialize stay in place for every later call.
        if (instance == null) {
            instance = new AutomationIntegrationTestTool();
        }
        return instance;
    }

    /**
     * global initializations.
     *
     * @param activeDsFormIn
     *            activeForm
     */
    public void initialize(final Form activeDsFormIn) {

        // Stored first because every control lookup here and in all handlers goes through
        // findNamedControl on this form.
        activeDsForm = activeDsFormIn;
        GUIHelper.lockMenu(activeDsForm);

        // Loads a named stylesheet and applies it to the form before any control is read.
        String ssName = "pmc_StyleSheet";
        String styleSheet = StyleSheetUtility.loadStyleSheet(ssName);
        activeDsForm.applyStylesheet(styleSheet);

        // Each cast assumes the form holds a control of exactly this name and type; a control of
        // another type throws ClassCastException here.
        edResult = (Edit) activeDsForm.findNamedControl("edResult");
        cbEnabledPerformanceLog = (FlatCheckBox) activeDsForm.findNamedControl("cbEnabledPerformanceLog");

        cbAIServerName = (ComboBox) activeDsForm.findNamedControl("cbAIServerName");
        cbLDAreaPath = (ComboBox) activeDsForm.findNamedControl("cbLDAreaPath");

        edGroupName = (Edit) activeDsForm.findNamedControl("edGroupName");
        edTagGroupDefName = (Edit) activeDsForm.findNamedControl("edTagGroupDefName");
        edTagGroupName = (Edit) activeDsForm.findNamedControl("edTagGroupName");
        edOPCUpdateRate = (Edit) activeDsForm.findNamedControl("edOPCUpdateRate");

        edEquipmentIdentifier = (Edit) activeDsForm.findNamedControl("edEquipmentIdentifier");
        lbEquipmentPropertyIdentifier = (ComboBox) activeDsForm.findNamedControl("lbEquipmentPropertyIdentifier");
        lbAllEntityTags = (ListBox) activeDsForm.findNamedControl("lbAllEntityTags");
        cbEnableLDAccess = (FlatCheckBox) activeDsForm.findNamedControl("cbEnableLDAccess");

        // Services are fetched once and kept for the lifetime of the singleton; all handlers use
        // these references.
        ldService = ServiceFactory.getService(ILiveDataService.class);
        aiService = ServiceFactory.getService(IAutomationService.class);
        eqmS88Service = ServiceFactory.getService(IS88EquipmentService.class);

        // The service's default area path is the only offered choice and is preselected;
        // updateFieldsByEquipment later overwrites the text with the equipment's own path.
        cbLDAreaPath.setStringItems(new String[]{ldService.getDefaultLiveDataAreaPath()});
        cbLDAreaPath.setText(ldService.getDefaultLiveDataAreaPath());

        // Offers two fixed connector names plus the service default, and preselects the default;
        // getSuffixOfLogPrefixLD maps the resulting connector classes back to the same two fixed
        // names in its log lines.
        cbAIServerName.setStringItems(new String[]{"LiveDataAccessFileMock", "LocalLiveDataAccess", ldService.getDefaultAutomationIntegrationServerName()});
        cbAIServerName.setText(ldService.getDefaultAutomationIntegrationServerName());

        // Copies every operator name into a string array, using the one-based counter minus one as
        // index; with three operators ops[0], ops[1] and ops[2] are filled. The names must stay
        // exactly as toString gives them because monitorTagDataLD turns the chosen text back into
        // an operator with Operators.valueOf.
        Operators[] op = Operators.values();
        String[] ops = new String[op.length];
        for (int i = 1; i <= op.length; ++i) {
            ops[i - 1] = op[i - 1].toString();
        }
        // Every row's operator combo, cbOp1 to cbOp3, gets the same full list.
        for (int i = 1; i <= MAX_TAG_COUNT; ++i) {
            ((ComboBox) activeDsForm.findNamedControl(FIELD_OP_PREFIX + i)).setStringItems(ops);
        }

        // Timing lines are shown by default; showPerformanceResult checks this box on every call.
        cbEnabledPerformanceLog.setChecked(true);

        // Starts with LD access switched off, and the call below disables all LD controls to match
        // the box.
        cbEnableLDAccess.setChecked(false);
        enableAccessLD();
    }

    /**
     * Responsible for loading equipment input. By equipment identifier, the fields on the gui are filled
     * automatically with valid information.
     */
    public void loadEquipment() {
        try {
            final String equipmentIdentifier = edEquipmentIdentifier.getText();
            // Loads by the typed identifier; a null result fails at refresh with a
            // NullPointerException, which the catch reports, and the field then keeps that null.
            equipment = eqmS88Service.loadEquipmentByIdentifier(equipmentIdentifier);
            equipment.refresh();
            assertEquipment();
            // Fills the server, area path, property and tag list controls from the loaded
            // equipment.
            updateFieldsByEquipment();
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Load depending fields when the selection of the equipment property IDs has changed.*/
    public void selectedEquipmentPropertyChanged() {
        try {
            assertEquipment();
            // The selected item is matched against property identifiers; a null or unknown
            // selection gives null, and the tag rows then stay as they were.
            eqmProperty = getPropertyByName((String) lbEquipmentPropertyIdentifier.getSelectedItem());
            if (eqmProperty != null) {
                updateFieldsByEquipmentProperty();
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**  Responsible for enabling/ disabling (depending on the corresponding checkbox) all possible UIElements. */
    public void enableAccessLD() {
        try {
            // One flag drives every LD control, so switching the box makes them all enabled and
            // writable or all disabled and read-only together.
            final boolean enabled = cbEnableLDAccess.getChecked();

            cbAIServerName.setEnabled(enabled);
            cbLDAreaPath.setEnabled(enabled);
            edTagGroupDefName.setEnabled(enabled);
            edTagGroupName.setEnabled(enabled);

            edGroupName.setEnabled(enabled);
            edOPCUpdateRate.setEnabled(enabled);

            // Per row this touches the tag name, operator, operands and update edits and the four
            // row buttons; the tag path and tag data edits are left to
            // updateFieldsByEquipmentProperty.
            for (int i = 1; i <= MAX_TAG_COUNT; ++i) {
                Edit edName = (Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i);
                edName.setEnabled(enabled);
                // Read-only is always the inverse of enabled, so a disabled edit also cannot be
                // typed into.
                edName.setReadOnly(!enabled);
                ((ComboBox) activeDsForm.findNamedControl(FIELD_OP_PREFIX + i)).setEnabled(enabled);
                Edit edOpdLeft = (Edit) activeDsForm.findNamedControl(FIELD_OPD_LEFT_PREFIX + i);
                edOpdLeft.setEnabled(enabled);
                edOpdLeft.setReadOnly(!enabled);
                Edit edOpdRight = (Edit) activeDsForm.findNamedControl(FIELD_OPD_RIGHT_PREFIX + i);
                edOpdRight.setEnabled(enabled);
                edOpdRight.setReadOnly(!enabled);
                Edit edUpdate = (Edit) activeDsForm.findNamedControl(FIELD_UPDATE_PREFIX + i);
                edUpdate.setEnabled(enabled);
                edUpdate.setReadOnly(!enabled);

                ((FlatButton) activeDsForm.findNamedControl("bRead" + i)).setEnabled(enabled);
                ((FlatButton) activeDsForm.findNamedControl("bWrite" + i)).setEnabled(enabled);
                ((FlatButton) activeDsForm.findNamedControl("bMonitor" + i)).setEnabled(enabled);
                ((FlatButton) activeDsForm.findNamedControl("bStopMonitor" + i)).setEnabled(enabled);
            }
            ((FlatButton) activeDsForm.findNamedControl("bReadAll")).setEnabled(enabled);
            ((FlatButton) activeDsForm.findNamedControl("bReadAllOld")).setEnabled(enabled);
            ((FlatButton) activeDsForm.findNamedControl("bWriteAll")).setEnabled(enabled);
            ((FlatButton) activeDsForm.findNamedControl("bWriteAllOld")).setEnabled(enabled);
            ((FlatButton) activeDsForm.findNamedControl("bVerifyAll")).setEnabled(enabled);
            ((FlatButton) activeDsForm.findNamedControl("bCreateLDGroup")).setEnabled(enabled);
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Control and verify the LiveDataConnector itself, the Group and the cache of the Connector.*/
    public void createLDGroupDescriptorLD() {
        try {
            // The connector is resolved from the server name text, which may have been typed or
            // set from the loaded equipment.
            String serverName = cbAIServerName.getText();
            timeMeasurement.start();
            connector = ldService.getLiveDataConnector(serverName);
            timeMeasurement.end();

            // For a non-null connector the message names its class, and the suffix adds the server
            // the connector maps to.
            String msg = LOG_PREFIX_LD_CONNECTOR + getSuffixOfLogPrefixLD() + " Connector ";
            msg += connector != null ? "'" + connector.getClass().getName() + "'" + "sucessfully created."
                    : " not sucessfully created." + StringConstants.LINE_BREAK;
            showResult(msg);
            showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());

            // The descriptor is built from the area path, group name, tag set definition name, tag
            // set name and update rate fields, all of which updateFieldsByEquipmentProperty fills
            // when a property is chosen.
            String ftgrPath = cbLDAreaPath.getText();
            String ftgrName = edGroupName.getText();

            String tstName = edTagGroupDefName.getText();
            String itgName = edTagGroupName.getText();
            timeMeasurement.start();
            // Replaces any earlier descriptor; LD handlers use this one until a property change
            // sets it back to null.
            ldGroupDescriptor = LiveDataGroupDescriptor
                    .createHolder(ftgrPath, ftgrName)
                    .ldTagSetDefName(tstName).ldTagSetName(itgName)
                    .updateRate(getUpdateRate()).build();
            timeMeasurement.end();
            showResult(LOG_PREFIX_LD_GROUP + getSuffixOfLogPrefixLD() + " LD Group '" + ftgrName + "' sucessfully created.");
            showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            // The connector cache flush is timed and reported separately from the connector and
            // descriptor steps, giving three timing lines per click.
            timeMeasurement.start();
            ldService.flushLiveDataConnectorCache();
            timeMeasurement.end();
            showResult(LOG_PREFIX_LD_CACHE + getSuffixOfLogPrefixLD() + " LD Cache sucessfully flushed.");
            showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**
     * Request the OPCUpdateRate from the corresponding edit field on the gui and return it to the caller.
     * @return
     * OPCUpdateRate or 0, if undefined.
     */
    private Integer getUpdateRate() {
        // Empty or null text yields 0; otherwise the text must be a whole number, for example
        // "500" gives 500, and non-numeric text throws NumberFormatException, which the calling
        // handler's catch reports.
        if (edOPCUpdateRate.getText() != null && !edOPCUpdateRate.getText().isEmpty()) {
            return Integer.parseInt(edOPCUpdateRate.getText());
        }
        return Integer.valueOf(0);
    }

    /** Control Automation Access Service (reading all tag data by equipment and property type). */
    public void readAllTagDataAIS() {
        try {
            assertEquipment();
            assertEquipmentProperty();
            // Only the selected property's type is asked for, so only that property's default tags
            // are read.
            final IMESEquipmentPropertyType propertyType = eqmProperty.getEquipmentPropertyType();
            List<IMESEquipmentPropertyType> ptTypes = new ArrayList<>();
            ptTypes.add(propertyType);
            // The service supplies the default tag IDs for the equipment and this one type; these
            // are both the read request and the list that the display walks.
            List<EquipmentPropertyTag> tagIDsForEqmTag = aiService.loadDefaultPropertyTypeTagIDs(equipment, ptTypes);

            timeMeasurement.start();
            // Values are read from the OPCDevice source for every requested tag in one call.
            IMultipleTagsResultContainer tagResults = aiService.readMultipleTagValues(equipment,
                    tagIDsForEqmTag, LiveDataSource.OPCDevice);
            timeMeasurement.end();
            // The overload without a property map passes an empty map, so any row whose tag name
            // matches a result shows the detailed line, whatever its path.
            showTagReadResultAIS(tagResults, (long) timeMeasurement.deltaAsMilliSeconds(), tagIDsForEqmTag);

        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Read all tag data of all properties of the current loaded equipment, cf. button action.*/
    public void readAllTagDataOfAllPropertiesAIS() {
        try {
            assertEquipment();
            final Map<IMESEquipmentPropertyType, IMESEquipmentProperty> propertiesForTypes = new HashMap<>();
            final List<IMESEquipmentPropertyType> ptTypes = new ArrayList<>();

            // Walks the identifiers offered in the property combo, which updateFieldsByEquipment
            // fills with automation properties only, and maps each property type to its property;
            // if two properties share a type, the later one replaces the earlier in the map.
            for (Object id : lbEquipmentPropertyIdentifier.getItems()) {
                IMESEquipmentProperty<?> property = getPropertyByName((String) id);
                if (property != null) {
                    IMESEquipmentPropertyType<?> ptType = property.getEquipmentPropertyType();
                    ptTypes.add(ptType);
                    propertiesForTypes.put(ptType, property);
                }
            }

            // One service call yields the default tags of all collected types, so the read below
            // covers every automation property at once.
            List<EquipmentPropertyTag> tagIDsForEqmTag = aiService.loadDefaultPropertyTypeTagIDs(equipment, ptTypes);

            timeMeasurement.start();
            IMultipleTagsResultContainer tagResults = aiService.readMultipleTagValues(equipment,
                    tagIDsForEqmTag, LiveDataSource.OPCDevice);
            timeMeasurement.end();
            // Passing the map lets the display look up each property's tag path, so a result is
            // tied to a row only when the row's path matches.
            showTagReadResultAIS(tagResults, (long) timeMeasurement.deltaAsMilliSeconds(), tagIDsForEqmTag, propertiesForTypes);

        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Reads all tag data using the old AIS API.*/
    public void readAllTagDataAISOld() {
        try {
            assertEquipment();
            assertEquipmentProperty();
            // Counts the filled tag name rows from row 1 on; for example names in rows 1 and 2
            // with row 3 empty gives 2, and a row after the first empty one is ignored.
            final int highestTagIndex = getHighestTagNamesIndex();
            List<String> tagIds = new ArrayList<>();
            final IMESEquipmentPropertyType<?> propertyType = eqmProperty.getEquipmentPropertyType();

            // The raw names typed in the rows are sent unchecked; the service validates them
            // against the property type.
            for (int i = 1; i <= highestTagIndex; ++i) {
                tagIds.add(((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText());
            }

            timeMeasurement.start();
            // This call takes one property type and plain tag ID strings, and its result is keyed
            // by tag ID, which showTagReadResultAISOld looks up per row.
            ITagResultContainer tagResults = aiService.readValues(equipment, propertyType, tagIds,
                    LiveDataSource.OPCDevice);
            timeMeasurement.end();
            showTagReadResultAISOld(tagResults, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** writeAllTagDataAIS writes all tag values to fields from GUI. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void writeAllTagDataAIS() {
        try {
            assertEquipment();
            assertEquipmentProperty();
            // Only the leading filled rows are written, as counted by getHighestTagNamesIndex.
            final int highestTagIndex = getHighestTagNamesIndex();
            final IMESEquipmentPropertyType<?> propertyType = eqmProperty.getEquipmentPropertyType();
            List<EquipmentPropertyTagWithValue> tagValuesOldModel = new ArrayList<>();
            // Every entry uses the selected property's type, and the value is the row's text
            // exactly as typed, including an empty string.
            for (int i = 1; i <= highestTagIndex; ++i) {
                String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
                String tagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + i)).getText();
                tagValuesOldModel.add(new EquipmentPropertyTagWithValue(propertyType, tagName, tagData));
            }
            timeMeasurement.start();
            // The result holds one LDError per written entry; a null error or null error string is
            // shown as OK.
            Map<EquipmentPropertyTagWithValue, LDError> result = aiService.writeMultipleTagValues(equipment, LiveDataSource.OPCDevice, tagValuesOldModel);
            timeMeasurement.end();
            showWriteResultAIS(result, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Write all tag data of all properties to the tags of the current loaded equipment.*/
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void writeAllTagDataOfAllPropertiesAIS() {
        try {
            assertEquipment();
            // Same collection of automation property types as in readAllTagDataOfAllPropertiesAIS,
            // with each type mapped to its property for the path lookup below.
            final Map<IMESEquipmentPropertyType<?>, IMESEquipmentProperty<?>> propertiesForTypes = new HashMap<>();
            final List<IMESEquipmentPropertyType> ptTypes = new ArrayList<>();
            for (Object id : lbEquipmentPropertyIdentifier.getItems()) {
                final IMESEquipmentProperty<?> property = getPropertyByName((String) id);
                if (property != null) {
                    final IMESEquipmentPropertyType<?> ptType = property.getEquipmentPropertyType();
                    ptTypes.add(ptType);
                    propertiesForTypes.put(ptType, property);
                }
            }

            // Selected list entries have the form "propertyIdentifier.tagId", the format
            // updateFieldsByEquipment uses to fill the list; only these tags are written.
            final Set<String> selectedTagIds = new HashSet<>();
            for (Object tagId : lbAllEntityTags.getSelectedItems()) {
                selectedTagIds.add(tagId.toString());
            }

            final List<EquipmentPropertyTag> tagIDsForEqmTag = aiService.loadDefaultPropertyTypeTagIDs(equipment, ptTypes);
            final List<EquipmentPropertyTagWithValue> tagValuesOldModel = new ArrayList<>();

            // Each default tag of the collected types is either skipped when not selected or
            // yields exactly one value entry.
            for (EquipmentPropertyTag tagIDForEqmTag : tagIDsForEqmTag) {
                final IMESEquipmentPropertyType propertyType = tagIDForEqmTag.getPropertyType();
                final IMESEquipmentProperty property = propertiesForTypes.get(propertyType);
                // The property is found by its type in the map built above, and its identifier
                // rebuilds the list entry's key for the selection check.
                final String propertyId = property.getIdentifier();
                final String tagId = tagIDForEqmTag.getTagID();

                // For example tag "Temp" of property "P1" is written only when "P1.Temp" is
                // selected in the list.
                if (!selectedTagIds.contains(propertyId + "." + tagId)) {
                    continue;
                }

                Object tagValue = null;

                // Try to find a tag value in the GUI fields
                for (int i = 1; i <= MAX_TAG_COUNT; ++i) {
                    final String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
                    if (StringUtils.isNotEmpty(tagName) && tagName.equals(tagIDForEqmTag.getTagID())) {
                        final String tagPath = (String) property.getTagPaths().get(tagName);
                        final String guiTagPath = ((Edit) activeDsForm.findNamedControl(FIELD_TAGPATH_PREFIX + i)).getText();
                        if (StringUtils.isNotEmpty(tagPath) && tagPath.equals(guiTagPath)) {
                            final String tagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + i)).getText();
                            if (StringUtils.isNotEmpty(tagData)) {
                                tagValue = tagData;
                            }
                        }
                    }
                }


                // If there is no tag value from the GUI fields, generate a random value of the live data type
                if (tagValue == null) {
                    // The type comes from the property type; only for the flexible tag definition
                    // technical type does a missing type fall back to the numeric live data type
                    // of the tag definition with this tag ID.
                    IMESChoiceElement liveDataType = propertyType.getLiveDateType();
                    final IMESChoiceElement technicalType = propertyType.getTechnicalType();

                    if (liveDataType == null) {
                        if (technicalType == EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getChoiceElement()) {
                            Optional<TagDefinition> tagDefinition = (Optional<TagDefinition>) propertyType.getTagDefinitions()
                                    .stream().filter(t -> ((TagDefinition) t).getTagId().equals(tagId))
                                    .findAny();
                            if (tagDefinition.isPresent()) {
                                liveDataType = EnumEqmPropertyLiveDataNumericType.getChoiceElement(Long.valueOf(tagDefinition.get().getLiveDataType()));
                            }
                        } else {
                            LOGGER.error("Unsupported technical type " + technicalType);
                        }
                    }

                    if (liveDataType != null) {
                        // Both enum families are checked for each kind. Ranges: integers 0 to 249;
                        // floats from -500 to just under 500, for example nextFloat 0.75 gives
                        // (0.75 - 0.5) * 1000 = 250.0; doubles from -5000 to just under 5000;
                        // strings of 5 to 25 letters and digits; booleans with even odds.
                        if (liveDataType == EnumEqmPropertyLiveDataType.INTEGER || liveDataType == EnumEqmPropertyLiveDataNumericType.INTEGER) {
                            tagValue = RANDOM.nextInt(250);
                        } else if (liveDataType == EnumEqmPropertyLiveDataType.FLOAT || liveDataType == EnumEqmPropertyLiveDataNumericType.FLOAT) {
                            tagValue = (RANDOM.nextFloat() - 0.5f) * 1000f;
                        } else if (liveDataType == EnumEqmPropertyLiveDataType.DOUBLE || liveDataType == EnumEqmPropertyLiveDataNumericType.DOUBLE) {
                            tagValue = (RANDOM.nextDouble() - 0.5d) * 10000d;
                        } else if (liveDataType == EnumEqmPropertyLiveDataType.STRING || liveDataType == EnumEqmPropertyLiveDataNumericType.STRING) {
                            tagValue = RandomStringUtils.random(5 + RANDOM.nextInt(21), true, true);
                        } else if (liveDataType == EnumEqmPropertyLiveDataType.BOOLEAN || liveDataType == EnumEqmPropertyLiveDataNumericType.BOOLEAN) {
                            tagValue = RANDOM.nextInt(2) == 0;
                        } else {
                            LOGGER.error("Unsupported live data type " + liveDataType);
                            // An unrecognised live data type is logged and the string "1" is
                            // written instead, so the tag still takes part in the write.
                            tagValue = "1";
                        }
                    } else {
                        LOGGER.error("Unsupported tag property " + technicalType + ": " + propertyType);
                        // No live data type at all, for a flexible definition without a matching
                        // tag or any other technical type, also falls back to "1" after logging.
                        tagValue = "1";
                    }
                }

                // The entry carries the tag's own property type, so one write can span several
                // properties.
                tagValuesOldModel.add(new EquipmentPropertyTagWithValue(propertyType, tagId, tagValue));
            }

            timeMeasurement.start();
            // All selected tags go out in one call, and the display prints one line per returned
            // entry.
            Map<EquipmentPropertyTagWithValue, LDError> result = aiService.writeMultipleTagValues(equipment, LiveDataSource.OPCDevice, tagValuesOldModel);
            timeMeasurement.end();
            showWriteResultAIS(result, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** old AIS function: write all tag data. */
    public void writeAllTagDataAISOld() {
        try {
            assertEquipment();
            assertEquipmentProperty();
            final int highestTagIndex = getHighestTagNamesIndex();
            final IMESEquipmentPropertyType<?> propertyType = eqmProperty.getEquipmentPropertyType();
            // Keyed by tag name, so two rows with the same name send only the later row's value.
            final Map<String, Object> tagValuesForTagIDs = new HashMap<>();
            for (int i = 1; i <= highestTagIndex; ++i) {
                String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
                String tagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + i)).getText();
                tagValuesForTagIDs.put(tagName, tagData);
            }
            timeMeasurement.start();
            // The result is keyed by tag ID, one LDError per tag.
            Map<String, LDError> result = aiService.writeValues(equipment, propertyType, tagValuesForTagIDs);
            timeMeasurement.end();
            showWriteResultAISOld(result, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Verifies if all the taggroup tags are in a correct format.*/
    public void verifyAllTagDataAIS() {
        try {
            assertEquipment();
            assertEquipmentProperty();
            final IMESEquipmentPropertyType<?> propertyType = eqmProperty.getEquipmentPropertyType();
            timeMeasurement.start();
            // Building the group details sits inside the timed region, so the reported time
            // includes the property and tag definition lookups as well as the verification call.
            LDGroupDetails ldGroupDetails = prepareLDGroupDetails(equipment, propertyType);
            S88EquipmentAutomationVerificationHelper.TagVerificationResult result =
                    aiService.verifyTagsAndTypesOfLiveDataGroup(equipment, ldGroupDetails);
            timeMeasurement.end();
            showVerificationResult(result, LOG_PREFIX_AI_VERIFY + getSuffixOfLogPrefixAIS(),
                    (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }


    /**
     * Creates a {@link LDGroupDetails} from the specified {@link IMESS88Equipment} and {@link IMESEquipmentPropertyType}.
     *
     * @param equipment The {@link IMESS88Equipment}
     * @param propertyType The {@link IMESEquipmentPropertyType}
     * @return a {@link LDGroupDetails} object
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private LDGroupDetails prepareLDGroupDetails(final IMESS88Equipment equipment, final IMESEquipmentPropertyType<?> propertyType) {

        // The property of the requested type is taken from the equipment, and its tag paths give
        // each tag's path by tag ID.
        final IMESEquipmentProperty<?> property = equipment.getPropertyOfType(propertyType);
        final Map<String, String> tagPaths = property.getTagPaths();
        final List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();

            // One item per tag definition, in definition order, so the array size always equals
            // the number of definitions; a tag ID without a stored path gets a null path.
            final LDItem[] ldItems = new LDItem[tagDefinitions.size()];
            int count = 0;
        for (final TagDefinition tagDefinition : tagDefinitions) {
            final LDItem ldItem = new LDItem();
            ldItem.setLdTagName(tagDefinition.getTagId());
            ldItem.setTagPath(tagPaths.get(tagDefinition.getTagId()));
            ldItem.setDataType(tagDefinition.getLiveDataType());
            ldItems[count++] = ldItem;
        }
        // Wraps the items for the verification call; no item is checked against the GUI rows.
        return LDGroupDetails.create(ldItems);
    }


    /** reads the content of all tags using the new LDConnector implementation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readAllTagDataLD() {
        try {
            assertConnector();
            assertGroupDescriptor();
            // Only leading filled rows count; an empty row 1 gives an empty list, which
            // createLDItems rejects.
            final int highestTagIndex = getHighestTagNamesIndex();
            List<String> tagNames = new ArrayList<>();

            for (int i = 1; i <= highestTagIndex; ++i) {
                tagNames.add(((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText());
            }
            // createLDItems checks every name against the tag group named in the tag group field
            // and adds each tag's path and data type.
            final List<LDItem> ldItems = createLDItems(tagNames);
            timeMeasurement.start();
            // The int constant of the OPCDevice source selects where the values come from.
            LDReadResult result = connector.readMultipleTagsLiveData(ldGroupDescriptor,
                    LiveDataSource.OPCDevice.getLiveDataIntConstant(), ldItems);
            timeMeasurement.end();

            // A group-level error is reported as one line with the time; otherwise each returned
            // item is shown in its row.
            if (result.hasError()) {
                showResult(RESULT_HAS_ERRORS + result.getError());
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else {
                showTagReadResultLD(result, (long) timeMeasurement.deltaAsMilliSeconds());
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** readAllTagDataLDOld reads all tag data for all tags entered in the GUI using the old LD API.*/
    public void readAllTagDataLDOld() {
        try {
            assertConnector();
            assertGroupDescriptor();
            final int highestTagIndex = getHighestTagNamesIndex();
            // The array has one slot per filled row; row i goes to index i - 1.
            final String[] tagNames = new String[highestTagIndex];

            for (int i = 1; i <= highestTagIndex; ++i) {
                tagNames[i - 1] = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
            }

            timeMeasurement.start();
            // Unlike readAllTagDataLD, the names go straight to the connector without a tag group
            // check, so an unknown name is reported by the connector, not here.
            LDReadResult result = connector.readLiveData(ldGroupDescriptor,
                    LiveDataSource.OPCDevice.getLiveDataIntConstant(), tagNames);
            timeMeasurement.end();

            if (result.hasError()) {
                showResult(RESULT_HAS_ERRORS + result.getError());
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else {
                showTagReadResultLDOld(result, (long) timeMeasurement.deltaAsMilliSeconds());
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**
     * Builds the read items for the given tag names from the tag group definition and throws a
     * MESRuntimeException unless every name is found.
     */
    private List<LDItem> createLDItems(final List<String> tagNames) {
        final List<LDItem> ldItems = new ArrayList<>();
        // Rejected before the tag group is loaded, so an empty request never reaches the service.
        if (tagNames.isEmpty()) {
            throw new MESRuntimeException("No tag ids entered!");
        }
        // The group identifier is the tag group field's text, set when a property is chosen or
        // typed by hand.
        final String tagGroupIdentifier = edTagGroupName.getText();
        final IMESLDTagService tagService = ServiceFactory.getService(IMESLDTagService.class);
        final IMESTagGroup tagGroup = tagService.loadTagGroupByIdentifier(tagGroupIdentifier);
        if (tagGroup == null) {
            throw new MESRuntimeException("TagGroup " + tagGroupIdentifier + " does not exist");
        }
        List<String> allTagNames = new ArrayList<>();

        // Items follow the tag group's order, not the order of tagNames; every group tag name is
        // also gathered for the error message.
        for (IMESLDTag tag : tagGroup.getLDTags()) {
            allTagNames.add(tag.getTagIdentifier());
            if (tagNames.contains(tag.getTagIdentifier())) {
                final LDItem ldItem = new LDItem();
                ldItem.setLdTagName(tag.getTagIdentifier());
                ldItem.setTagPath(tag.getTagName());
                ldItem.setDataType(tag.getLDType());
                ldItems.add(ldItem);
            }
        }
        // Every requested name must match a group tag; for example group tags A and B with request
        // ["A", "X"] give one item against two names and throw. Repeated names also fail, since
        // ["A", "A"] gives only one item.
        if (ldItems.isEmpty() || ldItems.size() != tagNames.size()) {
            throw new MESRuntimeException("Entered tagIDs: " + allTagNames.toString()
                    + " are not member of Tag Group: " + tagGroup.getIdentifier()
                    + " tagset!");
        }
        return ldItems;
    }

    /** Writes the content to all tags using the new LDConnector implementation. */
    public void writeAllTagDataLD() {
        try {
            assertConnector();
            assertGroupDescriptor();
            final int highestTagIndex = getHighestTagNamesIndex();
            // Keyed by tag name, so duplicate row names collapse to the later row's value before
            // the tag group check.
            final Map<String, Object> tagMap = new HashMap<>();
            for (int i = 1; i <= highestTagIndex; ++i) {
                String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
                String tagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + i)).getText();
                tagMap.put(tagName, tagData);
            }
            // Turns names into LD items with path and data type, and throws when any name is not
            // in the tag group.
            Map<LDItem, Object> ldItemValueMap = createWriteLDItemsMap(tagMap);
            timeMeasurement.start();
            // One call writes all rows; the display then labels each returned item by the row at
            // the same position.
            LDWriteResult result = connector.writeMultipleTagsLiveData(ldGroupDescriptor, ldItemValueMap);
            timeMeasurement.end();
            showWriteResultLD(result, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Writes the content to all tags using the old LD API.*/
    public void writeAllTagDataLDOld() {
        try {
            assertConnector();
            assertGroupDescriptor();
            final int highestTagIndex = getHighestTagNamesIndex();
            // Two parallel arrays: row i fills index i - 1 of both, so names and values line up by
            // position.
            final String[] tagNames = new String[highestTagIndex];
            final String[] tagValues = new String[highestTagIndex];

            for (int i = 1; i <= highestTagIndex; ++i) {
                tagNames[i - 1] = ((Edit) activeDsForm.findNamedControl(
                        FIELD_TAGNAME_PREFIX + i)).getText();
                tagValues[i - 1] = ((Edit) activeDsForm.findNamedControl(
                        FIELD_TAGDATA_PREFIX + i)).getText();
            }
            timeMeasurement.start();
            // Names are passed as typed, without the tag group check used by the other write.
            LDWriteResult result = connector.writeLiveData(ldGroupDescriptor, tagNames, tagValues);
            timeMeasurement.end();
            showWriteResultLDOld(result, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**
     * Method being responsible for Checking of the set parameters. Following checks are performed:
     * <ul><li>the Map of tag IDs and values is not empty</li>
     * <li>does the tagGroup belonging to the tagIdentifier exist</li>
     * <li>are all the entered tagIDs and their corresponding new values part of the corresponding Tag Group's tagset</li></ul>
     *
     * @param tagIdTagValueMap the connection between tag ID and tag values.
     * @return Map of tag {@link LDItem} and its corresponding value.
     */
    private Map<LDItem, Object> createWriteLDItemsMap(final Map<String, Object> tagIdTagValueMap) {
        // Builds the write map for the given tag names and values from the tag group definition,
        // throwing a MESRuntimeException when the map is empty, the group is missing, or any name
        // is not in the group.
        final Map<LDItem, Object> ldItemWithTagValuesMap = new HashMap<>();
        // An empty map is rejected before the tag group is loaded.
        if (tagIdTagValueMap.isEmpty()) {
            throw new MESRuntimeException("TagIDs and values are not set!");
        }
        final String tagGroupIdentifier = edTagGroupName.getText();
        final IMESLDTagService tagService = ServiceFactory.getService(IMESLDTagService.class);
        final IMESTagGroup tagGroup = tagService.loadTagGroupByIdentifier(tagGroupIdentifier);
        if (tagGroup == null) {
            throw new MESRuntimeException("TagGroup " + tagGroupIdentifier + " does not exist");
        }

        // Each group tag whose identifier is a key becomes an item carrying the group tag's path
        // and data type, paired with that key's value.
        for (IMESLDTag tag : tagGroup.getLDTags()) {
            if (tagIdTagValueMap.containsKey(tag.getTagIdentifier())) {
                LDItem ldItem = new LDItem();
                ldItem.setLdTagName(tag.getTagIdentifier());
                ldItem.setTagPath(tag.getTagName());
                ldItem.setDataType(tag.getLDType());
                ldItemWithTagValuesMap.put(ldItem, tagIdTagValueMap.get(tag.getTagIdentifier()));
            }
        }
        // Every key must match a group tag; for example keys A and X against group tags A and B
        // give one entry for two keys and throw, naming the keys entered.
        if (ldItemWithTagValuesMap.isEmpty() || tagIdTagValueMap.size() != ldItemWithTagValuesMap.size()) {
            throw new MESRuntimeException("Entered tagIDs: "
                    + tagIdTagValueMap.keySet().toString() + " is/are not member of Tag Group ["
                    + tagGroup.getIdentifier() + "]'s tagset!");
        }
        return ldItemWithTagValuesMap;

    }

    /** verifyAllTagsLD verifies all tags are present and of the right data type using the new connector. */
    public void verifyAllTagsLD() {
        try {
            assertConnector();
            assertGroupDescriptor();
            // The details come from the service for the current descriptor and are built outside
            // the timed region, unlike in verifyAllTagDataAIS.
            LDGroupDetails ldGroupDetails = ldService.createLDGroupDetails(ldGroupDescriptor);
            timeMeasurement.start();
            // Checks the group's tags against the details; the result reports either an error, a
            // pass, or lists of wrong tags and wrong types.
            LDVerifyTagsResult vresult = connector.verifyTagsOfLiveDataGroup(ldGroupDescriptor, ldGroupDetails);
            timeMeasurement.end();
            showVerificationResultLD(vresult, LOG_PREFIX_LD_VERIFY + getSuffixOfLogPrefixLD(),
                    (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**
     * A simple method responsible for returning the suffix of the corresponding log prefixes.
     *
     * @return
     *          A String which represents the LivedataConnector's server type.
     */
    private String getSuffixOfLogPrefixLD() {
        // Chooses the log suffix by the connector's simple class name.
        final String connectorDisplayName = connector.getClass().getSimpleName();
        switch (connectorDisplayName) {
            case "LiveDataClientsideProxy": //no break
            case "LiveDataClient":
                // Proxy-based connectors keep the server in a field named "proxy" whose own
                // "serverName" field is read by reflection; server "S1" with class LiveDataClient
                // gives "-S1_LiveDataClient".
                return getSuffixOfLogPrefix(ReflectionUtility.getFieldValue(
                        ReflectionUtility.getFieldValue(connector, "proxy"), "serverName")
                        + "_"
                        + connectorDisplayName);
            // Fixed names matching the entries offered in initialize's server combo, for example
            // "-LocalLiveDataAccess_LiveDataConnector".
            case "LiveDataConnector":
                return getSuffixOfLogPrefix("LocalLiveDataAccess"
                        + "_"
                        + connectorDisplayName);
            case "LiveDataConnectorFileMock":
                return getSuffixOfLogPrefix("LiveDataAccessFileMock"
                        + "_"
                        + connectorDisplayName);
            // Both mock classes fall through to the default, which uses "?" as server:
            // "-?_LiveDataConnectorMock".
            case "LiveDataConnectorMock": //no break
            case "LiveDataConnectorVerifyMock": //no break
            default: return getSuffixOfLogPrefix("?" + "_" + connectorDisplayName);
        }
    }

    /**
     * Adds the dash that separates a log prefix from the server part; every result line uses it.
     */
    private static String getSuffixOfLogPrefix(final String ldId) {
        return "-" + ldId;
    }

    private String getSuffixOfLogPrefixAIS() {
        // The AI server name comes from the loaded equipment through the helper, so this needs an
        // equipment to be loaded.
        final String aiServerName = S88EquipmentAutomationHelper.getAIServerName(equipment);
        return getSuffixOfLogPrefix(aiServerName);
    }

    /** read tag at specified index position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readTagDataLD(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            // The row's name is checked against the tag group by createLDItems, so a name outside
            // the group throws before the read.
            final Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
            final List<String> tagNames = new ArrayList<>();
            tagNames.add(edName.getText());
            // A one-element list becomes at most one item after the group check, and that item is
            // the only one shown below.
            final List<LDItem> ldItems = createLDItems(tagNames);
            timeMeasurement.start();
            LDReadResult result = connector.readMultipleTagsLiveData(ldGroupDescriptor,
                    LiveDataSource.OPCDevice.getLiveDataIntConstant(), ldItems);
            timeMeasurement.end();

            if (result.hasError()) {
                showResult(RESULT_HAS_ERRORS + result.getError());
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else {
                // The first returned item is shown in the same row, and its value is written back
                // into that row's data edit.
                showTagDataResult(result.getItems()[0], null, index,
                        LOG_PREFIX_LD_READ + getSuffixOfLogPrefixLD(), (long) timeMeasurement.deltaAsMilliSeconds());
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** reading single tag - old LD API. */
    public void readTagDataLDOld(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            // A single name goes to the connector as typed, without the tag group check.
            final String[] tagNames = new String[1];
            tagNames[0] = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index)).getText();

            timeMeasurement.start();
            LDReadResult result = connector.readLiveData(ldGroupDescriptor,
                    LiveDataSource.OPCDevice.getLiveDataIntConstant(), tagNames);
            timeMeasurement.end();

            if (result.hasError()) {
                showResult(RESULT_HAS_ERRORS + result.getError());
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else {
                // As with the list read, only the first item is shown, in the clicked row.
                showTagDataResult(result.getItems()[0], null, index,
                        LOG_PREFIX_LD_READ_OLD + getSuffixOfLogPrefixLD(), (long) timeMeasurement.deltaAsMilliSeconds());
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Writes the field value to the appropriate tag, index given by parameter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void writeTagDataLD(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index)).getText();
            String tagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + index)).getText();
            Map<String, Object> tagMap = new HashMap<>();
            // A one-entry map, so the tag group check needs exactly this name in the group.
            tagMap.put(tagName, tagData);
            Map<LDItem, Object> ldItemValueMap = createWriteLDItemsMap(tagMap);
            timeMeasurement.start();
            LDWriteResult result = connector.writeMultipleTagsLiveData(ldGroupDescriptor, ldItemValueMap);
            timeMeasurement.end();
            // The row overload reports only the first returned item, labelled with this row's
            // name.
            showWriteResultLD(result, index, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Writing of a single tag - old connector.*/
    public void writeTagDataLDOld(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            final Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
            // Single-slot arrays for name and value, passed to the connector without the tag group
            // check.
            final String[] tagNames = new String[1];
            tagNames[0] = edName.getText();
            final Edit edTagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + index));
            final String[] tagValues = new String[1];
            tagValues[0] = edTagData.getText();
            timeMeasurement.start();
            LDWriteResult result = connector.writeLiveData(ldGroupDescriptor, tagNames, tagValues);
            timeMeasurement.end();
            showWriteResultLDOld(result, index, (long) timeMeasurement.deltaAsMilliSeconds());
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Starts a monitor request for a single tag (index given by parameter). */
    public void monitorTagDataLD(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            final String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index)).getText();
            // The combo text must equal an operator constant's name exactly; empty or unknown text
            // makes valueOf throw IllegalArgumentException, which the catch reports.
            final Operators op = Operators.valueOf(((ComboBox) activeDsForm.findNamedControl(
                    FIELD_OP_PREFIX + index)).getText());
            final String left = ((Edit) activeDsForm.findNamedControl(FIELD_OPD_LEFT_PREFIX + index)).getText();
            // Empty operand edits become null instead of empty strings before they reach the
            // connector.
            final String opdLeft = StringUtils.isEmpty(left) ? null : left;
            final String right = ((Edit) activeDsForm.findNamedControl(FIELD_OPD_RIGHT_PREFIX + index)).getText();
            final String opdRight = StringUtils.isEmpty(right) ? null : right;
            final String timeout = ((Edit) activeDsForm.findNamedControl(FIELD_UPDATE_PREFIX + index)).getText();
            // An empty edit gives 0; otherwise the text must be a whole number, for example "2000"
            // gives 2000.
            final Integer updateRate = StringUtils.isEmpty(timeout) ? Integer.valueOf(0).intValue() : Integer
                    .parseInt(timeout);

            // The scheduled line is written at once, before the monitor task is submitted.
            showResult(String.format(LOG_PREFIX_LD_MONITOR + getSuffixOfLogPrefixLD() + " scheduled for tag '%s' "
                    + "Operator '%s', Operand Left '%s', Operand Right '%s', timeout='%s'",
                    tagName, op, opdLeft, opdRight, updateRate.toString()));
            // Every value is captured in a final local first, so the task keeps using what the row
            // showed at click time. The outer catch covers only preparation and submission; an
            // exception inside run stays in the Future that submit returns, which is not kept.
            EXECUTOR_SERVICE.submit(new Runnable() {
                @Override
                    public void run() {
                        timeMeasurement.start();
                        LDMonitorResult result = connector.monitorLiveData(ldGroupDescriptor,
                                tagName, op, opdLeft, opdRight, updateRate);
                        timeMeasurement.end();
                        // Three outcomes: no result, a result with an error, or tag data; a result
                        // without tag data is reported like no result.
                        if (result == null) {
                            showResult(String.format("%s%s for tag '%s, no result.", LOG_PREFIX_LD_MONITOR,
                                    getSuffixOfLogPrefixLD(), tagName));
                            showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
                        } else if (result.hasError()) {
                            showResult(LOG_PREFIX_LD_MONITOR + getSuffixOfLogPrefixLD()
                                    + " " + RESULT_HAS_ERRORS + result.getError());
                            showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
                        } else {
                            final TagData tagData = result.getTagData();
                            if (tagData == null) {
                                showResult(String.format("%s%s for tag '%s, no result.", LOG_PREFIX_LD_MONITOR,
                                        getSuffixOfLogPrefixLD(), tagName));
                                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
                            } else {
                                // A delivered value is written into the row's data edit, like a
                                // read.
                                showTagDataResult(tagData, null, index,
                                        LOG_PREFIX_LD_MONITOR + getSuffixOfLogPrefixLD(),
                                        (long) timeMeasurement.deltaAsMilliSeconds());
                            }
                        }
                    }
            });
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /** Stops a monitor request (by name - tag). Index given by parameter. */
    public void stopMonitorTagDataLD(final int index) {
        try {
            assertConnector();
            assertGroupDescriptor();
            final String tagName = ((Edit) activeDsForm.findNamedControl(
                    FIELD_TAGNAME_PREFIX + index)).getText();
            // The monitor is cancelled by descriptor and tag name only, so the operator and
            // operand fields play no part here.
            timeMeasurement.start();
            LDResult result = connector.cancelMonitorLiveData(ldGroupDescriptor, tagName);
            timeMeasurement.end();
            // A null result is shown as a timeout with no result.
            if (result == null) {
                showResult(LOG_PREFIX_LD_STOP_MONITOR + getSuffixOfLogPrefixLD() + " Timeout, no result: ");
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else if (result.hasError()) {
                showResult(LOG_PREFIX_LD_STOP_MONITOR + getSuffixOfLogPrefixLD() + " " + RESULT_HAS_ERRORS
                        + result.getError());
                showPerformanceResult((long) timeMeasurement.deltaAsMilliSeconds());
            } else {
                // Success passes null tag data, so showTagDataResult prints "OK." and clears the
                // row's data edit.
                showTagDataResult(null, null, index, LOG_PREFIX_LD_STOP_MONITOR + getSuffixOfLogPrefixLD(),
                        (long) timeMeasurement.deltaAsMilliSeconds());
            }
        } catch (Exception exc) {
            showException(exc);
        }
    }

    /**
     * method verifying of an equipment is existing.
     */
    private synchronized void assertEquipment() {
        // Throws NullPointerException with a message that tells the user to load an equipment; the
        // handlers' catch of Exception shows the message.
        Objects.requireNonNull(equipment, "equipment is still null. Load a correct equipment first.");
    }

    /**
     * method verifying of a connector is existing.
     */
    private synchronized void assertConnector() {
        // Same check for the connector, which createLDGroupDescriptorLD sets and a property change
        // sets back to null.
        Objects.requireNonNull(connector, "connector is still null. Define a correct group first.");
    }

    /**
     * method verifying of a group descriptor is existing.
     */
    private synchronized void assertGroupDescriptor() {
        // Same check for the descriptor, which has the same life cycle as the connector.
        Objects.requireNonNull(ldGroupDescriptor, "groupDescriptor is still null. Define a correct group first.");
    }

    /**
     * Overload for callers without property paths; the empty map makes the path come from the
     * row's path edit.
     */
    private void showTagDataResult(final TagData tagData, final EquipmentPropertyTag theEqmPtType,
            final int index, final String context, final Long timeInMs) {
        showTagDataResult(tagData, theEqmPtType, index, context, timeInMs, Collections.emptyMap());
    }

    /** Shows the result depending on presence and type of tagData object.*/
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showTagDataResult(final TagData tagData, final EquipmentPropertyTag theEqmPtType,
            final int index, final String context, final Long timeInMs,
            final Map<IMESEquipmentPropertyType, IMESEquipmentProperty> propertiesForTypes) {
        // The row number picks the name, path and data edits used for the label and for writing
        // the value back.
        final Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
        // A given property tag supplies the tag ID and type; without one the row's name edit is
        // the tag ID and the type stays null.
        final String tagID = theEqmPtType != null ? theEqmPtType.getTagID() : edName.getText();
        final IMESEquipmentPropertyType ptType = theEqmPtType != null ? theEqmPtType.getPropertyType() : null;
        // Without a property tag the label uses the selected property's identifier, also for LD
        // results.
        final String eqmPropertyId = ptType != null ? ptType.getIdentifier() : eqmProperty.getIdentifier();
        final Edit edTagPath = ((Edit) activeDsForm.findNamedControl(FIELD_TAGPATH_PREFIX + index));
        // This local shadows the field; with a null type or a map lacking the type, the lookup
        // gives null and the path falls back to the row's path edit.
        final IMESEquipmentProperty<?> eqmProperty = propertiesForTypes.get(ptType);
        final String tagPath = eqmProperty != null ? eqmProperty.getTagPaths().get(tagID) : edTagPath.getText();


        String res = String.format("%s for property '%s' and tag '%s' delivers result: ", context, eqmPropertyId, tagID);
        Object value = null;
        // Three shapes: the error text, the value with timestamp and quality, or "OK." when no tag
        // data is given; the path is appended in quotes only when tag data is present.
        if (tagData != null) {
            try {
                if (tagData.hasError()) {
                    res += tagData.getError().toString();
                } else {
                    value = tagData.getValue();
                    res += "Value = " + value + ", Timestamp = "
                            + tagData.getTimestamp().toString() + ", Quality = "
                            + tagData.getQuality();
                }
                res += " (\"" + tagPath + "\")";
            } catch (FTException fex) {
                // Wrapped in the unchecked MESRuntimeException so the calling handler's catch of
                // Exception reports it.
                throw new MESRuntimeException(fex);
            }
        } else {
            res += RESULT_OK + ".";
        }

        showResult(res);
        // The data edit gets the value, or is cleared on error, on a null value or when no tag
        // data is given, so stale values never remain in the row.
        final Edit edTagData = ((Edit) activeDsForm.findNamedControl(FIELD_TAGDATA_PREFIX + index));
        if (value != null) {
            edTagData.setText(value.toString());
        } else {
            edTagData.setText("");
        }
        // A null time skips the timing line; multi-item callers pass null and print one total
        // afterwards.
        if (timeInMs != null) {
            showPerformanceResult(timeInMs);
        }
    }

    /**
     * Shows the result of {@code readMultipleTagValue} to GUI retrieving tag value from {@code TagData} object.
     * @param tagData
     *              The {@code TagData} object containing the tag data.
     * @param theEqmPtType
     *              the {@code EquipmentPropertyTag} of the specified tagId of the testEquipment.
     * @param context
     *                      string, raised on app (e.g. AI)
     * @param timeInMs
     *              Performance time in milliseconds, used to write
     *              into the designated edit field on GUI, if {@code cbEnabledPerformanceLog} is activated.
     * @param propertiesForTypes Map of properties vs. property type
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showTagData4GreaterSizeResults(final TagData tagData, final EquipmentPropertyTag theEqmPtType,
            final String context, final Long timeInMs,
            final Map<IMESEquipmentPropertyType, IMESEquipmentProperty> propertiesForTypes) {
        // The property tag must be non-null because the tag ID and type come from it; no row is
        // involved, so no data edit changes.
        final String tagID = theEqmPtType.getTagID();
        final IMESEquipmentPropertyType ptType = theEqmPtType.getPropertyType();
        final String eqmPropertyId = ptType.getIdentifier();
        IMESEquipmentProperty<?> eqmProperty = propertiesForTypes.get(ptType);
        // Without an entry for the type in the map the path is null and appears as "null" in the
        // quoted part.
        final String tagPath = eqmProperty != null ? eqmProperty.getTagPaths().get(tagID) : null;
        String res = String.format("%s for property '%s' and tag '%s' delivers result: ", context, eqmPropertyId, tagID);

        // Same three result shapes as showTagDataResult, used for results that have no matching
        // GUI row.
        if (tagData != null) {
            try {
                if (tagData.hasError()) {
                    res += tagData.getError().toString();
                } else {
                    Object value = tagData.getValue();
                    res += "Value = " + value + ", Timestamp = "
                            + tagData.getTimestamp().toString() + ", Quality = "
                            + tagData.getQuality();
                }
                res += " (\"" + tagPath + "\")";
            } catch (FTException fex) {
                throw new MESRuntimeException(fex);
            }
        } else {
            res += RESULT_OK + ".";
        }

        showResult(res);

        if (timeInMs != null) {
            showPerformanceResult(timeInMs);
        }
    }

    /** shows all result tag data. */
    private void showTagReadResultLD(final LDReadResult result, final long duration) {
        // Item k is shown in row k, counting from 1, and each row's data edit receives the item's
        // value.
        int index = 0;
        for (TagData tagData : result.getItems()) {
            ++index;
            showTagDataResult(tagData, null, index, LOG_PREFIX_LD_READ + getSuffixOfLogPrefixLD(), null);
        }
        // One timing line for the whole read, after all items.
        showPerformanceResult(duration);
    }

    /** shows all result tag data of the old LD API. */
    private void showTagReadResultLDOld(final LDReadResult result, final long duration) {
        int index = 0;
        for (TagData tagData : result.getItems()) {
            ++index;
            showTagDataResult(tagData, null, index, LOG_PREFIX_LD_READ_OLD + getSuffixOfLogPrefixLD(), null);
        }
        showPerformanceResult(duration);
    }

    /** result write. */
    private void showWriteResultLD(final LDWriteResult result, final Long duration) {
        // A group-level error prints one line for all tags; otherwise each item prints its error
        // string or OK, labelled by the row name at the same position.
        if (result.hasError()) {
            final String error = result.getError();
            showResult(LOG_PREFIX_LD_WRITE + getSuffixOfLogPrefixLD() + " for affected tags "
                    + " delivers result: " + error);
        } else {
            int index = 0;
            for (LDError error : result.getItems()) {
                ++index;
                String res = error != null && error.getErrorString() != null ? error.getErrorString() : RESULT_OK;
                Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
                showResult(String.format(TAG_DELIVERS_RESULT, LOG_PREFIX_LD_WRITE, getSuffixOfLogPrefixLD(),
                        edName.getText(), res));
            }
        }
        // Printed in both branches, so a failed write also reports its time.
        showPerformanceResult(duration);
    }

    /** result write. */
    private void showWriteResultLDOld(final LDWriteResult result, final Long duration) {
        // Same display as showWriteResultLD, with the prefix of the array-based write call.
        if (result.hasError()) {
            final String error = result.getError();
            showResult(LOG_PREFIX_LD_WRITE_OLD + getSuffixOfLogPrefixLD() + " for affected tags "
                    + " delivers result: " + error);
        } else {
            int index = 0;
            for (LDError error : result.getItems()) {
                ++index;
                String res = error != null && error.getErrorString() != null ? error.getErrorString() : RESULT_OK;
                Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
                showResult(String.format(TAG_DELIVERS_RESULT, LOG_PREFIX_LD_WRITE_OLD, getSuffixOfLogPrefixLD(),
                        edName.getText(), res));
            }
        }
        showPerformanceResult(duration);
    }

    /** show write result. */
    private void showWriteResultLD(final LDWriteResult result, final int index, final Long duration) {
        // Single-row write display; showFieldResult reduces the result to one text.
        showFieldResult(result, index, duration, LOG_PREFIX_LD_WRITE);
    }

    /** showWriteResultLDOld shows the result of the old API-Write operation. */
    private void showWriteResultLDOld(final LDWriteResult result, final int index, final Long duration) {
        // Same single-row display for the array-based write call.
        showFieldResult(result, index, duration, LOG_PREFIX_LD_WRITE_OLD);
    }

    /** Show result of write tag data in a specific field, based on index. */
    private void showFieldResult(final LDWriteResult result, final int index, final Long duration, final String context) {
        // The row's name labels the line, and the result is reduced to a single text by
        // getResultString.
        final Edit edName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + index));
        final String text = getResultString(result);
        showResult(String.format(TAG_DELIVERS_RESULT, context, getSuffixOfLogPrefixLD(), edName.getText(), text));
        showPerformanceResult(duration);
    }

    private String getResultString(final LDWriteResult result) {
        // Order of checks: the group-level error first, then the first item's error string or OK;
        // a null or empty item array gives an empty text.
        if (result.hasError()) {
            return result.getError();
        }
        LDError[] errors = result.getItems();
        if (errors != null && errors.length > 0) {
            LDError error = errors[0];
            return error != null && error.getErrorString() != null
                    ? error.getErrorString() : RESULT_OK;
        }
        return "";
    }

    /** Shows the result of a verification result (AIS).*/
    @SuppressWarnings("unchecked")
    private void showVerificationResult(final S88EquipmentAutomationVerificationHelper.TagVerificationResult vResult,
            final String context, final Long duration) {
        // The three lists are expected to be parallel where needed: each wrong-type name pairs
        // with the data type at the same position.
        final List<String> name = vResult.getTagNamesVerifyFailed();
        final List<String> type = vResult.getTagNamesDataTypeVerifyFailed();
        final List<String> datatypes = vResult.getTagDataTypesForDataTypeVerifyFailed();

        String text = null;
        // Both failure lists empty means a pass, reported with the LD verify prefix plus the AI
        // server suffix; any failure uses the given context instead.
        if (name.isEmpty() && type.isEmpty()) {
            text = String.format(LOG_PREFIX_DELIVERS_RESULT, LOG_PREFIX_LD_VERIFY
                    + getSuffixOfLogPrefixAIS(), RESULT_OK);
        } else {
            text = createResultString(name, type, datatypes, context);
        }
        showResult(text);
        showPerformanceResult(duration);
    }

    /** Shows a verification result (LD).*/
    @SuppressWarnings("unchecked")
    private void showVerificationResultLD(final LDVerifyTagsResult vResult,
            final String context, final Long duration) {
        String text = null;

        // Checked in order: a call error, then a pass, then the lists of wrong tags, wrong-type
        // tags and their types.
        if (vResult.hasError()) {
            text = String.format("%s delivers error: %s", LOG_PREFIX_LD_VERIFY
                    + getSuffixOfLogPrefixLD(), vResult.getError());
        } else if (!vResult.hasVerificationFailed()) {
            text = String.format(LOG_PREFIX_DELIVERS_RESULT, LOG_PREFIX_LD_VERIFY
                    + getSuffixOfLogPrefixLD(), RESULT_OK);
        } else {
            final List<String> name = vResult.getWrongTags();
            final List<String> type = vResult.getWrongTypeTags();
            final List<String> datatypes = vResult.getWrongTagsType();
            text = createResultString(name, type, datatypes, context);
        }
        showResult(text);
        showPerformanceResult(duration);
    }

    /**
     * Joins the missing-tag and wrong-type lists into one result line after the given context.
     */
    private String createResultString(final List<String> tagNamesVerifyFailed,
            final List<String> tagNamesVerifyFailed1, final List<String> dataTypesVerifyFailed,
            final String context) {
        StringBuilder sb = new StringBuilder();
        String str;

        // Missing tags are quoted and comma-separated, for example ["A", "B"] gives "Following
        // tags do not exist: ['A','B']".
        if (!tagNamesVerifyFailed.isEmpty()) {
            StringBuilder tagInfo = new StringBuilder();
            for (String item : tagNamesVerifyFailed) {
                // A comma goes before every item except the first, decided by whether the builder
                // is still empty.
                tagInfo.append(StringUtils.isEmpty(tagInfo) ? "" : ",");
                tagInfo.append("'").append(item).append("'");
            }
            sb.append(String.format("Following tags do not exist: [%s]", tagInfo));
        }
        if (!tagNamesVerifyFailed1.isEmpty()) {
            StringBuilder tagTypesInfo = new StringBuilder();
            int counter = 0;
            // Each wrong-type tag is paired with the data type at the same position; for example
            // "C" with type INT gives "'C' : INT".
            for (String item : tagNamesVerifyFailed1) {
                tagTypesInfo.append(StringUtils.isEmpty(tagTypesInfo) ? "" : ",");
                tagTypesInfo.append("'").append(item).append("'");
                tagTypesInfo.append(" : ").append(dataTypesVerifyFailed.get(counter));
                counter = counter + 1;
            }

            // The two parts are separated by ", " only when both are present.
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(String.format("Following tags have no matching datatype:  [%s]", tagTypesInfo));
        }
        // With both lists empty the text after the context is empty.
        str = String.format(LOG_PREFIX_DELIVERS_RESULT, context, sb);
        return str;
    }

    private int getHighestTagNamesIndex() {
        // Counts the filled name rows from row 1 and stops at the first empty one; names "A", "",
        // "C" give 1. When all three are filled the loop ends with i = 4 and the decrement returns
        // 3, and an empty row 1 returns 0.
        int i = 1;
        for (; i <= MAX_TAG_COUNT; ++i) {
            String tagName = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
            if (tagName == null || tagName.isEmpty()) {
                return --i;
            }
        }
        return --i;
    }

    /**
     * Generic show function for single tag results (AIS).
     *
     * @param tagResults
     *            object containing reading results.
     * @param duration
     *            duration
     * @param requestedTags
     *            the tags that were read
     */
    private void showTagReadResultAIS(final IMultipleTagsResultContainer tagResults, final long duration,
            final List<EquipmentPropertyTag> requestedTags) {
        // Overload with an empty map, so a row matches by tag name alone.
        showTagReadResultAIS(tagResults, duration, requestedTags, Collections.emptyMap());
    }

    /**
     * Generic show function for single tag results (AIS).
     *
     * @param tagResults tagResults
     * @param duration
     *            duration
     * @param requestedTags the tags that were read
     * @param propertyForType  may be empty
     */
    private void showTagReadResultAIS(final IMultipleTagsResultContainer tagResults, final long duration,
            final List<EquipmentPropertyTag> requestedTags,
            final Map<IMESEquipmentPropertyType, IMESEquipmentProperty> propertyForType) {

        // Results are keyed by the requested property tags, so each can be fetched by the same
        // object.
        final Map<EquipmentPropertyTag, TagData> resultMap = tagResults.getResultsPerEquipmentPropertyTags();
        int size = resultMap.size();

        // The result count, capped at the three rows, sets how many rows are searched; with two
        // results only rows 1 and 2 are checked, even if a third row names a requested tag.
        if (size > MAX_TAG_COUNT) {
            size = MAX_TAG_COUNT;
        }

        // Each requested tag is shown once: in a matching row when one is found, otherwise as a
        // line with no row.
        for (EquipmentPropertyTag eqmPropertyTag : requestedTags) {
            if (showTagReadResultAISForPropertyTag(propertyForType, resultMap, size, eqmPropertyTag)) {
                showTagData4GreaterSizeResults(resultMap.get(eqmPropertyTag), eqmPropertyTag,
                        LOG_PREFIX_AI_READ + getSuffixOfLogPrefixAIS(), null, propertyForType);
            }
        }
        // One timing line after all tags.
        showPerformanceResult(duration);
    }

    /**
     * Shows the tag's result in the first matching row and returns false, or returns true when no
     * row within the searched range matched.
     */
    private boolean showTagReadResultAISForPropertyTag(final Map<IMESEquipmentPropertyType, IMESEquipmentProperty> propertyForType,
            final Map<EquipmentPropertyTag, TagData> resultMap, final int size, final EquipmentPropertyTag ptTag) {
        // Searches rows 1 to size for one whose name equals the tag ID.
        for (int i = 1; i <= size; ++i) {
            final String tagId = ((Edit) activeDsForm.findNamedControl(FIELD_TAGNAME_PREFIX + i)).getText();
            if (StringUtils.isNotEmpty(tagId) && tagId.equals(ptTag.getTagID())) {
                // With an empty map a name match is enough; with a map, the property's stored path
                // must also equal the row's path, so the same tag ID of another property is not
                // shown in this row.
                boolean showDetailedResult = propertyForType.isEmpty();
                if (!showDetailedResult) {
                    IMESEquipmentProperty property = propertyForType.get(ptTag.getPropertyType());
                    if (property != null) {
                        final String tagPath = (String) property.getTagPaths().get(tagId);
                        final String guiTagPath = ((Edit) activeDsForm.findNamedControl(FIELD_TAGPATH_PREFIX + i)).getText();
                        if (StringUtils.isNotEmpty(tagPath) && tagPath.equals(guiTagPath)) {
                            showDetailedResult = true;
                        }
                    }
                }
                if (showDetailedResult) {
                    showTagDataResult(resultMap.get(ptTag), ptTag, i,
                            LOG_PREFIX_AI_READ + getSuffixOfLogPrefixAIS(), null, propertyForType);
                    // Returning false stops the search and tells the caller the tag was already
                    // shown.
                    return false;
                }
            }
        }
        // True means the caller prints the result without a row.
        return true;
    }

    /**
     * Generic show function for single tag results (AIS - old AIS).
     *
     * @param tagResults
     *            object containing reading results.
     * @param duration
     *            duration
     */
    private void showTagReadResultAISOld(final ITagResultContainer tagResults, final long duration) {
        // Results are keyed by tag ID, and rows 1 to the result count are filled by looking up
        // each row's name; a row name not in the map gets null, which prints "OK." and clears the
        // row's data edit.
        final Map<String, TagData> resultMap = tagResults.getResults();

        int size = resultMap.size();
        for (int i = 1; i <= size; ++i) {
            showTagDataResult(resultMap.get(((Edit) activeDsForm.findNamedControl(
                    FIELD_TAGNAME_PREFIX + i)).getText()),
                    null, i, LOG_PREFIX_AI_READ_OLD + getSuffixOfLogPrefixAIS(), null);
        }
        // One timing line after all rows.
        showPerformanceResult(duration);
    }

    private void assertEquipmentProperty() {
        // Throws the MES runtime exception so the handler's catch reports the message; the
        // property is set by selection or by updateFieldsByEquipment.
        if (eqmProperty == null) {
            throw new MESRuntimeException("equipment property is still null. Load a correct equipment property first.");
        }
    }

    /** show the result of writing values (AIS). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showWriteResultAIS(final Map<EquipmentPropertyTagWithValue, LDError> result, final Long duration) {
        // One line per result entry in the map's iteration order, naming the property type and tag
        // of each entry.
        for (Map.Entry<EquipmentPropertyTagWithValue, LDError> resultEntry : result.entrySet()) {

            LDError ldError = resultEntry.getValue();
            // A null error or a null error string counts as success.
            String res = ldError != null && ldError.getErrorString() != null ? ldError
                    .getErrorString() : RESULT_OK;
            showResult(LOG_PREFIX_AI_WRITE + getSuffixOfLogPrefixAIS() + " for property '"
                    + resultEntry.getKey().getPropertyType().getIdentifier() + "' and tag '"
                    + resultEntry.getKey().getTagID() + "' delivers result: " + res);
        }
        showPerformanceResult(duration);
    }

    /** showWriteResultAISOld shows the result of the write operation (AIS). */
    private void showWriteResultAISOld(final Map<String, LDError> result, final Long duration) {
        // One line per tag ID in the map's iteration order.
        for (Map.Entry<String, LDError> resultEntry : result.entrySet()) {
            LDError ldError = resultEntry.getValue();
            String res = ldError != null && ldError.getErrorString() != null ? ldError
                    .getErrorString() : RESULT_OK;
            String tagID = resultEntry.getKey();
            showResult(LOG_PREFIX_AI_WRITE_OLD + getSuffixOfLogPrefixAIS() + " for tag '"
                    + tagID + "' delivers result: " + res);
        }
        showPerformanceResult(duration);
    }

    /** local function which returns all automation properties of the equipment. */
    private List<IMESEquipmentProperty<?>> getAllAutomationProperties() {
        final List<IMESEquipmentProperty<?>> autoProperties = new ArrayList<>();

        // No equipment, or no properties, yields an empty list, which leaves the property combo
        // empty.
        if (equipment != null) {
            final List<IMESEquipmentProperty<?>> equipmentProperties = equipment.getProperties();

            if (equipmentProperties != null && !equipmentProperties.isEmpty()) {
                for (IMESEquipmentProperty<?> eqmProperty : equipmentProperties) {

                    // Only properties whose type usage is AUTOMATION are kept, compared by
                    // identity with the enum constant.
                    if (eqmProperty.getEquipmentPropertyType().getUsage()
                            == EnumEqmPropertyTypeUsage.AUTOMATION) {
                        autoProperties.add(eqmProperty);
                    }
                }
            }
        }
        return autoProperties;
    }

    /** Retrieves a property by name from the properties of the equipment and returns it if found. */
    private IMESEquipmentProperty<?> getPropertyByName(final String idOfProperty) {
        // Returns the first property with an equal identifier; a null argument never matches, so a
        // null selection returns null.
        if (equipment != null) {
            final List<IMESEquipmentProperty<?>> equipmentProperties = equipment.getProperties();
            for (IMESEquipmentProperty<?> eqmProperty : equipmentProperties) {
                final String eqmPropertyId = eqmProperty.getIdentifier();
                if (eqmPropertyId.equals(idOfProperty)) {
                    return eqmProperty;
                }
            }
        }
        return null;
    }

    /** according to equipment member, filling the appropriate gui fields. */
    private void updateFieldsByEquipment() {
        assertEquipment();

        // The equipment's own AI server name and area path replace the defaults set in initialize,
        // so the next createLDGroupDescriptorLD uses them.
        final String aiServerName = equipment.getAIServerName();
        cbAIServerName.setText(aiServerName);

        final String areaPath = equipment.getLDAreaPath();
        cbLDAreaPath.setText(areaPath);

        final List<IMESEquipmentProperty<?>> autoProperties = getAllAutomationProperties();

        // The combo is rebuilt from the automation properties, and the first one is preselected
        // when any exist.
        lbEquipmentPropertyIdentifier.removeAll();
        for (IMESEquipmentProperty<?> eqmProperty : autoProperties) {
            final String eqmPropertyId = eqmProperty.getIdentifier();
            lbEquipmentPropertyIdentifier.addItem(eqmPropertyId);
        }
        if (lbEquipmentPropertyIdentifier.getItemCount() > 0) {
            lbEquipmentPropertyIdentifier.setSelectedIndex(0);
        }

        // Sets the selected property directly; with no automation properties this is null, and
        // handlers that need a property then throw.
        eqmProperty = getPropertyByName((String) lbEquipmentPropertyIdentifier.getSelectedItem());

        // Each list entry has the form "propertyIdentifier.tagId", matched later by
        // writeAllTagDataOfAllPropertiesAIS.
        lbAllEntityTags.removeAll();
        for (IMESEquipmentProperty<?> eqmProperty : autoProperties) {
            final String eqmPropertyId = eqmProperty.getIdentifier();
            final IMESEquipmentPropertyType propertyType = eqmProperty.getEquipmentPropertyType();

            // One service call per property, each for a single property type.
            List<EquipmentPropertyTag> tagIDsForEqmTag = aiService.loadDefaultPropertyTypeTagIDs(equipment, Collections.singletonList(propertyType));
            for (EquipmentPropertyTag tagIDForEqmTag : tagIDsForEqmTag) {
                final String tagId = tagIDForEqmTag.getTagID();
                lbAllEntityTags.addItem(eqmPropertyId + "." + tagId);
            }
        }
    }

    /** according to eqmProperty member, filling the appropriate gui fields. */
    private void updateFieldsByEquipmentProperty() {
        assertEquipmentProperty();

        // The identifier read here is the property's, and it is written into the tag set
        // definition name field.
        final String propertyTypeId = eqmProperty.getIdentifier();
        edTagGroupDefName.setText(propertyTypeId);

        final IMESTagGroup tagGroup = eqmProperty.getTagGroup();
        // A property without a tag group throws after that field has already changed; the rows and
        // the connector stay as they were.
        if (tagGroup == null) {
            throw new MESRuntimeException(String.format("LiveData tagGroup Definition for the property "
                    + "type '%s' does not exist.%nCheck Data with process designer or use another equipment%n", propertyTypeId));
        }

        edTagGroupName.setText(tagGroup.getIdentifier());

        final String tagGroupId = tagGroup.getIdentifier();
        // Builds a throwaway descriptor only for its group name; the field gets "tagGroupId#" plus
        // that name, for example "TG1#EQ1#" plus a random UUID.
        LiveDataGroupDescriptor ldGroup = createLDGroupForBundleAccess(eqmProperty.getParentEquipment());
        final String ldGroupName = ldGroup.getGroupName();
        edGroupName.setText(tagGroupId + "#" + ldGroupName);

        // A null rate clears the field, which getUpdateRate then reads as 0.
        final Long opcUpdateRate = eqmProperty.getOPCUpdateRate();
        if (opcUpdateRate == null) {
            edOPCUpdateRate.setText("");
        } else {
            edOPCUpdateRate.setText(opcUpdateRate.toString());
        }
        // Tag names stay editable only while LD access is on; tag paths are always read-only and
        // data edits always editable.
        final boolean enabledAndEditable = cbEnableLDAccess.getChecked();
        int i = 1;
        // The first three tags of the group fill the rows in group order; further tags are
        // ignored.
        for (IMESLDTag ldTag : tagGroup.getLDTags()) {
            if (i <= MAX_TAG_COUNT) {
                final String tagId = ldTag.getTagIdentifier();
                setTextAndEnableField(FIELD_TAGNAME_PREFIX + i, tagId, enabledAndEditable);
                setTextAndEnableField(FIELD_TAGPATH_PREFIX + i, ldTag.getTagName(), false);
                setTextAndEnableField(FIELD_TAGDATA_PREFIX + i, "", true);
                ++i;
            }
        }
        // Rows left over are cleared and disabled, so getHighestTagNamesIndex stops counting at
        // the first of them.
        for (int j = i; j <= MAX_TAG_COUNT; ++j) {
            setTextAndEnableField(FIELD_TAGNAME_PREFIX + j, "", false);
            setTextAndEnableField(FIELD_TAGPATH_PREFIX + j, "", false);
            setTextAndEnableField(FIELD_TAGDATA_PREFIX + j, "", false);
        }

        // reset connector and grp descriptor to create new ones
        connector = null;
        // Both are cleared so the LD handlers fail their asserts until createLDGroupDescriptorLD
        // builds a connector and descriptor for the new property.
        ldGroupDescriptor = null;
    }

    /**
     * helper to build a group descriptor for test purposes.
     * @param equipment eqm
     * @return the group descriptor
     */
    private LiveDataGroupDescriptor createLDGroupForBundleAccess(final IMESS88Equipment equipment) {
        // The same "#"-prefixed random UUID ends the group name and is the item name, so every
        // call produces a distinct group.
        final String uuid = "#" + UUID.randomUUID().toString();
        String eqmIdentifier = equipment.getIdentifier();
        // Tag set names derive from the equipment identifier with fixed suffixes; the template
        // identifier is taken from the equipment field, not the parameter.
        return LiveDataGroupDescriptor
                .createHolder(cbLDAreaPath.getText(), eqmIdentifier + uuid)
                .ldTagSetDefName(eqmIdentifier + "_TAG_GROUP_DEFINITION")
                .ldTagSetName(eqmIdentifier + "_TAG_GROUP")
                .ldTemplateName(S88EquipmentAutomationHelper.getLDTemplateIdentifier(this.equipment))
                .objectName(eqmIdentifier).updateRate(getUpdateRate())
                .itemName(uuid).build();
    }

    /**
     * Generator function for setting the text and visibility options
     * of the gui fields (only for TagNames, TagPath and Values).
     *
     * @param controlName
     *            name of the control.
     * @param localText
     *            text to set
     * @param enable
     *            true/false
     */
    private void setTextAndEnableField(final String controlName, final String localText,
                                       final boolean enable) {
        // Sets text, enabled state and read-only state together; read-only is always the inverse
        // of enabled.
        Edit field = ((Edit) activeDsForm.findNamedControl(controlName));
        field.setText(localText);
        field.setEnabled(enable);
        field.setReadOnly(!enable);

    }

    /**
     * local show result method.
     *
     * @param res
     *            result to show
     */
    private void showResult(final String res) {
        // Appends to the existing text; once that text has reached 100000 characters it is
        // replaced by the new line alone, so the edit never grows far beyond that size.
        String content = edResult.getText();
        String newContent;
        if (content != null && content.length() >= MAX_RESULT_SIZE) {
            newContent = res;
        } else {
            newContent = content + res;
        }
        // Every call ends its line with a line break, so consecutive results stay on separate
        // lines.
        newContent += StringConstants.LINE_BREAK;
        edResult.setText(newContent);
    }

    /**
     * Global Exception handler.
     *
     * @param exc
     *            exception
     */
    private void showException(final Exception exc) {
        // Logs the exception and shows both its localized message and its toString form.
        LOGGER.error(exc);
        showResult("Error: " + exc.getLocalizedMessage() + " (" + exc + ")");
    }

    /**
     * Measured results in ms.
     *
     * @param duration
     *            duration to show
     */
    private void showPerformanceResult(final long duration) {
        // Reads the checkbox on each call, so switching it takes effect for the very next result.
        if (cbEnabledPerformanceLog.getChecked()) {
            showResult("->Time for last API Call: " + duration + " [ms]");
        }
    }

}
