/*
 * Returns the cross-reference table for code 20 from the initCrossReferencesMap override and adds
 * no other behaviour.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class DsMessagesAssembler extends DefaultAssembler {
    public String getHandledClass() {
        return "DsMessages";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap() {
        Map<Short, CrossReference[]> map = new HashMap<Short,CrossReference[]>();
        // Code 98 is the only referrer with nested paths: commentPackKey and localMessagePack,
        // each under both performedBy and verifiedBy. All eleven other referrers use
        // messagePackKey, and code 155 reaches it through classes.
        map.put((short) 20, new CrossReference[] {
                new CrossReference((short) 98, new String[]{
                         "performedBy.commentPackKey", "performedBy.localMessagePack",
                         "verifiedBy.commentPackKey", "verifiedBy.localMessagePack"}),
                new CrossReference((short) 123, new String[] { "messagePackKey" }), 
                new CrossReference((short) 158, new String[] { "messagePackKey" }),
                new CrossReference((short) 96, new String[] { "messagePackKey" }),
                new CrossReference((short) 155, new String[] { "classes.messagePackKey" }),
                new CrossReference((short) 141, new String[] { "messagePackKey" }),
                new CrossReference((short) 159, new String[] { "messagePackKey" }),
                new CrossReference((short) 128, new String[] { "messagePackKey" }),
                new CrossReference((short) 160, new String[] { "messagePackKey" }),
                new CrossReference((short) 163, new String[] { "messagePackKey" }),
                new CrossReference((short) 161, new String[] { "messagePackKey" }),
                new CrossReference((short) 115, new String[] { "messagePackKey" }) });
        return map;
    }

}
