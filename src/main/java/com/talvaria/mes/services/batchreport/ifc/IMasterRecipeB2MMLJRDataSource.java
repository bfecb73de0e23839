package com.talvaria.mes.services.batchreport.ifc;

/**
 * An object of this class is intended to provide flattened and easily processable data source of a master recipe
 * document for report generation.
 */
public interface IMasterRecipeB2MMLJRDataSource extends IMESJRDataSource {

}
