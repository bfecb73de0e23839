package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.functional.BasicMathOperationsHelper;
import com.talvaria.mes.commons.base.ifc.functional.IStatisticsCalculationService;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.parameter.dataproviderdefinition.MESParamDatProvDef0100;
import com.talvaria.mes.parameter.statisticsconfig.MESParamStatConf0100;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.EnumPhaseDataProviderScope;
import com.talvaria.mes.services.s88.ifc.execution.IPhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IPhaseDataProvider;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Phase model that loads rows from a phase data provider and computes statistics for each dynamic
 * bundle column. It persists the rows as phase data and writes the statistics as phase outputs.
 */
public class RtPhaseModelShowValues0210 extends AbstractPhaseModel0200<MESRtPhaseDataShowValues0210, MESRtPhaseOutputShowValues0210>
{
  
  /** The logger. */
  private static final Log LOGGER = LogFactory.getLog(RtPhaseModelShowValues0210.class);
  
  
  /** The Constant USAGE_IDENTIFIER_STAT_BUNDLE_CONFIGURATION. */
  private static final String USAGE_IDENTIFIER_STAT_BUNDLE_CONFIGURATION = "Statistics";
  
  
  /** The Constant USAGE_IDENTIFIER_DATA_PROVIDER. */
  public static final String USAGE_IDENTIFIER_DATA_PROVIDER = "Definition";  
  
  

  
  /** The referenced phase attribute descriptors. */
  private List<IPhaseDataAttributeDescriptor> referencedPhaseAttributeDescriptors;
  
  
  /** The referenced phase data. */
  private List<PhaseDataRow> referencedPhaseData;
  
  
  /** The Constant NUMBER_FIXED_LEADING_COLUMNS. */
  protected final static int NUMBER_FIXED_LEADING_COLUMNS = 1;
  
  
  /** The Constant NUMBER_FIXED_TRAILING_COLUMNS. */
  protected final static int NUMBER_FIXED_TRAILING_COLUMNS = 1; 
  
  
  /** The statistic values. */
  private MultiKeyMap statisticValues = new MultiKeyMap ();
  
  
  
  

  
  /**
   * Instantiates a new rt phase model show values 0210.
   *
   * @param inPhaseExecutor the in phase executor
   */
  protected RtPhaseModelShowValues0210(final RtPhaseExecutorShowValues0210 inPhaseExecutor)
  {
    super(inPhaseExecutor);
  }
  
  
  /**
   * Gets the executor.
   *
   * @return the executor
   */
  public RtPhaseExecutorShowValues0210 getExecutor()
  {
    return (RtPhaseExecutorShowValues0210)this.executor;
  }
  
  
  
  
  
  
  
  /**
   * Gets the dynamic process parameter bundle list.
   *
   * @return the dynamic process parameter bundle list
   */
  public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundleList()
  {
    return this.executor.getDynamicProcessParameterBundlesList();
  }
  
  
  /**
   * Gets the process parameter statistics bundle configuration.
   *
   * @param inProcessParameterBundle the in process parameter bundle
   * @return the process parameter statistics bundle configuration
   */
  public MESParamStatConf0100 getProcessParameterStatisticsBundleConfiguration(IS88ProcessParameterBundle inProcessParameterBundle)
  {    
    try
    {
      // A bundle with no statistics configuration makes the lookup throw IllegalArgumentException.
      // That case is returned as null, so callers must handle null.
      return this.executor.getProcessParameterData(MESParamStatConf0100.class,
                                                   inProcessParameterBundle.getInternalIdentifierOfProcessParameter(USAGE_IDENTIFIER_STAT_BUNDLE_CONFIGURATION));
    }
    catch (IllegalArgumentException ex)
    {
      return null;
    }
  }
  
  
  
  
  /**
   * Gets the process parameter data provider definition.
   *
   * @return the process parameter data provider definition
   */
  public MESParamDatProvDef0100 getProcessParameterDataProviderDefinition()
  {    
    return this.executor.getProcessParameterData(MESParamDatProvDef0100.class,
        USAGE_IDENTIFIER_DATA_PROVIDER);
  }
  
  
  
  
  /**
   * Gets the dynamic process parameter bundle.
   *
   * @param inUserDefinedBundleIdentifier the in user defined bundle identifier
   * @return the dynamic process parameter bundle
   */
  public IS88ProcessParameterBundle getDynamicProcessParameterBundle(String inUserDefinedBundleIdentifier)
  {
    IS88ProcessParameterBundle retval = null;
    
    List<IS88ProcessParameterBundle> processParameterBundleList = getDynamicProcessParameterBundleList();
    
    // The first bundle whose user-defined identifier matches wins. Null is returned when none
    // matches.
    for (IS88ProcessParameterBundle processParameterBundle : processParameterBundleList)
    {
      if (processParameterBundle.getUserDefinedIdentifier().equals(inUserDefinedBundleIdentifier))
      {
        retval = processParameterBundle;
        break;
      }
    }
    
    return retval;
  }
  
  
  

