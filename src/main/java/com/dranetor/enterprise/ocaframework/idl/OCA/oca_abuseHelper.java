/*
 * Moves an oca_abuse into and out of a CORBA Any as a value. extract checks the type before
 * casting, so a wrong payload raises BAD_OPERATION rather than ClassCastException.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA;

import com.dranetor.thirdparty.org.omg.CORBA.Any;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_OPERATION;

public abstract class oca_abuseHelper {

    public static void insert(Any any, oca_abuse abuse) {
        any.insert_Value(abuse);
    }

    /** The abuse the Any holds; BAD_OPERATION when it holds something else. */
    public static oca_abuse extract(Any any) {
        java.io.Serializable value = any.extract_Value();
        if (!(value instanceof oca_abuse)) {
            throw new BAD_OPERATION("not an oca_abuse: " + value.getClass().getName());
        }
        return (oca_abuse) value;
    }
}
