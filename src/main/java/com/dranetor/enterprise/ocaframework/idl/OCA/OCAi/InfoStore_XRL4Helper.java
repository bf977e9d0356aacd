/*
 * Narrows to InfoStore_XRL4 by instanceof. Such an object also narrows as InfoStoreEx4 and
 * InfoStoreEx3, since the interface extends both. Null returns null, and other objects raise
 * BAD_PARAM.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;

public abstract class InfoStore_XRL4Helper
{
    /** The object as an InfoStore_XRL4; BAD_PARAM when it is none. */
    public static InfoStore_XRL4 narrow(com.dranetor.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        if (obj instanceof InfoStore_XRL4)
        {
            return (InfoStore_XRL4)obj;
        }
        throw new BAD_PARAM("not an InfoStore_XRL4: " + obj.getClass().getName());
    }
}
