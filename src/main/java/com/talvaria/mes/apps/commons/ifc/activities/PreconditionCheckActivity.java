/*
 * Checks at workflow start that the client context has a station, a current work center, and a
 * room assigned to that work center, then publishes the station and work center as outputs. Each
 * check is switched by its own Boolean configuration item. doWork runs the station check first and
 * the other two only if the response is still free of errors. The inherited printer outputs are
 * set in every case, and their Response is merged in. Each failed check both reports a localized
 * message through the exception handler service and adds a matching Error to the returned
 * Response.
 */
package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

public class PreconditionCheckActivity extends PreconditionCheckActivitySupport
{
    /**
     * These names are the configuration item keys; the check methods read them back, and
     * configurationDescriptors lists them.
     */
    private final static String CHECK_STATION_IS_SET          = "Station is set";
    private final static String CHECK_WORKCENTER_IS_SET       = "Current workcenter is set";
    private final static String CHECK_ROOM_IS_SET             = "Current room is set";
    /**
     * The message pack and message ids serve two roles: looking up the localized text reported to
     * the handler, and building the Error put into the Response.
     */
    private final static String PEC_EXCEPTION_MESSAGE_PACK_NAME = "pec_ExceptionMessage";
    private final static String MSG_ID_STATION_NOT_SET          = "stationNotSet_Msg";
    private final static String MSG_ID_WORKCENTER_NOT_SET       = "workCenterNotSet_Msg";
    private final static String MSG_ID_ROOM_NOT_SET             = "roomNotSet_Msg";
    private final static String OUTPUT_WORKCENTER            = "workCenter";
    private final static String OUTPUT_STATION               = "station";
    
    /**
     * Defaults: only the station check is on, so a fresh activity fails only when no station is
     * set; the work center and room checks must be enabled in configuration.
     */
    public PreconditionCheckActivity()
    {
        super();
        setConfigurationItem(CHECK_STATION_IS_SET, true);
        setConfigurationItem(CHECK_WORKCENTER_IS_SET, false);
        setConfigurationItem(CHECK_ROOM_IS_SET, false);
    }

    @Override
    protected Response doWork()
    {
        Response response = new Response();
        // The station check comes first. If it adds an error, isOk turns false and the work center
        // and room checks are skipped, so the user then sees at most the station message.
        performStationCheck(response);
        if (response.isOk())
        {
            performWorkCenterCheck(response);
            // The room check runs even after a failed work center check, but it does nothing when
            // no work center exists, so both never report the same missing work center.
            performRoomCheck(response);
        }
        // The base class sets the printer outputs, and its Response is merged in whether or not
        // the checks failed. The station and work center outputs below are set even when null.
        response.addResponse(super.doWork());
        setOutputItem(OUTPUT_STATION, getStation());
        setOutputItem(OUTPUT_WORKCENTER, getWorkCenter());
        return response;
    }
  
    @Override
    public String getActivityDescription()
    {
        return "Activity to check preconditions for workflows (e.g. check that a station is set).";
    }

    public ItemDescriptor[] configurationDescriptors()
    {
        return new ItemDescriptor[] {
                ItemDescriptor.createItemDescriptor(getClass(), CHECK_STATION_IS_SET, Boolean.class, new Object[] {
                        "shortDescription", "Checks that a station is set in the context." }),
                ItemDescriptor.createItemDescriptor(getClass(), CHECK_WORKCENTER_IS_SET, Boolean.class, new Object[] {
                        "shortDescription", "Checks that the current workcenter is set in the context." }),
                ItemDescriptor.createItemDescriptor(getClass(), CHECK_ROOM_IS_SET, Boolean.class, new Object[] {
                        "shortDescription", "Checks that a curren room is assigned to the current workcenter." })
        };
    }

