package com.dranetor.celib.holder;

/** Holds a boolean that a callee sets for its caller. */
public class BooleanHolder
{
    public boolean value;

    public BooleanHolder()
    {
    }

    public BooleanHolder(boolean value)
    {
        this.value = value;
    }

    public void set(boolean value)
    {
        this.value = value;
    }
}
