/*
 * Runs one of four deferred callbacks, chosen by kind, on whatever executor it is posted to:
 * delivering an asset load result, finishing a GATT service discovery, finishing an RSSI read, or
 * reporting a scroll percentage. Each constructor fixes the target and payload types that the
 * matching switch branch casts back, so a kind must be paired with the right target and payload or
 * run throws ClassCastException.
 */
package tasks;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bluetooth.codec.BleClientState;
import bluetooth.codec.BoxedResult;
import bluetooth.codec.GattClientHolder;
import bluetooth.codec.GattRssiReader;
import bluetooth.codec.GattServiceState;
import bluetooth.codec.PendingOperation;
import bluetooth.codec.ResultCallback;

import channel.Reply;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import text.StringFormatter;

import view.helpers.FailureConverter;
import view.helpers.ServiceConverter;

// One Runnable shared by several callbacks; kind selects which one runs.
public final class GattCallbackTask implements Runnable {
    /**
     * 0 is for an asset loader, 1 for service discovery and 2 for an RSSI read; any other value
     * goes to the scroll listener branch.
     */
    public final int kind;

    public final Object target;
    public final int status;
    public final Object payload;

    public GattCallbackTask(AssetFileLoader loader, int status, Serializable payload) {
        this.kind = 0;
        this.target = loader;
        this.status = status;
        this.payload = payload;
    }

    /**
     * The caller picks kind; with a value outside 0 to 2 the target must be a
     * ScrollPercentageListener and the payload a Bundle.
     */
    public GattCallbackTask(Object target, int status, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = status;
        this.payload = payload;
    }

    public GattCallbackTask(GattClientHolder holder, BluetoothGatt gatt, int status) {
        this.kind = 1;
        this.target = holder;
        this.payload = gatt;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AssetFileLoader loader = (AssetFileLoader) this.target;
                LoadCallback callback = loader.callback;
                Serializable data = (Serializable) this.payload;
                callback.onResult(this.status, data);
                break;
            }
            case 1: {
                GattClientHolder holder = (GattClientHolder) this.target;
                BluetoothGatt gatt = (BluetoothGatt) this.payload;
                BleClientState state = holder.state;
                String address = gatt.getDevice().getAddress();
                // Removing the callback by device address means each pending discovery is answered
                // at most once; a repeated or unrequested discovery event finds nothing and
                // returns.
                ResultCallback pending = state.pendingConnections.remove(address);
                if (pending == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Every discovered service is cached for this address before the converted
                    // list is handed to the caller.
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        state.cacheService(address, service);
                    }
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(services, 10));
                    for (BluetoothGattService it : services) {
                        list.add(ServiceConverter.convert(it));
                    }
                    pending.onResult(new BoxedResult(list));
                    return;
                }
                // Any non-success status becomes a Kotlin failure result wrapping an
                // IllegalStateException whose message carries the status.
                Object failure =
                        ResultKt.createFailure(new IllegalStateException(StringFormatter.format(status, "Discover GATT failed with status: ")));
                pending.onResult(new BoxedResult(failure));
                break;
            }
            case 2: {
                GattRssiReader reader = (GattRssiReader) this.target;
                GattServiceState state = reader.state;
                PendingOperation op = state.pendingOperation;
                if (op == null) {
                    return;
                }
                // Clearing the slot before replying means a late or duplicate RSSI callback finds
                // null and does nothing.
                state.pendingOperation = null;
                Reply cont = op.continuation;
                // Success replies with a single-element list holding null; the RSSI value itself
                // is not part of the reply.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Throwable exception = BoxedResult.exceptionOrNull(Unit.INSTANCE);
                    if (exception != null) {
                        cont.reply(FailureConverter.convert(exception));
                        return;
                    }
                    cont.reply(Collections.singletonList(null));
                    return;
                }
                Object failure =
                        ResultKt.createFailure(new IllegalStateException(StringFormatter.format(status, "Read rssi failed with status: ")));
                // The failure's throwable is converted and sent as the reply; the fallback below
                // runs only if no throwable is extracted.
                Throwable exception = BoxedResult.exceptionOrNull(failure);
                if (exception != null) {
                    cont.reply(FailureConverter.convert(exception));
                    return;
                }
                cont.reply(Collections.singletonList(null));
                break;
            }
            default: {
                // Passes the stored int and the Bundle straight to the listener.
                ScrollPercentageListener listener = (ScrollPercentageListener) this.target;
                Bundle payload = (Bundle) this.payload;
                listener.onGreatestScrollPercentageIncreased(this.status, payload);
                break;
            }
        }
    }
}
