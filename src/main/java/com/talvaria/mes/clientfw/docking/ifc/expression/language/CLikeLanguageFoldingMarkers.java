/*
 * Supplies one shared set of line-comment markers that open, continue and close folded regions in
 * C-like languages.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.language;

public enum CLikeLanguageFoldingMarkers implements IFoldingMarkersDescriptor {
	INSTANCE;
	
	@Override
	public String getStartMarker() {
		return "//>";
	}

	@Override
	public String getContinueMarker() {
		return "//+";
	}

	@Override
	public String getEndMarker() {
		return "//<";
	}

}
