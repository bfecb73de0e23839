/*
 * Mirrors the accessors of IMESGHSStatement, including the text getter and setter. Each one
 * returns a Response rather than the plain value or void.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatementPNuts;

public interface IMESGHSStatementPNuts
    extends
    IMESGeneratedGHSStatementPNuts {
    @Override
    Response getGhsType();

    @Override
    Response getGhsTypeAsValue();

    @Override
    Response getGhsIdentifier();

    Response getGhsText();

    @Override
    Response getGhsTypeAsMeaning();

    // Operations

    Response setGhsText(String ghsText);
}
