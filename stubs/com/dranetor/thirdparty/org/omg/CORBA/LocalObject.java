// Stand-in for the repackaged CORBA ORB: the base of in-process servants. A reference is the
// servant itself, so the standard operations answer from the servant.
package com.dranetor.thirdparty.org.omg.CORBA;

public class LocalObject implements Object
{
    /** A servant exists while it is registered with the ORB. */
    public boolean _non_existent()
    {
        return !ORB.isConnected(this);
    }

    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result)
    {
        throw new NO_IMPLEMENT("no dynamic invocation in process");
    }

    public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
            ExceptionList exclist, ContextList ctxlist)
    {
        throw new NO_IMPLEMENT("no dynamic invocation in process");
    }

    public Request _request(String operation)
    {
        throw new NO_IMPLEMENT("no dynamic invocation in process");
    }

    public Object _duplicate()
    {
        return this;
    }

    public void _release()
    {
    }

    public DomainManager[] _get_domain_managers()
    {
        return new DomainManager[0];
    }

    public Object _get_interface_def()
    {
        throw new NO_IMPLEMENT("no interface repository in process");
    }

    public Policy _get_policy(int policy_type)
    {
        throw new BAD_PARAM("no policy " + policy_type);
    }

    public Object _set_policy_override(Policy[] policies, SetOverrideType set_add)
    {
        return this;
    }

    public int _hash(int maximum)
    {
        return (int)((System.identityHashCode(this) & 0xffffffffL) % ((maximum & 0xffffffffL) + 1));
    }

    public boolean _is_equivalent(Object other_object)
    {
        return other_object == this;
    }

    /** Whether the servant implements an interface whose package path and name the id gives. */
    public boolean _is_a(String repository_id)
    {
        if (repository_id == null || !repository_id.startsWith("IDL:") || repository_id.lastIndexOf(':') < 4)
        {
            return false;
        }
        String path = repository_id.substring(4, repository_id.lastIndexOf(':')).replace('/', '.');
        return implementsNamed(getClass(), "." + path);
    }

    private static boolean implementsNamed(Class<?> cls, String path)
    {
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
        {
            for (Class<?> i : c.getInterfaces())
            {
                if (("." + i.getName()).endsWith(path) || implementsNamed(i, path))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
