/*
 * Filters log output by a level setting and an enable flag, forwards it to android.util.Log, and
 * can append each entry to a daily text file on external storage. The five public methods only
 * pick a level character; log decides which Log call to use and whether to write the file. Both
 * flags are false as declared, so nothing is logged until they change.
 */
package com.google.cardgame;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志管理类
 */
public final class Logger {
	/**
	 * 输出入到文件夹、格式化 输入的时间格式
	 */
	private static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * 要输出日志文件的文件夹路径
	 */
	private static String logPath = Environment.getExternalStorageDirectory().getPath() + "/TEENPATTI/";
	/**
	 * 输出级别：
	 * i(info)、d(debug)
	 * w(warring)、e(error)
	 */
	private static char log_level = 'v';
	/** 是否启用日志 */
	private static Boolean logEnable = false;
	/** 是否保存日志到文件中 */
	private static Boolean isWriteInToFile = false;
	/**日志文件名字*/
	private static String fileName = "TEENPATTI";
	/** 格式化输入到文件时间格式 */
	private static SimpleDateFormat entryTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	private static int counter = 0;

	public static void verbose(String tag, String msg) {
		log(tag, msg, 'v');
	}

	public static void debug(String tag, String msg) {
		log(tag, msg, 'd');
	}

	public static void info(String tag, String msg) {
		log(tag, msg, 'i');
	}

	public static void warn(String tag, String msg) {
		log(tag, msg, 'w');
	}

	public static void error(String tag, String msg) {
		log(tag, msg, 'e');
	}

	private static void log(String tag, String msg, char level) {
		if (logEnable) {
			// With log_level 'v' every level reaches its own Log call; otherwise an unmatched
			// level falls through to Log.v, e.g. log_level 'e' with a 'w' message logs through
			// Log.v, and 'i' only maps to Log.i when log_level is 'd' or 'v'.
			if ('e' == level && ('e' == log_level || 'v' == log_level)) {
				Log.e(tag, msg);
			} else if ('w' == level && ('w' == log_level || 'v' == log_level)) {
				Log.w(tag, msg);
			} else if ('d' == level && ('d' == log_level || 'v' == log_level)) {
				Log.d(tag, msg);
			} else if ('i' == level && ('d' == log_level || 'v' == log_level)) {
				Log.i(tag, msg);
			} else {
				Log.v(tag, msg);
			}
			// The file write happens whichever Log branch ran above.
			if (isWriteInToFile) {
				writeLogtoFile(String.valueOf(level), tag, msg+"\n");
			}
		}

	}

	/**
	 * 打开日志文件并写入日志
	 */
	private static void writeLogtoFile(String mylogtype, String tag, String text) {
		try {
			File dir = new File(logPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// One Date gives both the file name date and the entry time, so an entry always lands
			// in the file named for its own day, e.g. TEENPATTI_ plus the yyyy-MM-dd date plus
			// .txt.
			Date nowtime = new Date();
			String fileDate = fileDateFormat.format(nowtime);
			// Fields are separated by four spaces: time, level character, tag, text; text already
			// ends in "\n" from log, and newLine adds one more line break.
			String needWriteMessage = entryTimeFormat.format(nowtime) + "    " + mylogtype + "    " + tag + "    " + text;
			File file = new File(logPath, fileName + "_" + fileDate + ".txt");
			FileWriter filerWriter = new FileWriter(file, true);
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			// Closing flushes the entry; any IOException is dropped so logging never throws to its
			// caller.
			bufWriter.close();
			filerWriter.close();
		} catch (IOException e) {
		}
	}
}
