/*
 * One class implements many unrelated callback interfaces, and each constructor fixes an integer
 * code plus a target object that the callbacks act on. Every callback casts target to the one type
 * it expects, so a handler must be built with the matching target before the platform or a library
 * invokes that callback. Roles include querying a font content provider and releasing it, relaying
 * consent, ad, network and measurement events, handing activity results to fragments, building a
 * scheduling configuration, mapping app set ID failures, creating EnumMaps for Gson and holding a
 * synchronized set of library versions. Only tryCaptureView reads the code at run time.
 */
package app.version;

import accessibility.ViewCommand;

import adrequest.RequestConfig;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.C_2;
import androidx.fragment.app.F_2;
import androidx.fragment.app.p_2;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiFailure;

import app.callbacks.AdsConsentHandler;
import app.callbacks.MainActivityCallback;
import app.dispatch.EditTextHelper;
import app.dispatch.StateStore;

import appset.IdClient;

import checks.Checks;

import clock.Clock;
import clock.ClockDefaults;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.L9;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;

import consent.ConsentCallback;
import consent.ConsentError;

import coordinator.ChildParams;

import deferred.DeferredValue;

import javax.inject.Provider;

import enums.Ordinals;

import fontprovider.ContentQuery;

import utils.AdManager;
import utils.Analytics;
import helpers.VisibilityListener;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.InsetsState;
import insets.ViewSupport;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import measurement.ConsentCodes;
import measurement.ConsentState;
import measurement.EventListener;
import measurement.EventLogger;
import measurement.LevelSwitch;
import measurement.LogChannel;
import measurement.Logger;
import measurement.NetworkCallback;
import measurement.NetworkHandler;
import measurement.ServiceComponent;

import nativeads.AdLoadedListener;
import nativeads.LoadedAd;

import priority.EventPriority;

import provider.Holder;
import provider.HolderWrapper;
import provider.InstanceFactory;

import runnables.CodedCallback;
import runnables.CodedRunnable;

import scheduling.PriorityConfig;
import scheduling.ScheduleFlag;
import scheduling.SchedulingConfig;

import swipe.DismissListener;

import taskutil.TaskResults;

import tasks.BasicTask;
import tasks.ResultTask;
import tasks.TaskContinuation;

