package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameterPNuts;

/**
 * PNuts wrappers for the IMESMaterialParameter methods listed here. Each returns a Response rather
 * than the plain value or void, so booleans, strings and the TYPE enum reach scripts inside it.
 * setUsageType expects an IMESMaterialParameter.TYPE constant, not its long code.
 */
public interface IMESMaterialParameterPNuts extends IMESGeneratedMaterialParameterPNuts {

  /**
   * PNuts wrapper for {@link IMESMaterialParameter#isFixedQuantity()}
   */
  public Response isFixedQuantity();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#isMFCRelevant()}
   */
  public Response isMFCRelevant();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#getType()}
   */
public Response getType();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#getMFCPosition()}
   */
  public Response getMFCPosition();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#getMaterialIdentifier()}
   */
  public Response getMaterialIdentifier();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#getMaterialShortDescription()}
   */
  public Response getMaterialShortDescription();
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#replaceMaterial(Part)}
   */
  public Response replaceMaterial(final Part material);
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#setFixedQuantity(boolean)}
   */
  public Response setFixedQuantity(final boolean fixedQuantity);
  
  /**
   * PNuts wrapper for {@link IMESMaterialParameter#setMFCPosition(String)}
   */
  public Response setMFCPosition(final String mfcPosition);

  /**
   * PNuts wrapper for {@link IMESMaterialParameter#setUsageType(com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter.TYPE)}
   */
  public Response setUsageType(final IMESMaterialParameter.TYPE type);
  
}
