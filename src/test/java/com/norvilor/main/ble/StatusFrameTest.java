/*
 * Checks the FFE1 frame rules in ByteUtil against one fixed 16-byte frame. The checksum test
 * alters a fresh copy for each case, and the voltage test decodes signed big-endian pairs from it.
 */
package com.norvilor.main.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.we.blecore.ByteUtil;

import org.junit.Test;

/** The FFE1 status frame checks that the treatment poll and the device log rest on. */
public class StatusFrameTest {

    // The frame of MockUtil: level 9, start 0x87, checksum 0x03AC over bytes 0..13.
    private static byte[] frame() {
        // Bytes 0..13 sum to 940, which is 0x03AC, stored high byte first in bytes 14 and 15.
        int[] f = {0x09, 0x87, 0x00, 0x79, 0x00, 0x4E, 0x4C, 0xE0, 0x62, 0xAA, 0x1C, 0x01, 0x00, 0x00, 0x03, 0xAC};
        byte[] b = new byte[f.length];
        for (int i = 0; i < f.length; i++) {
            b[i] = (byte) f[i];
        }
        return b;
    }

    @Test
    public void checksumAcceptsTheSumOfBytes0To13AndRejectsAnyOtherFrame() {
        assertTrue(ByteUtil.checkbytesFFE1(frame()));
        byte[] changed = frame();
        changed[5]++;
        assertFalse(ByteUtil.checkbytesFFE1(changed));
        byte[] badSum = frame();
        badSum[14] = 0x04;
        assertFalse(ByteUtil.checkbytesFFE1(badSum));
        // A 15-byte copy must fail too, so the length is checked as well as the sum.
        assertFalse(ByteUtil.checkbytesFFE1(java.util.Arrays.copyOf(frame(), 15)));
        assertFalse(ByteUtil.checkbytesFFE1(null));
    }

    @Test
    public void voltagesAreSigned16BitBigEndian() {
        byte[] f = frame();
        assertEquals(0x4CE0, ByteUtil.bytes2IntSigned(f[6], f[7]));
        assertEquals(0x62AA, ByteUtil.bytes2IntSigned(f[8], f[9]));
        // 0xFD44 is 64836, and 64836 minus 65536 gives -700.
        assertEquals(-700, ByteUtil.bytes2IntSigned((byte) 0xFD, (byte) 0x44));
        assertEquals(-1, ByteUtil.bytes2IntSigned((byte) 0xFF, (byte) 0xFF));
    }
}
