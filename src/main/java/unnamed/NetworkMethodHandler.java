/*
 * Dispatches calls that arrive on a method channel, and also serves as a view type filter, a
 * listener remover and a key event reply. Which of these roles applies is set by kind and payload.
 * With kind 0 it routes scan, VPN, private DNS and settings methods against a ServiceBinding.
 * Longer jobs run on the binding's executor wrapped in TaskRunnable, and quick checks answer
 * inline through ChannelResultAdapter. Any other kind handles audio focus request and release for
 * a ChannelPlugin. Unknown method names, and a null name, get notImplemented in both branches.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of payload depends on the caller. isInstanceOfAny expects a Class array.
 * removeListener expects a RegisteredListener. onMethodCall expects a ServiceBinding when kind is
 * 0 and a ChannelPlugin otherwise. handleKeyResult expects a NetworkMethodHandler whose
 * payload is a KeyEventCallback.
 */
public final class NetworkMethodHandler implements MethodCallHandler, ViewPredicate, MessageReply {
    /**
     * Chooses the onMethodCall branch: 0 for the ServiceBinding methods, any other value for the
     * audio focus methods.
     */
    public final int kind;
    public final Object payload;

    public NetworkMethodHandler(Object target, int index) {
        this.kind = index;
        this.payload = target;
    }

    @Override
    public final boolean isInstanceOfAny(View view) {
        // Returns true at the first class the view is an instance of, so subclasses match too. An
        // empty array gives false.
        Class[] nameKey = (Class[]) this.payload;
        for (Class clazz : nameKey) {
            if (clazz.isInstance(view)) return true;
        }
        return false;
    }

