package com.gardevex.view;

/**
 * Empty class with no members.
 */
public class GravBox {
}
