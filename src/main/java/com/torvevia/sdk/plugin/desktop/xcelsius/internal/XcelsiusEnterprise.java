/*
 * Gives the dashboard content type a concrete info-object class built on the shared content-object
 * base.
 */
package com.torvevia.sdk.plugin.desktop.xcelsius.internal;

import com.torvevia.sdk.plugin.desktop.xcelsius.IXcelsiusEnterprise;
import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;

public class XcelsiusEnterprise extends AbstractContentObject
	implements IXcelsiusEnterprise
{
        /**
         * Protected, so instances come from the factory in this package or from subclasses.
         */
        protected XcelsiusEnterprise()
	{
		super(1, null);
	}

}
