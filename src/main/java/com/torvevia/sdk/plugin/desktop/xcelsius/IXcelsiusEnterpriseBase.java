package com.torvevia.sdk.plugin.desktop.xcelsius;

/**
 * ProgID constant
 */

public interface IXcelsiusEnterpriseBase
{
    /**
     * Kind
     */
    public final String KIND = "XL.XcelsiusEnterprise";

    /**
     * ProgID
     */
    public final String PROGID = "CrystalEnterprise."+KIND;
}
