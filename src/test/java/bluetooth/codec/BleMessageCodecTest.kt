/*
 * Checks that each BleMessageCodec variant, CODEC0 to CODEC3, writes its own argument classes as
 * one type byte followed by a field list and reads them back as the same class. Values that are
 * not its own pass through to StandardMessageCodec, and another variant's class or an unknown type
 * byte gives IllegalArgumentException. The two private extensions give every test an encode/decode
 * pair: encode writes into a MessageOutputStream and decode reads from a wrapped ByteBuffer.
 * assertRoundTrips compares the two encodings, so array fields count as equal when their contents
 * match.
 */
package bluetooth.codec

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import channel.MessageOutputStream
import channel.StandardMessageCodec

class BleMessageCodecTest {
    /**
     * Writes one value into a fresh stream, so the returned bytes always start at that value's
     * type byte.
     */
    private fun StandardMessageCodec.encode(value: Any?): ByteArray = MessageOutputStream().also { writeValue(it, value) }.toByteArray()

    private fun StandardMessageCodec.decode(bytes: ByteArray): Any? = readValue(ByteBuffer.wrap(bytes))

    /** Each value comes back as its own class, and equal by content (arrays included). */
    private fun BleMessageCodec.assertRoundTrips(vararg values: Any) {
        for (value in values) {
            // The !! turns a decode that yields null into a NullPointerException, which fails the
            // test.
            val back = decode(encode(value))!!
            assertEquals(value.javaClass, back.javaClass)
            // Comparing the two encodings, not the objects, is what lets ByteArray fields match,
            // because array equals compares identity.
            assertArrayEquals(encode(value), encode(back))
        }
    }

    private val bytes = byteArrayOf(1, 2, 3)
    /**
     * Used with both CODEC0 and CODEC1, whose sets of types overlap. Its last list nests
     * DeviceArgs, so decoding it needs that inner type as well.
     */
    private val characteristic = DiscoveryResultArgs(7L, "2a00", listOf(2L, 8L), listOf(DeviceArgs(9L, "2902")))

    @Test
    fun eachVariantReadsBackItsOwnTypes() {
        BleMessageCodec.CODEC0.assertRoundTrips(
            AdvertisementArgs(null, listOf("180d"), mapOf("180d" to bytes), listOf(bytes)),
            characteristic, DeviceArgs(1L, "u"), DeviceDataArgs(2L, bytes), UuidArgs("u")
        )
        BleMessageCodec.CODEC1.assertRoundTrips(
            BytesArgs(bytes, byteArrayOf(), byteArrayOf(4)), characteristic, DeviceArgs(1L, "u"),
            GATTServiceArgs(3L, "180d", true, listOf(GATTServiceArgs(4L, "180f", false, listOf<Any>(), listOf<Any>())), listOf(characteristic)),
            UuidArgs("u")
        )
        // DiscoveryResultArgs has no array field, so plain equals must also hold after a round
        // trip.
        assertEquals(characteristic, BleMessageCodec.CODEC1.decode(BleMessageCodec.CODEC1.encode(characteristic)))
        BleMessageCodec.CODEC2.assertRoundTrips(NameArgs("sensor"))
        BleMessageCodec.CODEC3.assertRoundTrips(
            StartDiscoveryArgs(true, null, listOf("180d"), mapOf("180d" to bytes), listOf(bytes)),
            ScanSettingsArgs(2, true, 5000L, 4), ScanSettingsArgs(0, null, null, 0), DeviceDataArgs(2L, bytes),
            MutableGATTCharacteristicArgs(5L, "2a00", listOf(2L), listOf(1L), listOf(GATTDescriptorArgs(6L, "2902", listOf(1L)))),
            GATTDescriptorArgs(6L, "2902", listOf(1L)),
            MutableGATTServiceArgs(3L, "180d", true, listOf<Any>(), listOf<Any>()), MutableBytesArgs(bytes, bytes, bytes)
        )
    }

    @Test
    fun otherValuesGoToTheBaseCodec() {
        // List equality compares boxed types, so the Int 1 must come back as Int and 2L as Long.
        // The same holds for the non-ASCII string, null, the booleans and the nested maps.
        val nested = listOf(1, 2L, "é", null, true, false, mapOf("k" to listOf(3, mapOf(4 to "v"))))
        assertEquals(nested, BleMessageCodec.CODEC2.decode(BleMessageCodec.CODEC2.encode(nested)))
        assertArrayEquals(bytes, StandardMessageCodec().decode(StandardMessageCodec().encode(bytes)) as ByteArray)
        // A custom type of another variant is refused, and so is a type byte nobody knows.
        assertThrows(IllegalArgumentException::class.java) { BleMessageCodec.CODEC0.encode(NameArgs("n")) }
        // 129 is a type byte that CODEC2 doesn't know, while CODEC3 reads the same byte as
        // ScanSettingsArgs (see the last test).
        assertThrows(IllegalArgumentException::class.java) { BleMessageCodec.CODEC2.decode(byteArrayOf(129.toByte())) }
        // An Int id is widened to Long.
        assertEquals(DeviceArgs(5L, "u"), BleMessageCodec.CODEC1.decode(byteArrayOf(130.toByte()) + StandardMessageCodec().encode(listOf(5, "u"))))
    }

    @Test
    fun scanModesGoOutRawAndUnknownRawModesReadAsNone() {
        val written = BleMessageCodec.CODEC3.encode(ScanSettingsArgs(3, false, null, 1))
        // The slice drops the type byte so the rest decodes as a plain list. The first field 3
        // goes out as 2, the last field 1 goes out as 0, and false and null pass through.
        assertEquals(listOf(2, false, null, 0), StandardMessageCodec().decode(written.copyOfRange(1, written.size)))
        val unknown = byteArrayOf(129.toByte()) + StandardMessageCodec().encode(listOf<Any?>(3, null, 10L, 4))
        assertEquals(ScanSettingsArgs(0, null, 10L, 0), BleMessageCodec.CODEC3.decode(unknown))
    }
}
