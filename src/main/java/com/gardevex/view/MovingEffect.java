/*
 * Declares a class with no fields or methods.
 */
package com.gardevex.view;

public class MovingEffect {
}
