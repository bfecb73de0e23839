package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * An activity that allows to display a dialog box with Error, Warning, Info or Question type.
 * An input of type Response can be set to display all the errors.
 * The output result of the activity is the integer returned by the exception handler for the displayed dialog.
 */
public class ExceptionHandlerActivity extends ActivitySupport {

  /**
   * See Javadoc of the class {@link ExceptionHandlerActivity} for more details. 
   */
  public ExceptionHandlerActivity() {
    super();

    // The constructor presets OPTION to -1. The fallback to 0 in doWork applies only when the
    // configuration item is later cleared to null.
    setConfigurationItem(OPTION, -1);
  }

  public static final String OPTION = "option";
  public static final String HELP_URL = "helpUrl";
  public static final String RESPONSE = "response";
  public static final String RESULT = "result";
  public static final String TYPE = "exceptiontype";

  public final static int TYPE_ERROR = 0;
  public final static int TYPE_WARNING = 1;
  public final static int TYPE_INFO = 2;
  public final static int TYPE_QUESTION = 3;
  
  @Override
  public ItemDescriptor[] configurationDescriptors() {
    return new ItemDescriptor[]
    { 
        // The Options for the handling of the exceptions
        ItemDescriptor.createItemDescriptor(this.getClass(), OPTION, Integer.class, //
            new Object[]
            { 
                "shortDescription", "Options for dialog box" 
            })
    };
  }

  @Override
  public ItemDescriptor[] inputDescriptors() {
    return new ItemDescriptor[]
    {
        // The input Response object
        ItemDescriptor.createItemDescriptor(this.getClass(), RESPONSE, Response.class, //
            new Object[]
            { 
                "shortDescription", "The response object" 
            }),

        // The ie_help url
        ItemDescriptor.createItemDescriptor(this.getClass(), HELP_URL, String.class, //
            new Object[]
            { 
                "shortDescription", "Help Url" 
            }),

        // The exception type
        ItemDescriptor.createItemDescriptor(this.getClass(), TYPE, Integer.class, //
            new Object[]
            { 
                "shortDescription", "Type (0:Error, 1:Warning: 2:Info, 3:Question)" 
            }),
            
    };
  }

  @Override
  public ItemDescriptor[] outputDescriptors() {
    return new ItemDescriptor[]
    {
        // The output object
        ItemDescriptor.createItemDescriptor(this.getClass(), RESULT, Integer.class, //
            new Object[]
            { 
                "shortDescription", "The result object" 
            }),
    };
  }

  @Override
  protected Response doWork() {

    // This stays 0 when an exception is thrown before a handler returns, and 0 is still written to
    // RESULT below.
    int result = 0;

    // The error to return
    Response response = new Response();
    
    // Every exception is caught here, including a ClassCastException from an input of the wrong
    // type. It becomes an error in the returned Response instead of being thrown.
    try
    {
      // Getting the response
      String message = "";
      Object object_resp = getInputItem(RESPONSE);
      if (object_resp != null)
      {
        // The input Response replaces the fresh one, so an error caught below is added to that
        // same input object.
        response = (Response) object_resp;
        message = getExceptionHandler().getLocalizedMessageForResponse(response);
      }
      
      // Getting the help url
      String helpUrl = "";
      Object object_url = getInputItem(HELP_URL);
      if (object_url != null)
      {
        helpUrl = (String) object_url;
      }

      Object object_opt = getConfigurationItem(OPTION);
      Integer option = 0;
      if (object_opt != null)
      {
        option = (Integer) object_opt;
      }

      
      Object object_type = getInputItem(TYPE);
      Integer type = TYPE_ERROR;
      if (object_type != null)
      {
        type = (Integer) object_type;
      }

      // The exception to display
      switch (type)
      {
        case TYPE_ERROR:
          result = getExceptionHandler().handleError(message, null, helpUrl, option , null); 
          break;
        case TYPE_WARNING:
          result = getExceptionHandler().handleWarning(message, null, helpUrl, option , null); 
          break;
        case TYPE_INFO:
          result = getExceptionHandler().handleInfo(message, null, helpUrl, option , null); 
          break;
        case TYPE_QUESTION:
          result = getExceptionHandler().handleQuestion(message, null, helpUrl, option , null); 
          break;
        // Any type outside 0..3 is shown as an error dialog.
        default:
          result = getExceptionHandler().handleError(message, null, helpUrl, option , null); 
          break;
      }
    }
    catch (Exception e)
    {
      // There was an exception in the activity, add it to response
      response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
    }
    
    // Mapping result to output
    setOutputItem(RESULT, result);

    // Without a RESPONSE input, this is an empty Response unless this activity itself failed.
    return (response);
  }

  @Override
  public String getActivityDescription()
  {
    return "Display exceptions including response objects";
  }
}
