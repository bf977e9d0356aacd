/*
 * Narrows a CORBA object to InfoStoreEx3 with a Java instanceof test alone. Null returns null, and
 * any object of another type raises BAD_PARAM.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;

public abstract class InfoStoreEx3Helper
{
    /** The object as an InfoStoreEx3; BAD_PARAM when it is none. */
    public static InfoStoreEx3 narrow(com.dranetor.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        if (obj instanceof InfoStoreEx3)
        {
            return (InfoStoreEx3)obj;
        }
        throw new BAD_PARAM("not an InfoStoreEx3: " + obj.getClass().getName());
    }
}
