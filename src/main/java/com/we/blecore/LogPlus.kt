/*
 * Wraps android.util.Log with a minimum-level filter, caller-derived tags and messages, optional
 * file output and a listener hook. Every public v/d/i/w/e overload funnels into log(), which reads
 * the caller's stack frame, writes to Logcat, optionally queues an append to a dated file on a
 * three-thread pool, then notifies logListener. init and setSaveLogToFile set the shared state
 * that log() reads, so they should run before logging. Date formatters live in a ThreadLocal, so
 * each logging or pool thread builds its own pair on first use.
 */
package com.we.blecore

import android.os.Environment
import android.util.Log
import androidx.annotation.IntDef
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 日志打印工具类
 */
object LogPlus {
    interface ILogListener {
        fun onLog(tag: String, msg: String, e: Throwable?)
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR)
    annotation class LogLevel

    /**
     * Entries below this level are dropped; with the DEBUG default, VERBOSE output is dropped
     * until init lowers it.
     */
    private var sCurrentLogLevel = Log.DEBUG
    private var sPrefix: String? = null
    /**
     * File appends run here so the logging thread does not wait on disk I/O.
     */
    private val threadPoolExecutor: Executor = Executors.newFixedThreadPool(3)
    private var isSaveToFile = false
    private var logFileName: String? = null
    var logListener: ILogListener? = null
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own formatter pair.
     */
    private val threadLocal = ThreadLocal<MultiSimpleDateFormat?>()

    /**
     * A null or blank prefix leaves any earlier prefix in place rather than clearing it.
     */
    fun init(prefix: String?, @LogLevel logLevel: Int) {
        if (prefix != null) {
            val trim = prefix.trim { it <= ' ' }
            if (trim.isNotEmpty()) {
                sPrefix = trim
            }
        }
        sCurrentLogLevel = logLevel
    }

    fun init(@LogLevel logLevel: Int) {
        sCurrentLogLevel = logLevel
    }

    /**
     * The supplier overloads call messageSupplier only when the level passes, so costly messages
     * are never built when filtered out.
     */
    fun v(tag: String?, messageSupplier: () -> String) {
        if (Log.VERBOSE >= sCurrentLogLevel) {
            v(tag, messageSupplier())
        }
    }

    fun d(tag: String?, messageSupplier: () -> String) {
        if (Log.DEBUG >= sCurrentLogLevel) {
            d(tag, messageSupplier())
        }
    }

    fun i(tag: String?, messageSupplier: () -> String) {
        if (Log.INFO >= sCurrentLogLevel) {
            i(tag, messageSupplier())
        }
    }

    fun w(tag: String?, messageSupplier: () -> String) {
        if (Log.WARN >= sCurrentLogLevel) {
            w(tag, messageSupplier())
        }
    }

    fun e(tag: String?, messageSupplier: () -> String) {
        if (Log.ERROR >= sCurrentLogLevel) {
            e(tag, messageSupplier())
        }
    }

    fun v(tag: String?, msg: String, tr: Throwable?) {
        log(Log.VERBOSE, tag, msg, tr)
    }

    fun v(tag: String?, msg: String) {
        log(Log.VERBOSE, tag, msg, null)
    }

    fun v(msg: String, tr: Throwable?) {
        log(Log.VERBOSE, null, msg, tr)
    }

    fun v(msg: String) {
        log(Log.VERBOSE, null, msg, null)
    }

    fun d(tag: String?, msg: String, tr: Throwable?) {
        log(Log.DEBUG, tag, msg, tr)
    }

    fun d(tag: String?, msg: String) {
        log(Log.DEBUG, tag, msg, null)
    }

    fun d(msg: String, tr: Throwable?) {
        log(Log.DEBUG, null, msg, tr)
    }

    fun d(msg: String) {
        log(Log.DEBUG, null, msg, null)
    }

    fun i(tag: String?, msg: String, tr: Throwable?) {
        log(Log.INFO, tag, msg, tr)
    }

    fun i(tag: String?, msg: String) {
        log(Log.INFO, tag, msg, null)
    }

    fun i(msg: String, tr: Throwable?) {
        log(Log.INFO, null, msg, tr)
    }

    fun i(msg: String) {
        log(Log.INFO, null, msg, null)
    }

    fun w(tag: String?, msg: String, tr: Throwable?) {
        log(Log.WARN, tag, msg, tr)
    }

    fun w(tag: String?, msg: String) {
        log(Log.WARN, tag, msg, null)
    }

    fun w(msg: String, tr: Throwable?) {
        log(Log.WARN, null, msg, tr)
    }

    fun w(msg: String) {
        log(Log.WARN, null, msg, null)
    }

    fun e(tag: String?, msg: String, tr: Throwable?) {
        log(Log.ERROR, tag, msg, tr)
    }

    fun e(tag: String?, msg: String) {
        log(Log.ERROR, tag, msg, null)
    }

    fun e(msg: String, tr: Throwable?) {
        log(Log.ERROR, null, msg, tr)
    }

    fun e(msg: String) {
        log(Log.ERROR, null, msg, null)
    }

