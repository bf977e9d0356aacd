// Stand-in for the repackaged CORBA ORB: the object reference interface with the standard
// operations of every reference.
package com.dranetor.thirdparty.org.omg.CORBA;

public interface Object
{
    Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result);

    Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
            ExceptionList exclist, ContextList ctxlist);

    Object _duplicate();

    DomainManager[] _get_domain_managers();

    Object _get_interface_def();

    Policy _get_policy(int policy_type);

    /** A hash of the reference in 0..maximum. */
    int _hash(int maximum);

    /** Whether the object is of the interface with the repository id "IDL:a/b/Name:1.0". */
    boolean _is_a(String repository_id);

    boolean _is_equivalent(Object other_object);

    /** True when the object behind the reference is gone. */
    boolean _non_existent();

    void _release();

    Request _request(String operation);

    Object _set_policy_override(Policy[] policies, SetOverrideType set_add);
}
