package com.prirolin.donnebriyani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import telsanor.aie_lib.ekart.Activity.AIE_M_CHECKOUT;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DA.AIE_D_DCL;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.UploadData.AIE_U_CUSTOMER;
import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

/**
 * The device's part, for the start command and the tests: the stand-in shop server on a free
 * port, an install that grants the manifest's permissions, and a screen stack that starts each
 * activity the app asks for while the main thread and the network run.
 */
public class AppHost {
    private Process server;
    private HttpServer stub;
    private File smsLog;
    private File state;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the stand-in server, with extra arguments such as another data file. */
    public void startServer(String... args) throws IOException {
        // A new SMS log on every start, while the state path below is kept across restarts.
        smsLog = File.createTempFile("sms", ".log");
        // The temp file only reserves a name and is then deleted, so no file exists at that path
        // on the first start. Later starts reuse the path, so a restart begins from what the
        // server held.
        if (state == null) {
            state = File.createTempFile("state", ".json");
            state.delete();
        }
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/shop_server.py", "0",
                "--sms-log", smsLog.getPath(), "--state", state.getPath()));
        command.addAll(Arrays.asList(args));
        // Stderr is thrown away; stdout is read below.
        server = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = out.readLine();
        String host = "http://127.0.0.1:" + first.substring(first.lastIndexOf(' ') + 1);
        System.setProperty("aie.hostname", host);
        // The SMS gateway is the same server, so texts the app sends end up in its SMS log.
        System.setProperty("aie.smshost", host);
        // Keeps reading stdout after the first line so the server never stalls on a full pipe. As
        // a daemon it does not keep the JVM alive.
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
    }

    public String smsLog() throws IOException {
        return new String(Files.readAllBytes(smsLog.toPath()));
    }

    /**
     * Unchecked, so it can be called from a BooleanSupplier passed to until().
     */
    public int smsLogLines() {
        try {
            return Files.readAllLines(smsLog.toPath()).size();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server holds: customers, addresses, orders, push ids. */
    public JSONObject serverState() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(state.toPath())));
    }

    /** Restarts the server on what it holds, less one kind of record, as records dropped on the server. */
    public void restartServerWithout(String records) throws Exception {
        JSONObject held = serverState();
        held.put(records, new org.json.JSONArray());
        stopServer();
        // The server has fully ended before its state file is rewritten, because stopServer waits
        // for it.
        Files.write(state.toPath(), held.toString().getBytes());
        startServer();
    }

    /**
     * Points the app at a server that answers a login with a token and every other call with the
     * given body, as a shop server with other answers; gives the number of calls it takes.
     */
    public AtomicInteger answerEverything(String body) throws IOException {
        // Only one answering server runs at a time. aie.smshost is left alone, so texts still go
        // to the shop server.
        if (stub != null) {
            stub.stop(0);
        }
        AtomicInteger calls = new AtomicInteger();
        stub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.createContext("/", exchange -> {
            calls.incrementAndGet();
            // "/login" always gets a token, so the app can sign in before the calls under test get
            // the body.
            byte[] reply = ("/login".equals(exchange.getRequestURI().getPath()) ? "{\"token\": \"fresh\"}" : body).getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        stub.start();
        System.setProperty("aie.hostname", "http://127.0.0.1:" + stub.getAddress().getPort());
        return calls;
    }

    /** A customer created through the library, as the registration does; the id is then stored. */
    public int createCustomer(Activity screen, String name, String mobile, String email) {
        AIE_M_CUSTOMER customer = new AIE_M_CUSTOMER();
        customer.setFirstname(name);
        customer.setMobile_number(mobile);
        customer.setEmail(email);
        customer.setAddress_1("12 Main Road");
        customer.setAddress_2("Flat 3");
        customer.setLand_mark("Near the park");
        customer.setCity("Chennai");
        customer.setPostcode("600040");
        customer.setArea("Anna Nagar");
        AtomicBoolean created = new AtomicBoolean();
        new AIE_U_CUSTOMER(screen, new Gson().toJson(customer), (ok, response) -> created.set(ok), true, false);
        // Waits on the callback rather than on settle. The id is read from Prefs afterwards, and
        // is 0 if none was stored.
        if (!until(created::get)) {
            throw new AssertionError("customer not created");
        }
        return Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0);
    }

    /** Grants what the manifest asks for, as an install does, on a Wi-Fi connection. */
    public void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Granting at install means runtime permission checks pass without any dialog.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // A fixed device id, so every run reports the same one.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        setNetwork(true);
    }

    public void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Wi-Fi, CheckConnectivity.isOnline reports a fast link; null means offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // Waiting here ensures the process has ended before a restart rewrites its state file.
            server.waitFor();
        }
    }

    /** Ends the server and drops what the app keeps in static fields, as a process end would. */
    public void shutdown() throws Exception {
        stopServer();
        if (stub != null) {
            stub.stop(0);
        }
        if (AIE_U_NEW_REQUEST.getRequestQueue() != null) {
            // The queue is stopped before its field is cleared, so the next test starts without
            // this test's queue or AIE_D_DCL instance.
            AIE_U_NEW_REQUEST.getRequestQueue().stop();
        }
        clearStatic(AIE_U_NEW_REQUEST.class, "requestQueue");
        clearStatic(AIE_D_DCL.class, "mInstance");
        // Static, so a choice made in one test would otherwise carry into the next.
        AIE_M_CHECKOUT.selectedAddressPosition = 0;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Throws if the field has been renamed.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A fresh install started from its launcher against a new server; gives the screen it rests on. */
    public Activity startApp(String... serverArgs) throws Exception {
        startServer(serverArgs);
        install();
        launch();
        return settle();
    }

    public Activity launch() {
        return start(new Intent(RuntimeEnvironment.getApplication(), AIE_M_SPLASH.class));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = stack.peek();
            if (previous != null) {
                // Same order as Android: the old screen pauses, the new one is created and
                // resumed, and only then does the old one stop.
                previous.pause();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (previous != null) {
                previous.stop();
            }
            return top();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        // Null when no screen is on the stack.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Presses back on the top screen. */
    public void back() {
        top().onBackPressed();
        step();
    }

    /**
     * Runs the app until no request is under way and no screen has been started or closed for
     * three seconds of its clock, then gives the top one.
     */
    public Activity settle() {
        // Real time bounds the wait at 60 s. Thirty quiet steps of 100 ms each make the three
        // seconds of main-thread clock.
        long deadline = System.currentTimeMillis() + 60000;
        int quietSteps = 0;
        while (System.currentTimeMillis() < deadline && quietSteps < 30) {
            // Any started or closed screen, or any open request, resets the count.
            quietSteps = step() || requestsUnderWay() > 0 ? 0 : quietSteps + 1;
        }
        return top();
    }

    private static int requestsUnderWay() {
        try {
            // Volley keeps a request in this set until it finishes, queued ones included. The
            // queue must exist here, or the read throws.
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(AIE_U_NEW_REQUEST.getRequestQueue());
            // Volley's own threads change this set while holding its lock, so the size is read
            // under the same lock.
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until the condition holds; false if it does not within the time. */
    public boolean until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        // The condition is checked before the first step, so one that already holds returns
        // without running the app.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            step();
        }
        return true;
    }

    /** One turn: 100 ms of the main thread's clock, a little real time for the network, new screens. */
    public boolean step() {
        // Advances the paused main looper by 100 ms, running every task due by then. The sleep
        // gives Volley's threads real time for I/O.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
        boolean changed = false;
        Intent next;
        Application app = RuntimeEnvironment.getApplication();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent without a component names no screen of the app; it is printed and skipped.
            if (next.getComponent() == null) {
                System.out.println("Outside the app: " + next);
                continue;
            }
            start(next);
            changed = true;
        }
        // Iterates over a copy because the stack is changed inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                boolean wasTop = controller == stack.peek();
                stack.remove(controller);
                controller.pause().stop().destroy();
                // The screen below comes back only when the closed one was on top, by restart then
                // resume, as Android does.
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The screen as a person sees it: the activity and the texts shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
