/*
 * Runs the app under Robolectric by keeping its own copy of the activity stack, as two lists that
 * line up index for index: the controllers, and the request code each activity was opened with.
 * Each public step first finds views in the shown windows. It then acts on them and ends in
 * settle, which runs the main looper and opens, finishes or answers whatever the top activity
 * asked for, until nothing more happens. Notes for the script's reader (intents leaving the app,
 * permission answers) collect in out, and the caller prints and empties them.
 */
package com.jc.xyk.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import com.jc.model_common.CommonApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays user steps on the app under Robolectric the way Android would: it keeps the activity
 * stack, starts each activity that the app starts, pauses the one below, brings it back when the
 * top one finishes and hands results back. Steps: start, tap, type, link, back, wait, scroll, print,
 * shot.
 */
public class Driver {
    /**
     * Bottom activity first, the top one last; open pushes here and onto requestCodes together,
     * and finishTop pops both together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 when no result is owed to the activity below; finishTop hands back a result only for
     * codes of 0 or more.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Toast count at the last screen call, so a toast is reported once and not again on the next
     * print.
     */
    private int toastsShown;
    public final StringBuilder out = new StringBuilder();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Null on an empty stack, which start uses to decide it must launch the main screen first.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the launcher activity of the manifest. */
    public Driver launch() {
        // Limited to the app's own package; if several launcher activities match, the first one
        // found is started.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return start(found.get(0).activityInfo.name, null);
    }

