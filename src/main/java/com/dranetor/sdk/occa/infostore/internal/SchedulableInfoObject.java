package com.dranetor.sdk.occa.infostore.internal;

/**
 * An object of a schedulable plugin that has no class of its own.
 */
public class SchedulableInfoObject extends InfoObject
{
}
