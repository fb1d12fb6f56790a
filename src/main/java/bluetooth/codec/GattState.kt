/*
 * Mutable state that the GATT client callbacks complete: a ResultCallback waiting for each device
 * address, and each address's discovered services keyed by ServiceConverter's id. On the service
 * side, GattServiceState keeps at most one pending operation, whose Reply takes its result.
 */
package bluetooth.codec

import android.bluetooth.BluetoothGattService
import channel.Reply
import view.helpers.ServiceConverter

// The client state that the GATT callbacks complete.

class GattClientHolder(@JvmField val state: BleClientState)

class BleClientState {
    /** The callback waiting for each device address's services. */
    @JvmField
    val pendingConnections = mutableMapOf<String, ResultCallback>()

    /** The discovered services of each device address, by the id that ServiceConverter gives them. */
    @JvmField
    val services = mutableMapOf<String, MutableMap<Long, BluetoothGattService>>()

    fun cacheService(address: String, service: BluetoothGattService) {
        // The inner map for an address is created with its first service, and a service whose
        // hashCode-based id repeats replaces the earlier entry.
        services.getOrPut(address) { mutableMapOf() }[ServiceConverter.id(service)] = service
    }
}

class GattRssiReader(@JvmField val state: GattServiceState)

class GattServiceState(@JvmField var pendingOperation: PendingOperation?)

class PendingOperation(@JvmField val continuation: Reply)