    /**
     * Starts a declared activity by its Intent, as the activity manager can; extras are key=value
     * text. Plain words instead go to the screen's own static StartActivity (or newInstance) with
     * as many String parameters, for screens that take their input that way.
     */
    public Driver start(String className, List<String> extras) {
        // Only the first extra decides the mode: "start X a=b" builds an Intent, "start X foo bar"
        // looks for an entry point, and null or no extras builds an Intent with no extras.
        if (extras != null && !extras.isEmpty() && !extras.get(0).contains("=")) {
            try {
                for (Method method : Class.forName(className).getMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    // A match is static, is named StartActivity or newInstance, and takes one more
                    // parameter than there are words, all Strings after the first; the first
                    // parameter's type is not checked. Two words, for example, need a method of
                    // three parameters.
                    if ((method.getName().equals("StartActivity") || method.getName().equals("newInstance"))
                            && java.lang.reflect.Modifier.isStatic(method.getModifiers()) && types.length == extras.size() + 1
                            && java.util.Arrays.stream(types).skip(1).allMatch(t -> t == String.class)) {
                        // Such an entry point is called from a screen: the main screen when none is open.
                        if (top() == null) launch();
                        List<Object> args = new ArrayList<>();
                        // The open screen is passed as the Context argument, followed by the words
                        // in order.
                        args.add(top());
                        args.addAll(extras);
                        method.invoke(null, args.toArray());
                        // The method has only asked Android to start something; settle opens it.
                        return settle();
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // With two words the message reads "has no StartActivity(Context, String, String)".
            throw new IllegalStateException(className + " has no StartActivity(Context" + ", String".repeat(extras.size()) + ")");
        }
        // className must be the full name of an activity inside the app's package.
        Intent intent = new Intent().setComponent(new ComponentName(app().getPackageName(), className));
        if (extras != null) {
            for (String extra : extras) {
                int eq = extra.indexOf('=');
                // Split at the first '=', so "url=a=b" gives key "url" and value "a=b"; every
                // value is put as a String extra.
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        // -1 because the script, not an activity, asked for it, so no result is owed.
        open(intent, -1);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Activity below = top();
        // Paused before the new screen is created, as Android pauses the current activity before
        // the next one resumes.
        if (below != null) stack.get(stack.size() - 1).pause();
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent().getClassName());
        }
        // Built with the Intent so the new activity's getIntent returns it; setup then takes it
        // through create, start and resume to visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        // The one below now sits second from the end, since the new controller was just added; it
        // is stopped only after the new screen is up.
        if (below != null) stack.get(stack.size() - 2).stop();
    }

    /** Runs what is due on the main thread, then follows started and finished activities. */
    public Driver settle() {
        // At most 50 rounds, so activities that keep starting one another cannot keep this loop
        // going forever; it then returns whatever state was reached.
        for (int round = 0; round < 50; round++) {
            // Runs every task that is due on the main thread, including those the last action
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = top();
            // The last activity has finished, so there is nothing left to follow.
            if (top == null) return this;
            ShadowActivity shadow = shadowOf(top);
            // Robolectric keeps each started Intent in two lists: take it from one, drop its twin.
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            Intent next = forResult != null ? forResult.intent : null;
            if (forResult != null) shadowOf(app()).getNextStartedActivity();
            // A permission request is answered here and never opened as a screen.
            if (forResult != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                answerPermissions(top, forResult.requestCode, next);
                continue;
            }
            // An Intent with no component points outside the app (a browser or dialer, say); it is
            // only noted in out, and the loop looks for more.
            if (next != null && next.getComponent() == null) {
                out.append("(outside the app: ").append(next.getAction()).append(' ').append(next.getData()).append(")\n");
                continue;
            }
            if (next != null) {
                // The request code is kept so that finishTop knows later whether the screen below
                // is owed a result.
                open(next, forResult != null ? forResult.requestCode : -1);
                continue;
            }
            // Only the top activity is checked; one that finished below a newer screen stays on
            // the stack until it is on top again.
            if (top.isFinishing()) {
                finishTop();
                continue;
            }
            // Nothing was started and the top is not finishing, so the app is at rest.
            return this;
        }
        return this;
    }

    /**
     * Answers a runtime-permission request as the user would in the system dialog: allow, or deny
     * when the setting permissions is "deny".
     */
    private void answerPermissions(Activity activity, int requestCode, Intent request) {
        // The names come from the request Intent; every permission gets the same answer, in an
        // array of the same length.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Any value other than "deny", including no property at all, allows.
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted in the shadow application so that later permission checks see them; a denial
        // revokes nothing.
        if (allow) shadowOf(app()).grantPermissions(names);
        // Noted as, for example, "(permission allowed: android.permission.CAMERA)".
        out.append("(permission ").append(allow ? "allowed: " : "denied: ").append(String.join(", ", names)).append(")\n");
        // Back the way the system dialog answers, so the activity may ask again later.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        try {
            // dispatchActivityResult is not public, so it is found by name; its parameter count is
            // read from the method, and any parameters after the fourth are left null.
            for (Method method : Activity.class.getDeclaredMethods()) {
                if (method.getName().equals("dispatchActivityResult")) {
                    Object[] args = new Object[method.getParameterCount()];
                    // This "who" prefix makes Activity route the answer to
                    // onRequestPermissionsResult rather than onActivityResult.
                    args[0] = "@android:requestPermissions:";
                    args[1] = requestCode;
                    args[2] = Activity.RESULT_OK;
                    args[3] = answer;
                    method.setAccessible(true);
                    method.invoke(activity, args);
                    // Only the first method of that name is called.
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finishTop() {
        // Both lists are popped together so they keep lining up.
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        // The shadow is taken before destroy so the result code and result Intent can still be
        // read.
        ShadowActivity shadow = shadowOf(done.get());
        done.pause().stop().destroy();
        // The last screen is gone: there is nothing to resume and nobody to hand a result to.
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
        if (requestCode >= 0) {
            // receiveResult is given the Intent the finished screen was started with; the request
            // code here only decides whether a result is owed.
            Intent request = new Intent(done.getIntent());
            shadowOf(back.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
        back.restart().start().resume();
        // Android calls onActivityResult before onResume; Robolectric delivers it on receiveResult.
    }

    /** Waits until the app has no request in flight and nothing due on the main thread. */
    public Driver waitIdle() {
        // Gives up after 15 seconds even if calls are still running.
        long end = System.currentTimeMillis() + 15000;
        // Six quiet checks in a row, 50 ms apart, are needed, because one empty moment can fall
        // between a response being handled and the next call being queued.
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            settle();
            // Only calls through this shared client are seen.
            okhttp3.Dispatcher dispatcher = CommonApplication.okHttpClient.dispatcher();
            // Queued calls count as busy as much as running ones.
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, and the loop runs on until it is quiet or time
                // runs out.
                Thread.currentThread().interrupt();
            }
        }
        // Runs the callbacks that the last responses posted after the final check.
        return settle();
    }

    /** Every window's root view, bottom first: activities, dialogs and pop-ups. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is hidden, so it is reached by reflection; every added window,
            // whether activity, dialog or pop-up, is registered there by name.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            Method rootView = global.getMethod("getRootView", String.class);
            for (String name : names) {
                View view = (View) rootView.invoke(instance, name);
                // Hidden windows and those whose activity is not on this stack are skipped.
                if (view != null && view.getVisibility() == View.VISIBLE && ofStack(view)) roots.add(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Falls back to the top activity's own window, so callers get a root whenever a screen is
        // open.
        if (roots.isEmpty() && top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** Whether a window belongs to an activity of this run (not one left from an earlier run). */
    private boolean ofStack(View root) {
        android.content.Context context = root.getContext();
        // Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
        // Activity or runs out of wrappers.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // A window that leads to no activity is kept.
        if (!(context instanceof Activity)) return true;
        for (ActivityController<? extends Activity> controller : stack) {
            // Compared by identity with each controller's activity.
            if (controller.get() == context) return true;
        }
        return false;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            // Views given ids that are not resources make getResourceEntryName throw; those count
            // as having no id.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown view, top window first, whose id name or text is `key`. */
    public View find(String key) {
        return find(key, 1);
    }

    /** The n-th (from 1) such view of the topmost window that has one. */
    public View find(String key, int n) {
        List<View> roots = windows();
        // The first pass matches id names in every window, top down, and only then does the second
        // match texts; so an id "ok" in a lower window beats the text "ok" in the top one.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                find(roots.get(i), key, pass == 0, found);
                // n counts within one window only: with n=2, one match in the top window and two
                // in the one below, the second match below is returned.
                if (found.size() >= n) return found.get(n - 1);
            }
        }
        throw new IllegalStateException("no view shown with id or text \"" + key + "\"" + (n > 1 ? " (" + n + ")" : ""));
    }

    private void find(View view, String key, boolean byId, List<View> found) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        // contentEquals compares styled text by its characters; the whole text must match, not
        // part of it.
        if (byId ? key.equals(idName(view)) : view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, parent before children, so matches come in layout order.
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), key, byId, found);
        }
    }

    /** Taps a view: the view itself, else its nearest clickable ancestor, or the list row it is in. */
    public Driver tap(String key) {
        return tap(key, 1);
    }

    public Driver tap(String key, int n) {
        View view = find(key, n);
        View inner = listening(view);
        // A view without a listener of its own that holds a listening child on screen, such as a
        // banner's current page, passes the tap to that child.
        if (!view.hasOnClickListeners() && inner != null) {
            inner.performClick();
            return settle();
        }
        // Walks up from the view toward the root until some handler takes the tap.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return settle();
            }
            // In a list row whose list has no item listener, a listening view inside the row takes
            // the tap.
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemClickListener() == null
                    && listening(v) != null) {
                listening(v).performClick();
                return settle();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // Otherwise the list's item click runs, with the row's position and the adapter's
                // id for it.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            // A clickable view with no listener, such as a check box that toggles itself.
            if (v.isClickable()) {
                v.performClick();
                return settle();
            }
        }
        // Nothing on the way up handled it, so the found view is clicked anyway.
        view.performClick();
        return settle();
    }

