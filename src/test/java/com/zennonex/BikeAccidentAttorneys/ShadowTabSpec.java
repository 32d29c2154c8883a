package com.zennonex.BikeAccidentAttorneys;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the device: replaces Robolectric's own TabSpec shadow, so the real TabSpec builds
 * each tab's indicator and content, as on a device.
 */
@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec
{
}
