/*
 * Robolectric tests for binder helpers and receiver registration. The first test wires a proxy
 * straight to an in-process stub. For each transaction the stub records the code, the string
 * argument and the flags, so the test sees exactly what the proxy sent. That test then checks the
 * name and version of the telemetry feature constants. The second test registers a receiver
 * through the compat helper and checks that a matching broadcast reaches it once the main looper
 * has run.
 */
package app.remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    @Test
    public void proxyCallsStubWithItsCodes() throws Exception {
        List<String> calls = new ArrayList<>();
        RemoteStub stub = new RemoteStub("t.I") {
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                String arg = data.readString();
                calls.add(code + ":" + arg + ":" + flags);
                // A one-way call passes no reply parcel, so only the two-way call gets an answer.
                if (reply != null) {
                    reply.writeNoException();
                    reply.writeString(arg + "!");
                }
                return true;
            }
        };
        RemoteInterfaceProxy proxy = new RemoteInterfaceProxy(stub.asBinder(), "t.I") { };
        Parcel request = proxy.obtainRequest();
        request.writeString("a");
        // This call is recorded with flags 1, the binder one-way flag; the two-way call below
        // records 0.
        proxy.transactOneWay(7, request);
        request = proxy.obtainRequest();
        request.writeString("b");
        Parcel reply = proxy.transactForReply(9, request);
        assertEquals("b!", reply.readString());
        reply.recycle();
        assertEquals(List.of("7:a:1", "9:b:0"), calls);

        assertEquals("CLIENT_TELEMETRY", TelemetryFeatures.telemetryFeatures[0].getName());
        assertEquals(1, TelemetryFeatures.telemetryFeature.getVersion());
    }

    @Test
    public void registeredReceiverGetsBroadcast() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        ReceiverCompat.registerReceiverCompat(ctx, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                got.add(i.getAction());
            }
        }, new IntentFilter("t.ACTION"));
        ctx.sendBroadcast(new Intent("t.ACTION"));
        // Broadcast delivery is posted to the main looper, so nothing arrives until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("t.ACTION"), got);
    }
}
