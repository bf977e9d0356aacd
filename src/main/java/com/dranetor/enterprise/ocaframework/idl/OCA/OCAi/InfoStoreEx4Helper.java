/*
 * Narrows to InfoStoreEx4 by instanceof. An object that implements only InfoStoreEx3 raises
 * BAD_PARAM here, although it passes InfoStoreEx3Helper.narrow. Null returns null.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;

public abstract class InfoStoreEx4Helper
{
    /** The object as an InfoStoreEx4; BAD_PARAM when it is none. */
    public static InfoStoreEx4 narrow(com.dranetor.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        if (obj instanceof InfoStoreEx4)
        {
            return (InfoStoreEx4)obj;
        }
        throw new BAD_PARAM("not an InfoStoreEx4: " + obj.getClass().getName());
    }
}
