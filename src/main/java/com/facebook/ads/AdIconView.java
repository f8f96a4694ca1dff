/*
 * Wraps the Audience Network icon view so that SafeDK logs and times each construction and the
 * view collapses to nothing while the "com.facebook" SDK is disabled. Each public constructor
 * calls beginInit inside its this(...) call, so logging and measurement start before MediaView's
 * constructor runs, and then stops the measurement once construction finishes. onMeasure checks
 * the enabled flag on every layout pass and skips the superclass's sizing when the SDK is off.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Deprecated view for rendering an ad icon; a {@link MediaView} that takes no space while the
 * Facebook SDK is disabled.
 */
@Keep
@Deprecated
public class AdIconView extends MediaView {

    /**
     * The StartTimeStats parameter is ignored; it exists only so that a static call can be placed
     * in the this(...) argument, the one spot Java allows code before the superclass constructor.
     */
    private AdIconView(Context context, StartTimeStats startTimeStats) {
        super(context);
    }

    private AdIconView(Context context, AttributeSet attributeSet, StartTimeStats startTimeStats) {
        super(context, attributeSet);
    }

    private AdIconView(
            Context context,
            AttributeSet attributeSet,
            int defStyleAttr,
            StartTimeStats startTimeStats) {
        super(context, attributeSet, defStyleAttr);
    }

    private AdIconView(
            Context context,
            AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes,
            StartTimeStats startTimeStats) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public AdIconView(Context context) {
        // The signature string here must match the one passed to stopMeasure below, which
        // presumably pairs the start and stop of the same measurement.
        this(context, beginInit("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V");
    }

    public AdIconView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet,
                beginInit("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure(
                "Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public AdIconView(
            Context context,
            @Nullable AttributeSet attributeSet,
            int defStyleAttr) {
        this(context, attributeSet, defStyleAttr,
                beginInit("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure(
                "Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdIconView(
            Context context,
            @Nullable AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes) {
        this(context, attributeSet, defStyleAttr, defStyleRes,
                beginInit("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
        StartTimeStats.getInstance().stopMeasure(
                "Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    /**
     * Logs the constructor call and starts its measurement before the superclass constructor runs.
     */
    private static StartTimeStats beginInit(String signature) {
        // The same message is logged twice, once before and once after the StartTimeStats
        // singleton is fetched.
        Logger.d("Facebook|SafeDK: Execution> " + signature);
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Facebook|SafeDK: Execution> " + signature);
        // The key is the SDK package and the constructor signature joined by "|". Per its name,
        // the measurement starts only when that SDK is enabled.
        DexBridge.startMeasureIfSDKEnabled("com.facebook|" + signature);
        return instance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs on every measure pass, so enabling or disabling the SDK takes effect at the
        // next layout.
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // A 0x0 size satisfies the onMeasure contract while giving the view no space.
            // Returning right after keeps MediaView from replacing it with its own size.
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
