package bluetooth.codec

import T4.l_2
import android.bluetooth.BluetoothGattService
import view.helpers.ServiceConverter
import channel.Reply

// The client state that the GATT callbacks complete.

class GattClientHolder(@JvmField val state: BleClientState)

class BleClientState {
    /** The callback waiting for each device address's services. */
    @JvmField
    val pendingConnections = mutableMapOf<String, l_2>()

    /** The discovered services of each device address, by the id that ServiceConverter gives them. */
    @JvmField
    val services = mutableMapOf<String, MutableMap<Long, BluetoothGattService>>()

    fun cacheService(address: String, service: BluetoothGattService) {
        services.getOrPut(address) { mutableMapOf() }[ServiceConverter.id(service)] = service
    }
}

class GattRssiReader(@JvmField val state: GattServiceState)

class GattServiceState(@JvmField var pendingOperation: PendingOperation?)

class PendingOperation(@JvmField val continuation: Reply)
