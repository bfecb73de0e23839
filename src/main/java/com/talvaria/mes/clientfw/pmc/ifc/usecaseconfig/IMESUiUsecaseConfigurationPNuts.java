package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

/**
 * A simple convenience interface with default accessors and mutators for all attributes of <code>UiUsecaseConfiguration</code>
 * values of which should be accessed from other forms again.
 * 
 */
public interface IMESUiUsecaseConfigurationPNuts extends
      IMESGeneratedUiUsecaseConfigurationPNuts
{

   // no added values -> add to generated object server!

}
