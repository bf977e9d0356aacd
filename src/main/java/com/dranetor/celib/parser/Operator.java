package com.dranetor.celib.parser;

/**
 * A node of a parsed criteria expression: EQ has a property name and a value as operands, AND has
 * operators.
 */
public class Operator
{
    public static final String EQ = "=";
    public static final String AND = "AND";

    private final String m_kind;
    private final Object[] m_operands;

    public Operator(String kind, Object[] operands)
    {
        m_kind = kind;
        m_operands = operands;
    }

    public String getKind()
    {
        return m_kind;
    }

    public Object[] getOperands()
    {
        return m_operands;
    }
}
