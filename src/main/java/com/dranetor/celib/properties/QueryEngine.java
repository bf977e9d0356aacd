package com.dranetor.celib.properties;

import com.dranetor.celib.parser.Operator;

/** Turns a parsed criteria expression into terms of a {@link QBSet.Query}. */
public final class QueryEngine
{
    private QueryEngine()
    {
    }

    /** Adds one term per EQ node; AND nodes add the terms of all their operands. */
    public static void execute(QBSet.Query query, Operator op)
    {
        Object[] operands = op.getOperands();
        if (Operator.AND.equals(op.getKind()))
        {
            for (int i = 0; i < operands.length; i++)
                execute(query, (Operator)operands[i]);
        }
        else if (Operator.EQ.equals(op.getKind()))
        {
            query.addTerm(IDHelper.define((String)operands[0]), operands[1]);
        }
        else
        {
            throw new IllegalArgumentException("unsupported operator " + op.getKind());
        }
    }
}
