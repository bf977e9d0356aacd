package com.dranetor.enterprise.ocaframework;

/** One property of an {@link IPropertyBag}. */
public interface IProperty {

    Object getValue();
}
