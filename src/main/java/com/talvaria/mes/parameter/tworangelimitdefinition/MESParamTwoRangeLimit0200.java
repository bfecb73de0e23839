/*
 * Concrete row type that adds a text form of the four limits as two bracketed ranges, inner L-H
 * first and then outer LL-HH, for callers of IMESProcessParameterData.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.math.BigDecimal;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public class MESParamTwoRangeLimit0200 extends MESGeneratedParamTwoRangeLimit0200 implements IMESProcessParameterData
{

  public MESParamTwoRangeLimit0200(final long id)
  {
    super(id);
  }


  public MESParamTwoRangeLimit0200(final MESParamTwoRangeLimit0200 source)
  {
    super(source);
  }


  public MESParamTwoRangeLimit0200(final ATRow baseATRow)
  {
    super(baseATRow);
  }


  public MESParamTwoRangeLimit0200()
  {
    super();
  }


  /**
   * For example, L=1, H=9, LL unset and HH=12 give "L-H [1..9]; LL-HH [..12]". BigDecimal.toString
   * may print exponent notation for some scales, such as 1E+3.
   */
  @Override
  public String getDataAsString()
  {
    BigDecimal lValue = getLLimit();
    BigDecimal llValue = getLLLimit();
    BigDecimal hValue = getHLimit();
    BigDecimal hhValue = getHHLimit();

    String rangeLhString = getLHString("L-H", lValue, hValue);
    String rangeLlHhString = getLHString("LL-HH", llValue, hhValue);

    return rangeLhString + "; " + rangeLlHhString;
  }


  /**
   * A null bound leaves that side empty, so the brackets and ".." always appear even when both
   * bounds are missing.
   */
  private String getLHString(final String startString, final BigDecimal lower, final BigDecimal upper)
  {
    String lString = "";
    String uString = "";

    if(lower != null)
    {
      lString = lower.toString();
    }

    if(upper != null)
    {
      uString = upper.toString();
    }

    return startString + " [" + lString + ".." + uString + "]";
  }

}
