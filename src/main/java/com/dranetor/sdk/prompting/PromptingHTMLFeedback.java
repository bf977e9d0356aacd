/*
 * Holds the state of an HTML prompting feedback: a context handle, a context, values and
 * descriptions as strings, plus an integer version, and converts it to and from XML. Either save
 * overload opens an element, calls saveContents to write the five values as child elements, and
 * closes it. On load, the serialization framework calls readElement for each child, which matches
 * the element name against the same keys the writer uses and stores the text. No nested objects
 * are created. getFormat derives its result from whatever version is current at the time of the
 * call.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;

/**
 * Class for PromptingHTMLFeedback.
 */

public class PromptingHTMLFeedback
    implements IPromptingHTMLFeedback,
               IXMLSerializable
{
    
    // XML keys
    private static final String XML_HTMLFEEDBACK_TYPENAME = "PromptingHTMLFeedback";
    /**
     * saveContents and readElement share these keys, so renaming one changes both the written XML
     * and which element is read back into the field.
     */
    private static final String XML_HTMLFEEDBACK_CONTEXTHANDLE = "ContextHandle";
    private static final String XML_HTMLFEEDBACK_CONTEXT = "Context";
    private static final String XML_HTMLFEEDBACK_VALUES = "Values";
    private static final String XML_HTMLFEEDBACK_VERSION = "Version";
    private static final String XML_HTMLFEEDBACK_DESCRIPTIONS = "Descriptions";

    /**
     * Starts at 2 in the constructor. It can be replaced by setVersion, by a Version element on
     * read, or by 0 in startElement.
     */
    private int m_version;
    private String m_contextHandle;
    private String m_values;
    private String m_context;
    private String m_descriptions;

    
    
    /**
     * Construct this class, set the default version to 2.
     */
    public PromptingHTMLFeedback()
    {
        m_version = 2;
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#getFormat()
     */
    public String getFormat()
    {
        // The format is not stored but computed from the version on each call. A version read from
        // XML or reset to 0 therefore changes the result.
        return PromptingHTMLRenderOption.getFormat(m_version);
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#getVersion()
     */
    public int getVersion()
    {
        return m_version;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#setVersion(int)
     */
    public void setVersion(int version)
    {
        m_version = version;
    }


    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#getContextHandle()
     */
    public String getContextHandle()
    {
        return m_contextHandle;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#setContextHandle(java.lang.String)
     */
    public void setContextHandle(String contextHandle)
    {
        m_contextHandle = contextHandle;
    }
    
    public String getValues()
    {
        return m_values;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#setValues(java.lang.String)
     */
    public void setValues(String values)
    {
        m_values = values;
    }

    /**
     * The value is stored as given and written by saveContents under the Descriptions key.
     */
    public void setDescriptions(String desc)
    {
        this.m_descriptions = desc;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#getContext()
     */
    public String getContext()
    {
        return m_context;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.sdk.prompting.IPromptingHTMLFeedback#setContext(java.lang.String)
     */
    public void setContext(String context)
    {
        m_context = context;
    }
    
    public Object createMember(String eleName, Attributes attrs, XMLSerializationContext context, Map objState, boolean[] bLoaded)
    {
        // No child objects; all values are read in readElement.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.xml.serialization.IXMLSerializable#endElement(java.lang.String, java.util.Map)
     */
    public void endElement(String eleName, Map objState)
    {
        // nothing
    }

    /**
     * Names are compared with equals, so matching is case-sensitive. A name that matches no key is
     * ignored and leaves every field unchanged.
     */
    public void readElement(String eleName, String sVal, Attributes attrs, Map objState)
    {
        if (eleName.equals(XML_HTMLFEEDBACK_CONTEXTHANDLE))
        {
            this.m_contextHandle = sVal; 
        }
        else if (eleName.equals(XML_HTMLFEEDBACK_CONTEXT))
        {
            this.m_context = sVal; 
        }
        else if (eleName.equals(XML_HTMLFEEDBACK_VALUES))
        {
            this.m_values = sVal; 
        }
        else if (eleName.equals(XML_HTMLFEEDBACK_VERSION))
        {
            // Version is the only value parsed rather than stored as text. It mirrors the
            // writeIntElement call in saveContents, so a round trip keeps the number.
            this.m_version = XMLConverter.getInt(sVal);
        }
        else if (eleName.equals(XML_HTMLFEEDBACK_DESCRIPTIONS))
        {
            this.m_descriptions = sVal;
        }
    } 
    
 
    /*
     * (non-Javadoc)
     * @see com.dranetor.xml.serialization.IXMLSerializable#save(com.dranetor.xml.serialization.XMLWriter, com.dranetor.xml.serialization.XMLSerializationContext)
     */
    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        // The header attributes come from the XML form of the runtime class name, so a subclass
        // gets its own type name in the header. The element tag stays PromptingHTMLFeedback either
        // way.
        String sTypeName = XMLConverter.getXMLFromClassName(this.getClass().getName());
        Properties attrs = XMLSerializationHelper.getHeaderAttributes(sTypeName);

        // Write the start element.
        writer.writeStartElement(XML_HTMLFEEDBACK_TYPENAME, attrs);

        // Save all of our members.
        this.saveContents(writer, context);

        // Write the end element.
        writer.writeEndElement(XML_HTMLFEEDBACK_TYPENAME);
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.xml.serialization.IXMLSerializable#save(com.dranetor.xml.serialization.XMLWriter, java.lang.String, com.dranetor.xml.serialization.XMLSerializationContext)
     */
    public void save(XMLWriter writer, String sTag, XMLSerializationContext context) throws IOException
    {
        // Write the object start element.
        writer.writeStartObjectElement(sTag, "2", this, context);

        // Save all of our members.
        this.saveContents(writer, context);

        // Write the end element.
        writer.writeEndElement(sTag);
    }

    /*
     * (non-Javadoc)
     * @see com.dranetor.xml.serialization.IXMLSerializable#saveContents(com.dranetor.xml.serialization.XMLWriter, com.dranetor.xml.serialization.XMLSerializationContext)
     */
    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
    {
        // Both save overloads write through here, so the child elements are the same whichever
        // overload is used. readElement matches by name, so reading does not depend on this order.
        writer.writeTextElement(XML_HTMLFEEDBACK_CONTEXTHANDLE, this.m_contextHandle, null);
        writer.writeTextElement(XML_HTMLFEEDBACK_CONTEXT, this.m_context, null);
        writer.writeTextElement(XML_HTMLFEEDBACK_VALUES, this.m_values, null);
        writer.writeIntElement(XML_HTMLFEEDBACK_VERSION, this.m_version, null);
        writer.writeTextElement(XML_HTMLFEEDBACK_DESCRIPTIONS, this.m_descriptions, null);
     }

    /*
     * (non-Javadoc)
     * @see com.dranetor.xml.serialization.IXMLSerializable#startElement(java.lang.String, java.util.Map, org.xml.sax.Attributes)
     */
    public void startElement(String eleName, Map objState, Attributes attrs)
    {
        // An element without a name resets the version to 0.
        if (eleName == null || eleName.length() == 0)
        {
            // This also overrides the constructor default of 2. getFormat then reports the format
            // for version 0 unless a later Version element sets another value.
            m_version = 0;
        }
    }

}