  /**
   * Checks for dynamic process parameter bundles.
   *
   * @return true, if successful
   */
  public boolean hasDynamicProcessParameterBundles()
  {
    return !getDynamicProcessParameterBundleList().isEmpty();
  }
  
  
  @Override
  public boolean init()
  {    
    // ACTIVE loads live data through the data reference, and COMPLETED rebuilds the rows from the
    // persisted phase data. For any other status both lists stay null. The method returns true in
    // every case.
    if (IPhaseExecutor.Status.ACTIVE.equals(getStatus()))
    {
      initDataFromPhaseDataReference();  
    }
    else if (IPhaseExecutor.Status.COMPLETED.equals(getStatus()))
    {  
      initDataFromPhaseData();
    }
    
    
    return true;
  }
  
  
  
  /**
   * Inits the data from phase data reference.
   */
  protected void initDataFromPhaseDataReference()
  {
    // In preview nothing is loaded, and both lists stay null.
    if (getStatus() != IPhaseExecutor.Status.PREVIEW)
    {
      // This must run before the definition is read below. It writes the resolved reference into
      // that same definition parameter.
      determinePhaseDataReference();

      MESParamDatProvDef0100 dataProviderDefinition = getProcessParameterDataProviderDefinition();
      PhaseDataReference phaseDataReference = dataProviderDefinition.getDataReference();

      if (phaseDataReference != null)
      {
        IPhaseDataProvider dataProvider = phaseDataReference.createPhaseDataProvider();

        this.referencedPhaseAttributeDescriptors = dataProvider.getAttributeDescriptors();

        EnumPhaseDataProviderScope scope = null;
        // If no scope is configured, or the lookup yields null, ACROSS_ALL_OPERATIONS is used and
        // an error is logged.
        Long dataScope = dataProviderDefinition.getDataScope(); 
        if (dataScope != null)
        {
          scope = EnumPhaseDataProviderScope.valueOf(dataScope);  
        }
        if (scope == null)
        {
          scope = EnumPhaseDataProviderScope.ACROSS_ALL_OPERATIONS;
          LOGGER.error("DataProviderScope not defined for ShowValues phase, using " + scope);
        }

        this.referencedPhaseData = dataProvider.getData(scope.getChoiceElement(), this.getRtPhase());
      }
      else
      {
        LOGGER.warn("Phase data reference not defined or invalid.");
      }
    }
  }
  
  
  /**
   * Inits the data from phase data.
   */
  protected void initDataFromPhaseData()
  {
    // Rows are rebuilt only when a data reference is defined; otherwise both lists stay null. Each
    // phase data record on this phase is cast to the show-values type.
    PhaseDataReference phaseDataReference = getProcessParameterDataProviderDefinition().getDataReference();
    if (phaseDataReference != null)
    {
      IPhaseDataProvider dataProvider = phaseDataReference.createPhaseDataProvider();
      this.referencedPhaseAttributeDescriptors = dataProvider.getAttributeDescriptors();

      this.referencedPhaseData = new ArrayList<PhaseDataRow>();
      List<IMESRtPhaseData> imesRtPhaseData = getRtPhase().getAllRtPhaseData();
      List<MESRtPhaseDataShowValues0210> mesRtPhaseDataList = new ArrayList<MESRtPhaseDataShowValues0210>();
      for (IMESRtPhaseData tmpImesRtPhaseData : imesRtPhaseData)
      {
        mesRtPhaseDataList.add((MESRtPhaseDataShowValues0210)tmpImesRtPhaseData);
      }

      // Sorting by sequence restores the row order, because setPhaseData stored each row's index
      // as its sequence.
      Collections.sort(mesRtPhaseDataList, new RtPhaseDataShowValuesComparator());

      for (MESRtPhaseDataShowValues0210 mesRtPhaseData : mesRtPhaseDataList)
      {
        PhaseDataRow phaseDataRow = buildPhaseDataRow(mesRtPhaseData, dataProvider);
        this.referencedPhaseData.add(phaseDataRow);
      }
    }
  }
  
  
  /**
   * Builds the phase data row.
   *
   * @param mesRtPhaseData the mes rt phase data
   * @param dataProvider the data provider
   * @return the phase data row
   */
  private PhaseDataRow buildPhaseDataRow(MESRtPhaseDataShowValues0210 mesRtPhaseData, IPhaseDataProvider dataProvider)
  {
    List<String> cellDatas = new ArrayList<String>();
    
    // Value slots are 1-based: descriptor i is stored in slot i+1, matching setPhaseData. The slot
    // count comes from the provider's current descriptors.
    for (int i = 0; i < this.referencedPhaseAttributeDescriptors.size(); i++)
    {
        cellDatas.add(mesRtPhaseData.retrieveValue(i+1));
    }
    
    Long sourceKey = mesRtPhaseData.getDataProviderKey();
    // Each row's descriptors come from the provider for that row's own source key.
    PhaseDataRow phaseDataRow = new PhaseDataRow(cellDatas, dataProvider.getAttributeDescriptors(sourceKey), sourceKey);
    return phaseDataRow;
  }
  

