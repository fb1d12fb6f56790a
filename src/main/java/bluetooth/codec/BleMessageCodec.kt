/*
 * Converts Bluetooth argument objects to and from a tagged binary form by extending
 * StandardMessageCodec, with one instance per variant kept in the companion object. When writing,
 * writeValue emits a type byte of 128 or more and then calls itself again with the object's fields
 * as a list, which falls through to the base codec. When reading, readValueOfType matches the
 * byte, lets readValue decode the list and rebuilds the object from it by index. The variant is
 * fixed at construction and chooses the table of type bytes both methods use, so the reader and
 * the writer of a message must share one variant.
 */
package bluetooth.codec

import channel.MessageOutputStream
import channel.StandardMessageCodec
import java.nio.ByteBuffer
import view.helpers.fromList

// One codec class serves several channels; variant picks the set of argument types it reads and writes.
class BleMessageCodec(@JvmField val variant: Int) : StandardMessageCodec() {

    /**
     * The class declares no field besides variant, so these four instances differ only in which
     * table of type bytes they use.
     */
    companion object {
        @JvmField
        val CODEC0 = BleMessageCodec(0)

        @JvmField
        val CODEC1 = BleMessageCodec(1)

        @JvmField
        val CODEC2 = BleMessageCodec(2)

        /**
         * Variant 3, like any value other than 0, 1 or 2, selects the last branch in
         * readValueOfType and writeValue.
         */
        @JvmField
        val CODEC3 = BleMessageCodec(3)
    }

