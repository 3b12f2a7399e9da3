/*
 * A Timber tree that appends each log call as a timestamped entry to the file AppUtils.getLogFile
 * returns. After every write it checks the file's size; above 5,242,880 bytes it counts the file's
 * lines and rewrites the file without its first third, keeping the newest entries. Failures are
 * reported through android.util.Log rather than Timber, so they do not loop back into this tree
 * when it is planted.
 */
package app.dravano.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;
import timber.log.Timber;

public class FileLoggingTree extends Timber.DebugTree {
    private Context context;

    public FileLoggingTree(Context context) {
        this.context = context;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // The priority and Throwable arguments are not written separately; only the tag and the
        // message reach the file.
        writeLogEntry(tag, message);
    }

    /**
     * Counts '\n' bytes in 1024-byte chunks. An empty file gives 0, and a non-empty file without a
     * newline gives 1. A final line with no trailing newline is not counted once other newlines
     * exist: "a\nb" gives 1.
     */
    private int countLines(String filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; ++i) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            return (count == 0 && !empty) ? 1 : count;
        } finally {
            is.close();
        }
    }

    @SuppressLint("LogNotTimber")
    private void trimOldLines(String filename, int line, int numberOfLinesToDelete) {
        try {
            BufferedReader file = new BufferedReader(new FileReader(filename));
            String currentLine = null;
            StringBuilder stringBuffer = new StringBuilder();
            int lineNumber = 1;
            while ((currentLine = file.readLine()) != null) {
                if(lineNumber < line || lineNumber >= line + numberOfLinesToDelete) {
                    stringBuffer.append(currentLine);
                    stringBuffer.append("\n");
                }
                lineNumber++;
            }
            // lineNumber ends one past the last line read, so this logs only when the range runs
            // past the end. For a 3-line file, a count of 3 stays quiet and a count of 4 logs.
            if(line + numberOfLinesToDelete > lineNumber){
                Log.d("FileLoggingTree", "End of file reached.");
            }
            file.close();
            FileWriter w = new FileWriter(new File(filename));
            w.write(stringBuffer.toString());
            w.close();

        } catch (Exception e) {
            Log.e("FileLoggingTree", "Something went wrong: " + e.getMessage());
        }
    }

    @SuppressLint("LogNotTimber")
    private void writeLogEntry(String tag, String message) {
        try {
            // hh is the 12-hour clock, so aaa supplies the AM/PM marker; day and month names
            // follow the device locale.
            SimpleDateFormat format = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss aaa", Locale.getDefault());
            String day = format.format(new Date());
            File logFile = AppUtils.getLogFile(context);
            FileWriter writer = new FileWriter(logFile, true);
            writer.append(day);
            writer.append(" : ");
            // Writer.append writes a null tag or message as the text "null".
            writer.append(tag);
            writer.append(" - ");
            writer.append(message);
            // The \r\n\n ending holds two '\n' bytes, so each single-line entry counts as two
            // lines in countLines.
            writer.write("\r\n\n");
            writer.flush();
            writer.close();
            if(logFile.length() > 5242880){ // bigger than 5 MB
                int totalLines = countLines(logFile.getAbsolutePath());
                trimOldLines(logFile.getAbsolutePath(), 1, totalLines/3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileLoggingTree", "Error while logging into file : " + e);
        }
    }
}
