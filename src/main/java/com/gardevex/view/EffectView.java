/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.gardevex.view;

public class EffectView {
}