  public List<IPhaseDataAttributeDescriptor> getReferencedPhaseAttributeDescriptors()
  {
    return this.referencedPhaseAttributeDescriptors;
  }
  
  
  public List<IPhaseDataAttributeDescriptor> getPhaseAttributeDescriptorsForDynamicDataSets()
  {
    // Before init has loaded anything there are no descriptors, so an empty list is returned.
    if (this.referencedPhaseAttributeDescriptors == null)
    {
      return Collections.emptyList();
    }
    
    // The first and last descriptors are the fixed columns and are dropped. For example, 6
    // descriptors give indices 1 to 4, which are 4 dynamic columns. Fewer than two descriptors
    // make subList throw. The result is a view backed by the field's list.
    return this.referencedPhaseAttributeDescriptors.subList(NUMBER_FIXED_LEADING_COLUMNS, this.referencedPhaseAttributeDescriptors.size() - NUMBER_FIXED_TRAILING_COLUMNS);
  }

  public List<PhaseDataRow> getReferencedPhaseData()
  {
    return this.referencedPhaseData;
  }
  
  
  
  
  /**
   * Prepare dynamic data values for statistics calculation.
   *
   * @return the map
   */
  @SuppressWarnings ( "unchecked")
  private Map<String, List<Object>> prepareDynamicDataValuesForStatisticsCalculation ()
  {
    List<IPhaseDataAttributeDescriptor> phaseAttributeDescriptors = getReferencedPhaseAttributeDescriptors();
    List<PhaseDataRow> phaseDataRows = getReferencedPhaseData();
    
    Map<String, List<Object>> retval = new LinkedHashMap<String, List<Object>>();
    // Every dynamic column first gets an empty list, so it appears in the map even with no
    // matching bundle. LinkedHashMap keeps the column order.
    if (phaseAttributeDescriptors != null)
    {
      // initialize a list for each descriptor
      getPhaseAttributeDescriptorsForDynamicDataSets().stream()
      .forEach(attr -> { retval.put(attr.getIdentifier(), new ArrayList<Object>());});
    
      List<IS88ProcessParameterBundle> parameterBundles = getDynamicProcessParameterBundleList();

      for (IS88ProcessParameterBundle bundle : parameterBundles)
      {
        for (IPhaseDataAttributeDescriptor attributeDescriptor : phaseAttributeDescriptors)
        {
          // A bundle is tied to a column when its user-defined identifier equals the descriptor
          // identifier. That column's list is then replaced by the values taken from each row.
          if (attributeDescriptor.getIdentifier().equals(bundle.getUserDefinedIdentifier()))
          {
            // collect values
            List<Object> values = new ArrayList<Object>();
            // dispatch values over the attr-descriptor maps
            int index = phaseAttributeDescriptors.indexOf(attributeDescriptor);
            // One value per row is taken at the column's descriptor index, so the list follows row
            // order.
            for (PhaseDataRow row : phaseDataRows)
            {
              values.add(row.getValueAt(index));
            }
            // put the list into the descriptor map             
            retval.put(attributeDescriptor.getIdentifier(), values);
          }
        }
      }
    }

    return retval;
  }
  
  
  /**
   * Refresh statistic values: Calculate updated statistics for column of selected bundle and set values in table.
   */
  public void refreshStatisticValues()
  {
    // retrieve for each bundle (dyn. phase attribute) the list of phase data values
    Map<String, List<Object>> dynDataValues = prepareDynamicDataValuesForStatisticsCalculation();
    
    IStatisticsCalculationService statService = ServiceFactory.getService(IStatisticsCalculationService.class);

    // A fresh map is used on each refresh, so columns that no longer qualify lose their old
    // values.
    this.statisticValues = new MultiKeyMap();
    
    for (Map.Entry<String, List<Object>> entry : dynDataValues.entrySet())
    {
      String bundleUsgIdentifier = entry.getKey();
      List<Object> dynDataValue = entry.getValue();
      
      // set of statistics is only applicable to quantitative data
      if ( dynDataValue.isEmpty() || !BasicMathOperationsHelper.areBasicMathOperationsSupported(dynDataValue.get(0).getClass()))
      {
        // Empty columns get no entries, and neither do columns whose first value's type lacks
        // basic math support. Lookups for them return null.
        continue;
      }
      
      // fill avg
      Object average = statService.average(dynDataValue);
      this.statisticValues.put(bundleUsgIdentifier, StatisticType.AVG, average);
     
      // fill min
      Object min = statService.min(dynDataValue);
      this.statisticValues.put(bundleUsgIdentifier, StatisticType.MIN, min);
      
      // fill max
      Object max = statService.max(dynDataValue);
      this.statisticValues.put(bundleUsgIdentifier, StatisticType.MAX, max);

      // fill sum
      Object sum = statService.sum(dynDataValue);
      this.statisticValues.put(bundleUsgIdentifier, StatisticType.SUM, sum);
      
      // fill std-dev
      Object stddev = null; 
      if(dynDataValue.size() > 1)  //only calculate std-dev for more than 1 phase data row
      {
        stddev = statService.stddev(dynDataValue);
      }
      // With a single row, STD_DEV is stored as null, so the key exists but holds no value.
      this.statisticValues.put(bundleUsgIdentifier, StatisticType.STD_DEV, stddev);
    }
    
  }
  
  
  
