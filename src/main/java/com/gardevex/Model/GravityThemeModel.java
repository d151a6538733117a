package com.gardevex.Model;

/**
 * A gravity-effect pack from the server; the same fields as a touch-effect pack.
 */
public class GravityThemeModel extends EffectThemeModel {

    public GravityThemeModel(String id, String name, String preview, String zipFilePath) {
        super(id, name, preview, zipFilePath);
    }
}
