package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

/**
 * Interface describing a command that can be used inside an action expression.
 *
 */
public interface IStatusGraphExpressionCommandDescriptor {
    /**
     * Identifier for command tokens.
     */
    byte TOKEN_ID = 17;

    /**
     *
     * @return - The type of command.
     */
    ActionCommandType getCommandType();

    /**
     *
     * @return - The keyword of the command.
     */
    String getKeyword();

    /**
     *
     * @return - The token type ID.
     */
    int getTokenType();
}
