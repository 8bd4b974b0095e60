/*
 * Turns byte arrays into hex and binary text, and checks and formats the 16-byte FFE1 status
 * frame. checkbytesFFE1 and getbytesFFE1String share the same 16-byte minimum. The formatter reads
 * each field through the hex, binary and signed 16-bit helpers, so every field is rendered the
 * same way everywhere.
 */
package com.we.blecore

/**
 * 字节工具类（十六进制/二进制文本、FFE1 状态帧的校验与日志格式）
 */
object ByteUtil {

    /**
     * 十六进制文本，大写，字节之间用空格分隔。例如 "09 87 00 79"。null 得到 ""。
     */
    @JvmStatic
    fun bytes2HexStr(bytes: ByteArray?): String {
        if (bytes == null) return ""
        // Masking with 0xFF keeps negative bytes to two digits: byte 0x87 is -121 as an Int and
        // would otherwise print as FFFFFF87.
        return bytes.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) }
    }

    /**
     * 十六进制文本，大写，不带分隔符。例如 {0xC7, 0xB5} 得到 "C7B5"。null 得到 ""。
     */
    @JvmStatic
    fun bytes2HexStrV2(bytes: ByteArray?): String {
        if (bytes == null) return ""
        return bytes.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
    }

    /**
     * 字节倒序后的十六进制文本，大写，不带分隔符。例如 {0x89, 0x42, 0x0F, 0x00} 得到 "000F4289"。
     */
    @JvmStatic
    fun bytes2HexStrReverseV2(bytes: ByteArray?): String {
        if (bytes == null) return ""
        return bytes2HexStrV2(bytes.reversedArray())
    }

    /**
     * 从 offset 起取 length 个字节。
     */
    @JvmStatic
    fun sliceArray(src: ByteArray, offset: Int, length: Int): ByteArray {
        // The end index is offset + length. copyOfRange throws if offset is negative, if length is
        // negative, or if the end passes src.size.
        return src.copyOfRange(offset, offset + length)
    }

    /**
     * 8 位二进制文本，最高位在前，所以 charAt(7) 是 bit0。例如 0x79 得到 "01111001"。
     */
    @JvmStatic
    fun byteToBinString(b: Byte): String {
        // Setting bit 8 forces nine digits, so leading zeros survive; substring(1) then drops that
        // forced bit. For example, 0x05 becomes 100000101 and then 00000101.
        return Integer.toBinaryString((b.toInt() and 0xFF) or 0x100).substring(1)
    }

    /**
     * FFE1 状态帧校验：16 字节，第 0..13 字节的无符号和取低 16 位，等于第 14(高)、15(低) 字节。
     */
    @JvmStatic
    fun checkbytesFFE1(bytes: ByteArray?): Boolean {
        if (bytes == null || bytes.size < 16) return false
        var sum = 0
        for (i in 0 until 14) {
            sum += bytes[i].toInt() and 0xFF
        }
        val check = ((bytes[14].toInt() and 0xFF) shl 8) or (bytes[15].toInt() and 0xFF)
        // The largest possible sum is 14 × 255 = 3570, so the mask never changes it. Bytes past
        // index 15 play no part in the check.
        return (sum and 0xFFFF) == check
    }

    /**
     * FFE1 状态帧的日志文本：各字段的值、校验结果和整帧十六进制。
     */
    @JvmStatic
    fun getbytesFFE1String(bytes: ByteArray?): String {
        if (bytes == null || bytes.size < 16) return "[" + bytes2HexStr(bytes) + "]"
        return "档位=" + (bytes[0].toInt() and 0xFF) +
                ", 启动或关闭=0x" + String.format("%02X", bytes[1].toInt() and 0xFF) +
                ", 实时错误状态=" + byteToBinString(bytes[2]) +
                ", 实时工作状态=" + byteToBinString(bytes[3]) +
                ", 错误类型的编码=" + (bytes[4].toInt() and 0xFF) +
                ", 电池SOC=" + (bytes[5].toInt() and 0xFF) +
                ", 电极设置电压值=" + bytes2IntSigned(bytes[6], bytes[7]) +
                ", 电极A实际电压值=" + bytes2IntSigned(bytes[8], bytes[9]) +
                ", 电极B实际电压值=" + bytes2IntSigned(bytes[10], bytes[11]) +
                ", 校验=" + (if (checkbytesFFE1(bytes)) "正确" else "错误") +
                " [" + bytes2HexStr(bytes) + "]"
    }

    /**
     * 高位、低位两个字节组成的有符号 16 位整数（大端）。例如 0xFF, 0xFE 得到 -2。
     */
    @JvmStatic
    fun bytes2IntSigned(high: Byte, low: Byte): Int {
        // toShort keeps the low 16 bits as two's complement, so 0x80, 0x00 gives -32768 and 0x7F,
        // 0xFF gives 32767.
        return (((high.toInt() and 0xFF) shl 8) or (low.toInt() and 0xFF)).toShort().toInt()
    }
}
