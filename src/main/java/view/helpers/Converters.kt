/*
 * Turns platform GATT objects into the codec's argument holders, and failures into an error list.
 * Every attribute's id is its hashCode widened to Long, which is also the key that BleClientState
 * caches services by. Characteristic properties keep only bits 0 to 7, so a properties value of 10
 * gives [2, 8].
 */
package view.helpers

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import bluetooth.codec.DeviceArgs
import bluetooth.codec.DiscoveryResultArgs
import bluetooth.codec.GATTServiceArgs

/** Converts a discovered service to the arguments that BleMessageCodec's variant 1 writes. */
object ServiceConverter {
    /** The id that a service, characteristic or descriptor is known by. */
    fun id(attribute: Any): Long = attribute.hashCode().toLong()

    /**
     * Included services recurse through this same function, and isPrimary is true only for
     * SERVICE_TYPE_PRIMARY.
     */
    @JvmStatic
    fun convert(service: BluetoothGattService): GATTServiceArgs = GATTServiceArgs(
        id(service),
        service.uuid.toString(),
        service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY,
        service.includedServices.map { convert(it) },
        service.characteristics.map { convert(it) }
    )

    /** The properties are one Long for each property bit that is set. */
    private fun convert(characteristic: BluetoothGattCharacteristic) = DiscoveryResultArgs(
        id(characteristic),
        characteristic.uuid.toString(),
        (0 until 8).map { 1L shl it }.filter { characteristic.properties.toLong() and it != 0L },
        characteristic.descriptors.map { DeviceArgs(id(it), it.uuid.toString()) }
    )
}

/** Converts a failure to the error reply: its class name and its message. */
object FailureConverter {
    /**
     * A null message stays null in the returned list.
     */
    @JvmStatic
    fun convert(throwable: Throwable): List<Any?> = listOf(throwable.javaClass.name, throwable.message)
}
