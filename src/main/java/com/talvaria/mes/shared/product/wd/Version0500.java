/*
 * Holds the shared version string that the weigh phase executor publishes as its VERSION constant.
 */
package com.talvaria.mes.shared.product.wd;

public class Version0500
{
  public static final String WD_SHARED = "0500";
}
