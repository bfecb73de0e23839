package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Extends ATRowFilter by methods that return the specific MES Object
 */
public class MESGeneratedParamChartPlot0100Filter extends ATRowFilter
{

  private static final long serialVersionUID = 1L;
  /**
   * Must equal the AT definition name in MESGeneratedParamChartPlot0100 so the filter reads the
   * same table the objects are saved to.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamChartPlot0100";


  /*
   * Constructors
   */
  /**
   * Creates a new Filter object
   *
   * @param server datasweep server
   */
  public MESGeneratedParamChartPlot0100Filter(Server server)
  {
    // Binds this filter to RS_ParamChartPlot0100 on the given server.
    super(server, ATDEFINITION_NAME);
  }


  /**
   * Creates a new Filter object without a pre defined Server instance.
   */
  public MESGeneratedParamChartPlot0100Filter()
  {
    // The server is looked up once, when the filter is built, and a filter kept for longer keeps
    // using that server.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }


  /**
   * Lets a subclass reuse every column condition below against another AT definition, as
   * MESGeneratedRtParamChartPlot0100Filter does. The RS_ column names used here must then exist in
   * that definition as well.
   */
  protected MESGeneratedParamChartPlot0100Filter(Server server, String atDefinitionName)
  {
    super(server, atDefinitionName);
  }


  /**
   * Returns the objects matching this filter.
   */
  public List<MESParamChartPlot0100> getFilteredObjects()
  {
    // Every matching row is built as a MESParamChartPlot0100; the runtime filter overrides this to
    // build MESRtParamChartPlot0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamChartPlot0100.class);
  }


  /**
   * Returns the objects where <b>Enabled</b> is equal to the given value.
   *
   * @param attrEnabled - the desired condition for <b>Enabled</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forEnabledEqualTo(Boolean attrEnabled) throws DatasweepException
  {
    // The condition is added to this filter, and the result is cast and returned so calls can be
    // chained before getFilteredObjects. The cast always holds, as the filter returns itself typed
    // as the generated base, so runtime filters chain too; the same applies to every condition
    // method below.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Enabled", attrEnabled);
  }


  /**
   *
   * Returns the objects where <b>Enabled</b> is not equal to the given value.
   *
   * @param attrEnabled - the desired condition for <b>Enabled</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forEnabledNotEqualTo(Boolean attrEnabled) throws DatasweepException
  {
    // The inequality counterpart of forEnabledEqualTo, built on the same column.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Enabled", attrEnabled);
  }


  /**
   * Returns the objects where <b>QueryTemplate</b> is equal to the given value.
   *
   * @param attrQueryTemplate - the desired condition for <b>QueryTemplate</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forQueryTemplateEqualTo(String attrQueryTemplate) throws DatasweepException
  {
    // Column name strings here must stay identical to the ones used by the getters and setters in
    // MESGeneratedParamChartPlot0100. A mismatch silently filters on a different column.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_QueryTemplate", attrQueryTemplate);
  }


  /**
   *
   * Returns the objects where <b>QueryTemplate</b> is not equal to the given value.
   *
   * @param attrQueryTemplate - the desired condition for <b>QueryTemplate</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forQueryTemplateNotEqualTo(String attrQueryTemplate) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_QueryTemplate", attrQueryTemplate);
  }


  /**
   *
   * Returns the objects where <b>QueryTemplate</b> contains the given value.
   *
   * @param attrQueryTemplate - the desired condition for <b>QueryTemplate</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forQueryTemplateContaining(String attrQueryTemplate) throws DatasweepException
  {
    // Substring match on the stored template name. Use forQueryTemplateEqualTo for an exact name.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameContaining("RS_QueryTemplate", attrQueryTemplate);
  }


  /**
   *
   * Returns the objects where <b>QueryTemplate</b> begins with the given value.
   *
   * @param attrQueryTemplate - the desired condition for <b>QueryTemplate</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forQueryTemplateStartingWith(String attrQueryTemplate) throws DatasweepException
  {
    // Prefix match on the stored template name.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameStartingWith("RS_QueryTemplate", attrQueryTemplate);
  }


  /**
   * Returns the objects where <b>Property</b> is equal to the given value.
   *
   * @param attrProperty - the desired condition for <b>Property</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forPropertyEqualTo(String attrProperty) throws DatasweepException
  {
    // Property gets the same four text conditions as QueryTemplate: equal, not equal, containing
    // and starting with.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Property", attrProperty);
  }


  /**
   *
   * Returns the objects where <b>Property</b> is not equal to the given value.
   *
   * @param attrProperty - the desired condition for <b>Property</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPropertyNotEqualTo(String attrProperty) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Property", attrProperty);
  }


  /**
   *
   * Returns the objects where <b>Property</b> contains the given value.
   *
   * @param attrProperty - the desired condition for <b>Property</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPropertyContaining(String attrProperty) throws DatasweepException
  {
    // Substring match on the stored property text.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameContaining("RS_Property", attrProperty);
  }


  /**
   *
   * Returns the objects where <b>Property</b> begins with the given value.
   *
   * @param attrProperty - the desired condition for <b>Property</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPropertyStartingWith(String attrProperty) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameStartingWith("RS_Property", attrProperty);
  }


  /**
   * Returns the objects where <b>PlotFormat</b> is equal to the given value.
   *
   * @param attrPlotFormat - the desired condition for <b>PlotFormat</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forPlotFormatEqualTo(String attrPlotFormat) throws DatasweepException
  {
    // PlotFormat holds a plot renderer configuration name, as offered by MESPlotFormatEditor0100,
    // so exact matches use those names.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_PlotFormat", attrPlotFormat);
  }


  /**
   *
   * Returns the objects where <b>PlotFormat</b> is not equal to the given value.
   *
   * @param attrPlotFormat - the desired condition for <b>PlotFormat</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPlotFormatNotEqualTo(String attrPlotFormat) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_PlotFormat", attrPlotFormat);
  }


  /**
   *
   * Returns the objects where <b>PlotFormat</b> contains the given value.
   *
   * @param attrPlotFormat - the desired condition for <b>PlotFormat</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPlotFormatContaining(String attrPlotFormat) throws DatasweepException
  {
    // Substring match on the stored plot format name.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameContaining("RS_PlotFormat", attrPlotFormat);
  }


  /**
   *
   * Returns the objects where <b>PlotFormat</b> begins with the given value.
   *
   * @param attrPlotFormat - the desired condition for <b>PlotFormat</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forPlotFormatStartingWith(String attrPlotFormat) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameStartingWith("RS_PlotFormat", attrPlotFormat);
  }


  /**
   * Returns the objects where <b>Timestamp1</b> is equal to the given value.
   *
   * @param attrTimestamp1 - the desired condition for <b>Timestamp1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forTimestamp1EqualTo(Time attrTimestamp1) throws DatasweepException
  {
    // Timestamps only offer equality and inequality conditions here, with no containing or
    // starting-with variants.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Timestamp1", attrTimestamp1);
  }


  /**
   *
   * Returns the objects where <b>Timestamp1</b> is not equal to the given value.
   *
   * @param attrTimestamp1 - the desired condition for <b>Timestamp1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forTimestamp1NotEqualTo(Time attrTimestamp1) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Timestamp1", attrTimestamp1);
  }


  /**
   * Returns the objects where <b>Timestamp2</b> is equal to the given value.
   *
   * @param attrTimestamp2 - the desired condition for <b>Timestamp2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forTimestamp2EqualTo(Time attrTimestamp2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Timestamp2", attrTimestamp2);
  }


  /**
   *
   * Returns the objects where <b>Timestamp2</b> is not equal to the given value.
   *
   * @param attrTimestamp2 - the desired condition for <b>Timestamp2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forTimestamp2NotEqualTo(Time attrTimestamp2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Timestamp2", attrTimestamp2);
  }


  /**
   * Returns the objects where <b>String1</b> is equal to the given value.
   *
   * @param attrString1 - the desired condition for <b>String1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forString1EqualTo(String attrString1) throws DatasweepException
  {
    // String1 and String2 each get the full set of four text conditions.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_String1", attrString1);
  }


  /**
   *
   * Returns the objects where <b>String1</b> is not equal to the given value.
   *
   * @param attrString1 - the desired condition for <b>String1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString1NotEqualTo(String attrString1) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_String1", attrString1);
  }


  /**
   *
   * Returns the objects where <b>String1</b> contains the given value.
   *
   * @param attrString1 - the desired condition for <b>String1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString1Containing(String attrString1) throws DatasweepException
  {
    // Substring match on String1.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameContaining("RS_String1", attrString1);
  }


  /**
   *
   * Returns the objects where <b>String1</b> begins with the given value.
   *
   * @param attrString1 - the desired condition for <b>String1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString1StartingWith(String attrString1) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameStartingWith("RS_String1", attrString1);
  }


  /**
   * Returns the objects where <b>String2</b> is equal to the given value.
   *
   * @param attrString2 - the desired condition for <b>String2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forString2EqualTo(String attrString2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_String2", attrString2);
  }


  /**
   *
   * Returns the objects where <b>String2</b> is not equal to the given value.
   *
   * @param attrString2 - the desired condition for <b>String2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString2NotEqualTo(String attrString2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_String2", attrString2);
  }


  /**
   *
   * Returns the objects where <b>String2</b> contains the given value.
   *
   * @param attrString2 - the desired condition for <b>String2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString2Containing(String attrString2) throws DatasweepException
  {
    // Substring match on String2.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameContaining("RS_String2", attrString2);
  }


  /**
   *
   * Returns the objects where <b>String2</b> begins with the given value.
   *
   * @param attrString2 - the desired condition for <b>String2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forString2StartingWith(String attrString2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameStartingWith("RS_String2", attrString2);
  }


  /**
   * Returns the objects where <b>Duration</b> is equal to the given value.
   *
   * @param attrDuration - the desired condition for <b>Duration</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forDurationEqualTo(MESDuration attrDuration) throws DatasweepException
  {
    // The MESDuration is converted with MESDuration.toLong, matching the Long stored by setDuration
    // of MESGeneratedParamChartPlot0100. Null stays null.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Duration",
        attrDuration != null ? Long.valueOf(MESDuration.toLong(attrDuration)) : null);
  }


  /**
   *
   * Returns the objects where <b>Duration</b> is not equal to the given value.
   *
   * @param attrDuration - the desired condition for <b>Duration</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forDurationNotEqualTo(MESDuration attrDuration) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Duration",
        attrDuration != null ? Long.valueOf(MESDuration.toLong(attrDuration)) : null);
  }


  /**
   * Returns the objects where <b>Long</b> is equal to the given value.
   *
   * @param attrInteger - the desired condition for <b>Long</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forLongEqualTo(Long attrInteger) throws DatasweepException
  {
    // The parameter is named attrInteger but takes a Long, to match the RS_Long column.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_Long", attrInteger);
  }


  /**
   *
   * Returns the objects where <b>Long</b> is not equal to the given value.
   *
   * @param attrInteger - the desired condition for <b>Long</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forLongNotEqualTo(Long attrInteger) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_Long", attrInteger);
  }


  /**
   * Returns the objects where <b>MeasuredValue1</b> is equal to the given value.
   *
   * @param attrMeasuredValue1 - the desired condition for <b>MeasuredValue1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forMeasuredValue1EqualTo(MeasuredValue attrMeasuredValue1) throws DatasweepException
  {
    // MeasuredValue columns, like timestamps and durations, only get equality and inequality
    // conditions.
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_MeasuredValue1", attrMeasuredValue1);
  }


  /**
   *
   * Returns the objects where <b>MeasuredValue1</b> is not equal to the given value.
   *
   * @param attrMeasuredValue1 - the desired condition for <b>MeasuredValue1</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forMeasuredValue1NotEqualTo(MeasuredValue attrMeasuredValue1) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_MeasuredValue1", attrMeasuredValue1);
  }


  /**
   * Returns the objects where <b>MeasuredValue2</b> is equal to the given value.
   *
   * @param attrMeasuredValue2 - the desired condition for <b>MeasuredValue2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException from Datasweep API
   */
  public MESGeneratedParamChartPlot0100Filter forMeasuredValue2EqualTo(MeasuredValue attrMeasuredValue2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameEqualTo("RS_MeasuredValue2", attrMeasuredValue2);
  }


  /**
   *
   * Returns the objects where <b>MeasuredValue2</b> is not equal to the given value.
   *
   * @param attrMeasuredValue2 - the desired condition for <b>MeasuredValue2</b>
   * @return this filter object with condition added to this object
   * @throws DatasweepException
   */
  public MESGeneratedParamChartPlot0100Filter forMeasuredValue2NotEqualTo(MeasuredValue attrMeasuredValue2) throws DatasweepException
  {
    return (MESGeneratedParamChartPlot0100Filter) this.forColumnNameNotEqualTo("RS_MeasuredValue2", attrMeasuredValue2);
  }


}
