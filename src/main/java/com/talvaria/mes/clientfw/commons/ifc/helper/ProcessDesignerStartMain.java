package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.buildtime.Buildtime;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;

/**
 * Starter class for Process Designer Client.
 * 
 * Stores the program arguments and starts the Process Designer client
 * with the parsed runtime arguments.
 */
public class ProcessDesignerStartMain
{

    public static void main( final String[] args )
    {
        launchProcessDesigner( args );
    }

    private static void launchProcessDesigner( final String[] originalArgs )
    {
        // The raw arguments are stored before launching, because the launched main receives only
        // the parsed argument set.
        PCContext.setProgramArguments( originalArgs );
        doLaunchProcessDesigner( RuntimeArgumentsParser.getRuntimeConnectionInfo( originalArgs ) );
    }

    @SuppressWarnings("squid:S4823" )
    private static void doLaunchProcessDesigner( final RuntimeArgumentsParser.ConnectionInfo info )
    {
        Buildtime.main( info.getArguments() );
    }

}
