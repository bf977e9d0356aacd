/*
 * Joins the trusted-system accessors and the info-object contract into one type.
 */
package com.torvevia.sdk.plugin.desktop.trustedsystem;

import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface ITrustedSystem extends ITrustedSystemBase,IInfoObject
{
}
