/*
 * Gives the shared EqAI action view its numeric-monitoring model type and adds nothing else. The
 * executor's createActionView is where instances are made.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

public class RtPhaseActionViewEqAIMonNumeric0100 extends AbstractPhaseEqAIActionView0100<RtPhaseModelEqAIMonNumeric0100>
{

    // ======================================================================
    // ==                        Instance Variables                        ==
    // ======================================================================

    private static final long serialVersionUID = 6274595601711055680L;
    
    // ======================================================================
    // ==                            Constructor                           ==
    // ======================================================================

    protected RtPhaseActionViewEqAIMonNumeric0100(AbstractPhaseEqAIModel0100 model)
    {
        // The constructor is protected, so code outside the package and its subclasses cannot
        // create the view directly. Within the package, the executor creates it.
        super(model);
    }

}
