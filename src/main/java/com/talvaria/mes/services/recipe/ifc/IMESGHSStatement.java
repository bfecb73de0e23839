/*
 * Redeclares the generated getters for a GHS statement's identifier and type. It adds a getter and
 * setter for the statement text, plus the name of the message pack used for these statements.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatement;

public interface IMESGHSStatement
    extends
    IMESGeneratedGHSStatement {
    final static public String MESSAGE_PACK = "pmc_GHSStatements";

    @Override
    String getGhsIdentifier();

    @Override
    IMESChoiceElement getGhsType();

    @Override
    String getGhsTypeAsMeaning();

    @Override
    Long getGhsTypeAsValue();

    public String getGhsText();

    public void setGhsText(String ghsText);
}
