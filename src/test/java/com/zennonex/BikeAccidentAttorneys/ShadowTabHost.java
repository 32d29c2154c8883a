package com.zennonex.BikeAccidentAttorneys;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in for the device: replaces Robolectric's own TabHost shadow, so the real TabHost puts
 * its tabs on the TabWidget and starts each tab's activity, as on a device.
 */
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup
{
}
