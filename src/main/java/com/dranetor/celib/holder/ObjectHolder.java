package com.dranetor.celib.holder;

/** Holds an object that a callee sets for its caller. */
public class ObjectHolder
{
    public Object value;

    public ObjectHolder()
    {
    }

    public ObjectHolder(Object value)
    {
        this.value = value;
    }
}
