package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.IClone;

import java.util.Locale;

/**
 * Represents a field (column).
 */
public interface IField extends IClone
{
    /**
     * Returns the description of the field.
     *
     * @return The description.
     */
    public String getDescription();

    /**
     * Returns the display name of the field for the given display name type.
     *
     * @param displayName the type of the display name to return
     * @param locale The locale in which the name is to be returned.
     * @return The display name of the Field.
     */
    public String getDisplayName( FieldDisplayNameType displayName, Locale locale );

    /**
     * Returns the field in the form used in formula syntax.
     *
     * @return A String that contains the formula form of the field.
     */
    public String getFormulaForm();

    /**
     * Returns the Heading Text.
     *
     * @return The heading text of the Field.
     */
    public String getHeadingText();

    /**
     * Indicates whether the field is recurring.
     *
     * @return The IsRecurring value.
     */
    public boolean getIsRecurring();

    /**
     * Returns the <code>FieldKind</code> value of the field.
     *
     * @return A <code>FieldKind</code> value.
     */
    public FieldKind getKind();

    /**
     * Returns the Length of the field.
     *
     * @return An integer that describes the Length of the field.
     */
    public int getLength();

    /**
     * Returns the Long Name of the Field.
     *
     * @param locale The locale in which the field name is to be returned.
     * @return a String that contains the long name for the field.
     */
    public String getLongName( Locale locale );

    /**
     * Returns the name of the field.
     *
     * @return A String that contains the name of the field.
     */
    public String getName();

    /**
     * Returns the short name of a field.
     *
     * @param locale The locale in which the field name is to be returned.
     * @return a String that contains the short name for the field.
     */
    public String getShortName( Locale locale );

    /**
     * Returns the number of times that the field is used in the report.
     *
     * @return An integer that returns the number of times the field is used
     *     within a report.
     */
    public int getUseCount();

    /**
     * Returns the <code>FieldValueType</code> value of the field.
     *
     * @return A <code>FieldValueType</code> value.
     */
    public FieldValueType getType();

    /**
     * Sets the description of the field.
     *
     * @param description A String. The value for the description.
     */
    public void setDescription( String description );

    /**
     * Sets the Heading Text.
     *
     * @param headingText A String that identifies the text to use as the
     *     heading of the column representing this field.
     */
    public void setHeadingText( String headingText );

    /**
     * Sets the length of a field.
     *
     * @param length An integer that describes the Length of the field.
     */
    public void setLength( int length );

    /**
     * Sets the Name of the field.
     *
     * @param name A String that identifies the name of the field.
     */
    public void setName( String name );

    /**
     * Sets the <code>FieldValueType</code> value of the field.
     *
     * @param valueType A <code>FieldValueType</code> value.
     */
    public void setType( FieldValueType valueType );

    /**
     * Sets the number of times that the field is used in the report.
     *
     * @param usecount An integer that specifies the number of times the field
     *     is used in the report.
     */
    public void setUseCount( int usecount );

    /**
     * Get the valid value type for Field format option purpose.
     *
     * @return The valid formatting option's field value type.
     */
    public FieldValueType getValueTypeForFormatOption();

}
