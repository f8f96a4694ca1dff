/*
 * Adds nothing to a plain Activity.
 */
package com.facebook.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's AudienceNetworkActivity, which is not part of this project: a plain
 * Activity with a public no-argument constructor.
 */
public class AudienceNetworkActivity extends Activity {

    public AudienceNetworkActivity() {
        super();
    }
}
