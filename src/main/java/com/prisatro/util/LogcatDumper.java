/*
 * When a controller is set and reports dumping enabled, runs logcat once, reads its whole output
 * and forwards each line whose timestamp falls in the widened from..to range to the core logger,
 * URL-encoded and numbered from 0, echoing it through Log.d too. Reading stops at end of output,
 * after 100 forwarded lines, or once a line's timestamp passes the range end.
 */
package com.prisatro.util;

import com.prisatro.corefacade.coremanagement.CoreManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatDumper {

	static private final String TAG = "LogcatDumper";

	public interface LogcatDumperController {
		boolean logcatDumperEnabled();
	};

	static private LogcatDumperController sDumperController = null;

	static public void setController(LogcatDumperController dc)
	{
		sDumperController = dc;
	}

	static public void dumpMessages(
			final String senderAccountId, final String remoteSip, Date from, Date to)
	{
		// widen the range by one millisecond on each side
		from.setTime(from.getTime() - 1);
		// Both Date objects belong to the caller and are changed in place, even when dumping turns
		// out to be disabled.
		to.setTime(to.getTime() + 1);

		// Copied to a local so a concurrent setController cannot swap it between the null check
		// and the call.
		LogcatDumperController dumperController = sDumperController;
		if (dumperController != null && dumperController.logcatDumperEnabled()) {
			Process process = null;
			BufferedReader bufferedReader = null;
			try
			{
				final SimpleDateFormat calFormat = new SimpleDateFormat("yyyy:MM:dd-HH:mm:ss:SSS");
				Log.d(TAG, "Dump logcat messages in range: '" + calFormat.format(from) + "' .. '" + calFormat.format(to) + "'");
				process = Runtime.getRuntime().exec("logcat -d -v time *:* ");

				bufferedReader = new BufferedReader(
						new InputStreamReader(process.getInputStream()));

				String line = null;
				String lineStr = null, fromStr, toStr;
				final SimpleDateFormat dataFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
				fromStr = dataFormat.format(from);
				toStr = dataFormat.format(to);
				Log.d(TAG, "System logcat messages for TAG: " + remoteSip);
				int lineNo = 0;
				do {
					line = bufferedReader.readLine();
					if (line != null) {
						// String comparison matches time order because the pattern's fields are
						// zero-padded to fixed width.
						lineStr = line.substring(0, fromStr.length()); // logcat date string is MM-dd HH:mm:ss.SSS
						if (lineStr.compareTo(fromStr) >= 0 && lineStr.compareTo(toStr) <= 0) {
                            Log.d(TAG, line);

							// report the logcat message
							line = URLEncoder.encode(line, "UTF-8");
							CoreManager
                                    .getServiceForJni()
                                    .getCoreLogger()
									.logCoreMediaErrorLogcat(senderAccountId, remoteSip, String.valueOf(lineNo++), line);
							// lineNo counts only forwarded lines, so skipped lines don't use up
							// the cap.
							if (lineNo >= 100) {
								break;
							}
						}
					}
				} while (line != null && lineStr != null && lineStr.compareTo(toStr) <= 0);
			} catch (IOException e) {
				Log.e(TAG, "IOException " + e.toString());
			} finally {
				try {
					if (bufferedReader != null)
						bufferedReader.close();
				} catch (IOException e) {
					Log.e(TAG, "bufferedReadber.close() IOException " + e.toString());
				}
			}
		}
	}
}
