// Stand-in for the repackaged CORBA ORB: how _set_policy_override combines the given policies with
// those of the reference.
package com.dranetor.thirdparty.org.omg.CORBA;

public class SetOverrideType
{
    public static final int _SET_OVERRIDE = 0;
    public static final int _ADD_OVERRIDE = 1;
    public static final SetOverrideType SET_OVERRIDE = new SetOverrideType(_SET_OVERRIDE);
    public static final SetOverrideType ADD_OVERRIDE = new SetOverrideType(_ADD_OVERRIDE);

    private final int m_value;

    protected SetOverrideType(int value)
    {
        m_value = value;
    }

    public int value()
    {
        return m_value;
    }
}