    public final void removeListener() {
        RegisteredListener callback = (RegisteredListener) this.payload;
        // Builds a new list under Defaults.LOCK and publishes it by swapping Defaults.listeners,
        // so the old list object is never modified.
        synchronized (Defaults.LOCK) {
            Iterable old = Defaults.listeners;
            ArrayList copy = new ArrayList<>(CollectionCopier.copy(old));
            boolean removed = false;
            // Only the first item equal to the callback is dropped, because the removed flag lets
            // later equal items through. A listener added twice therefore needs two removals.
            for (Object item : old) {
                boolean keep = true;
                if (!removed && ObjectUtils.areEqual(item, (RegisteredListener) callback)) {
                    keep = false;
                    removed = true;
                }
                if (keep) {
                    copy.add(item);
                }
            }
            Defaults.listeners = copy;
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // Only the otherVpnActive scan reads this flag. Its break leaves the flag true, and it is
        // cleared only when the scan ends without a match.
        boolean foundVpn = true;
        switch (kind) {
            case 0: {
                ServiceBinding serviceBinding = (ServiceBinding) this.payload;
                // Used whenever commands, hosts or args is missing, so the tasks always get a
                // non-null list.
                List emptyList = EmptyList.INSTANCE;
                String str = call.method;
                if (str != null) {
                    switch (str) {
                        case "startScan": {
                            // Only one scan may run at a time. A second start is rejected with
                            // error code dpi while the first keeps going.
                            if (serviceBinding.scanState.running) {
                                ((ChannelResultAdapter) result).error("dpi", "scan already running", null);
                                return;
                            }
                            List commands = (List) call.argument("commands");
                            List commandsList = commands != null ? commands : emptyList;
                            List hosts = (List) call.argument("hosts");
                            List hostsList = hosts != null ? hosts : emptyList;
                            // The resolver map is parsed into a ResolverSpec and passed on only if
                            // it is a DnsCache. Any other spec gives the task a null resolver.
                            ResolverSpec method = ResolverConfigs.fromMap((Map) call.argument("resolver"));
                            DnsCache resolver = method instanceof DnsCache ? (DnsCache) method : null;
                            Integer value = (Integer) call.argument("concurrency");
                            // Missing numbers fall back to concurrency 20 and a 5000 ms timeout.
                            // For example, a call with only timeoutMs 2000 runs with concurrency
                            // 20 and timeout 2000.
                            int defaultness = value != null ? value : 20;
                            Integer timeoutValue = (Integer) call.argument("timeoutMs");
                            ScanTask session = new ScanTask(serviceBinding, commandsList, hostsList, resolver, defaultness, timeoutValue != null ? timeoutValue : 5000);
                            ChannelResultAdapter channelResultAdapter = (ChannelResultAdapter) result;
                            // The adapter is handed to the TaskRunnable with the job, so this
                            // method returns without replying itself.
                            serviceBinding.executor.execute(new TaskRunnable(session, serviceBinding, channelResultAdapter, 3));
                            return;
                        }
                        case "cancelScan": {
                            // Cancelling only sets the shared flag and replies at once, without
                            // waiting for a running scan to end.
                            serviceBinding.scanState.cancelled.set(true);
                            ((ChannelResultAdapter) result).success(null);
                            return;
                        }
                        case "startVpn": {
                            List args = (List) call.argument("args");
                            List collection = args != null ? args : emptyList;
                            String dns = (String) call.argument("dnsIpv4");
                            // The argument list is copied into a new ArrayList, so later changes
                            // to the call's list don't reach the task.
                            VpnStartTask block = new VpnStartTask(serviceBinding, new ArrayList<>(collection), dns, 0);
                            ChannelResultAdapter channelResultAdapter2 = (ChannelResultAdapter) result;
                            serviceBinding.executor.execute(new TaskRunnable(block, serviceBinding, channelResultAdapter2, 3));
                            return;
                        }
                        case "stopVpn": {
                            ChannelResultAdapter channelResultAdapter3 = (ChannelResultAdapter) result;
                            CaseRunnable job = new CaseRunnable(serviceBinding, 2);
                            serviceBinding.executor.execute(new TaskRunnable(job, serviceBinding, channelResultAdapter3, 3));
                            return;
                        }
                        case "probe": {
                            ChannelResultAdapter channelResultAdapter4 = (ChannelResultAdapter) result;
                            // The probe job gets the whole MethodCall rather than extracted
                            // arguments.
                            CaseRunnable job2 = new CaseRunnable(call, 1);
                            serviceBinding.executor.execute(new TaskRunnable(job2, serviceBinding, channelResultAdapter4, 3));
                            return;
                        }
                        case "prepareVpn": {
                            Context context = serviceBinding.activity;
                            // VpnService.prepare returns null when consent is already granted, so
                            // the reply is true and nothing is shown.
                            Intent prepRequest = VpnService.prepare(context);
                            ChannelResultAdapter channelResultAdapter5 = (ChannelResultAdapter) result;
                            if (prepRequest == null) {
                                channelResultAdapter5.success(true);
                                return;
                            }
                            // Only an argument equal to Boolean.TRUE may open the consent screen.
                            // A missing or false value answers false at once.
                            if (!ObjectUtils.areEqual(call.argument("interactive"), Boolean.TRUE)) {
                                channelResultAdapter5.success(false);
                                return;
                            }
                            // A result still waiting from an earlier prepare is answered false
                            // before it is replaced, so that caller is not left without a reply.
                            ChannelResultAdapter pending = serviceBinding.pendingResult;
                            if (pending != null) pending.success(false);
                            serviceBinding.pendingResult = channelResultAdapter5;
                            try {
                                // On success this returns without answering, and the adapter stays
                                // in pendingResult for a later reply.
                                serviceBinding.activity.startActivityForResult(prepRequest, 3441);
                                return;
                            } catch (ActivityNotFoundException e) {
                                serviceBinding.pendingResult = null;
                                channelResultAdapter5.success(false);
                                return;
                            }
                        }
                        case "otherVpnActive": {
                            Context ctx = serviceBinding.activity;
                            ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
                            Network[] networks = cm.getAllNetworks();
                            boolean sdk29 = Build.VERSION.SDK_INT >= 29;
                            int myUid = Process.myUid();
                            int i = 0;
                            // Stops at the first VPN network that passes the owner check. Running
                            // off the end, including when there are no networks, sets foundVpn
                            // false.
                            while (true) {
                                if (i >= networks.length) {
                                    foundVpn = false;
                                    break;
                                }
                                NetworkCapabilities caps = cm.getNetworkCapabilities(networks[i]);
                                // From API 29 this app's own VPN is excluded by owner uid. Before
                                // 29 getOwnerUid is unavailable, so any VPN counts.
                                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && (!sdk29 || caps.getOwnerUid() != myUid)) {
                                    break;
                                }
                                i++;
                            }
                            ((ChannelResultAdapter) result).success(foundVpn);
                            return;
                        }
                        case "privateDnsState": {
                            Context ctx2 = serviceBinding.activity;
                            ConnectivityManager cm2 = ctx2.getSystemService(ConnectivityManager.class);
                            Network[] networks2 = cm2.getAllNetworks();
                            boolean active = false;
                            String serverName = null;
                            // Only internet-capable networks that are not VPNs are read, so a
                            // VPN's own link properties never set active.
                            for (Network net : networks2) {
                                NetworkCapabilities caps2 = cm2.getNetworkCapabilities(net);
                                if (caps2 != null && caps2.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && !caps2.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                    LinkProperties lp = cm2.getLinkProperties(net);
                                    if (lp != null) {
                                        // Values are logged for every such network, even when
                                        // private DNS is off on it.
                                        boolean isActive = lp.isPrivateDnsActive();
                                        String maybeName = lp.getPrivateDnsServerName();
                                        Log.i("DpiPrivateDns", "network " + net + " active=" + isActive + " server=" + maybeName);
                                        if (lp.isPrivateDnsActive()) {
                                            // Keeps the server name from the first active network;
                                            // later active networks only confirm active.
                                            if (serverName == null) serverName = lp.getPrivateDnsServerName();
                                            active = true;
                                        }
                                    }
                                }
                            }
                            Object raw;
                            try {
                                // Each settings read is wrapped in a Kotlin Result, so a thrown
                                // exception becomes a null value instead of failing the call.
                                raw = Result.constructor_impl(Settings.Global.getString(ctx2.getContentResolver(), "private_dns_mode"));
                            } catch (Throwable t) {
                                raw = Result.constructor_impl(new Result.Failure(t));
                            }
                            String label = (String) (Result.isFailure_impl(raw) ? null : raw);
                            Object raw2;
                            try {
                                raw2 = Result.constructor_impl(Settings.Global.getString(ctx2.getContentResolver(), "private_dns_specifier"));
                            } catch (Throwable t) {
                                raw2 = Result.constructor_impl(new Result.Failure(t));
                            }
                            String detail = (String) (Result.isFailure_impl(raw2) ? null : raw2);
                            // Repeats the otherVpnActive scan with the same owner uid rule, so
                            // this reply also carries otherVpn.
                            ConnectivityManager cm3 = ctx2.getSystemService(ConnectivityManager.class);
                            Network[] networks3 = cm3.getAllNetworks();
                            boolean otherVpn = false;
                            for (Network np : networks3) {
                                NetworkCapabilities nc = cm3.getNetworkCapabilities(np);
                                if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && (Build.VERSION.SDK_INT < 29 || nc.getOwnerUid() != Process.myUid())) {
                                    otherVpn = true;
                                    break;
                                }
                            }
                            Log.i("DpiPrivateDns", "linkActive=" + active + " linkServer=" + serverName + " mode=" + label + " specifier=" + detail + " otherVpn=" + otherVpn);
                            // The reply map has five keys. active and otherVpn are booleans, while
                            // serverName, mode and specifier may be null.
                            Map statusEntries = JsonBuilder.mapOf(new KeyValuePair[]{new KeyValuePair("active", active), new KeyValuePair("serverName", serverName), new KeyValuePair("mode", label), new KeyValuePair("specifier", detail), new KeyValuePair("otherVpn", otherVpn)});
                            ((ChannelResultAdapter) result).success(statusEntries);
                            return;
                        }
                        case "openNetworkSettings": {
                            Context ctx3 = serviceBinding.activity;
                            // Tried in order: the wireless settings screen first, then the general
                            // settings screen as a fallback.
                            String[] actions = {"android.settings.WIRELESS_SETTINGS", "android.settings.SETTINGS"};
                            List actionList = ListUtils.listOf(actions);
                            boolean canOpen = false;
                            if (!actionList.isEmpty()) {
                                Iterator actionIterator = actionList.iterator();
                                while (true) {
                                    if (!actionIterator.hasNext()) break;
                                    String openAction = (String) actionIterator.next();
                                    // Only ActivityNotFoundException is caught. The first action
                                    // that starts sets canOpen true and ends the loop, and if both
                                    // actions fail the reply is false.
                                    try {
                                        ctx3.startActivity(new Intent(openAction));
                                        canOpen = true;
                                        break;
                                    } catch (ActivityNotFoundException e) {
                                        canOpen = false;
                                    }
                                }
                            }
                            ((ChannelResultAdapter) result).success(canOpen);
                            return;
                        }
                    }
                }
                ((ChannelResultAdapter) result).notImplemented();
                return;
            }
            default: {
                // Any kind other than 0 treats payload as a ChannelPlugin.
                ChannelPlugin service = (ChannelPlugin) this.payload;
                String methodName = call.method;
                if (ObjectUtils.areEqual(methodName, "request")) {
                    AudioFocusRequest focusRequest = service.focusRequest;
                    // The focus request, for media usage with movie content, is built on first use
                    // and cached on the plugin. Later requests reuse it with the same change
                    // listener.
                    if (focusRequest == null) {
                        AudioFocusRequest built = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()).setOnAudioFocusChangeListener(service.focusChangeListener).build();
                        focusRequest = built;
                        service.focusRequest = built;
                    }
                    int got = service.audioManager.requestAudioFocus(focusRequest);
                    // hasFocus only goes from false to true here and is never cleared by a failed
                    // request.
                    boolean ok = got == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    service.hasFocus = service.hasFocus || ok;
                    NoisyReceiver noisyReceiver = service.noisyReceiver;
                    // The receiver is registered once per plugin. If registration throws, the flag
                    // stays false and the next request tries again.
                    if (!service.receiverRegistered) {
                        try {
                            IntentFilter filter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
                            // From API 33 an export flag is required when registering.
                            if (Build.VERSION.SDK_INT >= 33) {
                                service.context.registerReceiver(noisyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                service.context.registerReceiver(noisyReceiver, filter);
                            }
                            service.receiverRegistered = true;
                        } catch (Exception ignored) {
                        }
                    }
                    ((ChannelResultAdapter) result).success(ok);
                    return;
                }
                if (ObjectUtils.areEqual(methodName, "abandon")) {
                    // Release is left to dispose, and the reply is null.
                    service.dispose();
                    ((ChannelResultAdapter) result).success(null);
                    return;
                }
                ((ChannelResultAdapter) result).notImplemented();
                return;
            }
        }
    }

    @Override
    public final void handleKeyResult(Object data) {
        // Reaches through the wrapped handler's payload to get the callback.
        NetworkMethodHandler obj = (NetworkMethodHandler) this.payload;
        boolean handled = false;
        // A null message, or one without a readable handled boolean, counts as not handled. The
        // callback is still called once either way.
        if (data != null) {
            try {
                handled = ((JSONObject) data).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventCallback) obj.payload).onKeyHandled(handled);
    }
}
