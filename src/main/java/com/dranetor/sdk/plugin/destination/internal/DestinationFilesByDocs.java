package com.dranetor.sdk.plugin.destination.internal;

import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;

/**
 * The destination file names of each document: in the bag, an array of names under the
 * document's id.
 */
public class DestinationFilesByDocs implements IDestinationOutputByDocs<String, DestinationFiles>
{
    private final PropertyBag m_docs;

    public DestinationFilesByDocs(PropertyBag docs)
    {
        m_docs = docs;
    }

    public DestinationFiles getOutput(int docID)
    {
        Integer id = IDHelper.define(String.valueOf(docID));
        PropertyBag files = m_docs.getPropertyBag(id);
        if (files == null)
            files = m_docs.addArray(id).getPropertyBag();
        return new DestinationFiles(files);
    }
}