  public MultiKeyMap getStatisticValues()
  {
    return this.statisticValues;
  }

  
  
  
  @SuppressWarnings ( "unchecked")
  public void setPhaseData()
  {
    List<IPhaseDataAttributeDescriptor> phaseAttributeDescriptors = getReferencedPhaseAttributeDescriptors();
    List<PhaseDataRow> phaseDataRows = getReferencedPhaseData();
    
    if (phaseDataRows != null)
    {
      // One phase data record is added per row, and the row index becomes its sequence so the
      // completed view can sort back into the same order.
      for (int rowIndex = 0; rowIndex < phaseDataRows.size(); rowIndex++)
      {
        // mes rt phase data          
        MESRtPhaseDataShowValues0210 mesRtPhaseData = (MESRtPhaseDataShowValues0210) getRtPhase().addRtPhaseData();

        PhaseDataRow row = phaseDataRows.get(rowIndex);
        mesRtPhaseData.setSequence((long) rowIndex);
        // The reference label is rebuilt for each row from the current data provider definition.
        mesRtPhaseData.setDataReferenceLabel(buildDataReferencePath());
        mesRtPhaseData.setDataProviderKey(row.getSourceKey());    
        
        setPhaseData(mesRtPhaseData, row, phaseAttributeDescriptors);
      }
    }
  }


