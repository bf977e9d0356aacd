/*
 * Joins dashboard content, category and info-object contracts with the kind constants into one
 * type.
 */
package com.torvevia.sdk.plugin.desktop.xcelsius;

import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IXcelsiusEnterprise extends  IInfoObject, IXcelsiusEnterpriseBase, IContent, ICategoryContent

{

}
