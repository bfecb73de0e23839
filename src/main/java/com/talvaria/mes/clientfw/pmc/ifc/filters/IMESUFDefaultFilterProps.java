package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFDefaultFilterProps;

/**
 * The interface of this class is a thin layer. 
 * It can be extended by the developer. 
 * 
 * <br><br> the interface for the bo object <em>IMESUFDefaultFilterProps</em>.
 * <ul>
 *   <li> <b><em>properties:</em></b></li>
 *   <ul>
 *     <li><b><em>ColumnName [String]</em></b></li>
 *     <ul><em>Name of the column represented by this object.<br><br>The column forms part of the POJO</em></ul>
 *     <li><b><em>ColumnWidth [Integer]</em></b></li>
 *     <ul><em>The width of the column in user interface grids.</em></ul>
 *     <li><b><em>ObjectName [String]</em></b></li>
 *     <ul><em>The name of the object.<br><br>The objects in the POJO can contain different objects in a flat hierachy. To access all of these objects, one looks for the property in all objects, until one of these objects returns a non-null value for this property.</em></ul>
 *   </ul>
 * </ul>
 */
public interface IMESUFDefaultFilterProps extends IMESGeneratedUFDefaultFilterProps { 

}
