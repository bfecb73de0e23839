package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.beans.PropertyDescriptor;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides utility methods for reading filtered data for editors and renderers.
 */
public class MESNamedFilterDataReader
{
  /**
   * Shared logger; only used for the warning when a configured named filter cannot be found.
   */
  private static final Log LOGGER = LogFactory.getLog(MESNamedFilterDataReader.class);

  /**
   * Returns the name of a FTPC named filter associated with the {@code dataDictElem}
   * @param dataDictElem
   * @return the name of the named filter (may be {@code null})
   */
  public String getNamedFilterName(DataDictionaryElement dataDictElem)
  {
    return MESNamedUDADataDictionaryElement.getListName(dataDictElem);
  }

  /**
   * Returns the name of a FTPC named filter associated with the property and represented by the {@code propDescr}
   * @param propDescr
   * @return the name of the named filter (may be {@code null})
   */
  public String getNamedFilterName(PropertyDescriptor propDescr)
  {
    return getNamedFilterName(DataDictionaryUtility.getDataDictionaryElement(propDescr));
  }

  /**
   * returns the FTPC named filter associated with {@code dataDictElem}
   * @param dataDictElem
   * @return the filter (may be {@code null})
   */
  public NamedFilter getNamedFilter(DataDictionaryElement dataDictElem)
  {
    // A null or unknown filter name ends up as a null result plus a warning, not an exception.
    String rsNamedFilterName = getNamedFilterName(dataDictElem);
    NamedFilter rdtoNamedFilter = PCContext.getFunctions().getFilterByName(rsNamedFilterName);
    // Callers treat null as "no named filter" (see getData(PropertyDescriptor)), so this only logs
    // and does not throw.
    if(rdtoNamedFilter == null)
    {
      LOGGER.warn("Filter '" + rsNamedFilterName + "' configured for DD-element '" + dataDictElem.getName() + "'not found in database.");
    }
    return rdtoNamedFilter;
  }

  /**
   * Returns the FTPC named filter associated with the property and represented by the {@code propDescr}
   * @param propDescr
   * @return the filter (may be {@code null})
   */
  public NamedFilter getNamedFilter(PropertyDescriptor propDescr)
  {
    return getNamedFilter(DataDictionaryUtility.getDataDictionaryElement((propDescr)));
  }

  /**
   * Returns the data of the FTPC filter {@code ftpcFilter} and respects the context of the bound (AT) object class
   * @param ftpcFilter
   * @param dataClass
   * @return list with data restricted by the filter ({@code ftpcFilter})
   * @throws DatasweepException 
   */
  public List<Object> getData(Filter ftpcFilter, Class dataClass) throws DatasweepException
  {
    // Three paths: an AT row filter with an IMESATObject class, an AT row filter with any other
    // class, and every other filter through plain exec().
    if(ftpcFilter instanceof ATRowFilter)
    {
      ATRowFilter rdtoATRowFilter = (ATRowFilter)ftpcFilter;
      if(IMESATObject.class.isAssignableFrom(dataClass))
      {
	// get data with requested object class
	List rlstData = MESATObject.getFilteredMESATObjectList(rdtoATRowFilter, dataClass);
	// A null result falls through to ftpcFilter.exec() below, so the caller gets the default
	// objects instead of null.
	if(rlstData != null)
	{
	  return rlstData;
	}
	// otherwise get default (PS) object instances
      }
      else
      {
	// no object context: use FTPC filter as it is
	return rdtoATRowFilter.exec(false);
      }
    }
    return ftpcFilter.exec();
  }

  /**
   * Returns the filter data for the given named {@code dtoNamedFilter} and respects the bound (AT) object class as specified in the
   * underlying FTPC filter
   * @param dtoNamedFilter
   * @param dataClass
   * @return data restricted by the named filter
   * @throws DatasweepException 
   */
  public List<Object> getData(NamedFilter dtoNamedFilter, Class dataClass) throws DatasweepException
  {
    // Defaults to the caller's class; replaced only when an AT row filter has a bound class
    // configured.
    Class rcTargetClass = dataClass;
    Filter rdtoFilter = dtoNamedFilter.getFilter();
    if(rdtoFilter instanceof ATRowFilter)
    {
      IMESUserFilterService rremUserFilterService = ServiceFactory.getService(IMESUserFilterService.class);
      // The bound class comes from the user filter service, not from the filter itself.
      String rsBoundClassName = rremUserFilterService.getBoundClassForNamedFilter(dtoNamedFilter);
      // A null or empty bound class name keeps the caller's dataClass.
      if(!StringUtils.isEmpty(rsBoundClassName))
      {
	rcTargetClass = ReflectionUtility.getClass(rsBoundClassName);
      }
    }
    return getData(rdtoFilter, rcTargetClass);
  }

  /**
   * Returns the filter data for the given named filter (derived from the {@code propDescr}
   * @param propDescr
   * @return data restricted by the named filter ({@code null} if no named filter was found)
   * @throws DatasweepException 
   */
  public List<Object> getData(PropertyDescriptor propDescr) throws DatasweepException
  {
    NamedFilter rdtoNamedFilter = getNamedFilter(propDescr);
    if(rdtoNamedFilter == null)
    {
      return null;
    }
    // The property type decides whether rows are wrapped as AT objects, unless the filter's bound
    // class overrides it.
    return getData(rdtoNamedFilter, propDescr.getPropertyType());
  }

}
