/*
 * Narrows a CORBA object to OSCAFactory with a plain instanceof test. Null is passed through as
 * null, and any other non-matching object raises BAD_PARAM.
 */
package com.dranetor.enterprise.ocaframework.idl.ImplServ;

import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;

public abstract class OSCAFactoryHelper {

    /** The object as an OSCAFactory; BAD_PARAM when it is none. */
    public static OSCAFactory narrow(com.dranetor.thirdparty.org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof OSCAFactory) {
            return (OSCAFactory) obj;
        }
        throw new BAD_PARAM("not an OSCAFactory: " + obj.getClass().getName());
    }
}
