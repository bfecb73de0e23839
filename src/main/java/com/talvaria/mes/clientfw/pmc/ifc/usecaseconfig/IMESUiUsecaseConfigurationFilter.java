/*
 * Names the filter type that every generated for... method returns.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

public abstract interface IMESUiUsecaseConfigurationFilter extends IMESGeneratedUiUsecaseConfigurationFilter
{
}
