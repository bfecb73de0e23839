/*
 * Reads rows of a phase-data table that belong to regularly completed runtime phases of this
 * provider's phase definition, and turns them into PhaseDataRow objects. The constructor loads the
 * provider's runtime phase through the S88 execution service. getData then asks getFromClause for
 * a FROM clause built from the requested scope. It runs that clause through a FastLaneReader with
 * the subclass's columns plus the runtime phase key, and hands each string record to the subclass
 * for conversion. Subclasses supply the table name, the columns and the record conversion, and can
 * reuse helpers here that add instance-count and completion/signature columns and later read them
 * back by position.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPhaseDataProvider implements IPhaseDataProvider {

  private static final Log LOGGER = LogFactory.getLog(AbstractPhaseDataProvider.class);

  /**
   * Runtime phase this provider was built for; its phase definition, AT definition and procedure
   * decide which rows the queries select.
   */
  protected final IMESRtPhase rtPhase;

  // key name of the date format used for the signature date fields, can be changed via setter
  private String colDDPropertyNameSignatureDateFormat = IMESDateFormatConfig.PHASE_COMPLETION_DATE.getName();

  /**
   * Format used by convertToTime to parse time strings read from the database.
   */
  public static final IMESDateFormatConfig.DataDictElementNameHolder FULL_DATE_FORMAT = IMESDateFormatConfig.FULL_DATETIME_SECONDS;
  /**
   * The class is "shared" in classes that have a MESDateFormatConfig as format. 
   */
  public static final Class<MESDateFormatConfig> DATE_FORMAT_CLASS = MESDateFormatConfig.class;

  private static final String TABLEALIAS_PHASEDATA = "PHASE_DATA";
  public static final String COLUMNDESCRIPTOR_PREFIX_PHASEDATA = TABLEALIAS_PHASEDATA + ".";

  /**
   * A null terminate reason is replaced by -1 in SQL so the comparison has a definite result; the
   * inner join keeps only runtime phases whose reason equals the regular completion reason.
   */
  private static final String TERMINATE_REASON_REGULAR = String.valueOf(PhaseTerminationReason.COMPLETED.longValue());
  private static final String NOT_EXISTING_TERMINATE_REASON = Long.toString(-1);
  private static final String AND_RTPHASE_TERMINATE_REASON_IS_TERMINATED = "and " + DataBaseUtility.getNullReplacementFunction() + 
    "(RT_PHASE.X_terminateReasonChoice_I," + NOT_EXISTING_TERMINATE_REASON + ")=" + TERMINATE_REASON_REGULAR;

  /**
   * The placeholder takes the phase-data table name; the template join is outer so operations
   * without a template still give rows, with a null template count.
   */
  private static final String SQL_FROM_COMMON = "FROM %s " + TABLEALIAS_PHASEDATA + " "
    + "inner join AT_X_RtPhase RT_PHASE on " + TABLEALIAS_PHASEDATA + ".X_parent_64 = RT_PHASE.atr_key "
    + AND_RTPHASE_TERMINATE_REASON_IS_TERMINATED + " "
    + "inner join AT_X_RtOperation RT_OPERATION on RT_OPERATION.atr_key = RT_PHASE.X_parent_64 "
    + "left outer join AT_X_OperationRtTemplate OPERATION_RT_TEMPLATE on OPERATION_RT_TEMPLATE.atr_key = RT_OPERATION.X_operationRtTemplate_64 "
    + "inner join AT_X_Phase PHASE on PHASE.atr_key = RT_PHASE.X_phase_64 ";

  /**
   * The placeholder takes the signature context name; both joins are outer so unsigned phases
   * still give a row with null signature columns, which
   * getPhaseCompletionInformationFromStringRecord treats as having no signing user.
   */
  private static final String SQL_PHASE_COMPLETION_JOINS = "left outer join AT_X_ESignatureContext E_SIG_CONTEXT on E_SIG_CONTEXT.X_ckey_I = RT_PHASE.atr_key "
    + "AND E_SIG_CONTEXT.X_cname_S = '%s' "
    + "left outer join AT_X_ESignature E_SIG on E_SIG.atr_key = E_SIG_CONTEXT.X_sig_64 ";

  /**
   * Rows come back in creation order of their runtime phases, with the sequence index breaking
   * ties between equal creation times.
   */
  private static final String SQL_ORDER_BY = "ORDER BY RT_PHASE.creation_time_u, RT_PHASE.X_creationSeqIndex_I";

  private static final String SQL_WHERE_CURRENT_OPERATION = "WHERE RT_OPERATION.atr_key = %s AND PHASE.atr_key = %s ";
  /**
   * Format arguments in order: table name, signature context name, runtime operation key, phase
   * key.
   */
  private static final String SQL_FROM_CURRENT_OPERATION = SQL_FROM_COMMON
    + SQL_PHASE_COMPLETION_JOINS
    + SQL_WHERE_CURRENT_OPERATION
    + SQL_ORDER_BY;

  private static final String SQL_WHERE_ACROSS_OPERATIONS_COMMON = "WHERE RT_PROCEDURE.atr_key = %s AND PHASE.atr_key = %s ";
  private static final String SQL_FROM_ACROSS_OPERATIONS_COMMON = SQL_FROM_COMMON
    + SQL_PHASE_COMPLETION_JOINS
    + "inner join AT_X_RtUnitProcedure RT_UNIT_PROCEDURE on RT_UNIT_PROCEDURE.atr_key = RT_OPERATION.X_parent_64 "
    + "inner join AT_X_RtProcedure RT_PROCEDURE on RT_PROCEDURE.atr_key = RT_UNIT_PROCEDURE.X_parent_64 ";
  /**
   * Format arguments in order: table name, signature context name, runtime procedure key, phase
   * key; the procedure is reached from the operation through its unit procedure.
   */
  private static final String SQL_FROM_ACROSS_OPERATIONS_RECIPES = SQL_FROM_ACROSS_OPERATIONS_COMMON
    + SQL_WHERE_ACROSS_OPERATIONS_COMMON
    + SQL_ORDER_BY;

  /**
   * Loads the runtime phase at once, so the execution service must be reachable when the provider
   * is constructed.
   */
  public AbstractPhaseDataProvider(long rtPhaseKey) {
    this.rtPhase = getExecutionService().getRtPhase(rtPhaseKey);
  }

  /**
   * Only affects descriptors built after this call, because
   * getColumnDescriptorsForPhaseCompletionInfo reads the field each time it runs.
   */
  public void setColDDPropertyNameSignatureDateFormat(String colDDPropertyNameSignatureDateFormat) {
    this.colDDPropertyNameSignatureDateFormat = colDDPropertyNameSignatureDateFormat;
  }

  @Override
  public List<PhaseDataRow> getData(IMESChoiceElement ceScope, IMESRtPhase rtPhaseOfCaller) {
    if (rtPhaseOfCaller == null) {
      throw new IllegalArgumentException("runtime phase of caller must not be null");
    }

    // No scope means nothing to select; an unsupported scope or a caller in another operation also
    // ends in an empty list, through the null clause below.
    if (ceScope == null) {
      return Collections.emptyList();
    }

    String fromClause = getFromClause(ceScope, rtPhaseOfCaller);
    if (fromClause == null) {
      return Collections.emptyList();
    }

    FastLaneReader reader = new FastLaneReader();

    // The subclass's list is appended to here, so it must be mutable and should be a fresh list on
    // each call.
    List<ColumnDescriptor> columnDescriptors = getColumnDescriptors();

    // the rt phase key is needed to determine the attribute descriptors
    ColumnDescriptor descriptor = new ColumnDescriptor("RT_PHASE.atr_key");
    columnDescriptors.add(descriptor);
    // The key column goes last, after all subclass columns, so the positions the subclass relies
    // on are unchanged.
    int keyIndex = columnDescriptors.indexOf(descriptor);

    List<String[]> resultRecords = reader.executeQuery(
        columnDescriptors.toArray(new ColumnDescriptor[columnDescriptors.size()]), false, fromClause);

    List<PhaseDataRow> rows = new ArrayList<>();
    for (String[] stringRecord : resultRecords) {
      // The subclass receives the whole record, including the trailing key column.
      Object[] record = createObjectRecordFromStringRecord(stringRecord);

      // parsing is safe because we fetch the rt phase key of repository objects (then, the data structure must comply)
      long rtPhaseKey = Long.parseLong(stringRecord[keyIndex]);

      // Each row gets the attribute descriptors of its own runtime phase, looked up by the key
      // from that record.
      rows.add(new PhaseDataRow(record, getAttributeDescriptors(rtPhaseKey), rtPhaseKey));
    }

    return rows;
  }

  protected abstract String getPhaseDataTableName();

  protected abstract List<ColumnDescriptor> getColumnDescriptors();

  protected String getFromClause(IMESChoiceElement ceScope, IMESRtPhase rtPhaseOfCaller) {
    // A null result is treated as an unsupported scope and logged.
    EnumPhaseDataProviderScope scope = EnumPhaseDataProviderScope.valueOf(ceScope);
    if (scope == null) {
      LOGGER.warn("data scope " + ceScope.getMeaning() + " not supported");
      return null;
    }

    String phaseDataTableName = getPhaseDataTableName();
    ATDefinition metaData = rtPhase.getATRow().getATDefinition();
    // The signature context name comes from the AT definition name of this provider's runtime
    // phase and limits the signature joins to that context.
    String contextNameForATRows = getSignatureService().getContextNameForATRows(metaData.getName());

    switch (scope) {
      case WITHIN_SAME_OPERATION:
        // If the caller's phase belongs to another operation, no clause is built and getData
        // returns nothing.
        if (!isRuntimePhaseOfCallerRunningWithinSameRuntimeOperation(rtPhaseOfCaller)) {
          return null;
        }
        return getFromClauseForScopeWithinSameOperation(phaseDataTableName, contextNameForATRows, rtPhaseOfCaller);

      case ACROSS_ALL_OPERATIONS:
        return getFromClauseForScopeAcrossAllOperations(phaseDataTableName, contextNameForATRows, rtPhaseOfCaller);
    }

    // Reached only by scope values the switch does not handle.
    LOGGER.warn("data scope " + ceScope.getMeaning() + " not supported");
    return null;
  }

  protected final boolean isRuntimePhaseOfCallerRunningWithinSameRuntimeOperation(IMESRtPhase rtPhaseOfCaller) {
    // Compares the parents of the two phase definitions, not of the runtime phases.
    return rtPhase.getPhase().getParent().equals(rtPhaseOfCaller.getPhase().getParent());
  }

  protected String getFromClauseForScopeWithinSameOperation(final String phaseDataTableName, String signatureContextName, IMESRtPhase rtPhaseOfCaller) {
    // Rows are taken from the caller's runtime operation but filtered on this provider's phase
    // definition.
    long key = rtPhaseOfCaller.getParent().getKey();
    return String.format(SQL_FROM_CURRENT_OPERATION, phaseDataTableName, signatureContextName, key, rtPhase.getPhase().getKey());
  }

  protected String getFromClauseForScopeAcrossAllOperations(final String phaseDataTableName, String signatureContextName, IMESRtPhase rtPhaseOfCaller) {
    // Uses the procedure of this provider's runtime phase, not that of the caller.
    IMESRtProcedure rtProcedure = rtPhase.getRtProcedure();
    return String.format(SQL_FROM_ACROSS_OPERATIONS_RECIPES, phaseDataTableName, signatureContextName, rtProcedure.getKey(), rtPhase.getPhase().getKey());
  }

  protected abstract Object[] createObjectRecordFromStringRecord(String[] stringRecord);

  /**
   * Types other than MeasuredValue, Boolean and Time get the raw string back, which may be null.
   */
  protected Object getObjectFromString(String stringValue, Class targetDataType) {
    Object value;
    if (MeasuredValue.class.equals(targetDataType)) {
      value = convertToMeasuredValue(stringValue);
    } else if (Boolean.class.equals(targetDataType)) {
      value = convertToBoolean(stringValue);
    } else if (Time.class.equals(targetDataType)) {
      value = convertToTime(stringValue);
    } else {
      value = stringValue;
    }
    return value;
  }

  protected MeasuredValue convertToMeasuredValue(String string) {
    // Parsed using the current user locale.
    return MeasuredValueUtilities.createMV(string, I18nMessageUtility.getCurrentLocale());
  }

  protected Boolean convertToBoolean(String string) {
    // Only the exact string "1" is true; null, "0" and any other text give false.
    if ("1".equals(string)) {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }

  protected Time convertToTime(String string) {
    // Null or empty input means no time is stored and yields null rather than a parse error.
    if (StringUtils.isEmpty(string)) {
      return null;
    }

    DateFormat dateTimeFormat = MESDateUtility.getDateTimeFormat(FULL_DATE_FORMAT);
    // The calendar comes from the current server time and is then set to the parsed instant.
    Calendar calendar = PCContext.getCurrentServerTime().getCalendar();
    try {
      calendar.setTime(dateTimeFormat.parse(string));
    } catch (ParseException e) {
      // Unparseable text is rethrown unchecked, carrying the offending string.
      throw new MESRuntimeException("Could not parse string to time: " + string, e);
    }
    return new Time(calendar);
  }

  protected void getColumnDescriptorsForInstanceCount(List<ColumnDescriptor> result) {
    // Adds the two columns in the order getInstanceCountFromStringRecord expects to find them.
    result.add(new ColumnDescriptor("RT_OPERATION.X_instanceCount_I"));
    result.add(new ColumnDescriptor("OPERATION_RT_TEMPLATE.X_templateCount_I"));
  }

  /**
   * Expects an array whose first two entries are the instance count and the template count, as
   * added by getColumnDescriptorsForInstanceCount. With template 3 and instance 2 the result is
   * "3.2"; with no template, which comes back as null from the outer join, it is just "2".
   */
  protected String getInstanceCountFromStringRecord(String[] stringRecord) {
    int index = 0;
    String instanceCount = stringRecord[index];
    index++;
    String templateCount = stringRecord[index];

    if (templateCount != null) {
      return templateCount + "." + instanceCount;
    }
    return instanceCount;
  }

  protected void getColumnDescriptorsForPhaseCompletionInfo(List<ColumnDescriptor> result) {
    // The three date columns get the date format class and the format key held in
    // colDDPropertyNameSignatureDateFormat at the moment this method runs.
    result.add(new ColumnDescriptor("RT_PHASE.X_completed_u", (short) 6, DATE_FORMAT_CLASS, colDDPropertyNameSignatureDateFormat));
    result.add(new ColumnDescriptor("E_SIG.X_userLastName_S"));
    result.add(new ColumnDescriptor("E_SIG.X_userFirstName_S"));
    result.add(new ColumnDescriptor("E_SIG.X_username_S"));
    result.add(new ColumnDescriptor("E_SIG.X_timestamp_u", (short) 6, DATE_FORMAT_CLASS, colDDPropertyNameSignatureDateFormat));
    result.add(new ColumnDescriptor("E_SIG.X_user2LastName_S"));
    result.add(new ColumnDescriptor("E_SIG.X_user2FirstName_S"));
    result.add(new ColumnDescriptor("E_SIG.X_username2_S"));
    result.add(new ColumnDescriptor("E_SIG.X_timestamp2_u", (short) 6, DATE_FORMAT_CLASS, colDDPropertyNameSignatureDateFormat));
  }

  /**
   * Expects an array that starts at the first column added by
   * getColumnDescriptorsForPhaseCompletionInfo, in that order; positions 0 to 7 are read. Without
   * a first signer only the completion time is returned. Otherwise the result is the first
   * performer, then the second performer on its own line if present, then the signature timestamp
   * on a last line.
   */
  protected String getPhaseCompletionInformationFromStringRecord(String[] stringRecordPhaseCompletionInfo) {
    int index = 0;
    String completed = stringRecordPhaseCompletionInfo[index];
    index++;
    String lastName = stringRecordPhaseCompletionInfo[index];
    index++;
    String firstName = stringRecordPhaseCompletionInfo[index];
    index++;
    String username = stringRecordPhaseCompletionInfo[index];
    index++;
    String timestamp = stringRecordPhaseCompletionInfo[index];
    index++;
    String user2LastName = stringRecordPhaseCompletionInfo[index];
    index++;
    String user2FirstName = stringRecordPhaseCompletionInfo[index];
    index++;
    String username2 = stringRecordPhaseCompletionInfo[index];

    if (username == null) {
      // no signing user, so only the completion time is shown
      return completed;
    }

    StringBuilder builder = new StringBuilder();
    SignatureUtil.appendPerfomerDisplayString(builder, username, firstName, lastName);
    if (username2 != null) {
      builder.append(StringConstants.LINE_BREAK);
      SignatureUtil.appendPerfomerDisplayString(builder, username2, user2FirstName, user2LastName);
    }
    builder.append(StringConstants.LINE_BREAK);
    builder.append(timestamp);
    return builder.toString();
  }

  /**
   * The service is looked up on every call, not cached.
   */
  protected static IESignatureService getSignatureService() {
    return ServiceFactory.getService(IESignatureService.class);
  }
  
  /**
   * The service is looked up on every call, including from the constructor.
   */
  protected static IS88ExecutionService getExecutionService() {
    return ServiceFactory.getService(IS88ExecutionService.class);
  }
}
