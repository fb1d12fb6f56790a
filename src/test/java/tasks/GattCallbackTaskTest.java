/*
 * Runs GattCallbackTask in its different forms directly on the test thread under Robolectric. The
 * first test builds one service holding one characteristic with one descriptor and lets the shadow
 * GATT discover it. A successful run then completes the pending connection for the address once,
 * with GATTServiceArgs built from hash codes and UUID strings, and stores the platform service
 * under that id. A non-zero status completes the waiter with an error instead. The second test
 * shows the RSSI reader replying once per pending operation, and the form with last argument 3
 * handing its values to a ScrollPercentageListener.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;

import bluetooth.codec.BleClientState;
import bluetooth.codec.BoxedResult;
import bluetooth.codec.DeviceArgs;
import bluetooth.codec.DiscoveryResultArgs;
import bluetooth.codec.GATTServiceArgs;
import bluetooth.codec.GattClientHolder;
import bluetooth.codec.GattRssiReader;
import bluetooth.codec.GattServiceState;
import bluetooth.codec.PendingOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class GattCallbackTaskTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    /**
     * Puts a 16-bit id into the Bluetooth base UUID; for example 0x180d gives
     * 0000180d-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(int shortId) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
    }

    @Test
    public void serviceDiscoveryCompletesTheWaiterOnce() {
        BluetoothGattService service = new BluetoothGattService(uuid(0x180d), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(0x2a37),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(uuid(0x2902), 0);
        characteristic.addDescriptor(descriptor);
        service.addCharacteristic(characteristic);
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(ShadowBluetoothDevice.newInstance(ADDRESS));
        shadowOf(gatt).addDiscoverableService(service);
        // Discovery runs on the shadow first, so the gatt already lists the service when the task
        // reads it.
        gatt.discoverServices();

        BleClientState state = new BleClientState();
        GattClientHolder holder = new GattClientHolder(state);
        List<Object> results = new ArrayList<>();
        // The waiter is keyed by the same address the gatt's device was made with.
        state.pendingConnections.put(ADDRESS, results::add);
        new GattCallbackTask(holder, gatt, 0).run();
        // The waiter is removed once completed, so this second run adds nothing and results keeps
        // one entry.
        new GattCallbackTask(holder, gatt, 0).run();
        assertEquals(1, results.size());
        // READ|NOTIFY (0x02|0x10) is expected as the list [2, 16], one entry per set bit. Ids are
        // the platform objects' hashCode values, and the list of included services is empty.
        GATTServiceArgs expected = new GATTServiceArgs(service.hashCode(), uuid(0x180d).toString(), true,
                Collections.emptyList(), Collections.singletonList(new DiscoveryResultArgs(characteristic.hashCode(),
                uuid(0x2a37).toString(), Arrays.asList(2L, 16L),
                Collections.singletonList(new DeviceArgs(descriptor.hashCode(), uuid(0x2902).toString())))));
        assertEquals(Collections.singletonList(expected), ((BoxedResult) results.get(0)).value);
        // The per-address map holds the platform service object itself, keyed by the Long id.
        assertSame(service, state.services.get(ADDRESS).get(expected.getId()));

        state.pendingConnections.put(ADDRESS, results::add);
        // Status 133 is non-zero, so the waiter gets a failure whose message carries the status,
        // and no waiter is left afterwards.
        new GattCallbackTask(holder, gatt, 133).run();
        assertEquals("Discover GATT failed with status: 133", BoxedResult.exceptionOrNull(((BoxedResult) results.get(1)).value).getMessage());
        assertEquals(0, state.pendingConnections.size());
    }

    @Test
    public void rssiReadRepliesOnceAndOtherKindsGoToTheScrollListener() {
        List<Object> replies = new ArrayList<>();
        GattServiceState state = new GattServiceState(new PendingOperation(replies::add));
        GattRssiReader reader = new GattRssiReader(state);
        new GattCallbackTask(reader, 0, null, 2).run();
        // A successful read clears the pending operation.
        assertNull(state.pendingOperation);
        // With no pending operation, this run adds no reply.
        new GattCallbackTask(reader, 0, null, 2).run();
        state.pendingOperation = new PendingOperation(replies::add);
        new GattCallbackTask(reader, 5, null, 2).run();
        // Success is replied as a one-element list holding null. Failure is replied as the
        // exception's class name followed by its message.
        assertEquals(Arrays.asList(Collections.singletonList(null),
                Arrays.asList(IllegalStateException.class.getName(), "Read rssi failed with status: 5")), replies);

        Bundle extras = new Bundle();
        List<Object> seen = new ArrayList<>();
        ScrollPercentageListener listener = (percentage, bundle) -> seen.addAll(Arrays.asList(percentage, bundle));
        // With last argument 3, the first argument is used as the listener and receives 40 and the
        // same Bundle instance.
        new GattCallbackTask(listener, 40, extras, 3).run();
        assertEquals(Arrays.asList(40, extras), seen);
    }
}
