/*
 * Declares an empty public class with no fields or methods.
 */
package com.alretia.jidao;

public class DataBindingTriggerClass {
}
