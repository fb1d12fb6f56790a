/*
 * Plain value holders for the Bluetooth message codec, one data class per argument shape it writes
 * as a list in field order. Because they are data classes, equals and hashCode compare the
 * ByteArray fields by reference, so two holders with equal bytes are still unequal.
 */
package bluetooth.codec

import dev.hebei.bluetooth_low_energy_android.MyGATTDescriptorArgs

// The argument types that BleMessageCodec writes as lists, with the fields in the order it reads them.

data class BytesArgs(val first: ByteArray, val second: ByteArray, val third: ByteArray)

/**
 * Descriptors are written as DeviceArgs through the MyGATTDescriptorArgs alias, and properties
 * hold one Long per set property bit, as ServiceConverter builds them.
 */
data class DiscoveryResultArgs(
    val id: Long,
    val uuid: String,
    val properties: List<Long?>,
    val descriptors: List<MyGATTDescriptorArgs?>
)

data class DeviceArgs(val id: Long, val uuid: String)

/**
 * Included services and characteristics are untyped lists, which ServiceConverter fills with
 * nested GATTServiceArgs and DiscoveryResultArgs.
 */
data class GATTServiceArgs(
    val id: Long,
    val uuid: String,
    val isPrimary: Boolean,
    val includedServices: List<*>,
    val characteristics: List<*>
)

data class UuidArgs(val uuid: String)

data class NameArgs(val name: String)

data class AdvertisementArgs(
    val name: String?,
    val serviceUuids: List<String?>,
    val serviceData: Map<String?, ByteArray?>,
    val manufacturerSpecificData: List<*>
)

data class DeviceDataArgs(val id: Long, val data: ByteArray)

data class StartDiscoveryArgs(
    val includeDeviceName: Boolean?,
    val includeTxPowerLevel: Boolean?,
    val serviceUuids: List<String?>,
    val serviceData: Map<String?, ByteArray?>,
    val manufacturerSpecificData: List<*>
)

/** A mode or power level of 0 means none. */
data class ScanSettingsArgs(val mode: Int, val connectable: Boolean?, val timeout: Long?, val powerLevel: Int)

data class MutableGATTCharacteristicArgs(
    val id: Long,
    val uuid: String,
    val properties: List<Long?>,
    val permissions: List<Long?>,
    val descriptors: List<*>
)

data class GATTDescriptorArgs(val id: Long, val uuid: String, val permissions: List<Long?>)

data class MutableGATTServiceArgs(
    val id: Long,
    val uuid: String,
    val isPrimary: Boolean,
    val includedServices: List<*>,
    val characteristics: List<*>
)

data class MutableBytesArgs(val first: ByteArray, val second: ByteArray, val third: ByteArray)