  /**
   * Writes the values of the row and the attribute metadata into the given phase data.
   *
   * @param phaseAttributeDescriptors the attribute descriptors of the row
   */
  private void setPhaseData(MESRtPhaseDataShowValues0210 mesRtPhaseData, PhaseDataRow row, List<IPhaseDataAttributeDescriptor> phaseAttributeDescriptors)
  {
    // Slot i+1 holds descriptor i: its value, display string, identifier, label and type name.
    // This matches the reading in buildDataReferencePath's counterpart, buildPhaseDataRow.
    for (int i = 0; i < phaseAttributeDescriptors.size(); i++)
    {              
      mesRtPhaseData.setValue(row.getPersistentStringAt(i), (i+1));
      mesRtPhaseData.setValueDisplayString(row.getDisplayStringAt(i), (i+1));
      mesRtPhaseData.setValueIdentifier(phaseAttributeDescriptors.get(i).getIdentifier(), (i+1));
      mesRtPhaseData.setValueLabel(phaseAttributeDescriptors.get(i).getLabel(), (i+1));
      mesRtPhaseData.setValueType(phaseAttributeDescriptors.get(i).getDataType().getName(), (i+1));
    }
  }
  
  public String buildDataReferencePath()
  {
    PhaseDataReference phaseDataReference = getProcessParameterDataProviderDefinition().getDataReference();    
    if (phaseDataReference == null)
    {
      // Without a data reference there is no path, and null is returned.
      return null;
    }
    
    return buildDataReferencePath(phaseDataReference);
  }
  