    @Override
    public ItemDescriptor[] outputDescriptors()
    {
        // This activity's own two outputs come first and the base class's four follow, giving six
        // descriptors; arraycopy joins the two fixed-length arrays.
        ItemDescriptor[] descriptors = new ItemDescriptor[]{
            new ItemDescriptor(OUTPUT_WORKCENTER, getClass(), WorkCenter.class),    
            new ItemDescriptor(OUTPUT_STATION, getClass(), Station.class),
        };
        ItemDescriptor[] baseDescriptors = super.outputDescriptors();
        ItemDescriptor[] allDescriptors = new ItemDescriptor[descriptors.length + baseDescriptors.length];
        
        System.arraycopy(descriptors, 0, allDescriptors, 0, descriptors.length);
        System.arraycopy(baseDescriptors, 0, allDescriptors, descriptors.length, baseDescriptors.length);
        return allDescriptors;
    }
    
    private void performStationCheck(Response response)
    {
        Boolean isChecked = (Boolean)getConfigurationItem(CHECK_STATION_IS_SET);
        // Boolean.TRUE.equals treats an unset (null) item as off without unboxing, so a missing
        // configuration skips the check.
        if (Boolean.TRUE.equals(isChecked))
        {
            if (getStation()==null)
            {
                String msg = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK_NAME, MSG_ID_STATION_NOT_SET);
                // The failure is reported to the exception handler service and then also recorded
                // as an Error, so a caller inspecting the Response sees it too.
                ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, (String) null, -1, null);
                                
                response.addError(new com.datasweep.compatibility.client.Error(PEC_EXCEPTION_MESSAGE_PACK_NAME,MSG_ID_STATION_NOT_SET,null,PCContext.getServerImpl()));
            }
        }
    }
    
    private void performWorkCenterCheck(Response response)
    {
        Boolean isChecked = (Boolean)getConfigurationItem(CHECK_WORKCENTER_IS_SET);
        if (Boolean.TRUE.equals(isChecked))
        {
            if (getWorkCenter()==null)
            {
                String msg = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK_NAME, MSG_ID_WORKCENTER_NOT_SET);
                ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, (String) null, -1, null);
                                
                response.addError(new com.datasweep.compatibility.client.Error(PEC_EXCEPTION_MESSAGE_PACK_NAME,MSG_ID_WORKCENTER_NOT_SET,null,PCContext.getServerImpl()));
            }
        }
    }
    
    private void performRoomCheck(Response response)
    {
        // The room check depends on a work center: with no current work center it passes silently,
        // so enabling it alone does not catch a missing work center.
        Boolean isChecked = (Boolean)getConfigurationItem(CHECK_ROOM_IS_SET);
        if (Boolean.TRUE.equals(isChecked))
        {
            IMESWorkCenter workCenter = getWorkCenter();
            if (workCenter!=null)
            {
                IMESRoomEquipmentService service =  ServiceFactory.getService(IMESRoomEquipmentService.class);
                Object room = service.findMESRoomForMESWorkCenter(workCenter);
                if (room==null)
                {
                    // Unlike the other checks, the localized text takes the work center identifier
                    // as a message argument; the Error added to the Response carries no arguments.
                    String msg = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK_NAME, MSG_ID_ROOM_NOT_SET,new Object[] {workCenter.getIdentifier()});
                    ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, (String) null, -1, null);
                                    
                    response.addError(new com.datasweep.compatibility.client.Error(PEC_EXCEPTION_MESSAGE_PACK_NAME,MSG_ID_ROOM_NOT_SET,null,PCContext.getServerImpl()));
                }               
            }

        }
    }
    
    private Station getStation()
    {
        // The station is read from the client functions on every call, with nothing cached, so
        // each call reflects the current context.
        return PCContext.getFunctions().getStation();
    }
    
    private IMESWorkCenter getWorkCenter()
    {
        // The work center service is asked on every call, so one doWork run may query it up to
        // three times.
        IMESWorkCenterService service = ServiceFactory.getService(IMESWorkCenterService.class);
        return service.getCurrentWorkCenter();
    }
}
