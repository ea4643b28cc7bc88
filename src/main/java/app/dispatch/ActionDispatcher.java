/*
 * Gathers many unrelated callback interfaces into one class. Each constructor fixes a kind number
 * and builds or stores a target object, and each interface method casts target to the type its
 * caller expects before working on it. Several constructors choose a target by SDK level.
 * Bundle-backed instances read notification parameters, trying the short "gcm.n." key prefix and
 * then the long "gcm.notification." form, and can build localized strings from resource names plus
 * JSON argument lists. Other methods query a content provider, fill a ContentInfo builder, make a
 * one-way binder call, slot ads into a list, pick keyframe animations and handle clicks in the
 * alarm and quote list screens, sharing state only through static fields such as
 * MainActivity.popularList and AdManager flags.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.C_2;
import androidx.fragment.app.F_2;
import androidx.fragment.app.r_2;
import androidx.work.impl.WorkDatabase;

import anim.BaseAnimation;
import anim.KeyframeAnimation;
import anim.SimpleAnimation;

import app.callbacks.ActivityTask;
import app.callbacks.ArticleTask;
import app.callbacks.ArticlesLoadTask;
import app.callbacks.QuoteMenuListener;
import app.callbacks.VideoListLoadTask;
import app.data.DatabaseExecutor;
import app.data.DatabaseJob;
import app.data.PoemDatabase;
import app.data.AutoReadController;
import utils.AdManager;
import utils.Analytics;
import app.version.MultiTaskHandler;

import binder.BinderProxy;
import binder.ParcelCodec;

import client.RemoteClient;
import client.RemoteProxy;

import com.galnonia.englishpoems.R;
import com.google.android.gms.internal.ads.L9;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.activities.VideoListActivity;
import com.galnonia.englishpoems.models.AlarmItem;
import com.galnonia.englishpoems.models.Poem;

import compat.ContentInfoHelper;
import compat.ParcelableRequest;
import compat.ServiceClient;

import content.ContentInfoWrapper;

import handlers.AsyncHandlers;

import holders.ValueHolder;

import inputcontent.InputContentApi25;

import kotlin.jvm.internal.Intrinsics;

import keyframes.Keyframe;

import measurement.MeasurementService;
import measurement.ResponseCallback;

import nativead.AdUnit;

import pool.IdleConnectionPool;

import precondition.Checks;

import app.tasks.ResultCallback;

import scheduler.TaskScheduler;

import sheet.InsetsCallback;
import sheet.SheetDialog;

import storage.StorageUris;

import tasks.TaskSource;

import text.TextViewHelper;

import updates.ColumnUpdate;

import viewcompat.ContentPayload;
import viewcompat.InsetsControllerHandler;
import viewcompat.WindowInsetsWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the behaviour where one
 * method serves more than one of them, and {@link #target} holds the object it works on.
 */