  public static String buildDataReferencePath(final PhaseDataReference dataReference)
  {
    // The path elements are joined with the localized separator. For example, the path A, B, C
    // with a separator of " > " gives "A > B > C".
    String pathSeparator = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "PathSeparator_Label");    
    return StringUtils.join(dataReference.getPhasePath(),pathSeparator);    
  }

  

  /**
   * Sets the phase output.
   */
  public void setPhaseOutput()
  {
    MESRtPhaseOutputShowValues0210 mesRtPhaseOutput = getRtPhaseOutput();
    
    List<IS88ProcessParameterBundle> processParameterBundleList = getDynamicProcessParameterBundleList();
    
    // Create output entries for Avg, Min, Max, Sum and StdDev for all Dynamic Data bundles
    int i = 0;
    // Output keys are numbered from 1 by bundle position: the bundle at index 0 writes
    // "bundle1Average" and so on. Statistics are looked up by user-defined identifier. Reordering
    // the bundle list therefore moves values between outputs, and a bundle with no statistics
    // writes null.
    for (i = 0; i < processParameterBundleList.size(); i++)
    {
      
      String bundleUsgIdentifier =   (processParameterBundleList.get(i)).getUserDefinedIdentifier();
          
      mesRtPhaseOutput.setOutputValue(RtPhaseOutputNameHelper0210.createOutputKey(i+1, RtPhaseOutputNameHelper0210.AVERAGE), (MeasuredValue)this.statisticValues.get(bundleUsgIdentifier, StatisticType.AVG));
      mesRtPhaseOutput.setOutputValue(RtPhaseOutputNameHelper0210.createOutputKey(i+1, RtPhaseOutputNameHelper0210.MIN),(MeasuredValue)this.statisticValues.get(bundleUsgIdentifier, StatisticType.MIN) );
      mesRtPhaseOutput.setOutputValue(RtPhaseOutputNameHelper0210.createOutputKey(i+1, RtPhaseOutputNameHelper0210.MAX),(MeasuredValue)this.statisticValues.get(bundleUsgIdentifier, StatisticType.MAX) );
      mesRtPhaseOutput.setOutputValue(RtPhaseOutputNameHelper0210.createOutputKey(i+1, RtPhaseOutputNameHelper0210.SUM),(MeasuredValue)this.statisticValues.get(bundleUsgIdentifier, StatisticType.SUM) );
      mesRtPhaseOutput.setOutputValue(RtPhaseOutputNameHelper0210.createOutputKey(i+1, RtPhaseOutputNameHelper0210.STD_DEV),(MeasuredValue)this.statisticValues.get(bundleUsgIdentifier, StatisticType.STD_DEV) );
    }
       
  }

  
  /**
   * Determine phase data reference.
   */
  private void determinePhaseDataReference()
  {
    // read apropriate shortcut usage parameter
    IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
    // The reference is resolved at runtime and written back into the "Definition" parameter. This
    // makes the resolved reference persistent, and later reads of the definition see it.
    PhaseDataReference phaseDataReference = execService.determinePhaseDataReference(getRtPhase(), USAGE_IDENTIFIER_DATA_PROVIDER, "dataReference");
    
    // make dynamically allocated phase data reference persistent (by writing it back to mes usage parameter)
    MESParamDatProvDef0100 dataProviderDefinition = this.executor.getProcessParameterData(MESParamDatProvDef0100.class, USAGE_IDENTIFIER_DATA_PROVIDER);
    dataProviderDefinition.setDataReference(phaseDataReference);
  }
  
  /**
   * The Enum StatisticType: defines the statistic types
   */
  public enum StatisticType
  {
    
    /** The avg. */
    AVG("RowHeader_Avg_Label"),
    
    /** The min. */
    MIN("RowHeader_Min_Label"),
    
    /** The max. */
    MAX("RowHeader_Max_Label"),
    
    /** The sum. */
    SUM("RowHeader_Sum_Label"),
    
    /** The std dev. */
    STD_DEV("RowHeader_StdDeviation_Label");
    
    
    
    /** The msg id. */
    private String msgId;
    
    /**
     * Instantiates a new statistic type.
     *
     * @param inMsgId the in msg id
     */
    private StatisticType(String inMsgId)
    {
      this.msgId = inMsgId;
    }
    
    
    /**
     * Gets the label for e.g. table row headers.
     *
     * @return the label
     */
    public String getLabel()
    {
      // The label is resolved on each call from the "PhaseShowValues0210" message pack, so it
      // follows the current locale.
      return I18nMessageUtility.getLocalizedMessage("PhaseShowValues0210", this.msgId);
    }
    
  }
  
  
  /**
   * The RtPhaseDataShowValuesComparator.
   * Used for sorting of phase data rows.
   */
  @SuppressFBWarnings(value="SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  private static class RtPhaseDataShowValuesComparator extends AbstractObjectComparator<MESRtPhaseDataShowValues0210, Long>
  {   
    @Override
    protected Long getValue(MESRtPhaseDataShowValues0210 inObj)
    {
      // Rows are ordered by their stored sequence, which is the original row index.
      return inObj.getSequence();    
    }   
  } 
  
  

  @Override
  public PhaseCompletionMode0200 getCompletionMode() {
	  // This phase never completes on its own; it needs manual completion.
	  return PhaseCompletionMode0200.MANUAL_COMPLETE;
  }



  
}