    /**
     * Type bytes 128 and up are this codec's own types, and the same byte means a different class
     * in each variant. Both ends of a channel must use the same variant. The payload after the
     * byte is read by readValue; if it is not a list, the result is null. A shorter list, a null in a
     * non-null field or a wrong element type makes a cast throw. Bytes with no case here go to
     * super.readValueOfType.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (variant) {
        // Variant 1 reads five custom types, 128 to 132. Byte 130 here and in variant 0 is
        // DeviceArgs, while the last branch reads the same byte as DeviceDataArgs, so a message
        // must be read with the variant that wrote it.
        1 -> when {
            // As a signed byte, 128.toByte() is -128, so comparing against the converted constant
            // still matches the negative raw byte.
            type == 128.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                BytesArgs(
                    list[0] as ByteArray,
                    list[1] as ByteArray,
                    list[2] as ByteArray
                )
            }
            // Variants 0 and 1 both decode 129 through fromList. On the writing side, writeValue
            // sends DiscoveryResultArgs under 129 as id, uuid, properties, descriptors.
            type == 129.toByte() -> (readValue(buffer) as? List<*>)?.let { fromList(it) }
            // The id may arrive as Int or Long, and both become Long; for example, an Int 7
            // becomes 7L. Any other value, null included, fails the `as Long` cast.
            type == 130.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                DeviceArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String
                )
            }
            // `as List<*>` checks only that the value is a list. Because of type erasure, the
            // element types of includedServices and characteristics are not checked here.
            type == 131.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                GATTServiceArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String,
                    list[2] as Boolean,
                    list[3] as List<*>,
                    list[4] as List<*>
                )
            }
            // The single uuid field is non-null, so a list whose first element is null makes the
            // cast throw.
            type == 132.toByte() -> (readValue(buffer) as? List<*>)?.let {
                UuidArgs(
                    it[0] as String
                )
            }
            else -> super.readValueOfType(type, buffer)
        }
        // Variant 2 knows one custom type, so every other byte, 129 and up included, goes to the
        // base codec.
        2 -> when {
            type == 128.toByte() -> (readValue(buffer) as? List<*>)?.let {
                NameArgs(
                    it[0] as String
                )
            }
            else -> super.readValueOfType(type, buffer)
        }
        // Variant 0 shares bytes 129, 130 and 132 with variant 1, but maps 128 to
        // AdvertisementArgs and 131 to DeviceDataArgs.
        0 -> when {
            // Only name is cast as nullable here. A null serviceUuids or serviceData list throws,
            // even though the elements of those lists may be null.
            type == 128.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                AdvertisementArgs(
                    list[0] as String?,
                    list[1] as List<String?>,
                    list[2] as Map<String?, ByteArray?>,
                    list[3] as List<*>
                )
            }
            // This is the same fromList call as byte 129 in variant 1, and both variants write the
            // same four fields under 129.
            type == 129.toByte() -> (readValue(buffer) as? List<*>)?.let { fromList(it) }
            type == 130.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                DeviceArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String
                )
            }
            // Trace: a DeviceDataArgs written by CODEC0 starts with 131. Read by CODEC3, the same
            // byte builds MutableGATTCharacteristicArgs, and list[1], a ByteArray, fails the `as
            // String` cast.
            type == 131.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                DeviceDataArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as ByteArray
                )
            }
            type == 132.toByte() -> (readValue(buffer) as? List<*>)?.let {
                UuidArgs(
                    it[0] as String
                )
            }
            else -> super.readValueOfType(type, buffer)
        }
        else -> when {
            // This branch serves variant 3 and every other variant not matched above, and it is
            // the only one that reads bytes above 132.
            type == 128.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                StartDiscoveryArgs(
                    list[0] as Boolean?,
                    list[1] as Boolean?,
                    list[2] as List<String?>,
                    list[3] as Map<String?, ByteArray?>,
                    list[4] as List<*>
                )
            }
            // Trace for the mode: with a raw 2, the entry of UnboxedEnum.values(3) whose ordinal
            // is 2 is used; if there is none, or list[0] is null, the mode becomes 0. The fourth
            // field is matched the same way against values(4). The timeout is cast as Long?, so
            // unlike the ids it may be null.
            type == 129.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                // The modes are kept as ints; 0 stands for no value or an unknown raw value.
                ScanSettingsArgs(
                    (list[0] as Int?)?.let { raw -> UnboxedEnum.values(3).firstOrNull { UnboxedEnum.ordinal(it) == raw } } ?: 0,
                    list[1] as Boolean?,
                    when (val it = list[2]) {
                        is Int -> it.toLong()
                        else -> it as Long?
                    },
                    (list[3] as Int?)?.let { raw -> UnboxedEnum.values(4).firstOrNull { UnboxedEnum.ordinal(it) == raw } } ?: 0
                )
            }
            // This is the same layout as DeviceDataArgs in variant 0, but it is read under byte
            // 130 instead of 131.
            type == 130.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                DeviceDataArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as ByteArray
                )
            }
            // Only the id is widened from Int to Long. The casts to List<Long?> for properties and
            // permissions do not inspect their elements.
            type == 131.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                MutableGATTCharacteristicArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String,
                    list[2] as List<Long?>,
                    list[3] as List<Long?>,
                    list[4] as List<*>
                )
            }
            // This type reads three fields, so a list with only two elements fails at list[2].
            type == 132.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                GATTDescriptorArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String,
                    list[2] as List<Long?>
                )
            }
            // This is the same five-field layout as GATTServiceArgs at byte 131 in variant 1, but
            // it is read here under 133.
            type == 133.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                MutableGATTServiceArgs(
                    when (val it = list[0]) {
                        is Int -> it.toLong()
                        else -> it as Long
                    },
                    list[1] as String,
                    list[2] as Boolean,
                    list[3] as List<*>,
                    list[4] as List<*>
                )
            }
            // This is the same three-ByteArray layout as BytesArgs at byte 128 in variant 1, but
            // this branch reads it under 134.
            type == 134.toByte() -> (readValue(buffer) as? List<*>)?.let { list ->
                MutableBytesArgs(
                    list[0] as ByteArray,
                    list[1] as ByteArray,
                    list[2] as ByteArray
                )
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    /**
     * Each custom value is written as its type byte followed by its fields as a list. The fields
     * go in the same order that readValueOfType reads them by index, so changing the order on one side only
     * misreads every field after the change.
     */
    override fun writeValue(writer: MessageOutputStream, value: Any?) {
        // The variants are checked in the same order as in readValueOfType: 1, 2, 0, then every
        // other value.
        when (variant) {
            // A value whose type is listed only for another variant goes to super.writeValue; for
            // example, a NameArgs given to CODEC1.
            1 -> when (value) {
                is BytesArgs -> {
                    writer.write(128)
                    // The list itself matches none of the cases below, so it is written by
                    // super.writeValue.
                    writeValue(
                        writer,
                        listOf(
                            value.first,
                            value.second,
                            value.third
                        )
                    )
                }
                is DiscoveryResultArgs -> {
                    // Variants 0 and 1 both write byte 129 with these four fields, so either
                    // variant's fromList read gets the same list.
                    writer.write(129)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.properties,
                            value.descriptors
                        )
                    )
                }
                is DeviceArgs -> {
                    // The reader takes element 0 back as either Int or Long, so the id keeps its
                    // value either way.
                    writer.write(130)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid
                        )
                    )
                }
                is GATTServiceArgs -> {
                    // The fields follow the reader's indexes, from id at 0 to characteristics at
                    // 4.
                    writer.write(131)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.isPrimary,
                            value.includedServices,
                            value.characteristics
                        )
                    )
                }
                is UuidArgs -> {
                    // Byte 132 is UuidArgs in variants 0 and 1 but GATTDescriptorArgs in the last
                    // branch.
                    writer.write(132)
                    writeValue(
                        writer,
                        listOf(
                            value.uuid
                        )
                    )
                }
                else -> super.writeValue(writer, value)
            }
            // In variant 2, only NameArgs gets a custom byte.
            2 -> when (value) {
                is NameArgs -> {
                    writer.write(128)
                    writeValue(
                        writer,
                        listOf(
                            value.name
                        )
                    )
                }
                else -> super.writeValue(writer, value)
            }
            0 -> when (value) {
                is AdvertisementArgs -> {
                    writer.write(128)
                    // The name may be null here; the reader accepts null in only this field of
                    // AdvertisementArgs.
                    writeValue(
                        writer,
                        listOf(
                            value.name,
                            value.serviceUuids,
                            value.serviceData,
                            value.manufacturerSpecificData
                        )
                    )
                }
                is DiscoveryResultArgs -> {
                    writer.write(129)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.properties,
                            value.descriptors
                        )
                    )
                }
                is DeviceArgs -> {
                    writer.write(130)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid
                        )
                    )
                }
                is DeviceDataArgs -> {
                    // DeviceDataArgs is written under 131 here and under 130 in the last branch,
                    // matching each variant's reader.
                    writer.write(131)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.data
                        )
                    )
                }
                is UuidArgs -> {
                    // The uuid must not be null, because the reader casts element 0 as a non-null
                    // String.
                    writer.write(132)
                    writeValue(
                        writer,
                        listOf(
                            value.uuid
                        )
                    )
                }
                else -> super.writeValue(writer, value)
            }
            else -> when (value) {
                is StartDiscoveryArgs -> {
                    // includeDeviceName and includeTxPowerLevel are the two fields that the reader
                    // accepts as null.
                    writer.write(128)
                    writeValue(
                        writer,
                        listOf(
                            value.includeDeviceName,
                            value.includeTxPowerLevel,
                            value.serviceUuids,
                            value.serviceData,
                            value.manufacturerSpecificData
                        )
                    )
                }
                is ScanSettingsArgs -> {
                    // A mode or power level of 0 is written as null, and readValueOfType turns null or any raw
                    // value not found in UnboxedEnum.values back into 0. So an unmatched raw value read in
                    // comes back out as null, not as the number that was sent.
                    writer.write(129)
                    // The timeout goes out as stored, null included, and the reader turns an Int
                    // timeout back into a Long.
                    writeValue(
                        writer,
                        listOf(
                            value.mode.takeIf { it != 0 }?.let { UnboxedEnum.ordinal(it) },
                            value.connectable,
                            value.timeout,
                            value.powerLevel.takeIf { it != 0 }?.let { UnboxedEnum.ordinal(it) }
                        )
                    )
                }
                is DeviceDataArgs -> {
                    // The field order, id then data, matches the reader for byte 130 in this
                    // branch.
                    writer.write(130)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.data
                        )
                    )
                }
                is MutableGATTCharacteristicArgs -> {
                    // descriptors goes last, at index 4, where the reader casts it to List<*>.
                    writer.write(131)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.properties,
                            value.permissions,
                            value.descriptors
                        )
                    )
                }
                is GATTDescriptorArgs -> {
                    // The permissions come at index 2, after id and uuid, where the reader expects
                    // List<Long?>.
                    writer.write(132)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.permissions
                        )
                    )
                }
                is MutableGATTServiceArgs -> {
                    // This uses the same five-field order as GATTServiceArgs in variant 1, but
                    // under 133 rather than 131.
                    writer.write(133)
                    writeValue(
                        writer,
                        listOf(
                            value.id,
                            value.uuid,
                            value.isPrimary,
                            value.includedServices,
                            value.characteristics
                        )
                    )
                }
                is MutableBytesArgs -> {
                    // Byte 134 is the highest custom byte, and only this branch writes or reads
                    // it.
                    writer.write(134)
                    writeValue(
                        writer,
                        listOf(
                            value.first,
                            value.second,
                            value.third
                        )
                    )
                }
                else -> super.writeValue(writer, value)
            }
        }
    }
}