public final class ActionDispatcher
        implements remote.BinderCall,
        animation.AnimatableSource,
        viewcompat.ContentBuilder,
        javax.inject.Provider,
        ResponseCallback,
        androidx.activity.result.b_2,
        fontprovider.ProviderQuery,
        app.util.CompletionListener,
        ui.OnItemClickListener,
        nativead.AdLoadListener,
        viewcompat.InsetsListener,
        app.data.DatabaseCallback {
    public final int kind;
    /**
     * Its runtime type depends on the constructor used, and every method casts it blindly, so
     * calling a method meant for another kind throws ClassCastException.
     */
    public final Object target;

    /**
     * True when the flag key holds exactly "1" under either the short "gcm.n.e" name or its
     * "gcm.notification." long form; a missing key gives null, which never equals "1".
     */
    public static boolean isGcmNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.abc" becomes "abc"; keys
     * without that prefix come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public ActionDispatcher(int kind) {
        this.kind = kind;
        // Kinds 12 and 14 get dedicated targets; every other kind gets a Handler bound to the main
        // looper.
        switch (kind) {
            case 12:
                this.target = new MultiTaskHandler(19);
                return;
            case 14:
                {
                    TimeUnit unit = TimeUnit.MINUTES;
                    Intrinsics.checkNotNullParameter(unit, "timeUnit");
                    // Idle connections are timed in minutes; the Kotlin check throws if the unit
                    // were null.
                    this.target = new IdleConnectionPool(TaskScheduler.DEFAULT, unit);
                    return;
                }
            default:
                {
                    Handler handler;
                    Looper mainLooper = Looper.getMainLooper();
                    // On API 28 and later the platform can create an asynchronous Handler
                    // directly, so reflection is only needed below that level.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = AsyncHandlers.createAsync(mainLooper);
                    } else {
                        try {
                            // Reflectively calls the hidden Handler(Looper, Callback, boolean)
                            // constructor with async set to true; a null callback means messages
                            // go to the handler's own handling.
                            handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            // When the hidden constructor cannot be reached, a plain synchronous
                            // Handler on the main looper is used instead of failing.
                            handler = new Handler(mainLooper);
                        } catch (InstantiationException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // An exception thrown inside the constructor itself is unwrapped and
                            // rethrown as-is when unchecked, or wrapped in a RuntimeException
                            // otherwise.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw ((RuntimeException) cause);
                            }
                            if (cause instanceof Error) {
                                throw ((Error) cause);
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
        }
    }

    public ActionDispatcher(WorkDatabase workDatabase) {
        this.kind = 0;
        this.target = workDatabase;
        new WorkDatabaseAdapter(workDatabase, 3);
    }

    public ActionDispatcher(Bundle bundle) {
        this.kind = 2;
        // Bundle's copy constructor makes a separate top-level map, so later changes to the
        // caller's bundle do not show in the values read here.
        this.target = new Bundle(bundle);
    }

    public ActionDispatcher(Uri uri) {
        this.kind = 5;
        Uri baseUri = StorageUris.BASE;
        String authority = uri.getAuthority();
        // Builds BASE/b/<authority>; appendEncodedPath keeps the authority's characters as given
        // rather than escaping them.
        Uri.Builder builder = baseUri.buildUpon().appendPath("b").appendEncodedPath(authority);
        String path = PathHelper.normalize(uri.getPath());
        // Only a normalized path that is non-empty and not "/" adds an "o" segment; appendPath
        // escapes the whole path as one segment, so a normalized "a/b" becomes a single "a%2Fb"
        // segment.
        this.target = (path.length() > 0 && !"/".equals(path) ? builder.appendPath("o").appendPath(path) : builder).build();
    }

    public ActionDispatcher(Context context, Uri uri) {
        this.kind = 6;
        // An unstable client may be null when no provider matches the URI, which query and close
        // both check for.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ActionDispatcher(View view) {
        this.kind = 8;
        MultiTaskHandler handler;
        // API 30 and later get a handler that can use the view's WindowInsetsController; older
        // levels get the fallback handler built from the view.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerHandler controllerHandler = new InsetsControllerHandler(9, view);
            handler = controllerHandler;
            controllerHandler.view = view;
        } else {
            handler = new MultiTaskHandler(9, view);
        }
        this.target = handler;
    }

    public ActionDispatcher(TextView textView) {
        this.kind = 18;
        Checks.checkNotNull(textView, "textView cannot be null");
        this.target = new TextViewHelper(textView);
    }

    public ActionDispatcher(ClipData clipData, int source) {
        this.kind = 7;
        this.target = ContentInfoHelper.newBuilder(clipData, source);
    }

    /**
     * Generic form for callers that already hold the target; the caller must pass an object of the
     * type the chosen kind's methods cast to.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The name argument is not stored; only the service is kept as the target.
     */
    public ActionDispatcher(MeasurementService service, String name) {
        this.kind = 10;
        this.target = service;
    }

    public ActionDispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 11;
        // API 25 and later wrap the platform input-content type; older levels keep the three
        // values in a plain holder.
        this.target = Build.VERSION.SDK_INT >= 25
                ? new InputContentApi25(contentUri, description, linkUri)
                : new ValueHolder(contentUri, description, linkUri, 16);
    }

    public ActionDispatcher(WindowInsetsController controller) {
        this.kind = 8;
        // Same kind as the View constructor, but the handler is built with no view and the given
        // controller set directly.
        InsetsControllerHandler handler = new InsetsControllerHandler(9, null);
        handler.controller = controller;
        this.target = handler;
    }

    public ActionDispatcher(com.bumptech.glide.f_2 glideConfig) {
        this.kind = 26;
        // Copies the map before wrapping it, so later changes to the config's map do not reach
        // this unmodifiable view.
        this.target = Collections.unmodifiableMap(new HashMap<>(glideConfig.a));
    }

    @Override
    public ContentPayload build() {
        // Finishes the ContentInfo builder held since the ClipData constructor and wraps the
        // result for the compat payload.
        return new ContentPayload(new ContentInfoWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            try {
                // Always filters with the selection "query = ?", so selectionArgs should hold
                // exactly one value for that placeholder.
                return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                // A dead or failing provider process is logged and reported as a null cursor, the
                // same result as having no client.
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
        return null;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            // Releases the unstable client; the instance cannot query again afterwards.
            contentProviderClient.release();
        }
    }

    @Override
    public void onAdLoaded(L9 ad) {
        ui.NativeAdQueue adapter = (ui.NativeAdQueue) this.target;
        // With no host attached the loaded ad is not kept; it is handed back through its own
        // method and dropped.
        if (adapter.host == null) {
            ad.a();
            return;
        }
        adapter.pendingAds.add(ad);
        // Insertion waits until the loader has finished, so ads that arrive while loading only
        // accumulate in pendingAds.
        if (!adapter.adLoader.isLoading()) {
            adapter.pendingAds.size();
            if (adapter.pendingAds.size() > 0) {
                // Ads go into the item list at position 4 and then every 10 items
                int index = 4;
                for (AdUnit adUnit : (ArrayList<AdUnit>) adapter.pendingAds) {
                    // The index moves on only after an insert, so for 25 items and three ads they
                    // land at 4, 14 and 24 as the list grows to 26 and 27; an ad is skipped once
                    // the list is too short.
                    if (adapter.items.size() > index) {
                        adapter.items.add(index, adUnit);
                        index += 10;
                    }
                }
            }
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        ResultCallback callback = (ResultCallback) this.target;
        ArrayList poems = new ArrayList<>();
        try {
            // Picks at most one random row from the six listed category ids, so the list passed on
            // holds zero or one poem.
            Cursor cursor = db.rawQuery("select * from POEM_DETAILS where  (category_id=700 OR category_id=703 OR category_id=705 OR category_id=708 OR category_id=714 OR category_id=715) order by RANDOM() LIMIT 1", null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    int idColumn = cursor.getColumnIndex("ID");
                    int categoryColumn = cursor.getColumnIndex("CATEGORY_ID");
                    int descriptionColumn = cursor.getColumnIndex("DESCRIPTION");
                    int columnIndex4 = cursor.getColumnIndex("READ");
                    int titleColumn = cursor.getColumnIndex("TITLE");
                    int columnIndex6 = cursor.getColumnIndex("READ");
                    int favouriteColumn = cursor.getColumnIndex("FAVOURITE");
                    Poem poem = new Poem();
                    poem.id = cursor.getInt(idColumn);
                    poem.typeId = cursor.getInt(categoryColumn);
                    poem.status = cursor.getString(columnIndex4);
                    poem.read = cursor.getString(columnIndex6);
                    poem.favourite = cursor.getString(favouriteColumn);
                    String encodedDescription = cursor.getString(descriptionColumn);
                    String encodedTitle = cursor.getString(titleColumn);
                    String description;
                    String title;
                    // A failed description decode sets both texts to null and drops the poem; a
                    // failed title decode only nulls the title, and the poem is still added.
                    try {
                        description = AdManager.decode(Analytics.cipherKey, encodedDescription);
                        try {
                            title = AdManager.decode(Analytics.cipherKey, encodedTitle);
                        } catch (Exception e) {
                            e.getMessage();
                            title = null;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        description = null;
                        title = null;
                    }
                    poem.description = description;
                    poem.title = title;
                    if (description != null) {
                        poems.add(poem);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The callback runs on every path; any exception, including from reading or closing
            // the cursor, is logged and the poems collected so far are still delivered.
            callback.onResult(poems);
        } catch (Exception e) {
            Analytics.logException(e);
            callback.onResult(poems);
        }
    }

    @Override
    public void g(Object result) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        F_2 fragmentManager = (F_2) this.target;
        // pollFirst returns null when no launch was recorded, and the result is then logged and
        // discarded.
        C_2 launchInfo = (C_2) fragmentManager.C.pollFirst();
        if (launchInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        FragmentRegistry registry = fragmentManager.c;
        String who = launchInfo.o;
        // The fragment is looked up by the id stored at launch, so a result for a fragment no
        // longer in the registry is dropped with a warning.
        androidx.fragment.app.p_2 fragment = registry.find(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.J(launchInfo.p, activityResult.o, activityResult.p);
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void onResponse(String source, int status, IOException error, byte[] body, Map headers) {
        ((MeasurementService) this.target).onFetchComplete(true, status, error, body);
    }

    @Override
    public void accept(Object client, Object taskSource) {
        try {
            ServiceClient serviceClient = (RemoteClient) client;
            TaskSource source = (TaskSource) taskSource;
            BinderProxy proxy = (RemoteProxy) serviceClient.getService();
            // Parcel layout: interface token, then a 0 marker for a null request or a 1 marker
            // followed by the request's own fields.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelCodec.flag;
            ParcelableRequest request = (ParcelableRequest) this.target;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with no reply parcel and flag 1, which is
                // IBinder.FLAG_ONEWAY, so the call returns without waiting for the remote side.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel goes back to the pool even when transact throws.
                parcel.recycle();
            }
            // The task completes with a null result as soon as the one-way call is sent.
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so accept needs no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public BaseAnimation createAnimation() {
        // The keyframe list must be non-empty, since get(0) would throw on an empty list.
        List list = (List) this.target;
        // Only the first keyframe is checked: a static first frame selects the simple animation,
        // anything else the keyframe animation.
        if (((Keyframe) list.get(0)).isStatic()) {
            return new SimpleAnimation(1, list);
        }
        return new KeyframeAnimation(list);
    }

    @Override
    public void onComplete(boolean handled) {
        // Kinds 19 to 22 name their target type; every other kind is treated as the video list
        // load task.
        switch (this.kind) {
            case 19:
                if (!handled) {
                    ArticlesListActivity activity = ((ArticlesLoadTask) this.target).activity;
                    activity.openItem(activity.pendingItem);
                }
                return;
            case 20:
                // Besides not being handled, this case also requires a pending ad to be present
                // before opening the item.
                if (!handled && AdManager.pendingAd != null) {
                    CategoryListActivity activity = ((ActivityTask) this.target).activity;
                    activity.openItem(activity.pendingItem);
                }
                return;
            case 21:
                if (!handled) {
                    DetailArticleActivity activity = ((ArticleTask) this.target).activity;
                    activity.openItem(activity.pendingItem);
                }
                return;
            case 22:
                if (!handled && AdManager.bannerPending) {
                    // The requested flag is set before attaching, so the banner is asked for once.
                    AdManager.bannerRequested = true;
                    MainActivity main = (MainActivity) this.target;
                    main.attachBannerAd(main.adContainer);
                }
                return;
            default:
                if (!handled) {
                    VideoListActivity activity = ((VideoListLoadTask) this.target).activity;
                    activity.loadAd(activity.adContainer);
                }
                return;
        }
    }

    @Override
    public List getKeyframes() {
        return (List) this.target;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.target;
        // Static only when there is exactly one keyframe and that keyframe is static; an empty
        // list returns false without touching get(0).
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        SheetDialog dialog = (SheetDialog) this.target;
        InsetsCallback oldCallback = dialog.insetsCallback;
        if (oldCallback != null) {
            // The callback built from the previous insets is removed first, so the behaviour never
            // keeps a stale one.
            dialog.behavior.W.remove(oldCallback);
        }
        InsetsCallback newCallback = new InsetsCallback(dialog.sheet, insets);
        dialog.insetsCallback = newCallback;
        newCallback.setWindow(dialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
        InsetsCallback currentCallback = dialog.insetsCallback;
        ArrayList arrayList = bottomSheetBehavior.W;
        // The contains check keeps the same callback from being registered twice in the
        // behaviour's list.
        if (!arrayList.contains(currentCallback)) {
            arrayList.add(currentCallback);
        }
        // The insets are returned unchanged, so views further down still receive them.
        return insets;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        switch (this.kind) {
            case 23:
                {
                    NotificationListActivity notificationListActivity = (NotificationListActivity) this.target;
                    // A null entry at the clicked position shows an error snackbar and touches
                    // neither the selection nor the click counter.
                    if (notificationListActivity.alarmList.get(position) != null) {
                        notificationListActivity.selectedAlarm = (AlarmItem) item;
                        View itemView = notificationListActivity.recyclerView.I(position).o;
                        // The "more" button opens the options menu anchored to that row's view;
                        // any other click in the row opens the alarm editor.
                        if (view.getId() == R.id.alarm_more) {
                            TextView textView = (TextView) itemView.findViewById(R.id.alarm_more);
                            notificationListActivity.showAlarmMoreOptions(textView);
                            Analytics.logEvent(notificationListActivity.analytics, notificationListActivity.screenName, "NOTIFICATION_LIST", "MORE_OPTIONS");
                        } else {
                            NotificationListActivity.openEditAlarm(notificationListActivity);
                            Analytics.logEvent(notificationListActivity.analytics, notificationListActivity.screenName, "NOTIFICATION_LIST", "EDIT_ALARM_ROW");
                        }
                        AdManager.registerClick();
                    } else {
                        Analytics.showSnackbar(-1, notificationListActivity.containerLayout, notificationListActivity.recyclerView, notificationListActivity.getString(R.string.error_msg));
                    }
                    return;
                }
            default:
                {
                    // The logged action defaults to "FAVOURITE" and each branch below replaces it;
                    // an empty value skips logging.
                    String action = "FAVOURITE";
                    TextQuotesListActivity textQuotesListActivity = (TextQuotesListActivity) this.target;
                    Analytics.playClickFeedback(textQuotesListActivity);
                    Poem poem = (Poem) item;
                    if (poem != null) {
                        int id = poem.id;
                        // Position of the clicked poem in the shared list, 0 when it is not found
                        int index;
                        // The labelled block lets a match break out with the found index and skip
                        // the fallback assignment; for ids 7, 9, 12 and a click on 9, the index is
                        // 1.
                        search: {
                            try {
                                ArrayList poemList = MainActivity.popularList;
                                if (poemList != null) {
                                    int size = poemList.size();
                                    for (index = 0; index < size; index++) {
                                        if (((Poem) MainActivity.popularList.get(index)).getId() == id) {
                                            break search;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Analytics.logException(e);
                            }
                            // Reached when the list is null, no id matches or the search throws,
                            // so the first poem is used in those cases.
                            index = 0;
                        }

                        if (view.getId() == R.id.quote_fav_button) {
                            ImageView ivFavourite = (ImageView) textQuotesListActivity.recyclerView.I(position).o.findViewById(R.id.quote_fav_icon);
                            try {
                                String newValue = "0";
                                ArrayList poemList = MainActivity.popularList;
                                if (poemList != null && poemList.get(index) != null) {
                                    Poem quote = (Poem) MainActivity.popularList.get(index);
                                    String poemId = String.valueOf(quote.getId());
                                    // Toggles the stored value: "0" becomes "1" and any other
                                    // value becomes "0".
                                    if (quote.getFavourite().equals("0")) {
                                        newValue = "1";
                                    }
                                    AutoReadController repository = textQuotesListActivity.presenter;
                                    ColumnUpdate update = new ColumnUpdate("FAVOURITE", newValue, poemId);
                                    PoemDatabase database = repository.database;
                                    // The database write is queued to the executor while the
                                    // in-memory list is updated at once, so the screen does not
                                    // wait for the write.
                                    DatabaseExecutor.execute(new DatabaseJob(database, update, 1));
                                    ((Poem) MainActivity.popularList.get(index)).setFavourite(newValue);
                                    Analytics.showToast(0, textQuotesListActivity, newValue.equals("1") ? textQuotesListActivity.getString(R.string.add_to_fav_toast) : textQuotesListActivity.getString(R.string.remove_to_fav_toast));
                                    if (ivFavourite != null) {
                                        if (newValue.equals("1")) {
                                            ivFavourite.setImageResource(R.drawable.fav_on);
                                            // Adding a favourite also triggers the added hook with
                                            // the activity's preferences, dialog and analytics;
                                            // removing only swaps the icon.
                                            Analytics.onFavouriteAdded(textQuotesListActivity, textQuotesListActivity.preferencesHelper, textQuotesListActivity.loadingDialog, textQuotesListActivity.analytics);
                                        } else {
                                            ivFavourite.setImageResource(R.drawable.fav_off);
                                        }
                                    }
                                } else {
                                    Analytics.showToast(1, textQuotesListActivity, textQuotesListActivity.getResources().getString(R.string.error_msg));
                                }
                            } catch (Exception e) {
                                Analytics.showToast(1, textQuotesListActivity, textQuotesListActivity.getResources().getString(R.string.error_msg));
                                Analytics.logException(e);
                                // On failure the loading dialog is dismissed, since the added hook
                                // may have shown it.
                                Analytics.dismissDialog(textQuotesListActivity.loadingDialog);
                            }
                            AdManager.registerClick();
                            // The interstitial is skipped while the rating prompt is due, so the
                            // two never open on the same click.
                            if (!MainActivity.showRatingPrompt) {
                                AdManager.showInterstitial(textQuotesListActivity, false);
                            }
                        } else if (view.getId() == R.id.quote_more_button) {
                            try {
                                PopupMenu popupMenu = new PopupMenu(textQuotesListActivity, view);
                                popupMenu.inflate(R.menu.menu_quote);
                                popupMenu.setOnMenuItemClickListener(new QuoteMenuListener(textQuotesListActivity, index));
                                popupMenu.show();
                            } catch (Exception e) {
                                Analytics.showToast(1, textQuotesListActivity, textQuotesListActivity.getResources().getString(R.string.error_msg));
                                Analytics.logException(e);
                            }
                            AdManager.registerClick();
                            action = "COPY";
                        } else if (view.getId() == R.id.quote_bg_button) {
                            // The random background is drawn into the row's image and its id
                            // stored on the poem so the detail screen can reuse it.
                            int backgroundId = AdManager.applyRandomBackground(textQuotesListActivity, (AppCompatImageView) textQuotesListActivity.recyclerView.I(position).o.findViewById(R.id.quote_bg_image), -1, AdManager.backgrounds);
                            ((Poem) MainActivity.popularList.get(index)).setBackgroundId(backgroundId);
                            action = "BACKGROUND";
                        } else {
                            ArrayList poemList = MainActivity.popularList;
                            if (poemList != null && poemList.get(index) != null) {
                                Poem selected = (Poem) MainActivity.popularList.get(index);
                                selected.getBackgroundId();
                                Intent intent = new Intent(textQuotesListActivity, DetailActivity.class);
                                // Passes the list index and the poem's fields as strings so the
                                // detail screen can show the poem without reading the database.
                                intent.putExtra("STORY_POS", index);
                                intent.putExtra("STORY_CATEGORY_NAME", textQuotesListActivity.categoryName);
                                intent.putExtra("STORY_TITLE", String.valueOf(selected.getTitle()));
                                intent.putExtra("STORY_DESCRIPTION", String.valueOf(selected.getDescription()));
                                intent.putExtra("STORY_AUTHOR", selected.getAuthor());
                                intent.putExtra("STORY_ID", String.valueOf(selected.getId()));
                                intent.putExtra("STORY_READ", String.valueOf(selected.getRead()));
                                intent.putExtra("STORY_FAVOURITE", String.valueOf(selected.getFavourite()));
                                intent.putExtra("STORY_BG_ID", selected.getBackgroundId());
                                intent.putExtra("MAIN_CATEGORY_NAME", textQuotesListActivity.categoryName);
                                textQuotesListActivity.startActivity(intent);
                                action = "OPEN_DETAIL_VIEW";
                            } else {
                                Analytics.showToast(1, textQuotesListActivity, textQuotesListActivity.getResources().getString(R.string.error_msg));
                                // An empty action means the missing poem is not logged as an
                                // event.
                                action = "";
                            }
                            if (!textQuotesListActivity.fullScreenToastShown) {
                                // Runs on every row click while the activity's shown flag is
                                // false, storing the toast key as true.
                                textQuotesListActivity.preferencesHelper.putBoolean("KEY_FULL_SCREEN_MODE_TOAST", true);
                            }
                        }
                        if (action.length() > 0) {
                            Analytics.logEvent(textQuotesListActivity.analytics, textQuotesListActivity.simpleName, "LIST_TEXT_QUOTES", action);
                        }
                    }
                    return;
                }
        }
    }

    public String getRawValue(String key) {
        BaseBundle bundle = (Bundle) this.target;
        // When the short key is absent, its "gcm.notification." form is used if present; with
        // neither, the short key is read and gives null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String alternateKey;
            if (!key.startsWith("gcm.n.")) {
                alternateKey = key;
            } else {
                alternateKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(alternateKey)) {
                key = alternateKey;
            }
        }
        return bundle.getString(key);
    }

    public boolean getBoolean(String key) {
        String rawValue = getRawValue(key);
        // Null or unknown text gives false; "1" or any casing of "true" gives true, since
        // parseBoolean ignores case.
        return "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
    }

    public Integer getInteger(String key) {
        String rawValue = getRawValue(key);

        // Missing or empty values return null without logging; only non-numeric text such as "abc"
        // is logged before returning null.
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                return Integer.parseInt(rawValue);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + ActionDispatcher.stripGcmPrefix(key) + "(" + rawValue + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String key) {
        String rawValue = getRawValue(key);
        // Missing, empty or malformed values all return null, and only malformed JSON is logged.
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                return new JSONArray(rawValue);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + ActionDispatcher.stripGcmPrefix(key) + ": " + rawValue + ", falling back to default");
            }
        }
        return null;
    }

    public String getLocalizedString(Resources resources, String packageName, String key) {
        String rawValue = getRawValue(key);
        // A literal value wins; only when it is missing or empty is the key plus "_loc_key" read
        // as a string resource name.
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue;
        }
        String resourceName = getRawValue(key.concat("_loc_key"));
        boolean empty = TextUtils.isEmpty(resourceName);
        String result = null;
        if (!empty) {
            int identifier = resources.getIdentifier(resourceName, "string", packageName);
            // getIdentifier returns 0 for an unknown name, which is logged and leaves the result
            // null.
            if (identifier == 0) {
                Log.w("NotificationParams", ActionDispatcher.stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            } else {
                JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
                String[] args;
                if (jsonArray == null) {
                    args = null;
                } else {
                    int length = jsonArray.length();
                    args = new String[length];
                    for (int i = 0; i < length; i++) {
                        // optString turns each JSON element into text, giving "" for a null
                        // element, so the arguments can fill the resource's format.
                        args[i] = jsonArray.optString(i);
                    }
                }
                if (args == null) {
                    // No argument array means the resource is returned unformatted.
                    result = resources.getString(identifier);
                } else {
                    try {
                        result = resources.getString(identifier, args);
                    } catch (MissingFormatArgumentException e) {
                        Log.w("NotificationParams", "Missing format argument for " + ActionDispatcher.stripGcmPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.", e);
                    }
                }
            }
        }
        return result;
    }

    public void executePendingTransactions() {
        ((r_2) this.target).r.M();
    }

    public Bundle copyAnalyticsExtras() {
        Bundle bundle = (Bundle) this.target;
        Bundle extras = new Bundle(bundle);
        // Iterates the original's keys while removing from the copy, so the set being walked is
        // never changed during the loop.
        for (String key : bundle.keySet()) {
            // Keeps only "from" and keys starting with "google.c.a.", and drops everything else
            // from the copy.
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                extras.remove(key);
            }
        }
        return extras;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
