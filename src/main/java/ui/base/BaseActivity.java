/*
 * Base activity type that adds nothing to AppCompatActivity.
 */
package ui.base;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Suppresses the lint check for activities that are not registered in the manifest.
 */
@SuppressLint({"Registered"})
public class BaseActivity extends AppCompatActivity
{

}
