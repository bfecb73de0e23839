package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generated accessor for one row of the RS_ParamChartPlot0100 active table. Each attribute maps to
 * an RS_-prefixed column that is read and written through dgtATRow. Setters report changes through
 * pcs under the lower-camel-case attribute name.
 */
public class MESGeneratedParamChartPlot0100 extends BulkSaveableMESATObject
{

  /** ATDefinition name of the Active Table Definition associated with this object */
  protected static final String ATDEFINITION_NAME = "RS_ParamChartPlot0100";


  /**
   * Returns the ATDefinition name of the AT associated to this object
   */
  public String getATDefinitionName()
  {
    // Must stay equal to ATDEFINITION_NAME in MESGeneratedParamChartPlot0100Filter. Otherwise
    // filters created here would query a different table from the one this object is saved to.
    return MESGeneratedParamChartPlot0100.ATDEFINITION_NAME;
  }


  /**
   * @see MESATObject#MESATObject(long)
   */
  public MESGeneratedParamChartPlot0100(long sid)
  {
    super(sid);
  }


  /**
   * Copy constructor
   *
   * @param sourceObject the object to be copied
   */
  public MESGeneratedParamChartPlot0100(MESGeneratedParamChartPlot0100 sourceObject)
  {
    super(sourceObject);
  }


  /**
   * @see MESATObject#MESATObject(com.datasweep.compatibility.client.ATRow)
   */
  public MESGeneratedParamChartPlot0100(ATRow atRow)
  {
    super(atRow);
  }


  /**
   * Creates an empty object.
   */
  public MESGeneratedParamChartPlot0100()
  {
    super();
  }


  /**
   * @return a new filter for this object type using the given server
   */
  public static MESParamChartPlot0100Filter createFilter(Server server)
  {
    // Returns the hand-written subclass filter because the typed for... condition methods cast
    // their results to that class.
    return new MESParamChartPlot0100Filter(server);
  }


  /**
   * @return a new filter for this object type
   */
  public static MESParamChartPlot0100Filter createFilter()
  {
    // The server comes from PCContext through the no-argument filter constructor.
    return new MESParamChartPlot0100Filter();
  }


  /**
   * Returns a List of objects defined by the given filter.
   *
   * @param filter which defines the objects
   * @return a List of objects created by the given ATRowFilter
   */
  public static List<MESParamChartPlot0100> getFilteredObjects(MESParamChartPlot0100Filter filter)
  {
    // Rows come back as the subclass MESParamChartPlot0100, not as this generated class, so
    // callers also get getDataAsString.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamChartPlot0100.class);
  }


  /**
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#refresh()
   */
  @Override
  public boolean refresh()
  {
    // The result is always the same as the superclass result. Any extra refresh work has to go
    // after the early return.
    boolean refreshed = super.refresh();
    if (!refreshed)
    {
      return false;
    }
    return true;
  }


  /**
   *
   * Returns attribute 'Enabled' as {@link Boolean}
   *
   * @return {@link Boolean}
   */
  public Boolean getEnabled()
  {
    // The column value is cast directly. Null means the column is unset, and getDataAsString
    // treats that as false.
    return (Boolean) dgtATRow.getValue("RS_Enabled");
  }


  /**
   *
   * Sets attribute 'Enabled' as {@link Boolean}
   *
   * @param enabled attribute value
   */
  public void setEnabled(Boolean enabled)
  {
    // The old value has to be read before setValue overwrites the column, so listeners receive
    // both the previous and the new value. Every setter below follows the same order.
    Boolean oldValue = getEnabled();
    dgtATRow.setValue("RS_Enabled", enabled);
    pcs.firePropertyChange("enabled", oldValue, enabled);
  }


  /**
   *
   * Returns attribute 'QueryTemplate' as {@link String}
   *
   * @return {@link String}
   */
  public String getQueryTemplate()
  {
    return (String) dgtATRow.getValue("RS_QueryTemplate");
  }


  /**
   *
   * Sets attribute 'QueryTemplate' as {@link String}
   *
   * @param queryTemplate attribute value
   */
  public void setQueryTemplate(String queryTemplate)
  {
    String oldValue = getQueryTemplate();
    dgtATRow.setValue("RS_QueryTemplate", queryTemplate);
    pcs.firePropertyChange("queryTemplate", oldValue, queryTemplate);
  }


  /**
   *
   * Returns attribute 'Property' as {@link String}
   *
   * @return {@link String}
   */
  public String getProperty()
  {
    return (String) dgtATRow.getValue("RS_Property");
  }


  /**
   *
   * Sets attribute 'Property' as {@link String}
   *
   * @param property attribute value
   */
  public void setProperty(String property)
  {
    String oldValue = getProperty();
    dgtATRow.setValue("RS_Property", property);
    pcs.firePropertyChange("property", oldValue, property);
  }


  /**
   *
   * Returns attribute 'PlotFormat' as {@link String}
   *
   * @return {@link String}
   */
  public String getPlotFormat()
  {
    return (String) dgtATRow.getValue("RS_PlotFormat");
  }


  /**
   *
   * Sets attribute 'PlotFormat' as {@link String}
   *
   * @param plotFormat attribute value
   */
  public void setPlotFormat(String plotFormat)
  {
    String oldValue = getPlotFormat();
    dgtATRow.setValue("RS_PlotFormat", plotFormat);
    pcs.firePropertyChange("plotFormat", oldValue, plotFormat);
  }


  /**
   *
   * Returns attribute 'Timestamp1' as {@link Time}
   *
   * @return {@link Time}
   */
  public Time getTimestamp1()
  {
    return (Time) dgtATRow.getValue("RS_Timestamp1");
  }