import ui.OnItemClickListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback implementation; the task code picks the role an instance plays and what {@link #target} holds.
 */
public class MultiTaskHandler implements InsetsListener, ContentQuery, TaskContinuation, ViewCommand, InstanceFactory,
        ConsentCallback, EventListener, NetworkCallback, ObjectConstructor, Provider, androidx.activity.result.b_2,
        OnItemClickListener, AdLoadedListener, VisibilityListener {

    public static volatile MultiTaskHandler instance;
    /**
     * Set once per constructor; tryCaptureView is the only method that branches on it, choosing
     * between code 3 and every other value.
     */
    public final int taskCode;
    /**
     * The type differs by role, and each method casts it blindly, so a handler whose target has
     * the wrong type fails with ClassCastException when that callback runs.
     */
    public Object target;

    /**
     * Code 4 leaves target null; 17, 19 and 21 get specific objects, and any other code gets an
     * empty HashSet, for example new MultiTaskHandler(5). That HashSet is the set that snapshot
     * and VersionSetInfo.describe lock on.
     */
    public MultiTaskHandler(int taskCode) {
        this.taskCode = taskCode;
        switch (taskCode) {
            case 4:
                return;
            case 17:
                this.target = ClockDefaults.instance;
                return;
            case 19:
                this.target = new BasicTask();
                return;
            case 21:
                // The request config starts with one test device entry; putTestBundle removes that
                // same entry again when the bundle asks for live ads.
                this.target = new RequestConfig();
                ((RequestConfig) this.target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            default:
                this.target = new HashSet();
        }
    }

    /**
     * Stores the caller's object as it is with no defaulting, so the caller must supply the type
     * that the code's callbacks cast to.
     */
    public MultiTaskHandler(int taskCode, Object data) {
        this.taskCode = taskCode;
        this.target = data;
    }

    /**
     * Code 20 begins with an empty reference and hands the deferred value a CodedCallback built
     * with code 11 and this handler.
     */
    public MultiTaskHandler(DeferredValue useCase) {
        this.taskCode = 20;
        this.target = new AtomicReference();
        useCase.whenAvailable(new CodedCallback(11, this));
    }

    /**
     * The Android call returns null when no provider matches the uri; query and close both
     * tolerate that null. Callers must call close to release the client.
     */
    public MultiTaskHandler(Context context, Uri uri) {
        this.taskCode = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Rejects a null EditText here, before it is wrapped in an EditTextHelper.
     */
    public MultiTaskHandler(EditText text) {
        this.taskCode = 25;
        Checks.notNull(text, "editText cannot be null");
        target = new EditTextHelper(text);
    }

    /**
     * Only a string of exactly one character is mapped through ConsentCodes; null, "" or "ab" all
     * give UNINITIALIZED, and the result is wrapped under code 12.
     */
    public static MultiTaskHandler fromString(String code) {
        ConsentState state = !TextUtils.isEmpty(code) && code.length() <= 1 ? ConsentCodes.fromChar(code.charAt(0)) : ConsentState.UNINITIALIZED;
        return new MultiTaskHandler(12, state);
    }

    /**
     * The target must be a Holder whose value is itself a Holder; each call wraps that inner
     * Holder in a new HolderWrapper.
     */
    @Override
    public Object create() {
        return new HolderWrapper((Holder) ((Holder) this.target).value);
    }

    /**
     * Returns null both when no client was acquired and when the provider call fails, so callers
     * must handle a null cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        if (target == null) {
            return null;
        }
        try {
            // The selection is always "query = ?", so selectionArgs supplies the value for that
            // placeholder; sort order and cancellation signal are passed as null.
            return ((ContentProviderClient) target).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * The target must be the CategoryListActivity that owns the list.
     */
    @Override
    public void onItemClick(int position, View view, Object item) {
        CategoryListActivity activity = (CategoryListActivity) target;
        Analytics.hideKeyboard(activity.rootView);
        // Counted before the null check, so a click on a null item still increments the count.
        AdManager.incrementClickCount();
        com.galnonia.englishpoems.models.Category author = (com.galnonia.englishpoems.models.Category) item;
        // A category named "Love" opens the list with title "Love Poems" and its type id as a
        // string; a null item only shows the error message.
        if (author != null) {
            Intent intent = new Intent(activity.getApplicationContext(), TextQuotesListActivity.class);
            intent.putExtra("MAIN_CATEGORY_NAME", author.categoryName + " Poems");
            intent.putExtra("MAIN_CATEGORY_ID", String.valueOf(author.getTypeId()));
            activity.startActivity(intent);
            Analytics.trackEvent(activity.eventTracker, activity.eventSource, "CATEGORY_NAME", author.categoryName);
            return;
        }
        Analytics.showMessage(0, activity.rootView, activity.getString(R.string.error_msg));
    }

    /**
     * Accepts only calls whose origin is null or empty and records them as an "_err" event under
     * origin "auto", stamped with the current wall-clock time.
     */
    @Override
    public void onAppMeasurementEvent(String origin, String name, Bundle bundle) {
        EventLogger eventLogger = (EventLogger) this.target;
        // Any non-empty origin throws before anything is logged.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        eventLogger.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Releases the provider client acquired by the code 6 constructor; with no client it does
     * nothing.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * The target must be a DetailArticleActivity, and the loaded ad becomes its current native ad.
     */
    @Override
    public void onNativeAdLoaded(L9 loadedAd) {
        DetailArticleActivity detailArticleActivity = (DetailArticleActivity) target;
        // An activity that is destroyed, finishing or being recreated for a configuration change
        // never shows the ad, so the new ad is destroyed at once.
        if (detailArticleActivity.isDestroyed() || detailArticleActivity.isFinishing() || detailArticleActivity.isChangingConfigurations()) {
            loadedAd.destroy();
            return;
        }
        LoadedAd previousAd = detailArticleActivity.nativeAd;
        // The previous ad is destroyed before being replaced, so at most one ad stays alive per
        // activity.
        if (previousAd != null) {
            previousAd.destroy();
        }
        detailArticleActivity.nativeAd = loadedAd;
        FrameLayout frameLayout = (FrameLayout) detailArticleActivity.findViewById(R.id.ad_container);

        // Inflated with attachToRoot false, so the card joins the container only through the
        // explicit addView below.
        CardView cardView = (CardView) detailArticleActivity.getLayoutInflater().inflate(R.layout.ad_unified, frameLayout, false);
        AdManager.populateNativeAdView(loadedAd, (NativeAdView) cardView.findViewById(R.id.nativeAdContainer));
        // Clearing first leaves exactly one ad card in the container after each load.
        frameLayout.removeAllViews();
        frameLayout.addView(cardView);
        ((RelativeLayout) detailArticleActivity.findViewById(R.id.fl_adplaceholder)).setVisibility(View.VISIBLE);
    }

    /**
     * Code 3 handles a pager, and every other code handles a swipe-to-dismiss behavior; both paths
     * return true when they act.
     */
    @Override
    public boolean tryCaptureView(View view) {
        switch (this.taskCode) {
            case 3:
                // Works from the passed view's current item minus one, so item 4 gives 3; the
                // pager is the StateStore's owner, and b is called with that index only when F is
                // true.
                int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 viewPager2 = (ViewPager2) ((StateStore) target).owner;
                if (viewPager2.F) {
                    viewPager2.b(previousItem);
                }
                return true;
            default:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
                // When the behavior's w check rejects the view, nothing moves and false is
                // returned.
                if (!behavior.w(view)) {
                    return false;
                }
                WeakHashMap weakHashMap = ViewSupport.viewMap;
                boolean rtl = view.getLayoutDirection() == 1;
                // With a 300-pixel-wide view, direction 0 in a right-to-left layout or direction 1
                // in a left-to-right one shifts it by -300; every other pairing shifts it by +300.
                int direction = behavior.e;
                // slide the view out of sight towards the side given by the swipe direction and layout direction
                view.offsetLeftAndRight(direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth());
                // The view is also made fully transparent, and the listener is called only if one
                // is set.
                view.setAlpha(0.0F);
                DismissListener listener = behavior.b;
                if (listener != null) {
                    listener.onDismiss(view);
                }
                return true;
        }
    }

    @Override
    public void handleConsent(ConsentError reasonCode) {
        ((AdsConsentHandler) target).onConsentResult(reasonCode);
    }

    /**
     * Removes the first queued entry from the target manager; with none queued, the result is
     * logged and dropped.
     */
    @Override
    public void g(Object result) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        F_2 fragmentManager = (F_2) target;
        C_2 launchedFragmentInfo = (C_2) fragmentManager.C.pollFirst();
        if (launchedFragmentInfo != null) {
            String who = launchedFragmentInfo.o;
            p_2 fragment = fragmentManager.c.findByWho(who);
            // The queued entry is consumed even when no fragment matches its id, so that result is
            // lost after the warning.
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                return;
            }
            int requestCode = launchedFragmentInfo.p;
            fragment.J(requestCode, activityResult.o, activityResult.p);
            return;
        }
        Log.w("FragmentManager", "No Activities were started for result for " + this);
    }

    /**
     * Builds a SchedulingConfig from the clock supplied by the wrapped Provider and one
     * PriorityConfig for each of DEFAULT, HIGHEST and VERY_LOW.
     */
    @Override
    public Object get() {
        Clock clock = (Clock) ((Provider) target).get();
        HashMap hashMap = new HashMap();
        EventPriority defaultPriority = EventPriority.DEFAULT;
        Set flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets delta 30000 and HIGHEST gets 1000; all three priorities share the maximum
        // delay 86400000.
        Long deltaDefault = 30000L;
        Long maxAllowedDelayDefault = 86400000L;
        hashMap.put(defaultPriority, new PriorityConfig(deltaDefault, maxAllowedDelayDefault, flags));
        EventPriority highestPriority = EventPriority.HIGHEST;
        Set flagsHighest = Collections.emptySet();
        if (flagsHighest == null) {
            throw new NullPointerException("Null flags");
        }
        Long deltaHighest = 1000L;
        Long maxAllowedDelayHighest = 86400000L;
        hashMap.put(highestPriority, new PriorityConfig(deltaHighest, maxAllowedDelayHighest, flagsHighest));
        EventPriority priority = EventPriority.VERY_LOW;
        if (Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW uses 86400000 as its delta too, and it is the only priority carrying a flag,
        // DEVICE_IDLE, held in an unmodifiable set.
        Long deltaVeryLow = 86400000L;
        Long maxAllowedDelayVeryLow = 86400000L;
        Set flagsVeryLow = Collections.unmodifiableSet(new HashSet(Arrays.asList(new ScheduleFlag[]{ScheduleFlag.DEVICE_IDLE})));
        if (flagsVeryLow == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new PriorityConfig(deltaVeryLow, maxAllowedDelayVeryLow, flagsVeryLow));
        // The clock is checked only after the map is built, so a null clock from the provider
        // fails here.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Three entries are configured, so this throws whenever EventPriority declares any
        // constant beyond these three.
        if (hashMap.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulingConfig(clock, hashMap);
    }

    /**
     * Passes successful or canceled tasks through unchanged and only rewrites failures that carry
     * an ApiFailure status.
     */
    @Override
    public Object onTaskComplete(ResultTask tokenRes) {
        if (tokenRes.isSuccessful() || tokenRes.isCanceled()) {
            return tokenRes;
        }
        Exception exception = tokenRes.getException();
        if (exception instanceof ApiFailure) {
            int statusCode = ((ApiFailure) exception).status.statusCode;
            // Statuses 43001, 43002, 43003 and 17 retry through the target client's fallback; for
            // example 43002 returns the fallback's fetchInfo task instead of the failure.
            if (statusCode == 43003 || statusCode == 43002 || statusCode == 43001 || statusCode == 17) {
                return ((IdClient) ((IdClient) target).fallback).fetchInfo();
            }
            // Status 15 becomes a timeout failure and 43000 an internal-error failure, each with a
            // new message.
            switch (statusCode) {
                case 15:
                    return TaskResults.forFailure(new Exception("The operation to get app set ID timed out. Please try again later."));
                case 43000:
                    return TaskResults.forFailure(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
        }
        // Any other status, and any exception that is not an ApiFailure, keeps the original failed
        // task.
        return tokenRes;
    }

    @Override
    public void onResponse(String url, int status, IOException error, byte[] body, Map map) {
        ((NetworkHandler) target).handleResponse(url, status, error, body, map);
    }

    /**
     * The target must be the RequestConfig from the code 21 constructor, and the bundle must not
     * be null, since getBoolean is called on it.
     */
    public void putTestBundle(Bundle bundle) {
        RequestConfig requestConfig = (RequestConfig) target;

        // The bundle is filed under the adapter's class name, replacing any earlier bundle stored
        // under that key.
        requestConfig.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class)) {
            // When the bundle sets "_emulatorLiveAds" to true, the test device entry seeded in the
            // constructor is removed.
            if (bundle.getBoolean("_emulatorLiveAds")) {
                requestConfig.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }
    }

    /**
     * The target is the requested Type; for EnumMap<Color, String> the first type argument
     * Color.class keys a new EnumMap.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return new EnumMap((Class) argument);
            }
        }
        // Raw EnumMap types, and arguments that are wildcards or type variables rather than a
        // Class, end here.
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    /**
     * Takes the set's lock while wrapping it, but the result is a read-only view, not a copy, so
     * later additions show through it.
     */
    public Set snapshot() {
        synchronized ((HashSet) target) {
            return Collections.unmodifiableSet((HashSet) target);
        }
    }

    /**
     * Only a change to hidden re-attaches the banner into the activity's ad container; becoming
     * visible does nothing.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (!isVisible) {
            MainActivity activity = ((MainActivityCallback) target).activity;
            activity.attachBannerAd(activity.adContainer);
        }
    }

    /**
     * The target is a View; with a null target nothing happens.
     */
    public void focusEditor() {
        final View view = (View) target;
        if (view == null) {
            return;
        }
        View focused;
        // A view in edit mode or acting as a text editor takes focus itself; otherwise the
        // window's currently focused view is used, then the content root as a last resort.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            focused = view.getRootView().findFocus();
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // The runnable is posted only when the chosen view's window has focus, and posting runs it
        // later on that view's message queue.
        if (focused != null) {
            if (!focused.hasWindowFocus()) {
                return;
            }
            focused.post(new CodedRunnable(4, focused));
        }
    }

    /**
     * Returns the insets unchanged in every case; equal insets skip all work.
     */
    @Override
    public InsetsState onApplyWindowInsets(View view, InsetsState insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.B_3, insets)) {
            coordinatorLayout.B_3 = insets;
            boolean newInsetDodge = insets.topInset() > 0;
            coordinatorLayout.C_3 = newInsetDodge;
            // Drawing is skipped only when the top inset is zero and there is no background; a top
            // inset of 24 keeps drawing enabled.
            coordinatorLayout.setWillNotDraw(!newInsetDodge && coordinatorLayout.getBackground() == null);
            InsetsImpl insetsImpl = insets.impl;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    if (childAt.getFitsSystemWindows() && ((ChildParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            // Changed insets always request a new layout, so children are measured against them.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Picks a log channel from the mapped level, then chooses a logging call by how many values
     * there are.
     */
    public void logEvent(int level, String eventType, List values, boolean fromProject, boolean includeModulePackage) {
        LogChannel channel;
        // Cases 2 and 3 are error and warning: fromProject selects the service channel, else
        // includeModulePackage selects the monitored channel over the unmonitored one; cases 1 and
        // 4 go to debug and verbose, and anything else to info.
        switch (LevelSwitch.values[Ordinals.ordinalOf(level)]) {
            case 1:
                channel = ((ServiceComponent) target).getLogger().debug;
                break;
            case 2: {
                Logger logger = ((ServiceComponent) target).getLogger();
                if (fromProject) {
                    channel = logger.serviceError;
                } else {
                    channel = includeModulePackage ? logger.error : logger.errorNotMonitored;
                }
                break;
            }
            case 3: {
                Logger logger = ((ServiceComponent) target).getLogger();
                if (fromProject) {
                    channel = logger.serviceWarning;
                } else {
                    channel = includeModulePackage ? logger.warning : logger.warningNotMonitored;
                }
                break;
            }
            case 4:
                channel = ((ServiceComponent) target).getLogger().verbose;
                break;
            default:
                channel = ((ServiceComponent) target).getLogger().info;
                break;
        }
        // One to three values use the matching call; the three-value call takes eventType first,
        // unlike the other two.
        int size = values.size();
        switch (size) {
            case 1:
                channel.logWithArg(values.get(0), eventType);
                break;
            case 2:
                channel.logWithTwoArgs(values.get(0), values.get(1), eventType);
                break;
            case 3:
                channel.logWithThreeArgs(eventType, values.get(0), values.get(1), values.get(2));
                break;
            // An empty list, or more than three values, logs only the event type, so for four
            // values all of them are dropped.
            default:
                channel.log(eventType);
        }
    }
}
