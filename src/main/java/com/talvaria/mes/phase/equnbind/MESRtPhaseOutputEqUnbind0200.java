/*
 * Adds the IMESRtPhaseOutput interface to the generated output class and declares no members.
 */
package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputEqUnbind0200 extends MESGeneratedRtPhaseOutputEqUnbind0200 implements IMESRtPhaseOutput
{

}