    /** Follows a link in the shown web page, as a tap on it would. */
    public Driver link(String url) {
        // "{base}pay/ok" becomes the API base URL followed by "pay/ok".
        url = url.replace("{base}", com.jc.model_common.base.Api.base_url);
        WebView web = null;
        for (View root : windows()) {
            View found = findWebView(root);
            // Windows come bottom first, so the last one found is in the topmost window that has a
            // web page.
            if (found != null) web = (WebView) found;
        }
        if (web == null) throw new IllegalStateException("no web page shown");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's client gets the first say, as it would for a tap; the URL is loaded only if
        // the client does not take it.
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
        return settle();
    }

    private View findWebView(View view) {
        if (view instanceof WebView && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls a refresh layout down and lets go, which hands the pull to its refresh listener. */
    public Driver refresh(String key) {
        View view = find(key);
        if (!(view instanceof android.support.v4.widget.SwipeRefreshLayout)) throw new IllegalStateException(key + " does not refresh");
        try {
            // The layout keeps its listener in a private field with no getter, so it is read by
            // reflection; only the listener is called, and the spinner is not shown.
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Taps the up arrow of the top screen's toolbar. */
    public Driver up() {
        List<View> roots = windows();
        // Only the topmost window is searched.
        View button = findUp(roots.get(roots.size() - 1));
        if (button == null) throw new IllegalStateException("no toolbar with an up arrow shown");
        button.performClick();
        return settle();
    }

    private View findUp(View view) {
        if (view instanceof android.support.v7.widget.Toolbar) {
            ViewGroup bar = (ViewGroup) view;
            for (int i = 0; i < bar.getChildCount(); i++) {
                // The first shown ImageButton directly inside the toolbar is taken to be its
                // navigation button.
                if (bar.getChildAt(i) instanceof android.widget.ImageButton && bar.getChildAt(i).isShown()) return bar.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findUp(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view inside `view` that listens for clicks and is on screen (a banner's shown page). */
    private View listening(View view) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // getGlobalVisibleRect is false for a view that is entirely off screen, so banner
            // pages beside the shown one do not count.
            if (child.isShown() && child.hasOnClickListeners() && child.getGlobalVisibleRect(new android.graphics.Rect())) return child;
            // Depth-first: a child's descendants are searched before its next sibling.
            View found = listening(child);
            if (found != null) return found;
        }
        return null;
    }

    public Driver type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) throw new IllegalStateException(key + " is no text field");
        // Focused first, as a user's tap would, so focus listeners run before the text changes.
        view.requestFocus();
        ((EditText) view).setText(text);
        return settle();
    }

    public Driver back() {
        List<View> roots = windows();
        View topWindow = roots.get(roots.size() - 1);
        // A dialog or pop-up over the activity gets the key itself, down then up, since back is
        // acted on when the key is released.
        if (top() != null && topWindow != top().getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            // With only the activity shown, its own back handling runs.
            top().onBackPressed();
        }
        return settle();
    }

    /** Scrolls a list or scroll view to its end, which is where lists load their next page. */
    public Driver scroll(String key) {
        View view = find(key);
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Jumps to the last adapter position so lists that load on reaching the end fetch
            // their next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fullScroll(View.FOCUS_DOWN);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fullScroll(View.FOCUS_DOWN);
        } else {
            // Any other view is scrolled once by its own height.
            view.scrollBy(0, view.getHeight());
        }
        return settle();
    }

    /** The screen as text: the activity, every window's shown views with ids or texts, and new toasts. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        text.append("== ").append(top() == null ? "(no activity)" : top().getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            // Windows are numbered from 1, bottom first, and the last is marked as the top.
            text.append("-- window ").append(i + 1).append(i == roots.size() - 1 ? " (top)" : "").append('\n');
            describe(roots.get(i), 1, text);
        }
        // Only the latest toast is shown, and only if the count grew since the last call; two new
        // toasts still print one line.
        if (ShadowToast.shownToastCount() > toastsShown) {
            text.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toastsShown = ShadowToast.shownToastCount();
        return text.toString();
    }

    private void describe(View view, int depth, StringBuilder text) {
        if (!view.isShown()) return;
        String id = idName(view);
        // Text for any TextView, buttons and fields included; the last loaded URL for a web view;
        // nothing for other views.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof WebView ? "page: " + shadowOf((WebView) view).getLastLoadedUrl() : null;
        // An empty field shows its hint instead.
        if (view instanceof EditText && shown.isEmpty() && ((EditText) view).getHint() != null) {
            shown = "hint: " + ((EditText) view).getHint();
        }
        boolean hasText = shown != null && !shown.isEmpty();
        int next = depth;
        // Views with neither id nor text print no line, and their children stay at the same depth,
        // so the tree stays short.
        if (id != null || hasText) {
            for (int i = 0; i < depth; i++) text.append("  ");
            text.append(view.getClass().getSimpleName());
            if (id != null) text.append(" #").append(id);
            // Newlines are escaped so each view stays on one line.
            if (hasText) text.append(" \"").append(shown.replace("\n", "\\n")).append('"');
            if (view instanceof Checkable && ((Checkable) view).isChecked()) text.append(" [checked]");
            if (view.isSelected()) text.append(" [selected]");
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) text.append(" [image]");
            text.append('\n');
            next = depth + 1;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), next, text);
        }
    }

    /**
     * Saves a PNG of every window, drawn over one another, top window last. A first drawing starts
     * the cross-fades (Glide's 300 ms from placeholder to picture), which have ended by the second.
     */
    public Driver shot(String path) throws IOException {
        draw(windows());
        // Moves Robolectric's clock on 300 ms so the fades stand at their end state when the
        // picture is drawn again.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(300));
        Bitmap bitmap = draw(windows());
        try (FileOutputStream file = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        return this;
    }

    private static Bitmap draw(List<View> roots) {
        // The picture takes the size of the bottom window; anything larger is cut off.
        View base = roots.get(0);
        // At least 1×1, since a bitmap cannot be created with zero width or height, which a view
        // that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White behind transparent areas instead of black.
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            // Each window is drawn at its own place on screen, so a dialog lands over the right
            // part of the activity.
            root.getLocationOnScreen(at);
            // Saved and restored so one window's shift does not carry over to the next.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
