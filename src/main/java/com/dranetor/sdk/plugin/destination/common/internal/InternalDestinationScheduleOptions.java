package com.dranetor.sdk.plugin.destination.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;

/**
 * The schedule options of a destination over its options bag m_props: the output files are the
 * array SI_OUTPUT_FILES, the output by document the bag SI_OUTPUT_FILES_PER_DOC. A destination
 * makes the collections of its own entry type T.
 */
public abstract class InternalDestinationScheduleOptions<T, C extends Collection>
{
    protected PropertyBag m_props;

    public void initialize(PropertyBag props)
    {
        m_props = props;
    }

    protected abstract Collection<T> makeOutputFiles(PropertyBag filesBag);

    protected abstract IDestinationOutputByDocs<T, C> makeOutputFilesByDocs(PropertyBag filesBag);

    /** The output files; reading adds an empty array when the options have none. */
    protected Collection<T> getDestinationOutput()
    {
        PropertyBag files = m_props.getPropertyBag(PropertyIDs.SI_OUTPUT_FILES);
        if (files == null)
            files = m_props.addArray(PropertyIDs.SI_OUTPUT_FILES).getPropertyBag();
        return makeOutputFiles(files);
    }

    /** The output files by document; reading adds an empty bag when the options have none. */
    protected IDestinationOutputByDocs<T, C> getDestinationOutputByDocs()
    {
        PropertyBag docs = m_props.getPropertyBag(PropertyIDs.SI_OUTPUT_FILES_PER_DOC);
        if (docs == null)
            docs = m_props.setProperty(PropertyIDs.SI_OUTPUT_FILES_PER_DOC, m_props.makeBag()).getPropertyBag();
        return makeOutputFilesByDocs(docs);
    }
}
