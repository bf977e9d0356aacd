package com.dranetor.sdk.occa.infostore;

/** A right: its id, the kind of object it applies to, and whether it is the owner's right. */
public class RightDescriptor
{
    public final int id;
    public final String kind;
    public final boolean owner;

    public RightDescriptor(int id, String kind, boolean owner)
    {
        this.id = id;
        this.kind = kind;
        this.owner = owner;
    }
}
