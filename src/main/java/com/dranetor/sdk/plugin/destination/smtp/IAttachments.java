package com.dranetor.sdk.plugin.destination.smtp;

/**
 * The attachments of a mail destination's options.
 */
public interface IAttachments
{
}
