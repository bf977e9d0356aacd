package com.dranetor.celib.exception;

/**
 * A property holds a value of a type or form its reader cannot take.
 */
public class UnexpectedPropertyValueRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public UnexpectedPropertyValueRuntimeException(String message)
    {
        super(message);
    }
}
