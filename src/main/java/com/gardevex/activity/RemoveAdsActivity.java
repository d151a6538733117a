/*
 * Empty activity with no members of its own; it only inherits AppCompatActivity behaviour.
 */
package com.gardevex.activity;

import androidx.appcompat.app.AppCompatActivity;

public class RemoveAdsActivity extends AppCompatActivity
{
}
