package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.properties.IDHelper;

/**
 * The ids of the property names the service framework uses. They come from the same name
 * registry as the SDK's own PropertyIDs, so both classes give a name the same id.
 */
public class PropertyIDs
{
    public static final Integer GROUP_ID = IDHelper.define("GROUP_ID");
    public static final Integer SI_CLUSTER_NAME = IDHelper.define("SI_CLUSTER_NAME");
    public static final Integer SI_DISABLED = IDHelper.define("SI_DISABLED");
    public static final Integer SI_EXCLUSIVE = IDHelper.define("SI_EXCLUSIVE");
    public static final Integer SI_NAME = IDHelper.define("SI_NAME");
    public static final Integer SI_SERVERGROUPS = IDHelper.define("SI_SERVERGROUPS");
    public static final Integer SI_SERVER_IOR = IDHelper.define("SI_SERVER_IOR");
    public static final Integer SI_SERVER_IS_ALIVE = IDHelper.define("SI_SERVER_IS_ALIVE");
    public static final Integer SI_SERVER_KIND = IDHelper.define("SI_SERVER_KIND");
    public static final Integer SI_SERVER_NAME = IDHelper.define("SI_SERVER_NAME");
    public static final Integer SI_TIMESTAMP = IDHelper.define("SI_TIMESTAMP");

    /** The id of the name, defining it when it is new. */
    public static Integer define(String name)
    {
        return IDHelper.define(name);
    }
}
