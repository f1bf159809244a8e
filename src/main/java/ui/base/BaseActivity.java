package ui.base;

import android.annotation.SuppressLint;

import j.b.k.l_2;

/**
 * Suppresses the lint warning for an activity that is not declared in the manifest.
 */
@SuppressLint({"Registered"})
public class BaseActivity extends l_2
{

}
