package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IBasicMessageHandler;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.xmlbeans.XmlError;

public class ImportExportUtility
{
  private static final String IMPORT_ABORTED_DUE_TO_SEVERE_ERRORS_MSG = "Import aborted: Severe errors occurred. See log file for further details.";

  private static final String LOGGER_NAME = "com.talvaria.mes.apps.recipeeditor";

  /** system property to be set by the user to provide a primary path for log file write access */
  public static final String  SYSTEM_PROPERTY_LOG_PATH = "com.talvaria.mes.apps.recipeeditor.logpath";

  /** URL of the log4j properties for export/import logging */
  public static final URL     LOG4J_PROPERTIES         = ClassLoader
                                                           .getSystemResource("log4j_recipe_exportimport.properties");


  private ImportExportUtility()
  {
  }


  /**
   * A null collection is ignored. Each XmlError becomes one structured message.
   */
  public static void addMessages(final IBasicMessageHandler msgHandler, final Collection<XmlError> errors)
  {
    if (errors == null)
    {
      return;
    }
    for (final XmlError error : errors)
    {
      msgHandler.addMessage(new StructuredMessage(error));
    }
  }


  /**
   * All XML issues are analyzed for there severity. In case of an error severity a corresponding
   * ImportException is thrown.
   * 
   * @return the highest {@link XmlError#getSeverity()} value, if there have been no SEVERITY_ERROR issues; otherwise an
   *         {@link ImportException} is thrown as described
   * @throws ImportException
   *           if there are errors
   */
  public static int getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors() throws ImportException
  {
    final List<XmlError> errors = XMLErrorUtil.getErrors();
    // Despite its name, this list only holds SEVERITY_ERROR issues.
    final List<XmlError> warnings = new ArrayList<>();

    boolean finishedWithInfos = true;

    for (final XmlError xmlError : errors)
    {
      // Issues of any other severity leave finishedWithInfos unchanged.
      switch (xmlError.getSeverity())
      {
      case XmlError.SEVERITY_ERROR:
        warnings.add(xmlError);
        finishedWithInfos = false;
        break;

      case XmlError.SEVERITY_WARNING:
        finishedWithInfos = false;
        break;
      }
    }

    // in case the error list is not empty then throw an ImportException with the error message;
    // if there are several errors, a summary error is added to the XMLErrorUtil class at the first error's location
    if (!warnings.isEmpty())
    {
      final XmlError xmlError = warnings.get(0);
      String errMsg = xmlError.getMessage();
      // With one error its own message is thrown. With two or more, a summary message is thrown
      // and also recorded as a new error at the first error's location.
      if (warnings.size() > 1)
      {
        errMsg = ImportExportUtility.IMPORT_ABORTED_DUE_TO_SEVERE_ERRORS_MSG;
        XMLErrorUtil.add(XmlError.forObject(errMsg, XmlError.SEVERITY_ERROR, xmlError.getObjectLocation()));
      }
      throw new ImportException(errMsg);
    }

    if (!finishedWithInfos)
    {
      return XmlError.SEVERITY_WARNING;
    }

    // Only SEVERITY_WARNING or SEVERITY_INFO is ever returned. Errors always end in the exception.
    return XmlError.SEVERITY_INFO;
  }
}