  /**
   *
   * Sets attribute 'Timestamp1' as {@link Time}
   *
   * @param time1 attribute value
   */
  public void setTimestamp1(Time time1)
  {
    Time oldValue = getTimestamp1();
    dgtATRow.setValue("RS_Timestamp1", time1);
    pcs.firePropertyChange("timestamp1", oldValue, time1);
  }


  /**
   *
   * Returns attribute 'Timestamp2' as {@link Time}
   *
   * @return {@link Time}
   */
  public Time getTimestamp2()
  {
    return (Time) dgtATRow.getValue("RS_Timestamp2");
  }


  /**
   *
   * Sets attribute 'Timestamp2' as {@link Time}
   *
   * @param time2 attribute value
   */
  public void setTimestamp2(Time time2)
  {
    Time oldValue = getTimestamp2();
    dgtATRow.setValue("RS_Timestamp2", time2);
    pcs.firePropertyChange("timestamp2", oldValue, time2);
  }


  /**
   *
   * Returns attribute 'String1' as {@link String}
   *
   * @return {@link String}
   */
  public String getString1()
  {
    return (String) dgtATRow.getValue("RS_String1");
  }


  /**
   *
   * Sets attribute 'String1' as {@link String}
   *
   * @param string1 attribute value
   */
  public void setString1(String string1)
  {
    String oldValue = getString1();
    dgtATRow.setValue("RS_String1", string1);
    pcs.firePropertyChange("string1", oldValue, string1);
  }


  /**
   *
   * Returns attribute 'String2' as {@link String}
   *
   * @return {@link String}
   */
  public String getString2()
  {
    return (String) dgtATRow.getValue("RS_String2");
  }


  /**
   *
   * Sets attribute 'String2' as {@link String}
   *
   * @param string2 attribute value
   */
  public void setString2(String string2)
  {
    String oldValue = getString2();
    dgtATRow.setValue("RS_String2", string2);
    pcs.firePropertyChange("string2", oldValue, string2);
  }


  /**
   *
   * Returns attribute 'Duration' as {@link MESDuration}
   *
   * @return {@link MESDuration}
   */
  public MESDuration getDuration()
  {
    Object value = dgtATRow.getValue("RS_Duration");
    // The column stores a Long, and null stays null instead of becoming a zero duration. A stored
    // value of any other type fails the cast with ClassCastException.
    return (value != null) ? MESDuration.fromLong((Long) value) : null;
  }


  /**
   *
   * Sets attribute 'Duration' as {@link MESDuration}
   *
   * @param duration attribute value
   */
  public void setDuration(MESDuration duration)
  {
    MESDuration oldValue = getDuration();
    // Converts back to the Long column form, and a null duration clears the column. The change
    // event carries MESDuration values, not the stored Longs.
    Long durationLong = (duration != null) ? Long.valueOf(MESDuration.toLong(duration)) : null;
    dgtATRow.setValue("RS_Duration", durationLong);
    pcs.firePropertyChange("duration", oldValue, duration);
  }


  /**
   *
   * Returns attribute 'Long' as {@link Long}
   *
   * @return {@link Long}
   */
  public Long getLong()
  {
    // The attribute is literally named 'Long' and is stored in column RS_Long.
    return (Long) dgtATRow.getValue("RS_Long");
  }


  /**
   *
   * Sets attribute 'Long' as {@link Long}
   *
   * @param longValue attribute value
   */
  public void setLong(Long longValue)
  {
    Long oldValue = getLong();
    dgtATRow.setValue("RS_Long", longValue);
    pcs.firePropertyChange("long", oldValue, longValue);
  }


  /**
   *
   * Returns attribute 'MeasuredValue1' as {@link MeasuredValue}
   *
   * @return {@link MeasuredValue}
   */
  public MeasuredValue getMeasuredValue1()
  {
    return (MeasuredValue) dgtATRow.getValue("RS_MeasuredValue1");
  }


  /**
   *
   * Sets attribute 'MeasuredValue1' as {@link MeasuredValue}
   *
   * @param measuredValue1 attribute value
   */
  public void setMeasuredValue1(MeasuredValue measuredValue1)
  {
    MeasuredValue oldValue = getMeasuredValue1();
    dgtATRow.setValue("RS_MeasuredValue1", measuredValue1);
    pcs.firePropertyChange("measuredValue1", oldValue, measuredValue1);
  }


  /**
   *
   * Returns attribute 'MeasuredValue2' as {@link MeasuredValue}
   *
   * @return {@link MeasuredValue}
   */
  public MeasuredValue getMeasuredValue2()
  {
    return (MeasuredValue) dgtATRow.getValue("RS_MeasuredValue2");
  }


  /**
   *
   * Sets attribute 'MeasuredValue2' as {@link MeasuredValue}
   *
   * @param measuredValue2 attribute value
   */
  public void setMeasuredValue2(MeasuredValue measuredValue2)
  {
    MeasuredValue oldValue = getMeasuredValue2();
    dgtATRow.setValue("RS_MeasuredValue2", measuredValue2);
    pcs.firePropertyChange("measuredValue2", oldValue, measuredValue2);
  }


  /**
   * @see com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject#prepareATRowForSave(boolean)
   */
  @Override
  public Response prepareATRowForSave(boolean isBulkSave)
  {
    // Adds nothing to the superclass behaviour and passes isBulkSave through unchanged.
    return super.prepareATRowForSave(isBulkSave);
  }


  /**
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#Save(com.datasweep.compatibility.ui.Time, String, com.datasweep.compatibility.client.AccessPrivilege)
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time when, String comment, AccessPrivilege priv) throws DatasweepException
  {
    // Declared final, so no subclass, including MESParamChartPlot0100, can change how a row is
    // saved. The capitalised name comes from the superclass method it overrides.
    super.Save(when, comment, priv);
  }


}
