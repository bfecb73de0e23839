package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import org.apache.commons.lang.StringUtils;

/**
 * Static util methods used by anyone if necessary.
 * 
 */
public class UseCaseConfigUtils
{
  /**
   * Private constructor as not used instantiated.
   */
  private UseCaseConfigUtils()
  {
    super();
  }

  /**
   * Method to find the parameter with the given key in the given parameter-array and return its value.
   *
   * @param allParams - array of all parmeters
   * @param paramName - key to find
   * @return value of the parameter or null if not found
   */
  public static String findParameter (Parameter[] allParams, String paramName)
  {
    // A null array is treated like an empty one: the result is null.
    if (null != allParams)
    {
      for (Parameter oneParam : allParams)
      {
        // The key of each entry is dereferenced, so a null element or a null key throws
        // NullPointerException. A null paramName never matches and yields null. If keys repeat,
        // the first match wins. For example, with keys a, b, a, looking up a returns the first
        // value.
        if (oneParam.getKey().equals(paramName))
        {
          // return the found entry early
          return oneParam.getValue();
        }
      } // end for all parameters
    } // end if parameter exists

    // well parameter not found - so return null as rule says
    return null;
  } // end findParameter

  /**
   * Method to get the parameter with the given index of the given parameter-array and return its value.
   *
   * @param params - array of all parmeters.
   * @param index index in array to find parameter value.
   * @return value of the parameter or null if not existing
   */
  public static String getParameter (Parameter[] params, int index)
  {
    String paramValue = null;
    // A null array or an out-of-range index gives null rather than an exception. For a
    // three-element array, index -1 and index 3 both return null.
    if (null != params)
    {
      // does the parameter exist?
      if (0 <= index && index < params.length)
      {
        // The index is checked but the element is not, so a null entry at a valid index throws
        // here.
        paramValue = params[index].getValue();
      } // end if parameter exist
    } // end if parameter exists
    return paramValue;
  } // end getParameter by index

  /**
   * Method to get the parameter with the given name in the given view and return its value.
   *
   * @param view - where the parameter is inside
   * @param paramName - key of wanted parameter
   * @return value of the parameter or null if not existing
   */
  public static String getParameter (View view, String paramName)
  {
    // local var of found param
    String paramValue = null;
    if (null != view)
    {
      // get all parameters of the view.
      Parameter[] params = view.getParameter();
      // A view with no parameter array ends up as null through findParameter's null check.
      paramValue = findParameter(params, paramName);
    }
    return paramValue;
  }

  /**
   * Method to get the parameter with the given name in the given DataHandler and return its value.
   *
   * @param theConfiguration - (here DataHandler config) where the parameter is inside
   * @param paramName - key of wanted parameter
   * @return value of the parameter or null if not existing
   */
  public static String getParameter (DataHandler theConfiguration,
      String paramName)
  {
    // local var of found param
    String paramValue = null;
    if (null != theConfiguration)
    {
      // get all parameters of the dataHandler
      Parameter[] params = theConfiguration.getParameter();
      paramValue = findParameter(params, paramName);
    }
    return paramValue;
  }

  /**
   * Method to get the parameter with the given index in the given DataHandler and return its value.
   *
   * @param theConfiguration - (here DataHandler config) where the parameter is inside
   * @param index - index in the parmeter-array where the wanted value is 
   * @return value of the parameter or null if not existing because the index is out of array
   */
  public static String getParameter (DataHandler theConfiguration, int index)
  {
    // local var of found param
    String paramValue = null;
    // Only the configuration is null-checked here; the array it returns is checked by
    // getParameter(Parameter[], int).
    if (null != theConfiguration)
    {
      // get all parameters of the dataHandler
      return getParameter(theConfiguration.getParameter(), index);
    }
    return paramValue;
  }

  /**
   * Obtains the configuration parameter from the configuration of the given DataHandler.
   * @param theDataHandler - DataHandler whose configuration is used
   * @param paramName - key of the wanted parameter
   * @return value of the parameter or null if not existing
   */
  public static String getParameter (IDataHandler theDataHandler, String paramName)
  {
    // local var of found param
    String paramValue = null;
    if (theDataHandler != null)
    {
      // The configuration may be null; the DataHandler overload turns that into a null result.
      DataHandler conf = theDataHandler.getConfiguration();
      paramValue = UseCaseConfigUtils.getParameter(conf, paramName);
    }
    return paramValue;
  }

  /**
   * Method to get the parameter with the given name in the given view and return its value.
   * Here this value will be taken as PNuts command and this command will be executed and returned as result.
   * 
   * 
   * 
   * @param view - where the parameter is inside
   * @param paramName - key of wanted parameter
   * @param affObj - affected object for PNuts 
   * @return value of the parameter or default value (=affObj) if not found
   */
  public static Object getPNutsParameter (View view, String paramName, Object affObj)
  {
    // local var of found param
    Object result = affObj;
    String paramValue = getParameter(view, paramName);
    // isEmpty treats both null and "" as absent, so affObj is returned unchanged in that case. A
    // whitespace-only value is not empty and is passed on for execution.
    if (!StringUtils.isEmpty(paramValue))
    {
      // exec the given command
      result = MesPNutsUtility.execPnutsCode(paramValue, affObj);
    }
    return result;
  } // end getPNutsParameter

  /**
   * Method to get the DataHandler of the DataNode. Means here: returns {@link IDataNode#getDataHandlerInstance()} if exists.
   *
   * @param theDataNode - node where the parameter is inside
   * @return the DataHandler of the node or null if not existing
   */
  public static IDataHandler getDataHandlerOfDataNode (IDataNode theDataNode)
  {
    IDataHandler foundDataHandler = null;
    if (theDataNode != null)
    {
      foundDataHandler = theDataNode.getDataHandlerInstance();
    }
    return foundDataHandler;
  }

  /**
   * Method to get the parameter with the given name for the DataNode.
   *
   * @param theDataNode - node where the parameter is inside
   * @param paramName - key of wanted parameter
   * @return value of the parameter or null if not existing
   */
  public static String getParameter (IDataNode theDataNode, String paramName)
  {
    // local var of found param
    String paramValue = null;
    // lookup the right dataHandler of the node (always obtained from node)
    IDataHandler theDataHandler = UseCaseConfigUtils.getDataHandlerOfDataNode(theDataNode);
    // A null node, a node without a handler, a handler without configuration, or a missing key all
    // end as null.
    paramValue = getParameter(theDataHandler, paramName);
    return paramValue;
  }

} // end class UseCaseConfigUtils