    /**
     * Filtering uses the Log constants' order (VERBOSE 2 through ERROR 6): after init(Log.INFO), a
     * DEBUG call gives 3 < 4 and returns at once.
     */
    private fun log(@LogLevel logLevel: Int, tag: String?, msg: String, tr: Throwable?) {
        if (logLevel < sCurrentLogLevel) {
            return
        }
        // On Android, frames 0 and 1 belong to the stack-trace calls, 2 is log and 3 is the public
        // overload, so for a direct call to an overload that takes msg, index 4 is the code that
        // made that call.
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        val fileName = stackTraceElement.fileName
        val lineNum = stackTraceElement.lineNumber
        val methodName = stackTraceElement.methodName
        val sb = StringBuilder()
        sb.append(methodName).append('(').append(fileName).append(':').append(lineNum).append(')').append(msg)
        val msg2 = sb.toString()
        sb.delete(0, sb.length) // reuse the builder for the tag

        // prefix
        if (sPrefix != null) {
            // With prefix "BLE" and no tag from class com.x.Foo, the tag becomes "BLE_Foo".
            sb.append(sPrefix).append('_')
        }
        if (tag == null || tag.isEmpty() || tag.trim { it <= ' ' }.isEmpty()) { // no tag given: use the caller's simple class name
            val fullClsName = stackTraceElement.className
            val clsName = fullClsName.substring(fullClsName.lastIndexOf('.') + 1, fullClsName.length)
            sb.append(clsName)
        } else {
            sb.append(tag)
        }
        val tag2 = sb.toString()
        if (tr == null) {
            when (logLevel) {
                Log.VERBOSE -> Log.v(tag2, msg2)
                Log.DEBUG -> Log.d(tag2, msg2)
                Log.INFO -> Log.i(tag2, msg2)
                Log.WARN -> Log.w(tag2, msg2)
                Log.ERROR -> Log.e(tag2, msg2)
            }
        } else {
            when (logLevel) {
                Log.VERBOSE -> Log.v(tag2, msg2, tr)
                Log.DEBUG -> Log.d(tag2, msg2, tr)
                Log.INFO -> Log.i(tag2, msg2, tr)
                Log.WARN -> Log.w(tag2, msg2, tr)
                Log.ERROR -> Log.e(tag2, msg2, tr)
            }
        }
        if (isSaveToFile) {
            // tag2 and msg2 are captured as finished strings, so the pool thread needs nothing
            // else from this call.
            threadPoolExecutor.execute { saveLogToFile(tag2, msg2, tr) }
        }
        // The listener runs synchronously on the logging thread, after Logcat and after the file
        // task is queued.
        logListener?.onLog(tag2, msg2, tr)
    }

    private fun saveLogToFile(tag: String, msg: String, e: Throwable?) {
        // The file is resolved when the task runs, so an entry lands in the file for the day it is
        // written, not the day it was queued.
        val logFile = todayLogFile ?: return
        if (threadLocal.get() == null) {
            threadLocal.set(MultiSimpleDateFormat(SimpleDateFormat("yyyyMMdd"), SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")))
        }
        val format = threadLocal.get() ?: return
        var fos: FileOutputStream? = null
        try {
            // The stream is opened in append mode and closed after each entry, so no handle is
            // held between calls.
            fos = FileOutputStream(logFile, true)
            // Each entry is one line "[ time ] tag ========> msg", with the time to the
            // millisecond; a throwable's full stack trace follows on the next lines.
            val logStr = java.lang.String.format(
                "[ %s ] %s ========> %s\n",
                format.yyyyMMddHHmmssSSS.format(Date()),
                tag,
                msg
            )
            fos.write(logStr.toByteArray())
            if (e != null) {
                val stackInfo = getStackTraceInfo(e)
                fos.write(stackInfo.toByteArray())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    private fun deleteYesterdayLogFile() {
        try {
            val logFile = yesterdayLogFile
            if (logFile != null && logFile.exists()) logFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSaveLogToFile(isSaveToFile: Boolean, logFileName: String?) {
        this.isSaveToFile = isSaveToFile
        this.logFileName = logFileName
    }

    /**
     * Recomputed on each read from the current clock, so the file changes at local midnight.
     */
    val todayLogFile: File?
        get() {
            if (threadLocal.get() == null) {
                threadLocal.set(
                    MultiSimpleDateFormat(
                        SimpleDateFormat("yyyyMMdd"),
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    )
                )
            }
            val format = threadLocal.get() ?: return null
            val date = format.yyyyMMdd.format(Date())
            return getLogFile(date)
        }

    /**
     * Builds "<external storage>/<logFileName>_<date>.log"; for name "ble" the file is "ble_" plus
     * the yyyyMMdd day string plus ".log".
     */
    fun getLogFile(date: String?): File {
        return File(
            java.lang.String.format(
                "%s/%s_%s.log",
                Environment.getExternalStorageDirectory().toString(),
                logFileName,
                date
            )
        )
    }

    val yesterdayLogFile: File?
        get() {
            if (threadLocal.get() == null) {
                threadLocal.set(
                    MultiSimpleDateFormat(
                        SimpleDateFormat("yyyyMMdd"),
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    )
                )
            }
            val format = threadLocal.get() ?: return null
            // 24*60*60*1000 is 86,400,000, which fits in an Int and is widened to Long for the
            // subtraction.
            val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000
            val date = format.yyyyMMdd.format(Date(yesterday))
            return getLogFile(date)
        }

    /**
     * Returns "" for null; otherwise the text printStackTrace would print, collected through a
     * StringWriter.
     */
    fun getStackTraceInfo(throwable: Throwable?): String {
        if (throwable == null) {
            return ""
        }
        var pw: PrintWriter? = null
        val writer = StringWriter()
        try {
            pw = PrintWriter(writer)
            throwable.printStackTrace(pw)
        } catch (ignored: Exception) {
        }
        return writer.toString()
    }

    /**
     * Pairs the day pattern used in file names with the millisecond timestamp used inside entries.
     */
    private class MultiSimpleDateFormat(var yyyyMMdd: SimpleDateFormat, var yyyyMMddHHmmssSSS: SimpleDateFormat)
}
