package com.dranetor.celib.stringhandler;

/** A text could not be protected or recovered. */
public class StringHandlerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public StringHandlerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
