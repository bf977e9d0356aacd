package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKClassCastException;
import com.dranetor.sdk.occa.report.lib.ReportSDKIllegalArgumentException;
import com.dranetor.sdk.occa.report.lib.ReportSDKNullPointerException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * An abstract class that represents a field.
 * <p>
 * The <code>Field</code> abstract class provides methods for accessing field
 * descriptions, format options, the type, length, and display name
 * of the field, as well as the number of times a field is used in a report.
 * <p>
 * <code>Field</code> implements
 * <code>com.dranetor.xml.serialization.IXMLSerializable</code>
 * and
 * <code>com.dranetor.sdk.occa.report.lib.IClone</code>.
 */
public abstract class Field implements IXMLSerializable,
                          IField,
                          IClone
{
    /**
     * Element name for the attribute bag. createMember and saveContents both use it, so a saved
     * bag is only recognised on load while the two agree.
     */
    private static String ATTRIBUTES = "Attributes";


    protected String m_Name = null;
    FieldValueType m_FieldValueType = FieldValueType.unknownField;
    int m_Length = 0;

    private String m_Description = null;
    private String m_HeadingText = null;
    protected int m_UseCount = 0;

    private PropertyBag m_attr = null;


    /**
     * Not cloned at this level; subclasses provide their own cloning.
     * @param deepClone
     * @return <code>null</code>
     */

    public Object clone(boolean deepClone)
    {
        // Always null at this level. A caller gets a copy only from a subclass that overrides this
        // method.
        return null;
    }

    /*************************************************************************
     * @param   destObject A reference to the object to which the properties
     * of this object will be copied
     * @param   deepCopy If <code>true</code> it will copy all of the
     * objects this class references
     * @see com.dranetor.sdk.occa.report.lib.IClone#copyTo
     *************************************************************************
     */
    public void copyTo(Object destObject, boolean deepCopy)
    {
        // A null destination and one that is not an IField are rejected before any property is
        // written, so a failed call leaves the destination unchanged.
        if (destObject == null)
        {
            throw new ReportSDKNullPointerException("CRSDK00001348");
        }

        if (!(destObject instanceof IField))
        {
            throw new ReportSDKClassCastException("CRSDK00001899");
        }

        IField destField = (IField) destObject;

        destField.setLength(m_Length);
        destField.setName(m_Name);
        destField.setDescription(m_Description);
        destField.setHeadingText(m_HeadingText);
        // Goes through getType() rather than the field, so a subclass override of getType is what
        // gets copied. setType on the destination throws on null.
        destField.setType(getType());
        destField.setUseCount(m_UseCount);

        // IField has no attribute setter, so the attribute bag is carried over only when the
        // destination is itself a Field.
        if (destField instanceof Field)
        {
            // Without deepCopy, both fields hold the same PropertyBag instance, and an edit
            // through either shows in both. A null bag is passed on as null even on a deep copy.
            if(m_attr != null && deepCopy)
                ((Field)destField).setAttributes((PropertyBag)m_attr.clone(deepCopy));
            else
                ((Field)destField).setAttributes(m_attr);
        }
    }


        // IXMLSerializable
    public Object createMember( String eleName,
                                Attributes attrs,
                                XMLSerializationContext context,
                                Map objState,
                                boolean[] bLoaded )
    {
        // An object is created for every child element. Only the one under the Attributes element
        // is kept. The rest are handed back to the serializer without being stored here.
        Object newObject =
            ClassFactory.createObject( attrs, context, bLoaded );

        if (eleName.equals(ATTRIBUTES))
        {
            m_attr = (PropertyBag)newObject;
        }

        return newObject;
    }


    // IXMLSerializable
    public void endElement( String eleName, Map objState )
    {
    }


    /*************************************************************************
     * @return   A String that describes the field
     * @see com.dranetor.sdk.occa.report.data.IField#getDescription
     *************************************************************************
     */
    public String getDescription()
    {
        return m_Description;
    }


    /**
     * When set to <code>FdntHeadingText</code>,
     * <code>getDisplayName</code> returns the value returned by
     * <code>getHeadingText</code>. If the heading text string contains
     * no characters or is not defined, <code>getDisplayName</code> returns
     * the short name of the field.
     * <p>
     * @param   displayName An enum value that indicates the type of display
     * name to return
     * @param   locale The locale passed on to the name getters
     * @return  A String containing the display name of the field
     *************************************************************************
     */
    public String getDisplayName(FieldDisplayNameType displayName, Locale locale)
    {

        String res = null;
        // Dispatches on the numeric enum value. An unlisted value falls to default and returns
        // null. Only the name case maps a null name to "".
        switch (displayName.value())
        {
            case 0: // name
                res = (m_Name == null ? "" : m_Name);
                break;

            // Description and heading text fall back to the short name when null or empty. For
            // example, an empty heading with name "Amount" yields "Amount".
            case 3: // description
                res = getDescription();
                if (res == null || res.length() == 0)
                    res = getShortName(locale);
                break;

            case 5: // heading text
                res = getHeadingText();
                if (res == null || res.length() == 0)
                    res = getShortName(locale);
                break;

            case 2: // long name
                res = getLongName(locale);
                break;

            case 1: // short name
                res = getShortName(locale);
                break;

            case 4: // formula form
                res = getFormulaForm();
                break;

            default :
                break;
        }

        return res;
    }


    /*************************************************************************
     * @return A String that contains the long name enclosed in braces, as
     * used in formula syntax
     * @see com.dranetor.sdk.occa.report.data.IField#getFormulaForm
     *************************************************************************
     */
    public String getFormulaForm()
    {
        // The locale is always null here, and getLongName must not return null or length() throws.
        // With long name "Amount" the result is "{Amount}". The capacity is 6 + 2 for the braces.
        String longName = getLongName(null);
        StringBuilder sb = new StringBuilder(longName.length() + 2);
        sb.append('{');
        sb.append(longName);
        sb.append('}');
        return sb.toString();
    }


    /*************************************************************************
     * @return A String that contains the value of the heading associated
     * with the column that represents this field
     * @see com.dranetor.sdk.occa.report.data.IField#getHeadingText
     *************************************************************************
     */
    public String getHeadingText()
    {
        return m_HeadingText;
    }


    /**
     * Returns <code>false</code>; subclasses may override this method.
     * @see com.dranetor.sdk.occa.report.data.IField#getIsRecurring
     */
    public boolean getIsRecurring()
    {
        return false;
    }


    /**
     * Indicates whether the field is used for print time.
     * <P>
     * Returns <code>false</code>; subclasses may override this method.
     *
     *************************************************************************
     */
    public boolean getIsPrintTime()
    {
        return false;
    }


    /*************************************************************************
     * @return   An integer that returns the length of the field
     * @see com.dranetor.sdk.occa.report.data.IField#getLength
     *************************************************************************
     */
    public int getLength()
    {
        return m_Length;
    }


    /*************************************************************************
     * Returns the long name of a field
     * <p>
     * @param   locale The locale passed on to <code>getShortName</code>
     *
     * @return A String that contains the short name of the field
     * @see com.dranetor.sdk.occa.report.data.IField#getLongName
     *************************************************************************
     */
    public String getLongName(Locale locale)
    {
        return getShortName(locale);
    }



    /*************************************************************************
     * @return   A String that contains the name of the field
     * @see com.dranetor.sdk.occa.report.data.IField#getName
     *************************************************************************
     */
    public String getName()
    {
        return m_Name;
    }


    /*************************************************************************
     * Returns the field name, or an empty string if no name is set.
     *
     * @param   locale Not used here
     * @return  a String that contains the name for the field
     * @see com.dranetor.sdk.occa.report.data.IField#getShortName
     *************************************************************************
     */
    public String getShortName(Locale locale)
    {
        return (m_Name == null ? "" : m_Name);
    }


    /*************************************************************************
     * Returns the number of times that the field is used in a report
     * <p>
     * @return   An integer that returns the number of times the field is used
     * within a report
     * @see com.dranetor.sdk.occa.report.data.IField#getUseCount
     *************************************************************************
     */
    public int getUseCount()
    {
        return m_UseCount;
    }


    /*************************************************************************
     * @return   A <code>FieldValueType</code> value
     * @see com.dranetor.sdk.occa.report.data.IField#getType
     *************************************************************************
     */
    public FieldValueType getType()
    {
        return m_FieldValueType;
    }


    /**
     * @return The attributes, created empty if not yet set.
     */
    public PropertyBag getAttributes()
    {
        // Created on first access so callers can add entries directly. After this, saveContents
        // writes an empty bag instead of omitting it.
        if (m_attr == null)
            m_attr = new PropertyBag();

        return m_attr;
    }


    /**
     * Check that a field has the same attributes values as another field.
     *
     * @param       srcField The field to compare this to
     * @return      True if the two fields are the same
     */
    public boolean hasContent(Object srcField)
    {
        if (srcField == null)
        {
            return false;
        }
        if (!(srcField instanceof IField))
        {
            return false;
        }

        IField field = (IField)srcField;

        if (m_FieldValueType != field.getType())
        {
            return false;
        }

        int srcLength = field.getLength();
        // Length is not compared when the other field is a formula field.
        if ((field.getKind() != FieldKind.formulaField) && (m_Length != srcLength))
        {
            return false;
        }

        if (m_UseCount != field.getUseCount())
        {
            return false;
        }

        // The name comparison ignores case ("Amount" matches "AMOUNT"). Description and heading
        // text must match case exactly.
        if (!CloneUtil.equalStringsIgnoreCase(m_Name, field.getName()))
        {
            return false;
        }

        if (!CloneUtil.equalStrings(m_Description, field.getDescription()))
        {
            return false;
        }

        if (!CloneUtil.equalStrings(m_HeadingText, field.getHeadingText()))
        {
            return false;
        }

        if (field instanceof Field)
        {
            Field f = (Field)field;
            // getAttributes creates an empty bag on either side that had none. This check
            // therefore changes both fields, and a missing bag compares as an empty one.
            if (!CloneUtil.hasContent(getAttributes(), f.getAttributes()))
            {
                return false;
            }
        }

        return true;
    }


    // IXMLSerializable
    public void readElement( String eleName,
                             String sVal,
                             Attributes attrs,
                             Map objState )
    {
        // Matched by element name. Unknown names are ignored, and the attribute bag arrives
        // through createMember instead.
        if (eleName.equals("Name"))
        {
            m_Name = sVal;
        }
        else if (eleName.equals("Description"))
        {
            m_Description = sVal;
        }
        else if (eleName.equals("Type"))
        {
            // Assigned directly, so setType's null check does not apply to values read from XML.
            m_FieldValueType = FieldValueType.from_string(sVal);
        }
        else if (eleName.equals("Length"))
        {
            m_Length = XMLConverter.getInt(sVal);
        }
        else if (eleName.equals("HeadingText"))
        {
            m_HeadingText = sVal;
        }
        else if (eleName.equals("UseCount"))
        {
            m_UseCount = XMLConverter.getInt(sVal);
        }
    }


    // IXMLSerializable
    public void save( XMLWriter writer,
                      XMLSerializationContext context ) throws IOException
    {
        // Writes only the member elements, with no enclosing element. The caller is responsible
        // for the wrapper.
        saveContents( writer, context );
    }

        // IXMLSerializable
    public void save(XMLWriter writer,
                       String sTag,
                       XMLSerializationContext context )
      throws IOException
    {

        // sTag is not used. This overload writes exactly what the other one does.
        saveContents( writer, context );
    }


    // IXMLSerializable
    public void saveContents( XMLWriter writer,
                              XMLSerializationContext context )
      throws IOException
    {
        // Element names must stay equal to those tested in readElement, or the value is silently
        // dropped on load.
        writer.writeTextElement("Name", m_Name, null );
        writer.writeTextElement("Description", m_Description, null );
        writer.writeEnumElement("Type", m_FieldValueType, null);
        writer.writeIntElement("Length", m_Length, null);
        writer.writeTextElement("HeadingText", m_HeadingText, null );
        // m_attr may be null here, since getAttributes is the only place that creates it.
        writer.writeObjectElement(m_attr,
                                    ATTRIBUTES,
                                    context);
        writer.writeIntElement("UseCount", m_UseCount, null );
    }




    // IXMLSerializable
    public void startElement( String eleName,
                             Map objState,
                             Attributes attrs )
    {
    }

    /*************************************************************************
     * @see com.dranetor.sdk.occa.report.data.IField#setDescription
     *************************************************************************
     */
    public void setDescription(String description)
    {
        m_Description = description;
    }


    /*************************************************************************
     * If the heading text string is set to an empty string or is not defined,
     * <code>getDisplayName</code> returns the value returned by
     * <code>getShortName</code>
     * <p>
     * @param   headingText A String that identifies the text to use as the
     * heading of the column representing this field
     * @see com.dranetor.sdk.occa.report.data.IField#setHeadingText
     *************************************************************************
     */
    public void setHeadingText(String headingText)
    {
        m_HeadingText = headingText;
    }


    /*************************************************************************
     * @param   length An integer that describes the length of the field
     * @see com.dranetor.sdk.occa.report.data.IField#setLength
     *************************************************************************
     */
    public void setLength(int length)
    {
        m_Length = length;
    }


    /*************************************************************************
     * @param   name A String that identifies the name of the field
     * @see com.dranetor.sdk.occa.report.data.IField#setName
     *************************************************************************
     */
    public void setName(String name)
    {
        m_Name = name;
    }



    /*************************************************************************
     * @param   valueType A <code>FieldValueType</code> value
     * @see com.dranetor.sdk.occa.report.data.IField#setType
     *************************************************************************
     */
    public void setType(FieldValueType valueType)
    {
        // Rejecting null keeps getType non-null for values set through this method.
        if ( valueType == null)
        {
            throw new ReportSDKIllegalArgumentException("CRSDK00001900");
        }
        m_FieldValueType = valueType;
    }


    /**
     * Sets the attributes.
     * @param attr
     */
    public void setAttributes(PropertyBag attr)
    {
        // Stores the reference without copying. The shallow path of copyTo relies on this to share
        // one bag.
        m_attr = attr;
    }



    /*************************************************************************
     *
     * @param useCount An integer that specifies the number of times the field
     * is used in a report.
     * @see  com.dranetor.sdk.occa.report.data.IField#setUseCount
     *************************************************************************
     */
    public void setUseCount(int useCount)
    {
        m_UseCount = useCount;
    }


    /**
     * Get the valid value type for Field format option purpose. Here it is
     * the field's type; subclasses may override this method.
     *
     * @return The valid formatting option's field value type.
     */
    public FieldValueType getValueTypeForFormatOption()
    {
        return getType();
    }
}
