/*
 * Assembler for Site objects that keeps every ConnectableAssembler behaviour and only names its
 * handled class.
 */
package com.talvaria.mes.tools.dsx.asm;

class SiteAssembler extends ConnectableAssembler {

	@Override
	public String getHandledClass() {
		return "Site";
	}

}
