/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.gardevex.view;

public final class Edge {
}
